/*
 * Password change screen callbacks; server replies arrive through showTip.
 */
package com.jk51.clouddoc.mvp.view;

import com.jk51.clouddoc.mvp.base.BaseView;

public interface PasswordView extends BaseView{

    /**
     * 显示提示信息
     */
    void showTip(String tip);
}
