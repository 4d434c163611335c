/*
 * Login screen callbacks; T is the parsed login result type.
 */
package com.jk51.clouddoc.mvp.view;

import com.jk51.clouddoc.mvp.base.BaseView;

public interface LoginView<T> extends BaseView {
    /**
     * 显示登录结果
     */
    void showLoginResult(T loginBean);

    /**
     * 显示错误提示
     */
    void showTip(String tip);
}
