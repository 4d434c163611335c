/*
 * Shows the electronic case record for one visit and opens the screens that add, edit or view it.
 * The record holds chief complaint, present illness, past history, treatment and creation time.
 * onAttach copies the reservation code, patient flow, recipeMainFlow and the serialized DataBean
 * from the host's argument bundle into fields. initData binds the views and decides whether the
 * change-case area is visible, then initWithActivity draws the record through updateCaseView.
 * After that, each PatientCaseHolder event delivered on the main thread replaces the case data and
 * draws it again.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.PatientCaseHolder;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.ui.activity.CaseRecordDetailActivity;
import com.jk51.clouddoc.ui.activity.OpenCaseRecordActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCaseFragment extends BaseFragment implements View.OnClickListener {

    private String reservCode;
    private String patientFlow;
    private String diagnosisName;
    /**
     * When non-empty, the change-case layout is hidden, both at initData and after every
     * PatientCaseHolder event.
     */
    private String recipeMainFlow;

    private TextView addButton;
    private TextView timeText;
    private TextView chiefComplaintText;
    private TextView presentIllnessText;
    private TextView pastHistoryText;
    private TextView treatmentText;
    private View lineView;
    private LoadDataLayout loadStatusLayout;
    private LinearLayout hasLayout;
    private LinearLayout caseDetailLayout;
    private LinearLayout changeCaseLayout;
    private RelativeLayout diagnosisLayout;

    private QueryPatientCaseBean.DataBean caseData;
    private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;
    /**
     * Kept as one list instance that is cleared and refilled rather than replaced, so it is never
     * null and can always be passed as the "dialist" extra.
     */
    private List<QueryPatientCaseBean.DataBean.DiagnosisListBean> diagnosisList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_case_layout;
    }

    @Override
    public void readArguments(Bundle arguments) {
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView; a PatientCaseHolder posted before this call
        // is not delivered to this fragment.
        EventBus.getDefault().register(this);
        addButton = (TextView) findView(R.id.mAdd);
        changeCaseLayout = (LinearLayout) findView(R.id.mChangeCase);
        timeText = (TextView) findView(R.id.mTime);
        chiefComplaintText = (TextView) findView(R.id.mZhusu);
        presentIllnessText = (TextView) findView(R.id.mXianbing);
        lineView = findView(R.id.mLineView);
        pastHistoryText = (TextView) findView(R.id.mJiwang);
        treatmentText = (TextView) findView(R.id.mZhutuo);
        loadStatusLayout = (LoadDataLayout) findView(R.id.load_status);
        hasLayout = (LinearLayout) findView(R.id.mHasLayout);
        caseDetailLayout = (LinearLayout) findView(R.id.mCaseDetailLayout);
        diagnosisLayout = (RelativeLayout) findView(R.id.mZhenduanLayout);
        // Relies on onAttach having already filled recipeMainFlow; null or "" shows the layout,
        // and any non-empty value hides it.
        if (!TextUtils.isEmpty(recipeMainFlow)){
            changeCaseLayout.setVisibility(View.GONE);
        } else {
            changeCaseLayout.setVisibility(View.VISIBLE);
        }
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
    public void initListeners() {
        // Needs the views bound in initData; calling it earlier would set listeners on null
        // fields.
        addButton.setOnClickListener(this);
        caseDetailLayout.setOnClickListener(this);
        diagnosisLayout.setOnClickListener(this);
    }

    @Override
    protected void initWithActivity(Activity activity) {
        // The first draw happens here; with no case in the bundle this shows the add button and
        // the empty state.
        updateCaseView();
    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Precondition: the host must be OpenRecordsActivity, or this cast throws
        // ClassCastException. A null bundle leaves every field null, so updateCaseView takes the
        // empty branch.
        Bundle args = ((OpenRecordsActivity) activity).getArgsBundle();
        if (args != null) {
            reservCode = args.getString("reservcode");
            patientFlow = args.getString("patientFlow");
            recipeMainFlow = args.getString("recipeMainFlow");
            caseData = (QueryPatientCaseBean.DataBean) args.getSerializable("databean");
            if (caseData != null) {
                patientCase = caseData.getPatientCase();
                diagnosisName = caseData.getDiagnosisName();
                // Cleared before copying so a repeated attach does not duplicate diagnoses; a null
                // or empty source list leaves it empty.
                diagnosisList.clear();
                if (caseData.getDiagnosisList() != null && caseData.getDiagnosisList().size() > 0) {
                    diagnosisList.addAll(caseData.getDiagnosisList());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Add mode passes only the two identifiers, because there is no record yet to prefill.
            case R.id.mAdd:
                intent = new Intent(activity, OpenCaseRecordActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("reservcode", reservCode);
                intent.putExtra("patientFlow", patientFlow);
                break;
            // Change mode also passes the diagnosis name, the diagnosis list and the case bean so
            // the editor opens with the current values.
            case R.id.mCaseDetailLayout:
                intent = new Intent(activity, OpenCaseRecordActivity.class);
                intent.putExtra("type", "change");
                intent.putExtra("reservcode", reservCode);
                intent.putExtra("patientFlow", patientFlow);
                intent.putExtra("zhenduan", caseData.getDiagnosisName());
                // Intent.putExtra needs a Serializable here; diagnosisList is an ArrayList, which
                // is Serializable.
                intent.putExtra("dialist", (Serializable) diagnosisList);
                intent.putExtra("casebean", patientCase);
                break;
            case R.id.mZhenduanLayout:
                intent = new Intent(activity, CaseRecordDetailActivity.class);
                intent.putExtra("reservcode", reservCode);
                intent.putExtra("dialist", (Serializable) diagnosisList);
                intent.putExtra("casebean", patientCase);
                break;
            default:
                // Clicks on any other view start nothing.
                return;
        }
        startActivity(intent);
    }

    // Load status 11 shows the given content view, 12 shows the empty view
    private void updateCaseView() {
        // A non-null case hides the add button and fills the four text fields; a null case shows
        // the add button with the empty message instead.
        if (patientCase != null) {
            addButton.setVisibility(View.GONE);
            loadStatusLayout.a(LoadDataLayout.SUCCESS, hasLayout);
            // Each null or empty field shows the fixed placeholder text rather than a blank line.
            chiefComplaintText.setText(TextUtils.isEmpty(patientCase.getZs()) ? "暂无" : patientCase.getZs());
            presentIllnessText.setText(TextUtils.isEmpty(patientCase.getXbs()) ? "暂无" : patientCase.getXbs());
            pastHistoryText.setText(TextUtils.isEmpty(patientCase.getJws()) ? "暂无" : patientCase.getJws());
            treatmentText.setText(TextUtils.isEmpty(patientCase.getClcs()) ? "暂无" : patientCase.getClcs());
            String time = patientCase.getCreateDateTime();
            // A missing creation time leaves the time label blank; otherwise
            // DataUtil.restructDateString reformats the stored string.
            if (TextUtils.isEmpty(time)){
                timeText.setText("");
            } else {
                timeText.setText(DataUtil.restructDateString(time));
            }
        } else {
            addButton.setVisibility(View.VISIBLE);
            loadStatusLayout.a("还没有病历信息哦");
            loadStatusLayout.a(LoadDataLayout.EMPTY, hasLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initData so a destroyed view no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPatient(PatientCaseHolder holder) {
        // An event without case data is ignored, and whatever is already shown stays on screen.
        if (holder.getPatientCase() != null) {
            caseData = holder.getPatientCase();
            patientCase = caseData.getPatientCase();
            diagnosisName = caseData.getDiagnosisName();
            diagnosisList.clear();
            if (caseData.getDiagnosisList() != null && caseData.getDiagnosisList().size() > 0) {
                diagnosisList.addAll(caseData.getDiagnosisList());
            }
            // Applies the same visibility rule as initData again, since the view may have been set
            // up before the new case arrived.
            if (!TextUtils.isEmpty(recipeMainFlow)){
                changeCaseLayout.setVisibility(View.GONE);
            } else {
                changeCaseLayout.setVisibility(View.VISIBLE);
            }
            updateCaseView();
        }
    }

}
