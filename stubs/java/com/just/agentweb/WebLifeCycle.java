// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: forwards the activity's lifecycle
// to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
