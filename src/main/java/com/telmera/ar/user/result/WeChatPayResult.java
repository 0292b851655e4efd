package com.telmera.ar.user.result;

/** The WeChat unified order a WeChatPay buy.do reply carries in its result. */
public class WeChatPayResult {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
