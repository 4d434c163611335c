/*
 * Touch events feed drag, which moves moveOffset and shifts selectedIndex each time the offset
 * passes half a row. On release, snap animates the offset back to 0 and reports the item only when
 * it finishes. onDraw paints the rows around selectedIndex from these two values and scales size
 * and alpha by distance from the centre. Every outside change of data or selection first cancels a
 * running snap, so an old animation cannot overwrite the new state.
 */
package com.jk51.clouddoc.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The centred item is the selected one, drawn larger and darker
 * than its neighbours. Dragging moves the wheel; on release it settles on the nearest item and
 * reports it to the listener. setSelected changes the selection without reporting.
 */
public class PickerView extends View {

    /**
     * The number of rows shown at once. onSizeChanged splits the height into this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> data = new ArrayList<>();
    /**
     * Index into data of the centred item. drag and setSelected keep it in range, and setData
     * resets it to 0.
     */
    private int selectedIndex;
    /**
     * Zero until the first size change; onDraw checks for this before painting.
     */
    private float itemHeight;
    private float maxTextSize;
    private float minTextSize;
    // How far the wheel is dragged from the selected item's rest position, in pixels.
    private float moveOffset;
    private float lastTouchY;
    private ValueAnimator snapAnimator;
    private onSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<String> list) {
        // Cancelled before the list changes, so a running snap cannot set the offset or report an
        // item from the replaced list.
        cancelSnap();
        data.clear();
        data.addAll(list);
        selectedIndex = 0;
        moveOffset = 0;
        invalidate();
    }

    public void setSelected(String text) {
        // indexOf uses equals, so the first matching entry wins. Unknown text leaves the selection
        // as it is.
        int index = data.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public void setSelected(int index) {
        // Indices out of range are ignored, including every index on an empty list.
        if (index < 0 || index >= data.size()) {
            return;
        }
        cancelSnap();
        selectedIndex = index;
        moveOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default height is 40dp per row, 200dp in all. resolveSize caps it under AT_MOST and
        // replaces it under EXACTLY.
        int defaultHeight = (int) (VISIBLE_ITEMS * 40 * density);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, h = 500 gives rows of 100, centre text of 50 and outer text of 30 pixels.
        itemHeight = h / (float) VISIBLE_ITEMS;
        maxTextSize = itemHeight * 0.5f;
        minTextSize = maxTextSize * 0.6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Three rows on each side of the centre, one more than are visible, so a row sliding in at
        // the edge is already drawn.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + moveOffset;
            // 0 at the centre, 1 two rows away or further.
            float distance = Math.min(Math.abs(y - centerY) / (itemHeight * 2), 1f);
            // One row from the centre the distance is 0.5. The text is then 0.8 of the maximum
            // size, and the alpha is 167.
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * distance);
            paint.setAlpha((int) (255 - 175 * distance));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this puts the middle of the glyphs on y rather than their
            // baseline.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running snap so the wheel can be caught mid-settle. The
                // cancelled snap does not report.
                cancelSnap();
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                drag(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snap();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the wheel by dy. Dragging down brings earlier items to the centre. The ends of the
     * list cannot be pulled further than half a row past the centre.
     */
    private void drag(float dy) {
        moveOffset += dy;
        // For example, with rows of 80 and an offset of 100, the index moves one earlier and the
        // offset becomes 20, so the same pixels stay under the finger.
        while (moveOffset > itemHeight / 2 && selectedIndex > 0) {
            selectedIndex--;
            moveOffset -= itemHeight;
        }
        while (moveOffset < -itemHeight / 2 && selectedIndex < data.size() - 1) {
            selectedIndex++;
            moveOffset += itemHeight;
        }
        // At the first or last index the loops stop, and this clamp holds the offset to half a
        // row.
        moveOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, moveOffset));
        invalidate();
    }

    private void snap() {
        cancelSnap();
        // Animates from wherever the drag left the offset back to 0, so the selected item ends
        // centred.
        snapAnimator = ValueAnimator.ofFloat(moveOffset, 0f);
        snapAnimator.setDuration(150);
        snapAnimator.setInterpolator(new DecelerateInterpolator());
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after a cancel, so this flag keeps a cancelled
            // snap from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after a cancel as well, so the wheel is left centred in either case.
                moveOffset = 0;
                invalidate();
                if (!cancelled && selectListener != null) {
                    selectListener.onSelect(data.get(selectedIndex));
                }
            }
        });
        snapAnimator.start();
    }

    private void cancelSnap() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
