/*
 * Shows one examination request form (检查申请单) with its payment details. initView binds the views of
 * the shared detail layout and reads the patient ID number, phone and ledger number from the
 * launching Intent. attachContext then posts a payment-info query built from those values. The
 * PostListener callbacks show and dismiss the loading dialog, toast failures and, on success, fill
 * the views from the first returned record. Every callback hands its view work to runOnUiThread.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.PaymentInquiryBean;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;

import java.util.HashMap;

/**
 * 检查申请单详情
 */

public class QueryJCDetailActivity extends SuperBaseActivity implements PostUtils.PostListener {

  /**
   * Created in initView; loadStart shows it and loadEnd dismisses it, both on the main thread.
   */
  private Dialog loadingDialog;
  private String patientIdnum;//就诊人身份证号
  private String mobile;//就诊人手机号
  /**
   * Holds the "ledgerNo" Intent extra and is sent as the request's orderId; while it stays empty
   * or null, attachContext sends nothing.
   */
  private String orderId = "";//订单ID

  /**
   * Visible only when the record's payState is exactly "0", hidden for any other or empty value.
   */
  private ImageView payStatusIcon;//缴费状态的图标
  private TextView ledgerNoText;//单号
  private TextView patientIdText;//患者id
  private TextView clinicNoText;//就诊号
  private TextView patientNameText;//就诊人姓名
  private TextView addressText;//就诊人住址
  private TextView sexText;//就诊人性别
  private TextView ageText;//就诊人年龄
  private TextView paymentTypeText;//就诊人保险类型
  private TextView visitTypeText;//就诊人就诊类型
  private TextView projectTypeText;//项目类型
  private TextView projectNameText;//项目名称
  private TextView totalMoneyText;//合计费用
  private TextView timeText;//就诊时间
  /**
   * Either this image or doctorText carries the doctor's signature, chosen in onSuccessed by
   * whether an electronic signature URL came back.
   */
  private ImageView signatureImage;//电子签名，医生签名
  private TextView doctorText;//医生签名，电子签名
  private TextView institutionText;//就诊医院，科室
  private TextView openDepText;//开单科室
  private TextView execDepText;//执行科室
  private TextView phoneText;//预留手机号
  private TextView purposeText;//检查（验）目的
  private TextView noticeText;//注意事项
  private TextView sampleText;//检验标本
  /**
   * Only this examination form fills the history and signs texts; the matching layout is switched
   * on in initView.
   */
  private TextView medicalHistoryText;//病史
  private TextView bodilySignText;//体征
  private TextView chiefComplaintText;//主诉
  private TextView presentIllnessText;//现病
  private TextView pastHistoryText;//既往
  private TextView diagnosisText;//诊断

  /**
   * Made visible in initView, since this form shows medical history and bodily signs.
   */
  private LinearLayout medicalHistoryLayout;//病史部分布局
  private LinearLayout chiefComplaintLayout;//主诉部分布局
  private LinearLayout presentIllnessLayout;//现病部分布局
  private LinearLayout pastHistoryLayout;//既往部分布局
  private LinearLayout diagnosisLayout;//诊断部分布局

  @Override
  public View getCustomView() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_query_jc_detail;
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
  public void showError(String msg) {

  }

  @Override
  public void initData() {

  }

