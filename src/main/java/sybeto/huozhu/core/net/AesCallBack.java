package sybeto.huozhu.core.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.utils.AESUtil;
import sybeto.huozhu.core.utils.ToastUtils;

/**
 * Opens the backend's AES envelope {code, msg, data} and turns data into T, the type argument of
 * the (anonymous) subclass. A code other than Api.SUCCESS, a failed call or a broken body reaches
 * onError, and its message is shown as a toast. With showProgress the screen's progress dialog
 * runs from onStart to onFinish.
 */
public abstract class AesCallBack<T> extends AbsCallback<T> {
    private final Context context;
    private final boolean showProgress;

    public AesCallBack(Context context) {
        this(context, true);
    }

    public AesCallBack(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (showProgress && context instanceof BaseActivity) {
            ((BaseActivity) context).onProgressStart();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("服务器异常(" + response.code() + ")");
        }
        JsonObject envelope = JsonParser.parseString(AESUtil.decrypt(response.body().string())).getAsJsonObject();
        if (envelope.get("code").getAsInt() != Api.SUCCESS) {
            throw new ApiException(envelope.get("msg").getAsString());
        }
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(envelope.get("data"), type);
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        ToastUtils.showShort(context, e instanceof ApiException ? e.getMessage() : "网络请求失败，请稍后重试");
    }

    @Override
    public void onFinish() {
        if (showProgress && context instanceof BaseActivity) {
            ((BaseActivity) context).onProgressEnd();
        }
    }

    /**
     * A refusal by the backend, carrying its msg.
     */
    public static class ApiException extends Exception {
        public ApiException(String msg) {
            super(msg);
        }
    }
}
