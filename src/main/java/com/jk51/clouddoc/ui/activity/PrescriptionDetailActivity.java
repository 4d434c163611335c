/*
 * Shows the details of one prescription, fetched from the server by its recipeFlow, and offers
 * review actions that depend on the page type and audit state passed in the Intent. initView binds
 * the views and two confirmation dialogs, reads the Intent extras and registers on the EventBus.
 * attachContext then fills the picker's action list and calls loadRecipeDetail, which fills the
 * header, case notes, drug list, status stamp and audit section. Confirming in the picker either
 * opens another screen or shows the pass or no-pass dialog, whose confirm buttons call
 * submitAudit; a successful submit posts refresh events and closes the screen. Fields such as
 * selectedTag, clinicType and auditMessage are written by callbacks and read by later clicks.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.FinishPrescriptionDetailEvent;
import com.jk51.clouddoc.event.RefreshAuditResultEvent;
import com.jk51.clouddoc.event.RefreshPharmacistListEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.RecipeDetailBean;
import com.jk51.clouddoc.bean.ShenfangDialogBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.bean.UserInfoBean;
import com.jk51.clouddoc.ui.adapter.RecipeDetailAdapter;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.ui.view.MyListView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all screen state in fields: view references bound in initView, values copied from the
 * Intent extras, and values that network callbacks and picker selections write for later clicks to
 * read.
 */
public class PrescriptionDetailActivity extends SuperBaseActivity {

    private LinearLayout checkLayout;

    private LinearLayout enforceLayout;

    private TextView checkTime;

    private TextView checkState;

    private TextView noPassReason;

    private TextView replyTime;

    private TextView replyReason;

    private ImageView signatureImage;

    private ImageView payStateImage;

    private MyListView listView;

    private RecipeDetailAdapter adapter;

    private Dialog loadingDialog;

    //选择审方
    private OptionsPickerView pickerView;

    /**
     * Rejection dialog holding reasonEdit and the mCancel and mConfirm buttons; it is created in
     * initView before those child views are looked up in it.
     */
    private SizedDialog noPassDialog;

    /**
     * Approval dialog with the mPassCancel and mPassConfirm buttons; it only opens from the picker
     * on a pharmacistCheck page.
     */
    private SizedDialog passDialog;

    /**
     * Its text is trimmed into auditMessage only when the rejection dialog's confirm button is
     * tapped.
     */
    private EditText reasonEdit;

    private TextView cancelView;

    private TextView confirmView;

    private TextView passCancelView;

    private TextView passConfirmView;

    /**
     * Prescription id from the "recipeFlow" extra; it is the key for the detail and submit
     * requests and is forwarded to EnforceSignatureActivity and OpenRecordsActivity.
     */
    private String recipeFlow;

    //处方状态
    private String cfState;

    //审方状态
    private String auditState;

    /**
     * reservCode, patientFlow, schCode, patientName and visitTimes come from Intent extras and are
     * only forwarded unchanged to OpenRecordsActivity when "修改" is chosen.
     */
    private String reservCode;

    private String patientFlow;

    private String schCode;

    private String patientName;

    private String visitTimes;

    private TextView numView;

    private TextView dateView;

    private TextView nameView;

    private TextView sexView;

    private TextView ageView;

    private TextView depNameView;

    private TextView diagnosisView;

    private TextView docNameView;

    private TextView signatureView;

    private TextView auditView;

    private TextView totalView;

    private TextView shenfangView;

    private TextView chiefComplaintView;

    private TextView historyView;

    private TextView presentIllnessView;

    private TextView diagnosisOpinionView;

    //处方的总价
    private double totalPrice = 0;

    /**
     * Picker options; the picker index options1 selects an item here. attachContext adds two items
     * tagged "1" and "2" only for a matching page type and audit state, otherwise the list stays
     * empty.
     */
    private List<ShenfangDialogBean> shenfangItems = new ArrayList<>();

    //审方选择的标签
    private String selectedTag = "";

    //接诊类型
    private String clinicType = "";

    //页面的类型，分为审方(result)和审核(pharmacistCheck)
    private String pageType = "";

    //审核不通过的原因
    private String auditMessage = "";


