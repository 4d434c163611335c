/*
 * updateClearButton decides from focus and text whether the right compound drawable is the clear
 * drawable, and both focus and text changes call it. onTouchEvent then uses isClearShown to tell a
 * tap on the button from a tap on the text. ClearDrawable paints the button itself at a fixed
 * size.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear button (a grey disc with a white ×) at its right end, shown while it
 * has focus and text. Tapping the button empties the field.
 */
public class PowerfulEditText extends AppCompatEditText {

    /**
     * Created once in init, and isClearShown compares against it by identity.
     */
    private ClearDrawable clearDrawable;

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // This is 18dp in pixels. The bounds must be set here because setCompoundDrawables uses a
        // drawable's bounds as they are.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable = new ClearDrawable(size);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearButton();
    }

    private void updateClearButton() {
        // The other three compound drawables are read and passed back unchanged, so only the right
        // one is replaced.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    private boolean isClearShown() {
        // Index 2 is the right drawable.
        return getCompoundDrawables()[2] == clearDrawable;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called while the TextView constructor runs, before init.
        if (clearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on ACTION_UP only, so the DOWN and MOVE events still reach the TextView.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearShown()) {
            // The hit strip is the drawable's width, ending at the right padding. For example, a
            // 300-pixel field with 20 right padding and an 18-pixel button gives 262 to 280.
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                // Emptying the text triggers onTextChanged, which hides the button again.
                setText("");
                // The UP is consumed here and not passed on to the TextView.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private static class ClearDrawable extends Drawable {

        private final int size;
        private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            this.size = size;
            discPaint.setColor(Color.parseColor("#C8C8C8"));
            crossPaint.setColor(Color.WHITE);
            // The stroke is a tenth of the size, for example 1.8 pixels for an 18-pixel button.
            crossPaint.setStrokeWidth(size / 10f);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // The radius fits the smaller side, so bounds that are not square still give a circle.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(cx, cy, radius, discPaint);
            // Each arm reaches 40% of the radius from the centre, which keeps the cross inside the
            // disc.
            float arm = radius * 0.4f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            discPaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            discPaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the corners outside the disc are left unpainted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
