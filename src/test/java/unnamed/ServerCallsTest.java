/*
 * Runs the app's network calls end to end against a StandInServer that is started on
 * StandInServer.PORT before each test and stopped after it. The calls cover login by SMS code,
 * push info, the daily report, creating and syncing the user, and the failure with no connection.
 * Replies come back off the main thread and finish on the main looper, so await polls a condition
 * while draining the looper. Each test starts with a blank User in ArApp.currentUser and the
 * privacy agreement already set. Rerunning the application's onCreate shows what was kept in
 * storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.user.result.User;
import com.telmera.ar2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The server calls against the stand-in server, as a new user makes them. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // A blank User, so an id of 0 and an empty phone mean that no one is logged in.
        ArApp.currentUser = new User();
        server = StandInServer.start(StandInServer.PORT);
        PrefsHelper.putBoolean(R.string.bool_agreed_with_privacy, true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 400 times, 25 ms apart, about ten seconds in all, draining the main looper
     * between polls so posted callbacks run; it fails if the condition is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The settings tab's account action, then the account page's login button. */
    static LoginFragment openLogin() {
        // The fragment extra starts the activity on PermissionCheckFragment. The 0 entry only
        // idles; after it the loop clicks the account button, then the login button, on whichever
        // page is current, idling after each click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", "PermissionCheckFragment")).setup().get();
        for (int id : new int[]{0, R.id.btn_account, R.id.btn_account_login}) {
            if (id != 0) ((ToolbarFragment) activity.fragmentManager.current).view.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (LoginFragment) activity.fragmentManager.current;
    }

    @Test
    public void aPhoneNotOf11DigitsIsRefusedBeforeAnyCall() throws Exception {
        LoginFragment login = openLogin();
        // Seven digits are refused before any call, so phoneNumber stays empty and no toast shows
        // even after 300 ms.
        login.phoneInput.setText("1380000");
        login.view.findViewById(R.id.btn_send_captcha).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", login.phoneNumber);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aPhoneGetsACode_aWrongCodeIsRefused_theRightOneLogsIn() throws Exception {
        LoginFragment login = openLogin();
        View verify = login.view.findViewById(R.id.btn_verify);
        login.phoneInput.setText("13800001111");
        login.view.findViewById(R.id.btn_send_captcha).performClick();
        // The verify button is enabled once the code request succeeds.
        await(verify::isEnabled);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // Keeps only the digits of the SMS text that the server recorded for this phone.
        String code = server.lastSms("13800001111").replaceAll("\\D", "");

        // Picks a code that surely differs from the real one.
        login.captchaInput.setText(code.equals("000000") ? "111111" : "000000");
        verify.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ArApp.currentUser.phone);
        // Advances two seconds of looper time so delayed work from the last reply runs before the
        // next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        login.captchaInput.setText(code);
        verify.performClick();
        await(() -> "13800001111".equals(ArApp.currentUser.phone));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("绑定成功, 13800001111", ShadowToast.getTextOfLatestToast());
        // After a good login the current fragment is the account page, which shows the phone.
        View accountPage = ((AccountFragment) login.fragmentManager.current).view;
        assertEquals("13800001111", ((TextView) accountPage.findViewById(R.id.tv_account_phone)).getText().toString());
        StandInServer.Account account = server.account(ArApp.currentUser.id);
        assertEquals(account.token, ArApp.currentUser.token);
        // A blank user plus a new onCreate shows the id and phone come back from storage.
        ArApp.currentUser = new User();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(account.id, ArApp.currentUser.id);
        assertEquals("13800001111", ArApp.currentUser.phone);
    }

    @Test
    public void pushInfoShowsItsDialogAndNotification_andStoresTheSaleWindow() throws Exception {
        // Clearing both makes startup fetch the push info anew.
        ArApp.pushInfo = null;
        PushInfoUpdater.lastCheckTime = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> ArApp.pushInfo != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // The sale end time and its display text are stored in the preferences.
        assertEquals(ArApp.pushInfo.saleTo.getTime(), PrefsHelper.getLong(R.string.long_sale_to, 0));
        assertEquals("限时优惠: 一周", PrefsHelper.getString(R.string.string_sale_duration_display, null));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's neutral button starts an activity carrying the fragment extra
        // PriceFragment.
        assertEquals("PriceFragment", shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void theDailyReportIsSentOnceADay() throws Exception {
        // Creates a user first, because the report is counted against an account id.
        ServerApi.post("createUser.do", new ResultCallback(0));
        await(() -> ArApp.currentUser.id != 0);
        MessageNotifier.reportActiveDay();
        await(() -> PrefsHelper.getLong(R.string.long_daily_report_time, 0) != 0);
        // A second report on the same day is not sent: after 300 ms the server still counts one
        // active day.
        MessageNotifier.reportActiveDay();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.account(ArApp.currentUser.id).activeDays);
    }

    @Test
    public void createUserAndSynchronizeUserUpdateTheCurrentUser_keptAcrossRestart() throws Exception {
        ServerApi.post("createUser.do", new ResultCallback(0));
        await(() -> ArApp.currentUser.id != 0);
        StandInServer.Account account = server.account(ArApp.currentUser.id);
        assertEquals(account.token, ArApp.currentUser.token);

        // The server-side account is changed so that the sync must bring a phone and an expiry one
        // day ahead, 86,400,000 ms, into the current user, which makes the membership valid.
        account.phone = "13800000000";
        account.expired = System.currentTimeMillis() + 86_400_000L;
        // done[0] marks that the callback ran and done[1] keeps its result.
        boolean[] done = new boolean[2];
        ServerApi.synchronizeUser(success -> done[0] = done[1] = success);
        await(() -> done[0]);
        assertTrue(done[1]);
        assertEquals("13800000000", ArApp.currentUser.phone);
        assertEquals(account.expired, ArApp.currentUser.expired.getTime());
        assertTrue(ArApp.isMembershipValid());

        ArApp.currentUser = new User();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(account.id, ArApp.currentUser.id);
        assertEquals("13800000000", ArApp.currentUser.phone);
    }

    @Test
    public void withTheServerStoppedTheFailureToastShows() throws Exception {
        // With no server the call fails, the connection toast shows and the user id stays 0.
        server.stop();
        ServerApi.post("createUser.do", new ResultCallback(0));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无法连接服务器, 请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ArApp.currentUser.id);
    }
}