    /**
     * 提交审核结果
     * ps：auditState：审核结果，1：审核通过，2：审核不通过
     */
    private void submitAudit(String recipeFlow, String auditState) {
        // Shown before the request and dismissed in both onSuccess and onError, so it covers the
        // whole round trip.
        loadingDialog.show();
        // The logged-in user id saved in preferences; "" if it was never stored.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        Map<String, String> map = new HashMap<>();
        map.put("recipeFlow", recipeFlow);
        map.put("userFlow", userFlow);
        map.put("auditState", auditState);
        // The reason is sent only for a rejection. For a pass the body holds just recipeFlow,
        // userFlow and auditState "1"; for a rejection it also carries auditMessage, which may be
        // "" if the box was left empty.
        if ("2".equals(auditState)) map.put("auditMessage", auditMessage);
        String jsonString = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/submitRecipeAuditResult")
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        SimpleResultBean simpleResultBean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                        // A rspCode of 100 is the only value handled as success here.
                        if (simpleResultBean.getRspCode() == 100) {
                            // auditState here is the method parameter, which hides the field of
                            // the same name; the saved reason and the text box are cleared only
                            // after a rejection is accepted.
                            if ("2".equals(auditState)) {
                                auditMessage = "";
                                reasonEdit.setText("");
                            }
                            showToast("提交成功");
                            //通知列表刷新
                            EventBus.getDefault().post(new RefreshAuditResultEvent("refresh"));
                            EventBus.getDefault().post(new RefreshPharmacistListEvent("refresh"));
                            finish();
                        } else if (simpleResultBean.getRspCode() == 501 || simpleResultBean.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(simpleResultBean.getRspMsg());
                        } else {
                            showToast(simpleResultBean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The network-level failure text comes from ErrorsUtils applied to the
                        // response body.
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    /**
     * Builds a new picker on every tap of shenfangView, using the custom
     * dialog_check_prescription_layout with its own cancel and confirm buttons.
     */
    private void showShenfangPicker() {
        // Only one column is populated, so options1 is the index into shenfangItems and options2
        // and options3 are not used; the chosen item's tag is stored in selectedTag.
        pickerView = new OptionsPickerView.Builder(this,
                (options1, options2, options3, v) -> selectedTag = shenfangItems.get(options1).getTag())
                .setLayoutRes(R.layout.dialog_check_prescription_layout, v -> {
            TextView cancel = (TextView) v.findViewById(R.id.btn_cancel);
            TextView confirm = (TextView) v.findViewById(R.id.btn_confirm);
            confirm.setOnClickListener(v1 -> {
                // returnData hands the current selection to the select listener above, so
                // selectedTag is set before the branches below read it.
                pickerView.returnData();
                pickerView.dismiss();
                // On a "result" page tag "1" opens EnforceSignatureActivity and tag "2" opens
                // OpenRecordsActivity; on a "pharmacistCheck" page tag "1" opens the pass dialog
                // and tag "2" the no-pass dialog. Any other page type or tag, including the
                // initial "", only closes the picker.
                if (pageType.equals("result")) {
                    if (selectedTag.equals("1")) {
                        //强制执行
                        Bundle bundle = new Bundle();
                        bundle.putString("recipeFlow", recipeFlow);
                        // Only recipeFlow is passed to the enforcement signature screen.
                        openActivityWithExtras(EnforceSignatureActivity.class, bundle);
                    } else if (selectedTag.equals("2")) {
                        //修改
                        Intent intent = new Intent(PrescriptionDetailActivity.this, OpenRecordsActivity.class);
                        // Opens the record editor in "cf" mode with the visit extras. clinicType
                        // is whatever loadUserInfo has set by now, so it is still "" if that
                        // request has not returned or failed.
                        intent.putExtra("type", "cf");
                        intent.putExtra("reservcode", reservCode);
                        intent.putExtra("patientFlow", patientFlow);
                        intent.putExtra("clinicType", clinicType);
                        intent.putExtra("schcode", schCode);
                        intent.putExtra("recipeFlow", recipeFlow);
                        intent.putExtra("patientName", patientName);
                        intent.putExtra("visitTimes", visitTimes);
                        startActivity(intent);
                    }
                } else if (pageType.equals("pharmacistCheck")) {
                    // On the pharmacist page this only opens a dialog; the audit is submitted
                    // later from widgetClick when that dialog's confirm button is tapped.
                    if (selectedTag.equals("1")) {
                        //审核通过
                        passDialog.show();
                    } else if (selectedTag.equals("2")) {
                        //审核不通过
                        noPassDialog.show();
                    }
                }
            });
            // Cancelling closes the picker without calling returnData, so selectedTag keeps any
            // earlier choice.
            cancel.setOnClickListener(v12 -> pickerView.dismiss());
        }).a(18).build();
        // The picker shows the items already in shenfangItems; an empty list gives an empty
        // picker.
        pickerView.setPicker(shenfangItems);
        pickerView.show();
    }

    /**
     * 获取用户信息中的接诊类型
     */
    private void loadUserInfo() {
        // Without a stored userFlow no request is made and clinicType stays "".
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            loadingDialog.show();
            Map<String, String> map = new HashMap();
            map.put("userFlow", userFlow);
            // Today's date as yyyy-MM-dd is sent along with the user id.
            map.put("visitDate", DataUtil.getCurrentDate("yyyy-MM-dd"));
            String jsonString = GsonUtils.toJson(map);
            OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getUserInfo")
                    .upJson(jsonString)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loadingDialog.dismiss();
                            UserInfoBean userInfoBean = GsonUtils.fromJson(response.body(), UserInfoBean.class);
                            // Success needs code 100 and a data object. A missing patDoctor resets
                            // clinicType to "", otherwise the doctor's clinic type is stored for
                            // the "修改" intent.
                            if (userInfoBean.getRspCode() == 100 && userInfoBean.getData() != null) {
                                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                                if (dataBean == null || dataBean.getPatDoctor() == null) {
                                    clinicType = "";
                                    return;
                                }
                                UserInfoBean.DataBean.PatDoctorBean doctor = dataBean.getPatDoctor();
                                clinicType = doctor.getClinicType();
                            } else if (userInfoBean.getRspCode() == 501 || userInfoBean.getRspCode() == 502) {
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(userInfoBean.getRspMsg());
                            } else {
                                // For any other failure clinicType is reset to "" so the record
                                // editor gets an empty type and not a stale one.
                                clinicType = "";
                                showToast(userInfoBean.getRspMsg());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            loadingDialog.dismiss();
                            // A network failure also resets clinicType to "".
                            clinicType = "";
                            showToast(ErrorsUtils.errors(response.body()));
                        }
                    });
        }
    }


