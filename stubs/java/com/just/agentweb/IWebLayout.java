// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: supplies the view that holds the
// WebView, and the WebView itself.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {

    /** The view put into the AgentWeb parent; it contains getWebView(). */
    ViewGroup getLayout();

    WebView getWebView();
}
