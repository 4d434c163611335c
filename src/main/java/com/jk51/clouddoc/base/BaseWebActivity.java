/*
 * Shows one of two fixed web pages inside an embedded AgentWeb view, chosen by the "page" extra of
 * the launching intent. SuperBaseActivity.onCreate calls readArguments, then setupToolbar, then
 * initView, so pageType and toolbarHelper are set by the time initView picks the title and address
 * and starts loading. The activity forwards pause, resume and destroy to the web view's lifecycle
 * and lets the web view consume key presses first.
 */
package com.jk51.clouddoc.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.ui.widget.WebLayout;
import com.jk51.clouddoc.utils.ToolbarHelper;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class BaseWebActivity extends SuperBaseActivity {
    private String pageType;
    private ToolbarHelper toolbarHelper;
    private AgentWeb agentWeb;//核心功能类
    private LinearLayout container;//容器
    private String url;


    /**
     * Passed to the AgentWeb builder in initView. Navigation decisions go to the library's own
     * handling, and page starts are ignored.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {
        // The launching intent must carry extras with a "page" string: a null bundle fails here,
        // and a null pageType fails the switch in initView.
        pageType = bundle.getString("page");
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        this.toolbarHelper = toolbar;
        toolbarHelper.setPic(R.drawable.icon_back);  //设置头部显示图标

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
        return R.layout.activity_base_web_layout;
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

    //    加载webview 功能
    @Override
    public void initView(View view) {
        switch (pageType) {
            case "hlwyy"://互联网医院
                // toolbarHelper is set only when the layout contains the toolbar id; setupToolbar
                // has already run by this point.
                toolbarHelper.setTitle("互联网医院");
                url = "http://203.0.113.10:9090/internet_visualized/resInfo?infoFlow=1";
                break;
            case "jyzn"://就医指南
                toolbarHelper.setTitle("就医指南");
                url = "http://203.0.113.10:9090/internet_visualized/resInfo?infoFlow=2";
                break;
            // Any other page value leaves the title unset and url null, and that null is still
            // passed to go below.
            default:

                break;

        }


        container = findView(R.id.container);

        // -1 for both layout dimensions is MATCH_PARENT, so the web view fills the container.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件及其布局参数
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(webChromeClient) //设置WebChromeClient
                .setWebViewClient(webViewClient) //设置WebViewClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的资源，参数2是点击刷新控件ID -1表示点击整个布局刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setWebLayout(new WebLayout(this))//传入一个IWebLayout
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own teardown, then its cache is cleared.
        agentWeb.getWebLifeCycle().onDestroy();//销毁webview
        agentWeb.clearWebCache();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When AgentWeb handles the key, the activity never sees it; otherwise the normal
        // handling, such as finishing on back, applies.
        if (agentWeb.handleKeyEvent(keyCode,event)){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause and, in onResume, resumed before
        // the activity's own resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void widgetClick(View v) {

    }
}
