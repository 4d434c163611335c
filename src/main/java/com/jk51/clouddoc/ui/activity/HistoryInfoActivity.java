/*
 * Shows a patient's history screen with three tabs, each backed by a fragment created on first
 * use, and a toolbar menu that opens a popup of record actions. initView reads the user flow,
 * reservation code and patient data from preferences and the intent, selects the first tab and
 * requests the video list for the reservation. That response rebuilds menuItems and videoRecords,
 * which the popup's click handler later reads to decide what each position means. A
 * RecipeSearchEvent from the event bus supplies docFlow and a new reservation code; it
 * re-evaluates the toolbar menu and reloads the video list. Event bus registration happens in
 * initView and is undone in onDestroy.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RecipeSearchEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.GetPatientInfoBean;
import com.jk51.clouddoc.bean.VideoPlayBackBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.PopHistoryAdapter;
import com.jk51.clouddoc.ui.casehistory.CaseHistoryFragment;
import com.jk51.clouddoc.ui.casehistory.HistoryCheckReportFragment;
import com.jk51.clouddoc.ui.casehistory.HistoryInspectReportFragment;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.utils.AppUtil;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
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

public class HistoryInfoActivity extends SuperBaseActivity {

    /**
     * The three tab containers; initData makes the activity their click listener and widgetClick
     * switches on these same ids.
     */
    private RelativeLayout caseHisLayout;
    private RelativeLayout inspectLayout;
    private RelativeLayout checkLayout;

    /**
     * Each tab has a title and an underline; the selected tab gets light_green text and a visible
     * line, the others black_3 text and an invisible line.
     */
    private TextView caseHisText;
    private TextView caseHisLine;
    private TextView inspectText;
    private TextView inspectLine;
    private TextView checkText;
    private TextView checkLine;

    private LinearLayout contentLayout;

    /**
     * Each fragment stays null until its tab is first shown; after that it stays attached and is
     * only hidden or shown.
     */
    private Fragment caseHisFragment;
    private Fragment inspectFragment;
    private Fragment checkFragment;

    private Dialog loadingDialog;
    /**
     * Taken from the intent and possibly null, in which case the inspect and check tabs ignore
     * clicks and popup items open nothing.
     */
    private GetPatientInfoBean.DataBean patientData;
    private String reservCode;
    private String userFlow;

    private View lineView;

    private ToolbarHelper toolbarHelper;
    private CustomPopWindow popWindow;
    /**
     * Popup labels, rebuilt on each video-list response: position 0 is the chat record entry, and
     * position 1 exists only when videoRecords is non-empty, which is the same test the popup
     * click handler uses to map positions.
     */
    private List<String> menuItems = new ArrayList<>();
    /**
     * Empty until an event supplies it; while it is empty, updateMenuTitle leaves the toolbar menu
     * untouched.
     */
    private String docFlow = "";
    private List<VideoPlayBackBean.RecordBean> videoRecords = new ArrayList<>();

    /**
     * Hides every fragment created so far so that only the one chosen afterwards is visible; null
     * ones are skipped because they were never added.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (caseHisFragment != null) {
            fragmentTransaction.hide(caseHisFragment);
        }
        if (inspectFragment != null) {
            fragmentTransaction.hide(inspectFragment);
        }
        if (checkFragment != null) {
            fragmentTransaction.hide(checkFragment);
        }
    }

    /**
     * Index 0, 1 or 2 picks a tab; any other value hides all fragments and shows none. A fragment
     * is added into mContentLayout on first use and shown on later calls. commitAllowingStateLoss
     * keeps the commit from throwing after state has been saved, at the cost of the change
     * possibly being lost.
     */
    private void showFragment(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (caseHisFragment == null) {
                    caseHisFragment = new CaseHistoryFragment();
                    fragmentTransaction.add(R.id.mContentLayout, caseHisFragment);
                } else {
                    fragmentTransaction.show(caseHisFragment);
                }
                break;
            case 1:
                if (inspectFragment == null) {
                    inspectFragment = new HistoryInspectReportFragment();
                    fragmentTransaction.add(R.id.mContentLayout, inspectFragment);
                } else {
                    fragmentTransaction.show(inspectFragment);
                }
                break;
            case 2:
                if (checkFragment == null) {
                    checkFragment = new HistoryCheckReportFragment();
                    fragmentTransaction.add(R.id.mContentLayout, checkFragment);
                } else {
                    fragmentTransaction.show(checkFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initPopupList(View view) {
        LinearLayout linearLayout = view.findViewById(R.id.mContentLayout);
        // The popup container is a quarter of the screen width, e.g. a 1080 px wide screen gives
        // 270 px, with a 5 dp right margin.
        int width = DataUtil.getScreenWidth(this) / 4;
        LinearLayout.LayoutParams paramsAdvice = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsAdvice.setMargins(0,0, AppUtil.dp2px(5),0);
        linearLayout.setLayoutParams(paramsAdvice);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PopHistoryAdapter adapter = new PopHistoryAdapter();
        // The adapter receives the menuItems list itself, so the popup shows whatever the latest
        // video-list response left in it.
        adapter.setItems(menuItems);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (patientData != null) {
                    // With video records the list holds two entries: position 0 opens chat records
                    // and position 1 opens playback. Without records it holds at most the chat
                    // entry, so any click opens chat records.
                    if (videoRecords.size() > 0) {
                        if (pos == 0) {
                            //查看图文
                            if (patientData.getReservation() != null && patientData.getPatient() != null
                                    && !TextUtils.isEmpty(patientData.getReservation().getSchcode())
                                    && !TextUtils.isEmpty(patientData.getPatient().getPatientFlow())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("schcode", patientData.getReservation().getSchcode());
                                bundle.putString("patientFlow", patientData.getPatient().getPatientFlow());
                                bundle.putString("idnum", patientData.getPatient().getIdnum());
                                bundle.putString("mobile", patientData.getPatient().getMobile());
                                openActivityWithExtras(CheckChatRecordsActivity.class, bundle);
                            }
                        } else if (pos == 1) {
                            //视频回放
                            if (patientData.getReservation() != null && !TextUtils.isEmpty(patientData.getReservation().getReservcode())){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("list", (Serializable) videoRecords);
                                openActivityWithExtras(VideoPlayBackActivity.class, bundle);
                            }
                        }
                    } else {
                        if (patientData.getReservation() != null && patientData.getPatient() != null
                                && !TextUtils.isEmpty(patientData.getReservation().getSchcode())
                                && !TextUtils.isEmpty(patientData.getPatient().getPatientFlow())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("schcode", patientData.getReservation().getSchcode());
                            bundle.putString("patientFlow", patientData.getPatient().getPatientFlow());
                            bundle.putString("idnum", patientData.getPatient().getIdnum());
                            bundle.putString("mobile", patientData.getPatient().getMobile());
                            openActivityWithExtras(CheckChatRecordsActivity.class, bundle);
                        }
                    }
                }
                // The popup closes after every click, whether or not an activity was opened;
                // popWindow is assigned in showPopup before any item can be tapped.
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Does nothing for a null or empty code: no request, no dialog, and menuItems keeps its
     * contents, so at startup without a reservation code the popup list stays empty.
     */
    private void loadVideoList(String reservcode) {
        if (!TextUtils.isEmpty(reservcode)) {
            loadingDialog.show();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("reservcode", reservcode);
            String json = GsonUtils.toJson(paramsMap);
            OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchChatHistoryVideoList")
                    .upJson(json)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingDialog.dismiss();
                            // Both lists are cleared before parsing so repeated loads, such as one
                            // per event, do not stack duplicate entries.
                            videoRecords.clear();
                            menuItems.clear();
                            VideoPlayBackBean videoPlayBackBean = GsonUtils.fromJson(response.body(), VideoPlayBackBean.class);
                            // Code 100 means success; 501 or 502 logs the user out and shows the
                            // server message, leaving the menu empty; any other code leaves only
                            // the chat entry.
                            if (videoPlayBackBean.getRspCode() == 100) {
                                if (videoPlayBackBean.getRecord() != null) {
                                    if (videoPlayBackBean.getRecord().size() > 0) {
                                        videoRecords.addAll(videoPlayBackBean.getRecord());
                                        if (videoRecords.size() > 0) {
                                            menuItems.add("查看图文");
                                            menuItems.add("视频回放");
                                        } else {
                                            menuItems.add("查看图文");
                                        }
                                    } else {
                                        menuItems.add("查看图文");
                                    }
                                } else {
                                    menuItems.add("查看图文");
                                }
                            } else if (videoPlayBackBean.getRspCode() == 501 || videoPlayBackBean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(videoPlayBackBean.getRspMsg());
                            } else {
                                menuItems.add("查看图文");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a request error the menu falls back to the chat entry alone, so
                            // playback cannot be chosen.
                            super.onError(response);
                            loadingDialog.dismiss();
                            videoRecords.clear();
                            menuItems.clear();
                            menuItems.add("查看图文");
                        }
                    });
        }
    }

    // The record menu is only offered when the record belongs to the logged-in user
    private void updateMenuTitle() {
        // When docFlow matches the logged-in user, menu "1" is set with a listener that opens the
        // popup; otherwise menu "3" is set with no title and no listener.
        if (!TextUtils.isEmpty(docFlow)) {
            if (userFlow.equals(docFlow)) {
                toolbarHelper.setMenuTitle("1", "问诊记录", (View view) -> {
                    showPopup();
                }, R.color.light_green, 16.0F);
            } else {
                toolbarHelper.setMenuTitle("3", "", null, 0, 16.0F);
            }
        }
    }

    private void showPopup() {
        // A fresh view is inflated on each call, so the adapter always binds the current
        // menuItems; the popup drops down under lineView, 1 px below it.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_history_list, null);
        initPopupList(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .create()
                .showAsDropDown(lineView, 0, 1);
    }

    /**
     * Hooks required by the base class that this screen leaves empty or null.
     */
    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // Kept so that tab clicks, events and updateMenuTitle can change the menu later; the back
        // icon simply finishes the activity.
        this.toolbarHelper = toolbarHelper;
        toolbarHelper.setTitle("历史信息");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_info_layout;
    }

    @Override
    public void initData() {
        // The activity itself is passed as the click listener for the three tabs.
        caseHisLayout.setOnClickListener(this);
        inspectLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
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
        // Registers for events before the rest of setup; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Defaults to an empty string, so updateMenuTitle's equals call has a non-null receiver.
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        reservCode = getIntent().getStringExtra("reservcode");
        patientData = (GetPatientInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Created before loadVideoList, which shows it.
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        caseHisLayout = (RelativeLayout) findView(R.id.mCaseHisLayout);
        inspectLayout = (RelativeLayout) findView(R.id.mInspectLayout);
        checkLayout = (RelativeLayout) findView(R.id.mCheckLayout);

        lineView = (View) findView(R.id.mLineView);

        caseHisText = (TextView) findView(R.id.mCaseHis);
        caseHisLine = (TextView) findView(R.id.mCaseHisLine);
        inspectText = (TextView) findView(R.id.mInspect);
        inspectLine = (TextView) findView(R.id.mInspectLine);
        checkText = (TextView) findView(R.id.mCheck);
        checkLine = (TextView) findView(R.id.mCheckLine);

        contentLayout = (LinearLayout) findView(R.id.mContentLayout);

        // The initial styling matches the first-tab case of widgetClick, but updateMenuTitle is
        // not called here, so the menu appears only after an event supplies docFlow.
        caseHisText.setTextColor(getResources().getColor(R.color.light_green));
        caseHisLine.setVisibility(View.VISIBLE);
        inspectText.setTextColor(getResources().getColor(R.color.black_3));
        inspectLine.setVisibility(View.INVISIBLE);
        checkText.setTextColor(getResources().getColor(R.color.black_3));
        checkLine.setVisibility(View.INVISIBLE);

        showFragment(0);
        loadVideoList(reservCode);
    }

    /**
     * patientData must be non-null, since getPatient is called on it directly. Each group of keys
     * is added only when its bean is present; "time" becomes an empty string when the visit date
     * is empty, "age" is converted to text with String.valueOf, and "address" is always a fixed
     * label.
     */
    public Bundle buildPatientBundle() {
        Bundle bundle = new Bundle();
        GetPatientInfoBean.DataBean.PatientBean patientBean = patientData.getPatient();
        GetPatientInfoBean.DataBean.ReservationBean reservationBean = patientData.getReservation();
        GetPatientInfoBean.DataBean.DepartmentBean departmentBean = patientData.getDepartment();
        GetPatientInfoBean.DataBean.LastTimeReservationBean lastTimeReservationBean = patientData.getLastTimeReservation();
        if (patientBean != null) {
            bundle.putString("name", patientBean.getName());
            bundle.putString("sex", patientBean.getSex());
            bundle.putString("patientFlow", patientBean.getPatientFlow());
        }
        if (lastTimeReservationBean != null) {
            bundle.putString("time", TextUtils.isEmpty(lastTimeReservationBean.getVisitDate()) ? "" : lastTimeReservationBean.getVisitDate());
        }
        if (reservationBean != null) {
            bundle.putString("age", String.valueOf(reservationBean.getAge()));
            bundle.putString("address", "示例诊所");
            bundle.putString("visitTime", reservationBean.getVisitTime());
        }
        if (departmentBean != null) {
            bundle.putString("depname", departmentBean.getDepname());
        }
        return bundle;
    }

    @Override
    public void widgetClick(View v) {
        // The first tab re-evaluates the menu; the other two need patientData and clear the menu
        // before switching. Ids not listed do nothing.
        switch (v.getId()) {
            case R.id.mCaseHisLayout:
                updateMenuTitle();
                caseHisText.setTextColor(getResources().getColor(R.color.light_green));
                caseHisLine.setVisibility(View.VISIBLE);
                inspectText.setTextColor(getResources().getColor(R.color.black_3));
                inspectLine.setVisibility(View.INVISIBLE);
                checkText.setTextColor(getResources().getColor(R.color.black_3));
                checkLine.setVisibility(View.INVISIBLE);
                showFragment(0);
                break;
            case R.id.mInspectLayout:
                // Returns before any styling changes, so the current tab stays selected.
                if (patientData == null)
                    return;
                toolbarHelper.setMenuTitle("3", "", null, 0, 16.0F);
                caseHisText.setTextColor(getResources().getColor(R.color.black_3));
                caseHisLine.setVisibility(View.INVISIBLE);
                inspectText.setTextColor(getResources().getColor(R.color.light_green));
                inspectLine.setVisibility(View.VISIBLE);
                checkText.setTextColor(getResources().getColor(R.color.black_3));
                checkLine.setVisibility(View.INVISIBLE);
                showFragment(1);
                break;
            case R.id.mCheckLayout:
                if (patientData == null)
                    return;
                toolbarHelper.setMenuTitle("3", "", null, 0, 16.0F);
                caseHisText.setTextColor(getResources().getColor(R.color.black_3));
                caseHisLine.setVisibility(View.INVISIBLE);
                inspectText.setTextColor(getResources().getColor(R.color.black_3));
                inspectLine.setVisibility(View.INVISIBLE);
                checkText.setTextColor(getResources().getColor(R.color.light_green));
                checkLine.setVisibility(View.VISIBLE);
                showFragment(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates the toolbar and shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDocIdEvent(RecipeSearchEvent docFlowSchcode) {
        // Both the doc flow (first) and the reservation code (second) are required. If either is
        // empty, the menu is cleared while docFlow and reservCode keep their earlier values.
        if (!TextUtils.isEmpty(docFlowSchcode.getFirst()) && !TextUtils.isEmpty(docFlowSchcode.getSecond())) {
            docFlow = docFlowSchcode.getFirst();
            reservCode = docFlowSchcode.getSecond();
            // The menu is updated before the reload finishes, so a popup opened right away lists
            // the previous menuItems until the response arrives.
            updateMenuTitle();
            loadVideoList(reservCode);
        } else {
            toolbarHelper.setMenuTitle("3", "", null, 0, 16.0F);
        }
    }
}
