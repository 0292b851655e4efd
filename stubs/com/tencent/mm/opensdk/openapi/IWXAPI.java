/*
 * Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk): the app's handle to WeChat,
 * here only for billing. It opens no WeChat and takes no money: see WXAPIFactory.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** Registers the app id with WeChat; true when registered. */
    boolean registerApp(String appId);

    /** Hands a request to WeChat; true when it was handed over. */
    boolean sendReq(PayReq req);
}
