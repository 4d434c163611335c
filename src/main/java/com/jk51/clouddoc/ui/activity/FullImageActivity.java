/*
 * Shows one image full screen. It grows the image out of the screen rectangle where a smaller copy
 * sat and shrinks it back there on close. The rectangle and the image URL arrive as a sticky
 * FullImageInfo event on EventBus, delivered once initView has registered the activity.
 * onDataSynEvent waits for the first pre-draw pass to measure the full-size ImageView, turns the
 * rectangle into offsets and scale factors kept in fields, and then plays animateIn; animateOut
 * uses the same fields in reverse before finishing. A black background fades in and out over the
 * same 500 ms.
 */
package com.jk51.clouddoc.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.bean.FullImageInfo;
import com.jk51.clouddoc.utils.ToolbarHelper;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FullImageActivity extends SuperBaseActivity {

    private ImageView imageView;
    private LinearLayout rootLayout;
    /**
     * The offset and scale fields map the full-size view back onto the source rectangle; they are
     * set only inside onPreDraw, so both animations rely on that pass having run.
     */
    private int offsetX;
    private int offsetY;
    private float scaleX;
    private float scaleY;
    private Drawable backgroundDrawable;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void animateOut(final Runnable action) {
        // With the pivot at the top-left corner, scaling and translating together place the view's
        // corner exactly on the source rectangle's corner; a centred pivot would shift the result
        // away from the offsets.
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.animate().scaleX(scaleX).scaleY(scaleY).translationX(offsetX).translationY(offsetY)
                .withEndAction(action).setDuration(500).setInterpolator(new DecelerateInterpolator())
                .start();
        // Fades the black background from opaque to clear while the image shrinks, so the screen
        // underneath shows through by the end.
        ObjectAnimator anim = ObjectAnimator.ofInt(
                backgroundDrawable, "alpha", 255, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
    }

    private void animateIn() {
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        // The view jumps to the source rectangle first, then animates to scale 1 and no
        // translation, its real layout position.
        imageView.setScaleX(scaleX);
        imageView.setScaleY(scaleY);
        imageView.setTranslationX(offsetX);
        imageView.setTranslationY(offsetY);
        imageView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0)
                .setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
        ObjectAnimator anim = ObjectAnimator.ofInt(
                backgroundDrawable, "alpha", 0, 255);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.start();
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_image;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void initView(View view) {
        imageView = (ImageView) findView(R.id.full_image);
        rootLayout = (LinearLayout) findView(R.id.full_lay);
        // 初始化EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.full_image:
                animateOut(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // Zero enter and exit animations stop the default window transition from
                        // playing on top of the shrink animation that just ended.
                        overridePendingTransition(0, 0);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same thing as tapping the image: the shrink animation runs before the
        // activity finishes.
        animateOut(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    // =========================================================================
    //                               EventBus
    // =========================================================================
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onDataSynEvent(FullImageInfo fullImageInfo) {
        // These are the source image's screen position and size, in pixels.
        final int left = fullImageInfo.getLocationX();
        final int top = fullImageInfo.getLocationY();
        final int width = fullImageInfo.getWidth();
        final int height = fullImageInfo.getHeight();

        //设置背景
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        // The drawable is stored in a field so both animations can change its alpha; it is set
        // here, before the pre-draw listener runs animateIn.
        rootLayout.setBackground(backgroundDrawable);

        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so it runs only once; otherwise every
                        // redraw would restart the enter animation.
                        imageView.getViewTreeObserver()
                                .removeOnPreDrawListener(this);

                        int[] screenLocation = new int[2];
                        imageView.getLocationOnScreen(screenLocation);
                        // The offset is the source position minus where the full view actually
                        // sits; for example, a source at x 100 and a view at x 0 give offsetX 100.
                        offsetX = left - screenLocation[0];
                        offsetY = top - screenLocation[1];

                        // The ratio of source size to full view size, as a float: for example, a
                        // 200 px wide source and a 1080 px wide view give scaleX of about 0.185.
                        scaleX = width * 1.0f / imageView.getWidth();
                        scaleY = height * 1.0f / imageView.getHeight();
                        animateIn();
                        // Returning true lets this frame draw normally.
                        return true;
                    }
                });

        com.bumptech.glide.Glide.with(this).load(fullImageInfo.getImageUrl()).into(imageView);
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters before the base destroy step, which matches the register call
        // in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
