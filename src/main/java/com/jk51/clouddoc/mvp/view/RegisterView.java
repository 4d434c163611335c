/*
 * Registration screen callbacks; T is the parsed registration result type.
 */
package com.jk51.clouddoc.mvp.view;

import com.jk51.clouddoc.mvp.base.BaseView;

public interface RegisterView<T> extends BaseView {
    /**
     * 显示注册结果
     */
    void showRegisterResult(T loginBean);

    /**
     * 显示提示信息
     */
    void showTip(String tip);
}
