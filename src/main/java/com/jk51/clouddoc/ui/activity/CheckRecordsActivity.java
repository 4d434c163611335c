/*
 * A screen in which every SuperBaseActivity hook is overridden as an empty method, so it has no
 * toolbar setup, data loading or click handling.
 */
package com.jk51.clouddoc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jk51.clouddoc.base.SuperBaseActivity;
import com.jk51.clouddoc.utils.ToolbarHelper;

public class CheckRecordsActivity extends SuperBaseActivity {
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
    protected void setupToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Returns 0 rather than an R.layout id, so no layout resource is named for this screen.
     */
    @Override
    public int getLayoutId() {
        return 0;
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
    public void initView(View view) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
