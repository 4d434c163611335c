// Stand-in for azhon AppUpdate 2.x (com.azhon.appupdate, obfuscated names as the app calls them), which no
// registry serves: UpdateConfiguration.
package com.azhon.appupdate.b;

public class a_2 {

    private boolean forcedUpgrade;
    private com.azhon.appupdate.c.a_2 onButtonClickListener;
    private com.azhon.appupdate.c.b_2 onDownloadListener;

    /** setEnableLog; the stand-in writes no log, so this has no effect. */
    public a_2 a(boolean enableLog) {
        return this;
    }

    /** setJumpInstallPage; the stand-in installs nothing, so this has no effect. */
    public a_2 b(boolean jumpInstallPage) {
        return this;
    }

    /** setShowNotification; the stand-in shows no notification, so this has no effect. */
    public a_2 c(boolean showNotification) {
        return this;
    }

    /** setForcedUpgrade */
    public a_2 d(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    /** setShowBgdToast; the stand-in shows no toast, so this has no effect. */
    public a_2 e(boolean showBgdToast) {
        return this;
    }

    /** setDialogButtonTextColor; the stand-in's dialog keeps its default colours, so this has no effect. */
    public a_2 a(int color) {
        return this;
    }

    /** setButtonClickListener */
    public a_2 a(com.azhon.appupdate.c.a_2 listener) {
        this.onButtonClickListener = listener;
        return this;
    }

    /** setOnDownloadListener */
    public a_2 a(com.azhon.appupdate.c.b_2 listener) {
        this.onDownloadListener = listener;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public com.azhon.appupdate.c.a_2 getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public com.azhon.appupdate.c.b_2 getOnDownloadListener() {
        return onDownloadListener;
    }
}
