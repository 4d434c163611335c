/*
 * Lists the doctor's prescription audit records for one month and one audit state, using three
 * state tabs and a month picker. Both filters live in the auditState and date fields. Every tab
 * tap, month choice or refresh event writes them and calls loadRecords, which posts them with the
 * stored UserFlow and hands the returned list to CheckPrescriptionAdapter. Tapping a row opens
 * PrescriptionDetailActivity with that record's identifiers. The activity registers on the default
 * EventBus in initView and unregisters in onDestroy so the refresh event can reach it.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RefreshAuditResultEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.CheckPrescriptionResultBean;
import com.jk51.clouddoc.ui.adapter.CheckPrescriptionAdapter;
import com.jk51.clouddoc.ui.dialog.SelectMonthDialog;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPrescriptionResultActivity extends SuperBaseActivity {

    private RelativeLayout noPassLayout, waitLayout, passLayout, popLayout;
    private TextView noPassText, noPassView, waitText, waitView, passText, passView;
    private TextView dateView;
    private LoadDataLayout loadLayout;
    private RecyclerView recordRecycler;

    /**
     * Starts null and is replaced, not refilled, by each non-empty response. The same list is
     * given to the adapter through setRecords, and row clicks read from this field, so the two
     * stay in step.
     */
    private List<CheckPrescriptionResultBean.RecordBean> records;
    private CheckPrescriptionAdapter adapter;

    /**
     * The current audit-state filter. "2" is what the mNoPassLayout tab sets; the tab handlers
     * write "2", "0" or "1".
     */
    private String auditState = "2";
    /**
     * The month filter in yyyy-MM form. It starts at the current month and is replaced by the
     * month dialog's choice.
     */
    private String date = DataUtil.getCurrentDate("yyyy-MM");

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * The first load uses the default filters. initView must already have found loadLayout and
     * created the adapter, because loadRecords and its callback use both.
     */
    @Override
    public void attachContext(Context context) {
        loadRecords(auditState, date);
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("审方结果");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_prescription_result_layout;
    }

    @Override
    public void initData() {
        noPassLayout.setOnClickListener(this);
        waitLayout.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        popLayout.setOnClickListener(this);
        // The click position indexes the records field, the list the adapter was last given. A row
        // opens details only when it has a patient with an id number and a reservation; otherwise
        // the tap is ignored.
        adapter.setItemClickListener((view, position) -> {
            if (records != null && records.size() > 0) {
                CheckPrescriptionResultBean.RecordBean recordBean = records.get(position);
                CheckPrescriptionResultBean.RecordBean.PatientBean patientBean = recordBean.getPatient();
                CheckPrescriptionResultBean.RecordBean.ReservationBean reservationBean = recordBean.getReservation();
                if (recordBean != null && patientBean != null) {
                    if (patientBean.getIdnum() != null && reservationBean != null) {
                        Intent intent1 = new Intent(this, PrescriptionDetailActivity.class);
                        intent1.putExtra("recipeFlow", recordBean.getRecipeMainFlow());
                        intent1.putExtra("patientName", patientBean.getName());
                        intent1.putExtra("auditState", recordBean.getAuditState());
                        intent1.putExtra("reservcode", reservationBean.getReservcode());
                        intent1.putExtra("patientFlow", reservationBean.getPatientFlow());
                        intent1.putExtra("schcode", reservationBean.getSchcode());
                        // The visit count is converted to a String here, so it travels as a string
                        // extra rather than a number.
                        intent1.putExtra("visitTimes", String.valueOf(reservationBean.getVisitTimes()));
                        intent1.putExtra("type", "result");
                        startActivity(intent1);
                    }
                }
            }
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
    public void initView(View view) {
        // Registration here is paired with unregister in onDestroy. EventBus rejects registering
        // the same subscriber twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
        noPassLayout = (RelativeLayout) findView(R.id.mNoPassLayout);
        waitLayout = (RelativeLayout) findView(R.id.mWaitLayout);
        passLayout = (RelativeLayout) findView(R.id.mPassLayout);
        popLayout = (RelativeLayout) findView(R.id.mPopLayout);

        noPassText = (TextView) findView(R.id.mNoPassText);
        noPassView = (TextView) findView(R.id.mNoPassView);
        waitText = (TextView) findView(R.id.mWaitText);
        waitView = (TextView) findView(R.id.mWaitView);
        passText = (TextView) findView(R.id.mPassText);
        passView = (TextView) findView(R.id.mPassView);

        dateView = (TextView) findView(R.id.mDate);

        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        recordRecycler = (RecyclerView) findView(R.id.mRecycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordRecycler.setLayoutManager(layoutManager);

        // The adapter is built before any records have loaded; data reaches it later through
        // setRecords in the response callback.
        if (adapter == null) {
            adapter = new CheckPrescriptionAdapter(CheckPrescriptionResultActivity.this, records);
            recordRecycler.setAdapter(adapter);
        }

    }

    /**
     * Does nothing when no UserFlow is stored, so the list keeps its previous state. Otherwise it
     * sets LOADING and posts userFlow, auditState and searchDate as JSON. For example, tapping the
     * wait tab in the current month posts auditState "0" with the current yyyy-MM value.
     */
    private void loadRecords(String state, String date) {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            loadLayout.a(LoadDataLayout.LOADING, recordRecycler);
            Map<String, String> params = new HashMap<>();
            params.put("userFlow", userFlow);
            params.put("auditState", state);
            params.put("searchDate", date);
            String jsonParams = GsonUtils.toJson(params);
            OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchPatientRecipeAuditList").upJson(jsonParams).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadLayout.b(ErrorsUtils.errors(response.body()));
                    loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    CheckPrescriptionResultBean recordBean = GsonUtils.fromJson(response.body(), CheckPrescriptionResultBean.class);
                    if (recordBean.getRspCode() == 100) {
                        // A null or empty record list switches loadLayout to EMPTY with the text
                        // set just before. The records field and the adapter keep the rows from
                        // the previous load.
                        if (recordBean.getRecord() != null && recordBean.getRecord().size() > 0) {
                            records = recordBean.getRecord();
                            adapter.setRecords(records);
                            loadLayout.a(LoadDataLayout.SUCCESS, recordRecycler);
                        } else {
                            loadLayout.a("暂无记录");
                            loadLayout.a(LoadDataLayout.EMPTY, recordRecycler);
                        }
                    } else if (recordBean.getRspCode() == 501 || recordBean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(recordBean.getRspMsg());
                    } else {
                        loadLayout.b(recordBean.getRspMsg());
                        loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads with the current filters when a RefreshAuditResultEvent carrying "refresh" arrives,
     * and ignores any other value. MAIN thread mode keeps the reload's view changes on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCheckEvent(RefreshAuditResultEvent eventBus) {
        if (eventBus.getValue().equals("refresh")) {
            loadRecords(auditState, date);
        }
    }

    /**
     * Each tab highlights its own label and underline, dims the other two, stores its state code
     * and reloads with the month left unchanged.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mNoPassLayout:
                noPassText.setTextColor(getResources().getColor(R.color.light_blue));
                noPassView.setVisibility(View.VISIBLE);
                waitText.setTextColor(getResources().getColor(R.color.black_3));
                waitView.setVisibility(View.INVISIBLE);
                passText.setTextColor(getResources().getColor(R.color.black_3));
                passView.setVisibility(View.INVISIBLE);
                auditState = "2";
                loadRecords(auditState, date);
                break;
            case R.id.mWaitLayout:
                noPassText.setTextColor(getResources().getColor(R.color.black_3));
                noPassView.setVisibility(View.INVISIBLE);
                waitText.setTextColor(getResources().getColor(R.color.light_blue));
                waitView.setVisibility(View.VISIBLE);
                passText.setTextColor(getResources().getColor(R.color.black_3));
                passView.setVisibility(View.INVISIBLE);
                auditState = "0";
                loadRecords(auditState, date);
                break;
            case R.id.mPassLayout:
                noPassText.setTextColor(getResources().getColor(R.color.black_3));
                noPassView.setVisibility(View.INVISIBLE);
                waitText.setTextColor(getResources().getColor(R.color.black_3));
                waitView.setVisibility(View.INVISIBLE);
                passText.setTextColor(getResources().getColor(R.color.light_blue));
                passView.setVisibility(View.VISIBLE);
                auditState = "1";
                loadRecords(auditState, date);
                break;
            case R.id.mPopLayout:
                // Opens the month picker; the chosen yyyy-MM value comes back in the confirm
                // view's tag. Picking the current month shows the fixed this-month label instead
                // of the raw value, and the reload keeps the selected tab's state.
                SelectMonthDialog dialog = SelectMonthDialog.newInstance("选择时间", DataUtil.getCurrentDate("yyyy-MM"), 2);
                dialog.setOnConfirmListener(view -> {
                    dialog.dismiss();
                    date = (String) view.getTag();
                    if (DataUtil.getCurrentDate("yyyy-MM").equals(date)) {
                        dateView.setText("本月");
                    } else {
                        dateView.setText(date);
                    }
                    loadRecords(auditState, date);
                }).show((FragmentActivity) this);
                break;
            default:
                return;
        }
    }
}
