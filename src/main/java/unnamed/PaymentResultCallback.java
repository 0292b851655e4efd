/*
 * Acts as the completion, user-loaded and server-response callback for a PriceFragment, with type
 * choosing what each callback does. handleResult handles purchases. It parses a long response as a
 * BuyResult, routes it to a background UiUpdateTask, a WeChat pay request or an Alipay link, and
 * then shows any toast text from the server.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.user.result.BuyResult;
import com.telmera.ar.user.result.User;
import com.telmera.ar.user.result.WeChatPayResult;
import com.telmera.ar2.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class PaymentResultCallback implements CompletionCallback, UserCallback, ResponseCallback {

    public final PriceFragment page;
    public final int type;

    public PaymentResultCallback(PriceFragment page, int type) {
        this.type = type;
        this.page = page;
    }

    @Override
    public void onUserLoaded(User user) {
        // Type 1 welcomes the returning user by phone number. Type 3 switches the page to state 2
        // and every other type switches it to state 1, in both cases with the page's current
        // loadState.
        switch (type) {
            case 1:
                page.refreshUi();
                Toast.makeText(ArApp.appContext, "欢迎回来, " + user.phone, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                page.switchState(2, page.loadState);
                break;
            default:
                page.switchState(1, page.loadState);
                break;
        }
    }

    @Override
    public void onDone(boolean success) {
        switch (type) {
            // Type 0 refreshes whatever the outcome. Other types refresh only on success but
            // always reload both clients.
            case 0:
                page.refreshUi();
                break;
            default:
                if (success) page.refreshUi();
                AppContext.weChatClient.reload();
                AppContext.qqClient.refresh();
                break;
        }
    }

    @Override
    public void handleResult(String msg) {
        // Short responses are plain error messages rather than JSON.
        if (msg.length() < 20) {
            Toast.makeText(ArApp.appContext, msg, Toast.LENGTH_LONG).show();
            return;
        }

        BuyResult buyResult = (BuyResult) new JsonParser(2).parse(msg, BuyResult.class);
        // A failed purchase skips every payment route but still reaches the toast below.
        if (buyResult.success) {
            switch (buyResult.paymentMethod) {
                case "AlipayApp": {
                    // Both Alipay variants run UiUpdateTask with action 4 on a new thread.
                    Thread thread = new Thread(new UiUpdateTask(page, 4, buyResult));
                    thread.start();
                    break;
                }
                case "WeChatPay":
                case "WxPay": {
                    PrefsHelper.putBoolean(R.string.bool_has_unclosed_trade, true);
                    // The WeChat order parameters arrive as a second JSON string inside
                    // buyResult.result.
                    WeChatPayResult payResult = (WeChatPayResult) new JsonParser(2).parse(buyResult.result, WeChatPayResult.class);
                    // The API object is created and registered with the first order's appid only
                    // once, and later payments reuse it.
                    if (page.wxApi == null) {
                        page.wxApi = WXAPIFactory.createWXAPI(ArApp.appContext, null);
                        page.wxApi.registerApp(payResult.appid);
                    }
                    PayReq payReq = new PayReq();
                    payReq.appId = payResult.appid;
                    payReq.partnerId = payResult.partnerid;
                    payReq.prepayId = payResult.prepayid;
                    // This is the fixed package value the WeChat SDK expects for app payments. The
                    // other fields are copied unchanged from the server's order.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = payResult.noncestr;
                    payReq.timeStamp = payResult.timestamp;
                    payReq.sign = payResult.sign;
                    page.wxApi.sendReq(payReq);
                    PrefsHelper.putBoolean(R.string.bool_has_unclosed_trade, true);
                    break;
                }
                case "Alipay": {
                    Thread thread = new Thread(new UiUpdateTask(page, 4, buyResult));
                    thread.start();
                    break;
                }
                case "Paypal":
                    break;
                case "AlipayF2F":
                    try {
                        PrefsHelper.putBoolean(R.string.bool_has_unclosed_trade, true);
                        // The server result is appended as the qrcode parameter of an Alipay app
                        // link. With no attached activity nothing is launched, and a missing
                        // Alipay app is reported in a toast.
                        Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + buyResult.result);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (page.getActivity() != null)
                            page.getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ArApp.appContext, "未安装支付宝", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
        // Shown for successful and failed purchases alike.
        if (buyResult.toast != null && !buyResult.toast.isEmpty())
            Toast.makeText(ArApp.appContext, buyResult.toast, Toast.LENGTH_LONG).show();
    }
}
