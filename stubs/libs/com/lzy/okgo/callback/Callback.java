/*
 * Stand-in replacement for OkGo 3.x com.lzy.okgo.callback.Callback, written from the app's callers.
 * convertResponse runs on OkHttp's worker thread and turns the raw reply into T; a thrown exception
 * makes the call fail. The other methods run on the main thread: onStart before the call, then
 * onSuccess or onError, then onFinish.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
