/*
 * Lets the user pick an institution scope and an executing hospital, then lists that hospital's
 * assay types and opens SelectInspectProjectActivity for a tapped type. attachContext starts two
 * requests at once: the hospital list and the assay types for the default hosCode. When the
 * hospital list arrives, hosCode may be replaced by a listed hospital's code, and the types are
 * then reloaded. Confirming the hospital picker also updates hosCode and reloads. patientFlow and
 * reservcode come from the launching intent and are passed on unchanged. The screen stays
 * registered on EventBus from initView to onDestroy and closes itself when an AssayInfoFlowEvent
 * with value "finish" arrives.
 */
package com.jk51.clouddoc.ui.activity;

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
import com.jk51.clouddoc.bean.HospitalBean;
import com.jk51.clouddoc.bean.InspectProjectBean;
import com.jk51.clouddoc.event.AssayInfoFlowEvent;
import com.jk51.clouddoc.ui.adapter.InspectProjectAdapter;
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

/**
 * 开检验Activity
 */

public class OpenInspectActivity extends SuperBaseActivity {
    private RelativeLayout jigouLayout;
    private TextView jigouNameView;
    private RelativeLayout hosLayout;
    private TextView hosNameView;
    private TextView projectNameView;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recycler;

    private InspectProjectAdapter adapter;
    /**
     * The adapter holds this same list instance, so loads refill it in place and call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<InspectProjectBean.RecordBean> projects = new ArrayList<>();
    private OptionsPickerView jigouPicker;
    /**
     * Written by the institution picker's select callback and read afterwards in the confirm
     * handler.
     */
    private int selectedJigouIndex;
    /**
     * Filled in attachContext with index 0 and index 1 in a fixed order, which the confirm branch
     * in showJigouPicker depends on.
     */
    private List<String> jigouOptions = new ArrayList<>();
    /**
     * Parallel to hosNames: the picker displays hosNames and maps the chosen index back to the
     * entry at the same position here to get its hoscode.
     */
    private List<HospitalBean.RecordBean> hospitals = new ArrayList<>();
    private List<String> hosNames = new ArrayList<>();
    private OptionsPickerView hosPicker;

