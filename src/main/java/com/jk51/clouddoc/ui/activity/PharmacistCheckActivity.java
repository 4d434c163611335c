/*
 * Shows a pharmacist the prescriptions waiting for audit, or those already audited, and lets them
 * pass or reject one. initView builds the views, the adapter and two confirmation dialogs.
 * initData wires the click listeners. attachContext triggers the first load; it needs initView to
 * have run, because loadAuditList writes to loadStatusLayout and recyclerView. Switching tabs,
 * picking a month, a RefreshPharmacistListEvent and a successful submit all reload through
 * loadAuditList. The shared fields auditType, currentDate, recipeFlow and auditMessage carry the
 * current tab, month, selected recipe and rejection reason between these steps.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RefreshPharmacistListEvent;
import com.jk51.clouddoc.event.RefreshWaitNumEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.CheckPrescriptionResultBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.ui.adapter.PrescriptionCheckAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.ui.dialog.SelectMonthDialog;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PharmacistCheckActivity extends SuperBaseActivity {

    private RelativeLayout noCheckLayout;
    private RelativeLayout checkedLayout;
    private RelativeLayout popLayout;
    private TextView noCheckText;
    private TextView noCheckView;
    private TextView checkedText;
    private TextView checkedView;
    private TextView dateText;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recyclerView;

    /**
     * Raw record list from the latest non-empty response. It is still null when the adapter is
     * built, so rows only reach the adapter through setRecords.
     */
    private List<CheckPrescriptionResultBean.RecordBean> recordList;
    /**
     * Records matching the current tab. The adapter is given this list, so the positions in its
     * item, reject and pass callbacks index into it.
     */
    private List<CheckPrescriptionResultBean.RecordBean> filteredRecords = new ArrayList<>();

    private PrescriptionCheckAdapter adapter;

    private SizedDialog noPassDialog;
    private SizedDialog passDialog;

    private TextView cancelButton;
    private TextView confirmButton;
    private EditText reasonEdit;

    private TextView passCancelButton;
    private TextView passConfirmButton;

    private Dialog loadingDialog;

    /**
     * 0 is the pending tab and 1 is the audited tab. The value decides the auditState filter,
     * whether the month picker is visible and whether searchDate is sent.
     */
    private int auditType = 0;
    /**
     * Year-month text used as searchDate. It starts as the current month and is only sent when
     * auditType is not 0.
     */
    private String currentDate = DataUtil.getCurrentDate("yyyy-MM");
    /**
     * Main flow of the record whose reject or pass button was tapped last. The dialog confirm
     * handlers read it, so the dialog acts on that row.
     */
    private String recipeFlow = "";
    /**
     * Rejection reason. It is sent only with state "2" and is cleared after a successful
     * rejection.
     */
    private String auditMessage = "";

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // First load uses the pending tab and the current month.
        loadAuditList(auditType, currentDate);
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setTitle("药师审方");
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String errorInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pharmacist_check_layout;
    }

    @Override
    public void initData() {
        noCheckLayout.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        popLayout.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        passCancelButton.setOnClickListener(this);
        passConfirmButton.setOnClickListener(this);

        // Opens the detail screen only when the record has a patient with an id number and a
        // reservation; otherwise the tap is ignored. visitTimes is passed as a string, and type
        // marks the detail as opened from this screen.
        adapter.setItemClickListener((view, position) -> {
            if (filteredRecords != null && filteredRecords.size() > 0) {
                CheckPrescriptionResultBean.RecordBean recordBean = filteredRecords.get(position);
                CheckPrescriptionResultBean.RecordBean.PatientBean patientBean = recordBean.getPatient();
                CheckPrescriptionResultBean.RecordBean.ReservationBean reservationBean = recordBean.getReservation();

                if (recordBean == null) {
                    return;
                } else {
                    if (patientBean == null || patientBean.getIdnum() == null || reservationBean == null) {
                        return;
                    }
                }
                Intent intent = new Intent(PharmacistCheckActivity.this, PrescriptionDetailActivity.class);
                intent.putExtra("recipeFlow", recordBean.getRecipeMainFlow());
                intent.putExtra("patientName", patientBean.getName());
                intent.putExtra("auditState", recordBean.getAuditState());
                intent.putExtra("reservcode", reservationBean.getReservcode());
                intent.putExtra("patientFlow", reservationBean.getPatientFlow());
                intent.putExtra("schcode", reservationBean.getSchcode());
                intent.putExtra("visitTimes", String.valueOf(reservationBean.getVisitTimes()));
                intent.putExtra("type", "pharmacistCheck");
                startActivity(intent);
            }
        });

        // The row's recipe flow is stored before the dialog opens, because the confirm button
        // carries no position of its own.
        adapter.setRejectClickListener((view, position) -> {
            recipeFlow = filteredRecords.get(position).getRecipeMainFlow();
            noPassDialog.show();
        });

        adapter.setPassClickListener((view, position) -> {
            recipeFlow = filteredRecords.get(position).getRecipeMainFlow();
            passDialog.show();
        });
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
    public void initView(View contentView) {
        // Registered here and unregistered in onDestroy, so events are only delivered while the
        // activity exists.
        EventBus.getDefault().register(this);

        loadingDialog = AppUtils.getDialog(PharmacistCheckActivity.this, "加载中...");

        noPassDialog = new SizedDialog(PharmacistCheckActivity.this, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, R.layout.dialog_no_pass_layout, Gravity.CENTER);

        passDialog = new SizedDialog(PharmacistCheckActivity.this, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, R.layout.dialog_pass_layout, Gravity.CENTER);

        // These controls belong to the dialog layouts, so they are looked up on the dialogs rather
        // than with findView.
        reasonEdit = (EditText) noPassDialog.findViewById(R.id.mReason);
        cancelButton = (TextView) noPassDialog.findViewById(R.id.mCancel);
        confirmButton = (TextView) noPassDialog.findViewById(R.id.mConfirm);

        passCancelButton = (TextView) passDialog.findViewById(R.id.mPassCancel);
        passConfirmButton = (TextView) passDialog.findViewById(R.id.mPassConfirm);

        noPassDialog.setCanceledOnTouchOutside(true);
        passDialog.setCanceledOnTouchOutside(true);

        noCheckLayout = (RelativeLayout) findView(R.id.mNoCheckLayout);
        checkedLayout = (RelativeLayout) findView(R.id.mCheckedLayout);
        popLayout = (RelativeLayout) findView(R.id.mPopLayout);

        noCheckText = (TextView) findView(R.id.mNoCheckText);
        noCheckView = (TextView) findView(R.id.mNoCheckView);
        checkedText = (TextView) findView(R.id.mCheckedText);
        checkedView = (TextView) findView(R.id.mCheckedView);
        dateText = (TextView) findView(R.id.mDate);

        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(PharmacistCheckActivity.this));
        // The adapter is created only once, so a repeated initView keeps the existing adapter and
        // its records.
        if (adapter == null) {
            adapter = new PrescriptionCheckAdapter(PharmacistCheckActivity.this, recordList);
            recyclerView.setAdapter(adapter);
        }

        // The month picker only applies to the audited tab, because the pending request sends no
        // searchDate.
        if (auditType == 0) {
            popLayout.setVisibility(View.GONE);
        } else {
            popLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPharmacistListEvent(RefreshPharmacistListEvent event) {
        // Only the value "refresh" triggers a reload, and the reload keeps the current tab and
        // month.
        if (event.getValue().equals("refresh")) {
            loadAuditList(auditType, currentDate);
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.mNoCheckLayout:
                // Each tab highlights its own label and indicator, sets auditType, shows or hides
                // the month picker and reloads with the month kept in currentDate.
                noCheckText.setTextColor(getResources().getColor(R.color.light_blue));
                noCheckView.setVisibility(View.VISIBLE);
                checkedText.setTextColor(getResources().getColor(R.color.black_3));
                checkedView.setVisibility(View.INVISIBLE);
                auditType = 0;
                popLayout.setVisibility(View.GONE);
                loadAuditList(auditType, currentDate);
                break;

            case R.id.mCheckedLayout:
                noCheckText.setTextColor(getResources().getColor(R.color.black_3));
                noCheckView.setVisibility(View.INVISIBLE);
                checkedText.setTextColor(getResources().getColor(R.color.light_blue));
                checkedView.setVisibility(View.VISIBLE);
                auditType = 1;
                popLayout.setVisibility(View.VISIBLE);
                loadAuditList(auditType, currentDate);
                break;

            case R.id.mPopLayout:
                SelectMonthDialog dialog = SelectMonthDialog.newInstance("选择时间", DataUtil
                        .getCurrentDate("yyyy-MM"), 2);

                // The chosen month arrives as the tag of the clicked view. If it equals the
                // current month the label shows a fixed word; otherwise it shows the raw month.
                dialog.setOnConfirmListener(v1 -> {
                    dialog.dismiss();
                    currentDate = (String) v1.getTag();
                    dateText.setText(DataUtil.getCurrentDate("yyyy-MM").equals(currentDate) ? "本月" : currentDate);
                    loadAuditList(auditType, currentDate);
                }).show(this);
                break;

            case R.id.mCancel:
                noPassDialog.dismiss();
                break;

            case R.id.mConfirm:
                // The reason is trimmed and sent as it is, even when empty. The dialog closes at
                // once while the request is still running.
                auditMessage = reasonEdit.getText().toString().trim();
                submitAudit(recipeFlow, "2");
                noPassDialog.dismiss();
                break;

            case R.id.mPassConfirm:
                submitAudit(recipeFlow, "1");
                // falls through: the pass dialog is closed after submitting
            case R.id.mPassCancel:
                passDialog.dismiss();
                break;
        }
    }

    /**
     * Shows the loading state and posts the filter, then parses the reply. rspCode 100 fills the
     * list, 501 and 502 log out, and any other code shows rspMsg as an error. Network failures
     * also end in the error state.
     */
    private void loadAuditList(int auditType, String currentDate) {
        loadStatusLayout.a(LoadDataLayout.LOADING, recyclerView);

        Map<String, String> map = new HashMap<>();
        // Reads the field, not the parameter; every caller passes the field, so the two agree.
        if (this.auditType != 0) {
            map.put("searchDate", currentDate);
        }

        String json = GsonUtils.toJson(map);

        PostRequest request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchPatientRecipeAuditList").upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CheckPrescriptionResultBean checkPrescriptionResultBean = GsonUtils.fromJson(response.body(),
                        CheckPrescriptionResultBean.class);

                if (checkPrescriptionResultBean.getRspCode() == 100) {
                    if (checkPrescriptionResultBean.getRecord() == null) {
                        loadStatusLayout.a("暂无记录");
                        loadStatusLayout.a(LoadDataLayout.EMPTY, recyclerView);
                    } else {
                        if (checkPrescriptionResultBean.getRecord().size() > 0) {
                            filteredRecords.clear();

                            recordList = checkPrescriptionResultBean.getRecord();

                            if (recordList != null && recordList.size() > 0) {
                                // Example: records with auditState "0", "1" and "2" give only "0"
                                // on the pending tab, and "1" and "2" on the audited tab. Records
                                // with an empty or null state appear in neither.
                                for (CheckPrescriptionResultBean.RecordBean _item : recordList) {
                                    if (!TextUtils.isEmpty(_item.getAuditState())) {
                                        if (auditType == 0) {
                                            if (_item.getAuditState().equals("0")) {
                                                filteredRecords.add(_item);
                                            }
                                        } else {
                                            if (!_item.getAuditState().equals("0")) {
                                                filteredRecords.add(_item);
                                            }
                                        }
                                    }
                                }

                                // The pending count label is refreshed only on the pending tab, so
                                // it keeps the last pending count while the audited tab is shown.
                                if (auditType == 0) {
                                    noCheckText.setText("未审方（" + filteredRecords.size() + "）");
                                }

                                adapter.setRecords(filteredRecords);
                            }
                            // The success state is shown even when filtering leaves no rows.
                            loadStatusLayout.a(LoadDataLayout.SUCCESS, recyclerView);
                        } else {
                            loadStatusLayout.a("暂无记录");
                            loadStatusLayout.a(LoadDataLayout.EMPTY, recyclerView);
                        }
                    }
                } else if (checkPrescriptionResultBean.getRspCode() == 501 || checkPrescriptionResultBean.getRspCode() == 502) {
                    // Codes 501 and 502 end the session through DataUtil.loginOut before the
                    // message is shown.
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(checkPrescriptionResultBean.getRspMsg());
                } else {
                    loadStatusLayout.b(checkPrescriptionResultBean.getRspMsg());
                    loadStatusLayout.a(LoadDataLayout.ERROR, recyclerView);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadStatusLayout.b(ErrorsUtils.errors(response.body()));
                loadStatusLayout.a(LoadDataLayout.ERROR, recyclerView);
            }
        });
    }

    /**
     * Sends state "1" for pass and "2" for reject, together with the UserFlow preference, which
     * defaults to "". The reason is added only for a rejection. The blocking loading dialog stays
     * up until either callback dismisses it.
     */
    private void submitAudit(String recipeMainFlow, String state) {
        loadingDialog.show();

        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, String> auditResultMap = new HashMap<>();
        auditResultMap.put("recipeFlow", recipeMainFlow);
        auditResultMap.put("userFlow", userFlow);
        auditResultMap.put("auditState", state);
        if ("2".equals(state)) {
            auditResultMap.put("auditMessage", auditMessage);
        }

        String json = GsonUtils.toJson(auditResultMap);

        PostRequest request = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/submitRecipeAuditResult").upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();

                SimpleResultBean simpleResultBean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                if (simpleResultBean.getRspCode() == 100) {
                    // The reason is cleared only after a successful rejection, so a failed attempt
                    // keeps the text for a retry.
                    if ("2".equals(state)) {
                        auditMessage = "";
                        reasonEdit.setText("");
                    }
                    showToast("提交成功");
                    // Reloads the current tab so the audited row moves out of the list, and posts
                    // RefreshWaitNumEvent so other subscribers can update their counts.
                    loadAuditList(auditType, currentDate);
                    EventBus.getDefault().post(new RefreshWaitNumEvent("refresh"));
                } else if (simpleResultBean.getRspCode() == 501 || simpleResultBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(simpleResultBean.getRspMsg());
                } else {
                    showToast(simpleResultBean.getRspMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }
        });
    }
}
