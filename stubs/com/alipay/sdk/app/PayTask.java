/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): hands an order to the Alipay app
 * and returns its answer. A billing stand-in: it opens no Alipay, takes no money and answers every
 * order unpaid (resultStatus 6001, cancelled by the user); only a test's own call may set
 * resultStatus otherwise ("9000" is paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    public static String resultStatus = "6001";
    /** The orders handed over, oldest first. */
    public static final List<String> orders = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    /** Pays an order; the answer holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (orders) {
            orders.add(orderInfo);
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", "");
        answer.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return answer;
    }
}
