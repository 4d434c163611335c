/*
 * Password login screen: it reads credentials from two inputs, hands them to a LoginPresenter, and
 * handles the LoginBean that the presenter returns through the LoginView callbacks. A successful
 * response stores the returned account fields with PreferenceUtil, opens MainActivity, posts three
 * EventBus events and closes this screen. Codes 501 and 502 show the server message and call
 * DataUtil.loginOut. A "jump" launch argument decides which SelectTabEvent is posted when the user
 * leaves by the toolbar icon or the back key. loadingDialog is assigned only in the login click
 * branch, so the show and hide callbacks rely on that click having run first.
 */
package com.jk51.clouddoc.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.crypto.cipher.symmetric.SymmetricCipher;
import com.tools.crypto.cipher.CipherMode;
import com.tools.crypto.cipher.CipherPadding;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.SelectTabEvent;
import com.jk51.clouddoc.event.LoginEvent;
import com.jk51.clouddoc.event.ImEvent;
import com.jk51.clouddoc.event.LoginRefreshEvent;
import com.jk51.clouddoc.base.BaseActivity;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.LoginBean;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.presenter.LoginPresenter;
import com.jk51.clouddoc.mvp.view.LoginView;
import com.jk51.clouddoc.ui.MainActivity;
import com.jk51.clouddoc.ui.view.PowerfulEditText;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 *密码登录界面
 */
public class LoginActivity extends BaseActivity implements LoginView<LoginBean> {

