/*
 * Base for the app's activities. On API 26 and up, onCreate fixes orientation for translucent or
 * floating windows; it then makes the status bar translucent, reads the intent extras and builds
 * the content from getCustomView or getLayoutId. It sets up the toolbar if there is one, pushes
 * the activity on the shared ActivityStack, then calls initView, attachContext and initData in
 * that order. The class also closes the soft keyboard on a touch outside the focused EditText,
 * pins the font scale to 1, logs lifecycle steps and routes clicks to widgetClick.
 */
package com.jk51.clouddoc.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.mvp.base.BaseView;
import com.jk51.clouddoc.utils.LogUtils;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jk51.clouddoc.utils.UiUtils;
import com.lzy.okgo.OkGo;

public abstract class SuperBaseActivity extends AppCompatActivity implements View.OnClickListener, BaseView {
    private boolean isEnabled = true;
    private boolean isReady = false;
    private boolean isTouchIgnored = false;
    private View contentView = null;
    private boolean isLoading = false;
    protected ActivityStack activityStack;
    /**
     * Computed per instance from the subclass's name and used as the log tag in onCreate.
     */
    protected final String logTag = getClass().getSimpleName();

    public abstract View getCustomView();

    protected <T extends View> T findView(int id) {
        return super.findViewById(id);
    }

    public abstract void attachContext(Context context);

    public abstract void readArguments(Bundle bundle);

    protected abstract void setupToolbar(ToolbarHelper toolbarHelper);

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }


    public void openActivityWithExtras(Class<?> paramClass, Bundle paramBundle) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, paramClass);
        if (paramBundle != null) {
            localIntent.putExtras(paramBundle);
        }
        startActivity(localIntent);
    }

    protected void showToast(String paramString) {
        Toast.makeText(this, paramString, Toast.LENGTH_SHORT).show();
    }


    public abstract int getLayoutId();

    /**
     * Finishes every stacked activity of exactly that class. activityStack is set in onCreate, so
     * this needs onCreate to have run.
     */
    protected void closeActivity(Class paramClass) {
        this.activityStack.finishActivity(paramClass);
    }

    public abstract void initData();

    /**
     * 点击屏幕的任意地方，软键盘自动关闭
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down event is checked, so one gesture closes the keyboard at most once. When
        // nothing has focus, localView is null and isOutsideEditText returns false, so
        // hideKeyboard is never reached with a null view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//判断是否是按下事件
            // 获取目前焦点所在的View
            View localView = getCurrentFocus();
            if (isOutsideEditText(localView, event)) {//判断用户点击的是否是输入框以外的区域
                // 收起键盘
                hideKeyboard(localView.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);

    }

    //presenter 绑定完成后调用，子类可重写
    public void onViewReady() {
    }

    @Override
    public Resources getResources() {
        //固定字体缩放比例，不随系统字体大小变化
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3, the configuration is rewritten to 1.0, so sp
        // text renders at the default size. This runs on every getResources call, so a later
        // system change is undone on the next call.
        if (res != null && res.getConfiguration().fontScale != 1) {    //非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0F;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 是否点在EditText输入框以外
     */
    private boolean isOutsideEditText(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {     //如果焦点在输入框内
            int[] location = {0, 0};
            //  获取当前视图在窗口中的坐标
            view.getLocationInWindow(location);
            int leftPos = location[0];
            int topPos = location[1];
            int bottomPos = topPos + view.getHeight();
            int rightPos = leftPos + view.getWidth();
            // Example: an EditText at window position (100, 200) sized 300 by 80 spans x 100 to
            // 400 and y 200 to 280. A touch at (150, 250) is inside and returns false; one at (50,
            // 250) returns true. Touches on the edge count as outside because the comparisons are
            // strict.
            return !(ev.getX() > leftPos && ev.getX() < rightPos && ev.getY() > topPos && ev.getY() < bottomPos);       //如果有一个不满足就是true
        }
        return false; //如果焦点没有在输入框里面，返回false
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);   //获取系统的服务
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);  //获取到服务对象后 调用 hideSoftInputFromWindow()来关闭软键盘
        }
    }


    protected void finishCurrentActivity() {
        activityStack.finishCurrent();
    }

    protected void finishAllActivities() {
        activityStack.finishAll();
    }


    public abstract void initView(View view);


    @Override
    public void onClick(View view) {
        // Every click that reaches this listener is handed to the subclass's widgetClick.
        widgetClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 26) {   //透明或浮动主题时修正屏幕方向
            if (UiUtils.isTranslucentOrFloating(this)) {
                UiUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        activityStack = ActivityStack.getInstance();
        Log.d(logTag, "SuperBaseActivity-->onCreate()");
        //获取上一个activity参数的包
        Bundle bundle = getIntent().getExtras();
        //子类可提供自定义布局，为空时使用 getLayoutId()
        View view = getCustomView();
        // bundle is null when the intent has no extras. readArguments runs before inflation and
        // before setupToolbar, so subclasses can use the arguments when configuring the toolbar
        // and views.
        readArguments(bundle);
        if (view == null) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        } else {
            contentView = view;
        }
        //toolbar初始化
        Toolbar toolbar = contentView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ToolbarHelper toolbarHelper = new ToolbarHelper(toolbar);
            setupToolbar(toolbarHelper);
        }
        if (activityStack == null) {
            activityStack = ActivityStack.getInstance();
        }
        // Only a weak reference is stored, so the entry drops out once the activity is collected;
        // onDestroy in this class does not remove it.
        activityStack.push(this);

        // Set before initView so that findView calls in initView resolve through the window.
        setContentView(contentView);

        initView(contentView);
        attachContext(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("onDestroy", "onDestroy()", 4);
        // Destroying any activity cancels all OkGo requests tagged with the application instance,
        // including requests started by other activities.
        OkGo.getInstance().cancelTag(BaseApplication.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log("onPause", "onPause()", 4);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.log("onRestart", "onRestart()", 4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("onResume", "onResume()", 4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.log("onStart", "onStart()", 4);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.log("onStop", "onStop()", 4);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (UiUtils.isTranslucentOrFloating(this)) {
                return;
            }
        }
        // On API 26 and up, requests from translucent or floating activities are dropped, matching
        // the orientation fix made in onCreate.
        super.setRequestedOrientation(requestedOrientation);
    }


    public abstract void widgetClick(View view);


}
