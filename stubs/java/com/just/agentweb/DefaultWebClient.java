// Stand-in for AgentWeb 4.x (com.just.agentweb), which no registry serves: holds how links to other apps open.
package com.just.agentweb;

public final class DefaultWebClient {

    /** How a link that another app handles is opened. */
    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the other app. */
        ASK
    }

    private DefaultWebClient() {
    }
}
