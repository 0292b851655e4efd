/*
 * Stand-in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk): the fields of a pay request
 * as the unified order gives them. errCode holds the stand-in's answer (see WXAPIFactory).
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    /** Set when WeChat answers: 0 paid, -1 failed, -2 cancelled. */
    public int errCode = Integer.MIN_VALUE;
}
