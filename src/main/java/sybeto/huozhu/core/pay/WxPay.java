/*
 * Starts a WeChat Pay payment. The POST goes through AesCallBack, and on success the returned
 * fields are copied into a PayReq and sent to WeChat. pay returns no result itself; a failed
 * request only shows AesCallBack's toast.
 */
package sybeto.huozhu.core.pay;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import sybeto.huozhu.core.net.AesCallBack;

/**
 * WeChat Pay: asks the backend for a prepaid order and hands it to WeChat. WeChat's answer comes
 * back to the app as the "cn.cisdom.wxpay.success" broadcast.
 */
public class WxPay {
    private final Context context;

    public WxPay(Context context) {
        this.context = context;
    }

    public void pay(HttpParams params, String url) {
        OkGo.<WxPayModel>post(url).params(params).execute(new AesCallBack<WxPayModel>(context) {
            @Override
            public void onSuccess(Response<WxPayModel> response) {
                WxPayModel model = response.body();
                // The app id comes from the backend's answer and is registered with WeChat before
                // sendReq, so that WeChat accepts the request.
                IWXAPI api = WXAPIFactory.createWXAPI(context, model.appid);
                api.registerApp(model.appid);
                PayReq req = new PayReq();
                req.appId = model.appid;
                req.partnerId = model.partnerid;
                req.prepayId = model.prepayid;
                req.nonceStr = model.noncestr;
                req.timeStamp = model.timestamp;
                req.packageValue = model.packageValue;
                req.sign = model.sign;
                api.sendReq(req);
            }
        });
    }

    /**
     * "package" is a Java keyword, so SerializedName maps that JSON field to packageValue; the
     * other fields match by name.
     */
    static class WxPayModel {
        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        @SerializedName("package")
        String packageValue;
        String sign;
    }
}
