/*
 * Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo). onStart runs before the request,
 * convertResponse off the main thread, then onSuccess or onError and finally onFinish on the main
 * thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Turns the raw answer into the body; anything it throws reaches onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
