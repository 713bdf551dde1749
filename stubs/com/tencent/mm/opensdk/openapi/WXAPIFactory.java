/*
 * Stand-in for the WeChat open SDK (billing, not rebuilt). Here WeChat never takes a payment:
 * sendReq answers false and no success ever comes back, so every WeChat payment stays unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
