/*
 * Shows one patient's past case records, one visit at a time, inside the host HistoryInfoActivity.
 * onAttach copies the patient fields from the activity's bundle, initData finds the views, and
 * initWithActivity fills the header and calls loadTimeList. That request fills timeRecords, then
 * loads the first record's details through loadCaseDetail. A popup built from timeRecords lets the
 * user pick another visit, which sets reservCode and loads that record. Each detail load fills the
 * case fields and image grid, and posts a RecipeSearchEvent on the default EventBus for other
 * subscribers.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.image.loader.ImageLoader;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RecipeSearchEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.HistoryCaseBean;
import com.jk51.clouddoc.bean.HistoryCaseTimeListBean;
import com.jk51.clouddoc.interfaces.OnItemsClickListener;
import com.jk51.clouddoc.ui.adapter.TimeAdapter;
import com.jk51.clouddoc.ui.adapter.FeedBackPicAdapter;
import com.jk51.clouddoc.ui.activity.HistoryInfoActivity;
import com.jk51.clouddoc.ui.activity.PhotoViewActivity;
import com.jk51.clouddoc.ui.view.CustomPopWindow;
import com.jk51.clouddoc.ui.view.MyGridView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a patient's past case records, selectable by visit time.
 */
public class CaseHistoryFragment extends BaseFragment implements View.OnClickListener {

