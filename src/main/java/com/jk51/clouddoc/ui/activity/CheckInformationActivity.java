/*
 * Shows one patient's details and case records for the reservation code passed in the launching
 * intent. initView binds the views, reads "reservcode" and creates the loading dialog.
 * attachContext then fires two independent POST requests: one fills the header fields and one
 * fills the records list. The info request also stores patientFlow, docId and patientData, which
 * widgetClick later forwards to HistoryInfoActivity or OpenCaseRecordActivity, so those buttons
 * only pass useful values after that response has arrived. Both responses handle codes the same
 * way: 100 renders, 501 or 502 calls DataUtil.loginOut, and anything else is reported.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.GetPatientInfoBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.RestructPatientCaseBean;
import com.jk51.clouddoc.ui.adapter.PatientCaseAdapter;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckInformationActivity extends SuperBaseActivity {

    private TextView nameView, sexView, ageView, addressView, departmentView, lastVisitView;
    private TextView elecRecordButton, addButton, hisRecordButton;
    private LinearLayout noDataLayout, hasDataLayout;

    private LoadDataLayout loadLayout;
    private RecyclerView recordRecycler;
    private PatientCaseAdapter adapter;
    /**
     * reservCode comes from the intent in initView. patientFlow and docId stay null until the
     * patient-info response sets them from its patient and reservation parts.
     */
    private String reservCode, patientFlow, docId;
    /**
     * The whole data part of the info response. It is non-null only after a code-100 info response
     * with data, and widgetClick uses it as the gate for opening history.
     */
    private GetPatientInfoBean.DataBean patientData;
    private Dialog loadingDialog;

    /**
     * Backing list shared with PatientCaseAdapter by reference. loadPatientCases clears and
     * refills this same instance so the adapter sees new rows after notifyDataSetChanged, so the
     * field is never reassigned.
     */
    private List<RestructPatientCaseBean> records = new ArrayList<>();

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * Both loads run at once with no ordering between their callbacks. They rely on initView
     * having already set reservCode, loadingDialog and every view the callbacks touch.
     */
    @Override
    public void attachContext(Context context) {
        loadPatientInfo();
        loadPatientCases();
    }

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("查看信息");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String error) {
        loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
        loadLayout.b(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_information_layout;
    }

    @Override
    public void initData() {
        elecRecordButton.setOnClickListener(this);
        hisRecordButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        loadLayout.a(LoadDataLayout.LOADING, recordRecycler);
    }

    @Override
    public void hideLoading() {
        // Re-applies the current status; any status other than SUCCESS, EMPTY or ERROR falls back to LOADING
        switch (loadLayout.getStatus()) {
            case LoadDataLayout.SUCCESS:
                loadLayout.a(LoadDataLayout.SUCCESS, recordRecycler);
                break;
            case LoadDataLayout.EMPTY:
                loadLayout.a(LoadDataLayout.EMPTY, recordRecycler);
                break;
            case LoadDataLayout.ERROR:
                loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
                break;
            default:
                loadLayout.a(LoadDataLayout.LOADING, recordRecycler);
                break;
        }
    }

    /**
     * Sets the text on loadLayout first, then passes EMPTY with the recycler, the same order the
     * prescription list uses for its empty case.
     */
    @Override
    public void showEmpty() {
        loadLayout.a("暂无数据");
        loadLayout.a(LoadDataLayout.EMPTY, recordRecycler);
    }

    /**
     * Binds everything the response callbacks later write to. The adapter is created once around
     * the records list; on a repeat call it is only notified, keeping the same list binding.
     */
    @Override
    public void initView(View view) {
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        // A missing extra leaves reservCode null. It is still put into both request bodies, and
        // widgetClick then refuses history navigation.
        reservCode = getIntent().getStringExtra("reservcode");
        nameView = (TextView) findView(R.id.mName);
        sexView = (TextView) findView(R.id.mSex);
        ageView = (TextView) findView(R.id.mAge);
        addressView = (TextView) findView(R.id.mAddress);
        departmentView = (TextView) findView(R.id.mDepName);
        lastVisitView = (TextView) findView(R.id.mLastVisitTime);

        elecRecordButton = (TextView) findView(R.id.mCheckElecRecord);
        hisRecordButton = (TextView) findView(R.id.mCheckHisRecord);

        noDataLayout = (LinearLayout) findView(R.id.mNoLayout);
        hasDataLayout = (LinearLayout) findView(R.id.mHasLayout);

        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        recordRecycler = (RecyclerView) findView(R.id.mRecycler);
        addButton = (TextView) findView(R.id.mAdd);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recordRecycler.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new PatientCaseAdapter(CheckInformationActivity.this, records);
            recordRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the blocking dialog, posts {"reservcode": reservCode} as JSON and fills the header
     * views from the response. Both callbacks dismiss the dialog first, so it never stays open
     * after a reply or an error.
     */
    private void loadPatientInfo() {
        loadingDialog.show();

        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("reservcode", reservCode);
        String infoParams = GsonUtils.toJson(infoMap);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getPatientInfo").upJson(infoParams).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                // The error body is turned into a message by ErrorsUtils.errors and shown as a
                // toast; the header views keep whatever the layout gave them.
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                // The code check runs directly on the parsed bean, so this path expects the body
                // to deserialize into a non-null GetPatientInfoBean.
                GetPatientInfoBean infoBean = GsonUtils.fromJson(response.body(), GetPatientInfoBean.class);
                // Only code 100 fills the views; with code 100 but a null data part, every header
                // field is left untouched.
                if (infoBean.getRspCode() == 100) {
                    if (infoBean.getData() != null) {
                        patientData = infoBean.getData();
                        if (patientData != null) {
                            GetPatientInfoBean.DataBean.PatientBean patientBean = patientData.getPatient();
                            GetPatientInfoBean.DataBean.ReservationBean reservationBean = patientData.getReservation();
                            GetPatientInfoBean.DataBean.DepartmentBean departmentBean = patientData.getDepartment();
                            GetPatientInfoBean.DataBean.LastTimeReservationBean lastTimeReservationBean = patientData.getLastTimeReservation();

                            if (patientBean != null) {
                                // patientFlow is captured here for the add-record intent. If the
                                // patient part is absent it stays null, and OpenCaseRecordActivity
                                // receives null.
                                patientFlow = patientBean.getPatientFlow();
                                nameView.setText(TextUtils.isEmpty(patientBean.getName()) ? "暂无" : patientBean.getName());
                                // Sex code "1" selects the first label and any other non-empty
                                // value selects the second, so "0" and "2" display the same. An
                                // empty or null sex shows the placeholder.
                                sexView.setText(TextUtils.isEmpty(patientBean.getSex()) ? "暂无" : patientBean.getSex().equals("1") ? "男" : "女");
                            }
                            if (reservationBean != null) {
                                // Age goes through String.valueOf, so it never falls back to the
                                // placeholder. A missing reservation part leaves both the age view
                                // and docId unset.
                                ageView.setText(String.valueOf(reservationBean.getAge()));
                                docId = reservationBean.getDocid();
                            }
                            // Only the text before the first space is shown: a value "day time"
                            // displays "day". A non-empty value with no space, or one starting
                            // with a space, leaves the view as laid out. A null part or empty date
                            // shows the placeholder.
                            if (lastTimeReservationBean != null
                                    && !TextUtils.isEmpty(lastTimeReservationBean.getVisitDate())) {
                                if (lastTimeReservationBean.getVisitDate().contains(" ")) {
                                    String[] visitDates = lastTimeReservationBean.getVisitDate().split(" ");
                                    if (visitDates != null
                                            && !TextUtils.isEmpty(visitDates[0])) {
                                        lastVisitView.setText(visitDates[0]);
                                    }
                                }
                            } else {
                                lastVisitView.setText("暂无");
                            }
                            if (departmentBean != null) {
                                departmentView.setText(TextUtils.isEmpty(departmentBean.getDepname()) ? "暂无" : departmentBean.getDepname());
                            }
                            // The address view always receives this fixed text, whatever the
                            // response contains.
                            addressView.setText("示例诊疗中心");
                        }
                    }
                } else if (infoBean.getRspCode() == 501 || infoBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(infoBean.getRspMsg());
                } else {
                    showToast(infoBean.getRspMsg());
                }
            }
        });
    }

    /**
     * Posts reservcode with queryType "1" and rebuilds the records list through
     * DataUtil.restructPatientCaseList. Unlike the info load it shows no dialog; results appear
     * through loadLayout and the has-data and no-data containers.
     */
    private void loadPatientCases() {
        Map<String, String> caseMap = new HashMap<>();
        caseMap.put("reservcode", reservCode);
        caseMap.put("queryType", "1");
        String caseParams = GsonUtils.toJson(caseMap);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/queryPatientCase").upJson(caseParams).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
                loadLayout.b(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                QueryPatientCaseBean recordBean = GsonUtils.fromJson(response.body(), QueryPatientCaseBean.class);
                if (recordBean.getRspCode() == 100) {
                    QueryPatientCaseBean.DataBean dataBean = recordBean.getData();
                    if (dataBean != null) {
                        // Clearing and then adding into the shared list keeps the adapter's
                        // reference valid. A repeat response replaces the rows instead of
                        // appending to them.
                        records.clear();
                        records.addAll(DataUtil.restructPatientCaseList(dataBean));
                        // Only a non-empty result moves loadLayout to SUCCESS. An empty list or a
                        // null data part just swaps the two containers, leaving loadLayout in
                        // whatever state it had.
                        if (records.size() > 0) {
                            hasDataLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            loadLayout.a(LoadDataLayout.SUCCESS, recordRecycler);
                        } else {
                            hasDataLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hasDataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else if (recordBean.getRspCode() == 501 || recordBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(recordBean.getRspMsg());
                } else {
                    // Other codes put the error state and server message on the records area,
                    // rather than a toast as the info load does.
                    loadLayout.a(LoadDataLayout.ERROR, recordRecycler);
                    loadLayout.b(recordBean.getRspMsg());
                }
            }
        });
    }

    /**
     * Both record buttons open HistoryInfoActivity with the reservation code and the full patient
     * data. They do nothing until reservCode is non-empty and the info response has set
     * patientData. The add button has no gate, so tapping it before the info load sends a null
     * patientFlow.
     */
    @Override
    public void widgetClick(View v) {
        // intent stays null only on the paths that return early, so startActivity is always handed
        // a built intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.mCheckElecRecord:
            case R.id.mCheckHisRecord:
                if (!TextUtils.isEmpty(reservCode) && patientData != null) {
                    intent = new Intent(this, HistoryInfoActivity.class);
                    intent.putExtra("reservcode", reservCode);
                    intent.putExtra("dataBean", patientData);
                }else{
                    return;
                }
                break;
            case R.id.mAdd:
                intent = new Intent(this, OpenCaseRecordActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("reservcode", reservCode);
                intent.putExtra("patientFlow", patientFlow);
                break;
            default:
                return;
        }
        startActivity(intent);


    }
}
