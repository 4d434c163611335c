/*
 * Checks login input, encrypts the password, sends the account and encrypted password as JSON
 * through RequestApi.login, and reports the outcome to the attached LoginView. The request runs on
 * the io scheduler and results are delivered on the Android main thread; every callback checks
 * isViewAttached so a view detached mid-request receives nothing.
 */
package com.jk51.clouddoc.mvp.presenter;

import android.text.TextUtils;

import com.tools.crypto.cipher.symmetric.SymmetricCipher;
import com.tools.crypto.cipher.CipherMode;
import com.tools.crypto.cipher.CipherPadding;
import com.jk51.clouddoc.bean.LoginBean;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.view.LoginView;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    public void login(String username, String password) {
        //先判断非空
        if (TextUtils.isEmpty(username)) {
            // Empty checks run before any encryption or request; the username is checked first, so
            // with both fields empty only the account tip shows.
            getView().showTip("帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showTip("密码不能为空");
            return;
        }
        // The password is encrypted by a cipher in CBC mode with PKCS5 padding, built from these
        // fixed key and vector strings; only the resulting ciphertext string is sent.
        String key = "YOUR_ENCRYPTION_KEY";
        String vectorKey = "01020304";
        //密码进行加密
        SymmetricCipher aesEncryption = new SymmetricCipher(CipherMode.CBC, CipherPadding.PKCS5Padding,
                key.getBytes(),
                vectorKey.getBytes());
        String encrypt = aesEncryption.encrypt(password);
        //创建请求map集合
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("account", username);
        loginMap.put("password", encrypt);
        String loginBean = GsonUtils.toJson(loginMap);
        // showLoading runs in doOnSubscribe, which sits below subscribeOn and so runs on the
        // thread that called login.
        RequestApi.login(loginBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getView().showLoading();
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
                            // The raw exception message is turned into display text by ErrorsUtils
                            // before showError.
                            errorStr = ErrorsUtils.errors(errorStr);
                            getView().showError(errorStr);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            // hideLoading is reached after onNext has delivered the result.
                            getView().hideLoading();
                        }
                    }


                    public void handleResponse(Response<String> t) {
                        String body = t.body();
                        // A null body shows the empty state; a body that parses to null shows
                        // nothing.
                        if (body != null) {
                            LoginBean loginBean = GsonUtils.fromJson(body, LoginBean.class);
                            if (isViewAttached()) {
                                if (loginBean != null) {
                                    getView().showLoginResult(loginBean);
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
