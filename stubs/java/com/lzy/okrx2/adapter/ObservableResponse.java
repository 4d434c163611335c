// Stand-in for OkRx2 2.x (com.lzy.okrx2), which no registry serves: runs an OkGo request as an Observable.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import okhttp3.Call;

/**
 * A cold Observable: each subscription sends the request synchronously on the subscribing thread,
 * emits one Response and completes. A failure (I/O, HTTP 404/5xx, or the converter throwing)
 * arrives as onError with that throwable.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final PostRequest<T> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                final Call call = request.newCall();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                Response<T> response;
                try {
                    response = request.toResponse(call, call.execute(), request.getConverter());
                } catch (Exception e) {
                    emitter.tryOnError(e);
                    return;
                }
                if (response.getException() != null) {
                    emitter.tryOnError(response.getException());
                } else {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            }
        });
    }
}
