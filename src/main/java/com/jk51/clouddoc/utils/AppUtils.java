/*
 * getDialog builds the whole view tree in code: a vertical LinearLayout with a ProgressBar and a
 * message TextView, set as the content of a plain Dialog. The dialog is returned unshown, and the
 * caller shows and dismisses it.
 */
package com.jk51.clouddoc.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AppUtils {

    /**
     * A loading dialog: a spinner above the message on a dark rounded panel. Touching outside does
     * not close it.
     */
    public static Dialog getDialog(Context context, String message) {
        float density = context.getResources().getDisplayMetrics().density;
        // All sizes are dp times density; for example, 20dp of padding is 60 pixels at density 3.
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        // An ARGB colour: black with alpha CC, so the screen behind shows through slightly.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView messageText = new TextView(context);
        messageText.setText(message);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        panel.addView(messageText, textParams);

        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // The back key still cancels it, since setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's own background is made transparent so only the rounded panel is
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
