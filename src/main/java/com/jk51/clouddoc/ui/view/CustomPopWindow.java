/*
 * PopupWindowBuilder collects the content view and create hands it to the private constructor,
 * which sets the window up once. showAsDropDown places it under an anchor and returns the same
 * wrapper for chaining, and getPopupWindow exposes the underlying window for any other settings.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down PopupWindow around a content view: full width, as tall as the content, closed by a
 * touch outside or the back key.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(View contentView) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside touches close a PopupWindow only when it has a background, so a transparent one
        // is set rather than none.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private View contentView;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        /**
         * Uses the view setView stored last, so setView must be called first.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(contentView);
        }
    }
}
