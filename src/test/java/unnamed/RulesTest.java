/*
 * Drives the rules page of MainActivity under Robolectric, the way a user would, by clicking,
 * typing and dragging in its RecyclerView rows and dialogs. Each test starts the activity and
 * navigates from the current ToolbarFragment to a NotificationManagerFragment. Results are read
 * back through the rules DAO of AppDatabase rather than from the views, so each check shows what
 * the page wrote to storage. The main looper is drained with idle() after each action, because
 * navigation, clicks and dialogs post their work to it. The rule editor and the match log open
 * inside AlertDialogHost dialogs, which ShadowDialog.getLatestDialog() returns.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.ChatMonitorNotificationListenerService;
import com.telmera.ar.chatMonitor.ListenerServiceTest;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rules screen, the rule editor and the match log, as a new user uses them. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Kept so a test can drive the activity lifecycle, as the pause test does.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    NotificationManagerFragment page;

    @Before
    public void openRules() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ToolbarFragment) activity.fragmentManager.current).navigateTo(new NotificationManagerFragment());
        // navigateTo posts its transaction, so without draining the looper current would still be
        // the first fragment and the cast below would fail.
        idle();
        page = (NotificationManagerFragment) activity.fragmentManager.current;
    }

    /**
     * Runs the main looper's tasks that are due now; delayed tasks stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 0 is the first rule in list order, which the checks after adding and dragging rely on.
     */
    static MatchRule[] stored() {
        return ((DaoImpl) AppDatabase.getInstance().rulesDao()).getAllRules();
    }

    static View child(View list, int i) {
        return ((RecyclerView) list).getChildAt(i);
    }

    /**
     * Only rows the RecyclerView has laid out are its children, so i is a visible row position.
     */
    View row(int i) {
        return child(page.view.findViewById(R.id.recycler_view), i);
    }

    /**
     * Leaving the page is what writes pending title edits and deletions, as the checks made after
     * leave() show.
     */
    void leave() {
        page.popBackStack();
        idle();
    }

    /**
     * Assumes the latest dialog is the AlertDialogHost that the edit button opened.
     */
    RuleEditorFragment edit(int i) {
        row(i).findViewById(R.id.btn_notice_rule_edit).performClick();
        idle();
        return (RuleEditorFragment) ((AlertDialogHost) ShadowDialog.getLatestDialog()).fragment;
    }

    @Test
    public void firstStartSeedsPresetsAndListsThem_helpExplainsThePage() {
        // A fresh install holds 6 seeded rules and 7 vibration presets, and the first rule points
        // to a preset by title.
        assertEquals(6, stored().length);
        assertEquals(7, ((DaoImpl) AppDatabase.getInstance().vibrationDao()).getAllVibrations().length);
        assertEquals("特别关心", ((EditText) row(0).findViewById(R.id.title)).getText().toString());
        assertEquals("0.5s震动", stored()[0].vibration.title);
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("匹配记录"));
    }

    @Test
    public void addRenameSwitchAndDelete() {
        // The new rule goes first: the count goes from 6 to 7, it has one condition with scope 4,
        // and its editor opens at once.
        page.view.findViewById(R.id.action_add).performClick();
        idle();
        MatchRule added = stored()[0];
        assertEquals(7, stored().length);
        assertEquals(4, added.conditions.get(0).scope);
        assertTrue(((AlertDialogHost) ShadowDialog.getLatestDialog()).fragment instanceof RuleEditorFragment);
        ShadowDialog.getLatestDialog().dismiss();

        EditText title = row(0).findViewById(R.id.title);
        // The text is set while the field has focus, as a user typing would.
        title.requestFocus();
        title.setText("新规则");
        // The switch writes at once: enabled is already false in storage before the page is left.
        row(0).findViewById(R.id.enable).performClick();
        assertFalse(stored()[0].enabled);
        // a row bound again to the switched-off rule leaves the rule it showed switched on
        MatchRule shown = page.ruleAdapter.getData().get(2);
        // Slot 2 is pointed at the disabled rule and rebound, then restored, so the switch's bind
        // must not reach the rule it showed before.
        page.ruleAdapter.getData().set(2, page.ruleAdapter.getData().get(0));
        page.ruleAdapter.notifyItemChanged(2);
        assertTrue(shown.enabled);
        page.ruleAdapter.getData().set(2, shown);
        page.ruleAdapter.notifyItemChanged(2);
        // This deletes the seeded first rule, now at row 1: 7 rules less 1 leaves 6, the renamed
        // rule stays first and the next seeded rule moves up.
        row(1).findViewById(R.id.delete).performClick();
        leave();
        assertEquals("新规则", stored()[0].title);
        assertEquals(6, stored().length);
        assertEquals("重要消息", stored()[1].title);
    }

    @Test
    public void dragReorders() {
        View handle = row(0).findViewById(R.id.reorder);
        RecyclerView list = page.view.findViewById(R.id.recycler_view);
        long t = SystemClock.uptimeMillis();
        // The down event on the handle starts the drag. The pointer then moves down in 10-pixel
        // steps up to 1.6 row heights. Example: with 100-pixel rows it moves to 15, 25 and so on
        // up to 155, and lifts at 165, past row 1, so the first two seeded rules trade places in
        // storage.
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        float h = row(0).getHeight();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 5, 0));
        for (int y = 10; y < 1.6 * h; y += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 5 + y, 0));
            // Relaying out after each move applies a swap before the next move is measured.
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5 + 1.6f * h, 0));
        assertEquals("重要消息", stored()[0].title);
        assertEquals("特别关心", stored()[1].title);
    }

    @Test
    public void editConditionsAndRepeat() throws Exception {
        WechatMessage chat = new WechatMessage();
        chat.title = "张三";
        chat.sender = "张三";
        ((MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao()).insertWechatMessage(chat);
        RuleEditorFragment editor = edit(0);
        View conditions = editor.view.findViewById(R.id.recycler_conditions);
        AutoCompleteTextView keyword = child(conditions, 0).findViewById(R.id.item_condition_keyword);
        // The suggestions load off the main thread, so this polls up to 500 times at 10 ms, about
        // five seconds, draining the looper until the adapter is set.
        for (int i = 0; i < 500 && keyword.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("张三", keyword.getAdapter().getItem(0));

        // The new condition row appears at position 0. Four rows then exist; deleting the one at
        // position 3 leaves the 3 that are checked below.
        editor.view.findViewById(R.id.btn_add_condition).performClick();
        keyword = child(conditions, 0).findViewById(R.id.item_condition_keyword);
        keyword.requestFocus();
        keyword.setText("李四");
        child(conditions, 3).findViewById(R.id.delete).performClick();
        editor.primaryChoiceText.performClick();
        // Item 2 of the interval list is stored as 300 seconds and item 3 of the other list as 10
        // repeats.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        editor.secondaryChoiceText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("5分钟", editor.primaryChoiceText.getText().toString());
        // Closing the editor dialog writes the rule, which is read back after idling.
        editor.dialog.dismiss();
        idle();
        MatchRule rule = stored()[0];
        assertEquals(3, rule.conditions.size());
        assertEquals("李四", rule.conditions.get(0).keyword);
        assertEquals("Ta - 请编辑", rule.conditions.get(2).keyword);
        assertEquals(300, rule.repeatReminderIntervalSeconds);
        assertEquals(10, rule.repeatReminderTimes);
    }

    @Test
    public void matchLogListsAndExplainsMatches() {
        WechatMessage chat = new WechatMessage();
        chat.title = "李四";
        chat.sender = "李四";
        // The content's prefix matches the first seeded rule, so that rule names the first log
        // entry.
        chat.content = "[微信红包]恭喜发财";
        ((MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao()).insertWechatMessage(chat);
        page.view.findViewById(R.id.action_match_logs).performClick();
        idle();
        RuleFragment log = (RuleFragment) ((AlertDialogHost) ShadowDialog.getLatestDialog()).fragment;
        View item = child(log.view, 0);
        assertEquals("特别关心", ((TextView) item.findViewById(R.id.tv_rule)).getText().toString());
        item.performClick();
        idle();
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking an entry explains the match by the condition that hit.
        assertTrue(shadowOf(why).getMessage().toString().contains("消息内容 起始于 [微信红包]"));

        // The neutral button opens the matched rule in the editor. The new title reaches storage
        // once both dialogs close and the page is left.
        why.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        RuleEditorFragment editor = (RuleEditorFragment) ((AlertDialogHost) ShadowDialog.getLatestDialog()).fragment;
        ((EditText) editor.view.findViewById(R.id.et_rule_title)).setText("红包");
        editor.dialog.dismiss();
        log.dialog.dismiss();
        leave();
        assertEquals("红包", stored()[0].title);
    }

    @Test
    public void rulesWrittenWhenTheAppPausesReachTheNotifier() {
        ChatMonitorNotificationListenerService service = ListenerServiceTest.connected();
        // Row 4's rule is switched while the first title is being edited.
        row(4).findViewById(R.id.enable).performClick();
        EditText title = row(0).findViewById(R.id.title);
        title.requestFocus();
        title.setText("挚友");
        // Pausing the activity writes the unsaved title without leaving the page.
        controller.pause();
        assertEquals("挚友", stored()[0].title);
        // The listener sees the written rules: the first post brings no vibration, while the group
        // message mentioning all members posts one notification.
        ListenerServiceTest.post(service, "com.tencent.mm", "Anna", "hello", 1000);
        assertFalse(shadowOf(ArApp.appContext.getSystemService(Vibrator.class)).isVibrating());
        ListenerServiceTest.post(service, "com.tencent.mm", "Team", "Bob: @所有人 开会", 2000);
        assertEquals(1, shadowOf(ArApp.appContext.getSystemService(NotificationManager.class)).size());
    }
}

