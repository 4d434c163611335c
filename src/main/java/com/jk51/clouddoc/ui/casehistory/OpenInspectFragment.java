/*
 * Lists the assay type entries of the current patient case, lets the doctor open
 * OpenInspectActivity to add one, and deletes an entry when its row is clicked. Patient and case
 * data first come from the host activity's argument bundle in onAttach. A later PatientCaseHolder
 * event can replace them. Both paths fill assayTypes, which refreshAssayList copies into
 * assayTypeList, the list the adapter shows. A successful delete removes the row and posts a
 * RecipeQueryEvent. The fragment stays registered on EventBus from initData until onDestroyView.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.event.PatientCaseHolder;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.ui.activity.OpenInspectActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.ui.adapter.AssayTypeAdapter;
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

public class OpenInspectFragment extends BaseFragment implements View.OnClickListener {

    private TextView addButton;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recyclerView;
    private String reservCode;
    private AssayTypeAdapter adapter;
    private String patientFlow;
    /**
     * Source list taken from dataBean; assayTypeList is a separate ArrayList bound to the adapter,
     * so removing rows from it leaves this list unchanged.
     */
    private List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypes;
    /**
     * A non-empty value hides the add button, both in initData and after a case event.
     */
    private String recipeMainFlow;
    private List<QueryPatientCaseBean.DataBean.AssayTypesBean> assayTypeList = new ArrayList<>();
    /**
     * Reused buffer holding the info flows of the clicked row; it is cleared on every click before
     * being refilled.
     */
    private List<String> assayInfoFlows = new ArrayList<>();
    private QueryPatientCaseBean.DataBean dataBean;
    private Dialog loadingDialog;
    private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void initWithActivity(Activity act) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_inspect_layout;
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroyView, so PatientCaseHolder events only arrive
        // while the view exists.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(activity,"加载中...");
        addButton = (TextView) findView(R.id.mAdd);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        if (!TextUtils.isEmpty(recipeMainFlow)) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        // Creates the adapter on first call, which initListeners needs because it dereferences
        // adapter.
        refreshAssayList();
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.activity = context;
        // The host must be an OpenRecordsActivity or this cast throws ClassCastException. With a
        // null bundle every field stays null, the list shows empty and the add button only toasts.
        Bundle argsBundle = ((OpenRecordsActivity) activity).getArgsBundle();
        if (argsBundle != null) {
            reservCode = argsBundle.getString("reservcode");
            patientFlow = argsBundle.getString("patientFlow");
            recipeMainFlow = argsBundle.getString("recipeMainFlow");
            dataBean = (QueryPatientCaseBean.DataBean) argsBundle.getSerializable("databean");
            if (dataBean != null) {
                assayTypes = dataBean.getAssayTypes();
                patientCase = dataBean.getPatientCase();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initListeners() {
        addButton.setOnClickListener(this);
        // A click on any row starts a delete straight away; nothing in this handler asks for
        // confirmation.
        adapter.setOnItemClickListener((view, position) -> {
            QueryPatientCaseBean.DataBean.AssayTypesBean assayTypesBean = assayTypeList.get(position);
            assayInfoFlows.clear();
            // A row with null or no assay infos still triggers the request, with an empty flow
            // list.
            if (assayTypesBean != null && assayTypesBean.getAssayInfos() != null && assayTypesBean.getAssayInfos().size() > 0) {
                for (int i = 0; i < assayTypesBean.getAssayInfos().size(); i++) {
                    QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean assayInfosBean = assayTypesBean.getAssayInfos().get(i);
                    assayInfoFlows.add(assayInfosBean.getAssayInfoFlow());
                }
            }
            deleteAssayInfo(position, assayInfoFlows);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mAdd:
                // Adding needs an existing patient case; patientFlow and reservCode are passed on
                // as extras.
                if (dataBean != null && dataBean.getPatientCase() != null) {
                    Intent intent = new Intent(activity, OpenInspectActivity.class);
                    intent.putExtra("patientFlow", patientFlow);
                    intent.putExtra("reservcode",reservCode);
                    startActivity(intent);
                } else {
                    showToast("您还未开处病历，请先开处电子病历");
                }
                break;
        }
    }

    /**
     * Sends a JSON body with assayInfoFlowList and userFlow, where userFlow comes from preferences
     * and defaults to an empty string. The loading dialog is dismissed on both error and success.
     */
    private void deleteAssayInfo(final int position, List<String> assayFlow) {
        loadingDialog.show();
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, Object> map = new HashMap<>();
        map.put("assayInfoFlowList", assayFlow);
        map.put("userFlow", userFlow);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.1:9090/cloudDoctor/api/deleteAssayInfo")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The toast text is built from the error response body by ErrorsUtils.
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        // A code of 100 removes the row at the captured position, refreshes the
                        // adapter and notifies subscribers. A code of 501 or 502 logs out before
                        // showing the server message. Any other code only shows the message.
                        if (bean.getRspCode() == 100) {
                            assayTypeList.remove(assayTypeList.get(position));
                            adapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new RecipeQueryEvent("jy","isRefresh"));
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
    }

    private void refreshAssayList() {
        // Clearing before copying keeps repeated calls, such as one per case event, from
        // duplicating rows.
        assayTypeList.clear();
        if (assayTypes != null) {
            assayTypeList.addAll(assayTypes);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built once around assayTypeList itself, so later calls only need
        // notifyDataSetChanged after the list is refilled.
        if (adapter == null) {
            adapter = new AssayTypeAdapter(activity, assayTypeList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 12: 空数据状态, 11: 正常显示列表
        if (assayTypeList.size() == 0) {
            loadStatusLayout.a("还没有检验申请哦");
            loadStatusLayout.a(LoadDataLayout.EMPTY, recyclerView);
        } else {
            loadStatusLayout.a(LoadDataLayout.SUCCESS, recyclerView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPatient(PatientCaseHolder holder) {
        // An event without a case is ignored entirely. Otherwise the case replaces dataBean,
        // assayTypes and patientFlow, while reservCode keeps its value from onAttach.
        if (holder.getPatientCase() != null) {
            dataBean = holder.getPatientCase();
            if (dataBean != null) {
                assayTypes = dataBean.getAssayTypes();
                patientCase = dataBean.getPatientCase();
                if (patientCase != null) {
                    patientFlow = patientCase.getPatientFlow();
                }
            }
            // recipeMainFlow is not changed by the event, so this gives the same visibility as
            // initData did.
            if (!TextUtils.isEmpty(recipeMainFlow)) {
                addButton.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.VISIBLE);
            }

            refreshAssayList();
        }
    }


}
