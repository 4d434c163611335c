/*
 * Adds three views to a Toolbar in code and offers setters for them; nothing is inflated. Build it
 * once per toolbar, because each construction adds another set of views. The title is always
 * visible and starts empty. The back icon and text menu stay GONE until setPic or setMenuTitle
 * shows them.
 */
package com.jk51.clouddoc.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills a layout's empty Toolbar with a centred title, a back icon at the left (hidden until
 * setPic) and a text menu at the right (hidden until setMenuTitle with type "1").
 */
public class ToolbarHelper {

    private final TextView titleView;
    private final ImageView backView;
    private final TextView menuView;

    public ToolbarHelper(Toolbar toolbar) {
        Context context = toolbar.getContext();
        // Converts 12 dp to pixels: density 3.0 gives 36 px, and the cast truncates, so density
        // 2.625 gives 31.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        // Removes the toolbar's default start inset so the back icon reaches the left edge.
        toolbar.setContentInsetsAbsolute(0, 0);

        backView = new ImageView(context);
        backView.setPadding(padding, padding, padding, padding);
        backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        backView.setVisibility(View.GONE);
        // MATCH_PARENT height with CENTER_VERTICAL gives the icon a tap area the full height of
        // the toolbar.
        Toolbar.LayoutParams backParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL);
        toolbar.addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // CENTER gravity centres the title both ways. With a single line and end ellipsis, a long
        // title stays on one row and ends in an ellipsis.
        toolbar.addView(titleView, new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        menuView = new TextView(context);
        menuView.setPadding(padding, 0, padding, 0);
        menuView.setGravity(Gravity.CENTER);
        menuView.setVisibility(View.GONE);
        toolbar.addView(menuView, new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the back icon with the given drawable.
     */
    public void setPic(int drawableRes) {
        backView.setImageResource(drawableRes);
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * Click on the back icon.
     */
    public void setOnClick(View.OnClickListener listener) {
        // Only the back icon gets this listener. It can be set before or after setPic, since
        // visibility and listener are independent.
        backView.setOnClickListener(listener);
    }

    /**
     * type "1" shows the right-hand text menu with the text, colour resource, size in sp and
     * click listener; type "3" hides it.
     */
    public void setMenuTitle(String type, String text, View.OnClickListener listener, int colorRes, float textSizeSp) {
        if ("1".equals(type)) {
            menuView.setText(text);
            // A colorRes of 0 keeps the current text colour, which is the TextView default until a
            // non-zero resource is passed.
            if (colorRes != 0) {
                menuView.setTextColor(ContextCompat.getColor(menuView.getContext(), colorRes));
            }
            // The size is always applied in sp, so a caller passes 15 for 15 sp.
            menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            menuView.setOnClickListener(listener);
            menuView.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)) {
            // Type "3" still replaces the text, but it removes the click listener and hides the
            // view. Any type other than "1" or "3" changes nothing.
            menuView.setText(text);
            menuView.setOnClickListener(null);
            menuView.setVisibility(View.GONE);
        }
    }
}
