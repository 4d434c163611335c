/*
 * Shows one image full size in a zoomable PhotoView. readArguments stores the path passed under
 * "url", and initView then loads the fixed server prefix plus that path with Glide. readArguments
 * must therefore run before initView.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bm.library.PhotoView;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.utils.ToolbarHelper;

public class PhotoViewActivity extends SuperBaseActivity {

    private PhotoView photoView;

    private String imageUrl;

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void attachContext(Context context) {
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The value is appended directly after a host-and-port prefix, so it must be a
        // server-relative path with a leading slash. A missing value becomes the text "null" in
        // the URL.
        imageUrl = bundle.getString("url");
    }

    @Override
    protected void setupToolbar(ToolbarHelper toolbar) {
        toolbar.setTitle("查看大图");
        toolbar.setPic(R.drawable.icon_back);
        toolbar.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void showError(String errorInfo) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view_layout;
    }

    @Override
    public void initData() {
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
    public void initView(View contentView) {
        photoView = (PhotoView) findView(R.id.photoview);
        photoView.a();

        Glide.with(this)
                .load("http://203.0.113.10:9090" + imageUrl)
                .into(photoView);
    }

    @Override
    public void widgetClick(View view) {
    }
}
