// Stand-in for azhon AppUpdate 2.x (com.azhon.appupdate, obfuscated names as the app calls them), which no
// registry serves: DownloadManager. It shows the update dialog and downloads the apk into the app's files
// directory, reporting through the configured OnDownloadListener on the main thread. It installs nothing.
package com.azhon.appupdate.d;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    private static final int BUTTON_UPDATE = 0;
    private static final int BUTTON_CANCEL = 1;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private com.azhon.appupdate.b.a_2 configuration;
    private String apkVersionName;
    private String apkSize;
    private String apkDescription;
    private Dialog dialog;

    private a_2(Context context) {
        this.context = context;
    }

    /** getInstance */
    public static a_2 a(Context context) {
        // This gives a new manager on every call, unlike the library's getInstance, which keeps a
        // single shared one.
        return new a_2(context);
    }

    /** setApkName */
    public a_2 b(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** setApkUrl */
    public a_2 a(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** setSmallIcon; the stand-in shows no notification, so this has no effect. */
    public a_2 b(int smallIcon) {
        return this;
    }

    /** setShowNewerToast; the stand-in shows no toast, so this has no effect. */
    public a_2 a(boolean showNewerToast) {
        return this;
    }

    /** setConfiguration */
    public a_2 a(com.azhon.appupdate.b.a_2 configuration) {
        this.configuration = configuration;
        return this;
    }

    /** setApkVersionCode; the dialog shows the version name only, so this has no effect. */
    public a_2 a(int apkVersionCode) {
        return this;
    }

    /** setApkVersionName */
    public a_2 c(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** setApkSize */
    public a_2 e(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /** setAuthorities; the stand-in installs nothing, so this has no effect. */
    public a_2 f(String authorities) {
        return this;
    }

    /** setApkDescription */
    public a_2 d(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** getDefaultDialog: the update dialog, once n() has run. */
    public Dialog m() {
        return dialog;
    }

    /**
     * download: shows the update dialog. A forced upgrade cannot be dismissed and downloads at once;
     * otherwise the update button starts the download.
     */
    public void n() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage("新版本大小：" + apkSize + "\n\n" + apkDescription);
        final boolean forced = configuration.isForcedUpgrade();
        if (forced) {
            builder.setCancelable(false);
        } else {
            builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    configuration.getOnButtonClickListener().a(BUTTON_UPDATE);
                    download();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    configuration.getOnButtonClickListener().a(BUTTON_CANCEL);
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        if (forced) {
            download();
        }
    }

    /**
     * The download runs on a plain thread here, whereas the library downloads through its own
     * service.
     */
    private void download() {
        final com.azhon.appupdate.c.b_2 listener = configuration.getOnDownloadListener();
        File dir = context.getExternalFilesDir(null);
        final File apk = new File(dir != null ? dir : context.getFilesDir(), apkName);
        listener.a();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(apk, listener);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.a(apk);
                        }
                    });
                } catch (final Exception e) {
                    apk.delete();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (configuration.isForcedUpgrade()) {
                                dialog.dismiss();
                            }
                            listener.a(e);
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    /** Writes the apk to the file; reports progress at each new percent (or at the end if the size is unknown). */
    private void fetch(File apk, final com.azhon.appupdate.c.b_2 listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            int length = connection.getContentLength();
            int received = 0;
            long lastPercent = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    received += n;
                    if (length > 0) {
                        long percent = received * 100L / length;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(listener, received, length);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (length > 0 && received != length) {
                throw new IOException("Download incomplete: " + received + " of " + length + " bytes");
            }
            if (length <= 0) {
                postProgress(listener, received, received);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void postProgress(final com.azhon.appupdate.c.b_2 listener, final int progress, final int max) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(progress, max);
            }
        });
    }
}
