/*
 * Shows the user's registration records in a list that can be narrowed by date and by patient
 * name. Picking a date in a dialog posts the date and the current search text through OkGo in
 * loadVisits. Typing in the search box is debounced by a Handler and fed into an RxJava
 * PublishSubject, whose switchMap sends the keyword as patientName through RequestApi on the io
 * scheduler. Both paths parse the body into TodayVisitBean and refill the shared records list
 * behind one adapter. attachContext and setupSearch use the views found in initView, so initView
 * must run first.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.TodayVisitBean;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.ui.adapter.RegistrationRecordAdapter;
import com.jk51.clouddoc.ui.dialog.SelectDateDialog;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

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
 * 挂号记录页面
 */
public class RegistrationRecordActivity extends SuperBaseActivity {
    private ListView listView;
    private PowerfulEditText searchEdit;
    private TextView dateText;
    private LoadDataLayout loadLayout;

    /**
     * Read from preferences in initView, with "" as the default, and sent with every request.
     */
    private String userFlow;
    /**
     * Holds the last date confirmed in the dialog and starts as "" in attachContext. The
     * typed-search pipeline reads it too, so a keyword search keeps the chosen date.
     */
    private String visitDate;
    /**
     * This is the one list the adapter displays. Both response paths clear and refill it in place
     * instead of replacing it, so the adapter keeps working on the same instance.
     */
    private List<TodayVisitBean.RecordBean> records = new ArrayList<>();
    private RegistrationRecordAdapter adapter;
    /**
     * This is the search text captured when the date dialog opens. Typed searches do not update
     * it, because they put the keyword straight into their request map.
     */
    private String patientName = "";

