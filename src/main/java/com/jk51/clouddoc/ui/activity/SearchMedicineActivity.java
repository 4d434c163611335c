/*
 * Lets the user search medicines by keyword, shows saved search history when the box is empty, and
 * opens EditMedicineActivity for a chosen drug after a server check. Typing is debounced through a
 * Handler, then pushed into a PublishSubject whose switchMap pipeline sends the search request and
 * fills recordList for the result adapter. History lives in the app cache under "searchMedicine"
 * and is mirrored into the shared CacheList list that the history adapter reads. Prescription and
 * patient values arrive in the launching Intent, are forwarded unchanged to EditMedicineActivity,
 * and hosType and recipeCode also go into each request.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.FinishEvent;
import com.jk51.clouddoc.event.SearchCacheEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.SearchMedicineBean;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.ui.adapter.SearchMedicineAdapter;
import com.jk51.clouddoc.ui.adapter.SearchMedicineHistoryAdapter;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.CacheList;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMedicineActivity extends SuperBaseActivity {

    /**
     * Read once from the launching Intent in initView; every one of these is copied into the
     * EditMedicineActivity Intent when a drug passes the check.
     */
    private String cfType;
    private String hosName;
    private String hosType;
    private String yibaoId;
    private String cfInfo;
    private String reservcode;
    private String patientFlow;
    private String caseFlow;
    private String hoscode;
    private String deleteMark;
    private String createUserFlow;
    private String recipeFlow;
    private String recipeType;
    private String recipeCode;
    private String type;

    private BaseApplication app;

    /**
     * Backing list of resultAdapter, which is built on this same instance, so it must be updated
     * in place (clear plus addAll) rather than reassigned.
     */
    private List<SearchMedicineBean.RecordBean> recordList = new ArrayList<>();
    private SearchMedicineHistoryAdapter historyAdapter;
    private SearchMedicineAdapter resultAdapter;

    private PowerfulEditText searchEdit;
    private LoadDataLayout historyLoadLayout, resultLoadLayout;
    private TextView tipView;
    private FrameLayout historyLayout, resultLayout;
    private LinearLayout contentLayout, clearLayout;
    private RecyclerView historyRecycler, resultRecycler;

    // 防抖处理
    private Handler handler = new Handler();
    /**
     * Built in setupSearchListeners; each text change cancels and reposts it, so only the last
     * edit within 200 ms starts a search.
     */
    private Runnable searchRunnable;

    // rx搜索，通过subject分发输入的搜索词
    private PublishSubject<String> searchSubject;
    /**
     * Holds the search subscription so onDestroy can dispose it and cancel any request still
     * running.
     */
    private io.reactivex.disposables.CompositeDisposable disposable;

    private Dialog loadingDialog;

    // 检查药品
    private void checkDrugAndEdit(SearchMedicineBean.RecordBean medicine) {
        // The dialog is dismissed in both onError and onSuccess, so it never stays up after the
        // call ends.
        loadingDialog.show();

        Map<String, Object> checkDrugMap = new HashMap<>();
        checkDrugMap.put("drugItemFlow", medicine.getDrugItemFlow());
        // A null or empty hosType is sent as an empty string so the JSON always carries the key.
        checkDrugMap.put("hosType", TextUtils.isEmpty(hosType) ? "" : hosType);
        checkDrugMap.put("roomFlow", "100028");
        String checkDrugUrl = "http://203.0.113.10:9090/cloudDoctor/api/checkDrugBase";
        OkGo.<String>post(checkDrugUrl).upJson(GsonUtils.toJson(checkDrugMap))
                .execute(new StringCallback() {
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
                        // Only code 100 opens the editor; 501 or 502 calls DataUtil.loginOut
                        // before showing the message, and any other code just shows the server
                        // message.
                        if (resultBean.getRspCode() == 100) {
                            Intent it = new Intent(SearchMedicineActivity.this, EditMedicineActivity.class);
                            it.putExtra("medicine", medicine);
                            it.putExtra("hosName", hosName);
                            it.putExtra("cfType", cfType);
                            it.putExtra("hosType", hosType);
                            it.putExtra("yibaoId", yibaoId);
                            it.putExtra("cfInfo", cfInfo);
                            it.putExtra("reservcode", reservcode);
                            it.putExtra("patientFlow", patientFlow);
                            it.putExtra("caseFlow", caseFlow);
                            it.putExtra("hoscode", hoscode);
                            it.putExtra("deleteMark", deleteMark);
                            it.putExtra("createUserFlow", createUserFlow);
                            it.putExtra("recipeCode", recipeCode);
                            it.putExtra("recipeFlow", recipeFlow);
                            it.putExtra("recipeType", recipeType);
                            it.putExtra("type", type);
                            startActivity(it);
                        } else if (resultBean.getRspCode() == 501 || resultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(resultBean.getRspMsg());
                        } else
                            showToast(resultBean.getRspMsg());
                    }
                });
    }

    // 向过滤分发搜索词
    private void emitKeyword(String text) {
        searchSubject.onNext(text);
    }

    // 网络请求
    private Observable<Response<String>> requestSearch(String json) {
        // subscribeOn(io) keeps the network call off the main thread; the pipeline switches back
        // with observeOn before touching views.
        return RequestApi.checkUserName(json)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // 处理搜索反馈
    private void handleSearchResponse(String body) {
        // Parses the whole body into SearchMedicineBean and branches on its rspCode, the same
        // codes used in checkDrugAndEdit.
        SearchMedicineBean searchMedicineBean = GsonUtils.fromJson(body, SearchMedicineBean.class);
        if (searchMedicineBean.getRspCode() == 100) {
            // A successful reply with a null or empty record list is treated as no results rather
            // than success.
            if (searchMedicineBean.getRecord() != null && searchMedicineBean.getRecord().size() > 0) {
                recordList.clear();
                recordList.addAll(searchMedicineBean.getRecord());
                resultAdapter.notifyDataSetChanged();
                resultLoadLayout.a(LoadDataLayout.SUCCESS, resultRecycler);
            } else {
                resultLoadLayout.a("暂无搜索结果");
                resultLoadLayout.a(LoadDataLayout.EMPTY, resultRecycler);
            }
        } else if (searchMedicineBean.getRspCode() == 501 || searchMedicineBean.getRspCode() == 502) {
            DataUtil.loginOut(BaseApplication.getInstance());
            showToast(searchMedicineBean.getRspMsg());
        } else {
            resultLoadLayout.b(searchMedicineBean.getRspMsg());
            resultLoadLayout.a(LoadDataLayout.ERROR, resultRecycler);
        }
        // Runs after every branch, so the keyboard is hidden whatever the reply was.
        AppUtil.hideSoftInput(this);
    }

    // 加载搜索历史
    private void showSearchHistory() {
        historyLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        tipView.setText("搜索历史");
        // Rebuilds the shared CacheList from the persisted "searchMedicine" list; clearing first
        // keeps entries from doubling on repeated calls, and the in-place update matters because
        // historyAdapter holds this list.
        CacheList.getInstance().getCacheList().clear();
        if ((List<SearchMedicineBean.RecordBean>) app.cache.getAsObject("searchMedicine") != null)
            CacheList.getInstance().getCacheList().addAll((List<SearchMedicineBean.RecordBean>) app.cache.getAsObject("searchMedicine"));
        if (CacheList.getInstance().getCacheList().size() > 0) {
            historyLoadLayout.a(LoadDataLayout.SUCCESS, contentLayout);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyLoadLayout.a("暂无搜索记录");
            historyLoadLayout.a(LoadDataLayout.EMPTY, contentLayout);
        }
    }

    // 设置搜索监听
    private void setupSearchListeners() {
        // Debounce: typing "amox" quickly cancels the pending runnable on each key and posts it
        // again, so only one search for "amox" fires 200 ms after the last key.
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
        // Assigned after the watcher is added, but before any text change can arrive, so the
        // watcher finds it set.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Text that is blank after trimming switches back to the history view instead of
                // searching.
                if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    historyLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    tipView.setText("搜索");
                    resultLoadLayout.a(LoadDataLayout.LOADING, resultRecycler);
                    emitKeyword(searchEdit.getText().toString().trim());
                } else {
                    showSearchHistory();
                    tipView.setText("搜索历史");
                }
            }
        };
        searchSubject = PublishSubject.create();
        io.reactivex.disposables.Disposable searchDisposable = searchSubject
                .filter(pattern -> pattern.length() > 0)
                .switchMap(pattern -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("wd", pattern);
                    map.put("hosType", TextUtils.isEmpty(hosType) ? "" : hosType);
                    map.put("recipeCode", recipeCode);
                    map.put("roomFlow", "100028");
                    return requestSearch(GsonUtils.toJson(map));
                }).observeOn(AndroidSchedulers.mainThread())
                .retry(throwable -> {
                    // a failed search shows its error and the next keyword is searched again
                    resultLoadLayout.b(throwable.getMessage());
                    resultLoadLayout.a(LoadDataLayout.ERROR, resultRecycler);
                    return true;
                })
                .subscribeWith(new DisposableObserver() {
                    public void handleResponse(Response<String> t) {
                        handleSearchResponse(t.body());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        resultLoadLayout.b(throwable.getMessage());
                        resultLoadLayout.a(LoadDataLayout.ERROR, resultRecycler);
                    }

                    @Override
                    public void onNext(Object t) {
                        // The observer is raw-typed, so each item is cast back to Response before
                        // its body is parsed.
                        handleResponse((Response) t);
                    }
                });
        disposable = new io.reactivex.disposables.CompositeDisposable();
        disposable.add(searchDisposable);
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Both calls use views and historyAdapter, so they depend on initView having already set
        // them up.
        showSearchHistory();
        setupSearchListeners();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("搜索药品");
        helper.setPic(R.drawable.icon_back);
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
        return R.layout.activity_search_medicine_second_layout;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mClearLayout:
                // Removes both the persisted "searchMedicine" entry and the in-memory list, then
                // shows the empty state; an already empty history leaves everything as is.
                if (CacheList.getInstance().getCacheList().size() > 0) {
                    app.cache.remove("searchMedicine");
                    CacheList.getInstance().getCacheList().clear();
                    historyAdapter.notifyDataSetChanged();
                    historyLoadLayout.a("暂无搜索记录");
                    historyLoadLayout.a(LoadDataLayout.EMPTY, contentLayout);
                }
                break;
        }
    }

    @Override
    public void initData() {
        clearLayout.setOnClickListener(this);
        historyAdapter.setOnItemClickListener((view, position) -> {
            // Positions match CacheList because historyAdapter was constructed on that same list.
            SearchMedicineBean.RecordBean medicine = (SearchMedicineBean.RecordBean) CacheList.getInstance().getCacheList().get(position);
            //判断医院类型是否一致
            if (hosType.equals(medicine.getHostype()))
                checkDrugAndEdit(medicine);
            else {
                showToast("所属机构不一致，请重新搜索");
            }
        });
        resultAdapter.setOnItemClickListener((view, position) -> {
            // Reloads history from the cache first, so the new pick is added to the persisted list
            // rather than to whatever CacheList held before.
            CacheList.getInstance().getCacheList().clear();
            if ((List<SearchMedicineBean.RecordBean>) app.cache.getAsObject("searchMedicine") != null)
                CacheList.getInstance().getCacheList().addAll((List<SearchMedicineBean.RecordBean>) app.cache.getAsObject("searchMedicine"));
            SearchMedicineBean.RecordBean temp = recordList.get(position);
            // The chosen drug goes to index 0, the head of the history; with history [B, A] and a
            // tap on A the list becomes [A, B, A] before it is saved.
            CacheList.getInstance().getCacheList().add(0, temp);
            // A single entry is stored as is; longer lists are passed through
            // DataUtil.removeDuplicateList before storing.
            if (CacheList.getInstance().getCacheList().size() == 1)
                app.cache.put("searchMedicine", (Serializable) CacheList.getInstance().getCacheList());
            else
                app.cache.put("searchMedicine", (Serializable) DataUtil.removeDuplicateList(CacheList.getInstance().getCacheList()));
            // This activity is itself registered on EventBus, so the event reaches
            // onSearchCacheEvent here and reloads history from the cache just written.
            EventBus.getDefault().post(new SearchCacheEvent("isCache"));
            checkDrugAndEdit(temp);
        });
    }

    @Override
    public void initView(View view) {
        loadingDialog = AppUtils.getDialog(this, "加载中...");

        // Registered here and unregistered in onDestroy; the two subscriber methods below need it.
        EventBus.getDefault().register(this);

        Intent mIntent = getIntent();
        hosName = mIntent.getStringExtra("hosName");
        cfType = mIntent.getStringExtra("cfType");
        yibaoId = mIntent.getStringExtra("yibaoId");
        hosType = mIntent.getStringExtra("hosType");
        cfInfo = mIntent.getStringExtra("cfInfo");
        reservcode = mIntent.getStringExtra("reservcode");
        patientFlow = mIntent.getStringExtra("patientFlow");
        caseFlow = mIntent.getStringExtra("caseFlow");
        hoscode = mIntent.getStringExtra("hoscode");
        deleteMark = mIntent.getStringExtra("deleteMark");
        createUserFlow = mIntent.getStringExtra("createUserFlow");
        recipeCode = mIntent.getStringExtra("recipeCode");
        recipeFlow = mIntent.getStringExtra("recipeFlow");
        recipeType = mIntent.getStringExtra("recipeType");
        type = mIntent.getStringExtra("type");

        app = (BaseApplication) getApplication();

        searchEdit = (PowerfulEditText) findView(R.id.mSearch);

        historyLoadLayout = (LoadDataLayout) findView(R.id.load_statu);
        resultLoadLayout = (LoadDataLayout) findView(R.id.load_status);

        tipView = (TextView) findView(R.id.mSearchTip);

        historyLayout = (FrameLayout) findView(R.id.mHisLayout);
        resultLayout = (FrameLayout) findView(R.id.mSearchResult);

        contentLayout = (LinearLayout) findView(R.id.mContentLayout);
        clearLayout = (LinearLayout) findView(R.id.mClearLayout);

        historyRecycler = (RecyclerView) findView(R.id.mHisRecycler);
        resultRecycler = (RecyclerView) findView(R.id.mRestRecycler);

        // Each RecyclerView needs its own LayoutManager instance; one cannot be shared.
        LinearLayoutManager historyManager = new LinearLayoutManager(this);
        LinearLayoutManager resultManager = new LinearLayoutManager(this);
        historyRecycler.setLayoutManager(historyManager);
        resultRecycler.setLayoutManager(resultManager);
        // Long-press, text selection and the action mode are all disabled; onCreateActionMode
        // returning false stops the copy and paste menu from showing.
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
        // Adapters are created only once and bound to the shared CacheList and to recordList, so
        // later data changes only need a notify.
        if (historyAdapter == null) {
            historyAdapter = new SearchMedicineHistoryAdapter(this, CacheList.getInstance().getCacheList());
            historyRecycler.setAdapter(historyAdapter);
        } else
            historyAdapter.notifyDataSetChanged();
        if (resultAdapter == null) {
            resultAdapter = new SearchMedicineAdapter(this, recordList);
            resultRecycler.setAdapter(resultAdapter);
        } else
            resultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes a pending debounced search so it cannot run against a destroyed screen.
        if (searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
        // Ends the search pipeline, which also disposes any request that switchMap still holds.
        disposable.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecipeFinish(FinishEvent mEvent) {
        // Other screens post FinishEvent with "finish" to close this one too.
        if (mEvent.getValue().equals("finish"))
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchCacheEvent(SearchCacheEvent mEvent) {
        // Only "isCache" events reload the history list from the cache.
        if (mEvent.getValue().equals("isCache"))
            showSearchHistory();
    }
}
