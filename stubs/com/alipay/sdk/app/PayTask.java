/*
 * Stand-in for the Alipay SDK (billing, not rebuilt). Here Alipay never takes a payment: every
 * payV2 answers resultStatus 6001 (not paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "未支付");
        return result;
    }
}
