/*
 * Opens the settings tab of MainActivity, a PermissionCheckFragment, with a StandInServer running.
 * Each test clicks one settings action and checks what it leads to: a dialog, a toast, the
 * clipboard, a started intent, a permission request or a new page. click() clicks a view on the
 * page, drains the main looper and returns the latest AlertDialog, and press() clicks one of that
 * dialog's buttons the same way, so tests can chain the two.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar2.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The settings tab and its nine actions, as a new user uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    StandInServer server;
    MainActivity activity;
    PermissionCheckFragment page;

    @Before
    public void openSettingsTab() throws Exception {
        server = StandInServer.start(StandInServer.PORT);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.ntb)).getChildAt(3).performClick();
        idle();
        page = (PermissionCheckFragment) activity.fragmentManager.current;
    }

    @After
    public void stop() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog click(int id) {
        page.view.findViewById(id).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void opensAndChecksThePermissionsByItself() {
        // The permission check runs after a delay; three seconds of looper time lets it fill the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView access = (TextView) page.permissionContainer.getChildAt(0);
        assertEquals("通知使用权: 未开启, 点击查看", access.getText().toString());
        access.performClick();
        // Tapping an unset row toasts the matching hint from PermissionDetector.HINTS.
        assertEquals(PermissionDetector.HINTS[0], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactShowsTheMailDialogWithCopyAndMailApp() {
        AlertDialog dialog = click(R.id.btn_contact);
        // The positive button copies the mail address. The neutral one starts an intent that wraps
        // a mail intent to that address, with the device summary in its text.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("app@" + ArApp.domain, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEUTRAL);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:app@" + ArApp.domain, mail.getDataString());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(DeviceInfo.getSummary()));
    }

    @Test
    public void privacyPageShows() {
        click(R.id.btn_privacy);
        WebView web = (WebView) activity.fragmentManager.current.view;
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void notificationAccessExplanationOpensTheSetting() {
        press(click(R.id.btn_notification_access), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void notificationPermissionIsAskedFor() {
        click(R.id.btn_notification_permission);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void accountPriceAndRulesOpenTheirPages() {
        // Each button is paired with the page class at the same index; back returns to settings
        // before the next click.
        int[] buttons = {R.id.btn_account, R.id.btn_price, R.id.btn_renew, R.id.btn_rules};
        Class<?>[] pages = {AccountFragment.class, PriceFragment.class, PriceFragment.class, NotificationManagerFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(pages[i], activity.fragmentManager.current.getClass());
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void surveyReplyMarksItSubmittedAndReturns() throws Exception {
        // A new activity opens directly on SurveyFragment through the fragment extra.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", "SurveyFragment")).setup().get();
        idle();
        FragmentBase survey = activity.fragmentManager.current;
        ((EditText) survey.view.findViewById(R.id.et_survey)).setText("应用商店");
        survey.view.findViewById(R.id.btn_survey_submit).performClick();
        // Once the submitted flag is set, the server must hold the reply, the thanks toast must
        // show and the page must have moved on.
        PriceFragmentTest.waitFor(() -> PrefsHelper.getBoolean(R.string.bool_has_submitted_survey, false));
        assertEquals("应用商店", server.surveys.get(0));
        assertEquals("谢谢反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.fragmentManager.current != survey);
    }
}
