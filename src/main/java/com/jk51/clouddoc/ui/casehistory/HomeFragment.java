/*
 * Home screen for a signed-in doctor. It reads cached login flags from PreferenceUtil and either
 * fetches the doctor's profile and today's counts from the server or fills the screen with "暂无"
 * placeholders. Separately, it asks the server for app version info and starts an in-app update
 * when the server's version code is higher than the installed one. Every tile tap goes through one
 * gate built from "IsAuto", the cached applyState and "IsData", then opens an activity or posts an
 * EventBus event. Login, relogin and wait-count events rerun the same load paths; the EventBus
 * registration made in initData is undone in onDestroyView.
 */
package com.jk51.clouddoc.ui.casehistory;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.SelectVisitEvent;
import com.jk51.clouddoc.event.LoginRefreshEvent;
import com.jk51.clouddoc.event.ReloginEvent;
import com.jk51.clouddoc.event.RefreshWaitNumEvent;
import com.jk51.clouddoc.event.SelectMineEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.BaseFragment;
import com.jk51.clouddoc.bean.AppInfoBean;
import com.jk51.clouddoc.bean.UserInfoBean;
import com.jk51.clouddoc.ui.activity.CheckPrescriptionResultActivity;
import com.jk51.clouddoc.ui.activity.LoginActivity;
import com.jk51.clouddoc.ui.activity.MyMessageTypeActivity;
import com.jk51.clouddoc.ui.activity.MyPatientActivity;
import com.jk51.clouddoc.ui.activity.PersonalInfoActivity;
import com.jk51.clouddoc.ui.activity.PharmacistCheckActivity;
import com.jk51.clouddoc.ui.activity.VideoInformationActivity;
import com.jk51.clouddoc.ui.dialog.LoginExitDialog;
import com.jk51.clouddoc.utils.AppUtils;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.DynamicTimeFormat;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PostUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, d, com.azhon.appupdate.c.b_2, com.azhon.appupdate.c.a_2, PostUtils.PostListener {

    //====控件：示例====
    private ImageView avatarImage;//头像
    private ImageView switchButton;//切换按钮，现在没用到
    private TextView nameText;//姓名
    private TextView checkStateText;//审核状态
    private LinearLayout personInfoLayout;//个人信息
    private TextView guahaoNumText;//挂号统计数量
    private TextView houzhenNumText;//候诊统计数量
    private TextView jiezhenNumText;//接诊统计数量
    private TextView waitRecipeAuditNumText;//待审方处方数量
    /**
     * Message entry; it goes through the same login and review gate as the tiles and opens
     * MyMessageTypeActivity.
     */
    private ImageView btnImage;
    private LinearLayout shenfangLayout;//审方
    private LinearLayout yaoshiCheckLayout;//药师审核处方
    private TextView shenfangText;
    private LinearLayout todayVisitLayout;//今日就诊
    private LinearLayout minePatientLayout;//我的患者
    private LinearLayout learnTrainLayout;//学习培训
    private LinearLayout remoteGuidanceLayout;//远程指导
    /**
     * A single loading dialog, created in initData, shared by loadUserInfo and the PostUtils
     * loadStart/loadEnd callbacks.
     */
    private Dialog loadingDialog;
    /**
     * Shown when applyState is "3" (approved but more information is needed); both of its buttons
     * only dismiss it.
     */
    private LoginExitDialog tipDialog;
    //====其他：变量或值====
    private String checkState = "暂无";
    private SmartRefreshLayout refreshLayout;
    /**
     * Cached review state: "0" not reported, "1" reported, "2" waiting, "3" approved but
     * incomplete, "4" rejected. It is re-read from the "ApplyState" preference in
     * initWithActivity, a_ and onLoginRefresh, and set to "2" when the server answers 400. onClick
     * reads this field, not the preference, so a value stored elsewhere is only seen after one of
     * those reloads.
     */
    private String applyState="";
    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {

    }

    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    /**
     * Repeats the initWithActivity branch without the version check: it re-reads "IsData" and
     * "ApplyState", then either starts loadUserInfo or shows the state label and placeholders.
     */
    @Override
    public void a_(@NonNull com.scwang.smartrefresh.layout.a.j refreshlayout) {
        String isData = (String) PreferenceUtil.get("IsData","");
        applyState = (String) PreferenceUtil.get("ApplyState","");
        // Only the exact value "IS" triggers a network load. Any other value, including the empty
        // default, shows the stored review state with placeholder text and the default avatar.
        if (isData.equals("IS")) {
            loadUserInfo();
        } else {
            showCheckState(applyState);
            //查询统计
            nameText.setText("暂无");
            guahaoNumText.setText("暂无");
            houzhenNumText.setText("暂无");
            jiezhenNumText.setText("暂无");
            //头像
            com.bumptech.glide.request.RequestOptions options1 = com.bumptech.glide.request.RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.doctor_no_more);
            com.bumptech.glide.Glide.with(activity).load(R.drawable.doctor_no_more)
                    .apply(options1).into(avatarImage);
        }
        // h() is called as soon as the branch has run. loadUserInfo's request is asynchronous, so
        // this call happens before its response arrives.
        refreshlayout.h();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView. The @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
        // The dialogs are built here, before the views. initListeners attaches a listener to
        // tipDialog, so this method must run first.
        loadingDialog = AppUtils.getDialog(activity,"加载中...");
        tipDialog = new LoginExitDialog(activity,"当前审核已通过，请前往网站补充资料！");
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        avatarImage = (ImageView) findView(R.id.mAvatar);//头像
        switchButton = (ImageView) findView(R.id.mSwitchBtn);//切换按钮
        nameText = (TextView) findView(R.id.mName);//姓名
        checkStateText = (TextView) findView(R.id.mCheckState);//审核状态
        personInfoLayout = (LinearLayout) findView(R.id.mPersonInfo);//个人信息
        guahaoNumText = (TextView) findView(R.id.mGuahaoNum);//挂号人数
        houzhenNumText = (TextView) findView(R.id.mHouzhenNum);//候诊人数
        jiezhenNumText = (TextView) findView(R.id.mJiezhenNum);//接诊人数
        waitRecipeAuditNumText= (TextView) findView(R.id.mWaitRecipeAuditNum);//待审方处方数量
        btnImage = (ImageView) findView(R.id.mBtnImg);
        shenfangLayout = (LinearLayout) findView(R.id.mShenfangLayout);//审方
        yaoshiCheckLayout=(LinearLayout) findView(R.id.mYaoshiCheckLayout);//药师审核处方
        shenfangText = (TextView) findView(R.id.mShenfang);//审方
        todayVisitLayout = (LinearLayout) findView(R.id.mTodayVisitLayout);//今日就诊
        minePatientLayout = (LinearLayout) findView(R.id.mMinePatientLayout);//我的患者
        learnTrainLayout = (LinearLayout) findView(R.id.mLearnTrainLayout);//学习培训
        remoteGuidanceLayout = (LinearLayout) findView(R.id.mRemoteGuidanceLayout);//远程指导
        // Hands this fragment, which implements d, to the refresh layout. a_ below takes the
        // layout passed back as its argument.
        refreshLayout.a(this);

        // The header formats its last-update time with DynamicTimeFormat using the pattern "上次更新
        // %s". The chained call returns a wider type, hence the cast back to ClassicsHeader.
        ClassicsHeader classicsHeader = (ClassicsHeader) new ClassicsHeader(activity).a(16.0F).a(new DynamicTimeFormat("上次更新 %s"));
        // Colors come from the application's resources, so they do not depend on this fragment's
        // own context.
        classicsHeader.c(BaseApplication.getInstance().getResources().getColor(R.color.color_00));
        classicsHeader.a(BaseApplication.getInstance().getResources().getColor(R.color.white)).a(true);
        refreshLayout.a(classicsHeader);
    }

    /**
     * Uses views looked up in initData, so it must run after that method. It fills the header area
     * from cached state, then requests app version info whose answer reaches onSuccessed or
     * onFail.
     */
    @Override
    protected void initWithActivity(Activity activity) {
        String isData = (String) PreferenceUtil.get("IsData","");
        applyState = (String) PreferenceUtil.get("ApplyState","");
        if (isData.equals("IS")) {
            loadUserInfo();
        }else {
            showCheckState(applyState);
            //查询统计
            nameText.setText("暂无");
            guahaoNumText.setText("暂无");
            houzhenNumText.setText("暂无");
            jiezhenNumText.setText("暂无");
            //头像
            com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.doctor_no_more);
            com.bumptech.glide.Glide.with(activity).load(R.drawable.doctor_no_more)
                    .apply(options).into(avatarImage);
        }
        // This fragment is the PostUtils listener; loadStart and loadEnd show and hide the loading
        // dialog around this request.
        PostUtils utils = new PostUtils(this);
        Map<String,String> pstMap = new HashMap<String,String>();
        pstMap.put("appType","2");
        // pTStr is the JSON text {"appType":"2"}. It is placed as a string value, so the body
        // holds it encoded twice, for example "param":"{\"appType\":\"2\"}".
        String pTStr= GsonUtils.toJson(pstMap);
        Map<String,String> postMap = new HashMap<String,String>();
        postMap.put("account","android");//通用账号
        postMap.put("password","YOUR_APP_PASSWORD");//通用密码
        postMap.put("param",pTStr);
        String dataStr= GsonUtils.toJson(postMap);
        // The response handling lives in onSuccessed and onFail. Both callbacks move their view
        // work onto the UI thread through runOnUiThread.
        utils.requestPatientData("http://203.0.113.10:9090/internet_visualized/api/getAppInfo",dataStr);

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

    /**
     * Depends on the views and tipDialog created in initData; run before that, these calls would
     * hit null fields.
     */
    @Override
    public void initListeners() {
        personInfoLayout.setOnClickListener(this);//个人信息
        todayVisitLayout.setOnClickListener(this);//今日就诊
        minePatientLayout.setOnClickListener(this);//我的患者
        learnTrainLayout.setOnClickListener(this);//学习培训
        remoteGuidanceLayout.setOnClickListener(this);//远程指导
        btnImage.setOnClickListener(this);
        shenfangLayout.setOnClickListener(this);//审方
        yaoshiCheckLayout.setOnClickListener(this);//药师审核处方
        // Neither button does anything but close the dialog; the user still has to act outside the
        // app.
        tipDialog.setListener(new LoginExitDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }

            @Override
            public void onSure() {
                tipDialog.dismiss();
            }
        });

    }

    /**
     * Every handled tile follows the same decision order. If "IsAuto" is "0", the tile opens
     * LoginActivity whatever applyState is. If it is "1", the applyState checks run before IsData:
     * a state of "0", "1", "2" or "4" shows a toast, "3" shows tipDialog, and only an empty or
     * other state together with IsData "IS" reaches the tile's target. Example: IsAuto "1",
     * applyState "", IsData "IS" on the patient tile opens MyPatientActivity. IsAuto "1" with
     * applyState "2" shows "请您耐心等待审核" and returns.
     */
    @Override
    public void onClick(View view) {
        // The default "0" means a missing flag is treated as not logged in and leads to the login
        // page.
        String isLogin = (String) PreferenceUtil.get("IsAuto","0");//是否自动登录
        Class targetClass=null;
        String message="";

        String isData = (String) PreferenceUtil.get("IsData","");

        // An id that matches no case leaves targetClass null, so the tap ends at the null check
        // below. Any "IsAuto" value other than "0" or "1" also leaves it null.
        switch (view.getId()) {
            case R.id.mPersonInfo://个人信息
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= PersonalInfoActivity.class;
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mBtnImg:
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= MyMessageTypeActivity.class;
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mShenfangLayout://审方
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= CheckPrescriptionResultActivity.class;
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mTodayVisitLayout://今日就诊
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        // Posts an event instead of naming an activity. targetClass stays null, so
                        // the method stops at the null check after the switch.
                        EventBus.getDefault().post(new SelectVisitEvent("selectVisit"));
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mMinePatientLayout://我的患者
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= MyPatientActivity.class;
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mLearnTrainLayout://学习培训
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= VideoInformationActivity.class;
                    }else {
                        return;
                    }
                }
                break;
            case R.id.mRemoteGuidanceLayout://远程指导
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        // Like the today-visit tile, this posts an event and opens no activity
                        // here.
                        EventBus.getDefault().post(new SelectMineEvent("selectMine"));
                    }else {
                        return;
                    }

                }
                break;
            case R.id.mYaoshiCheckLayout://药师审核
                if ("0".equals(isLogin)){//没自动登录，就跳出登录页面
                    targetClass= LoginActivity.class;
                }else if("1".equals(isLogin)){//自动登录
                    if (applyState.equals("2")){
                        message="请您耐心等待审核";
                        showToast(message);
                        return;
                    }else if (applyState.equals("3")){
                        tipDialog.show();
                        return;
                    }else if (applyState.equals("0")){
                        message="医生未上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("1")){
                        message="医生已上报，请耐心等待";
                        showToast(message);
                        return;
                    }else if (applyState.equals("4")){
                        message="审核不通过";
                        showToast(message);
                        return;
                    }else if (isData.equals("IS")){
                        targetClass= PharmacistCheckActivity.class;
                    }else {
                        return;
                    }
                }
                break;
        }
        // A null target means the tap was already handled by a toast, tipDialog or event, or that
        // no case matched.
        if (targetClass==null)return;
        openActivity(targetClass);
    }

    //重新登录后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReloginEvent(ReloginEvent event) {
        // Only the value "relogin" is handled. It resets the review label and the three counts and
        // takes the name from "PersonalName". The avatar, applyState and role tiles are left as
        // they were.
        if (event.getValue().equals("relogin")) {
            checkStateText.setText("暂无");
            String userName = (String) PreferenceUtil.get("PersonalName","");
            if (TextUtils.isEmpty(userName)){
                nameText.setText("暂无");
            }else {
                nameText.setText(userName);
            }
            guahaoNumText.setText("暂无");
            houzhenNumText.setText("暂无");
            jiezhenNumText.setText("暂无");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginRefreshEvent event) {
        // Ignores null events and empty values; only "isLogin" reloads the screen.
        if (event == null || TextUtils.isEmpty(event.getValue())) {
            return;
        }

        if (!event.getValue().equals("isLogin")){
            return;
        }

        // The same branch as initWithActivity and a_, rerun after login so the screen matches the
        // newly stored preferences.
        String isData = (String) PreferenceUtil.get("IsData","");
        applyState = (String) PreferenceUtil.get("ApplyState","");
        if (isData.equals("IS")) {
            loadUserInfo();
        }else {
            showCheckState(applyState);
            //查询统计
            nameText.setText("暂无");
            guahaoNumText.setText("暂无");
            houzhenNumText.setText("暂无");
            jiezhenNumText.setText("暂无");
            //头像
            com.bumptech.glide.request.RequestOptions options1 = com.bumptech.glide.request.RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.doctor_no_more);
            com.bumptech.glide.Glide.with(activity).load(R.drawable.doctor_no_more)
                    .apply(options1).into(avatarImage);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitNumEvent(RefreshWaitNumEvent event) {
        // "refresh" reruns the full profile request, which updates the counts. If "UserFlow" is
        // empty, loadUserInfo sends nothing.
        if (event.getValue().equals("refresh")) {
            loadUserInfo();
        }
    }
    /**
     * The parameter shadows the applyState field with the same name. Each known code "0"–"4" maps
     * to a label, for example "3" becomes "审核通过待补充". An empty or unknown code keeps the previous
     * checkState, so after "2" and then "", the label still reads "待审核".
     */
    private void showCheckState(String applyState){
        if (!TextUtils.isEmpty(applyState)){
            switch (applyState){
                case "0":
                    checkState="未上报";
                    break;
                case "1":
                    checkState="已上报";
                    break;
                case "2":
                    checkState="待审核";
                    break;
                case "3":
                    checkState="审核通过待补充";
                    break;
                case "4":
                    checkState="审核不通过";
                    break;
                default:
                    break;
            }
        }
        // Runs in every case, so the view always shows the current checkState, even when nothing
        // matched.
        checkStateText.setText(checkState);
    }
    //查询医生信息
    private void loadUserInfo() {
        // Precondition: a stored user flow id. Without one, nothing is sent and no dialog appears.
        String userFlow = (String) PreferenceUtil.get("UserFlow","");
        if (!TextUtils.isEmpty(userFlow)) {
            loadingDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("userFlow",userFlow);
            // The counts are requested for today's date only, formatted as yyyy-MM-dd.
            params.put("visitDate", DataUtil.getCurrentDate("yyyy-MM-dd"));
            String data=GsonUtils.toJson(params);
            OkGo.<String>post("http://203.0.113.10:9090/cloudDoctor/api/getUserInfo").upJson(data).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // On a transport error, both role tiles are hidden and the raw body is turned
                    // into a message by ErrorsUtils.
                    shenfangLayout.setVisibility(View.GONE);
                    yaoshiCheckLayout.setVisibility(View.GONE);
                    loadingDialog.dismiss();
                    String raw = response.body();
                    showToast(ErrorsUtils.errors(raw));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();
                    String data = response.body();
                    UserInfoBean bean = GsonUtils.fromJson(data, UserInfoBean.class);
                    //姓名
                    String userName = (String) PreferenceUtil.get("PersonalName","");
                    if (TextUtils.isEmpty(userName)){
                        nameText.setText("暂无");
                    }else {
                        nameText.setText(userName);
                    }
                    // Response codes: 100 fills the screen; 501 or 502 logs the user out; 400
                    // marks the account as under review; any other code hides the role tiles and
                    // shows the server's message.
                    if (bean.getRspCode() == 100) {
                        if (bean.getData() != null) {
                            UserInfoBean.DataBean dataBean = bean.getData();
                            if (dataBean == null) {
                                return;
                            }
                            //查询统计
                            guahaoNumText.setText(dataBean.getVisitNum() + "人");
                            houzhenNumText.setText(dataBean.getHzs() + "人");
                            jiezhenNumText.setText(dataBean.getYjzs() + "人");
                            // A 100 response always sets the label to "审核通过", whatever the cached
                            // applyState says.
                            checkStateText.setText("审核通过");
                            //头像
                            UserInfoBean.DataBean.PatDoctorBean patDoctor = dataBean.getPatDoctor();
                            if (patDoctor != null && !TextUtils.isEmpty(patDoctor.getPhoto())) {
                                com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform()
                                        .placeholder(R.drawable.doctor_no_more);
                                // Glide refuses to load into a destroyed activity. Without this
                                // guard, a response arriving after the activity closed would throw
                                // here.
                                if (!activity.isDestroyed()) {
                                    com.bumptech.glide.Glide.with(activity).asBitmap().load(patDoctor.getPhoto())
                                            .apply(options).into(avatarImage);
                                }
                                // Caches the photo URL under "PHOTO" for other screens. This
                                // happens even when the image load was skipped.
                                PreferenceUtil.put("PHOTO",patDoctor.getPhoto());
                            }
                            //判断身份显示功能
                            if (patDoctor!=null&&!TextUtils.isEmpty(patDoctor.getDocType())){
                                if ("诊疗医师".equals(patDoctor.getDocType())){
                                    shenfangLayout.setVisibility(View.VISIBLE);
                                    yaoshiCheckLayout.setVisibility(View.GONE);
                                }else if("审方医师".equals(patDoctor.getDocType())){
                                    shenfangLayout.setVisibility(View.GONE);
                                    yaoshiCheckLayout.setVisibility(View.VISIBLE);
                                    // The pending count is written only when it is non-empty, so
                                    // an empty value leaves the previous count on screen.
                                    if (!TextUtils.isEmpty(dataBean.getWaitRecipeAuditNum())){
                                        waitRecipeAuditNumText.setText(dataBean.getWaitRecipeAuditNum());
                                    }
                                }
                            }
                        }
                    }else if (bean.getRspCode() == 501 || bean.getRspCode()==502){
                        shenfangLayout.setVisibility(View.GONE);
                        yaoshiCheckLayout.setVisibility(View.GONE);
                        // 501 and 502 clear the login through DataUtil and show the server's
                        // message. The preferences read by onClick change accordingly.
                        DataUtil.loginOut(BaseApplication.getInstance());
                        showToast(bean.getRspMsg());
                    } else if (bean.getRspCode() == 400){
                        // Setting the field to "2" makes later taps show the waiting toast, even
                        // though the "ApplyState" preference is not changed.
                        applyState = "2";
                        checkStateText.setText("审核中");
                        shenfangLayout.setVisibility(View.GONE);
                        yaoshiCheckLayout.setVisibility(View.GONE);
                        showToast("后台正在审核中，请您耐心等待审核");
                    } else {
                        shenfangLayout.setVisibility(View.GONE);
                        yaoshiCheckLayout.setVisibility(View.GONE);
                        showToast(bean.getRspMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onSuccessed(final String version) {
        // All view and toast work runs on the UI thread; the version JSON is parsed inside the
        // Runnable.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppInfoBean bean = GsonUtils.fromJson(version, AppInfoBean.class);
                if (bean != null) {
                    if (bean.getRspCode()==100){
                        if (bean.getData()!=null){
                            AppInfoBean.DataBean databeanSingle=bean.getData();
                            // Empty fields fall back to defaults: version "1", name "1.0.0", a
                            // fixed apk name, empty URL and description, and forceUpgrade "N".
                            String versionNumber = TextUtils.isEmpty(databeanSingle.getVersion())?"1":databeanSingle.getVersion();
                            String versionName = TextUtils.isEmpty(databeanSingle.getVersionName())?"1.0.0":databeanSingle.getVersionName();
                            String fileName = TextUtils.isEmpty(databeanSingle.getFileName())?"云医工作站.apk":databeanSingle.getFileName();
                            String fileUrl = TextUtils.isEmpty(databeanSingle.getFileUrl())?"":databeanSingle.getFileUrl();
                            String description = TextUtils.isEmpty(databeanSingle.getDescription())?"":databeanSingle.getDescription();
                            String forceUpgrade = TextUtils.isEmpty(databeanSingle.getForceUpgrade())?"N":databeanSingle.getForceUpgrade();
                            // The raw byte count is turned into readable text by
                            // DataUtil.formatFileSize before it is passed to the updater.
                            long fileSizeNumber = databeanSingle.getFileSize();
                            // An update starts only when the server code is strictly higher than
                            // the installed one. For example, a server "12" against an installed
                            // 11 starts it, while 11 against 11 does nothing. versionNumber must
                            // be a decimal integer, or parseInt throws NumberFormatException.
                            if (Integer.parseInt(versionNumber)>DataUtil.getVersionCode(activity)){
                                startAppUpdate(fileName,fileUrl,Integer.parseInt(versionNumber), versionName, DataUtil.formatFileSize(fileSizeNumber),description,forceUpgrade);
                            }
                        }else {
                            // A 100 response with no data shows a toast instead of checking
                            // versions.
                            showToast("获取版本信息为空");
                        }
                    }else {
                        showToast(bean.getRspMsg());
                    }

                }

            }
        });
    }

    @Override
    public void onFail(String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The failure text from PostUtils is shown unchanged as a toast.
                showToast(msg);

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration in initData. Events sent after the view is gone are no longer
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadStart() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Shares the dialog with loadUserInfo, so either path can close a dialog the other
                // one opened.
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
    /**
     * Set only by startAppUpdate and read by the progress callback; it stays null until an update
     * has started.
     */
    private com.azhon.appupdate.d.a_2 updateManager;
    /**
     * Builds the update configuration with this fragment as both listener types, then passes the
     * server values to the manager. The manager chain sets name, URL, icon, version code and name,
     * size, package name and description, and ends with n() after all of them.
     */
    private void startAppUpdate(String appName, String downloadUrl,int appVerCode, String appVerName, String fileSize, String message, String isForce) {
        com.azhon.appupdate.b.a_2 configuration = new com.azhon.appupdate.b.a_2()
                .a(true)
                .b(true)
                .a(-1)
                .c(true)
                .e(false)
                .a((com.azhon.appupdate.c.a_2) this)
                .a((com.azhon.appupdate.c.b_2) this);
        // Only the exact string "Y" turns on the forced flag; "N", "y" or any other value leaves
        // it off.
        if (isForce.equals("Y")) {
            configuration.d(true);
        } else {
            configuration.d(false);
        }
        updateManager = com.azhon.appupdate.d.a_2.a(activity);
        updateManager
                .b(appName)
                .a(downloadUrl)
                .b(R.drawable.icon_launcher)
                .a(false)
                .a(configuration)
                .a(appVerCode)
                .c(appVerName)
                .e(fileSize)
                .f(activity.getPackageName())
                .d(message)
                .n();
    }
    @Override
    public void a() {

    }

    @Override
    public void a(File file) {

    }

    /**
     * When progress equals max, the dialog returned by m() is dismissed. For example, 100 of 100
     * closes it, while 99 of 100 leaves it open. The null check covers calls made before any
     * update has started.
     */
    @Override
    public void a(int progress, int max) {
        if (max == progress) {
            if (null != updateManager) {
                Dialog dialog = updateManager.m();
                dialog.dismiss();
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void a(Exception e) {

    }

    @Override
    public void a(int which) {
        // Only logs the index of the pressed button under the tag "onButtonClick".
        Log.e("onButtonClick",String.valueOf(which));
    }

    @Override
    public void showError(String message) {

    }
}
