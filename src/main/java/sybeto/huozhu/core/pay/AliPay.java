/*
 * Runs one Alipay payment per alipay call. The POST goes through AesCallBack, which shows progress
 * and toasts a failed request. onSuccess then starts a worker thread for the blocking SDK call.
 * The outcome is posted back to the main looper, so PayCallBack runs on the UI thread.
 */
package sybeto.huozhu.core.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Map;

import sybeto.huozhu.core.net.AesCallBack;

/**
 * Alipay: asks the backend for a signed order, pays it with the Alipay SDK off the main thread and
 * reports the outcome on the main thread ("9000" is paid).
 */
public class AliPay {
    private final Context context;
    private final PayCallBack callBack;

    public interface PayCallBack {
        void paySuccess(String orderCode);

        void payFail();
    }

    public AliPay(Context context, PayCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void alipay(HttpParams params, String url) {
        // A failed request ends in AesCallBack.onError's toast; neither paySuccess nor payFail is
        // called in that case.
        OkGo.<AliPayModel>post(url).params(params).execute(new AesCallBack<AliPayModel>(context) {
            @Override
            public void onSuccess(final Response<AliPayModel> response) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay screen, which is why it
                        // runs on a worker thread. context must be an Activity, or this cast
                        // throws on that thread.
                        Map<String, String> result = new PayTask((Activity) context).payV2(response.body().order_info, true);
                        final boolean paid = "9000".equals(result.get("resultStatus"));
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (paid) {
                                    callBack.paySuccess(response.body().order_code);
                                } else {
                                    callBack.payFail();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Gson fills these fields by name from the envelope's data.
     */
    static class AliPayModel {
        String order_info;
        String order_code;
    }
}