    private TextView nameText, sexText, ageText, addressText, deptText, lastVisitText, filterText;
    private CustomPopWindow filterPopWindow;
    private ImageView filterIcon, doctorSignatureImage;
    private LinearLayout filterLayout, disLayout, contentLayout;
    private TextView hospitalText, chiefComplaintText, presentIllnessText,
            pastHistoryText, personalHistoryText, auxiliaryCheckText,
            diagnosisText, treatmentText, visitTimeText, illnessDetailsText, doctorSignNameText;
    private MyGridView imageGridView;
    private FeedBackPicAdapter imageAdapter;
    private Dialog loadingDialog;
    private LoadDataLayout loadDataLayout;
    /**
     * Shared with imageAdapter, which is built on this same list, so it is cleared and refilled in
     * place rather than replaced; the grid click handler also indexes into it by position.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Filled by loadTimeList and handed to each popup's TimeAdapter; item clicks index back into
     * it, so popup positions and list positions must stay in step.
     */
    private List<HistoryCaseTimeListBean.RecordBean> timeRecords = new ArrayList<>();
    /**
     * Holds a copy of the last response's recipe list, which is then formatted into the treatment
     * text.
     */
    private List<HistoryCaseBean.DataBean.RecipeDetailsListBean> recipeDetails = new ArrayList<>();
    /**
     * These patient fields are set only in onAttach from the host's bundle; if that bundle is null
     * they stay null and the header shows the placeholder text.
     */
    private String patientName;
    private String patientSex;
    private String patientAge;
    private String patientAddress;
    private String deptName;
    private String visitTime;
    private String patientFlow;
    /**
     * Reservation code picked in the popup; the retry callback reloads details with it, and
     * initWithActivity resets it to empty.
     */
    private String reservCode = "";
    /**
     * Starts as an empty string so the TextUtils.isEmpty check in initWithActivity shows the
     * placeholder when no "time" value arrived.
     */
    private String lastVisitTime = "";
    /**
     * Reset at the start of each successful detail load, then compared with the stored "UserFlow"
     * value to decide how the doctor signature is shown.
     */
    private String doctorId = "";
    private String reservationCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_history_layout;
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void initData() {
        // One dialog serves both requests; every onSuccess and onError path dismisses it before
        // doing anything else.
        loadingDialog = AppUtils.getDialog(activity, "加载中...");
        disLayout = (LinearLayout) findView(R.id.mDisLayout);
        nameText = (TextView) findView(R.id.mName);
        sexText = (TextView) findView(R.id.mSex);
        ageText = (TextView) findView(R.id.mAge);
        addressText = (TextView) findView(R.id.mAddress);
        deptText = (TextView) findView(R.id.mDepName);
        lastVisitText = (TextView) findView(R.id.mLastVisitTime);
        filterLayout = (LinearLayout) findView(R.id.mShaixuanLayout);
        filterIcon = (ImageView) findView(R.id.mShaixuanIcon);
        hospitalText = (TextView) findView(R.id.mHosName);
        filterText = (TextView) findView(R.id.mShaixuanText);
        chiefComplaintText = (TextView) findView(R.id.mZhusu);
        presentIllnessText = (TextView) findView(R.id.mXianbing);
        pastHistoryText = (TextView) findView(R.id.mJiwang);
        personalHistoryText = (TextView) findView(R.id.mZhutuo);
        auxiliaryCheckText = (TextView) findView(R.id.mFuzhuCheck);
        diagnosisText = (TextView) findView(R.id.mZhenduan);
        treatmentText = (TextView) findView(R.id.mChuli);
        visitTimeText = (TextView) findView(R.id.mTime);
        doctorSignatureImage = (ImageView) findView(R.id.mDocName);
        doctorSignNameText = (TextView) findView(R.id.mDocDisName);
        illnessDetailsText = (TextView) findView(R.id.mIllness);
        imageGridView = (MyGridView) findView(R.id.gridView);
        contentLayout = (LinearLayout) findView(R.id.mContentLayout);
        loadDataLayout = (LoadDataLayout) findView(R.id.load_status);
        // The adapter is created once around imageUrls; on later calls the existing adapter is
        // only refreshed, so the grid keeps pointing at the same list.
        if (imageAdapter == null) {
            imageAdapter = new FeedBackPicAdapter(activity, imageUrls);
            imageGridView.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initWithActivity(Activity activity) {
        // Uses the views found in initData, so it must run after initData and after onAttach has
        // filled the patient fields.
        reservCode = "";
        nameText.setText(TextUtils.isEmpty(patientName) ? "暂无" : patientName);
        // Any non-empty sex value other than "1" gets the second label, not the placeholder.
        sexText.setText(TextUtils.isEmpty(patientSex) ? "暂无" : (patientSex.equals("1") ? "男" : "女"));
        ageText.setText(TextUtils.isEmpty(patientAge) ? "暂无" : patientAge);
        addressText.setText(TextUtils.isEmpty(patientAddress) ? "暂无" : patientAddress);
        deptText.setText(TextUtils.isEmpty(deptName) ? "暂无" : deptName);
        if (TextUtils.isEmpty(lastVisitTime)) {
            lastVisitText.setText("暂无");
        } else {
            // Keeps only the text before the first space, so a value shaped "<date> <time>" shows
            // just the date; if the value begins with a space, times[0] is empty and the text is
            // left unchanged.
            String[] times = lastVisitTime.split(" ");
            if (!TextUtils.isEmpty(times[0])) lastVisitText.setText(times[0]);
        }
        // Starts the request chain: the time list response in turn triggers the first detail load.
        loadTimeList();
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
    public void initListeners() {
        filterLayout.setOnClickListener(this);
        // The callback handed to loadDataLayout reloads both the time list and the detail for the
        // currently selected reservCode.
        loadDataLayout.a(new LoadDataLayout.b_2() {
            @Override
            public void a(View v, int status) {
                loadTimeList();
                loadCaseDetail(reservCode);
            }
        });
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into imageUrls because it is the list the grid adapter
                // displays.
                String url = imageUrls.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                openActivityWithExtras(PhotoViewActivity.class, bundle);
                // Passing 0 for both animations opens the photo viewer without a transition.
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must be a HistoryInfoActivity; attaching this fragment to any other activity
        // throws a ClassCastException here.
        Bundle bundle = ((HistoryInfoActivity) activity).buildPatientBundle();
        if (bundle != null) {
            patientName = bundle.getString("name");
            patientSex = bundle.getString("sex");
            patientAge = bundle.getString("age");
            patientAddress = bundle.getString("address");
            visitTime = bundle.getString("visitTime");
            deptName = bundle.getString("depname");
            patientFlow = bundle.getString("patientFlow");
            lastVisitTime = bundle.getString("time");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mShaixuanLayout:
                // The filter row is the only view registered with this listener, so the default
                // branch does nothing.
                showFilterPopup();
                break;
            default:
                break;
        }
    }

    private void showFilterPopup() {
        // The popup is rebuilt on every open, so it always lists the current timeRecords.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_list, null);
        initPopupList(rootView);
        filterPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(rootView).create()
                .showAsDropDown(filterLayout, 0, 1);
        // The icon turns 0 to 180 degrees on open; the dismiss listener turns it back, so outside
        // taps also restore it.
        DataUtil.rotateExpandIcon(filterIcon, 0, 180);
        filterPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DataUtil.rotateExpandIcon(filterIcon, 180, 0);
            }
        });
    }

