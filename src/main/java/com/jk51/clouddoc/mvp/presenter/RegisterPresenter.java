/*
 * Validates the registration form field by field, stopping at the first problem and showing it as
 * a tip, then sends the fields to RequestApi.register as HttpParams built from a JSON map. The
 * password is hashed with MD5Utils rather than the cipher the login and password presenters use,
 * and the parsed RegisterBean goes to the view's showRegisterResult. Threading and attach checks
 * follow the same pattern as the other presenters.
 */
package com.jk51.clouddoc.mvp.presenter;

import android.text.TextUtils;

import com.jk51.clouddoc.bean.RegisterBean;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.view.RegisterView;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.jk51.clouddoc.utils.HttpParamsUtils;
import com.jk51.clouddoc.utils.MD5Utils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * 注册
     */
    public void register(String username, String mobile, String verifyCode, String password, String confirmPassword,
                         String realName, String idCardNumber) {
        //首先判断用户名
        if (TextUtils.isEmpty(username)) {
            // Checks run in form order: username, mobile, code, password, password rule,
            // confirmation, match, real name, ID number; only the first failure is shown.
            getView().showTip("请填写用户名");
            return;
        }
        //手机号
        if (TextUtils.isEmpty(mobile)) {
            getView().showTip("请填写手机号");
            return;
        }
        //校验码
        if (TextUtils.isEmpty(verifyCode)) {
            getView().showTip("请填写验证码");
            return;
        }
        //密码
        if (TextUtils.isEmpty(password)) {
            getView().showTip("请填写密码");
            return;
        }
        //密码规则
        if (!password.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,16}$")) {
            // Three lookaheads reject passwords made only of digits, only of letters or only of
            // other characters, then any 6 to 16 characters are accepted: "123456" and "abcdef"
            // fail, "abc123" and "ab#123" pass, "ab1" fails on length.
            getView().showTip("密码为6-16为字母、数字和符号");
            return;
        }
        //确认密码
        if (TextUtils.isEmpty(confirmPassword)) {
            // The rule check comes before this one, so a weak password is reported even when the
            // confirmation is empty.
            getView().showTip("请再次填写密码");
            return;
        }
        //密码不一致
        if (!password.equals(confirmPassword)) {
            // The comparison is exact and case-sensitive.
            getView().showTip("两次密码不一致,请重新输入");
            return;
        }
        // 真实姓名
        if (TextUtils.isEmpty(realName)) {
            getView().showTip("请填写真实姓名");
            return;
        }
        //身份证号
        if (TextUtils.isEmpty(idCardNumber)) {
            getView().showTip("请填写身份证");
            return;
        }

        //创建请求集合
        HashMap<String, String> map = new HashMap<>();
        // Keys are the field names sent in the request; the password value is its MD5 hash from
        // MD5Utils, not the plain text.
        map.put("username", username);
        map.put("mobile", mobile);
        map.put("verificationCode", verifyCode);
        map.put("password", MD5Utils.md5Code(password));
        map.put("idcardNumber", idCardNumber);
        map.put("name", realName);
        map.put("idcardType","01");
        // The map is serialized to JSON and turned into HttpParams by HttpParamsUtils for the
        // register call.
        HttpParams params = HttpParamsUtils.httpParamsUtils(GsonUtils.toJson(map));
        //开始请求
        RequestApi.register(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorStr = e.getMessage();
                        if (isViewAttached()) {
                            errorStr = ErrorsUtils.errors(errorStr);
                            // ErrorsUtils converts the exception message before it is shown.
                            getView().showError(errorStr);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }


                    public void handleResponse(Response<String> t) {
                        String body = t.body();
                        if (body != null) {
                            // A null body shows the empty state; a body that parses to null shows
                            // nothing.
                            RegisterBean registerBean = GsonUtils.fromJson(body, RegisterBean.class);
                            if (isViewAttached()) {
                                if (registerBean != null) {
                                    getView().showRegisterResult(registerBean);
                                }
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showEmpty();
                            }
                        }
                    }
                });
    }
}