    /**
     * Used for the first assay-type load before the hospital list has arrived. It is later
     * overwritten by the hospital list response or by the hospital picker.
     */
    private String hosCode = "10001";
    private String patientFlow;
    private String reservcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_inspect_layout;
    }

    @Override
    public void initView(View view) {
        // Registration is paired with the unregister in onDestroy. It lets the "finish" event
        // posted after a successful save close this screen.
        EventBus.getDefault().register(this);
        patientFlow = getIntent().getStringExtra("patientFlow");
        reservcode = getIntent().getStringExtra("reservcode");
        jigouLayout = (RelativeLayout) findView(R.id.mJigouLayout);
        jigouNameView = (TextView) findView(R.id.mJigouName);
        hosLayout = (RelativeLayout) findView(R.id.mHosLayout);
        hosNameView = (TextView) findView(R.id.mHosName);
        projectNameView = (TextView) findView(R.id.mProjectName);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recycler = (RecyclerView) findView(R.id.mRecycler);
        RecyclerView.LayoutManager manager;
        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The adapter is created once over the shared projects list; later data changes only
        // notify it.
        if (adapter == null) {
            adapter = new InspectProjectAdapter(this, projects);
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("开检验(初始)");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick(v -> finish());
    }

    @Override
    public void initData() {
        // Both rows use the activity as their click listener, and widgetClick switches on these
        // same ids.
        jigouLayout.setOnClickListener(this);
        hosLayout.setOnClickListener(this);
        adapter.setOnItemClickListener((v, position) -> {
            // The hospital name is only filled by the hospital list response or the hospital
            // picker. A tap before either has set it shows this toast and does not navigate.
            if (TextUtils.isEmpty(hosNameView.getText().toString())) {
                showToast("请先选择执行医院");
                return;
            }
            // The position indexes projects, the same list the adapter renders.
            InspectProjectBean.RecordBean bean = projects.get(position);
            Intent intent = new Intent(OpenInspectActivity.this, SelectInspectProjectActivity.class);
            intent.putExtra("assayTypeFlow", bean.getAssayTypeFlow());
            intent.putExtra("assayTypeName", bean.getAssayTypeName());
            intent.putExtra("patientFlow", patientFlow);
            intent.putExtra("reservcode", reservcode);
            startActivity(intent);
        });
    }

    @Override
    public void attachContext(Context context) {
        projectNameView.setText("检验项目");
        // The order matters: "院内" must sit at index 0 and "院外" at index 1 to match the checks in
        // showJigouPicker.
        jigouOptions.add("院内");
        jigouOptions.add("院外");
        // Both requests run concurrently. If the hospital response changes hosCode, it issues a
        // second loadAssayTypes whose result replaces this one.
        loadHospitals();
        loadAssayTypes(hosCode);
    }

    @Override
    public void readArguments(Bundle bundle) {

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
    public void showError(String msgError) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mJigouLayout:
                showJigouPicker();
                break;
            case R.id.mHosLayout:
                showHosPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 选择医院/区域弹框内容选择器
     */
    private void showHosPicker() {
        // A new picker is built on every open, so it always shows the current hosNames.
        hosPicker = new OptionsPickerView.Builder(OpenInspectActivity.this, (options1, option2, options3, v) -> {
            // Guards an index past the end of hospitals, for example when the hospital list never
            // loaded and the picker is empty.
            if (options1 >= hospitals.size()) return;
            hosNameView.setText(hosNames.get(options1));
            hosCode = hospitals.get(options1).getHoscode();
        }).setLayoutRes(R.layout.dialog_select_hos_district_layout, v -> {
            TextView cancelView = (TextView) v.findViewById(R.id.btn_cancel);
            TextView confirmView = (TextView) v.findViewById(R.id.btn_confirm);
            confirmView.setOnClickListener(v1 -> {
                // returnData reports the current wheel position to the select callback above, so
                // hosCode is updated before loadAssayTypes reads it on the next lines.
                hosPicker.returnData();
                hosPicker.dismiss();
                // The types are reloaded on every confirm, even when the same hospital is picked
                // again.
                loadAssayTypes(hosCode);
            });
            cancelView.setOnClickListener(v2 -> hosPicker.dismiss());
        }).a(18).build();
        hosPicker.setPicker(hosNames);
        hosPicker.show();
    }

    /**
     * 选择机构弹框内容选择器
     */
    private void showJigouPicker() {
        // Selecting only records the index; nothing is shown until the user confirms.
        jigouPicker = new OptionsPickerView.Builder(OpenInspectActivity.this, (options1, option2, options3, v) ->
                selectedJigouIndex = options1).setLayoutRes(R.layout.dialog_select_jigou_layout, v -> {
            TextView cancelView = (TextView) v.findViewById(R.id.btn_cancel);
            TextView confirmView = (TextView) v.findViewById(R.id.btn_confirm);
            confirmView.setOnClickListener(v1 -> {
                jigouPicker.returnData();
                jigouPicker.dismiss();
                // Only index 0 puts its name in jigouNameView. Index 1 just shows a toast and
                // leaves the text and the hospital and project lists unchanged.
                if (selectedJigouIndex == 0) {
                    jigouNameView.setText(jigouOptions.get(selectedJigouIndex));
                } else if (selectedJigouIndex == 1) {
                    showToast("暂无院外项目！");
                }
            });
            cancelView.setOnClickListener(v2 -> jigouPicker.dismiss());
        }).a(18).build();
        jigouPicker.setPicker(jigouOptions);
        jigouPicker.show();
    }

    /**
     * 医院列表
     */
    private void loadHospitals() {
        Map<String, String> map = new HashMap<>();
        // The request body is the JSON object {"queryType":"jy"}.
        map.put("queryType", "jy");
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchHospitalList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        HospitalBean bean = GsonUtils.fromJson(response.body(), HospitalBean.class);
                        // Only rspCode 100 updates the lists. A null or empty record changes
                        // nothing, so the hospital name stays as it was.
                        if (bean.getRspCode() == 100) {
                            if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                hospitals.clear();
                                for (HospitalBean.RecordBean recordBean : bean.getRecord()) {
                                    // Entries whose hoscode is "10002" are dropped, so neither the
                                    // picker nor the default selection can choose them.
                                    if (!recordBean.getHoscode().equals("10002")) {
                                        hospitals.add(recordBean);
                                    }
                                }
                                // hosNames is rebuilt from the filtered hospitals so the two lists
                                // keep matching indexes.
                                hosNames.clear();
                                for (HospitalBean.RecordBean bean1 : hospitals) {
                                    hosNames.add(bean1.getHosname());
                                }
                                // The current hosCode is kept if it is still listed; otherwise the
                                // first hospital is used. Example: if "10001" is in the list, its
                                // name is shown and there is no reload. If it is missing, the
                                // first entry's code replaces hosCode and the assay types are
                                // fetched again for it.
                                if (!hospitals.isEmpty()) {
                                    HospitalBean.RecordBean selected = hospitals.get(0);
                                    for (HospitalBean.RecordBean hospital : hospitals) {
                                        if (hosCode.equals(hospital.getHoscode())) {
                                            selected = hospital;
                                            break;
                                        }
                                    }
                                    hosNameView.setText(selected.getHosname());
                                    if (!hosCode.equals(selected.getHoscode())) {
                                        hosCode = selected.getHoscode();
                                        loadAssayTypes(hosCode);
                                    }
                                }
                            }
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            // rspCode 501 or 502 calls DataUtil.loginOut on the application
                            // instance and then shows the server message.
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }

                    }
                });
    }

    /**
     * 检验项目列表
     */
    private void loadAssayTypes(String hosCode) {
        // The loading state is shown before the request, so repeated calls from the picker or the
        // hospital response each show it again.
        loadStatusLayout.a(LoadDataLayout.LOADING, recycler);
        Map<String, String> map = new HashMap<>();
        map.put("hosCode", hosCode);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchAssayTypeList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadStatusLayout.b(ErrorsUtils.errors(response.body()));
                        loadStatusLayout.a(LoadDataLayout.ERROR, recycler);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        InspectProjectBean bean = GsonUtils.fromJson(response.body(), InspectProjectBean.class);
                        if (bean.getRspCode() == 100) {
                            // A null or empty record leads to the empty state with a fixed message
                            // instead of touching the adapter.
                            if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                // Clearing and then adding keeps the list instance the adapter was
                                // built with.
                                projects.clear();
                                projects.addAll(bean.getRecord());
                                adapter.notifyDataSetChanged();
                                loadStatusLayout.a(LoadDataLayout.SUCCESS, recycler);
                            } else {
                                loadStatusLayout.a("对不起，暂无数据");
                                loadStatusLayout.a(LoadDataLayout.EMPTY, recycler);
                            }

                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            // Any other rspCode shows the server message in the error state.
                            loadStatusLayout.b(bean.getRspMsg());
                            loadStatusLayout.a(LoadDataLayout.ERROR, recycler);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssayInfoFlowEvent(AssayInfoFlowEvent event) {
        // Only the value "finish" closes the screen; OpenInspectMedicalHisActivity posts it after
        // a successful save.
        if (event.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in initView so the bus no longer delivers
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
