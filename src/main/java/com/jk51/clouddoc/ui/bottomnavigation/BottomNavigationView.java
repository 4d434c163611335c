/*
 * Builds every tab in code. addTab creates a vertical LinearLayout holding an icon and a title,
 * gives it an equal share of the width, and records the icon and title in lists parallel to tabs,
 * so index i in all three lists is the same tab. updateTabs walks those lists and tints each tab,
 * and it runs after every change to the active index, the active colour or the tab count.
 * currentItem starts at -1, so no tab is active until selectTab or a click.
 */
package com.jk51.clouddoc.ui.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.widget.ImageViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom tab bar. Each tab is an icon above its title. The active tab shows in the active
 * colour and the others in grey.
 *
 * A click first tells the listener, while getCurrentItem() still returns the tab that was active
 * before, and then makes the clicked tab active. selectTab only changes which tab is active; it
 * does not call the listener.
 */
public class BottomNavigationView extends LinearLayout {

    /**
     * Grey used for every tab whose index is not currentItem.
     */
    private static final int INACTIVE_COLOR = Color.parseColor("#999999");

    /**
     * tabs, icons and titles are always appended together in addTab, so they keep the same length
     * and order.
     */
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    /**
     * Read by addTab for each new title and pushed to existing titles by setWithText, so it takes
     * effect whether it is set before or after tabs are added.
     */
    private boolean withText = true;
    /**
     * Starts at 0, which as a colour int is fully transparent. It must be set before the active
     * tab can be seen in colour.
     */
    private int activeColorWithoutColoredBackground;
    /**
     * -1 matches no index, so every tab starts grey.
     */
    private int currentItem = -1;
    private OnBottomNavigationItemClickListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setWithText(boolean withText) {
        this.withText = withText;
        for (TextView title : titles) {
            title.setVisibility(withText ? VISIBLE : GONE);
        }
    }

    /** The bar keeps the background its layout gives it, so this has no effect. */
    public void setColoredBackground(boolean coloredBackground) {
    }

    public void setItemActiveColorWithoutColoredBackground(int color) {
        activeColorWithoutColoredBackground = color;
        updateTabs();
    }

    /** The bar casts no shadow, so this has no effect. */
    public void disableShadow() {
    }

    public void addTab(TabItem tab) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        // The index is the tab count before this tab is added, so the first tab gets 0 and the
        // second gets 1. The click handler keeps that fixed value.
        final int index = tabs.size();

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        // 6 dp of top and bottom padding in pixels. At density 2.0 that is (int) 12.0 = 12 px.
        int padding = (int) (6 * density);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTabClick(index);
                }
                selectTab(index);
            }
        });

        ImageView icon = new ImageView(context);
        icon.setImageResource(tab.getIconRes());
        // 24 dp square icon. At density 3.0 that is (int) 72.0 = 72 px.
        int iconSize = (int) (24 * density);
        item.addView(icon, new LayoutParams(iconSize, iconSize));

        TextView title = new TextView(context);
        title.setText(tab.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(withText ? VISIBLE : GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = (int) (2 * density);
        item.addView(title, titleParams);

        // Width 0 with weight 1 splits the bar's width equally, so four tabs each get a quarter.
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tabs.add(tab);
        icons.add(icon);
        titles.add(title);
        // Tinting right away makes the new tab grey or active, matching currentItem.
        updateTabs();
    }

    public void selectTab(int position) {
        // There is no range check. A position outside 0 to tabs.size() - 1 matches no tab and
        // leaves every tab grey.
        currentItem = position;
        updateTabs();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnBottomNavigationItemClickListener(OnBottomNavigationItemClickListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            // For example, with currentItem 1 and three tabs, tab 1 gets the active colour and
            // tabs 0 and 2 get #999999.
            int color = i == currentItem ? activeColorWithoutColoredBackground : INACTIVE_COLOR;
            // The tint goes through ImageViewCompat, so it also applies on older platform
            // versions.
            ImageViewCompat.setImageTintList(icons.get(i), ColorStateList.valueOf(color));
            titles.get(i).setTextColor(color);
        }
    }
}
