/*
 * Shows the inspection projects handed over in the "list" extra and, when the finish button is
 * tapped, saves them in one request. The request also carries the stored UserFlow and the
 * patientFlow and reservcode from the intent. On rspCode 100 it posts an
 * AssayInfoFlowEvent("finish"), which closes OpenInspectActivity, and a RecipeQueryEvent, then
 * closes itself. A loading dialog is shown from the start of the save until either callback runs.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.InspectUploadBean;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SelectInspectProjectBean;
import com.jk51.clouddoc.event.AssayInfoFlowEvent;
import com.jk51.clouddoc.event.RecipeQueryEvent;
import com.jk51.clouddoc.ui.adapter.InspectSelectAdapter;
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

public class OpenInspectMedicalHisActivity extends SuperBaseActivity {

    private TextView finishButton;
    private LoadDataLayout loadStatusLayout;
    private RecyclerView recycler;
    private InspectSelectAdapter adapter;
    /**
     * Raw value of the "list" extra; its entries are copied into projects, which is the list the
     * adapter holds and the save reads.
     */
    private List<SelectInspectProjectBean.RecordBean> selectedProjects;
    private List<SelectInspectProjectBean.RecordBean> projects = new ArrayList<>();
    private String userFlow;
    private Dialog loadingDialog;
    private String patientFlow;
    private String reservcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_medical_history_layout;
    }

    @Override
    public void initView(View view) {
        // Created once here, shown in saveProjects and dismissed in both request callbacks.
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        // Falls back to an empty string when no UserFlow has been stored.
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        // Unchecked cast: the extra must be a list of these records. A null or empty extra leaves
        // projects empty.
        selectedProjects = (List<SelectInspectProjectBean.RecordBean>) getIntent()
                .getSerializableExtra("list");
        patientFlow = getIntent().getStringExtra("patientFlow");
        reservcode = getIntent().getStringExtra("reservcode");
        finishButton = (TextView) findView(R.id.mFinish);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        recycler = (RecyclerView) findView(R.id.mRecycler);

        RecyclerView.LayoutManager manager;
        manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        if (selectedProjects != null && selectedProjects.size() > 0) {
            projects.clear();
            projects.addAll(selectedProjects);
        }
        if (adapter == null) {
            adapter = new InspectSelectAdapter(this, projects);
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
        helper.setTitle("检验项目");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Only the finish button is wired; widgetClick dispatches it by id.
        finishButton.setOnClickListener(this);
    }

    @Override
    public void attachContext(Context context) {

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
            case R.id.mFinish:
                // There is no default branch, so clicks from any other view are ignored.
                saveProjects();
                break;
        }

    }

    /**
     * 保存
     */
    private void saveProjects() {
        // The dialog stays up until onError or onSuccess dismisses it.
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        List<InspectUploadBean> list = new ArrayList<>();
        // Each displayed record becomes one upload entry: projectFlow goes to assayProFlow, and
        // assayTarget and description are copied as they are. An empty projects list still sends
        // an empty array.
        for (int i = 0; i < projects.size(); i++) {
            SelectInspectProjectBean.RecordBean bean = projects.get(i);
            InspectUploadBean bean1 = new InspectUploadBean();
            bean1.setAssayProFlow(bean.getProjectFlow());
            bean1.setAssayTarget(bean.getAssayTarget());
            bean1.setDescription(bean.getDescription());
            list.add(bean1);
        }
        // The map holds a list alongside strings, so it is typed with Object values; GsonUtils
        // turns the list into a JSON array in the body.
        map.put("assayProjectList", list);
        map.put("userFlow", userFlow);
        map.put("patientFlow", patientFlow);
        map.put("reservcode", reservcode);
        map.put("dataSource", "android");
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/saveAssayProject")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing so it closes whatever rspCode
                        // comes back.
                        loadingDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (bean.getRspCode() == 100) {
                            showToast("保存成功");
                            // Both events are posted before finish(), so OpenInspectActivity
                            // closes and listeners for "jy" refresh at the same time this screen
                            // closes.
                            EventBus.getDefault().post(new AssayInfoFlowEvent("finish"));
                            EventBus.getDefault().post(new RecipeQueryEvent("jy", "isRefresh"));
                            finish();
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            // rspCode 501 or 502 calls DataUtil.loginOut on the application
                            // instance; the screen stays open with the server message.
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }

                    }
                });
    }
}