    /**
     * Created in initView and also returned from createPresenter, so the base class and the login
     * click share this one instance.
     */
    private LoginPresenter loginPresenter;//请求网络接口
    private LinearLayout loginButton;
    private PowerfulEditText usernameInput;//账号
    private EditText passwordInput;//密码
    private TextView registerButton;//注册
    private LinearLayout showPasswordLayout;
    private ImageView pwdImage;
    /**
     * Time in milliseconds of the last accepted login click. It starts at 0, so the first click
     * passes the 2000 ms check.
     */
    private long lastClickTime = 0L;
    private String username;
    private String password;
    /**
     * Built anew by AppUtils.getDialog on every accepted login click and null until then; the view
     * callbacks act on the latest instance.
     */
    private Dialog loadingDialog;
    /**
     * Value of the "jump" launch argument. "index" or "mine" chooses the SelectTabEvent posted on
     * leaving; null or any other value posts no event.
     */
    private String jumpTarget;
    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle arguments) {

        if (arguments != null){
            jumpTarget = arguments.getString("jump");
        }

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
    @Override
    public void hideLoading() {loadingDialog.dismiss(); }
    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        this.showToast(msg);
    }
    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
    }
    @Override
    public void showTip(String msg) {
        loadingDialog.dismiss();
        this.showToast(msg);
    }

    /**
     * Dispatches on the response code. 100 stores session data and moves to MainActivity, and 501
     * or 502 show the message and log out. Any other code matches no case, so nothing happens and
     * the loading dialog is left as it is.
     */
    public void showLoginResult(LoginBean loginBean) {
        int rspCode = loginBean.getRspCode();
        switch (rspCode){
            case 100:
                LoginBean.DataBean data=loginBean.getData();
                // IsAuto is set to "1" for every code-100 response, whether or not account data
                // came back.
                PreferenceUtil.put("IsAuto","1");
                // A non-null user flow counts as a full account record. Otherwise IsData becomes
                // "NOT" and only ApplyState is kept, if it is present.
                if (data!=null&&data.getUserFlow()!=null) {
                    PreferenceUtil.put("KeyHeight", -1);
                    PreferenceUtil.put("IsData","IS");
                    // Each field is written only when it is non-empty, so a blank value in the
                    // response leaves any earlier stored value in place instead of clearing it.
                    if (!TextUtils.isEmpty(data.getUserFlow()))
                    PreferenceUtil.put("UserFlow",data.getUserFlow());
                    if (!TextUtils.isEmpty(data.getPersonalName()))
                    PreferenceUtil.put("PersonalName",data.getPersonalName());
                    if (!TextUtils.isEmpty(data.getAccount()))
                    PreferenceUtil.put("Account",data.getAccount());
                    if (!TextUtils.isEmpty(data.getToken()))
                    PreferenceUtil.put("token",data.getToken());
                    if (!TextUtils.isEmpty(data.getPassword())) {
                        String storedPassword = data.getPassword();
                        // The password is encrypted by SymmetricCipher in CBC mode with PKCS5
                        // padding, using the fixed key and IV byte arrays given here, before it is
                        // stored as PassWord. Reading it back needs a cipher with the same mode,
                        // padding, key and IV.
                        SymmetricCipher cipher = new SymmetricCipher(CipherMode.CBC, CipherPadding.PKCS5Padding, "CHANGE_ME_KEY".getBytes(),
                                "01020304".getBytes());
                        storedPassword = cipher.encrypt(storedPassword);
                        PreferenceUtil.put("PassWord", storedPassword);
                    }
                    if (!TextUtils.isEmpty(data.getDataSource()))
                    PreferenceUtil.put("DataSource",data.getDataSource());
                    if (!TextUtils.isEmpty(data.getDeleteMark()))
                    PreferenceUtil.put("DeleteMark",data.getDeleteMark());
                    if (!TextUtils.isEmpty(data.getElectronicSignature()))
                    PreferenceUtil.put("electronicSignature",data.getElectronicSignature());
                    if (!TextUtils.isEmpty(data.getHoscode()))
                    PreferenceUtil.put("HosCode",data.getHoscode());
                    if (!TextUtils.isEmpty(data.getIdNo()))
                    PreferenceUtil.put("IDNO",data.getIdNo());
                    if (!TextUtils.isEmpty(data.getIdType()))
                    PreferenceUtil.put("IDType",data.getIdType());
                    if (!TextUtils.isEmpty(data.getRoleFlow()))
                    PreferenceUtil.put("RoleFlow",data.getRoleFlow());
                    if (!TextUtils.isEmpty(data.getUseMark()))
                    PreferenceUtil.put("UseMark",data.getUseMark());
                    if (!TextUtils.isEmpty(data.getDescription()))
                    PreferenceUtil.put("Description",data.getDescription());
                    if (!TextUtils.isEmpty(data.getMobilephone()))
                    PreferenceUtil.put("MobilePhone",data.getMobilephone());

                } else {
                    if (data!=null&&!TextUtils.isEmpty(data.getApplyState()))
                    PreferenceUtil.put("ApplyState", data.getApplyState());
                    PreferenceUtil.put("IsData","NOT");
                }

                // The dialog is dismissed only when it is still showing, because another callback
                // may already have closed it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // MainActivity is started first, then the three events are posted in this order,
                // and finish() removes the login screen from the back stack.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                //发送接受send的事件
                EventBus.getDefault().post(new LoginRefreshEvent("isLogin"));

                EventBus.getDefault().post(new ImEvent("imlogin"));

                EventBus.getDefault().post(new LoginEvent("login"));

                finish();
                break;
            case 501:
            case 502:
                // The screen stays open; the session is cleared through DataUtil.loginOut with the
                // application instance.
                showToast(loginBean.getRspMsg());
                DataUtil.loginOut(BaseApplication.getInstance());
                break;
        }
    }
    @Override
    public void initView(View rootView) {
        loginPresenter = new LoginPresenter();
        usernameInput = (PowerfulEditText) this.findView(R.id.et_username);
        passwordInput = (EditText) this.findView(R.id.et_password);
        showPasswordLayout = (LinearLayout) this.findView(R.id.sh_is_show);
        pwdImage = (ImageView) this.findView(R.id.mPwdImg);
        loginButton = (LinearLayout) this.findView(R.id.btn_login);
        registerButton = (TextView) this.findView(R.id.btn_register);
        //输入密码，光标默认放在字符串后面
        passwordInput.setSelection(passwordInput.getText().toString().length());
        // Long-click is turned off here and again in initData, together with text selection, so
        // the password field offers no long-press selection menu.
        passwordInput.setLongClickable(false);
    }
    @Override
    public void onViewReady() {

    }
    @Override
    public void initData() {
        // Login, show-password and register clicks all pass to widgetClick, with this activity as
        // the listener.
        loginButton.setOnClickListener(this);
        passwordInput.setLongClickable(false);
        passwordInput.setTextIsSelectable(false);
        showPasswordLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setTitle("登录");
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a SelectTabEvent for the tab named in jumpTarget, then closes.
                // onBackPressed repeats the same branch, so both ways out behave alike.
                if (!TextUtils.isEmpty(jumpTarget)&&jumpTarget.equals("index")){
                    EventBus.getDefault().post(new SelectTabEvent("index"));
                }else if (!TextUtils.isEmpty(jumpTarget)&&jumpTarget.equals("mine")){
                    EventBus.getDefault().post(new SelectTabEvent("mine"));
                }

                finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same tab choice as the toolbar handler; it runs after super.onBackPressed().
        if (!TextUtils.isEmpty(jumpTarget)&&jumpTarget.equals("index")){
            EventBus.getDefault().post(new SelectTabEvent("index"));
        }else if (!TextUtils.isEmpty(jumpTarget)&&jumpTarget.equals("mine")){
            EventBus.getDefault().post(new SelectTabEvent("mine"));
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where login was never clicked and no dialog was ever
        // built.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public LoginPresenter getLoginPresenter() {
        return loginPresenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return getLoginPresenter();
    }

    @Override
    public void widgetClick(View v) {
            switch (v.getId()){
                //登录
                case R.id.btn_login:
                    // Clicks within 2000 ms of the last accepted click are ignored. For example,
                    // with clicks at t=5000 and t=6500 only one request is sent. A click at t=7100
                    // then sends a second request, because 7100−5000=2100 > 2000.
                    long currentClickTime = System.currentTimeMillis();
                    if (currentClickTime - lastClickTime > 2000 ){
                        lastClickTime = currentClickTime;
                        loadingDialog = AppUtils.getDialog(this,"登录中...");
                        loadingDialog.show();
                        // Both values are trimmed before they reach the presenter, so leading and
                        // trailing spaces are never part of the password that is sent.
                        username = usernameInput.getText().toString().trim();
                        password = passwordInput.getText().toString().trim();
                        loginPresenter.login(username,password);
                    }
                    break;
                //注册
                case R.id.btn_register:
                    openActivity(RegisterFirstActivity.class);
                    break;
                case R.id.sh_is_show:
                    // The ImageView tag holds the current state as "open" or "close", and each
                    // branch switches the icon, the tag and the input type together. A null tag
                    // would throw here, so the view must carry a tag from the start.
                    if (pwdImage.getTag().equals("close")){
                        pwdImage.setImageResource(R.drawable.icon_eye_open);
                        pwdImage.setTag("open");
                        // Plain TYPE_CLASS_TEXT shows the characters; adding
                        // TYPE_TEXT_VARIATION_PASSWORD in the other branch masks them again.
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT );
                    }else if (pwdImage.getTag().equals("open")){
                        pwdImage.setImageResource(R.drawable.icon_eye_close);
                        pwdImage.setTag("close");
                        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    // Puts the cursor back at the end of the text after the input type has
                    // changed.
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                    break;
            }
    }
}
