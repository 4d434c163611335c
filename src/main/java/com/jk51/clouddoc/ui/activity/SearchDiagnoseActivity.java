/*
 * Lets the user search diagnoses by keyword and returns the chosen one to the calling screen. A
 * text watcher debounces input through a Handler. Empty text clears the list locally, and other
 * text goes into an RxJava PublishSubject whose switchMap posts the keyword and diagnosisType
 * through RequestApi on the io scheduler and hands replies to handleRecords on the main thread.
 * Tapping a row sets result code 2 with the row's name and code and the caller's position, then
 * finishes.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.SearchDiagnoseBean;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.ui.adapter.SearchDiagnoseAdapter;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索诊断
 */
public class SearchDiagnoseActivity extends SuperBaseActivity {
    private PowerfulEditText searchEdit;
    private LoadDataLayout loadLayout;
    private ListView listView;

    private PublishSubject<String> searchSubject;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private List<SearchDiagnoseBean.RecordBean> records = new ArrayList<>();
    private SearchDiagnoseAdapter adapter;
    /**
     * Taken from the launching intent's "diagnosisType" extra and sent with every search.
     */
    private String diagnosisType = "";
    /**
     * Taken from the intent's "position" extra, with -1 as the default. It is returned unchanged
     * as "pos" so the caller can tell which entry the result belongs to.
     */
    private int position;

    private Handler handler = new Handler();
    /**
     * Runs 200 ms after the latest edit. A trimmed empty text, such as "   ", clears the list and
     * sets the "暂无搜索结果" text without any request, while any other text is emitted for a remote
     * search.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())){
                records.clear();
                adapter.notifyDataSetChanged();
                loadLayout.a("暂无搜索结果");
                loadLayout.a(12,listView);
                AppUtil.hideSoftInput(SearchDiagnoseActivity.this);
            }else {
                loadLayout.a(10,listView);
                emitKeyword(searchEdit.getText().toString().trim());
            }

        }
    };

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Before the first search the layout shows a prompt to search, not an empty result.
        loadLayout.a("您还没有搜索任何内容哦");
        loadLayout.a(12,listView);
        setupSearch();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("搜索诊断");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_diagnose_layout;
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The tapped index is used directly into records. This is valid because the
                // adapter was built over this same list.
                SearchDiagnoseBean.RecordBean recordBean = records.get(pos);
                Intent intent = new Intent();
                intent.putExtra("pos",position);
                intent.putExtra("result",recordBean.getDataName());
                intent.putExtra("zdCode",recordBean.getDataCode());
                // The result carries "pos" from the intent, "result" with the diagnosis name and
                // "zdCode" with its code.
                setResult(2,intent);
                finish();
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
    public void initView(View view) {
        // The extras are read before any search can start, because the pipeline and the click
        // handler rely on both fields.
        diagnosisType = getIntent().getStringExtra("diagnosisType");
        position = getIntent().getIntExtra("position",-1);
        searchEdit = (PowerfulEditText) findView(R.id.mSearch);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        listView = (ListView) findView(R.id.mListView);

        searchEdit.setLongClickable(false);
        searchEdit.setTextIsSelectable(false);
        searchEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
        // The adapter is created once over records, and a second call only refreshes it.
        if (adapter == null) {
            adapter = new SearchDiagnoseAdapter(this,records);
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending task keeps a debounce from emitting after teardown.
        if (searchRunnable != null){
            handler.removeCallbacks(searchRunnable);
        }
        // Disposing stops the pipeline, so a late reply no longer updates the views.
        compositeDisposable.dispose();
    }

    @Override
    public void widgetClick(View v) {

    }

    private void emitKeyword(String keyword) {
        searchSubject.onNext(keyword);
    }

    private Observable<Response<String>> searchRemote(String keyword) {
        // Receives the JSON body from switchMap and subscribes on io, so the call runs off the
        // main thread.
        return RequestApi.sendVerifyCode(keyword).subscribeOn(Schedulers.io());
    }

    /**
     * rspCode 100 with records replaces the list, and 100 with none sets the "暂无搜索结果" text. Codes
     * 501 and 502 log out and show a toast, and other codes pass rspMsg to loadLayout.b. The
     * keyboard is hidden after every branch.
     */
    private void handleRecords(String body) {
        SearchDiagnoseBean searchDiagnoseBean = GsonUtils.fromJson(body, SearchDiagnoseBean.class);
        if (searchDiagnoseBean.getRspCode() == 100) {
            if (searchDiagnoseBean.getRecord() != null && searchDiagnoseBean.getRecord().size()>0) {
                records.clear();
                records.addAll(searchDiagnoseBean.getRecord());
                adapter.notifyDataSetChanged();
                loadLayout.a(11,listView);
            }else {
                loadLayout.a("暂无搜索结果");
                loadLayout.a(12,listView);
            }
        }else if (searchDiagnoseBean.getRspCode() == 501 || (searchDiagnoseBean.getRspCode() == 502)){
            //被踢下线
            DataUtil.loginOut(BaseApplication.getInstance());
            showToast(searchDiagnoseBean.getRspMsg());
        } else {
            loadLayout.b(searchDiagnoseBean.getRspMsg());
            loadLayout.a(13,listView);
        }
        AppUtil.hideSoftInput(this);
    }

    private void setupSearch() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing before posting leaves at most one pending search, so each keystroke
                // restarts the 200 ms wait.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                handler.postDelayed(searchRunnable, 200);
            }
        });

        searchSubject = PublishSubject.create();

        io.reactivex.disposables.Disposable searchDisposable = searchSubject.filter(new Predicate<String>() {
            @Override
            public boolean test(String keyword) throws Exception {
                // This is a second guard behind the runnable's own empty check, so an empty
                // keyword never produces a request.
                return (keyword.length()>0);
            }
        }).switchMap(new Function<String, ObservableSource<Response<String>>>() {
            @Override
            public ObservableSource<Response<String>> apply(String keyword) throws Exception {
                Map<String, String> params = new HashMap<>();
                // The request body pairs the keyword under "wd" with the diagnosisType given by
                // the caller.
                params.put("wd",keyword);
                params.put("diagnosisType", diagnosisType);
                String toJson = GsonUtils.toJson(params);
                return searchRemote(toJson);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .retry(new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        // a failed search shows its error and the next keyword is searched again
                        loadLayout.b(throwable.getMessage());
                        loadLayout.a(13,listView);
                        return true;
                    }
                })
                .subscribeWith(new DisposableObserver<Response<String>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        loadLayout.b(throwable.getMessage());
                        loadLayout.a(13,listView);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Response<String> response) {
                        handleRecords(response.body());
                    }
                });
        // The composite is created only here, so onDestroy depends on setupSearch having run from
        // attachContext.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        compositeDisposable.add(searchDisposable);
        
    }
}
