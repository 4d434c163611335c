// Stand-in for azhon AppUpdate 2.x (com.azhon.appupdate, obfuscated names as the app calls them), which no
// registry serves: OnButtonClickListener.
package com.azhon.appupdate.c;

public interface a_2 {

    /** onButtonClick: 0 = update, 1 = cancel. */
    void a(int id);
}
