/*
 * Runs a countdown that writes the remaining seconds into this view and a waiting message into a
 * second TextView. Until the value reaches 0, this view is disabled and the other view is
 * unclickable; at 0, both show the retry text and become usable again. setCount must be called
 * before startAnim, which reads the count for both the end value and the duration. stopAnim
 * cancels a run.
 */
package com.jk51.clouddoc.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.jk51.clouddoc.R;

public class VerificationCodeTextView extends TextView {

    //计时(单位s)
    private int count;
    private ValueAnimator animator;
    private static final String TAG = "VerificationTextView";
    private int getCount () {

        return count;
    }

    public void setCount (int count) {

        this.count = count;
    }


    public VerificationCodeTextView (Context context) {

        super(context);
    }


    public VerificationCodeTextView (Context context, AttributeSet attrs) {

        super(context, attrs);
    }


    public VerificationCodeTextView (Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }



    public void startAnim (final TextView textView) {
        // Values come from NumTypeEvaluator between 0 and count+1; with count 60, the run lasts
        // 60000 ms at a linear pace.
        animator = ValueAnimator.ofObject(new NumTypeEvaluator(), 0, getCount() +1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {

                int cuT = (int) animation.getAnimatedValue();
                setText(cuT + "s");
                textView.setText(cuT + "s后重新获取");
                textView.setTextColor(getResources().getColor(R.color.black_6));
                textView.setClickable(false);
                // Only a value of exactly 0 restores both views; every other tick keeps this view
                // disabled.
                if (cuT == 0) {
                    setText("重新获取");
                    textView.setText("重新获取");
                    textView.setTextColor(getResources().getColor(R.color.black_6));
                    setEnabled(true);
                    textView.setClickable(true);
                }else {
                    setEnabled(false);
                }
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(getCount() * 1000);
        animator.start();

    }

    public void stopAnim () {

        // Cancelling stops further updates, so both views keep the text and state of the last tick
        // instead of being reset.
        if (animator != null) {
            animator.cancel();
            animator = null;

        }
    }
}
