/*
 * Binds a presenter to each activity subclass. SuperBaseActivity.onCreate runs all of the layout
 * and data setup first; only then is the presenter created, given this activity as its view, and
 * onViewReady called. The presenter is therefore still null inside initView and initData. The view
 * is detached in onDestroy and attached again on every onResume.
 */
package com.jk51.clouddoc.base;

import android.os.Bundle;

import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.base.BaseView;

public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseView> extends SuperBaseActivity {
    protected P presenter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Any exception from attachView or onViewReady is rethrown as a ClassCastException that
        // carries the original as its cause.
        try {
            presenter.attachView((V) this);//activity和presenter建立了双向通道
            this.onViewReady();
        } catch (Exception e) {
            //当前activity未实现IPresenterView或其子接口时的异常
            throw (ClassCastException) new ClassCastException(this.toString() + "实现IPresenterView或者IPresenterView子类接口").initCause(e);

        }

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.attachView((V) this);
        } else {
            presenter = createPresenter();
        }
        super.onResume();
    }

}
