/*
 * Sends a password change for a user: the new password is encrypted as in login, put with userFlow
 * and mobilePhone into a JSON string and passed to RequestApi.resetPassword. As in the other
 * presenters, the request runs on the io scheduler, results return on the main thread and each
 * view call is guarded by isViewAttached.
 */
package com.jk51.clouddoc.mvp.presenter;

import com.tools.crypto.cipher.symmetric.SymmetricCipher;
import com.tools.crypto.cipher.CipherMode;
import com.tools.crypto.cipher.CipherPadding;
import com.jk51.clouddoc.mvp.api.RequestApi;
import com.jk51.clouddoc.mvp.base.BasePresenter;
import com.jk51.clouddoc.mvp.view.PasswordView;
import com.jk51.clouddoc.utils.ErrorsUtils;
import com.jk51.clouddoc.utils.GsonUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PasswordPresenter extends BasePresenter<PasswordView> {

    /**
     * 修改密码
     */
    public void resetPassword(String userFlow, String password, String mobilePhone) {
        // Inputs are not checked here; the cipher uses CBC mode with PKCS5 padding, built from
        // these fixed key and vector strings.
        String key = "YOUR_ENCRYPTION_KEY";
        String vectorKey = "01020304";
        //密码加密
        SymmetricCipher aesEncryption = new SymmetricCipher(CipherMode.CBC, CipherPadding.PKCS5Padding,
                key.getBytes(),
                vectorKey.getBytes());
        String encrypt = aesEncryption.encrypt(password);
        //创建集合
        HashMap<String, String> map = new HashMap<>();
        // userFlow and mobilePhone go into the request as given; only the password is encrypted.
        map.put("userFlow", userFlow);
        map.put("password", encrypt);
        map.put("mobilePhone", mobilePhone);
        //请求参数
        String loginBean = GsonUtils.toJson(map);
        RequestApi.resetPassword(loginBean)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // The loading indicator is shown on the thread that calls resetPassword,
                        // because doOnSubscribe sits below subscribeOn.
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
                            // ErrorsUtils maps the exception message to the text shown.
                            getView().showError(errorStr);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            // hideLoading follows completion of the single response.
                            getView().hideLoading();
                        }
                    }


                    public void handleResponse(Response<String> t) {
                        String body = t.body();
                        // The body is not parsed: any non-null body is shown word for word as a
                        // tip, and a null body shows the empty state.
                        if (body != null) {
                            if (isViewAttached()) {
                                getView().showTip(body);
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
