/*
 * Dialog whose window width, height, gravity and animation are fixed when it is constructed. The
 * five-argument constructor fills in a default theme and a default animation style.
 */
package com.jk51.clouddoc.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.jk51.clouddoc.R;

public class SizedDialog extends Dialog {

    public SizedDialog(Context context, int w, int h, int l,
                       int gravity) {
        this(context, w, h, l, R.style.Theme_dialog, gravity,
                R.style.pop_anim_style);
    }

    /**
     * w and h go directly into the window's layout params, so they take pixel sizes or the
     * LayoutParams size constants. l is the content layout and t the theme. The content is set
     * before the window attributes are changed.
     */
    public SizedDialog(Context context, int w, int h, int l,
                       int t, int gravity, int animations) {
        super(context, t);
        setContentView(l);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = w;
        lp.height = h;
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(animations);
    }
}
