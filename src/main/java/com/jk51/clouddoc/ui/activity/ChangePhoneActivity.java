/*
 * Changes the account's mobile number in two steps: a send-code tap and a confirm tap. The
 * send-code tap looks the number up on the server, requests an SMS code only when the lookup does
 * not answer 100, and keeps the returned code in verificationCode. The confirm tap checks the form
 * against that stored code, then calls the presenter's resetPassword. The presenter's result comes
 * back through showTip, which saves the number, broadcasts a RefreshMobileEvent and closes the
 * screen. The phone field is shared by both taps and is re-read from the input each time.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.RefreshMobileEvent;
import com.jk51.clouddoc.base.BaseActivity;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.PatientInfoByMobileBean;
import com.jk51.clouddoc.bean.SimpleResultBean;
import com.jk51.clouddoc.bean.VerifyCodeBean;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.presenter.PasswordPresenter;
import com.jk51.clouddoc.mvp.view.PasswordView;
import com.jk51.clouddoc.ui.view.VerificationCodeTextView;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.HttpParamsUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.SmsUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Acts as the presenter's view for the change request and as the PostUtils listener for the
 * SMS-code request.
 */
public class ChangePhoneActivity extends BaseActivity implements PasswordView,PostUtils.PostListener {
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
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setTitle("更改手机");
        toolbar.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(ChangePhoneActivity.class);
            }
        });
    }

    /**
     * showMessage already dismisses the dialog, so the second dismiss only repeats it.
     */
    @Override
    public void showError(String msg) {
        showMessage(msg);
        loadingDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * Takes the presenter's JSON result; an empty string is ignored and leaves the loading dialog
     * as it is.
     */
    @Override
    public void showTip(String json) {
        if (!TextUtils.isEmpty(json)) {
            SimpleResultBean bean = GsonUtils.fromJson(json, SimpleResultBean.class);
            if (bean.getRspCode() == 100) {
                showMessage("修改成功");
                // Stores the phone read at the last confirm tap, not at the send-code tap.
                PreferenceUtil.put("MobilePhone",phone);
                EventBus.getDefault().post(new RefreshMobileEvent("change"));
                finish();
            }else if(bean.getRspCode() == 501||bean.getRspCode() == 502){
                DataUtil.loginOut(BaseApplication.getInstance());
                showToast(bean.getRspMsg());
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void initData() {
        // Both buttons use the activity as their listener; widgetClick tells them apart by view
        // id.
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void showMessage(String msg) {
        loadingDialog.dismiss();
        showToast(msg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
    }

    @Override
    public void initView(View view) {
        // The dialog is built first because every loading and error callback dismisses or shows
        // it.
        loadingDialog = AppUtils.getDialog(this,"加载中");
        // Defaults to an empty string when no user flow has been saved.
        userFlow = (String) PreferenceUtil.get("UserFlow", "");
        passwordPresenter = new PasswordPresenter();
        phoneEdit = (EditText) findView(R.id.et_phone);
        codeEdit = (EditText) findView(R.id.et_verification_code);
        sendCodeButton = (TextView) findView(R.id.tv_login_validate);
        passwordEdit = (EditText) findView(R.id.mPwd);
        confirmButton = (TextView) findView(R.id.mConfirm);
        postUtils = new PostUtils(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_validate:

                sendVerifyCode();
                break;
            case R.id.mConfirm:
                String code = "";
                String pwd = "";

                // Overwrites the shared phone field, so it may differ from the number the code was
                // sent to.
                phone = phoneEdit.getText().toString().trim();
                code = codeEdit.getText().toString().trim();
                pwd = passwordEdit.getText().toString().trim();
                // The checks run in a fixed order (password, phone, phone format, code), and only
                // the first failing one is reported.
                if (TextUtils.isEmpty(pwd)) {
                    showMessage("请填写登录密码");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    showMessage("请填写手机号码");
                    return;
                } else if (!SmsUtils.isMobileNum(phone)) {
                    showMessage("请填写正确的手机号码");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    showMessage("请填写验证码");
                    return;
                } else {
                    // verificationCode starts as "" and empty input is rejected above, so a
                    // confirm with no code sent fails here. For example, input "1234" against ""
                    // gives a mismatch.
                    if (!code.equals(verificationCode)) {
                        showMessage("请填写正确的验证码");
                        return;
                    }
                    loadingDialog.show();
                    // Passes the user flow, the password and the new phone; the result is
                    // delivered to showTip.
                    passwordPresenter.resetPassword(userFlow, pwd, phone);
                }
                break;
        }
    }

    //先查询手机号是否已注册,未注册时再请求验证码
    private void sendVerifyCode() {
        // This phone value is sent both to the lookup and to the SMS request built in onSuccess.
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        String json = GsonUtils.toJson(params);
        // The map is serialized to JSON, and that JSON string is turned into the request
        // parameters.
        HttpParams httpParams = HttpParamsUtils.httpParamsUtils(json);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/api/getPatientInfoByMobile")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that parses to null produces no toast and no request.
                        PatientInfoByMobileBean bean = GsonUtils.fromJson(response.body(), PatientInfoByMobileBean.class);
                        if (null != bean) {
                            if(bean.getRspCode()==501||bean.getRspCode()==502){
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(bean.getRspMsg());
                            }else if(bean.getRspCode()!=100){
                                HashMap<String, String> params = new HashMap<>();
                                params.put("mobile", phone);
                                String param = GsonUtils.toJson(params);

                                // The SMS request wraps the mobile JSON as a string inside an
                                // outer object that also carries account credentials.
                                HashMap<String,String> post = new HashMap<>();
                                post.put("account","android");
                                post.put("password","YOUR_SMS_API_PASSWORD");
                                post.put("param",param);
                                String json = GsonUtils.toJson(post);
                                // Its outcome returns through loadStart, loadEnd, onFail and
                                // onSuccessed.
                                postUtils.requestPatientData("http://203.0.113.10:9090/internet_visualized/sms/getSmsVerifyCode",json);
                            }else {
                                showToast("该手机号已注册");
                            }
                        }

                    }
                });
    }

    private TextView sendCodeButton, confirmButton;
    private VerificationCodeTextView codeCountdownView;
    private EditText phoneEdit, codeEdit, passwordEdit;
    private String phone;
    private PasswordPresenter passwordPresenter;
    /**
     * Holds the code from the last successful SMS response; confirm compares the user's input
     * against it.
     */
    private String verificationCode = "";
    private Dialog loadingDialog;
    private String userFlow;
    private PostUtils postUtils;


    public PasswordPresenter getPresenter() {
        return passwordPresenter;
    }

    /**
     * Each PostUtils callback is posted to the UI thread before it touches the dialog or views,
     * whatever thread calls it.
     */
    @Override
    public void loadEnd() {
        runOnUiThread(()->{ loadingDialog.dismiss();});
    }

    @Override
    public void loadStart() {
        runOnUiThread(()->{loadingDialog.show();});
    }

    @Override
    public void onFail(String rspMsg) {
        runOnUiThread(()->{showMessage(rspMsg);});
    }

    @Override
    public void onSuccessed(String json) {
        runOnUiThread(()->{
            VerifyCodeBean bean = GsonUtils.fromJson(json, VerifyCodeBean.class);
            // A code is stored and the countdown started only when the code is 100 and the data is
            // present; otherwise nothing visible happens.
            if (bean.getRspCode() == 100 && bean.getData() != null) {
                codeCountdownView = new VerificationCodeTextView(this);
                // Starts a 60-count countdown on the send-code button through a new
                // VerificationCodeTextView.
                codeCountdownView.setCount(60);
                codeCountdownView.startAnim(sendCodeButton);
                showToast("验证码已发送到您的手机请注意查收!");

                // Replaces any earlier code, so only the most recently sent code passes the
                // confirm check.
                verificationCode = bean.getData().getVerificationCode();
            }
        });
    }
}
