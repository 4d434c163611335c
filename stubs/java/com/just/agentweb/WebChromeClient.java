// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: the chrome client the app subclasses.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
