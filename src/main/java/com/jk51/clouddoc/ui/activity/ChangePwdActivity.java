/*
 * Changes the logged-in user's password. initView binds the inputs and reads the stored user flow,
 * and initData routes taps on the confirm button to widgetClick. widgetClick validates the three
 * entries, encrypts the old and new passwords, and passes them to updatePassword. That method
 * posts them with the user flow and, on success, posts ChangePwdEvent and closes the screen; codes
 * 501 and 502 log the user out.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.crypto.cipher.symmetric.SymmetricCipher;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.ChangePwdEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.SimpleResultBean;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改密码页面
 */
public class ChangePwdActivity extends SuperBaseActivity {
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
        toolbar.setTitle("更改密码");
        toolbar.setOnClick(v -> {
            finish();
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd_layout;
    }

    @Override
    public void initData() {
        confirmButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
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
        loadingDialog = AppUtils.getDialog(this,"加载中...");
        userFlow = (String) PreferenceUtil.get("UserFlow","");
        confirmButton = (TextView) findView(R.id.tv_btn_text);
        originalPwdEdit = (EditText) findView(R.id.mOriginalPwd);
        forgetPasswordText = (TextView) findView(R.id.mForgetOriginalPwd);
        newPwdEdit = (EditText) findView(R.id.register_et_password);
        confirmPwdEdit = (EditText) findView(R.id.register_et_password_again);
    }

    @Override
    public void widgetClick(View v) {
        // Only the confirm button's id is handled here.
        switch (v.getId()){
            case R.id.tv_btn_text:

                originalPwd = originalPwdEdit.getText().toString().trim();
                newPwd = newPwdEdit.getText().toString().trim();
                confirmPwd = confirmPwdEdit.getText().toString().trim();
                // Checks stop at the first failure and show one toast; nothing is sent until every
                // check passes.
                if(TextUtils.isEmpty(originalPwd)){
                    showToast("请输入原密码");
                }else if(TextUtils.isEmpty(newPwd)){
                    showToast("请输入新密码");
                }else if(!newPwd.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$")){
                    showToast("密码为6-12为字母、数字和符号");
                }else if(TextUtils.isEmpty(confirmPwd)){
                    showToast("请再次输入密码");
                }else if(!confirmPwd.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,12}$")){
                    showToast("密码为6-12为字母、数字和符号");
                }else if(!newPwd.equals(confirmPwd)){
                    showToast("两次密码不一致,请重新输入");
                }else {
                    // Both passwords are encrypted with the same cipher instance, in CBC mode with
                    // PKCS5 padding, and only the encrypted strings are sent to the server.
                    SymmetricCipher aes = new SymmetricCipher(com.tools.crypto.cipher.CipherMode.CBC,
                            com.tools.crypto.cipher.CipherPadding.PKCS5Padding,
                            "YOUR_ENCRYPTION_KEY".getBytes(),
                            "01020304".getBytes());
                    //对密码进行加密
                    updatePassword(aes.encrypt(originalPwd),aes.encrypt(newPwd));
                }

                break;
        }
    }

    private TextView confirmButton,forgetPasswordText;
    private EditText originalPwdEdit,newPwdEdit,confirmPwdEdit;
    /**
     * Hold the trimmed input from the last confirm tap.
     */
    private String originalPwd,newPwd,confirmPwd;
    private Dialog loadingDialog;
    private String userFlow;
    //调用修改密码的接口更改密码
    private void updatePassword(String oldPwd,String newPwd){
        // The body carries userFlow, the encrypted old password as password, and the encrypted new
        // one as newpassword.
        loadingDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("userFlow",userFlow);
        params.put("password",oldPwd);
        params.put("newpassword",newPwd);
        String json = GsonUtils.toJson(params);
        OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/updatePassword")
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
                        SimpleResultBean bean = GsonUtils.fromJson(response.body(), SimpleResultBean.class);
                        if(bean.getRspCode() == 100){
                            //密码更改成功
                            showToast("修改成功");
                            // ChangePwdEvent is posted before the screen finishes so that EventBus
                            // subscribers can react to the change.
                            EventBus.getDefault().post(new ChangePwdEvent("changePwd"));
                            ChangePwdActivity.this.finish();
                        }else {
                            // Codes 501 and 502 clear the login through DataUtil and then show the
                            // server message; other failure codes only show the message.
                            if(bean.getRspCode() == 501||bean.getRspCode() == 502){
                                //失效
                                DataUtil.loginOut(BaseApplication.getInstance());
                                showToast(bean.getRspMsg());
                            }else {
                                showToast(bean.getRspMsg());
                            }
                        }
                    }
                });
    }
}
