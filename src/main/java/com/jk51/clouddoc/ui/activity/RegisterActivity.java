/*
 * Single-page registration that collects the account, phone, SMS code, passwords, real name and ID
 * card, and hands them to RegisterPresenter only when the agreement box is ticked. The SMS code is
 * requested directly through PostUtils, which reports back to this activity through the
 * PostListener callbacks: loadStart/loadEnd toggle the progress dialog, onSuccessed starts a
 * countdown on the send button, and onFail shows the message. The presenter's outcome arrives at
 * showRegisterResult or showError. Dismissing the success popup closes this screen and opens
 * LoginActivity. initView builds every view, the dialogs and the presenter, so the other callbacks
 * depend on it having run first.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseActivity;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.RegisterBean;
import com.jk51.clouddoc.bean.VerifyCodeBean;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.presenter.RegisterPresenter;
import com.jk51.clouddoc.mvp.view.RegisterView;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.ui.view.VerificationCodeTextView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.SmsUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RegisterView<RegisterBean>, PostUtils.PostListener {

    private TextView actionButton, sendCodeButton, loginLink, agreementText;

    private RegisterPresenter registerPresenter;

    /**
     * The values are read only when the register button is tapped; no field is checked here except
     * the agreement box, and field checks are left to the presenter.
     */
    private EditText usernameInput, phoneInput, codeInput, pwdInput, checkPwdInput, realNameInput ,idCardInput;

    private LinearLayout toLoginLayout, agreementLayout;

    private CheckBox agreeCheckBox;

    private Bundle extras;

    private SizedDialog successPopup;

    /**
     * One progress dialog serves both the registration call and the SMS request, so either flow
     * can show or hide it.
     */
    private Dialog progressDialog;

    /**
     * Built with this activity as its listener, so every SMS response comes back to loadStart,
     * loadEnd, onSuccessed or onFail below.
     */
    private PostUtils postHelper;


    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
        // Html.fromHtml renders the font tag, so only the link part of each label is shown in
        // green. loginLink and agreementText are assigned in initView, so that must run before
        // this.
        loginLink.setText(Html.fromHtml("已有帐号?<font color='#00C23F'>立即登录</font>"));
        agreementText.setText(Html.fromHtml("同意<font color='#00C23F'>《用户服务协议》</font>"));
    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    /**
     * Only shows the popup; the actual navigation happens in the dismiss listener set in initData.
     */
    public void showRegisterResult(RegisterBean registerBean) {
        successPopup.show();

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setPic(R.drawable.icon_back);
        helper.setTitle("注册");
        helper.setOnClick((v) -> {
            finish();
        });
    }

    @Override
    public void showError(String msg) {
        // The dialog is closed before the toast, so a failed registration does not leave the
        // spinner covering the form.
        progressDialog.dismiss();
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void showTip(String content) {
        showToast(content);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the field assigned in initView, so this yields null if it is called before
        // initView.
        return getRegisterPresenterImpl();
    }

    @Override
    public void initData() {
        sendCodeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        toLoginLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);

        // Runs on any dismissal, whether a tap outside or back, so closing the popup always leaves
        // for the login screen.
        successPopup.setOnDismissListener(d -> {
            finish();
            openActivity(LoginActivity.class);
        });

    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        progressDialog.dismiss();
    }

    @Override
    public void initView(View view) {
        // The text says registering, but loadStart also shows this same dialog while the SMS code
        // request is running.
        progressDialog = AppUtils.getDialog(this, "正在注册...");
        extras = new Bundle();

        registerPresenter = new RegisterPresenter();
        actionButton = (TextView) findView(R.id.tv_btn_text);
        phoneInput = (EditText) findView(R.id.et_phone);
        codeInput = (EditText) findView(R.id.et_verification_code);
        usernameInput = (EditText) findView(R.id.et_username);
        pwdInput = (EditText) findView(R.id.et_pwd);
        checkPwdInput = (EditText) findView(R.id.et_check_pwd);
        realNameInput = (EditText) findView(R.id.et_realname);
        idCardInput = (EditText) findView(R.id.et_idcard);
        sendCodeButton = (TextView) findView(R.id.tv_login_validate);
        toLoginLayout = (LinearLayout) findView(R.id.ll_to_login);
        agreeCheckBox = (CheckBox) findView(R.id.ck_is_chicked);
        agreementLayout = (LinearLayout) findView(R.id.ll_agreement);
        loginLink = (TextView) findView(R.id.tv_to_login);
        agreementLayout = (LinearLayout) findView(R.id.ll_agreement);
        agreementText = (TextView) findView(R.id.tv_agreement);
        // 注册提交成功弹窗
        successPopup = new SizedDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_register_success_layout, Gravity.CENTER);

        postHelper = new PostUtils(this);
    }

    public RegisterPresenter getRegisterPresenterImpl() {
        return registerPresenter;
    }


    @Override
    public void loadEnd() {
        // PostUtils callbacks may arrive on any thread, so dialog and toast work is posted to the
        // UI thread here and in loadStart and onFail.
        runOnUiThread(() -> {
            progressDialog.dismiss();
        });
    }

    @Override
    public void loadStart() {
        runOnUiThread(() -> {
            progressDialog.show();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes both dialogs so they are not left attached to a window that is being destroyed.
        if (progressDialog != null) progressDialog.dismiss();
        if (successPopup != null) successPopup.dismiss();
        EventBus.getDefault().unregister(this);
        // verificationCodeView exists only after a successful code request, hence the null check
        // before stopping its countdown.
        if (verificationCodeView != null) verificationCodeView.stopAnim();
    }

    @Override
    public void onFail(String msg) {
        runOnUiThread(() -> {
            showTip(msg);
        });
    }

    private VerificationCodeTextView verificationCodeView;

    private String phoneNumber;

    // 服务端返回的短信验证码
    private String verifyCode = "";

    @Override
    public void onSuccessed(String msg) {
        // The countdown starts only on response code 100 with a non-null data block. Codes 501 or
        // 502 log the user out through DataUtil and show the server message. Any other code is
        // ignored and gives no feedback.
        VerifyCodeBean codeBean = GsonUtils.fromJson(msg, VerifyCodeBean.class);
        if (codeBean.getRspCode() == 100) {
            if (codeBean.getData() != null) {
                verificationCodeView = new VerificationCodeTextView(this);
                // A fresh countdown object is made on each success and drives the send button's
                // display with a count of 60.
                verificationCodeView.setCount(60);
                verificationCodeView.startAnim(sendCodeButton);
                showToast("验证码已发送到您的手机请注意查收!");
                verifyCode = codeBean.getData().getVerificationCode();
            }
        }else if(codeBean.getRspCode() == 501 || codeBean.getRspCode() == 502){
            DataUtil.loginOut(BaseApplication.getInstance());
            showToast(codeBean.getRspMsg());
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_to_login:
                openActivity(LoginActivity.class);
                finish();
                break;
            case R.id.tv_btn_text:
                String phone = phoneInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                String username = usernameInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                String checkPwd = checkPwdInput.getText().toString().trim();
                String realName = realNameInput.getText().toString().trim();
                String idCard = idCardInput.getText().toString().trim();
                // phoneNumber is overwritten here as well as on the send-code tap, so it holds
                // whichever action ran last.
                phoneNumber = phone;
                if (agreeCheckBox.isChecked()){
                    registerPresenter.register(username,phone,code,pwd,checkPwd,realName,idCard);
                }else {
                    showToast("请查看用户协议");
                }

                break;
            case R.id.ll_agreement:
                // Tapping anywhere on the agreement row flips the checkbox, so the row works as
                // one large toggle.
                agreeCheckBox.setChecked(agreeCheckBox.isChecked() ? false : true);
                break;
            case R.id.tv_login_validate:
                phoneNumber = phoneInput.getText().toString().trim();
                // Both checks run before any request is made, so an empty or malformed number
                // never reaches the server.
                if(TextUtils.isEmpty(phoneNumber)){
                    showTip("手机号码不能为空");
                    return;
                }
                if(!SmsUtils.isMobileNum(phoneNumber)){
                    showTip("手机号码不正确");
                    return ;
                }
                // The mobile map is serialised first and then placed as a string inside the outer
                // map. The body therefore looks like
                // {"account":"android","password":…,"param":"{\"mobile\":\"…\"}"}, with the inner
                // JSON escaped.
                HashMap<String,Object> param = new HashMap<>();
                param.put("mobile", phoneNumber);
                String paramStr = GsonUtils.toJson(param);
                HashMap<String,Object> paramAll = new HashMap<>();
                paramAll.put("account", "android");
                paramAll.put("password", "YOUR_API_PASSWORD");
                paramAll.put("param", paramStr);
                String paramAllStr = GsonUtils.toJson(paramAll);
                // There is no resend throttle here, so each tap that passes the phone checks sends
                // a new request.
                postHelper.requestPatientData("http://203.0.113.10:9090/internet_visualized/sms/getSmsVerifyCode", paramAllStr);
                break;
        }
    }

}