    /**
     * Created in setupSearch, so emitKeyword must not run before that.
     */
    private PublishSubject<String> searchSubject;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private Handler handler = new Handler();
    /**
     * Posted 200 ms after the latest text change, and it reads the trimmed text when it runs, so a
     * burst of typing yields one search. For example, typing "wang" quickly posts and cancels the
     * task three times and then emits "wang" once.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            loadLayout.a(LoadDataLayout.LOADING, listView);
            emitKeyword(searchEdit.getText().toString().trim());
        }
    };



    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Sends a first request with an empty date and an empty name, and only then attaches the
        // text watcher and the Rx pipeline.
        AppUtil.hideSoftInput(this);
        visitDate = "";
        loadVisits(visitDate,patientName);
        setupSearch();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("挂号记录");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(v ->{finish();});
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_record_layout;
    }

    @Override
    public void initData() {
        // The activity itself is the click listener for the date label, and widgetClick dispatches
        // on its id.
        dateText.setOnClickListener(this);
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
        listView = (ListView) findView(R.id.mListView);
        searchEdit = (PowerfulEditText) findView(R.id.mSearch);
        dateText = (TextView) findView(R.id.mSelectDate);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);

        userFlow = (String) PreferenceUtil.get("UserFlow","");

        // Long press and text selection are switched off, and the action-mode callback returns
        // false from onCreateActionMode, so no copy or paste menu is created on the search box.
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
        // The adapter is created once over the records list. If it already exists, it is only told
        // that the data changed.
        if (adapter == null) {
            adapter = new RegistrationRecordAdapter(this,records);
            listView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops a late debounce from emitting a keyword after the screen
        // is torn down.
        if (searchRunnable != null){
            handler.removeCallbacks(searchRunnable);
        }
        // Disposing ends the switchMap pipeline, so a request still in flight no longer reaches
        // handleRecords. The composite exists only once setupSearch has run.
        compositeDisposable.dispose();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mSelectDate:

                // The search text is captured now so that the request made on confirm filters by
                // whatever name was typed when the dialog opened.
                patientName = searchEdit.getText().toString().trim();

                //选择日期
                SelectDateDialog dialog = SelectDateDialog.newInstance("按时间筛选",DataUtil.getCurrentDate("yyyy-MM-dd"), 2);
                dialog.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmed date arrives as the tag of the clicked view. It updates
                        // the label, drives this request and is kept in visitDate for later
                        // keyword searches.
                        visitDate = (String) v.getTag();
                        dateText.setText(visitDate);

                        loadVisits(visitDate,patientName);
                        dialog.dismiss();
                    }
                }).show((FragmentActivity) RegistrationRecordActivity.this);
                break;
        }

    }

    /**
     * 按日期和患者姓名查询挂号记录
     */
    private void loadVisits(String visitDate,String patientName) {
        // Posts a JSON map of userFlow, an empty visitState, the date and the name. In onSuccess,
        // rspCode 100 with at least one record replaces the list, and 100 with a null or empty
        // record list sets the "暂无数据" text. Codes 501 and 502 log out and show a toast, and any
        // other code passes rspMsg to loadLayout.b.
        loadLayout.a(10,listView);
        Map<String, String> params = new HashMap<>();
        params.put("userFlow", userFlow);
        params.put("visitState", "");
        params.put("visitDate", visitDate);
        params.put("patientName", patientName);
        String toJson = GsonUtils.toJson(params);
        PostRequest request = (PostRequest) OkGo.post("http://203.0.113.10:9090/cloudDoctor/api/searchOnlineVisit").upJson(toJson);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TodayVisitBean todayVisitBean = GsonUtils.fromJson(response.body(), TodayVisitBean.class);
                if (todayVisitBean.getRspCode() == 100) {
                    if (todayVisitBean.getRecord() != null && todayVisitBean.getRecord().size()>0) {
                        records.clear();
                        records.addAll(todayVisitBean.getRecord());
                        adapter.notifyDataSetChanged();
                        loadLayout.a(11,listView);
                    }else {
                        loadLayout.a("暂无数据");
                        loadLayout.a(12,listView);
                    }
                }else if (todayVisitBean.getRspCode() == 501 || (todayVisitBean.getRspCode() == 502)){
                    //被踢下线
                    DataUtil.loginOut(BaseApplication.getInstance());
                    showToast(todayVisitBean.getRspMsg());
                } else {
                    loadLayout.b(todayVisitBean.getRspMsg());
                    loadLayout.a(13,listView);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request has its error body turned into a message by ErrorsUtils.errors
                // and takes the same path as an unknown response code.
                String errors = ErrorsUtils.errors(response.body());
                loadLayout.b(errors);
                loadLayout.a(13,listView);
            }
        });

    }
    /**
     * Pushes the keyword into the subject, and the pipeline built in setupSearch handles it.
     */
    private void emitKeyword(String keyword) {
        searchSubject.onNext(keyword);
    }

    /**
     * The argument is the JSON request body built in switchMap, not the raw keyword.
     * subscribeOn(io) keeps the network call off the main thread.
     */
    private Observable<Response<String>> searchRemote(String keyword) {
        return RequestApi.logout(keyword).subscribeOn(Schedulers.io());
    }

    /**
     * Applies the same response-code branches as loadVisits, but for results from the Rx pipeline.
     * It also hides the keyboard afterwards, whichever branch ran.
     */
    private void handleRecords(String body) {
        TodayVisitBean todayVisitBean = GsonUtils.fromJson(body, TodayVisitBean.class);
        if (todayVisitBean.getRspCode() == 100) {
            if (todayVisitBean.getRecord() != null && todayVisitBean.getRecord().size()>0) {
                records.clear();
                records.addAll(todayVisitBean.getRecord());
                adapter.notifyDataSetChanged();
                loadLayout.a(11,listView);
            }else {
                loadLayout.a("暂无数据");
                loadLayout.a(12,listView);
            }
        }else if (todayVisitBean.getRspCode() == 501 || (todayVisitBean.getRspCode() == 502)){
            //被踢下线
            DataUtil.loginOut(BaseApplication.getInstance());
            showToast(todayVisitBean.getRspMsg());
        } else {
            loadLayout.b(todayVisitBean.getRspMsg());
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
                // Cancelling before re-posting keeps only one debounce pending, and so restarts
                // the 200 ms wait on every edit.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                handler.postDelayed(searchRunnable, 200);
            }
        });
        searchSubject = PublishSubject.create();
        // The predicate accepts every keyword, so clearing the box also sends a search with an
        // empty patientName.
        io.reactivex.disposables.Disposable searchDisposable = searchSubject.filter(new Predicate<String>() {
            @Override
            public boolean test(String keyword) throws Exception {
                return true;
            }
        }).switchMap(new Function<String, ObservableSource<Response<String>>>() {
            @Override
            public ObservableSource<Response<String>> apply(String keyword) throws Exception {
                Map<String, String> params = new HashMap<>();
                params.put("userFlow", userFlow);
                params.put("visitState", "");
                // visitDate is read when each keyword arrives, so a date picked after setup still
                // applies.
                params.put("visitDate", visitDate);
                params.put("patientName", keyword);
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
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        compositeDisposable.add(searchDisposable);
        
    }
}
