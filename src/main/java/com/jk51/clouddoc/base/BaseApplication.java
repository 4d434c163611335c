/*
 * Application start-up: MultiDex is installed while the base context is attached. onCreate then
 * records the static instance and sets up crash logging, the loading-layout builder, push, the
 * vibrator service, screen metrics, the chat SDK and the data cache. The chat SDK is started only
 * in the process whose name equals the package name, because onCreate runs again in any other
 * process the app starts. Screen size and density are kept in static fields for code that has no
 * context at hand.
 */
package com.jk51.clouddoc.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ganxin.library.LoadDataLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.utils.ACache;
import com.jk51.clouddoc.utils.CrashLogWriter;
import com.jk51.clouddoc.utils.LogUtils;
import com.jk51.clouddoc.videotalk.utils.PreferenceManager;

import java.util.Iterator;

public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static Application instance;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public String processName;
    public ACache cache;

    private android.os.Vibrator vibrator;


    public static Application getInstance() {
        return instance;
    }

    //根据进程 id 查找进程名
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the running processes and returns the name of the one whose pid matches. It
        // returns null when none matches, which initChatSdk treats as a non-main process.
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();
        getPackageManager();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
            try {
                if(processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
            }
        }

        return null;
    }
    //环信接口初始化方法
    private void initChatSdk() {
        EMOptions options = new EMOptions();
        // 不自动登录
        options.setAutoLogin(false);
        // 获取当前进程 id 并取得进程名
        String processAppName = getProcessName(android.os.Process.myPid());
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回
         if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            Log.e("Mira", "enter the service process!");
             // 则此application::onCreate 是被service 调用的，直接返回
             return;
        }
         //初始化
        EMClient.getInstance().init(this, options);
        EaseUI.getInstance().init(this, options);
        PreferenceManager.init(this);
        EMClient.getInstance().setDebugMode(true);


    }

    private void initScreenMetrics() {
        Context context = getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Raw pixel values. screenDensity is the scale factor, so with a density of 3.0 a
        // 1080-pixel width is 360 dp.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files are loadable before onCreate
        // runs.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance works for everything initialized after it, including the
        // vibrator lookup below.
        instance = this;
        CrashLogWriter.getInstance().init(this);
        // Resources are handed once to LoadDataLayout's shared builder at start-up.
        LoadDataLayout.getBuilder()
                .a(R.layout.view_activity_loading)
                .b(this.getString(R.string.load_status_no_net))
                .b(R.mipmap.no_date)
                .c(this.getString(R.string.load_status_fail_refresh))
                .m(20)
                .e(R.color.transparent);



        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        LogUtils.isDeBug(false);
        vibrator = (Vibrator)instance.getSystemService(Context.VIBRATOR_SERVICE);


        //屏幕数据
        initScreenMetrics();
        //环信sdk初始化
        initChatSdk();
        //初始化数据缓存
        cache = ACache.get(this.getApplicationContext());

    }
}
