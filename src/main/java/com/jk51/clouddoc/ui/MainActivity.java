/*
 * Hosts three bottom tabs, each a fragment that is created lazily into R.id.id_content and
 * switched by hiding the others. On setup it configures the shared OkGo client with the stored
 * token as a header, starts push, and registers an incoming-call receiver. If a user id is stored,
 * it then registers that id with the chat server and logs into the chat client. Tab switches come
 * both from user clicks and from EventBus events; the middle tab opens the login screen unless the
 * IsAuto preference is "1". Push alias setting runs through a handler message that the alias
 * callback re-posts after a timeout, and a saved flag stops it repeating once it succeeds.
 */
package com.jk51.clouddoc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import okhttp3.OkHttpClient;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.api.ChatUrls;
import com.jk51.clouddoc.event.SelectPatientTabEvent;
import com.jk51.clouddoc.event.SelectTabEvent;
import com.jk51.clouddoc.event.SelectVisitEvent;
import com.jk51.clouddoc.event.LoginEvent;
import com.jk51.clouddoc.event.ImEvent;
import com.jk51.clouddoc.event.LoginRefreshEvent;
import com.jk51.clouddoc.event.SelectMineEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.ResultBean;
import com.jk51.clouddoc.ui.activity.LoginActivity;
import com.jk51.clouddoc.ui.bottomnavigation.BottomNavigationView;
import com.jk51.clouddoc.ui.bottomnavigation.TabItem;
import com.jk51.clouddoc.ui.bottomnavigation.OnBottomNavigationItemClickListener;
import com.jk51.clouddoc.ui.casehistory.HomeFragment;
import com.jk51.clouddoc.ui.casehistory.MineFragment;
import com.jk51.clouddoc.ui.casehistory.OnlineInquiryFragment;
import com.jk51.clouddoc.utils.DataUtil;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.jk51.clouddoc.videotalk.receiver.CallReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends SuperBaseActivity implements OnBottomNavigationItemClickListener {
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at zero,
     * so the first press always prompts.
     */
    private long lastBackPressTime = 0;
    /**
     * Cached tab fragments; each is null until created or recovered by tag in showFragment, so
     * instances the fragment manager kept across recreation are reused instead of added twice.
     */
    private Fragment homeFragment, patientFragment, mineFragment;
    BottomNavigationView bottomNavigation;
    private BaseApplication app;
    /**
     * Re-read from the IsAuto preference on every resume; only "1" lets the middle tab open
     * without the login screen.
     */
    private String autoLogin;
    /**
     * Created once in initView and reused for every login launch; its "jump" entry records which
     * tab the user was on.
     */
    private Bundle jumpBundle;
    /**
     * Receiver for the chat client's incoming-call broadcast; it is registered in initView and
     * unregistered in onDestroy.
     */
    private CallReceiver callReceiver;

    /**
     * Queues a hide for every fragment that exists, so the caller's transaction can then show or
     * add just one.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (patientFragment != null) {
            transaction.hide(patientFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Handles index 0, 1 or 2 in one transaction: it recovers fragments by tag first, hides all,
     * then adds the chosen one on first use or shows it otherwise. Any other index only hides
     * everything.
     */
    private void showFragment(int index) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (homeFragment == null) {
            homeFragment = mFragmentManager.findFragmentByTag("homeFragment");
        }
        if (patientFragment == null) {
            patientFragment = mFragmentManager.findFragmentByTag("patientFragment");
        }
        if (mineFragment == null) {
            mineFragment = mFragmentManager.findFragmentByTag("mineFragment");
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, homeFragment, "homeFragment");
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (patientFragment == null) {
                    patientFragment = new OnlineInquiryFragment();
                    transaction.add(R.id.id_content, patientFragment, "patientFragment");
                } else {
                    transaction.show(patientFragment);
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment, "mineFragment");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Allowing state loss lets this run from event callbacks even after the activity state was
        // saved; the change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        if (bottomNavigation != null) {
            bottomNavigation.setWithText(true);
            bottomNavigation.setColoredBackground(false);
            bottomNavigation.setItemActiveColorWithoutColoredBackground(ContextCompat.getColor(this, R.color.itemActiveColorWithoutColoredBackground));
            bottomNavigation.disableShadow();
        }
        TabItem tab1 = new TabItem(getString(R.string.tab1),
                ContextCompat.getColor(this, R.color.light_green),
                R.drawable.icon_home);
        TabItem tab2 = new TabItem(getString(R.string.tab2),
                ContextCompat.getColor(this, R.color.light_green),
                R.drawable.icon_wenzhen);
        TabItem tab3 = new TabItem(getString(R.string.tab3),
                ContextCompat.getColor(this, R.color.light_green),
                R.drawable.icon_mine);
        // Tabs are added in this order so that positions 0, 1 and 2 match the indexes used by
        // onTabClick and showFragment.
        bottomNavigation.addTab(tab1);
        bottomNavigation.addTab(tab2);
        bottomNavigation.addTab(tab3);
    }

    /**
     * Rebuilds the process-wide OkGo setup so later requests carry the stored token as a common
     * header. It runs at start and again on a login event, so a new token is only sent after that
     * re-run. Each timeout is 60 s, bodies are logged, caching is off and failed requests are not
     * retried.
     */
    private void initHttp() {
        String token = (String) PreferenceUtil.get("token", "");
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        interceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        interceptor.setColorLevel(Level.INFO);
        okHttpClientBuilder.addInterceptor(interceptor);
        OkGo.getInstance().init(BaseApplication.getInstance())
                .setOkHttpClient(okHttpClientBuilder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(0)
                .addCommonHeaders(headers);
    }

    /**
     * Registers the stored UserFlow id with the chat server, sending it as both userId and
     * password. Only rsp code 100 goes on to loginIm; 501 or 502 also call DataUtil.loginOut, and
     * every other code just shows the message.
     */
    private void loginServer() {
        String userId = (String) PreferenceUtil.get("UserFlow", "");
        OkGo.<String>post(ChatUrls.initEasemobUrl)
                .params("userId", userId)
                .params("password", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The toast text is built from the response body by ErrorsUtils.
                        showToast(ErrorsUtils.errors(response.body()));
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultBean body = GsonUtils.fromJson(response.body(), ResultBean.class);
                        if (body.getRspCode() == 100) {
                            loginIm();
                        } else if (body.getRspCode() == 501 || body.getRspCode() == 502) {
                            DataUtil.loginOut(BaseApplication.getInstance());
                            showToast(body.getRspMsg());
                        } else {
                            showToast(body.getRspMsg());
                        }
                    }
                });
    }

    /**
     * Logs the chat client in with UserFlow as both user name and password, and does nothing if it
     * is empty. The callbacks switch to the UI thread before touching toasts.
     */
    private void loginIm() {
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        if (!TextUtils.isEmpty(userFlow)) {
            EMClient.getInstance().login(userFlow, userFlow, new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast("登录聊天服务器成功");
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Log.d("main", "登录聊天服务器失败！" + code + "---" + message);
                            // Code 202 stops with a toast; any other error calls loginIm again, so
                            // attempts repeat until success or 202.
                            if (code == 202) {
                                showToast("登录聊天服务器失败");
                            } else {
                                loginIm();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Logs out of the chat client, passing true through to EMClient.logout; both outcomes are only
     * logged.
     */
    private void logoutIm() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("", "退出聊天服务器成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("", "退出登录失败");
                    }
                });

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
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper helper) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mian;
    }

    /**
     * The middle tab needs autoLogin "1". Otherwise the content is not switched and the login
     * screen opens with "jump" set to "index" from tab 0 or "mine" from tab 2. onSelectTabEvent
     * maps those same values back to a tab.
     */
    @Override
    public void onTabClick(int position) {
        switch (position) {
            case 0:
                showFragment(0);
                break;
            case 1:
                if (!TextUtils.isEmpty(autoLogin) && autoLogin.equals("1")) {
                    showFragment(1);
                } else {
                    if (bottomNavigation.getCurrentItem() == 0) {
                        jumpBundle.putString("jump", "index");
                    } else if (bottomNavigation.getCurrentItem() == 2) {
                        jumpBundle.putString("jump", "mine");
                    }
                    openActivityWithExtras(LoginActivity.class, jumpBundle);
                }
                break;
            case 2:
                showFragment(2);
                break;
        }
    }

    @Override
    public void initData() {
        // Routes bottom bar clicks to onTabClick.
        bottomNavigation.setOnBottomNavigationItemClickListener(this);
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

    @SuppressLint("CheckResult")
    @Override
    public void initView(View rootView) {
        app = (BaseApplication) getApplication();
        jumpBundle = new Bundle();
        //注册事件
        EventBus.getDefault().register(this);
        // The client must be configured before loginServer sends its request at the end of this
        // method.
        initHttp();
        bottomNavigation = (BottomNavigationView) findView(R.id.main_navigation);
        initTabs();
        // Starts on the first tab, with the bar highlighted and the home fragment shown directly.
        bottomNavigation.selectTab(0);
        showFragment(0);
        //极光推送
        JPushInterface.init(getApplicationContext());
        //注册电话监听广播
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance()
                .callManager().getIncomingCallBroadcastAction());
        // Created once per instance so the same object is later passed to unregisterReceiver.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }
        //注册通话广播接收者
        registerReceiver(callReceiver, callFilter);
        String userFlow = (String) PreferenceUtil.get("UserFlow", "");
        // Only a stored user id starts chat login here; otherwise it waits for an ImEvent.
        if (!TextUtils.isEmpty(userFlow)) {
            loginServer();
        }
    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    protected void onDestroy() {
        // Undoes initView's setup: chat logout, receiver unregistration and EventBus
        // unregistration.
        super.onDestroy();
        logoutIm();
        unregisterReceiver(callReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderEvent(LoginEvent holder) {
        // A "login" value re-runs initHttp so the common header picks up the newly stored token.
        if (holder.getValue().equals("login")) {
            initHttp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImEvent(ImEvent holder) {
        // An "imlogin" value starts the chat server registration and login chain.
        if (holder.getValue().equals("imlogin")) {
            loginServer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second back press within 2000 ms of the prompt closes all activities and ends the
        // process. For example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500
        // prompt again and reset the timer. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序，确定退出吗？");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finishAllActivities();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(LoginRefreshEvent holder) {
        // Returns to the home tab for "isLogin"; null or empty values are ignored.
        if (holder != null && !TextUtils.isEmpty(holder.getValue()) && holder.getValue().equals("isLogin")) {
            bottomNavigation.selectTab(0);
            showFragment(0);
        }
    }

    /**
     * Message 1001 carries an alias string and sets it as the push alias with no tags; onResume
     * and the alias callback both post this message.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1001:
                    Log.d(logTag, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Log.i(logTag, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Code 0 saves alias_flag "true", which stops onResume from setting the alias again. Code 6002
     * re-posts message 1001 with the same alias after 60 000 ms. Other codes are only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(logTag, "Set tag and alias success");
                    PreferenceUtil.put("alias_flag", "true");
                    break;
                case 6002:
                    Log.i(logTag, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    Log.e(logTag, logs);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a login finished in another screen applies to the next
        // middle-tab click.
        autoLogin = (String) PreferenceUtil.get("IsAuto", "");
        String aliasFlag = (String) PreferenceUtil.get("alias_flag", "");
        // Until alias_flag is "true", each resume with a stored UserFlow asks the handler to set
        // it as the push alias.
        if (TextUtils.isEmpty(aliasFlag) || !aliasFlag.equals("true")) {
            String userFlow = (String) PreferenceUtil.get("UserFlow", "");
            Log.e("userFlow-----", userFlow);
            if (!TextUtils.isEmpty(userFlow)) {
                handler.sendMessage(handler.obtainMessage(1001, userFlow));
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTabEvent(SelectTabEvent holder){
        // Maps "index" to tab 0 and "mine" to tab 2 and ignores other values. Only the bar
        // selection changes here; unlike the handlers below, it does not call showFragment.
        int index = 0;
        if(holder.getValue().equals("index")){
            index = 0;
        }else if(holder.getValue().equals("mine")){
            index = 2;
        }else{
            return;
        }
        bottomNavigation.selectTab(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMine(SelectMineEvent holder) {
        // Shows the mine tab for "selectMine"; null and empty values are ignored.
        if (holder != null && !TextUtils.isEmpty(holder.getValue()) && holder.getValue().equals("selectMine")) {
            bottomNavigation.selectTab(2);
            showFragment(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPatientTabEvent(SelectPatientTabEvent holder){
        // Switches to the middle tab without onTabClick's autoLogin check and shows a prompt
        // toast.
        if(holder.getValue().equals("patient")){
            bottomNavigation.selectTab(1);
            showFragment(1);
            showToast("请您先接诊");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVisit(SelectVisitEvent holder){
        // Switches to the middle tab for "selectVisit", again without the autoLogin check.
        if (holder != null && !TextUtils.isEmpty(holder.getValue()) && holder.getValue().equals("selectVisit")) {
            bottomNavigation.selectTab(1);
            showFragment(1);
        }
    }
}
