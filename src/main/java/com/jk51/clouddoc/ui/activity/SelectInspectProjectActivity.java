/*
 * Lets the user search the inspection projects of one assay type, tick several of them, and pass
 * the ticked ones on to OpenInspectMedicalHisActivity. initView reads the intent extras, binds the
 * views and builds the adapter over the shared records list. attachContext then runs a first
 * search with no keyword, and initData wires item toggling and a debounced search on typing. The
 * code needs initView to run before initData and attachContext, because both use the views and the
 * adapter it creates. records holds the latest search result and selectedRecords the ticks, which
 * are kept across searches. An AssayInfoFlowEvent with value "finish" closes the screen.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.AssayInfoFlowEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.SelectInspectProjectBean;
import com.jk51.clouddoc.ui.adapter.SelectInspectProjectAdapter;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择检验项目
 */

public class SelectInspectProjectActivity extends SuperBaseActivity {
    private PowerfulEditText searchInput;
    private TextView projectNameView;
    private LoadDataLayout loadLayout;
    private RecyclerView recyclerView;
    private Dialog loadingDialog;
    /**
     * This same list object is handed to the adapter in initView, and click positions index into
     * it, so it is cleared and refilled in place and never reassigned.
     */
    private List<SelectInspectProjectBean.RecordBean> records = new ArrayList<>();
    /**
     * Projects the user has ticked, kept across searches; where a project is in both lists, both
     * hold the same object, so one flag change shows in both.
     */
    private List<SelectInspectProjectBean.RecordBean> selectedRecords = new ArrayList<>();
    private SelectInspectProjectAdapter adapter;
    private String userFlow, patientFlow, reservCode, assayTypeFlow, assayTypeName;
    private Handler handler = new Handler();
    /**
     * Runs once typing has paused for 200 ms. It reads the trimmed text at run time, not when it
     * was posted, so it always searches for the latest input.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchProjects(searchInput.getText().toString().trim());
            AppUtil.hideSoftInput(SelectInspectProjectActivity.this);
        }
    };

    /**
     * 检索检验项目
     *
     * @param key 检索关键词
     */
    private void searchProjects(String key) {
        loadLayout.a(LoadDataLayout.LOADING, recyclerView);
        Map<String, String> params = new HashMap<>();
        // assayTypeFlow is always sent, and "wd" only for a non-empty key, so the first call from
        // attachContext with "" asks for the type's projects without a keyword.
        params.put("assayTypeFlow", assayTypeFlow);
        if (!TextUtils.isEmpty(key))
            params.put("wd", key);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchAssayProjectList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SelectInspectProjectBean bean = GsonUtils.fromJson(response.body(), SelectInspectProjectBean.class);
                        // Only code 100 with a non-empty record list replaces records; an empty or
                        // missing list, a 501/502 code or any other code leaves the previous
                        // records untouched.
                        if (bean.getRspCode() == 100) {
                            if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                records.clear();
                                records.addAll(bean.getRecord());
                                // Swaps each fresh record for the already-picked object with the
                                // same projectFlow, so a ticked item stays ticked after a new
                                // search and later un-ticking acts on the object held in
                                // selectedRecords. For example, if A was picked and the search
                                // returns A and B, the slot for A gets the picked object and B
                                // stays fresh. The cost is records × selected comparisons.
                                for (int i = 0; i < records.size(); i++) {
                                    for (SelectInspectProjectBean.RecordBean picked : selectedRecords) {
                                        if (picked.getProjectFlow().equals(records.get(i).getProjectFlow())) {
                                            records.set(i, picked);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                loadLayout.a(LoadDataLayout.SUCCESS, recyclerView);
                            } else {
                                loadLayout.a("对不起，暂无数据");
                                loadLayout.a(LoadDataLayout.EMPTY, recyclerView);
                            }
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            loadLayout.b(bean.getRspMsg());
                            loadLayout.a(LoadDataLayout.ERROR, recyclerView);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Covers transport and HTTP failures; the message comes from
                        // ErrorsUtils.errors applied to the raw response body.
                        loadLayout.b(ErrorsUtils.errors(response.body()));
                        loadLayout.a(LoadDataLayout.ERROR, recyclerView);

                    }
                });
    }

    /**
     * 开始检验流程
     */
    private void startInspection() {
        // With nothing ticked, navigation is blocked and only a toast is shown.
        if (selectedRecords.size() == 0) {
            showToast("请先选择检验项目");
            return;
        }
        Intent intent = new Intent(this, OpenInspectMedicalHisActivity.class);
        intent.putExtra("patientFlow", patientFlow);
        intent.putExtra("reservcode", reservCode);
        // selectedRecords is an ArrayList, which implements Serializable, so the cast holds; the
        // ticked beans go on under the key "list" together with patientFlow and reservcode.
        intent.putExtra("list", (Serializable) selectedRecords);
        startActivity(intent);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Shows the assay type name passed in, then loads the full list for that type with an
        // empty key.
        projectNameView.setText(assayTypeName);
        searchProjects("");
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("选择检验项目");
        toolbarHelper.setPic(R.drawable.icon_back);
        // The "下一步" menu item runs startInspection, which checks that at least one project is
        // ticked.
        toolbarHelper.setMenuTitle("1", "下一步", view -> startInspection(), R.color.color_4d, 14);
        toolbarHelper.setOnClick(view -> finish());
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_inspect_project_layout;
    }

    @Override
    public void initData() {
        // Flips the select flag of the item at the clicked position and adds or removes that
        // object in selectedRecords, then redraws the whole list. The position is an index into
        // records, so this relies on the adapter showing that same list.
        adapter.setOnItemClickListener((v, position) -> {
            SelectInspectProjectBean.RecordBean bean = records.get(position);
            if (bean.isSelect()) {
                bean.setSelect(false);
                selectedRecords.remove(bean);
            } else {
                bean.setSelect(true);
                selectedRecords.add(bean);
            }
            adapter.notifyDataSetChanged();
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending run before posting again restarts the 200 ms wait. Typing
                // "abc" quickly therefore sends one request for "abc" rather than three.
                if (searchRunnable != null)
                    handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 200);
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
    public void initView(View v) {
        // Registered here and unregistered in onDestroy, so onAssayInfoFlowEvent only receives
        // events while the screen exists.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        assayTypeFlow = getIntent().getStringExtra("assayTypeFlow");
        assayTypeName = getIntent().getStringExtra("assayTypeName");
        patientFlow = getIntent().getStringExtra("patientFlow");
        reservCode = getIntent().getStringExtra("reservcode");
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        searchInput = (PowerfulEditText) findView(R.id.mSearch);
        projectNameView = (TextView) findView(R.id.mProjectName);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Long press, text selection and an action-mode callback whose onCreateActionMode returns
        // false together keep the copy/paste menu from appearing on the search field.
        searchInput.setLongClickable(false);
        searchInput.setTextIsSelectable(false);
        searchInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // The adapter is built only once, over records; if it already exists it is only refreshed.
        if (adapter == null) {
            adapter = new SelectInspectProjectAdapter(this, records);
            recyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssayInfoFlowEvent(AssayInfoFlowEvent holder) {
        // Only the value "finish" closes the screen; any other value is ignored.
        if (holder.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a pending search so the runnable does not fire after destroy and touch the views
        // or start a request.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
    }
}
