/*
 * Lets the user pick an executing hospital and a check type, then starts
 * SelectCheckProjectActivity for that type. On start it fires two requests in parallel: the
 * hospital list, and the check types for the default hosCode "10001". When the hospitals arrive,
 * it fills hospitalList and the parallel districtNames. It then shows the matching hospital, or
 * the first one if the default is absent, and reloads the check types if that changed hosCode.
 * Confirming another hospital in the picker updates hosCode and reloads the types, and the screen
 * closes itself when a CheckInfoFlowEvent with a non-null value is posted on EventBus.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.CheckProjectBean;
import com.jk51.clouddoc.bean.HospitalBean;
import com.jk51.clouddoc.event.CheckInfoFlowEvent;
import com.jk51.clouddoc.ui.adapter.CheckProjectAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCheckActivity extends SuperBaseActivity {

    private RelativeLayout jigouLayout, hosLayout;
    private TextView jigouName, hosName;
    private LoadDataLayout loadStatusLayout;
    private TextView projectName;
    private RecyclerView recycler;
    private CheckProjectAdapter adapter;

    private String patientFlow;
    private String reservCode;
    /**
     * patientFlow, reservCode and xbs come unchanged from the launching Intent and are only
     * forwarded to the next screen; none of this screen's own requests send them.
     */
    private String xbs;

    /**
     * hospitalList and districtNames are kept index-aligned: districtNames.get(i) is the name of
     * hospitalList.get(i), so one picker position can index both.
     */
    private List<HospitalBean.RecordBean> hospitalList = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private List<String> jigouNames = new ArrayList<>();
    /**
     * checkProjects is the list the adapter was built with, so it must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<CheckProjectBean.RecordBean> checkProjects = new ArrayList<>();

    private OptionsPickerView districtPicker, jigouPicker;
    /**
     * Holds the last position confirmed in the jigou picker; it stays 0 until a confirm happens.
     */
    private int jigouIndex;
    /**
     * Starts as "10001" so that check types can be requested before the hospital list arrives;
     * loadHospitals and the hospital picker may replace it.
     */
    private String hosCode = "10001";

    private Dialog loadingDialog;

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * Uses projectName, and through loadHospitals also loadingDialog, so it relies on initView
     * having already run. If loadHospitals later changes hosCode, a second loadCheckTypes call
     * replaces the first result.
     */
    @Override
    public void attachContext(Context context) {
        projectName.setText("检查项目");
        jigouNames.add("院内");
        jigouNames.add("院外");
        loadHospitals();
        loadCheckTypes(hosCode);
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("开检查(初始)");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(v -> finish());
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_inspect_layout;
    }

    @Override
    public void initData() {
        // Both layouts route to widgetClick below, which dispatches them by view id.
        jigouLayout.setOnClickListener(this);
        hosLayout.setOnClickListener(this);

        adapter.setOnItemClickListener((view, position) -> {
            // hosName is only filled after loadHospitals succeeds with at least one hospital, so a
            // blank name blocks opening a type before any hospital is known.
            if(TextUtils.isEmpty(hosName.getText().toString())) {
                showToast("请先选择执行医院");
                return;
            }
            // position indexes checkProjects directly, which holds because the adapter displays
            // that same list.
            CheckProjectBean.RecordBean item = checkProjects.get(position);
            Intent intent = new Intent(OpenCheckActivity.this, SelectCheckProjectActivity.class);
            // These extra keys, including the lowercase "reservcode", are the ones
            // OpenCheckMedicalHisActivity reads, so renaming one breaks the hand-off.
            intent.putExtra("checkTypeFlow", item.getCheckTypeFlow());
            intent.putExtra("checkTypeName", item.getCheckTypeName());
            intent.putExtra("patientFlow", patientFlow);
            intent.putExtra("reservcode", reservCode);
            intent.putExtra("xbs", xbs);
            startActivity(intent);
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

        // Registered here and unregistered in onDestroy, so that onCheckInfoFlowEvent can close
        // this screen once a later screen has saved.
        EventBus.getDefault().register(this);

        patientFlow = getIntent().getStringExtra("patientFlow");
        reservCode = getIntent().getStringExtra("reservcode");
        xbs = getIntent().getStringExtra("xbs");

        loadingDialog = AppUtils.getDialog(this, "加载中...");

        jigouLayout = (RelativeLayout) findView(R.id.mJigouLayout);
        jigouName = (TextView) findView(R.id.mJigouName);

        hosLayout = (RelativeLayout) findView(R.id.mHosLayout);
        hosName = (TextView) findView(R.id.mHosName);

        projectName = (TextView) findView(R.id.mProjectName);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);

        recycler = (RecyclerView) findView(R.id.mRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);

        // On first creation the adapter is wrapped around checkProjects; data that arrives later
        // only needs notifyDataSetChanged.
        if(adapter == null) {
            adapter = new CheckProjectAdapter(this, checkProjects);
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInfoFlowEvent(CheckInfoFlowEvent event) {
        // Any non-null value closes the screen; OpenCheckMedicalHisActivity posts "finish" after a
        // successful save.
        if(event.getValue() != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // status codes of the load layout: 10 loading, 11 success, 12 empty, 13 error
    private void loadCheckTypes(String hosCode) {

        loadStatusLayout.a(LoadDataLayout.LOADING, recycler);

        Map<String, String> vParams = new HashMap<>();
        // The request body is a JSON object holding only hosCode, for example {"hosCode":"10001"}
        // on the first load.
        vParams.put("hosCode", hosCode);
        String params = GsonUtils.toJson(vParams);

        OkGo.<String>post("http://203.0.113.1:9090/cloudDoctor/api/searchCheckTypeList")
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadStatusLayout.b(ErrorsUtils.errors(response.body()));
                        loadStatusLayout.a(LoadDataLayout.ERROR, recycler);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is shown only by loadHospitals, but both success callbacks
                        // dismiss it, so whichever of the two parallel requests succeeds first
                        // hides it.
                        loadingDialog.dismiss();

                        CheckProjectBean checkProjectBean = GsonUtils.fromJson(response.body(), CheckProjectBean.class);
                        // 100 is handled as success; 501 and 502 log the user out through
                        // DataUtil.loginOut and toast the server message; any other code puts the
                        // server message into the error state.
                        if(checkProjectBean.getRspCode() == 100) {
                            if(checkProjectBean.getRecord() != null && checkProjectBean.getRecord().size() > 0) {
                                // Replaced in place so that the adapter's list reference stays
                                // valid.
                                checkProjects.clear();
                                checkProjects.addAll(checkProjectBean.getRecord());

                                adapter.notifyDataSetChanged();

                                loadStatusLayout.a(LoadDataLayout.SUCCESS, recycler);
                            } else {
                                loadStatusLayout.a("对不起，暂无数据");
                                loadStatusLayout.a(LoadDataLayout.EMPTY, recycler);
                            }
                        } else if(checkProjectBean.getRspCode() == 501 || checkProjectBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(checkProjectBean.getRspMsg());
                        } else {
                            loadStatusLayout.b(checkProjectBean.getRspMsg());
                            loadStatusLayout.a(LoadDataLayout.ERROR, recycler);
                        }

                    }
                });

    }

    private void showJigouPicker() {

        // The select listener only records options1; the confirm button applies the text after
        // returnData() has pushed the current wheel position into this listener.
        jigouPicker = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            jigouIndex = options1;
        }).setLayoutRes(R.layout.dialog_select_jigou_layout, view -> {
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);

            btnConfirm.setOnClickListener(v -> {

                // returnData() must run before jigouIndex is read, otherwise the previously
                // confirmed index would be used.
                jigouPicker.returnData();
                jigouPicker.dismiss();
                // Only index 0 ("院内") is accepted; index 1 shows a toast and leaves jigouName
                // unchanged.
                if(jigouIndex == 0) {
                    jigouName.setText(jigouNames.get(jigouIndex));
                } else if(jigouIndex == 1) {
                    showToast("暂无院外项目！");
                }

            });

            btnCancel.setOnClickListener(v -> {
                jigouPicker.dismiss();
            });
        }).a(18).build();

        // The picker is rebuilt on every click, so it always shows the current jigouNames.
        jigouPicker.setPicker(jigouNames);
        jigouPicker.show();
    }

    private void showHospitalPicker() {

        districtPicker= new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            // Guards against a position beyond hospitalList, for example when the list is still
            // empty because the hospital request failed or has not returned.
            if (options1 >= hospitalList.size()) return;
            hosName.setText(districtNames.get(options1));
            // Reads the code from hospitalList at the same index as the name, which relies on the
            // two lists being aligned.
            hosCode = hospitalList.get(options1).getHoscode();
        }).setLayoutRes(R.layout.dialog_select_hos_district_layout, view -> {
            TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
            TextView btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);

            btnConfirm.setOnClickListener(v -> {

                districtPicker.returnData();
                districtPicker.dismiss();

                // Runs after returnData(), so hosCode already holds the newly picked hospital;
                // confirming without moving the wheel reloads the current selection.
                loadCheckTypes(hosCode);


            });

            btnCancel.setOnClickListener(v -> {
                districtPicker.dismiss();
            });
        }).a(18).build();

        districtPicker.setPicker(districtNames);
        districtPicker.show();
    }

    private void loadHospitals() {

        // Shown here and dismissed by this request's onError, or by whichever success callback
        // runs first.
        loadingDialog.show();

        HashMap<String,String> vParams = new HashMap<>();
        vParams.put("queryType", "jc");
        String params = GsonUtils.toJson(vParams);

        OkGo.<String>post("http://203.0.113.1:9090/cloudDoctor/api/searchHospitalList").upJson(params).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();

                HospitalBean hosBean = GsonUtils.fromJson(response.body(), HospitalBean.class);

                if(hosBean.getRspCode() == 100) {
                    // A null or empty record list changes nothing: hosName stays blank and item
                    // clicks keep showing the select-hospital toast.
                    if(hosBean.getRecord() != null && hosBean.getRecord().size() > 0) {

                        hospitalList.clear();
                        for(HospitalBean.RecordBean record : hosBean.getRecord()) {
                            // Example: hoscodes [10001, 10002, 20003] leave [10001, 20003], so
                            // 10002 can never be picked.
                            if(!record.getHoscode().equals("10002")) {   // hospital 10002 is left out
                                hospitalList.add(record);
                            }
                        }

                        // Rebuilt from the filtered list so that its indexes match hospitalList.
                        districtNames.clear();
                        for (HospitalBean.RecordBean hospital : hospitalList) {
                            districtNames.add(hospital.getHosname());
                        }

                        // Keeps the current hosCode if it is still in the list, else falls back to
                        // the first entry. Example: with the default 10001 absent and the list
                        // [20003, 30004], it selects 20003, sets hosCode to it and reloads check
                        // types. If 10001 is present, nothing is reloaded because the parallel
                        // first load already used it.
                        if(!hospitalList.isEmpty()) {
                            HospitalBean.RecordBean selected = hospitalList.get(0);
                            for (HospitalBean.RecordBean hospital : hospitalList) {
                                if(hosCode.equals(hospital.getHoscode())) {
                                    selected = hospital;
                                    break;
                                }
                            }
                            hosName.setText(selected.getHosname());
                            if(!hosCode.equals(selected.getHoscode())) {
                                hosCode = selected.getHoscode();
                                loadCheckTypes(hosCode);
                            }
                        }


                    }
                } else if(hosBean.getRspCode() == 501 || hosBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(hosBean.getRspMsg());
                } else {
                    showToast(hosBean.getRspMsg());
                }

            }
        });

    }

    @Override
    public void widgetClick(View view) {
        // Routes the two layout clicks registered in initData; other ids are ignored.
        switch (view.getId()) {
            case R.id.mJigouLayout:
                showJigouPicker();
                break;
            case R.id.mHosLayout:
                showHospitalPicker();
                break;
        }
    }
}
