/*
 * Lets a user pick one or more check projects under the check type passed in the Intent, search
 * them by keyword, and hand the picks to OpenCheckMedicalHisActivity. attachContext clears the
 * selection and lists every project with an empty keyword. Later typing is debounced through a
 * Handler before searchProjects posts the request. Taps toggle an item's select flag and keep
 * selectedList in step, and each new search reuses the selected objects so ticks survive a change
 * of keyword. The next-step menu item checks that something is selected, and a CheckInfoFlowEvent
 * with a non-null value closes the screen.
 */
package com.jk51.clouddoc.ui.activity;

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
import com.jk51.clouddoc.event.CheckInfoFlowEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.SelectCheckProjectBean;
import com.jk51.clouddoc.ui.adapter.SelectCheckProjectAdapter;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class SelectCheckProjectActivity extends SuperBaseActivity {

    /**
     * Values from the Intent. checkTypeFlow goes into every search request, and the other three
     * are forwarded by goToOpenCheck.
     */
    private String checkTypeFlow;
    private String patientFlow;
    private String reservcode;
    private String xbs;

    /**
     * dataList backs the adapter and is replaced on each search, while selectedList holds the
     * picked objects across searches.
     */
    private List<SelectCheckProjectBean.RecordBean> dataList = new ArrayList<>();
    private List<SelectCheckProjectBean.RecordBean> selectedList = new ArrayList<>();
    private SelectCheckProjectAdapter adapter;

    private String checkTypeName;
    private PowerfulEditText searchEdit;
    private TextView projectNameView;
    private LoadDataLayout loadLayout;
    private RecyclerView recyclerView;

    //防抖处理
    private Handler handler = new Handler();
    /**
     * Fires 200 ms after the last edit, reads the current trimmed text and hides the keyboard; an
     * empty box searches with no keyword.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchProjects(searchEdit.getText().toString().trim());
            AppUtil.hideSoftInput(SelectCheckProjectActivity.this);
        }
    };

    // 根据关键字搜索检查项目
    private void searchProjects(String pattern) {
        loadLayout.a(LoadDataLayout.LOADING, recyclerView);
        //选择父节点Flow
        Map<String, Object> checkProjectMap = new HashMap<>();
        checkProjectMap.put("checkTypeFlow", checkTypeFlow);
        // The wd key is left out for an empty keyword, so the request then carries only
        // checkTypeFlow.
        if (!TextUtils.isEmpty(pattern))
            checkProjectMap.put("wd", pattern);
        String cpJson = GsonUtils.toJson(checkProjectMap);
        String projectUrl = "http://203.0.113.10:9090/cloudDoctor/api/searchCheckProjectList";
        OkGo.<String>post(projectUrl).upJson(cpJson).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadLayout.b(ErrorsUtils.errors(response.body()));
                loadLayout.a(LoadDataLayout.ERROR, recyclerView);
            }

            @Override
            public void onSuccess(Response<String> response) {
                SelectCheckProjectBean checkBean = GsonUtils.fromJson(response.body(), SelectCheckProjectBean.class);
                if (checkBean.getRspCode() == 100) {
                    if (checkBean.getRecord() != null && checkBean.getRecord().size() > 0) {
                        dataList.clear();
                        dataList.addAll(checkBean.getRecord());
                        // Each result whose projectFlow matches a selected item is swapped for
                        // that selected object. Its select flag therefore stays set, and a later
                        // tap removes the same object from selectedList. For example, if p1 was
                        // ticked and a new search returns p1 again, the returned copy is replaced
                        // by the ticked one.
                        for (int i = 0; i < dataList.size(); i++) {
                            for (SelectCheckProjectBean.RecordBean picked : selectedList) {
                                if (picked.getProjectFlow().equals(dataList.get(i).getProjectFlow())) {
                                    dataList.set(i, picked);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        loadLayout.a(LoadDataLayout.SUCCESS, recyclerView);
                    } else {
                        loadLayout.a("对不起，暂无数据");
                        loadLayout.a(LoadDataLayout.EMPTY, recyclerView);
                    }
                } else if (checkBean.getRspCode() == 501 || checkBean.getRspCode() == 502) {
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(checkBean.getRspMsg());
                } else {
                    loadLayout.b(checkBean.getRspMsg());
                    loadLayout.a(LoadDataLayout.ERROR, recyclerView);
                }
            }
        });
    }

    // 跳转到开立检查项目
    private void goToOpenCheck() {
        // Stops with a toast when nothing is selected, so the next screen always receives at least
        // one project.
        if (selectedList.size() == 0) {
            showToast("请先选择检查项目");
            return;
        }
        Intent mIntent = new Intent(SelectCheckProjectActivity.this, OpenCheckMedicalHisActivity.class);
        mIntent.putExtra("patientFlow", patientFlow);
        mIntent.putExtra("reservcode", reservcode);
        mIntent.putExtra("xbs", xbs);
        // selectedList is an ArrayList, which is Serializable, so it can travel as an Intent
        // extra.
        mIntent.putExtra("list", (Serializable) selectedList);
        startActivity(mIntent);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // 清空已选项目
        selectedList.clear();
        projectNameView.setText(checkTypeName);
        // An empty keyword loads every project for checkTypeFlow before the user types anything.
        searchProjects("");
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("选择检查项目");
        helper.setPic(R.drawable.icon_back);
        // The next-step menu item runs goToOpenCheck.
        helper.setMenuTitle("1", "下一步", view -> goToOpenCheck(), R.color.color_4d, 14.0F);
        //返回
        helper.setOnClick(view -> finish());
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
    public void showEmpty() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_inspect_project_layout;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initData() {
        // A tap flips the item's select flag, adds or removes that same object from selectedList,
        // then redraws the list.
        adapter.setOnItemClickListener((view, position) -> {
            SelectCheckProjectBean.RecordBean temp = dataList.get(position);
            if (temp.isSelect()) {
                temp.setSelect(false);
                selectedList.remove(temp);
            } else {
                temp.setSelect(true);
                selectedList.add(temp);
            }
            adapter.notifyDataSetChanged();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchRunnable != null)
                    handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 200L);
            }
        });
    }

    @Override
    public void initView(View view) {
        // Registered for CheckInfoFlowEvent here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        checkTypeFlow = getIntent().getStringExtra("checkTypeFlow");
        checkTypeName = getIntent().getStringExtra("checkTypeName");
        patientFlow = getIntent().getStringExtra("patientFlow");
        reservcode = getIntent().getStringExtra("reservcode");
        xbs = getIntent().getStringExtra("xbs");
        searchEdit = (PowerfulEditText) findView(R.id.mSearch);
        projectNameView = (TextView) findView(R.id.mProjectName);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        recyclerView = (RecyclerView) findView(R.id.mRecycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Long press and selection are disabled, and the action mode callback refuses to create a
        // menu, so no copy or paste toolbar appears.
        searchEdit.setLongClickable(false);
        searchEdit.setTextIsSelectable(false);
        searchEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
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
        // The adapter is built once over dataList; searches mutate that list in place and then
        // notify.
        if (adapter == null) {
            adapter = new SelectCheckProjectAdapter(this, dataList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInfoFlowEvent(CheckInfoFlowEvent mEvent) {
        // Any non-null value closes this screen.
        if (mEvent.getValue() != null)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the pending runnable keeps a late debounced search from running after
        // destruction.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
    }
}
