/*
 * Only the span endValue - startValue enters the result.
 */
package com.jk51.clouddoc.ui.view;

import android.animation.TypeEvaluator;

/**
 * Counts down for the verification code button. Animated from 0 to count + 1, it yields count at
 * the start, one less each 1/count of the run, and exactly 0 at the end.
 */
public class NumTypeEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int total = endValue - startValue - 1;
        // For example, 0 to 61 gives a total of 60. Fraction 0.5 yields 60 - 30 = 30, and fraction
        // 1 yields 0.
        int left = total - (int) (fraction * total);
        return Math.max(left, 0);
    }
}
