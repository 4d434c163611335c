// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: the client the app subclasses; it
// sends links of other schemes to other apps, drives the progress indicator and shows the main-frame error view.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb when the client is installed. */
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            if (request.isForMainFrame()) {
                agentWeb.onLoadStarted();
            }
            return false;
        }
        return agentWeb.openOtherPage(uri);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.onLoadStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.onLoadFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.onMainFrameError();
        }
    }
}
