// Stand-in for azhon AppUpdate 2.x (com.azhon.appupdate, obfuscated names as the app calls them), which no
// registry serves: OnDownloadListener.
package com.azhon.appupdate.c;

import java.io.File;

public interface b_2 {

    /** start */
    void a();

    /** downloading: bytes received so far and the total */
    void a(int progress, int max);

    /** done */
    void a(File apk);

    void cancel();

    /** error */
    void a(Exception e);
}
