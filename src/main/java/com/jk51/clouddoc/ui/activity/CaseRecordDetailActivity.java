/*
 * Shows one patient case record on a read-only detail screen. initView reads the case, the
 * reservation code and the diagnosis list from the launching Intent and binds every view.
 * attachContext then starts an asynchronous patient-info request and, without waiting for it,
 * fills in the case fields, the joined diagnosis names, the signature and the formatted date.
 * Patient name, sex, age and ID arrive later in the loadPatientInfo callback, and the check-state
 * label arrives in the loadCheckState callback. Both requests share one loading dialog, and both
 * treat response codes 501 and 502 as an expired login.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.GetPatientInfoBean;
import com.jk51.clouddoc.bean.JcStateBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseRecordDetailActivity extends SuperBaseActivity {
    /**
     * Created in initView and shown by both requests; whichever callback finishes first dismisses
     * it, even if the other request is still pending.
     */
    private Dialog loadingDialog;

    private TextView
            patientIdText,
            visitNumberText,
            patientNameText,
            sexText,
            ageText,
            insuranceTypeText,
            visitTypeText,
            chiefComplaintText,
            presentIllnessText,
            pastHistoryText,
            diagnosisText,
            timeText,
            doctorSignNameText,
            allergyHistoryText,
            checkStateText,
            treatmentText,
            prognosisText;

    private ImageView signatureImage;

    /**
     * Deserialized from the "casebean" extra; when it is null, attachContext sets none of the
     * case-derived views and they keep their layout text.
     */
    private QueryPatientCaseBean.DataBean.PatientCaseBean patientCase;

    /**
     * From the "reservcode" extra; it is the only value sent in the patient-info request body.
     */
    private String reservationCode;

    /**
     * From the "dialist" extra; a null or empty list leaves the diagnosis view unchanged.
     */
    private List<QueryPatientCaseBean.DataBean.DiagnosisListBean> diagnosisList;

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * Relies on initView having already run, because it uses the dialog, the Intent-derived fields
     * and the views assigned there. The patient-info request only starts here, and its results
     * land later on views this method does not touch.
     */
    @Override
    public void attachContext(Context context) {
        loadPatientInfo();
        if (null != diagnosisList && diagnosisList.size() > 0) {
            // Appends each non-empty diagnosis name followed by a semicolon, then drops the last
            // character: names A, empty, B build "A;B;" and display "A;B". If every name is empty,
            // the view keeps its layout text.
            String disName = "";
            for (QueryPatientCaseBean.DataBean.DiagnosisListBean diagnosisListBean :
                    diagnosisList) {
                if (!TextUtils.isEmpty(diagnosisListBean.getDiagnosisName())) {
                    disName += diagnosisListBean.getDiagnosisName() + ";";
                }
            }
            if (!TextUtils.isEmpty(disName)) {
                diagnosisText.setText(disName.substring(0, disName.length() - 1));
            }
        }
        if (null != patientCase) {
            // Each case field falls back to the placeholder 暂无 when its value is null or empty.
            chiefComplaintText.setText(TextUtils.isEmpty(patientCase.getZs()) ? "暂无" : patientCase.getZs());//主诉
            presentIllnessText.setText(TextUtils.isEmpty(patientCase.getXbs()) ? "暂无" : patientCase.getXbs());//现病史
            pastHistoryText.setText(TextUtils.isEmpty(patientCase.getJws()) ? "暂无" : patientCase.getJws());//既往史
            // Shows getClcs, the same value the treatment view receives two lines below.
            prognosisText.setText(TextUtils.isEmpty(patientCase.getClcs()) ? "暂无" : patientCase.getClcs());
            allergyHistoryText.setText(TextUtils.isEmpty(patientCase.getGms()) ? "暂无" : patientCase.getGms());//过敏字段
            treatmentText.setText(TextUtils.isEmpty(patientCase.getClcs()) ? "暂无" : patientCase.getClcs());//处理
            // The check-state label is fetched only when getJczz holds an id; otherwise it keeps
            // its layout text.
            if (!TextUtils.isEmpty(patientCase.getJczz())) {
                loadCheckState(patientCase.getJczz());//检查
            }
            // The signature image comes from the locally stored electronicSignature preference,
            // not from the case. When that preference is present, the doctor-name text is left as
            // the layout sets it; otherwise the image is hidden and the text shows getDocname
            // after the 医生签名： prefix.
            String elevtronicSign = (String) PreferenceUtil.get("electronicSignature", "");
            if (!TextUtils.isEmpty(elevtronicSign)) {
                signatureImage.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(elevtronicSign)
                        .into(signatureImage);
            } else {
                signatureImage.setVisibility(View.GONE);
                doctorSignNameText.setText(TextUtils.isEmpty(patientCase.getDocname()) ? "医生签名：暂无" : "医生签名：" + patientCase.getDocname());
            }
            // The first eight characters are read as year, month and day: a value beginning
            // YYYYMMDD displays as YYYY-MM-DD. The substring calls need at least eight characters
            // and throw on anything shorter.
            String createTime = patientCase.getCreateDateTime();
            if (TextUtils.isEmpty(createTime)) {
                timeText.setText("暂无");
            } else {
                String year = createTime.substring(0, 4);
                String month = createTime.substring(4, 6);
                String date = createTime.substring(6, 8);
                timeText.setText(year + "-" + month + "-" + date);
            }
        }
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setTitle("病历详情");
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setOnClick(v -> {
            finish();
        });
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_record_detail_layout;
    }

    @Override
    public void initData() {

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
        // Everything the other methods read is assigned here: the dialog, the three Intent extras
        // and all view references.
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        patientCase = (QueryPatientCaseBean.DataBean.PatientCaseBean) getIntent().getSerializableExtra("casebean");
        reservationCode = getIntent().getStringExtra("reservcode");
        diagnosisList = (List<QueryPatientCaseBean.DataBean.DiagnosisListBean>) getIntent().getSerializableExtra("dialist");
        patientIdText = (TextView) findView(R.id.mHuanzheId);
        visitNumberText = (TextView) findView(R.id.mJiuzhenhao);
        patientNameText = (TextView) findView(R.id.mPatientName);
        sexText = (TextView) findView(R.id.mSex);
        ageText = (TextView) findView(R.id.mAge);
        insuranceTypeText = (TextView) findView(R.id.mBaoxianType);
        visitTypeText = (TextView) findView(R.id.mJiuzhenType);
        chiefComplaintText = (TextView) findView(R.id.mZhusu);
        presentIllnessText = (TextView) findView(R.id.mXianbing);
        pastHistoryText = (TextView) findView(R.id.mJiwang);
        diagnosisText = (TextView) findView(R.id.mZhenduan);
        timeText = (TextView) findView(R.id.mTime);
        signatureImage = (ImageView) findView(R.id.mDocName);
        doctorSignNameText = (TextView) findView(R.id.mDocDisName);
        allergyHistoryText = (TextView) findView(R.id.mGuomin);
        checkStateText = (TextView) findView(R.id.mCheckState);
        treatmentText = (TextView) findView(R.id.mChuli);
        prognosisText = (TextView) findView(R.id.mZhutuo);
    }

    @Override
    public void widgetClick(View v) {

    }

    //查询检查状态
    private void loadCheckState(String CheckStateId) {
        // Fetches the whole DZBL_JCZZ data dictionary and maps the case's check id, the getJczz
        // value passed in by attachContext, to a display name on the client.
        loadingDialog.show();
        Map<String, String> param = new HashMap<>();
        param.put("ddType", "DZBL_JCZZ");
        String json = GsonUtils.toJson(param);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/searchDataDictionaryList")
                .upJson(json)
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
                        JcStateBean bean = GsonUtils.fromJson(response.body(), JcStateBean.class);
                        // On code 100 the loop stops at the first record whose ddId equals the id;
                        // if none matches, the label keeps its layout text.
                        if (bean.getRspCode() == 100) {
                            if (bean.getRecord() != null && bean.getRecord().size() > 0) {
                                List<JcStateBean.RecordBean> list = bean.getRecord();
                                for (JcStateBean.RecordBean r : list) {
                                    if (r.getDdId().equals(CheckStateId)) {
                                        checkStateText.setText(r.getDdName());
                                        return;
                                    }
                                }
                            } else {
                                // Reached only for a code-100 response whose record list is null
                                // or empty.
                                showToast("暂无数据");
                            }
                        } else {
                            // Codes 501 and 502 log the user out through DataUtil before showing
                            // the server message; any other code only shows the message.
                            if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                                //登录状态失效
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(bean.getRspMsg());
                            } else {
                                showToast(bean.getRspMsg());
                            }
                        }
                    }
                });
    }

    //加载患者信息
    private void loadPatientInfo() {
        // Sends the reservation code as a JSON body; the response fills the patient header fields
        // independently of the case data already shown.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("reservcode", reservationCode);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getPatientInfo")
                .upJson(json)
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
                        GetPatientInfoBean bean = GsonUtils.fromJson(response.body(), GetPatientInfoBean.class);
                        // Fields are filled only for code 100 with non-null data; a null patient
                        // or reservation leaves its own views unchanged.
                        if (bean.getRspCode() == 100) {
                            if (bean.getData() != null) {
                                GetPatientInfoBean.DataBean data = bean.getData();
                                if (data != null) {
                                    GetPatientInfoBean.DataBean.PatientBean patient = data.getPatient();

                                    GetPatientInfoBean.DataBean.ReservationBean reservation = data.getReservation();

                                    data.getDepartment();
                                    if (null != patient) {
                                        patientNameText.setText(TextUtils.isEmpty(patient.getName()) ? "暂无" : patient.getName());//姓名
                                        patientIdText.setText(TextUtils.isEmpty(patient.getHisPatientId()) ? "暂无" : patient.getHisPatientId());//HIS病人id
                                        // Sex code "1" shows 男, and any other non-empty value
                                        // shows 女.
                                        sexText.setText(TextUtils.isEmpty(patient.getSex()) ? "暂无" : patient.getSex().equals("1") ? "男" : "女");//性别
                                    }
                                    if (null != reservation) {
                                        // Age is taken from the reservation rather than from the
                                        // patient record.
                                        ageText.setText(String.valueOf(reservation.getAge()));//年龄
                                    }
                                    // Visit number and visit type are set to fixed texts whenever
                                    // data is present, whatever the response contains.
                                    visitNumberText.setText("暂无");
                                    visitTypeText.setText("在线问诊");
                                }
                            }
                        } else {
                            if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(bean.getRspMsg());
                            } else {
                                showToast(bean.getRspMsg());
                            }
                        }
                    }
                });
    }
}
