/*
 * Settings screen that offers changing the password, changing the phone number, showing the app
 * version and logging out. widgetClick routes the three clickable rows by view id. logout wipes
 * preferences, the push alias and the in-memory caches, posts relogin and login events, and closes
 * the screen. A ChangePwdEvent with value "changePwd" triggers the same logout, and a
 * RefreshMobileEvent with value "change" just closes the screen. initView must run before
 * initData, which attaches listeners to the views that initView looks up.
 */
package com.jk51.clouddoc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.ChangePwdEvent;
import com.jk51.clouddoc.event.LoginEvent;
import com.jk51.clouddoc.event.ReloginEvent;
import com.jk51.clouddoc.event.RefreshMobileEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.utils.CacheList;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSetActivity extends SuperBaseActivity {
    private RelativeLayout changePwdLayout, changeMobileLayout;
    private TextView versionText, logoutText;
    private BaseApplication app;

    /**
     * 注销
     */
    private void logout() {
        // Clears every preference first, then writes the listed keys back with fixed values, so
        // after logout they exist and hold "", "0" and "false" instead of being absent.
        PreferenceUtil.clear();
        PreferenceUtil.remove("electronicSignature");
        PreferenceUtil.put("electronicSignature", "");
        PreferenceUtil.put("IsAuto", "0");
        PreferenceUtil.put("alias_flag", "false");
        // Sets the JPush alias to an empty string and passes null tags and callback.
        JPushInterface.setAliasAndTags(getApplicationContext(), "", null, null);
        // Clears app.cache and the CacheList singleton and resets processName, so nothing held in
        // memory carries over to the next login.
        app.cache.clear();
        CacheList.getInstance().getCacheList().clear();
        app.processName = null;
        // ReloginEvent is posted before LoginEvent, and both are posted before this screen
        // finishes.
        EventBus.getDefault().post(new ReloginEvent("relogin"));
        EventBus.getDefault().post(new LoginEvent("login"));
        finish();
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void attachContext(Context context) {
        // Shows the package version name from DataUtil with a "V" in front of it.
        versionText.setText(new StringBuilder().append("V").append(DataUtil.getPackageVersionName(this)));
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("系统设置");
        toolbarHelper.setPic(R.drawable.icon_back);
        toolbarHelper.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_set_layout;
    }

    @Override
    public void initData() {
        // The activity itself is the listener for all three rows; widgetClick below tells them
        // apart by view id.
        changePwdLayout.setOnClickListener(this);
        changeMobileLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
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
    public void initView(View v) {
        app = (BaseApplication) getApplication();
        // Registered here and unregistered in onDestroy, so the password and phone events only act
        // while this screen exists.
        EventBus.getDefault().register(this);
        changePwdLayout = (RelativeLayout) findView(R.id.mChangePwd);
        changeMobileLayout = (RelativeLayout) findView(R.id.mChangeMobile);
        versionText = (TextView) findView(R.id.mVersionCode);
        logoutText = (TextView) findView(R.id.mLoginOut);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePwdEvent(ChangePwdEvent holder) {
        // A completed password change goes through the same logout path as the logout button.
        if (holder.getValue().equals("changePwd")) {
            logout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMobileEvent(RefreshMobileEvent holder) {
        // After a phone change this screen just closes; no logout happens.
        if (holder.getValue().equals("change"))
            finish();
    }

    @Override
    public void widgetClick(View v) {
        // Password and phone changes open their own screens and leave this one open; logout
        // finishes it.
        switch (v.getId()) {
            case R.id.mChangeMobile:
                openActivity(ChangePhoneActivity.class);
                break;
            case R.id.mChangePwd:
                openActivity(ChangePwdActivity.class);
                break;
            case R.id.mLoginOut:
                logout();
                break;
        }
    }
}