    /**
     * 获取处方详情
     */
    private void loadRecipeDetail() {
        // Fetches the prescription by recipeFlow; every view on the screen is filled only from
        // this response, in the order drug list, case and stamp, then header and audit section.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("recipeFlow", recipeFlow);
        String jsonString = GsonUtils.toJson(map);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getPatientRecipeDetail")
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        RecipeDetailBean recipeDetailBean = GsonUtils.fromJson(response.body(), RecipeDetailBean.class);
                        if (recipeDetailBean.getRspCode() == 100) {
                            RecipeDetailBean.DataBean dataBean = recipeDetailBean.getData();
                            // The drug list and total are shown only when the list is non-empty,
                            // so an empty list leaves the total text as the layout defines it.
                            if (dataBean != null && dataBean.getRecipeDetailsList() != null && dataBean.getRecipeDetailsList().size() > 0) {
                                // The first successful load creates the adapter and binds it to
                                // the list view; later loads only notify the existing adapter.
                                if (adapter == null) {
                                    adapter = new RecipeDetailAdapter(PrescriptionDetailActivity.this, dataBean.getRecipeDetailsList());
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // The price is wrapped in a font tag and rendered through
                                // Html.fromHtml, so only the amount takes the given colour.
                                totalView.setText(Html.fromHtml("总费用：<font color='#FD3838'>￥" + dataBean.getRecipePrice() + "元" + "</font>"));
                            }
                            if (dataBean != null && dataBean.getPatientCase() != null) {
                                RecipeDetailBean.DataBean.PatientCaseBean patientCase = dataBean.getPatientCase();
                                // A non-empty signature URL shows the image view and loads it with
                                // Glide. The isDestroyed check is needed because the callback can
                                // arrive after the activity is gone, and Glide refuses to start a
                                // load for a destroyed activity.
                                if (!TextUtils.isEmpty(patientCase.getElectronicSignature())) {
                                    signatureImage.setVisibility(View.VISIBLE);
                                    if (!isDestroyed()) {
                                        com.bumptech.glide.Glide.with(PrescriptionDetailActivity.this)
                                                .load(patientCase.getElectronicSignature())
                                                .into(signatureImage);
                                    }
                                } else {
                                    // Without an image the text signature falls back to the
                                    // doctor's name, or the "暂无" placeholder when that is empty.
                                    signatureImage.setVisibility(View.GONE);
                                    signatureView.setText(TextUtils.isEmpty(patientCase.getDocname()) ? "签名：暂无" : "签名：" + patientCase.getDocname());
                                }
                                //审核
                                auditView.setText(TextUtils.isEmpty(dataBean.getAuditUserName()) ? "审核：暂无" : "审核：" + dataBean.getAuditUserName());
                                // Each case field shows its value after a fixed label, or "暂无"
                                // when the value is null or empty.
                                depNameView.setText(Html.fromHtml("科室：<font color='#333333'>" + (TextUtils.isEmpty(patientCase.getDepname()) ? "暂无" : patientCase.getDepname()) + "</font>"));
                                docNameView.setText(TextUtils.isEmpty(patientCase.getDocname()) ? "医师：暂无" : "医师：" + patientCase.getDocname());
                                chiefComplaintView.setText(TextUtils.isEmpty(patientCase.getZs()) ? "主诉：暂无" : "主诉：" + patientCase.getZs());
                                presentIllnessView.setText(TextUtils.isEmpty(patientCase.getXbs()) ? "现病史：暂无" : "现病史：" + patientCase.getXbs());
                                historyView.setText(TextUtils.isEmpty(patientCase.getJws()) ? "既往史：暂无" : "既往史：" + patientCase.getJws());
                                diagnosisOpinionView.setText(TextUtils.isEmpty(patientCase.getClcs()) ? "诊疗意见：暂无" : "诊疗意见：" + patientCase.getClcs());
                                // The stamp is chosen in order: delivery type "05" wins over
                                // everything else; otherwise the server audit state decides; only
                                // when that is empty does the cfState label from the Intent
                                // decide.
                                if(!TextUtils.isEmpty(dataBean.getDeliveType())&& dataBean.getDeliveType().equals("05")){
                                    //自购
                                    payStateImage.setImageResource(R.drawable.icon_zigou);
                                }else {
                                    // For audit states "1" and "3" the payment state picks the
                                    // stamp. For example, state "2" with dispenseStat "Y" gives
                                    // icon_yifayao, and state "2" with any other dispenseStat
                                    // gives icon_yijiaofei. Payment states outside "0" to "4" and
                                    // audit states outside "0" to "3" leave the image unchanged.
                                    if (!TextUtils.isEmpty(dataBean.getAuditState())) {
                                        switch (dataBean.getAuditState()) {
                                            case "0":
                                                //待审方
                                                payStateImage.setImageResource(R.drawable.icon_daishenfang);
                                                break;
                                            case "1":
                                            case "3":
                                                //审方通过和强制执行的情况
                                                if (dataBean.getState().equals("0")) {
                                                    //线下支付
                                                    payStateImage.setImageResource(R.drawable.icon_xianxiapay);
                                                } else if (dataBean.getState().equals("1")) {
                                                    payStateImage.setImageResource(R.drawable.icon_weijiaofei);
                                                } else if (dataBean.getState().equals("2")) {
                                                    if (!TextUtils.isEmpty(dataBean.getDispenseStat()) && "Y".equals(dataBean.getDispenseStat())) {
                                                        payStateImage.setImageResource(R.drawable.icon_yifayao);
                                                    } else {
                                                        payStateImage.setImageResource(R.drawable.icon_yijiaofei);
                                                    }
                                                } else if (dataBean.getState().equals("3")) {
                                                    payStateImage.setImageResource(R.drawable.icon_tuifeizhong);
                                                } else if (dataBean.getState().equals("4")) {
                                                    payStateImage.setImageResource(R.drawable.icon_yituifei);
                                                }
                                                break;
                                            case "2":
                                                //审方不通过
                                                payStateImage.setImageResource(R.drawable.icon_no_pass);
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        //需要查看处方状态来确定处方的显示
                                        if (!TextUtils.isEmpty(cfState)) {
                                            // Matches the exact Chinese label text passed as the
                                            // "cfState" extra; a label not listed here leaves the
                                            // stamp as the layout sets it.
                                            switch (cfState) {
                                                case "待审方":
                                                    payStateImage.setImageResource(R.drawable.icon_daishenfang);
                                                    break;
                                                case "审方不通过":
                                                    payStateImage.setImageResource(R.drawable.icon_no_pass);
                                                    break;
                                                case "审方通过":
                                                    payStateImage.setImageResource(R.drawable.icon_pass);
                                                    break;
                                                case "待支付":
                                                    payStateImage.setImageResource(R.drawable.icon_weijiaofei);
                                                    break;
                                                case "已支付":
                                                    payStateImage.setImageResource(R.drawable.icon_yijiaofei);
                                                    break;
                                                case "已发药":
                                                    payStateImage.setImageResource(R.drawable.icon_yifayao);
                                                    break;
                                                case "退费中":
                                                    payStateImage.setImageResource(R.drawable.icon_tuifeizhong);
                                                    break;
                                                case "已退费":
                                                    payStateImage.setImageResource(R.drawable.icon_yituifei);
                                                    break;
                                                case "已作废":
                                                    payStateImage.setImageResource(R.drawable.icon_yizuofei);
                                                    break;
                                                case "已取药":
                                                    payStateImage.setImageResource(R.drawable.icon_yiquyao);
                                                    break;
                                                case "线下支付":
                                                    payStateImage.setImageResource(R.drawable.icon_xianxiapay);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }

                            }
                            // With no data object the header and audit section are not filled at
                            // all, and only the steps above that checked for null have run.
                            if (dataBean == null) {
                                return;
                            }
                            // The header fields are shown inside font tags through Html.fromHtml,
                            // so only the values take the given colour.
                            numView.setText(Html.fromHtml("单号：<font color='#333333'>" + dataBean.getRecipeMainFlow() + "</font>"));
                            String createDateTime = dataBean.getCreateDateTime();
                            // The first eight characters are read as four digits of year, two of
                            // month and two of day; for example "12345678xx" becomes "1234-56-78".
                            // A null or shorter value leaves the date view untouched.
                            if (createDateTime != null && createDateTime.length() >= 8) {
                                String year = createDateTime.substring(0, 4);
                                String month = createDateTime.substring(4, 6);
                                String day = createDateTime.substring(6, 8);
                                dateView.setText("日期：" + year + "-" + month + "-" + day);
                            }
                            nameView.setText(Html.fromHtml("姓名：<font color='#333333'>" + dataBean.getPatientName() + "</font>"));
                            // Only "1" shows 男; any other value shows 女.
                            if (dataBean.getPatientSex().equals("1")) {
                                sexView.setText(Html.fromHtml("性别：<font color='#333333'>男" + "</font>"));
                            } else {
                                sexView.setText(Html.fromHtml("性别：<font color='#333333'>女" + "</font>"));
                            }
                            ageView.setText(Html.fromHtml("年龄：<font color='#333333'>" + dataBean.getPatientAge() + "</font>"));
                            diagnosisView.setText("诊断：" + dataBean.getDiagnosisName());
                            // Audit state "0" leaves the section as it is; "1" shows the time and
                            // hides the reason, enforcement and reply views; "2" adds the
                            // rejection reason; "3" also shows the enforcement block with the
                            // update time and the enforcement message. An empty state hides the
                            // whole section. Times go through DataUtil.restructDateString, and
                            // empty ones show "暂无".
                            if (!TextUtils.isEmpty(dataBean.getAuditState())) {
                                switch (dataBean.getAuditState()) {
                                    case "0":
                                        //待审方
                                        break;
                                    case "1":
                                        checkLayout.setVisibility(View.VISIBLE);
                                        checkTime.setText(TextUtils.isEmpty(dataBean.getAuditTime()) ? "暂无" : DataUtil.restructDateString(dataBean.getAuditTime()));
                                        checkState.setText("审方通过");
                                        noPassReason.setVisibility(View.GONE);
                                        enforceLayout.setVisibility(View.GONE);
                                        replyReason.setVisibility(View.GONE);
                                        break;
                                    case "2":
                                        checkLayout.setVisibility(View.VISIBLE);
                                        checkTime.setText(TextUtils.isEmpty(dataBean.getAuditTime()) ? "暂无" : DataUtil.restructDateString(dataBean.getAuditTime()));
                                        checkState.setText("审方不通过");
                                        noPassReason.setVisibility(View.VISIBLE);
                                        noPassReason.setText(TextUtils.isEmpty(dataBean.getAuditMessage()) ? "不通过原因：暂无" : "不通过原因：" + dataBean.getAuditMessage());
                                        break;
                                    case "3":
                                        checkLayout.setVisibility(View.VISIBLE);
                                        checkTime.setText(TextUtils.isEmpty(dataBean.getAuditTime()) ? "暂无" : DataUtil.restructDateString(dataBean.getAuditTime()));
                                        checkState.setText("审方不通过");
                                        noPassReason.setVisibility(View.VISIBLE);
                                        noPassReason.setText(TextUtils.isEmpty(dataBean.getAuditMessage()) ? "不通过原因：暂无" : "不通过原因：" + dataBean.getAuditMessage());
                                        enforceLayout.setVisibility(View.VISIBLE);
                                        replyTime.setText(TextUtils.isEmpty(dataBean.getUpdateDateTime()) ? "暂无" : DataUtil.restructDateString(dataBean.getUpdateDateTime()));
                                        replyReason.setText(TextUtils.isEmpty(dataBean.getEnforcementMessage()) ? "说明：暂无" : "说明：" + dataBean.getEnforcementMessage());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                checkLayout.setVisibility(View.GONE);
                            }
                        } else if (recipeDetailBean.getRspCode() == 501 || recipeDetailBean.getRspCode() == 502) {
                            // The server message is shown before logging out, the reverse of the
                            // order used in the other two callbacks.
                            showToast(recipeDetailBean.getRspMsg());
                            DataUtil.loginOut(BaseApplication.getInstance());
                        } else {
                            showToast(recipeDetailBean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        // The loading dialog is dismissed and the error is shown; none of the
                        // detail views are changed.
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    @Override
    public View getCustomView() {
        return null;
    }

    /**
     * Chooses the picker actions from pageType and auditState, which initView reads from the
     * Intent; a null or empty value in either adds no actions. A "result" page with auditState "2"
     * gets "强制执行" and "修改" and fetches clinicType for the latter; a "pharmacistCheck" page with
     * auditState "0" gets "审核通过" and "审核不通过". The detail request runs in every case.
     */
    @Override
    public void attachContext(Context context) {
        //根据页面的来源来区分是审方还是审核
        if (!TextUtils.isEmpty(pageType)) {
            if (pageType.equals("result")) {
                //审方不通过才可以修改或强制执行
                if (!TextUtils.isEmpty(auditState) && auditState.equals("2")) {
                    shenfangView.setVisibility(View.VISIBLE);
                    ShenfangDialogBean dialogBean1 = new ShenfangDialogBean("强制执行", "1");
                    ShenfangDialogBean dialogBean2 = new ShenfangDialogBean("修改", "2");
                    shenfangItems.add(dialogBean1);
                    shenfangItems.add(dialogBean2);
                    loadUserInfo();
                }
            } else if (pageType.equals("pharmacistCheck")) {
                //待审核才可以显示
                if (!TextUtils.isEmpty(auditState) && auditState.equals("0")) {
                    shenfangView.setVisibility(View.VISIBLE);
                    ShenfangDialogBean dialogBean1 = new ShenfangDialogBean("审核通过", "1");
                    ShenfangDialogBean dialogBean2 = new ShenfangDialogBean("审核不通过", "2");
                    shenfangItems.add(dialogBean1);
                    shenfangItems.add(dialogBean2);
                }
            }
        }
        loadRecipeDetail();
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        // The back icon closes the screen through finishCurrentActivity.
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setTitle("处方详情");
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentActivity();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescription_detail_layout;
    }

    @Override
    public void initData() {
        // Registers the activity as click listener for the picker trigger and the four dialog
        // buttons; widgetClick below switches on the same view ids.
        shenfangView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        passCancelView.setOnClickListener(this);
        passConfirmView.setOnClickListener(this);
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
        // Registered here and unregistered in onDestroy, so finish events reach the screen for its
        // whole life.
        EventBus.getDefault().register(this);
        loadingDialog = AppUtils.getDialog(this, "加载中...");
        // Both dialogs are built here, before their child views are looked up in them below.
        noPassDialog = new SizedDialog(this, -2, -2, R.layout.dialog_no_pass_layout, Gravity.CENTER);
        passDialog = new SizedDialog(this, -2, -2, R.layout.dialog_pass_layout, Gravity.CENTER);
        reasonEdit = (EditText) noPassDialog.findViewById(R.id.mReason);
        cancelView = (TextView) noPassDialog.findViewById(R.id.mCancel);
        confirmView = (TextView) noPassDialog.findViewById(R.id.mConfirm);
        passCancelView = (TextView) passDialog.findViewById(R.id.mPassCancel);
        passConfirmView = (TextView) passDialog.findViewById(R.id.mPassConfirm);
        noPassDialog.setCanceledOnTouchOutside(true);
        passDialog.setCanceledOnTouchOutside(true);
        numView = (TextView) findView(R.id.mNum);
        dateView = (TextView) findView(R.id.mDate);
        nameView = (TextView) findView(R.id.mName);
        sexView = (TextView) findView(R.id.mSex);
        ageView = (TextView) findView(R.id.mAge);
        depNameView = (TextView) findView(R.id.mDepName);
        diagnosisView = (TextView) findView(R.id.mIllness);
        docNameView = (TextView) findView(R.id.mDocName);
        signatureView = (TextView) findView(R.id.mQianming);
        auditView = (TextView) findView(R.id.mShenhe);
        totalView = (TextView) findView(R.id.mTotalMoney);
        listView = (MyListView) findView(R.id.mListView);
        signatureImage = (ImageView) findView(R.id.mQianmingImg);
        payStateImage = (ImageView) findView(R.id.mPayState);
        shenfangView = (TextView) findView(R.id.mShenfang);
        chiefComplaintView = (TextView) findView(R.id.mZhusu);
        historyView = (TextView) findView(R.id.mJiwang);
        presentIllnessView = (TextView) findView(R.id.mXianbing);
        diagnosisOpinionView = (TextView) findView(R.id.mZhenliao);
        checkLayout = (LinearLayout) findView(R.id.mCheckLayout);
        enforceLayout = (LinearLayout) findView(R.id.mEnforceLayout);
        checkTime = (TextView) findView(R.id.mCheckTime);
        checkState = (TextView) findView(R.id.mCheckState);
        noPassReason = (TextView) findView(R.id.mNoPassReason);
        replyTime = (TextView) findView(R.id.mReplyTime);
        replyReason = (TextView) findView(R.id.mReplyReason);
        // Missing extras come back as null. The keys "reservcode", "schcode" and "type" differ
        // from the field names they fill, so callers must use these exact keys.
        cfState = getIntent().getStringExtra("cfState");
        recipeFlow = getIntent().getStringExtra("recipeFlow");
        auditState = getIntent().getStringExtra("auditState");
        reservCode = getIntent().getStringExtra("reservcode");
        patientFlow = getIntent().getStringExtra("patientFlow");
        schCode = getIntent().getStringExtra("schcode");
        patientName = getIntent().getStringExtra("patientName");
        visitTimes = getIntent().getStringExtra("visitTimes");
        pageType = getIntent().getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishDetailEvent(FinishPrescriptionDetailEvent finishEvent) {
        // Only the value "finish" closes the screen; other values are ignored.
        if (finishEvent.getValue().equals("finish")) {
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.mPassCancel:
                passDialog.dismiss();
                break;
            case R.id.mPassConfirm:
                //审核通过的情况
                submitAudit(recipeFlow, "1");
                passDialog.dismiss();
                break;
            case R.id.mCancel:
                noPassDialog.dismiss();
                break;
            case R.id.mConfirm:
                //审核不通过点击确定的情况
                auditMessage = reasonEdit.getText().toString().trim();
                submitAudit(recipeFlow, "2");
                noPassDialog.dismiss();
                break;
            case R.id.mShenfang:
                //选择审方
                showShenfangPicker();
                break;
        }
    }
}
