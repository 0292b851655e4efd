/*
 * Robolectric tests of choosing rings and vibration patterns for notification rules. Before each
 * test, MainActivity is set up and navigates to NotificationManagerFragment. click taps a view and
 * returns the fragment hosted by the latest dialog, an AlertDialogHost. Tests pick entries in
 * those lists, dismiss the dialogs to save, and read the result back from the rules and vibration
 * tables through stored and patterns. One test also posts a notification and checks which sound
 * the notifier loads.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.ChatMonitorNotificationListenerService;
import com.telmera.ar.chatMonitor.ListenerServiceTest;
import com.telmera.ar2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The ring list and the vibration patterns, and picking them for a rule. */
@RunWith(RobolectricTestRunner.class)
public class RingVibrationTest {
    NotificationManagerFragment page;

    @Before
    public void openRules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ToolbarFragment) activity.fragmentManager.current).navigateTo(new NotificationManagerFragment());
        idle();
        page = (NotificationManagerFragment) activity.fragmentManager.current;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FragmentBase click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
        // Each picker opens as an AlertDialogHost whose fragment field is the list or editor shown
        // inside it.
        return ((AlertDialogHost) ShadowDialog.getLatestDialog()).fragment;
    }

    static View row(FragmentBase list, int i) {
        return ((ViewGroup) list.view).getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Object loadListener(SoundPool pool) {
        // Reads the shadow SoundPool's private listener field by reflection to see which
        // load-complete listener was set.
        return ReflectionHelpers.getField(Shadow.extract(pool), "listener");
    }

    static MatchRule stored(int i) {
        return ((DaoImpl) AppDatabase.getInstance().rulesDao()).getAllRules()[i];
    }

    static VibrationPattern[] patterns() {
        return ((DaoImpl) AppDatabase.getInstance().vibrationDao()).getAllVibrations();
    }

    @Test
    public void ringListShowsNamesAndPlays() {
        RingListFragment rings = (RingListFragment) click(page.view, R.id.btn_my_ring);
        // In the ring list opened from the page, the first row is "_close_friend".
        assertEquals("_close_friend", text(row(rings, 0), R.id.title));
        row(rings, 1).findViewById(R.id.btn_ring_play).performClick();
        assertTrue(loadListener(rings.soundPool) instanceof RingLoadCompleteListener);
    }

    @Test
    public void pickedRingIsSavedAndAlertPlaysIt() {
        FragmentBase editor = click(((ViewGroup) page.view.findViewById(R.id.recycler_view)).getChildAt(1), R.id.btn_notice_rule_edit);
        RingListFragment rings = (RingListFragment) click(editor.view, R.id.tv_ring);
        // Opened from a rule editor, the list starts with "无", so row 2 is "_dingdong".
        assertEquals("无", text(row(rings, 0), R.id.title));
        row(rings, 2).performClick();
        assertEquals("_dingdong", text(editor.view, R.id.tv_ring));
        rings.dialog.dismiss();
        // The choice is stored when the dialogs are dismissed, with ".mp3" added to the name.
        editor.dialog.dismiss();
        idle();
        assertEquals("_dingdong.mp3", stored(1).ringName);
        ChatMonitorNotificationListenerService service = ListenerServiceTest.connected();
        ListenerServiceTest.post(service, "com.tencent.mm", "Team", "Bob: @所有人 开会", 1000);
        // The notifier loads the rule's ring into its SoundPool, so the load listener records
        // "_dingdong.mp3".
        assertEquals("_dingdong.mp3", ((SoundLoadListener) loadListener(service.notifier.soundPool)).sound);
    }

    @Test
    public void vibrationListShowsPlaysRenamesDeletesAndEdits() {
        SpinnerFragment list = (SpinnerFragment) click(page.view, R.id.btn_my_vibration);
        // The first pattern shows four segments, one per value of {100, 200, 200, 100}, which is
        // the pattern played below.
        assertEquals(4, ((ViewGroup) row(list, 0).findViewById(R.id.vibration_container)).getChildCount());
        row(list, 0).findViewById(R.id.btn_vibration_play).performClick();
        assertArrayEquals(new long[]{100, 200, 200, 100}, shadowOf(ArApp.appContext.getSystemService(Vibrator.class)).getPattern());
        EditText title = row(list, 0).findViewById(R.id.title);
        title.requestFocus();
        title.setText("轻震");
        row(list, 1).findViewById(R.id.delete).performClick();
        FragmentBase editor = click(row(list, 0), R.id.btn_vibration_edit);
        ((EditText) editor.view.findViewById(R.id.et_vibe_list)).setText("0, 300");
        editor.view.findViewById(R.id.btn_save).performClick();
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.vibration_container)).getChildCount());
        list.dialog.dismiss();
        idle();
        // After one delete the table holds 6 patterns, so 7 were there before; the rename and new
        // values were saved on dismiss.
        assertEquals(6, patterns().length);
        assertEquals("轻震", patterns()[0].title);
        assertArrayEquals(new long[]{0, 300}, patterns()[0].vibeList);
    }

    @Test
    public void pickedVibrationIsSaved() {
        FragmentBase editor = click(((ViewGroup) page.view.findViewById(R.id.recycler_view)).getChildAt(2), R.id.btn_notice_rule_edit);
        SpinnerFragment list = (SpinnerFragment) click(editor.view, R.id.tv_vibration);
        row(list, 1).performClick();
        // Row 1 is "默认震动"; choosing it updates the editor and is stored at once, without
        // dismissing any dialog.
        assertEquals("默认震动", text(editor.view, R.id.tv_vibration));
        assertEquals("默认震动", stored(2).vibration.title);
    }
}
