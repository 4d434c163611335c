// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: puts the app's IWebLayout into the
// given parent, with a progress indicator and an error view, and loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    /** How strictly the WebView is locked down. */
    public enum SecurityType {
        /** No file access from web content. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final ViewGroup parent;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final int errorLayoutId;
    private View errorView;

    private final WebLifeCycle webLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            webView.onResume();
        }

        @Override
        public void onPause() {
            webView.onPause();
        }

        @Override
        public void onDestroy() {
            webView.stopLoading();
            parent.removeView(frame);
            webView.destroy();
        }
    };

    private AgentWeb(AgentBuilder builder) {
        activity = builder.activity;
        parent = builder.parent;
        errorLayoutId = builder.errorLayoutId;

        webView = builder.webLayout.getWebView();
        frame = new FrameLayout(activity);
        frame.addView(builder.webLayout.getLayout(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setIndeterminate(true);
        indicator.setVisibility(View.GONE);
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height, Gravity.TOP));
        parent.addView(frame, builder.layoutParams);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        builder.webViewClient.agentWeb = this;
        webView.setWebViewClient(builder.webViewClient);
        webView.setWebChromeClient(builder.webChromeClient);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** Clears the WebView resource cache (it is shared by all WebViews of the app). */
    public void clearWebCache() {
        webView.clearCache(true);
    }

    /** Back goes back in the page history while there is one; returns whether the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void load(String url) {
        if (!TextUtils.isEmpty(url)) {
            onLoadStarted();
            webView.loadUrl(url);
        }
    }

    void onLoadStarted() {
        indicator.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        indicator.setVisibility(View.GONE);
    }

    void onMainFrameError() {
        onLoadFinished();
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayoutId, frame, false);
            errorView.setClickable(true);
            errorView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    /** A link with a non-http scheme: ask, then hand it to the app that handles it; swallow it if none does. */
    boolean openOtherPage(final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否允许打开其他应用？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(intent))
                .show();
        return true;
    }

    /** The setup chain started by {@link AgentWeb#with(Activity)}. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private int errorLayoutId;
        private IWebLayout webLayout;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress bar over the top of the page while it loads; the stand-in always shows it. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /**
         * Layout shown when the main page fails to load; tapping any of it reloads (the app passes
         * -1 as {@code clickId}, which is what this stand-in always does).
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayoutId = layoutRes;
            return this;
        }

        /** The stand-in always locks file access (the app asks for STRICT_CHECK), so this has no effect. */
        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /** The stand-in always asks before opening another app (the app asks for ASK), so this has no effect. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Links of a scheme no app handles are swallowed instead of given to the WebView; the stand-in
         * always does this.
         */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** A built AgentWeb that has not loaded anything yet. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // This returns at once because the settings and clients were already applied when
            // createAgentWeb built the AgentWeb, whereas AgentWeb does that setup in ready().
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.load(url);
            return agentWeb;
        }
    }
}
