/*
 * Shows a doctor's online consultation list for the current tabs, and lets the doctor accept a
 * visit, nudge patients to report, and pick or change a visit time slot. Four tab layouts each set
 * the visitState code and call loadOnlineVisits, which posts JSON to the server and refills the
 * shared records list behind TodayVisitAdapter. Adapter row callbacks feed startTreatment,
 * remindReport and loadOptionalTimes, and the last one opens a bottom dialog with morning and
 * afternoon slot grids. Confirming that dialog calls saveVisitTime, and a successful save or
 * reminder reloads through onActivityReady. onResume, EventBus events and the load-status retry
 * callback all route through onActivityReady, which loads only when the IsData preference is "IS".
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SelectTimeBean;
import com.jk51.clouddoc.bean.TodayVisitBean;
import com.jk51.clouddoc.event.LoginRefreshEvent;
import com.jk51.clouddoc.event.RefreshAcceptVisitEvent;
import com.jk51.clouddoc.event.RefreshFinishInquiryEvent;
import com.jk51.clouddoc.event.RefreshSelectTimeEvent;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.activity.CheckInformationActivity;
import com.jk51.clouddoc.ui.activity.CommonChatActivity;
import com.jk51.clouddoc.ui.adapter.AmTimeAdapter;
import com.jk51.clouddoc.ui.adapter.PmTimeAdapter;
import com.jk51.clouddoc.ui.adapter.TodayVisitAdapter;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineInquiryFragment extends BaseFragment implements View.OnClickListener {

    private TextView confirmButton;
    private TextView cancelButton;
    private SizedDialog selectTimeDialog;
    /**
     * Read once in initWithActivity from the ApplyState preference. onClick compares it against
     * "0" to "4" to decide whether a tab may switch, and any other value, including the empty
     * default, lets the tab switch go ahead.
     */
    private String applyState;
    /**
     * Status code of the selected tab, sent as visitState by loadOnlineVisits. houzhen sets "0",
     * weibd "2", yijie "1" and yiTui "4". It starts at "0" and is reset to "0" after a login event
     * or a successful startTreatment.
     */
    private String visitState = "0";
    /**
     * The slot adapters are built over these exact list instances. Responses therefore clear and
     * refill them in place instead of replacing them, so that notifyDataSetChanged sees the new
     * items.
     */
    private List<SelectTimeBean.DataBean.AmBean> amTimes = new ArrayList<>();
    private List<SelectTimeBean.DataBean.PmBean> pmTimes = new ArrayList<>();
    private LoginExitDialog startConsultDialog, supplementDialog, remindConfirmDialog;
    private RelativeLayout houzhenLayout;
    private RelativeLayout weibdLayout;
    private RelativeLayout yijieLayout;
    private RelativeLayout yiTuiLayout;
    private TextView houzhenText;
    private TextView houzhenView;
    private TextView weibdText;
    private TextView weibdView;
    private TextView yijieText;
    private TextView yijieView;
    private TextView yiTuiText;
    private TextView yiTuiView;
    private RecyclerView recyclerView;
    /**
     * Backing list of recordAdapter, filled in place by loadOnlineVisits. Row callbacks index into
     * it by adapter position.
     */
    private List<TodayVisitBean.RecordBean> records = new ArrayList<>();
    private TodayVisitAdapter recordAdapter;
    /**
     * Row chosen in the inquiry callback, kept so that startConsultDialog's confirm button can
     * pass it to startTreatment after the dialog closes.
     */
    private TodayVisitBean.RecordBean selectedRecord;
    private Dialog loadingDialog;
    /**
     * Pending slot choice shared by the row callbacks, the grid clicks and the confirm button. An
     * empty startTime means no slot has been picked yet, and mConfirm then dismisses the dialog
     * without saving.
     */
    private String reservCode, clinicDate, startTime, endTime, determineFlow;
    private LoadDataLayout loadDataLayout;
    private AmTimeAdapter morningAdapter;
    private PmTimeAdapter afternoonAdapter;
    private GridView morningGrid;
    private GridView afternoonGrid;
    private TextView morningLabel;
    private TextView afternoonLabel;
    private ToolbarHelper toolbarHelper;

    /**
     * Type 2 reminds the single record at position and adds its patientFlow and the given
     * reservcode. Any other type, such as the 1 sent by the remind-all dialog, posts only
     * userFlow, so position and reservcode are ignored.
     */
    private void remindReport(final int type, int position, String reservcode) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        // records.get(position) is read only on this branch, so callers passing type 1 may pass 0
        // and null.
        if (type == 2) {
            params.put("patientFlow", records.get(position).getPatientFlow());
            params.put("reservcode", reservcode);
        }

        final String jsonBody = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/remindReport")
                .upJson(jsonBody)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        // rspCode 100 takes the success branch and reloads the list through
                        // onActivityReady. 501 or 502 pass the application to DataUtil.loginOut,
                        // and any other code shows the server's rspMsg.
                        if (bean.getRspCode() == 100) {
                            showToast("提醒成功");
                            onActivityReady();
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * Posts userFlow and the record's reservcode. On success it switches visitState back to "0",
     * reloads that list, and opens CommonChatActivity with the record's identifiers. The tab
     * highlight in onClick is left as it was.
     */
    private void startTreatment(final TodayVisitBean.RecordBean info) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("reservcode", info.getReservcode());
        final String jsonBody = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/startTreatment")
                .upJson(jsonBody)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (bean.getRspCode() == 100) {
                            Toast.makeText(activity, "接诊成功", Toast.LENGTH_SHORT).show();
                            // The list reload is asynchronous and runs alongside the chat screen
                            // being started. The intent reads only from info, which was captured
                            // before the reload clears records.
                            visitState = "0";
                            loadOnlineVisits(visitState);
                            Intent intent = new Intent(activity, CommonChatActivity.class);
                            intent.putExtra("type", "wenzhen");
                            intent.putExtra("reservcode", info.getReservcode());
                            intent.putExtra("schcode", info.getSchcode());
                            intent.putExtra("patientFlow", info.getPatientFlow());
                            intent.putExtra("patientName", info.getPatientName());
                            // info.getPatient() is dereferenced here without a null check, so a
                            // record without a patient object would throw at this point.
                            intent.putExtra("patientId", info.getPatient().getPatientId());
                            intent.putExtra("visitTimes", info.getVisitTimes());
                            intent.putExtra("patientIdnum", info.getPatientIdnum());
                            intent.putExtra("mobile", info.getPatientMobile());
                            startActivity(intent);
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * The startTime parameter shadows the field of the same name. The callbacks therefore qualify
     * the field with OnlineInquiryFragment.this to clear it, while determineFlow inside onSuccess
     * refers to the parameter.
     */
    private void saveVisitTime(String visitDate, String reservcode, String startTime, String endTime, String determineFlow) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("visitDate", visitDate);
        params.put("reservcode", reservcode);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("determineFlow", determineFlow);

        final String jsonBody = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/saveDoctorVisitTime")
                .upJson(jsonBody)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The pending slot is cleared on failure as well as on success, so the
                        // next confirm cannot resend a stale time unless a new slot is picked.
                        OnlineInquiryFragment.this.startTime = "";
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        OnlineInquiryFragment.this.startTime = "";
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (bean.getRspCode() == 100) {
                            // mConfirm turns a null determineFlow into "", so this emptiness test
                            // separates a first selection (empty) from a change of an existing one
                            // (a determineFlow taken from the record's visitDetermine), and each
                            // case gets its own toast.
                            if (TextUtils.isEmpty(determineFlow)) {
                                showToast("选择成功");
                            } else {
                                showToast("变更成功");
                            }
                            onActivityReady();
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast("选择失败");
                        }
                    }
                });
    }

    /**
     * Fetches the free slots for one date and opens selectTimeDialog only when at least one
     * morning or afternoon slot comes back. A success response with null data does nothing beyond
     * dismissing the loading dialog.
     */
    private void loadOptionalTimes(String dateTime) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        final Map<String, String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("visitDate", dateTime);
        final String jsonBody = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchOptionalVisitTime")
                .upJson(jsonBody)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        SelectTimeBean bean = GsonUtils.fromJson(response.body(), SelectTimeBean.class);
                        if (bean.getRspCode() == 100) {
                            if (bean.getData() != null) {
                                // Both halves are cleared before refilling, so a half missing from
                                // the response shows as empty rather than keeping the previous
                                // date's slots.
                                amTimes.clear();
                                pmTimes.clear();

                                if (bean.getData().getAm() != null && bean.getData().getAm().size() > 0) {
                                    amTimes.addAll(bean.getData().getAm());
                                }

                                if (bean.getData().getPm() != null && bean.getData().getPm().size() > 0) {
                                    pmTimes.addAll(bean.getData().getPm());
                                }

                                if (amTimes.size() > 0) {
                                    morningLabel.setVisibility(View.VISIBLE);
                                } else {
                                    morningLabel.setVisibility(View.GONE);
                                }

                                if (pmTimes.size() > 0) {
                                    afternoonLabel.setVisibility(View.VISIBLE);
                                } else {
                                    afternoonLabel.setVisibility(View.GONE);
                                }

                                // Adapters are created on the first response and then only
                                // notified. This relies on amTimes and pmTimes never being
                                // reassigned.
                                if (morningAdapter == null) {
                                    morningAdapter = new AmTimeAdapter(activity, amTimes);
                                    morningGrid.setAdapter(morningAdapter);
                                } else {
                                    morningAdapter.notifyDataSetChanged();
                                }

                                if (afternoonAdapter == null) {
                                    afternoonAdapter = new PmTimeAdapter(activity, pmTimes);
                                    afternoonGrid.setAdapter(afternoonAdapter);
                                } else {
                                    afternoonAdapter.notifyDataSetChanged();
                                }

                                // startTime is wiped before showing the dialog, so a slot picked
                                // in an earlier, cancelled dialog does not carry over to this
                                // confirm.
                                if (amTimes.size() > 0 || pmTimes.size() > 0) {
                                    startTime = "";
                                    selectTimeDialog.show();
                                } else {
                                    showToast("暂无时间");
                                }
                            }
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * The parameter shadows the visitState field, so the callbacks use the value passed in at
     * request time. Nothing is requested when the UserFlow preference is empty. visitDate and
     * patientName are always sent as empty strings.
     */
    private void loadOnlineVisits(final String visitState) {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            // The load-status layout is given the LOADING constant with the recycler view before
            // the request, and later the SUCCESS, EMPTY or ERROR constant depending on the
            // response.
            loadDataLayout.a(LoadDataLayout.LOADING, recyclerView);
            Map<String, String> params = new HashMap<>();
            params.put("userFlow", userFlow);
            params.put("visitState", visitState);
            params.put("visitDate", "");
            params.put("patientName", "");
            final String jsonBody = GsonUtils.toJson(params);
            OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchOnlineVisit")
                    .upJson(jsonBody)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            loadDataLayout.b(ErrorsUtils.errors(response.body()));
                            loadDataLayout.a(LoadDataLayout.ERROR, recyclerView);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            TodayVisitBean bean = GsonUtils.fromJson(response.body(), TodayVisitBean.class);

                            if (bean.getRspCode() == 100) {
                                // records is cleared before the emptiness check. On an empty
                                // response the adapter is not notified here, and the EMPTY status
                                // is set instead.
                                records.clear();
                                if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                    // Each record's isYjz flag is overwritten for states "1" and
                                    // "4" only. Records from states "0" and "2" keep whatever the
                                    // server sent.
                                    if (visitState.equals("1")) {
                                        for (TodayVisitBean.RecordBean record : bean.getRecord()) {
                                            record.setIsYjz("1");
                                        }
                                    } else if (visitState.equals("4")) {
                                        for (TodayVisitBean.RecordBean record : bean.getRecord()) {
                                            record.setIsYjz("0");
                                        }
                                    }
                                    records.addAll(bean.getRecord());
                                    recordAdapter.notifyDataSetChanged();
                                    loadDataLayout.a(LoadDataLayout.SUCCESS, recyclerView);
                                } else {
                                    loadDataLayout.a("暂无记录");
                                    loadDataLayout.a(LoadDataLayout.EMPTY, recyclerView);
                                }

                                // The remind-all menu appears only on the "2" tab when it has
                                // rows, and tapping it opens remindConfirmDialog. Every other
                                // outcome, including an empty "2" list, resets the menu with an
                                // empty title and null listener.
                                if (visitState.equals("2") && records.size() > 0) {
                                    toolbarHelper.setMenuTitle("1", "全部提醒报到", v -> remindConfirmDialog.show(), R.color.light_green, 16f);
                                } else {
                                    toolbarHelper.setMenuTitle("3", "", null, 0, 16f);
                                }
                            } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(bean.getRspMsg());
                            } else {
                                loadDataLayout.b(bean.getRspMsg());
                                loadDataLayout.a(LoadDataLayout.ERROR, recyclerView);
                            }
                        }
                    });
        }
    }

    @Override
    protected void initWithActivity(Activity activity) {
        // applyState is not refreshed later in this fragment, so a change to the ApplyState
        // preference takes effect only when initWithActivity runs again.
        applyState = (String) PreferenceUtil.get("ApplyState", "");
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // Kept so that loadOnlineVisits and onClick can change the toolbar menu after setup.
        this.toolbarHelper = toolbarHelper;
        this.toolbarHelper.setTitle("今日问诊");
    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_inquiry_layout;
    }

    /**
     * Builds the slot dialog and finds its views once, so the grid and label fields point into
     * that single dialog instance. initListeners dereferences these fields, so initData must have
     * run before it.
     */
    @Override
    public void initData() {
        // Registration here is paired with unregister in onDestroyView. The four subscribers use
        // ThreadMode.MAIN, so they may touch views directly.
        EventBus.getDefault().register(this);
        selectTimeDialog = new SizedDialog(activity, -1, -2, R.layout.dialog_select_time_layout, Gravity.BOTTOM);
        morningLabel = selectTimeDialog.findViewById(R.id.mMorning);
        afternoonLabel = selectTimeDialog.findViewById(R.id.mAfternoon);
        cancelButton = selectTimeDialog.findViewById(R.id.mCancel);
        confirmButton = selectTimeDialog.findViewById(R.id.mConfirm);
        morningGrid = selectTimeDialog.findViewById(R.id.mMorningGrid);
        afternoonGrid = selectTimeDialog.findViewById(R.id.mAfternoonGrid);
        selectTimeDialog.setCanceledOnTouchOutside(true);
        loadingDialog = AppUtils.getDialog(activity, "加载中...");
        recyclerView = findView(R.id.mRecycler);
        houzhenLayout = findView(R.id.mHouzhenLayout);
        weibdLayout = findView(R.id.mWeibdLayout);
        yijieLayout = findView(R.id.mYijieLayout);
        yiTuiLayout = findView(R.id.mYiTuiLayout);
        yiTuiText = findView(R.id.mYiTuiText);
        yiTuiView = findView(R.id.mYiTuiView);
        houzhenText = findView(R.id.mHouzhenText);
        houzhenView = findView(R.id.mHouzhenView);
        weibdText = findView(R.id.mWeibdText);
        weibdView = findView(R.id.mWeibdView);
        yijieText = findView(R.id.mYijieText);
        yijieView = findView(R.id.mYijieView);
        loadDataLayout = findView(R.id.load_status);
        remindConfirmDialog = new LoginExitDialog(activity, "确定全部提醒报到吗？");
        supplementDialog = new LoginExitDialog(activity, "当前审核已通过，请前往网站补充资料！");
        startConsultDialog = new LoginExitDialog(activity, "是否接诊？");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created once over records and reused. A later initData call only notifies
        // it, while the recycler view is still given a new layout manager.
        if (recordAdapter == null) {
            recordAdapter = new TodayVisitAdapter(activity, records);
            recyclerView.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initListeners() {
        houzhenLayout.setOnClickListener(this);
        weibdLayout.setOnClickListener(this);
        yijieLayout.setOnClickListener(this);
        yiTuiLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The callback handed to loadDataLayout.a reruns onActivityReady, which reloads the
        // current tab subject to the IsData gate.
        loadDataLayout.a((view, layoutStatus) -> onActivityReady());

        // A record whose own visitState is "1" asks for confirmation through startConsultDialog
        // first. Every other record starts treatment immediately.
        recordAdapter.setInquiryListener((view, position) -> {
            selectedRecord = records.get(position);
            if (selectedRecord.getVisitState().equals("1")) {
                startConsultDialog.show();
            } else {
                startTreatment(selectedRecord);
            }
        });

        recordAdapter.setRecordListener((view, position) -> {
            TodayVisitBean.RecordBean info = records.get(position);
            Intent intent = new Intent(activity, CheckInformationActivity.class);
            intent.putExtra("reservcode", info.getReservcode());
            startActivity(intent);
        });

        // Reminds only when the record's clinic day equals today. The check is a plain string
        // equality, so restructDateStringFormat must yield the same yyyy-MM-dd form for a match.
        // Other rows are silently ignored.
        recordAdapter.setReportListener((view, position) -> {
            TodayVisitBean.RecordBean info = records.get(position);
            if (DataUtil.restructDateStringFormat(info.getClinicTime()).equals(DataUtil.getCurrentDate("yyyy-MM-dd"))) {
                remindReport(2, position, info.getReservcode());
            }
        });

        recordAdapter.setSelectTimeListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TodayVisitBean.RecordBean info = records.get(position);
                reservCode = info.getReservcode();
                // An empty determineFlow marks this as a first selection, so saveVisitTime shows
                // the "selected" toast rather than the "changed" one.
                determineFlow = "";
                clinicDate = DataUtil.restructDateStringFormat(info.getClinicTime());
                loadOptionalTimes(clinicDate);
            }
        });

        morningGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectTimeBean.DataBean.AmBean timeBean = amTimes.get(position);
                // Slots whose isOptional is false ignore taps, leaving startTime and endTime as
                // they were.
                if (timeBean.isOptional()) {
                    // Selection is cleared across both halves, so at most one slot across morning
                    // and afternoon stays selected at a time.
                    for (int i = 0; i < pmTimes.size(); i++) {
                        pmTimes.get(i).setSelect(false);
                        afternoonAdapter.notifyDataSetChanged();
                    }

                    for (int i = 0; i < amTimes.size(); i++) {
                        amTimes.get(i).setSelect(false);
                        morningAdapter.notifyDataSetChanged();
                    }

                    // A slot with getSelected() above 0 triggers a toast but is still selected and
                    // becomes the pending time.
                    if (timeBean.getSelected() > 0) {
                        showToast("您已经选择过了");
                    }
                    timeBean.setSelect(true);
                    morningAdapter.notifyDataSetChanged();
                    // The visit time is split on "-". For example, a value like "09:00-09:30"
                    // gives startTime "09:00" and endTime "09:30". A value without "-" would make
                    // times[1] throw.
                    String[] times = timeBean.getVisitTime().split("-");
                    startTime = times[0];
                    endTime = times[1];
                }
            }
        });

        // Mirror of the morning handler. It clears both halves, then selects this afternoon slot
        // and takes its start and end from visitTime.
        afternoonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectTimeBean.DataBean.PmBean timeBean = pmTimes.get(position);
                if (timeBean.isOptional()) {
                    for (int i = 0; i < amTimes.size(); i++) {
                        amTimes.get(i).setSelect(false);
                        morningAdapter.notifyDataSetChanged();
                    }

                    for (int i = 0; i < pmTimes.size(); i++) {
                        pmTimes.get(i).setSelect(false);
                        afternoonAdapter.notifyDataSetChanged();
                    }

                    if (timeBean.getSelected() > 0) {
                        showToast("您已经选择过了");
                    }
                    timeBean.setSelect(true);
                    afternoonAdapter.notifyDataSetChanged();
                    String[] times = timeBean.getVisitTime().split("-");
                    startTime = times[0];
                    endTime = times[1];
                }
            }
        });

        // Same path as the select-time callback, except that determineFlow is taken from the
        // record's visitDetermine when present. A non-empty value makes saveVisitTime report a
        // change instead of a first choice.
        recordAdapter.setChangeTimeListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TodayVisitBean.RecordBean record = records.get(position);
                reservCode = record.getReservcode();
                clinicDate = DataUtil.restructDateStringFormat(record.getClinicTime());
                determineFlow = "";
                // A missing visitDetermine or an empty determineFlow both leave determineFlow as
                // "".
                if (record.getVisitDetermine() != null) {
                    determineFlow = TextUtils.isEmpty(record.getVisitDetermine().getDetermineFlow()) ? "" : record.getVisitDetermine().getDetermineFlow();
                }
                loadOptionalTimes(clinicDate);
            }
        });

        // onSure closes the dialog and then starts treatment for the row stored in selectedRecord
        // by the inquiry callback.
        startConsultDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                startConsultDialog.dismiss();
            }

            @Override
            public void onSure() {
                startConsultDialog.dismiss();
                startTreatment(selectedRecord);
            }
        });

        remindConfirmDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                remindConfirmDialog.dismiss();
            }

            @Override
            public void onSure() {
                // i counts records whose clinic day is not today. For example, with 3 records and
                // 2 of them on other days, i is 2, which differs from 3, so the reminder is sent.
                // An empty list gives 0 == 0, and nothing is sent.
                int i = 0;
                for (int j = 0; j < records.size(); j++) {
                    String clinicTime = records.get(j).getClinicTime();
                    String clinicDay = DataUtil.restructDateStringFormat(clinicTime);
                    if (!DataUtil.getCurrentDate("yyyy-MM-dd").equals(clinicDay)) {
                        i++;
                    }
                }
                // Only remind when at least one record is scheduled for today
                if (i != records.size()) {
                    remindReport(1, 0, null);
                }
                remindConfirmDialog.dismiss();
            }
        });

        // Both buttons only dismiss the dialog. No code in this fragment calls show() on
        // supplementDialog.
        supplementDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                supplementDialog.dismiss();
            }

            @Override
            public void onSure() {
                supplementDialog.dismiss();
            }
        });

    }

    /**
     * Single reload entry point used by onResume, the retry callback, successful reminders and
     * saves, and the EventBus handlers. When IsData is not "IS", the list is shown as empty
     * without any request.
     */
    @Override
    public void onActivityReady() {
        super.onActivityReady();
        String isData = (String) PreferenceUtil.get("IsData", "");
        if (isData.equals("IS")) {
            loadOnlineVisits(visitState);
        } else {
            loadDataLayout.a("暂无记录");
            loadDataLayout.a(LoadDataLayout.EMPTY, recyclerView);
        }
    }

    /**
     * isData is read fresh on every click, unlike applyState. A tab switch happens only when
     * applyState is outside "0" to "4" and IsData equals "IS". Otherwise the tab shows a status
     * toast or does nothing.
     */
    @Override
    public void onClick(View v) {
        String isData = (String) PreferenceUtil.get("IsData", "");
        switch (v.getId()) {
            case R.id.mHouzhenLayout:
                // The same applyState checks are repeated in all four tab cases below, so changing
                // the gating means editing each case.
                if (applyState.equals("2") || applyState.equals("3")) {
                    showToast("请您耐心等待审核");
                } else if (applyState.equals("0")) {
                    showToast("医生未上报，请耐心等待");
                } else if (applyState.equals("1")) {
                    showToast("医生已上报，请耐心等待");
                } else if (applyState.equals("4")) {
                    showToast("审核不通过");
                } else {
                    if (isData.equals("IS")) {
                        // The chosen tab's text turns light_green and its indicator becomes
                        // visible. The other three are reset to black_3 and INVISIBLE, which keeps
                        // their layout space.
                        houzhenText.setTextColor(getResources().getColor(R.color.light_green));
                        houzhenView.setVisibility(View.VISIBLE);
                        weibdText.setTextColor(getResources().getColor(R.color.black_3));
                        weibdView.setVisibility(View.INVISIBLE);
                        yijieText.setTextColor(getResources().getColor(R.color.black_3));
                        yijieView.setVisibility(View.INVISIBLE);
                        yiTuiText.setTextColor(getResources().getColor(R.color.black_3));
                        yiTuiView.setVisibility(View.INVISIBLE);
                        visitState = "0";
                        loadOnlineVisits(visitState);
                        toolbarHelper.setMenuTitle("3", "", null, 0, 16f);
                    }
                }
                break;

            case R.id.mWeibdLayout:
                if (applyState.equals("2") || applyState.equals("3")) {
                    showToast("请您耐心等待审核");
                } else if (applyState.equals("0")) {
                    showToast("医生未上报，请耐心等待");
                } else if (applyState.equals("1")) {
                    showToast("医生已上报，请耐心等待");
                } else if (applyState.equals("4")) {
                    showToast("审核不通过");
                } else {
                    if (isData.equals("IS")) {
                        weibdText.setTextColor(getResources().getColor(R.color.light_green));
                        weibdView.setVisibility(View.VISIBLE);
                        houzhenText.setTextColor(getResources().getColor(R.color.black_3));
                        houzhenView.setVisibility(View.INVISIBLE);
                        yijieText.setTextColor(getResources().getColor(R.color.black_3));
                        yijieView.setVisibility(View.INVISIBLE);
                        yiTuiText.setTextColor(getResources().getColor(R.color.black_3));
                        yiTuiView.setVisibility(View.INVISIBLE);
                        // Unlike the other tabs, this case does not clear the toolbar menu right
                        // away. loadOnlineVisits sets or clears it once the "2" response arrives.
                        visitState = "2";
                        loadOnlineVisits(visitState);
                    }
                }
                break;

            case R.id.mYijieLayout:
                if (applyState.equals("2") || applyState.equals("3")) {
                    showToast("请您耐心等待审核");
                } else if (applyState.equals("0")) {
                    showToast("医生未上报，请耐心等待");
                } else if (applyState.equals("1")) {
                    showToast("医生已上报，请耐心等待");
                } else if (applyState.equals("4")) {
                    showToast("审核不通过");
                } else {
                    if (isData.equals("IS")) {
                        yijieText.setTextColor(getResources().getColor(R.color.light_green));
                        yijieView.setVisibility(View.VISIBLE);
                        houzhenText.setTextColor(getResources().getColor(R.color.black_3));
                        houzhenView.setVisibility(View.INVISIBLE);
                        weibdText.setTextColor(getResources().getColor(R.color.black_3));
                        weibdView.setVisibility(View.INVISIBLE);
                        yiTuiText.setTextColor(getResources().getColor(R.color.black_3));
                        yiTuiView.setVisibility(View.INVISIBLE);
                        visitState = "1";
                        loadOnlineVisits(visitState);
                        toolbarHelper.setMenuTitle("3", "", null, 0, 16f);
                    }
                }
                break;

            case R.id.mYiTuiLayout:
                if (applyState.equals("2") || applyState.equals("3")) {
                    showToast("请您耐心等待审核");
                } else if (applyState.equals("0")) {
                    showToast("医生未上报，请耐心等待");
                } else if (applyState.equals("1")) {
                    showToast("医生已上报，请耐心等待");
                } else if (applyState.equals("4")) {
                    showToast("审核不通过");
                } else {
                    if (isData.equals("IS")) {
                        yiTuiText.setTextColor(getResources().getColor(R.color.light_green));
                        yiTuiView.setVisibility(View.VISIBLE);
                        houzhenText.setTextColor(getResources().getColor(R.color.black_3));
                        houzhenView.setVisibility(View.INVISIBLE);
                        weibdText.setTextColor(getResources().getColor(R.color.black_3));
                        weibdView.setVisibility(View.INVISIBLE);
                        yijieText.setTextColor(getResources().getColor(R.color.black_3));
                        yijieView.setVisibility(View.INVISIBLE);
                        visitState = "4";
                        loadOnlineVisits(visitState);
                        toolbarHelper.setMenuTitle("3", "", null, 0, 16f);
                    }
                }
                break;

            case R.id.mCancel:
                selectTimeDialog.dismiss();
                break;

            case R.id.mConfirm:
                // Saves only when a slot was picked after the dialog opened. The dialog is
                // dismissed either way, and the pending reservCode and clinicDate remain set until
                // the next row tap.
                if (!TextUtils.isEmpty(startTime)) {
                    saveVisitTime(clinicDate, reservCode, startTime, endTime, TextUtils.isEmpty(determineFlow) ? "" : determineFlow);
                }
                selectTimeDialog.dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Mirrors the register call in initData, so events stop reaching this fragment once its
        // view is torn down.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginRefreshEvent event) {
        // Only a LoginRefreshEvent carrying "isLogin" resets the list to the "0" state and
        // reloads. Other values are ignored.
        if (event != null && !TextUtils.isEmpty(event.getValue()) && event.getValue().equals("isLogin")) {
            visitState = "0";
            onActivityReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAcceptViistEvent(RefreshAcceptVisitEvent event) {
        // The three refresh events reload the current tab without changing visitState. Their value
        // is compared without a null check.
        if (event.getValue().equals("refresh")) {
            onActivityReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFinishInquiryEvent(RefreshFinishInquiryEvent event) {
        if (event.getValue().equals("refresh")) {
            onActivityReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSelectTimeEvent(RefreshSelectTimeEvent event) {
        if (event.getValue().equals("refresh")) {
            onActivityReady();
        }
    }

    /**
     * Reloads the current tab every time the fragment resumes, so changes made in the chat or
     * detail screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        onActivityReady();
    }
}
