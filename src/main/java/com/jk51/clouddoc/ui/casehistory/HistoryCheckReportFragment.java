/*
 * Shows one patient's check report: header fields come from the hosting HistoryInfoActivity's
 * bundle in onAttach, and the report body and the list of report dates come from two POST requests
 * keyed by patientFlow. initData binds the views, then initWithActivity fills the header and fires
 * both requests together. The date response fills dateList, which the filter popup offers. Picking
 * a date stores it in selectedDate and reloads the report for that date. The b_2 callback
 * registered on loadDataLayout repeats both requests with the current selectedDate.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.jk51.clouddoc.bean.HistoryCheckBean;
import com.jk51.clouddoc.bean.HistoryTimeListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.PopupListAdapter;
import com.jk51.clouddoc.ui.activity.HistoryInfoActivity;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.utils.AppUtils;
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

public class HistoryCheckReportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The shaixuan views form the date filter control: shaixuanLayout takes the click and anchors
     * the popup, shaixuanIcon rotates while the popup is open, and shaixuanText shows the picked
     * date.
     */
    private TextView nameView, sexView, ageView, addressView, depNameView, lastVisitTimeView, shaixuanText;
    private LinearLayout contentLayout, shaixuanLayout, disLayout;
    private ImageView shaixuanIcon;
    private LoadDataLayout loadDataLayout;
    /**
     * Holds the popup most recently opened so the item click handler can close it; it is replaced
     * on every click of the filter.
     */
    private CustomPopWindow popWindow;
    /**
     * Created in initData; shown at the start of every report request and dismissed in both the
     * error and success callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Copied from the activity's bundle in onAttach and left null if that bundle is null;
     * patientFlow is the key sent in both request bodies.
     */
    private String name, sex, age, address, visitTime, depName, patientFlow;
    private TextView hosNameView, patientNameView, reportIdView, buweiView, checkTypeView, jianchaTimeView, diagnosisView, reportFindingsView, reportDateView, reportDocView, checkDocView;
    private List<String> dateList = new ArrayList<>();  // 日期筛选的集合，用来存放时间转换后的日期字符串
    /**
     * selectedDate changes only when a popup item is clicked, so the first report request, and any
     * retry before a pick, sends it unchanged as jcbgrq.
     */
    private String selectedDate = "", lastVisitTime = "";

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

    @Override
    protected void initWithActivity(Activity activity) {
        nameView.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        // Sex "1" shows 男, any other non-empty value shows 女, and null or empty shows 暂无.
        sexView.setText(TextUtils.isEmpty(sex) ? "暂无" : sex.equals("1") ? "男" : "女");
        ageView.setText(TextUtils.isEmpty(age) ? "暂无" : age);
        addressView.setText(TextUtils.isEmpty(address) ? "暂无" : address);
        depNameView.setText(TextUtils.isEmpty(depName) ? "暂无" : depName);

        if (TextUtils.isEmpty(lastVisitTime)){
            lastVisitTimeView.setText("暂无");
        } else {
            // Only the text before the first space is shown: a value such as "day time" shows
            // "day", and a value with no space shows whole. If the value starts with a space,
            // split[0] is empty and the view keeps its current text.
            String[] split = lastVisitTime.split(" ");
            if(!TextUtils.isEmpty(split[0])){
                lastVisitTimeView.setText(split[0]);
            }
        }

        // The two requests go out back to back without waiting for each other; the report request
        // does not use the date list.
        loadReportDates();

        loadCheckReport(selectedDate);
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolBar) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_report_layout;
    }

    @Override
    public void initData() {
        // The dialog must exist before any report request, because loadCheckReport calls show on
        // it first thing.
        loadingDialog = AppUtils.getDialog(activity, "加载中...");
        nameView = (TextView) findView(R.id.mName);
        sexView = (TextView) findView(R.id.mSex);
        ageView = (TextView) findView(R.id.mAge);
        addressView = (TextView) findView(R.id.mAddress);
        depNameView = (TextView) findView(R.id.mDepName);
        lastVisitTimeView = (TextView) findView(R.id.mLastVisitTime);
        shaixuanLayout = (LinearLayout) findView(R.id.mShaixuanLayout);
        shaixuanIcon = (ImageView) findView(R.id.mShaixuanIcon);
        shaixuanText = (TextView) findView(R.id.mShaixuanText);
        disLayout = (LinearLayout) findView(R.id.mDisLayout);
        hosNameView = (TextView) findView(R.id.mHosName);
        patientNameView = (TextView) findView(R.id.mUName);
        reportIdView = (TextView) findView(R.id.mReportId);
        buweiView = (TextView) findView(R.id.mBuwei);
        checkTypeView = (TextView) findView(R.id.mCheckType);
        jianchaTimeView = (TextView) findView(R.id.mJianchasj);
        diagnosisView = (TextView) findView(R.id.mZhenduanjg);
        reportFindingsView = (TextView) findView(R.id.mBaogaojy);
        reportDateView = (TextView) findView(R.id.mReportDate);
        reportDocView = (TextView) findView(R.id.mReportDoc);
        checkDocView = (TextView) findView(R.id.mCheckDoc);
        contentLayout = (LinearLayout) findView(R.id.mContentLayout);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
    }

    @Override
    public void initListeners() {
        shaixuanLayout.setOnClickListener(this);
        // Retry path: both requests run again, and the report uses whatever date was last picked.
        loadDataLayout.a(new LoadDataLayout.b_2() {
            @Override
            public void a(View v, int status) {
                loadReportDates();

                loadCheckReport(selectedDate);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mShaixuanLayout:      // 筛选按钮
                showFilterPopup();
                break;
        }
    }

    /**
     * Inflates a fresh pop_list on every click and shows it below shaixuanLayout, 1 pixel down.
     * The icon turns from 0 to 180 degrees on open, and the dismiss listener turns it back however
     * the popup closes.
     */
    private void showFilterPopup() {
        @SuppressLint("InflateParams")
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
     * The list is built from dateList as it stands when the popup opens. Dates load
     * asynchronously, so opening the popup before the dates response arrives shows whatever
     * dateList held at that moment, possibly nothing.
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
                // selectedDate is set first so a later retry reuses the picked date. The report
                // reloads at once, and only then is the popup closed.
                selectedDate = dateList.get(position);
                shaixuanText.setText(dateList.get(position));
                loadCheckReport(dateList.get(position));
                DataUtil.rotateExpandIcon(shaixuanIcon, 180.0F, 0.0F);
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Sends patientFlow and the date, as jcbgrq, in a JSON body. rspCode picks the outcome: 100
     * with data fills eleven report fields; 100 with null data shows the empty state with 暂无内容;
     * 501 or 502 calls DataUtil.loginOut and toasts rspMsg; any other code shows the empty state
     * with rspMsg.
     */
    private void loadCheckReport(String date) {
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("patientFlow", patientFlow);
        map.put("jcbgrq", date);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/queryCheckReport")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // On a failed request the empty state is shown over contentLayout, and the
                        // message text comes from ErrorsUtils applied to the response body.
                        loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                        loadDataLayout.a(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so it closes on every success
                        // branch, including the logout and empty ones.
                        loadingDialog.dismiss();
                        HistoryCheckBean bean = GsonUtils.fromJson(response.body(), HistoryCheckBean.class);
                        if (bean.getRspCode() == 100) {
                            if (bean.getData() == null) {
                                loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                                loadDataLayout.a("暂无内容");
                                return;
                            }
                            // SUCCESS is passed with contentLayout before the fields are filled,
                            // so the report area is switched over first and then populated.
                            loadDataLayout.a(LoadDataLayout.SUCCESS, contentLayout);
                            HistoryCheckBean.DataBean data = bean.getData();
                            hosNameView.setText(TextUtils.isEmpty(data.getHosname()) ? "暂无" : data.getHosname());
                            patientNameView.setText(TextUtils.isEmpty(data.getPatientName()) ? "暂无" : data.getPatientName());
                            checkTypeView.setText(TextUtils.isEmpty(data.getJclb()) ? "暂无" : data.getJclb());
                            jianchaTimeView.setText(TextUtils.isEmpty(data.getJcbgjgkgsj()) ? "暂无" : data.getJcbgjgkgsj());
                            reportIdView.setText(TextUtils.isEmpty(data.getCheckInfoFlow()) ? "暂无" : data.getCheckInfoFlow());
                            diagnosisView.setText(TextUtils.isEmpty(data.getJcjgdm()) ? "暂无" : data.getJcjgdm());
                            buweiView.setText(TextUtils.isEmpty(data.getJcbw()) ? "暂无" : data.getJcbw());
                            reportFindingsView.setText(TextUtils.isEmpty(data.getJcbgjgzgts()) ? "暂无" : data.getJcbgjgzgts());
                            // Only the report date goes through restructDateStringFormat; every
                            // other field is shown exactly as received, or 暂无 when empty.
                            reportDateView.setText(TextUtils.isEmpty(data.getJcbgrq()) ? "暂无" : DataUtil.restructDateStringFormat(data.getJcbgrq()));
                            reportDocView.setText(TextUtils.isEmpty(data.getBgysqm()) ? "暂无" : data.getBgysqm());
                            checkDocView.setText(TextUtils.isEmpty(data.getShysqm()) ? "暂无" : data.getShysqm());
                        } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        } else {
                            loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                            loadDataLayout.a(bean.getRspMsg());
                        }
                    }
                });
    }

    /**
     * Shows no dialog and no status layout; its errors and empty results reach the user only as
     * toasts.
     */
    private void loadReportDates() {
        Map<String, String> map = new HashMap<>();
        map.put("patientFlow", patientFlow);
        String json = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/checkReportTimeList")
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
                            // On rspCode 100 with records, dateList is cleared and refilled, so a
                            // retry replaces the entries instead of adding duplicates. A null or
                            // empty record list returns early and leaves the previous dates in
                            // place.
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
     * Casts the activity to HistoryInfoActivity, so attaching to any other activity throws
     * ClassCastException. Also stores the activity used later to build the dialog, the popup and
     * its layout manager.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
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
}
