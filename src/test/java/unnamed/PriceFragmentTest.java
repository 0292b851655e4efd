/*
 * Robolectric tests of the price page, which talks to a local StandInServer that is started before
 * each test and stopped after it. newUser accepts the privacy agreement and resets the static
 * user, push info and check time, so each test starts from a blank User. open shows PriceFragment
 * and waits until push info and a user id have both arrived. The first visit therefore finds no
 * push info yet, and openAndChoose opens the page a second time to get the loaded price cards.
 * Payment requests are collected in WXAPIFactory.sentRequests and server hits in server.paths,
 * which the assertions inspect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.user.result.User;
import com.telmera.ar2.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PriceFragmentTest {
    StandInServer server;
    MainActivity activity;
    ActivityController<MainActivity> controller;

    @Before
    public void newUser() throws Exception {
        // The server listens on the fixed StandInServer.PORT; stop in @After frees it for the next
        // test.
        server = StandInServer.start(StandInServer.PORT);
        PrefsHelper.putBoolean(R.string.bool_agreed_with_privacy, true);
        ArApp.currentUser = new User();
        ArApp.pushInfo = null;
        // Cleared together with the other statics so that no earlier test's check time carries
        // over.
        PushInfoUpdater.lastCheckTime = null;
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Unlike DbTest.await, this fails the test after 500 rounds of 20 ms, about 10 s, instead of
     * returning quietly.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    PriceFragment open() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", "PriceFragment")).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the push info and a user id must come back from the server before the page is
        // treated as ready.
        waitFor(() -> ArApp.pushInfo != null && ArApp.currentUser.id != 0);
        return (PriceFragment) activity.fragmentManager.current;
    }

    /** The second visit, once push info is in; the plan card at index is chosen. */
    PriceFragment openAndChoose(int index) throws InterruptedException {
        // The first open only triggers loading; the second is built after the push info is in
        // place.
        open();
        PriceFragment page = open();
        ((ViewGroup) page.view.findViewById(R.id.price_cards)).getChildAt(index).requestFocus();
        return page;
    }

    @Test
    public void withoutPushInfoSaysNoNetwork() throws Exception {
        open();
        // The first visit has no push info when it is built, so it shows "没有网络".
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsOneCardPerPriceWithPerDayPriceAndTrialEnd() throws Exception {
        PriceFragment page = openAndChoose(0);
        ViewGroup cards = page.view.findViewById(R.id.price_cards);
        assertEquals(3, cards.getChildCount());
        View card = cards.getChildAt(0);
        assertEquals("12¥", ((TextView) card.findViewById(R.id.price)).getText().toString());
        // The expected text uses the same float arithmetic as the page; for 12¥ over 30 days it is
        // 0.4¥/天.
        assertEquals(12f / 30 * 100f / 100f + "¥/天", ((TextView) card.findViewById(R.id.desc)).getText().toString());
        // The trial end shown on the card is getExpireDate formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(PriceFragment.getExpireDate()),
                ((TextView) card.findViewById(R.id.tv_activity_duration)).getText().toString());
        assertEquals(View.VISIBLE, page.payLayout.getVisibility());
    }

    @Test
    public void payingWithoutPhoneOpensLoginFirst_whichReturnsToThePricePage() throws Exception {
        // With no phone on the user, tapping pay switches to the login page before any order is
        // made.
        openAndChoose(1).wechatPayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment login = (LoginFragment) activity.fragmentManager.current;
        login.phoneInput.setText("13800002222");
        login.view.findViewById(R.id.btn_send_captcha).performClick();
        waitFor(() -> login.view.findViewById(R.id.btn_verify).isEnabled());
        // The captcha is the SMS text from its fifth character on, as the server records it.
        login.captchaInput.setText(server.lastSms("13800002222").substring(4));
        login.view.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> !ArApp.currentUser.phone.isEmpty());
        // Two seconds of looper time let the delayed return to the price page run after login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.fragmentManager.current instanceof PriceFragment);
    }

    @Test
    public void payingWithPhoneSendsBuyAndStaysUnpaid() throws Exception {
        open();
        String phone = "13800000000";
        // The phone is registered directly through the server API rather than the login screen, so
        // the pay button goes straight to ordering.
        ServerApi.post("applyCaptcha.do", reply -> { }, "phone", phone, "msg", "true");
        waitFor(() -> server.lastSms(phone) != null);
        ServerApi.post("verifyCaptcha.do", reply -> ArApp.currentUser.phone = phone, "phone", phone, "captcha", server.lastSms(phone).substring(4));
        waitFor(() -> !ArApp.currentUser.phone.isEmpty());
        Date expired = ArApp.currentUser.expired;
        boolean member = ArApp.isMembershipValid();
        // Cleared so only the request made by this test is counted.
        WXAPIFactory.sentRequests.clear();

        openAndChoose(0).wechatPayButton.performClick();
        waitFor(() -> !WXAPIFactory.sentRequests.isEmpty());
        PayReq request = WXAPIFactory.sentRequests.get(0);
        // The toast shows the order's prepayId as waiting for payment, and the request carries the
        // server's sign value.
        assertEquals("订单 " + request.prepayId + " 待支付", ShadowToast.getTextOfLatestToast());
        assertEquals("stand-in", request.sign);
        assertTrue(PrefsHelper.getBoolean(R.string.bool_has_unclosed_trade, false));
        // Sending the order changes neither the expiry date nor membership; the unclosed-trade
        // flag is set instead.
        assertEquals(expired, ArApp.currentUser.expired);
        assertEquals(member, ArApp.isMembershipValid());

        server.paths.clear();
        // The paths are cleared first so the later check sees a request made by this pause and
        // resume, while the unclosed-trade flag is set.
        controller.pause().resume();
        waitFor(() -> server.paths.contains("/synchronizeUser.do"));
    }

    @Test
    public void serviceAgreementOpens() throws Exception {
        // Tapping the agreement area shows a dialog whose tv_content holds string_privacy.
        open().privacyLayout.performClick();
        TextView content = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.string_privacy), content.getText().toString());
    }
}
