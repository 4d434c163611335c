/*
 * Shows the check projects passed in through the Intent for editing, and when the finish button is
 * pressed it validates each one and saves them all in one request. The "list" extra is copied into
 * projectList, which the adapter displays together with xbs. saveProjects stops at the first item
 * that lacks a medical history or bodily sign. Otherwise it posts every item along with the user,
 * patient and reservation identifiers. On success it posts a CheckInfoFlowEvent, which closes
 * OpenCheckActivity, and a RecipeQueryEvent, then finishes itself.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.CheckInfoFlowEvent;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.CheckUploadBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SelectCheckProjectBean;
import com.jk51.clouddoc.ui.adapter.CheckProjectEditAdapter;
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

public class OpenCheckMedicalHisActivity extends SuperBaseActivity {

    private TextView finishButton;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recycler;
    /**
     * receivedList is only the raw Intent value; projectList is what the adapter and saveProjects
     * work on.
     */
    private List<SelectCheckProjectBean.RecordBean> receivedList;
    private List<SelectCheckProjectBean.RecordBean> projectList = new ArrayList<>();
    private CheckProjectEditAdapter adapter;

    private String patientFlow;
    private String reservCode;
    private String xbs;

    private Dialog loadingDialog;

    /**
     * Read from preferences under "UserFlow", defaulting to "" when absent, and sent as-is in the
     * save request.
     */
    private String userFlow;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("检查项目");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_medical_history_layout;
    }

    @Override
    public void initData() {

        finishButton.setOnClickListener(this);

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

        loadingDialog = AppUtils.getDialog(this, "加载中...");

        userFlow = (String) PreferenceUtil.get("UserFlow","");

        // The "list" extra is cast to a List of SelectCheckProjectBean.RecordBean; if it is null
        // or empty, projectList stays empty.
        receivedList = (List<SelectCheckProjectBean.RecordBean>) getIntent().getSerializableExtra("list");
        patientFlow = getIntent().getStringExtra("patientFlow");
        reservCode = getIntent().getStringExtra("reservcode");
        xbs = getIntent().getStringExtra("xbs");

        finishButton = (TextView) findView(R.id.mFinish);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recycler = (RecyclerView) findView(R.id.mRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        if(receivedList != null && receivedList.size() > 0) {
            projectList.clear();
            projectList.addAll(receivedList);
        }

        if(adapter == null) {
            // The adapter receives projectList itself, so saveProjects reads the same RecordBean
            // objects the adapter shows.
            adapter = new CheckProjectEditAdapter(this, projectList, xbs);
            recycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    // 保存
    private void saveProjects() {

        Map<String, Object> vParams = new HashMap<>();
        List<CheckUploadBean> checkProjectList = new ArrayList<>();

        // Validation and conversion happen in one pass, and the first item with a missing value
        // aborts the whole save before any dialog or request. Example: with two items where the
        // second has a history but no bodily sign, one CheckUploadBean is built, then "请填写体征" is
        // shown and nothing is sent. An empty projectList skips the loop and sends an empty
        // checkProjectList.
        for (int i = 0; i < projectList.size(); i++) {
            SelectCheckProjectBean.RecordBean model = projectList.get(i);

            if(TextUtils.isEmpty(model.getMedicalHistory())) {
                showToast("请填写病史");
                return;
            }

            if(TextUtils.isEmpty(model.getBodilySign())) {
                showToast("请填写体征");
                return;
            }

            CheckUploadBean checkUploadBean = new CheckUploadBean();

            checkUploadBean.setMedicalHistory(model.getMedicalHistory());
            checkUploadBean.setBodilySign(model.getBodilySign());
            // The item's projectFlow is sent under the key checkProFlow.
            checkUploadBean.setCheckProFlow(model.getProjectFlow());
            checkUploadBean.setCheckTarget(model.getCheckTarget());
            checkUploadBean.setDescription(model.getDescription());

            checkProjectList.add(checkUploadBean);
        }

        // Shown only after every item has passed validation; both callbacks dismiss it.
        loadingDialog.show();
        vParams.put("checkProjectList", checkProjectList);
        vParams.put("userFlow", userFlow);
        vParams.put("patientFlow", patientFlow);
        vParams.put("reservcode", reservCode);
        // These keys, including the lowercase "reservcode", form one JSON object with
        // checkProjectList as a nested array.
        vParams.put("dataSource", "android");

        String realParams = GsonUtils.toJson(vParams);

        OkGo.<String>post("http://203.0.113.1:9090/cloudDoctor/api/saveCheckProject").upJson(realParams).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                showToast(ErrorsUtils.errors(response.body()));
            }

            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();

                ResultBean resultBean = GsonUtils.fromJson(response.body(), ResultBean.class);
                // 100 is success; 501 and 502 log out through DataUtil.loginOut; any other code
                // only toasts rspMsg and keeps the screen open for another attempt.
                if(resultBean.getRspCode() == 100) {

                    showToast("保存成功");
                    // OpenCheckActivity's subscriber finishes on any non-null value, so "finish"
                    // acts only as a non-null marker.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CheckInfoFlowEvent("finish"));  // 结束前一个页面
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RecipeQueryEvent("jc", "isRefresh"));

                    finish();  // 结束自己

                } else if(resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(resultBean.getRspMsg());
                } else {
                    showToast(resultBean.getRspMsg());
                }

            }
        });


    }

    @Override
    public void widgetClick(View view) {
        // Only mFinish, registered in initData, triggers a save.
        switch (view.getId()) {
            case R.id.mFinish:
                saveProjects();
                break;
        }
    }
}
