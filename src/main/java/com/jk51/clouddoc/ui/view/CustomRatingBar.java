/*
 * Draws a horizontal row of starCount ImageViews that shows the rating starStep as filled, half
 * and empty star drawables, and optionally lets the user change it by tapping. The constructor
 * reads size, spacing, count, initial value, step mode and drawables from XML attributes, builds
 * the stars once, and shows the initial value through setStar. Every later change also goes
 * through setStar, which repaints all stars and notifies the OnRatingChangeListener. The click
 * handler works out the new value from the current starStep, the tapped index and whether half
 * steps are allowed.
 */
package com.jk51.clouddoc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk51.clouddoc.R;

import java.math.BigDecimal;

public class CustomRatingBar extends LinearLayout {
    private float starStep;//评分 可选的整数和小数
    private float starImageSize;//大小
    private float starPadding;//间距
    private int starCount;//数量 默认5个
    private boolean mClickable;//是否支持用户点击改变评分

    private Drawable starEmptyDrawable;//评分星的背景
    private Drawable starFillDrawable;//评分星
    private Drawable starHalfDrawable;//中间的评分星
    private StepSize stepSize;//Full=1 整数 Half=0整数和0.5
    private OnRatingChangeListener onRatingChangeListener;


    public CustomRatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
        starImageSize = typedArray.getDimension(R.styleable.CustomRatingBar_starImageSize, 20);
        starPadding = typedArray.getDimension(R.styleable.CustomRatingBar_starPadding, 10);
        starStep = typedArray.getFloat(R.styleable.CustomRatingBar_starStep, 1.0f);
        // The stepSize attribute must be 0 or 1, otherwise fromStep throws
        // IllegalArgumentException while the view is inflated.
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.CustomRatingBar_stepSize, StepSize.Full.step));
        starCount = typedArray.getInteger(R.styleable.CustomRatingBar_starCount, 5);
        // No half drawable is read from attributes; starHalfDrawable stays null until
        // setStarHalfDrawable is called.
        starEmptyDrawable = typedArray.getDrawable(R.styleable.CustomRatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.CustomRatingBar_starFill);
        mClickable = typedArray.getBoolean(R.styleable.CustomRatingBar_clickable, true);
        typedArray.recycle();

        // 构建选项条目
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickable){
                        // Finds the index of the last non-empty star. For starStep 3.0 the
                        // fraction is 0, so star becomes 2; for 2.5 it stays 2, the half star; for
                        // 0 it becomes -1, so any tap sets index + 1.
                        int star = (int) starStep;
                        BigDecimal b1 = new BigDecimal(Float.toString(starStep));
                        BigDecimal b2 = new BigDecimal(Integer.toString(star));
                        if (b1.subtract(b2).floatValue() == 0) {
                            star = star - 1;
                        }
                        if (indexOfChild(view) <= star) {
                            if (indexOfChild(view) == star) {
                                // In whole-star mode, tapping the last filled star leaves the
                                // rating unchanged.
                                if (stepSize == StepSize.Full)
                                    return;
                                // Tapping the last non-empty star in half mode toggles it. With
                                // starStep 2.5 and star 2 showing the half drawable, the tap gives
                                // 3. When the drawable is not the half one it gives 2.5, and with
                                // no half drawable set it always gives 3.
                                if (starHalfDrawable == null || imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                    setStar(indexOfChild(view) + 1);
                                } else {
                                    setStar(indexOfChild(view) + 0.5f);
                                }
                            } else {
                                setStar(indexOfChild(view) + 1f);
                            }
                        } else {
                            setStar(indexOfChild(view) + 1f);
                        }
                    }
                }
            });

            addView(imageView);

        }

        // onRatingChangeListener is still null here, so the initial value is not reported.
        setStar(starStep);
    }

    //构建每一个评分星
    private ImageView getStarImageView() {
        ImageView starImage = new ImageView(getContext());
        // Size and right margin use starImageSize and starPadding as they are at call time, which
        // is only during construction.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        starImage.setLayoutParams(layoutParams);
        starImage.setAdjustViewBounds(true);
        starImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        starImage.setImageDrawable(starEmptyDrawable);
        //最小尺寸
        starImage.setMinimumWidth(10);
        //最大高度
        starImage.setMaxHeight(10);

        return starImage;
    }

    /**
     * 支持代码控制
     */
    @Override
    public void setClickable(boolean clickable){
        // Overrides View.setClickable without calling super; only mClickable changes, and the star
        // click listeners check it.
        this.mClickable = clickable;
    }

    /**
     * 星级评定监听事件
     */
    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 星级评定监听事件的回调接口
     */
    public interface OnRatingChangeListener {
        public void onRatingChange(float RatingCount);
    }

    /**
     * 设置评定的星级
     */
    public void setStar(float star) {
        // The listener gets the new value before starStep is updated, on every call, even when the
        // value is unchanged.
        if (onRatingChangeListener != null)
            onRatingChangeListener.onRatingChange(star);
        starStep = star;
        int s = (int) star;
        // Building both BigDecimals from decimal strings gives the exact fraction; 2.5f becomes
        // 2.5 minus 2, so stepNum is 0.5.
        BigDecimal b1 = new BigDecimal(Float.toString(star));
        BigDecimal b2 = new BigDecimal(Integer.toString(s));

        float stepNum = b1.subtract(b2).floatValue();

        // star must lie between 0 and starCount, because getChildAt returns null past the last
        // child or for a negative index, and the cast call would then throw NullPointerException.
        for (int i = 0; i < s; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        for (int i = s; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }
        // Any fraction, such as 2.3, shows index s as half, but only if a half drawable is set and
        // s is still inside the row.
        if (stepNum > 0 && s < starCount && starHalfDrawable != null) {
            ((ImageView) getChildAt(s)).setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * 设置未评分时的样式
     */
    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        // Only stores the drawable; stars are repainted with it on the next setStar call.
        this.starEmptyDrawable = starEmptyDrawable;
    }

    /**
     * 设置评分后的样式
     */
    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    /**
     * 设置评分中间处的样式
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    /**
     * 设置评分尺寸大小
     */
    public void setStarImageSize(float starImageSize) {
        // Has no effect on existing stars, since the size is only read when the constructor builds
        // them.
        this.starImageSize = starImageSize;
    }

    /**
     * 设置是整数还是小数
     */
    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Full 整星打分
     * Half 半星打分
     */
    public static enum StepSize {
        Half(0), Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Maps 0 to Half and 1 to Full; any other value throws.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : StepSize.values()) {
                if (stepSize.step == step)
                    return stepSize;
            }
            throw new IllegalArgumentException();
        }
    }

}
