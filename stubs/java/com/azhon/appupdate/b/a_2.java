// Stand-in for azhon AppUpdate 2.x (com.azhon.appupdate, obfuscated names as the app calls them), which no
// registry serves: UpdateConfiguration.
package com.azhon.appupdate.b;

public class a_2 {

    private boolean enableLog;
    private boolean jumpInstallPage;
    private boolean showNotification;
    private boolean forcedUpgrade;
    private boolean showBgdToast;
    private int dialogButtonTextColor;
    private com.azhon.appupdate.c.a_2 onButtonClickListener;
    private com.azhon.appupdate.c.b_2 onDownloadListener;

    /** setEnableLog */
    public a_2 a(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** setJumpInstallPage */
    public a_2 b(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /** setShowNotification */
    public a_2 c(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** setForcedUpgrade */
    public a_2 d(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    /** setShowBgdToast */
    public a_2 e(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** setDialogButtonTextColor */
    public a_2 a(int color) {
        this.dialogButtonTextColor = color;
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