  @Override
  protected void setupToolbar(ToolbarHelper toolbarHelper) {
    toolbarHelper.setPic(R.drawable.icon_back);
    toolbarHelper.setTitle("检查申请单");
    // The back icon simply finishes the activity, with no confirmation.
    toolbarHelper.setOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initView(View mContentView) {
    // The dialog must exist before any request starts, because loadStart and loadEnd use it
    // without a null check.
    loadingDialog = AppUtils.getDialog(this, "正在加载...");
    payStatusIcon = (ImageView) findView(R.id.mXianxia);
    medicalHistoryLayout = (LinearLayout) findView(R.id.mBingshiLayout);
    medicalHistoryText = (TextView) findView(R.id.mBingshi);
    bodilySignText = (TextView) findView(R.id.mTizheng);
    ledgerNoText = (TextView) findView(R.id.mDanhao);
    patientIdText = (TextView) findView(R.id.mHuanzheId);
    clinicNoText = (TextView) findView(R.id.mJiuzhenhao);
    patientNameText = (TextView) findView(R.id.mPatientName);
    addressText = (TextView) findView(R.id.mAddress);
    sexText = (TextView) findView(R.id.mSex);
    ageText = (TextView) findView(R.id.mAge);
    paymentTypeText = (TextView) findView(R.id.mBaoxianType);
    visitTypeText = (TextView) findView(R.id.mJiuzhenType);
    projectNameText = (TextView) findView(R.id.mJianchaProject);
    projectTypeText = (TextView) findView(R.id.mProjectType);
    totalMoneyText = (TextView) findView(R.id.mTotalMoney);
    timeText = (TextView) findView(R.id.mTime);
    signatureImage = (ImageView) findView(R.id.mDocName);
    doctorText = (TextView) findView(R.id.mDocDisName);
    institutionText = (TextView) findView(R.id.mJigou);
    openDepText = (TextView) findView(R.id.mDepName);
    purposeText = (TextView) findView(R.id.mJianchamudi);
    noticeText = (TextView) findView(R.id.mZhuyi);
    execDepText = (TextView) findView(R.id.mZxDepName);
    chiefComplaintText = (TextView) findView(R.id.mZhusu);
    presentIllnessText = (TextView) findView(R.id.mXianbing);
    pastHistoryText = (TextView) findView(R.id.mJiwang);
    diagnosisText = (TextView) findView(R.id.mZhenduan);
    phoneText = (TextView) findView(R.id.mPhone);
    sampleText = (TextView) findView(R.id.mJianyanbiaoben);

    diagnosisLayout = (LinearLayout) findView(R.id.mZdLayout);
    pastHistoryLayout = (LinearLayout) findView(R.id.mJwLayout);
    presentIllnessLayout = (LinearLayout) findView(R.id.mXbLayout);
    chiefComplaintLayout = (LinearLayout) findView(R.id.mZsLayout);

    // getStringExtra yields null for a missing extra. A null mobile later shows as 暂无, and a null
    // ledgerNo suppresses the request.
    patientIdnum = getIntent().getStringExtra("patientIdnum");
    mobile = getIntent().getStringExtra("mobile");
    orderId = getIntent().getStringExtra("ledgerNo");
    // This layout is shared with the test-form screen, which hides this section; here it is forced
    // visible.
    medicalHistoryLayout.setVisibility(View.VISIBLE);
  }

  /**
   * 查询该单的缴费信息
   */
  @Override
  public void attachContext(Context mContext) {
    // The query runs only with a ledger number, so opening the screen without one leaves every
    // view as laid out.
    if (!TextUtils.isEmpty(orderId)) {
      PostUtils postUtils = new PostUtils(this);

      // searchType "jc" asks for examination records; payState is sent as an empty string and
      // orderId carries the ledger number.
      HashMap<String, String> param = new HashMap<>();
      param.put("hosCode", "10001");
      param.put("idnum", patientIdnum);
      param.put("searchType", "jc");
      param.put("payState", "");
      param.put("orderId", orderId);
      // The inner map is serialized first and stored as a plain string under "param", so the body
      // is JSON carrying a JSON-encoded string.
      String paramJson = GsonUtils.toJson(param);

      HashMap<String, String> map = new HashMap<>();
      map.put("account", "android");
      map.put("password", "PASSWORD_PLACEHOLDER");
      map.put("param", paramJson);
      String mapJson = GsonUtils.toJson(map);

      // PostUtils was built with this activity, so its outcome arrives through loadStart, loadEnd,
      // onFail and onSuccessed below.
      postUtils.requestPatientData("http://203.0.113.10:9090/internet_visualized/mz/getPayInfoListByPatient", mapJson);
    }
  }

  @Override
  public void widgetClick(View v) {

  }

  @Override
  public void readArguments(Bundle arguments) {

  }

  @Override
  public void loadEnd() {
    QueryJCDetailActivity.this.runOnUiThread(() -> loadingDialog.dismiss());
  }

  @Override
  public void loadStart() {
    QueryJCDetailActivity.this.runOnUiThread(() -> loadingDialog.show());
  }

  @Override
  public void onFail(String msg) {
    // Failure text from PostUtils is shown as a toast; the views keep their layout defaults.
    QueryJCDetailActivity.this.runOnUiThread(() -> showToast(msg));
  }

  /**
   * http请求成功，将得到的数据填到View里面
   */
  @Override
  public void onSuccessed(String data) {
    // Parsing happens inside the posted runnable, so a malformed response throws on the main
    // thread.
    QueryJCDetailActivity.this.runOnUiThread(() -> {
      PaymentInquiryBean bean = GsonUtils.fromJson(data, PaymentInquiryBean.class);
      // Views are filled only when rspCode equals 100 and at least one record exists. Otherwise
      // nothing changes and no message appears.
      if (bean.getRspCode() == 100) {
        if (bean.getRecord() != null && bean.getRecord().size() > 0) {
          // Only the first record is shown; any further records are ignored.
          PaymentInquiryBean.RecordBean b = bean.getRecord().get(0);

          if (!TextUtils.isEmpty(b.getPayState()) && "0".equals(b.getPayState())) {
            payStatusIcon.setVisibility(View.VISIBLE);
          } else {
            payStatusIcon.setVisibility(View.GONE);
          }

          ledgerNoText.setText(TextUtils.isEmpty(b.getLedgerNo()) ? "暂无" : b.getLedgerNo());
          patientIdText.setText(TextUtils.isEmpty(b.getPatientId()) ? "暂无" : b.getPatientId());
          clinicNoText.setText(TextUtils.isEmpty(b.getPatientId()) ? "暂无" : b.getPatientId());//就诊号
          patientNameText.setText(TextUtils.isEmpty(b.getPatientName()) ? "暂无" : b.getPatientName());//就诊人姓名
          // Sex "1" shows 男, any other non-empty code shows 女, and empty shows 暂无.
          sexText.setText(TextUtils.isEmpty(b.getSex()) ? "暂无" : b.getSex().equals("1") ? "男" : "女");//就诊人性别
          ageText.setText(TextUtils.isEmpty(b.getAge()) ? "暂无" : b.getAge());//就诊人年龄
          // "ZF" shows 自费; any other non-empty code shows the insurance label.
          paymentTypeText.setText(TextUtils.isEmpty(b.getPaymentType()) ? "暂无" : b.getPaymentType().equals("ZF") ? "自费" : "宁夏医保");//就诊人保险类型
          // Only "01" maps to 在线问诊; any other non-empty code leaves the text blank rather than 暂无.
          visitTypeText.setText(TextUtils.isEmpty(b.getJzType()) ? "暂无" : b.getJzType().equals("01") ? "在线问诊" : "");//就诊人就诊类型

          projectTypeText.setText("检查项目");
          // Example: num "3" with ledgerName "CT" gives "CTx3"; num "1" or empty gives "CT". An
          // empty name shows 暂无 whatever num is, and a non-numeric num makes parseInt throw.
          projectNameText.setText(!TextUtils.isEmpty(b.getNum()) && Integer.parseInt(b.getNum()) > 1 ? (TextUtils.isEmpty(b.getLedgerName()) ? "暂无" : b.getLedgerName() + "x" + b.getNum()) : (TextUtils.isEmpty(b.getLedgerName()) ? "暂无" : b.getLedgerName()));//项目名称
          // payFee is appended to 元 without an empty check, so "12.5" becomes "12.5元".
          totalMoneyText.setText(b.getPayFee() + "元");//合计费用

          // The creation time must have at least eight characters, read as yyyyMMdd. A shorter
          // value makes substring throw.
          if (TextUtils.isEmpty(b.getCreeateTime())) {
            timeText.setText("暂无");
          } else {
            // Example: a value of the form yyyyMMddHHmmss is shown as yyyy-MM-dd, and anything
            // after the eighth character is dropped.
            String year = b.getCreeateTime().substring(0, 4);
            String month = b.getCreeateTime().substring(4, 6);
            String day = b.getCreeateTime().substring(6, 8);
            timeText.setText(year + "-" + month + "-" + day); //就诊时间
          }

          // When a signature URL exists, the image replaces the typed doctor name, and doctorText
          // keeps whatever the layout gave it.
          if (!TextUtils.isEmpty(b.getElectronicSignature())) {
            signatureImage.setVisibility(View.VISIBLE);
            // Glide refuses to start a load for a destroyed activity, and this runnable can run
            // after the screen is closed.
            if (!isDestroyed()) {
              Glide.with(QueryJCDetailActivity.this).load(b.getElectronicSignature()).into(signatureImage);
            }
          } else {
            signatureImage.setVisibility(View.GONE);
            doctorText.setText(TextUtils.isEmpty(b.getOpenDocName()) ? "医生签名：暂无" : "医生签名：" + b.getOpenDocName());
          }

          // Hospital and executing department are joined by one space; either part becomes "" when
          // empty, leaving only the label and space.
          institutionText.setText("检查地点：" + (TextUtils.isEmpty(b.getHosName()) ? "" : b.getHosName()) + " " + (TextUtils.isEmpty(b.getImplDepName()) ? "" : b.getImplDepName())); //就诊医院，科室
          // The phone comes from the Intent, not from the response.
          phoneText.setText(TextUtils.isEmpty(mobile) ? "暂无" : mobile);//预留手机号
          openDepText.setText(TextUtils.isEmpty(b.getOpenDepName()) ? "暂无" : b.getOpenDepName());//开单科室
          execDepText.setText(TextUtils.isEmpty(b.getImplDepName()) ? "暂无" : b.getImplDepName());//执行科室

          // These four sections are always hidden on this form, whatever the record holds.
          chiefComplaintLayout.setVisibility(View.GONE);
          presentIllnessLayout.setVisibility(View.GONE);
          pastHistoryLayout.setVisibility(View.GONE);
          diagnosisLayout.setVisibility(View.GONE);

          purposeText.setText(TextUtils.isEmpty(b.getCheckTarget()) ? "检查目的：暂无" : "检查目的：" + b.getCheckTarget());//检查目的
          noticeText.setText(TextUtils.isEmpty(b.getDescription()) ? "注意事项：暂无" : "注意事项：" + b.getDescription());//注意事项
          medicalHistoryText.setText(TextUtils.isEmpty(b.getMedicalHistory()) ? "病史：暂无" : "病史：" + b.getMedicalHistory());//病史
          bodilySignText.setText(TextUtils.isEmpty(b.getBodilySign()) ? "体征：暂无" : "体征：" + b.getBodilySign());//体征

          // Examination forms have no specimen, so the specimen line is hidden.
          sampleText.setVisibility(View.GONE);
        }
      }
    });
  }
}
