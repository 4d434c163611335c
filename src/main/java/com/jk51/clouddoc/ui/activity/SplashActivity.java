/*
 * Startup screen that passes a set of runtime permission names to RxPermissions and, once the last
 * result arrives, moves on to MainActivity. On the first launch, when the stored flag is true or
 * absent, it waits 2 seconds through a handler message; on later launches it opens MainActivity at
 * once. After choosing the path it stores false, so only the very first launch waits. Back presses
 * are ignored, so the user stays here until the redirect happens.
 */
package com.jk51.clouddoc.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.ui.MainActivity;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity extends SuperBaseActivity {

    /**
     * Read from the "isFirstUse" preferences inside the permission callback; true or absent means
     * the delayed path.
     */
    private boolean isFirstUse;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressLint("CheckResult")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled: it opens MainActivity and closes the splash, so the
            // splash does not stay on the back stack.
            switch (msg.what) {
                case 1:
                    openActivity(MainActivity.class);
                    finish();
                    break;
            }
        }
    };

    @Override
    public View getCustomView() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachContext(Context context) {
        RxPermissions rxPermission = new RxPermissions(this);
        // lastElement makes the consumer run once, with the final emitted Permission only. The
        // code after it runs whether or not that permission was granted, so startup never stops at
        // a denial.
        rxPermission.b(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.SYSTEM_ALERT_WINDOW).lastElement().subscribe(new Consumer() {

            @Override
            public void accept(Object o) {
                onPermissionResult((Permission) o);
            }

            public void onPermissionResult(Permission permissionResult) {
                if (!permissionResult.granted) {
                    boolean showRationale = permissionResult.shouldShowRequestPermissionRationale;
                }
                // Both the file name and the key are "isFirstUse"; getBoolean defaults to true
                // when the key has never been written.
                SharedPreferences preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
                isFirstUse = preferences.getBoolean("isFirstUse", true);
                if (isFirstUse) {
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    openActivity(MainActivity.class);
                    finish();
                }
                // The flag is written after the navigation path is chosen, so this launch still
                // counts as the first; commit writes synchronously.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isFirstUse", false);
                editor.commit();
            }
        });
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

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

    }

    /**
     * Left empty so the back key does nothing on the splash screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
