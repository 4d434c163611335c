/*
 * Callbacks every view offers presenters for loading, errors and empty results.
 */
package com.jk51.clouddoc.mvp.base;

/**
 * View的基类，约束View的基本行为
 */
public interface BaseView {
    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
