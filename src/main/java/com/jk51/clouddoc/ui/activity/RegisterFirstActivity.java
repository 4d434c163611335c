/*
 * First registration step: it collects the phone, SMS code, username and the password typed twice.
 * The send button requests a code through PostUtils, and a successful reply stores the returned
 * code in verifyCode and starts a countdown on the button. From here the user either goes to
 * RegisterSecondActivity with the entered values, or registers the doctor account directly by
 * posting to the register API with OkGo. Both paths first require the typed code to equal
 * verifyCode. The screen is registered on EventBus from initView until onDestroy, and it finishes
 * itself when a RegisterFinishEvent with value "finish" arrives.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.Doctor;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.bean.VerifyCodeBean;
import com.jk51.clouddoc.event.RegisterFinishEvent;
import com.jk51.clouddoc.ui.view.VerificationCodeTextView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFirstActivity extends SuperBaseActivity implements PostUtils.PostListener {

    private EditText mobileInput, codeInput, userNameInput, pwdInput, pwdAgainInput;

    private TextView sendCodeButton, skipLoginView;

    private TextView nextStepButton;

    /**
     * Holds the code from the most recent successful send; both submit paths compare the typed
     * code against it.
     */
    private String verifyCode = "";
    /**
     * Starting at zero means the first send tap always passes the 2000 ms check in widgetClick.
     */
    private long lastSendTime = 0L;
    private VerificationCodeTextView verificationCodeView;

    private PostUtils postHelper;

    private Dialog progressDialog;

    /**
     * Checks run in a fixed order, and the first failure shows its toast and stops, so the user
     * sees one problem at a time.
     */
    private void goToSecondStep(){
        if(TextUtils.isEmpty(mobileInput.getText().toString().trim())){
            showToast("请输入手机号码");
            return ;
        }
        if(TextUtils.isEmpty(codeInput.getText().toString().trim())){
            showToast("请输入验证码");
            return ;
        }
        if(!(codeInput.getText().toString().trim()).equals(verifyCode)){
            showToast("请输入正确的验证码");
            return ;
        }
        if(TextUtils.isEmpty(userNameInput.getText().toString().trim())){
            showToast("请输入用户名");
            return ;
        }
        if(TextUtils.isEmpty(pwdInput.getText().toString().trim())){
            showToast("请输入密码");
            return ;
        }
        // The pattern needs 6 to 16 letters or digits and rejects passwords made only of digits or
        // only of letters. For example, "abc123" passes, "123456" and "abcdef" fail, and "ab12"
        // fails as too short.
        if(!pwdInput.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")){
            showToast("密码6-16位字母和数字");
            return ;
        }
        if(TextUtils.isEmpty(pwdAgainInput.getText().toString().trim())){
            showToast("请再次输入密码");
            return ;
        }
        if(!pwdInput.getText().toString().trim().equals(pwdAgainInput.getText().toString().trim())){
            showToast("您输入的两次密码不一致");
            return ;
        }
        // This screen is not finished here; it stays in the back stack until onRegFinish receives
        // the finish event.
        Intent intent = new Intent(this, RegisterSecondActivity.class);
        intent.putExtra("mobile", mobileInput.getText().toString().trim());
        intent.putExtra("verifyCode", codeInput.getText().toString().trim());
        intent.putExtra("userName", userNameInput.getText().toString().trim());
        intent.putExtra("pwd", pwdInput.getText().toString().trim());
        intent.putExtra("type", "add");
        startActivity(intent);
    }

    private void sendVerifyCode(){
        String mobile = mobileInput.getText().toString().trim();
        if(TextUtils.isEmpty(mobile)){
            showToast("请输入手机号码");
            return;
        }
        // Shown before the request is posted; this flow closes it only in loadEnd.
        progressDialog.show();
        HashMap<String,Object> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("bizCode", "A");
        String paramStr = GsonUtils.toJson(param);
        HashMap<String,Object> paramAll = new HashMap<>();
        paramAll.put("account", "android");
        paramAll.put("password", "YOUR_API_PASSWORD");
        paramAll.put("param", paramStr);
        String paramAllStr = GsonUtils.toJson(paramAll);
        postHelper.requestPatientData("http://203.0.113.10:9090/internet_visualized/sms/getSmsVerifyCode", paramAllStr);

    }

    /**
     * Runs the same checks as goToSecondStep except the password pattern, then registers with only
     * the phone, account and password. The code is checked locally and is not sent.
     */
    private void registerDoctor(){
        if(TextUtils.isEmpty(mobileInput.getText().toString().trim())){
            showToast("请输入手机号码");
            return ;
        }
        if(TextUtils.isEmpty(codeInput.getText().toString().trim())){
            showToast("请输入验证码");
            return ;
        }
        if(!(codeInput.getText().toString().trim()).equals(verifyCode)){
            showToast("请输入正确的验证码");
            return ;
        }
        if(TextUtils.isEmpty(userNameInput.getText().toString().trim())){
            showToast("请输入用户名");
            return ;
        }
        if(TextUtils.isEmpty(pwdInput.getText().toString().trim())){
            showToast("请输入密码");
            return ;
        }
        if(TextUtils.isEmpty(pwdAgainInput.getText().toString().trim())){
            showToast("请再次输入密码");
            return ;
        }
        if(!pwdInput.getText().toString().trim().equals(pwdAgainInput.getText().toString().trim())){
            showToast("您输入的两次密码不一致");
            return ;
        }
        progressDialog.show();
        Doctor doctor = new Doctor();
        doctor.setDocTel(mobileInput.getText().toString().trim());
        doctor.setDocAccount(userNameInput.getText().toString().trim());
        doctor.setDocPassword(pwdInput.getText().toString().trim());
        Map<String,Object> param = new HashMap<>();
        param.put("doctor",doctor);
        // Produces a body of the form {"doctor":{…}}, with whichever Doctor fields Gson
        // serialises.
        String paramStr = GsonUtils.toJson(param);

        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/register")
                .upJson(paramStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        progressDialog.dismiss();
                        ResultBean bean = GsonUtils.fromJson(response.body(), ResultBean.class);
                        // On code 100, any non-empty data is saved as "docId" in preferences
                        // before the screen closes. An empty data value skips the save but still
                        // reports success.
                        if(bean.getRspCode() == 100){
                            if(!TextUtils.isEmpty(bean.getData())){
                                PreferenceUtil.put("docId",bean.getData());
                            }
                            showToast("注册成功");
                            finish();
                        }else if(bean.getRspCode() == 501 || bean.getRspCode() == 502){
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(bean.getRspMsg());
                        }else {
                            showToast(bean.getRspMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        progressDialog.dismiss();
                        // The progress dialog is closed first so the error toast is not hidden
                        // behind it; ErrorsUtils turns the response body into the shown text.
                        showToast(ErrorsUtils.errors(response.body()));
                    }
                });
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("注册医生账号");
        helper.setPic(R.drawable.icon_back);
        helper.setOnClick((v)->{
            finish();
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_first_layout;
    }

    @Override
    public void initData() {
        sendCodeButton.setOnClickListener(this);
        skipLoginView.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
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
        // Registered in initView and unregistered in onDestroy, so finish events reach this screen
        // for as long as it exists.
        EventBus.getDefault().register(this);
        progressDialog = AppUtils.getDialog(this,"加载中...");
        mobileInput = (EditText) findView(R.id.mMobile);
        codeInput = (EditText) findView(R.id.mVerifyCode);
        userNameInput = (EditText) findView(R.id.mUserName);
        pwdInput = (EditText) findView(R.id.mPwd);
        pwdAgainInput = (EditText) findView(R.id.mPwdAgain);
        sendCodeButton = (TextView) findView(R.id.mSendCode);
        skipLoginView = (TextView) findView(R.id.mSkipLogin);
        nextStepButton = (TextView) findView(R.id.mNextStep);

        postHelper = new PostUtils(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.mSendCode:      //发送验证码，2秒内不重复发送
                long now = System.currentTimeMillis();
                // A tap is accepted only if more than 2000 ms have passed since the last accepted
                // tap. For example, taps at 0 ms, 1500 ms and 2500 ms: the first and third send,
                // the second is dropped.
                if((now - lastSendTime) > 2000){
                    lastSendTime = now;
                    sendVerifyCode();
                }

                break;
            case R.id.mNextStep:      //下一步按钮
                goToSecondStep();
                break;
            case R.id.mSkipLogin:     //直接注册医生账号
                registerDoctor();
                break;
        }
    }

    @Override
    public void loadEnd() {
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
        EventBus.getDefault().unregister(this);
        if (verificationCodeView != null) verificationCodeView.stopAnim();
    }

    @Override
    public void onFail(String msg) {
        runOnUiThread(() -> {
            showToast(msg);
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so calling finish here needs no thread
     * hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegFinish(RegisterFinishEvent stringHolder){
        if(stringHolder.getValue().equals("finish")){
            finish();
        }
    }

    @Override
    public void onSuccessed(String msg) {
        // The whole response handling is posted to the UI thread because it creates views and
        // shows toasts.
        runOnUiThread(() -> {
            VerifyCodeBean codeBean = GsonUtils.fromJson(msg, VerifyCodeBean.class);
            if (codeBean.getRspCode() == 100) {
                if (codeBean.getData() != null) {
                    verificationCodeView = new VerificationCodeTextView(this);
                    verificationCodeView.setCount(60);
                    verificationCodeView.startAnim(sendCodeButton);
                    showToast("验证码已发送到您的手机请注意查收!");
                    verifyCode = codeBean.getData().getVerificationCode();
                }
            }else{
                showToast(codeBean.getRspMsg());
            }
        });
    }

}