    private void initPopupList(View rootView) {
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TimeAdapter adapter = new TimeAdapter();
        // The adapter gets the shared timeRecords list, not a copy, so the click position below
        // refers to the same entries.
        adapter.setRecords(timeRecords);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The chosen record's reservation code is stored in the field so a later retry
                // reloads this same record.
                reservCode = timeRecords.get(pos).getReservcode();
                filterText.setText(DataUtil.restructDateStringFormat(timeRecords.get(pos).getTime()));
                loadCaseDetail(reservCode);
                DataUtil.rotateExpandIcon(filterIcon, 180, 0);
                filterPopWindow.dissmiss();
            }
        });
    }

    /**
     * Posts patientFlow and the given reservation code as JSON and fills every case field from the
     * reply; an empty or null field is shown as the placeholder text.
     */
    private void loadCaseDetail(final String reservationCode) {
        loadingDialog.show();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("patientFlow", patientFlow);
        paramMap.put("reservcode", reservationCode);
        String params = GsonUtils.toJson(paramMap);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/queryHistoryPatientCase")
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        HistoryCaseBean historyCaseBean = GsonUtils.fromJson(response.body(), HistoryCaseBean.class);
                        // Only response code 100 is handled as a success; a null data object
                        // inside it switches to the empty state.
                        if (historyCaseBean.getRspCode() == 100) {
                            if (historyCaseBean.getData() != null) {
                                loadDataLayout.a(LoadDataLayout.SUCCESS, contentLayout);
                                HistoryCaseBean.DataBean data = historyCaseBean.getData();
                                diagnosisText.setText(TextUtils.isEmpty(data.getDiagnosisName()) ? "暂无" : data.getDiagnosisName());
                                auxiliaryCheckText.setText(TextUtils.isEmpty(data.getFzjc()) ? "暂无" : data.getFzjc());
                                HistoryCaseBean.DataBean.PatientCaseBean patientCase = data.getPatientCase();
                                HistoryCaseBean.DataBean.ComplaintsBean complaints = data.getComplaints();
                                HistoryCaseBean.DataBean.ReservationBean reservation = data.getReservation();

                                /**
                                 * 获取当前用户id和预约单号
                                 */
                                String userFlow = (String) PreferenceUtil.get("UserFlow", "");
                                // Cleared before reading the new reservation so a doctor id from a
                                // previously viewed record cannot enable the signature image.
                                doctorId = "";
                                // The event is posted only when the response has a reservation:
                                // with a doctor id it carries that id and the response's
                                // reservcode; without one it carries an empty id and the code that
                                // was requested.
                                if (reservation != null) {
                                    if (!TextUtils.isEmpty(reservation.getDocid())) {
                                        doctorId = reservation.getDocid();
                                        CaseHistoryFragment.this.reservationCode = reservation.getReservcode();
                                        EventBus.getDefault().post(new RecipeSearchEvent(doctorId, CaseHistoryFragment.this.reservationCode));
                                    } else {
                                        EventBus.getDefault().post(new RecipeSearchEvent("", reservationCode));
                                    }
                                }
                                if (patientCase != null) {
                                    // The hospital label is shown only when hoscode equals this
                                    // one fixed value; any other value, or none, shows the
                                    // placeholder.
                                    hospitalText.setText((!TextUtils.isEmpty(patientCase.getHoscode()) && patientCase.getHoscode().equals("10001")) ? "样例诊所" : "暂无");
                                    // Visit time prefers the case's creation time and falls back
                                    // to the complaint's; when both are empty the text from the
                                    // previous record stays.
                                    if (!TextUtils.isEmpty(patientCase.getCreateDateTime())) {
                                        visitTimeText.setText(DataUtil.restructYMDString(patientCase.getCreateDateTime()));
                                    } else if (complaints != null && !TextUtils.isEmpty(complaints.getCreateDateTime())) {
                                        visitTimeText.setText(DataUtil.restructYMDString(complaints.getCreateDateTime()));
                                    }
                                    String imageUrl = (String) PreferenceUtil.get("electronicSignature", "");
                                    // The stored signature image is shown only when one is saved
                                    // and the record's doctor id equals the stored UserFlow; e.g.
                                    // a stored URL with doctorId "" never matches a non-empty
                                    // UserFlow, so the name text is shown.
                                    if (TextUtils.isEmpty(imageUrl) || !doctorId.equals(userFlow)) {
                                        doctorSignatureImage.setVisibility(View.GONE);
                                        doctorSignNameText.setVisibility(View.VISIBLE);
                                        doctorSignNameText.setText(TextUtils.isEmpty(patientCase.getDocname()) ? "医生签名：暂无" : ("医生签名：" + patientCase.getDocname()));
                                    } else {
                                        doctorSignatureImage.setVisibility(View.VISIBLE);
                                        doctorSignNameText.setVisibility(View.GONE);
                                        ImageLoader.with(activity).load(imageUrl).into(doctorSignatureImage);
                                    }
                                    chiefComplaintText.setText(TextUtils.isEmpty(patientCase.getZs()) ? "暂无" : patientCase.getZs());
                                    presentIllnessText.setText(TextUtils.isEmpty(patientCase.getXbs()) ? "暂无" : patientCase.getXbs());
                                    pastHistoryText.setText(TextUtils.isEmpty(patientCase.getJws()) ? "暂无" : patientCase.getJws());
                                    personalHistoryText.setText(TextUtils.isEmpty(patientCase.getClcs()) ? "暂无" : patientCase.getClcs());
                                } else {
                                    hospitalText.setText("暂无");
                                    visitTimeText.setText("暂无");
                                    String imageUrl = (String) PreferenceUtil.get("electronicSignature", "");
                                    if (TextUtils.isEmpty(imageUrl) || !doctorId.equals(userFlow)) {
                                        doctorSignatureImage.setVisibility(View.GONE);
                                        doctorSignNameText.setVisibility(View.VISIBLE);
                                        doctorSignNameText.setText("医生签名：暂无");
                                    } else {
                                        doctorSignatureImage.setVisibility(View.VISIBLE);
                                        doctorSignNameText.setVisibility(View.GONE);
                                        ImageLoader.with(activity).load(imageUrl).into(doctorSignatureImage);
                                    }
                                    chiefComplaintText.setText("暂无");
                                    presentIllnessText.setText("暂无");
                                    pastHistoryText.setText("暂无");
                                    personalHistoryText.setText("暂无");
                                }
                                // A null or empty recipe list shows the placeholder; otherwise
                                // recipeDetails is replaced and formatted into one string by
                                // DataUtil.restructHisCaseRecipe.
                                if (data.getRecipeDetailsList() != null && data.getRecipeDetailsList().size() > 0) {
                                    recipeDetails.clear();
                                    recipeDetails.addAll(data.getRecipeDetailsList());
                                    treatmentText.setText(DataUtil.restructHisCaseRecipe(recipeDetails));
                                } else {
                                    treatmentText.setText("暂无");
                                }
                                // When complaints exist their illness details are set as-is, with
                                // no empty check.
                                illnessDetailsText.setText(complaints != null ? complaints.getIllnessDetails() : "暂无");
                                // Cleared before refilling so a record without images empties the
                                // grid instead of keeping the previous record's pictures.
                                imageUrls.clear();
                                if (data.getImgUrlList() != null && data.getImgUrlList().size() > 0) {
                                    imageUrls.addAll(data.getImgUrlList());
                                }
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                                loadDataLayout.a("暂无内容");
                            }
                        } else {
                            // Codes 501 and 502 log the user out through the application instance
                            // and show the server message; any other code shows that message in
                            // the empty state.
                            if (historyCaseBean.getRspCode() == 501 || historyCaseBean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(historyCaseBean.getRspMsg());
                            } else {
                                loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                                loadDataLayout.a(historyCaseBean.getRspMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // A failed request also shows the empty state, with a message
                        // ErrorsUtils.errors builds from the response body.
                        loadDataLayout.a(LoadDataLayout.EMPTY, contentLayout);
                        loadDataLayout.a(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    /**
     * Posts patientFlow to fetch the visit list; only a non-empty list replaces timeRecords, so an
     * empty reply keeps the earlier entries for the popup.
     */
    private void loadTimeList() {
        loadingDialog.show();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("patientFlow", patientFlow);
        String params = GsonUtils.toJson(paramMap);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/historyPatientCaseTimeList")
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        HistoryCaseTimeListBean historyCaseTimeListBean = GsonUtils.fromJson(response.body(), HistoryCaseTimeListBean.class);
                        if (historyCaseTimeListBean.getRspCode() == 100) {
                            if (historyCaseTimeListBean.getRecord() != null && historyCaseTimeListBean.getRecord().size() > 0) {
                                timeRecords.clear();
                                timeRecords.addAll(historyCaseTimeListBean.getRecord());
                                // The first record is the default choice: its time is shown in the
                                // filter text and its details are loaded right away.
                                if (timeRecords.size() > 0) {
                                    filterText.setText(DataUtil.restructDateStringFormat(timeRecords.get(0).getTime()));
                                    loadCaseDetail(timeRecords.get(0).getReservcode());
                                }
                            } else {
                                // An empty list only shows a toast; the case detail area is not
                                // changed.
                                showToast("暂无时间列表数据");
                            }
                        } else {
                            // Both branches show the server message; only codes 501 and 502 also
                            // log the user out first.
                            if (historyCaseTimeListBean.getRspCode() == 501 || historyCaseTimeListBean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(historyCaseTimeListBean.getRspMsg());
                            } else {
                                showToast(historyCaseTimeListBean.getRspMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // Network or server failures here only toast a message built by
                        // ErrorsUtils.errors from the body; the page state is not changed.
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

}
