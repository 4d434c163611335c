/*
 * Renders the doctor's personal-centre page and routes taps from it to other screens. initData
 * builds the views, the dialogs and the PostUtils helper; initListeners wires them;
 * onActivityReady then fills the page from preference flags and fires two JSON POSTs, whose
 * callbacks fill in the score, avatar and visit count. Each click checks the same preference flags
 * plus the cached applyState to choose between the login screen, a toast, the approval dialog or
 * the target activity. The update row posts through PostUtils, whose callbacks land in onSuccessed
 * or onFail and may start startAppUpdate. EventBus events registered in initData re-run the page
 * fill after a login, a phone change or a forced re-login.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.LoginRefreshEvent;
import com.jk51.clouddoc.event.RefreshMobileEvent;
import com.jk51.clouddoc.event.ReloginEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.base.BaseWebActivity;
import com.jk51.clouddoc.bean.AppInfoBean;
import com.jk51.clouddoc.bean.RegistrationRecordNumBean;
import com.jk51.clouddoc.bean.UserInfoBean;
import com.jk51.clouddoc.ui.activity.FastReplySetActivity;
import com.jk51.clouddoc.ui.activity.LoginActivity;
import com.jk51.clouddoc.ui.activity.PersonalInfoActivity;
import com.jk51.clouddoc.ui.activity.RegistrationRecordActivity;
import com.jk51.clouddoc.ui.activity.SystemSetActivity;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.ui.dialog.SizedDialog;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.StringFormatUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for every row and for the dialog button, as listener for the two
 * update-library interfaces it implements, and as the PostUtils listener for the version query.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, com.azhon.appupdate.c.a_2,
        com.azhon.appupdate.c.b_2, PostUtils.PostListener {


    private ImageView headImage;
    private RelativeLayout personalIndexLayout, respondSetLayout, systemSetLayout;
    private RelativeLayout hospitalLayout, guideLayout;
    /**
     * Copied from the "IsData" preference once, in initData; "IS" means user details are cached
     * locally. onActivityReady reads this field rather than the preference.
     */
    private String dataState;
    private com.azhon.appupdate.d.a_2 updateManager;
    private SizedDialog registrationDialog;
    /**
     * One bundle is reused for both web pages; the "page" key is overwritten on each tap, so the
     * extras carry only the latest value.
     */
    private Bundle bundle;
    private TextView visitNumText, scoreText, checkStateText, onlineStateText, nameText, phoneText, confirmButton;
    private RelativeLayout notLoggedInLayout, loggedInLayout, appUpdateLayout;
    private LinearLayout appointmentLayout;
    private PostUtils postUtils;
    private Dialog loadingDialog;
    /**
     * Cached approval state from the "ApplyState" preference. onClick compares it with "0" to "4"
     * and lets a logged-in user through only when it matches none of them. loadUserInfo can set it
     * to "2" on response code 400.
     */
    private String applyState = "";
    /**
     * Time in milliseconds of the last accepted tap on the not-logged-in panel. It starts at 0, so
     * the first tap passes the two-second guard.
     */
    private long lastClickTime = 0;
    private LoginExitDialog passDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // One loading dialog serves the two profile requests and the version query alike.
        loadingDialog = AppUtils.getDialog(activity, "加载中...");//加载Dialog
        passDialog = new LoginExitDialog(activity, "当前审核已通过，请前往网站补充资料！");
        // The dialog is inflated here so confirmButton can be looked up inside it. onClick's
        // R.id.mConfirm case dismisses it, and onSuccessed shows it when no newer version exists.
        registrationDialog = new SizedDialog(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_registration_record_layout, Gravity.CENTER);
        confirmButton = registrationDialog.findViewById(R.id.mConfirm);
        confirmButton.setOnClickListener(this);
        // EventBus rejects a second registration of the same subscriber, so each run of initData
        // needs the matching unregister in onDestroyView before the next.
        EventBus.getDefault().register(this);
        bundle = new Bundle();
        headImage = (ImageView) findView(R.id.civ_head);
        personalIndexLayout = (RelativeLayout) findView(R.id.mPersonalIndex);
        respondSetLayout = (RelativeLayout) findView(R.id.mRespondSet);
        systemSetLayout = (RelativeLayout) findView(R.id.mSystemSet);
        hospitalLayout = (RelativeLayout) findView(R.id.mHlwyy);
        guideLayout = (RelativeLayout) findView(R.id.mJyzn);
        visitNumText = (TextView) findView(R.id.mGuahaoNumber);
        appointmentLayout = (LinearLayout) findView(R.id.mGuahaoLayout);
        appUpdateLayout = (RelativeLayout) findView(R.id.app_update);
        scoreText = (TextView) findView(R.id.mScore);
        phoneText = (TextView) findView(R.id.tv_phone);
        notLoggedInLayout = (RelativeLayout) findView(R.id.is_login);
        loggedInLayout = (RelativeLayout) findView(R.id.login);
        nameText = (TextView) findView(R.id.tv_name);
        checkStateText = (TextView) findView(R.id.mCheckState);
        onlineStateText = (TextView) findView(R.id.mOnlineState);
        dataState = (String) PreferenceUtil.get("IsData", "");//获取是否存在缓存数据
        // The fragment is passed to PostUtils as its listener; its loadStart, loadEnd, onSuccessed
        // and onFail overrides receive the version query results.
        postUtils = new PostUtils(this);
    }

    @Override
    public void initListeners() {
        notLoggedInLayout.setOnClickListener(this);
        loggedInLayout.setOnClickListener(this);
        personalIndexLayout.setOnClickListener(this);
        respondSetLayout.setOnClickListener(this);
        systemSetLayout.setOnClickListener(this);
        hospitalLayout.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);
        appUpdateLayout.setOnClickListener(this);
        // Both buttons of the approval dialog only dismiss it, so it shows a message and never
        // navigates.
        passDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                passDialog.dismiss();
            }

            @Override
            public void onSure() {
                passDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityReady() {
        // A login flag of "1" means logged in; any other value, including the default "0", shows
        // the not-logged-in panel.
        String isLogin = (String) PreferenceUtil.get("IsAuto", "0");//登陆状态
        String personalName = (String) PreferenceUtil.get("PersonalName", "");
        String mobilePhone = (String) PreferenceUtil.get("MobilePhone", "");
        applyState = (String) PreferenceUtil.get("ApplyState", "");
        if ("1".equals(isLogin)) {//登陆状态
            notLoggedInLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            // With cached data, name and phone come straight from preferences, while score, avatar
            // and visit count arrive later through the two requests. Without cached data, every
            // field falls back to the placeholder text and the default avatar.
            if (dataState.equals("IS")) {//判断是否存在缓存数据
                loadUserInfo();//获取用户信息
                loadVisitStatistics();
                nameText.setText(TextUtils.isEmpty(personalName) ? "暂无" : personalName);
                phoneText.setText(TextUtils.isEmpty(mobilePhone) ? "暂无" : StringFormatUtils.Companion.EncodePhone(mobilePhone));
            } else {
                nameText.setText("暂无");
                phoneText.setText("暂无");
                visitNumText.setText("暂无");
                scoreText.setText("暂无");
                RequestOptions reqOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                Glide.with(activity).load(R.drawable.doctor_no_more).apply(reqOptions).into(headImage);
            }
        } else {
            // When logged out, name and phone are left as they were; only the two counters are
            // reset.
            notLoggedInLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            visitNumText.setText("暂无");
            scoreText.setText("暂无");
        }
    }

    @Override
    protected void initWithActivity(Activity activity) {

    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    public void onMessage(String message) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {
        helper.setTitle("个人中心");
    }

    @Override
    public void onClick(View view) {
        // Both flags are re-read from preferences on each tap, while applyState comes from the
        // field cached at onActivityReady or at login.
        String isAuto = (String) PreferenceUtil.get("IsAuto", "0");//判断是否已登录
        String isData = (String) PreferenceUtil.get("IsData", "");//判断本地有没有存储信息
        // Stays null when a case shows a toast or dialog, returns early, or opens its own
        // activity, so the final openActivity call only runs for cases that set it.
        Class<?> goToClass = null;
        switch (view.getId()) {
            case R.id.mPersonalIndex://登录后进入个人界面
                // Gate shared by the three protected rows. Logged out goes to login. Logged in
                // with applyState "0" to "4" ends in a toast, or for "3" the approval dialog.
                // Otherwise the target opens only if local data is cached, and the tap is ignored
                // without feedback if not. An isAuto value other than "0" or "1" leaves goToClass
                // null, so nothing happens.
                if ("0".equals(isAuto)) {//未登录状态
                    goToClass = LoginActivity.class;
                } else if ("1".equals(isAuto)) {//登录状态
                    if (applyState.equals("2")) {
                        showToast("请您耐心等待审核");
                        return;
                    }
                    if (applyState.equals("3")) {
                        passDialog.show();
                        return;
                    }
                    if (applyState.equals("0")) {
                        showToast("医生未上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("1")) {
                        showToast("医生已上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("4")) {
                        showToast("审核不通过");
                        return;
                    }
                    if (isData.equals("IS")) {//已登录已存本地信息
                        goToClass = PersonalInfoActivity.class;
                    } else {//已登录,未存本地信息
                        return;
                    }
                }
                break;
            case R.id.mRespondSet://快捷回复设置
                if ("0".equals(isAuto)) {//未登录状态
                    goToClass = LoginActivity.class;//去到登录界面
                } else if ("1".equals(isAuto)) {//登录状态
                    if (applyState.equals("2")) {
                        showToast("请您耐心等待审核");
                        return;
                    }
                    if (applyState.equals("3")) {
                        passDialog.show();
                        return;
                    }
                    if (applyState.equals("0")) {
                        showToast("医生未上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("1")) {
                        showToast("医生已上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("4")) {
                        showToast("审核不通过");
                        return;
                    }
                    if (isData.equals("IS")) {//已登录已存本地信息
                        goToClass = FastReplySetActivity.class;
                    } else {//已登录,未存本地信息
                        return;
                    }
                }
                break;
            case R.id.mHlwyy://互联网医院
                // Both web rows open the same activity and differ only in the "page" extra.
                bundle.putString("page", "hlwyy");
                openActivityWithExtras(BaseWebActivity.class, bundle);
                break;
            case R.id.mJyzn://就医指南
                bundle.putString("page", "jyzn");
                openActivityWithExtras(BaseWebActivity.class, bundle);
                break;
            case R.id.mSystemSet://系统设置
                // The settings row checks only the login flag, not applyState or cached data.
                checkLoginThenStart(SystemSetActivity.class);
                break;
            case R.id.mGuahaoLayout://预约挂号
                if ("0".equals(isAuto)) {//未登录状态
                    goToClass = LoginActivity.class;
                } else if ("1".equals(isAuto)) {//登录状态
                    if (applyState.equals("2")) {
                        showToast("请您耐心等待审核");
                        return;
                    }
                    if (applyState.equals("3")) {
                        passDialog.show();
                        return;
                    }
                    if (applyState.equals("0")) {
                        showToast("医生未上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("1")) {
                        showToast("医生已上报，请耐心等待");
                        return;
                    }
                    if (applyState.equals("4")) {
                        showToast("审核不通过");
                        return;
                    }
                    if (isData.equals("IS")) {//已登录已存本地信息
                        goToClass = RegistrationRecordActivity.class;
                    } else {//已登录,未存本地信息
                        return;
                    }
                }
                break;
            case R.id.app_update://检查更新
                // The request body is nested JSON: the inner map is serialised to a string and
                // stored under "param" of the outer map, giving e.g.
                // {"account":"android",…,"param":"{\"appType\":\"2\"}"}.
                Map<String, String> appTypeMap = new HashMap<>();
                appTypeMap.put("appType", "2");
                String appTypeJson = GsonUtils.toJson(appTypeMap);
                Map<String, String> appInfoMap = new HashMap<>();
                appInfoMap.put("account", "android");
                appInfoMap.put("password", "YOUR_API_PASSWORD");
                appInfoMap.put("param", appTypeJson);
                String appInfo = GsonUtils.toJson(appInfoMap);
                // The reply comes back through onSuccessed or onFail, not through this method.
                postUtils.requestPatientData("http://203.0.113.10:9090/internet_visualized/api/getAppInfo", appInfo);
                break;
            case R.id.mConfirm:
                registrationDialog.dismiss();
                break;
            case R.id.is_login://跳转登录界面
                // Two-second guard against double taps. With lastClickTime at 10000, a tap at
                // 11500 (difference 1500) is dropped, while one at 12001 (difference 2001) opens
                // login and becomes the new lastClickTime.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 2000) {
                    lastClickTime = currentTimeMillis;
                    goToClass = LoginActivity.class;
                } else {
                    return;
                }
                break;
        }
        if (goToClass != null) {//不为空时跳activity
            openActivity(goToClass);
        }
    }

    /**
     * 检查是否登陆，登陆则跳转
     *
     * @param goToClass
     */
    private void checkLoginThenStart(Class<?> goToClass) {
        // Only "0" and "1" are acted on; any other value opens nothing.
        String isAuto = (String) PreferenceUtil.get("IsAuto", "0");
        if ("0".equals(isAuto)) {
            openActivity(LoginActivity.class);
        } else if ("1".equals(isAuto)) {
            openActivity(goToClass);
        }
    }

    /**
     * 获取用户基本信息
     */
    private void loadUserInfo() {
        // Without a stored user flow the request is skipped, and the page keeps whatever it
        // already showed.
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            loadingDialog.show();
            // The body carries the user flow and today's date in year-month-day form.
            String time = DataUtil.getCurrentDate("yyyy-MM-dd");
            Map<String, String> userMap = new HashMap<>();
            userMap.put("userFlow", userFlow);
            userMap.put("visitDate", time);
            String user = GsonUtils.toJson(userMap);
            PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getUserInfo")
                    .upJson(user); // 上传json
            // loadingDialog is shared with loadVisitStatistics, so whichever request finishes
            // first dismisses it.
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                    String error = ErrorsUtils.errors(response.body());
                    showToast(error);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    UserInfoBean bean = GsonUtils.fromJson(response.body(), UserInfoBean.class);
                    // Code 100 fills the page. 501 and 502 log out through DataUtil.loginOut and
                    // toast the server message. 400 only changes applyState. Any other code toasts
                    // the message.
                    if (bean.getRspCode() == 100) {
                        if (bean.getData() == null) {
                            return;
                        }
                        UserInfoBean.DataBean dataBean = bean.getData();
                        if (dataBean != null) {
                            scoreText.setText(TextUtils.isEmpty(dataBean.getScore()) ? "暂无" : dataBean.getScore());
                            UserInfoBean.DataBean.PatDoctorBean patDoctorBean = dataBean.getPatDoctor();
                            // Glide.with refuses a destroyed activity, so the isDestroyed checks
                            // skip the image load when the reply arrives late. The photo URL is
                            // still stored under "PHOTO" whenever it is non-empty.
                            if (patDoctorBean != null && !TextUtils.isEmpty(patDoctorBean.getPhoto())) {//头像
                                RequestOptions reqOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                                if (!activity.isDestroyed()) {
                                    Glide.with(activity).load(patDoctorBean.getPhoto()).apply(reqOptions).into(headImage);
                                }
                                PreferenceUtil.put("PHOTO", patDoctorBean.getPhoto());
                            } else if (!activity.isDestroyed()) {
                                RequestOptions reqOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                                Glide.with(activity).load(R.drawable.doctor_no_more).apply(reqOptions).into(headImage);
                            }
                        }
                    } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(bean.getRspMsg());
                    } else if (bean.getRspCode() == 400) {
                        // Marks the account as awaiting review, so the next tap on a protected row
                        // shows the waiting toast instead of navigating.
                        applyState = "2";
                    } else {
                        showToast(bean.getRspMsg());
                    }
                }
            });
        }
    }

    /**
     * 获取问诊人数
     */
    private void loadVisitStatistics() {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            loadingDialog.show();
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("userFlow", userFlow);
            String user = GsonUtils.toJson(userMap);
            PostRequest<String> postRequest = OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getVisitStatistics")
                    .upJson(user); // 上传json
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                    String error = ErrorsUtils.errors(response.body());
                    showToast(error);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    RegistrationRecordNumBean bean = GsonUtils.fromJson(response.body(), RegistrationRecordNumBean.class);
                    // Only code 100 and codes 501/502 are handled here; any other code is ignored
                    // without a toast, leaving the visit count unchanged.
                    if (bean.getRspCode() == 100) {
                        if (bean.getData() == null) {
                            return;
                        }
                        RegistrationRecordNumBean.DataBean dataBean = bean.getData();
                        visitNumText.setText(String.valueOf(dataBean.getVisitNum()));
                    } else if (bean.getRspCode() == 501 || bean.getRspCode() == 502) {
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(bean.getRspMsg());
                    }
                }
            });
        }
    }

    /**
     * 下载新版本
     */
    private void startAppUpdate(String apkName, String apkUrl, int versionCode, String versionName, String appSize,
                                String appDescription) {
        // Builds the configuration object and registers this fragment under both listener
        // interfaces it implements.
        com.azhon.appupdate.b.a_2 manager = new com.azhon.appupdate.b.a_2()
                .a(true).b(true)
                .a(-1)
                .c(true)
                .e(false)
                .d(false)
                .a((com.azhon.appupdate.c.a_2) MineFragment.this)
                .a((com.azhon.appupdate.c.b_2) MineFragment.this);
        // The manager is kept in updateManager so the two-int callback can reach it. The chain
        // feeds in file name, URL, launcher icon, version code, version name, size, package name
        // and description before the final call.
        updateManager = com.azhon.appupdate.d.a_2.a(activity);
        updateManager.b(apkName)//apk文件名
                .a(apkUrl)//下载地址
                .b(R.drawable.icon_launcher)
                .a(false)
                .a(manager)
                .a(versionCode)//版本号
                .c(versionName)//更新的新版本名称
                .e(appSize)//更新包大小
                .f(activity.getPackageName())
                .d(appDescription)//更新描述
                .n();//开始下载
    }

    /**
     * These overrides do nothing, so those callbacks have no effect on the page.
     */
    @Override
    public void a() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void a(File apk) {

    }

    @Override
    public void a(Exception e) {

    }

    public void onFragmentVisible() {

    }

    public void onFragmentInvisible() {

    }

    public void lazyLoad() {

    }

    @Override
    public void a(int dStatus) {
        // Only logs the received int under the "onButtonClick" tag.
        Log.e("onButtonClick", String.valueOf(dStatus));
    }

    @Override
    public void a(int progress, int total) {
        // When the two ints are equal, e.g. 2048 of 2048, the object returned by m() is dismissed.
        // The null check covers calls made before startAppUpdate has set updateManager.
        if (total == progress) {
            if (updateManager != null) {
                updateManager.m().dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginRefreshEvent event) {
        // Reacts only to the "isLogin" value, and re-reads both preferences because login may have
        // changed them since initData. The IsData value read here is a local variable and does not
        // update the dataState field used by onActivityReady.
        if (event != null && !TextUtils.isEmpty(event.getValue()) && event.getValue().equals("isLogin")) {
            String dataState = (String) PreferenceUtil.get("IsData", "");//获取是否存在缓存数据
            applyState = (String) PreferenceUtil.get("ApplyState", "");
            notLoggedInLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            if (dataState.equals("IS")) {
                loadUserInfo();//获取用户信息
                loadVisitStatistics();
                String mobilePhone = (String) PreferenceUtil.get("MobilePhone", "");
                String personalName = (String) PreferenceUtil.get("PersonalName", "");
                nameText.setText(TextUtils.isEmpty(personalName) ? "暂无" : personalName);
                phoneText.setText(TextUtils.isEmpty(mobilePhone) ? "暂无" : StringFormatUtils.Companion.EncodePhone(mobilePhone));
            } else {
                nameText.setText("暂无");
                phoneText.setText("暂无");
                visitNumText.setText("暂无");
                scoreText.setText("暂无");
                RequestOptions reqOptions = RequestOptions.circleCropTransform().placeholder(R.drawable.doctor_no_more);
                Glide.with(activity).load(R.drawable.doctor_no_more).apply(reqOptions).into(headImage);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMobileEvent(RefreshMobileEvent event) {
        // Only the value "change" refreshes the phone, which is re-read from preferences and
        // masked the same way as in onActivityReady.
        String str = event.getValue();
        if (str.equals("change")) {
            String mobilePhone = (String) PreferenceUtil.get("MobilePhone", "");
            phoneText.setText(TextUtils.isEmpty(mobilePhone) ? "暂无" : StringFormatUtils.Companion.EncodePhone(mobilePhone));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloginEvent(ReloginEvent event) {
        String s = event.getValue();
        // onActivityReady re-reads the login flag, so if that flag has been reset, the page
        // switches to the logged-out panel before the login screen opens.
        if (s.equals("relogin")) {
            onActivityReady();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so no events reach this fragment after its view
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadStart() {
        // The PostUtils callbacks post to the UI thread because they touch dialogs and views;
        // runOnUiThread runs the task at once if the caller is already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void loadEnd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onSuccessed(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null parse result returns without a message; the loading dialog is handled
                // separately by loadEnd.
                AppInfoBean bean = GsonUtils.fromJson(json, AppInfoBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getRspCode() == 100) {
                    if (bean.getData() == null) {
                        showToast("获取版本信息为空");
                        return;
                    }
                    AppInfoBean.DataBean dataBean = bean.getData();
                    // Missing fields fall back to defaults: version "1", version name "1.0.0", a
                    // default file name, and an empty URL and description.
                    String version = TextUtils.isEmpty(dataBean.getVersion()) ? "1" : dataBean.getVersion();
                    String versionName = TextUtils.isEmpty(dataBean.getVersionName()) ? "1.0.0" : dataBean.getVersionName();
                    String fileName = TextUtils.isEmpty(dataBean.getFileName()) ? "云医工作站.apk" : dataBean.getFileName();
                    String fileUrl = TextUtils.isEmpty(dataBean.getFileUrl()) ? "" : dataBean.getFileUrl();
                    String description = TextUtils.isEmpty(dataBean.getDescription()) ? "" : dataBean.getDescription();
                    long size = dataBean.getFileSize();
                    // Compares the server version code with the installed one. Server "5" against
                    // installed 5 shows the no-update dialog, while server "6" starts the update.
                    // With the default "1" and any installed code of 1 or more, the dialog shows.
                    if (Integer.parseInt(version) <= DataUtil.getVersionCode(activity)) {
                        registrationDialog.show();
                        return;
                    }
                    // DataUtil.formatFileSize turns the byte size into display text before it
                    // reaches the update chain.
                    startAppUpdate(fileName, fileUrl, Integer.parseInt(version), versionName, DataUtil.formatFileSize(size), description);
                } else {
                    showToast(bean.getRspMsg());
                }
            }
        });
    }

    @Override
    public void onFail(final String error) {
        // Shows the error text from PostUtils as a toast on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(error);
            }
        });
    }

}
