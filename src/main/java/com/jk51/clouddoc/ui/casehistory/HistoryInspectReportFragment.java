/*
 * Shows one patient's assay report: a header from the hosting HistoryInfoActivity's bundle,
 * hospital and doctor fields, and a list of assay results. Both come from two POST requests keyed
 * by patientFlow, one for the report and one for the available report dates. initWithActivity
 * resets selectedDate, fills the header and fires both requests. Picking a date from the filter
 * popup stores it and reloads the report. The b_2 callback on loadStatusLayout repeats both
 * requests. Only the first record of the report response is ever shown.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.HistoryInspectBean;
import com.jk51.clouddoc.bean.HistoryTimeListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.PopupListAdapter;
import com.jk51.clouddoc.ui.adapter.QueryDetailAdapter;
import com.jk51.clouddoc.ui.activity.HistoryInfoActivity;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.ui.view.MyListView;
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

public class HistoryInspectReportFragment extends BaseFragment implements View.OnClickListener {

    private TextView nameView, sexView, ageView, addressView, depNameView, lastVisitTimeView, shaixuanText;
    /**
     * contentLayout and reportLayout are hidden together whenever no report can be shown, and made
     * visible together when records arrive.
     */
    private LinearLayout contentLayout, shaixuanLayout, disLayout, reportLayout;
    private ImageView shaixuanIcon;
    private LoadDataLayout loadStatusLayout;
    private CustomPopWindow popWindow;
    private String name, sex, age, address, visitTime, depName, patientFlow;
    private TextView hosNameView, songjianDocView, songjianTimeView, baogaoDocView, baogaoTimeView;
    private MyListView listView;
    /**
     * Rebuilt on every successful report load from the first record's assay results, then set on
     * listView.
     */
    private QueryDetailAdapter resultAdapter;
    /**
     * Holds the records from the latest report response; only index 0 is read for display.
     */
    private List<HistoryInspectBean.RecordBean> recordList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();  // 日期筛选的集合，用来存放时间转换后的日期字符串
    /**
     * selectedDate is changed by the popup item click and reset in initWithActivity; both requests
     * read patientFlow set in onAttach.
     */
    private String selectedDate = "", lastVisitTime = "";

    @SuppressLint("SetTextI18n")
    @Override
    protected void initWithActivity(Activity activity) {
        // The reset means every run of initWithActivity loads the report without a previously
        // picked date, even if one was picked before.
        selectedDate = "";
        nameView.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        // Sex "1" shows 男, any other non-empty value shows 女, and null or empty shows 暂无.
        sexView.setText(TextUtils.isEmpty(sex) ? "暂无" : sex.equals("1") ? "男" : "女");
        ageView.setText(TextUtils.isEmpty(age) ? "暂无" : age);
        addressView.setText(TextUtils.isEmpty(address) ? "暂无" : address);
        depNameView.setText(TextUtils.isEmpty(depName) ? "暂无" : depName);
        if (TextUtils.isEmpty(lastVisitTime)) {
            lastVisitTimeView.setText("暂无");
        } else {
            // Keeps only the text before the first space: "day time" shows "day". A value with no
            // space shows whole, and a leading space leaves split[0] empty so the view keeps its
            // text.
            String[] split = lastVisitTime.split(" ");
            if (!TextUtils.isEmpty(split[0])) {
                lastVisitTimeView.setText(split[0]);
            }
        }

        // Both requests start at once; the report request is sent with the date just reset, not
        // with anything the date list returns.
        loadReportDates();

        loadAssayReport(selectedDate);
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolBar) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspect_report_layout;
    }

    @Override
    public void initData() {
        nameView = (TextView) findView(R.id.mName);
        sexView = (TextView) findView(R.id.mSex);
        ageView = (TextView) findView(R.id.mAge);
        addressView = (TextView) findView(R.id.mAddress);
        depNameView = (TextView) findView(R.id.mDepName);
        lastVisitTimeView = (TextView) findView(R.id.mLastVisitTime);
        shaixuanLayout = (LinearLayout) findView(R.id.mShaixuanLayout);
        shaixuanIcon = (ImageView) findView(R.id.mShaixuanIcon);
        shaixuanText = (TextView) findView(R.id.mShaixuanText);
        hosNameView = (TextView) findView(R.id.mHosName);
        songjianDocView = (TextView) findView(R.id.mSongjianDoc);
        songjianTimeView = (TextView) findView(R.id.mSongjianTime);
        baogaoDocView = (TextView) findView(R.id.mBaogaoDoc);
        baogaoTimeView = (TextView) findView(R.id.mBaogaoTime);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        listView = (MyListView) findView(R.id.mListView);
        contentLayout = (LinearLayout) findView(R.id.mContentLayout);
        disLayout = (LinearLayout) findView(R.id.mDisLayout);
        reportLayout = (LinearLayout) findView(R.id.mReportLayout);
    }

    @Override
    public void initListeners() {
        shaixuanLayout.setOnClickListener(this);
        // Retry path: re-requests the dates and the report for the current selectedDate.
        loadStatusLayout.a(new LoadDataLayout.b_2() {
            @Override
            public void a(View v, int status) {
                loadReportDates();

                loadAssayReport(selectedDate);
            }
        });
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mShaixuanLayout:      // 筛选按钮
                showFilterPopup();
                break;
        }
    }

    /**
     * A new pop_list view and popup are built on each click and dropped 1 pixel below
     * shaixuanLayout. The icon rotates from 0 to 180 degrees on open, and the dismiss listener
     * rotates it back however the popup closes.
     */
    private void showFilterPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        initFilterList(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .create()
                .showAsDropDown(shaixuanLayout, 0, 1);
        DataUtil.rotateExpandIcon(shaixuanIcon, 0.0F, 180.0F);
        popWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DataUtil.rotateExpandIcon(shaixuanIcon, 180.0F, 0.0F);
            }
        });
    }

    /**
     * The popup lists dateList as it stands when opened; if the dates request has not returned
     * yet, the list shows whatever entries it held before.
     */
    private void initFilterList(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        PopupListAdapter adapter = new PopupListAdapter();
        adapter.setItems(dateList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemsClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // Stores the pick before reloading, so later retries through loadStatusLayout
                // request the same date, then closes the popup.
                selectedDate = dateList.get(position);
                shaixuanText.setText(dateList.get(position));
                loadAssayReport(dateList.get(position));
                DataUtil.rotateExpandIcon(shaixuanIcon, 180.0F, 0.0F);
                popWindow.dissmiss();
            }
        });
    }

    /**
     * LOADING is passed with listView before the request goes out; there is no dialog here. The
     * body carries patientFlow and the date, as jyrq.
     */
    private void loadAssayReport(String date) {
        loadStatusLayout.a(LoadDataLayout.LOADING, listView);
        Map<String, String> map = new HashMap<>();
        map.put("patientFlow", patientFlow);
        map.put("jyrq", date);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/queryAssayReport")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request both report sections are hidden, and the message
                        // from ErrorsUtils is handed to loadStatusLayout before EMPTY.
                        contentLayout.setVisibility(View.GONE);
                        reportLayout.setVisibility(View.GONE);
                        loadStatusLayout.a(ErrorsUtils.errors(response.body()));
                        loadStatusLayout.a(LoadDataLayout.EMPTY, listView);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        HistoryInspectBean bean = GsonUtils.fromJson(response.body(), HistoryInspectBean.class);
                        // The 501 and 502 codes are checked before anything else: they call
                        // DataUtil.loginOut, toast rspMsg and return, leaving the views as they
                        // were.
                        if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                            return;
                        }

                        // Any code other than 100, or a null or empty record list, shows 暂无数据 with
                        // EMPTY and hides both sections.
                        if (bean.getRspCode() != 100 || bean.getRecord() == null || bean.getRecord().size() <= 0) {
                            loadStatusLayout.a("暂无数据");
                            loadStatusLayout.a(LoadDataLayout.EMPTY, listView);
                            contentLayout.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.GONE);
                            return;
                        }
                        contentLayout.setVisibility(View.VISIBLE);
                        reportLayout.setVisibility(View.VISIBLE);
                        // The records are replaced rather than appended, so reloads never mix
                        // records from different dates.
                        recordList.clear();
                        recordList.addAll(bean.getRecord());

                        // The sections stay visible even when the first record has no assay
                        // results; in that case only the result list area shows 暂无数据, while the
                        // hospital and doctor fields below are still filled from that record.
                        if (recordList.size() > 0 && recordList.get(0).getAssayResults() != null && recordList.get(0).getAssayResults().size() > 0) {
                            loadStatusLayout.a(LoadDataLayout.SUCCESS, listView);
                        } else {
                            loadStatusLayout.a("暂无数据");
                            loadStatusLayout.a(LoadDataLayout.EMPTY, listView);
                        }
                        // 加载结果列表
                        resultAdapter = new QueryDetailAdapter(activity, recordList.get(0).getAssayResults());
                        listView.setAdapter(resultAdapter);
                        HistoryInspectBean.RecordBean allBean = recordList.get(0);
                        // 检验报告信息
                        hosNameView.setText(TextUtils.isEmpty(allBean.getHosname()) ? "暂无" : allBean.getHosname());
                        songjianDocView.setText(TextUtils.isEmpty(allBean.getSjysqm()) ? "暂无" : allBean.getSjysqm());
                        // Only the two dates are reformatted through restructDateStringFormat; the
                        // names are shown as received, or 暂无 when empty.
                        songjianTimeView.setText(TextUtils.isEmpty(allBean.getSqrq()) ? "暂无" : DataUtil.restructDateStringFormat(allBean.getSqrq()));
                        baogaoDocView.setText(TextUtils.isEmpty(allBean.getBgrxm()) ? "暂无" : allBean.getBgrxm());
                        baogaoTimeView.setText(TextUtils.isEmpty(allBean.getBgrq()) ? "暂无" : DataUtil.restructDateStringFormat(allBean.getBgrq()));
                    }
                });
    }

    /**
     * No status layout is touched; failures and empty results surface only as toasts, so the
     * report view is unaffected.
     */
    private void loadReportDates() {
        Map<String, String> map = new HashMap<>();
        map.put("patientFlow", patientFlow);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/assayReportTimeList")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        HistoryTimeListBean bean = GsonUtils.fromJson(response.body(), HistoryTimeListBean.class);
                        if (bean.getRspCode() == 100) {
                            if (bean.getRecord() == null || bean.getRecord().size() <= 0) {
                                showToast("暂无时间列表数据");
                                return;
                            }
                            // On rspCode 100 with records, dateList is cleared and refilled so
                            // repeated calls do not duplicate entries; a null or empty record list
                            // returns before this and keeps the old dates.
                            dateList.clear();
                            dateList.addAll(DataUtil.restructDateFormat(bean.getRecord()));
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            showToast(bean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * The cast means the fragment can only be attached to HistoryInfoActivity. It also stores the
     * activity used for inflation, the popup and the list adapters.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Fields stay null when the bundle is null, and the header then shows 暂无 for each.
        Bundle bundle = ((HistoryInfoActivity) activity).buildPatientBundle();
        if (bundle != null) {
            name = bundle.getString("name");
            sex = bundle.getString("sex");
            age = bundle.getString("age");
            address = bundle.getString("address");
            visitTime = bundle.getString("visitTime");
            depName = bundle.getString("depname");
            patientFlow = bundle.getString("patientFlow");
            lastVisitTime = bundle.getString("time");    // 最近就诊时间
        }
    }

    @Override
    public void showError(String errorMag) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }
}
