/*
 * Holds the view a presenter reports to; after detachView getView returns null, so callbacks check
 * isViewAttached before touching it.
 */
package com.jk51.clouddoc.mvp.base;

public class BasePresenter<V extends BaseView> {

    protected V view;

    /**
     * 与view解绑
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * 与view绑定
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * 是否与View建立连接
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
