/*
 * Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk): a billing stand-in.
 * The handle it makes keeps the pay requests handed to it and answers each one unpaid (errCode
 * -2, cancelled by the user); only a test's own call may set payAnswer otherwise. Nothing is paid,
 * so the server never hears of a payment and the membership stays as it was.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    /** What WeChat answers a pay request with: 0 paid, -1 failed, -2 cancelled (unpaid). */
    public static int payAnswer = -2;
    /** The pay requests handed to WeChat, oldest first. */
    public static final List<PayReq> sentRequests = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                req.errCode = payAnswer;
                sentRequests.add(req);
                return true;
            }
        };
    }
}
