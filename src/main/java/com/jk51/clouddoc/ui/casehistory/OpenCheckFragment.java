/*
 * Lists the check requests of the current visit, grouped by check type, and lets the doctor add
 * requests or delete a whole type. onAttach takes the identifiers and DataBean from the host's
 * argument bundle. initData binds the views, shows or hides the add button according to
 * recipeMainFlow, and builds the list through updateCheckList. That adapter has to exist before
 * initListeners installs its delete listener. A delete sends every check-info flow of the chosen
 * type to the server, and on success removes the row and posts a RecipeQueryEvent;
 * PatientCaseHolder events replace the data and rebuild the list.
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
import com.jk51.clouddoc.event.PatientCaseHolder;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.ui.adapter.CheckTypeAdapter;
import com.jk51.clouddoc.ui.activity.OpenCheckActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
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

public class OpenCheckFragment extends BaseFragment implements View.OnClickListener {

    private TextView addButton;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recyclerView;

    private String reservCode;
    private String patientFlow;
    private String recipeMainFlow;
    private Dialog loadingDialog;
    private CheckTypeAdapter checkAdapter;
    /**
     * Backing list of the adapter, always rebuilt as a copy of checkTypes, which itself may be
     * null.
     */
    private List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkList = new ArrayList<>();
    private List<QueryPatientCaseBean.DataBean.CheckTypesBean> checkTypes;
    /**
     * Shared scratch buffer, cleared at the start of every delete and then filled with the flows
     * of one check type.
     */
    private List<String> checkInfoFlows = new ArrayList<>();
    private QueryPatientCaseBean.DataBean dataBean;
    private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_check_layout;
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Shown while a delete request runs and dismissed on both success and error.
        loadingDialog = AppUtils.getDialog(activity, "加载中...");
        addButton = (TextView) findView(R.id.mAdd);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        // A non-empty recipeMainFlow hides the add button; null or "" shows it.
        if (!TextUtils.isEmpty(recipeMainFlow)){
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        // Creates checkAdapter, so this must run before initListeners, which calls
        // setDeleteListener on it.
        updateCheckList();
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
        addButton.setOnClickListener(this);
        // Example: a type with two check infos yields two flow strings sent in one request; a type
        // with no infos sends an empty list.
        checkAdapter.setDeleteListener((v, position) -> {
            QueryPatientCaseBean.DataBean.CheckTypesBean bean = checkList.get(position);
            checkInfoFlows.clear();
            if (bean != null && bean.getCheckInfos() != null && bean.getCheckInfos().size() > 0) {
                for (int i = 0; i < bean.getCheckInfos().size(); i++) {
                    QueryPatientCaseBean.DataBean.CheckTypesBean.CheckInfosBean canInfo = bean.getCheckInfos().get(i);
                    checkInfoFlows.add(canInfo.getCheckInfoFlow());
                }
            }
            deleteCheckInfo(position, checkInfoFlows);
        });
    }

    @Override
    protected void initWithActivity(Activity activity) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Same precondition as the other tabs: the host must be OpenRecordsActivity, and a null
        // bundle leaves every field null.
        Bundle args = ((OpenRecordsActivity) activity).getArgsBundle();
        if (args != null) {
            reservCode = args.getString("reservcode");
            patientFlow = args.getString("patientFlow");
            recipeMainFlow = args.getString("recipeMainFlow");
            dataBean = (QueryPatientCaseBean.DataBean) args.getSerializable("databean");
            if (dataBean != null) {
                checkTypes = dataBean.getCheckTypes();
                patientCase = dataBean.getPatientCase();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mAdd:
                // Adding needs an existing case record; without one a toast asks the doctor to
                // open the record first. The intent carries the case's getXbs value alongside the
                // identifiers.
                if (dataBean != null && dataBean.getPatientCase() != null) {
                    Intent intent = new Intent(activity, OpenCheckActivity.class);
                    intent.putExtra("patientFlow", patientFlow);
                    intent.putExtra("reservcode", reservCode);
                    intent.putExtra("xbs",dataBean.getPatientCase().getXbs());
                    startActivity(intent);
                } else {
                    showToast("您还未开处病历，请先开处电子病历");
                }
                break;
        }
    }

    // Load status 11 shows the given content view, 12 shows the empty view
    private void updateCheckList() {
        // Clear then copy, so a null checkTypes gives an empty list rather than stale rows.
        checkList.clear();
        if (checkTypes != null) {
            checkList.addAll(checkTypes);
        }
        // A new LinearLayoutManager is set on every refresh, not just the first.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        // The adapter is created once around checkList and kept; later refreshes only notify it,
        // which works because checkList is refilled in place.
        if (checkAdapter == null) {
            checkAdapter = new CheckTypeAdapter(activity, checkList);
            recyclerView.setAdapter(checkAdapter);
        } else {
            checkAdapter.notifyDataSetChanged();
        }
        // With zero rows the empty message is set; otherwise the success state is applied to the
        // RecyclerView.
        if (checkList.size() == 0) {
            loadStatusLayout.a("还没有检查申请哦");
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
        if (holder.getPatientCase() != null) {
            dataBean = holder.getPatientCase();
            if (dataBean != null) {
                if (dataBean.getPatientCase() != null) {
                    // Unlike the case tab, this also takes patientFlow from the new case, so a
                    // later add intent carries the updated flow.
                    patientFlow = dataBean.getPatientCase().getPatientFlow();
                }
                checkTypes = dataBean.getCheckTypes();
                patientCase = dataBean.getPatientCase();
            }
            if (!TextUtils.isEmpty(recipeMainFlow)){
                addButton.setVisibility(View.GONE);
            } else {
                addButton.setVisibility(View.VISIBLE);
            }
            updateCheckList();
        }
    }

    private void deleteCheckInfo(int i, List<String> flowList) {
        loadingDialog.show();
        // Reads the stored user flow, with "" when nothing has been saved.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, Object> params = new HashMap<>();
        params.put("checkInfoFlowList", flowList);
        params.put("userFlow", userFlow);
        // The body has the form {"checkInfoFlowList":[...],"userFlow":"..."}, with the list
        // serialized as a JSON array.
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/deleteCheckInfo")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so it closes whatever rspCode
                        // comes back.
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        // Only rspCode 100 changes the local list.
                        if (bean.getRspCode() == 100) {
                            // Removes by object: checkList.get(i) is looked up first and then the
                            // first equal element is removed, with i being the adapter position
                            // captured when delete was tapped.
                            checkList.remove(checkList.get(i));
                            checkAdapter.notifyDataSetChanged();
                            // Tells other subscribers to refresh, with the values "jc" and
                            // "isRefresh".
                            RecipeQueryEvent holderP = new RecipeQueryEvent("jc","isRefresh");
                            EventBus.getDefault().post(holderP);
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Any transport or HTTP error shows the text that ErrorsUtils.errors
                        // derives from the response body.
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }
}
