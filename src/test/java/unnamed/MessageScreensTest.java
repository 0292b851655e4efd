/*
 * Robolectric tests of the message screens, filled by inserting rows directly into the chat
 * database. open builds MainActivity with an Intent whose extras choose the fragment (and for deep
 * links the title, name and message id). settle then drains the main looper until the refresh
 * spinner stops, so rows() holds loaded data. The conversation list shows the latest message per
 * title, and openRow clicks a row to expand its nested list of that conversation's messages. The
 * tests then drive search, the filter dialog, the pause-time cache, deletion, copying, image zoom
 * and the notification entry point, checking both the views and the database.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmera.ar.app.AppDatabase;
import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.adapter.MultiMessagesAdapter;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    /**
     * NOW is fixed once per class load; message times are set relative to it so "today" labels and
     * time filters are predictable.
     */
    static final long NOW = System.currentTimeMillis(), DAY = 86400000L;
    MessageFragment screen;

    static MessageDaoImpl wx() {
        return (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).weChatDao();
    }

    /**
     * Returns the id of the inserted row; chat() gives all its rows type 2, while the image and
     * recalled tests pass 3 and 8.
     */
    static long add(String title, String name, String content, long time, int type, String extra) {
        WechatMessage m = new WechatMessage();
        m.title = title;
        m.sender = name;
        m.content = content;
        m.timestamp = time;
        m.msgType = type;
        m.extra = extra;
        return wx().insertWechatMessage(m);
    }

    /**
     * Two conversations, Alice and Team, each with a row at NOW; three of the four contents
     * contain "noon" in some letter case.
     */
    static void chat() {
        add("Alice", "Alice", "hi", NOW - DAY, 2, "");
        add("Alice", "Alice", "lunch at noon?", NOW, 2, "");
        add("Team", "Bob", "Noon meeting", NOW - 2 * DAY, 2, "");
        add("Team", "Carl", "noon is fine", NOW, 2, "");
    }

    ActivityController<MainActivity> controller;

    MessageFragment open(Intent intent) {
        // selectedTab is static, so it is reset before each build to make the activity open on tab
        // 0.
        MainActivity.selectedTab = 0;
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // fragmentManager.current is the fragment on screen after setup.
        screen = (MessageFragment) controller.get().fragmentManager.current;
        settle();
        return screen;
    }

    /**
     * Idles the main looper up to 300 times with 10 ms sleeps, returning as soon as the refresh
     * indicator is off.
     */
    void settle() {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!screen.refreshLayout.isRefreshing()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    List<ChatMessage> rows() {
        return screen.messageAdapter.getData();
    }

    /** Opens the conversation in row i; its messages' list. */
    RecyclerView openRow(int i) {
        View row = screen.recyclerView.getChildAt(i);
        row.findViewById(R.id.conversation_surface).performClick();
        // The nested list is read from the row after its surface has been clicked, which expands
        // it.
        return screen.recyclerView.getChildAt(i).findViewById(R.id.cell_recycler_view);
    }

    @Test
    public void screensListLatestPerConversationAndOpenOneWithDateHeader() {
        chat();
        NotificationMessage q = new NotificationMessage();
        q.title = "QQ group";
        ((MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao()).insertQqMessage(q);
        open(new Intent());
        // Both latest rows are at NOW; Team's was inserted later and is listed first, with Alice
        // second.
        assertEquals("noon is fine", rows().get(0).getContent());
        assertEquals("lunch at noon?", rows().get(1).getContent());
        // The QQ row lives in another table and doesn't appear on the default screen, which leaves
        // exactly two conversations.
        assertEquals(2, rows().size());
        RecyclerView messages = openRow(1);
        // Alice's conversation holds both of her messages ("hi" and "lunch at noon?").
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("今天", ((TextView) screen.recyclerView.getChildAt(1).findViewById(R.id.cell_title_date)).getText().toString());
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Going back one year to the same day of the year checks that the today label also
        // compares the year, not just the day.
        yearAgo.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        add("Old", "Old", "a year ago", yearAgo.getTimeInMillis(), 2, "");
        open(new Intent());
        openRow(0);
        assertNotEquals("今天", ((TextView) screen.recyclerView.getChildAt(0).findViewById(R.id.cell_title_date)).getText().toString());

        // The "fragment" extra selects the QQ screen, which lists the qq table instead.
        open(new Intent().putExtra("fragment", "QQFragment"));
        assertTrue(screen instanceof QQFragment);
        assertEquals("QQ group", rows().get(0).getTitle());
    }

    @Test
    public void listKeptForTheNextStart_reloadedOnResume_ruleWordsHighlighted() {
        // In "明天开会吗" the rule keyword "开会" starts at character 2, which the span check below
        // expects.
        add("Anna", "Anna", "明天开会吗", NOW, 2, "");
        MatchRule rule = new MatchRule(1, "会议", null, "", new ArrayList<>());
        rule.id = ((DaoImpl) AppDatabase.getInstance().rulesDao()).insertRule(rule);
        ((ConditionDaoImpl) AppDatabase.getInstance().conditionsDao()).insertCondition(new FilterRule(rule.id, 1, 4, 3, "开会"));
        // Rules are reloaded after the rule and condition are stored, so the highlighter sees the
        // new keyword.
        MessageNotifier.loadRules();
        open(new Intent());
        controller.pause();
        // Pausing writes the shown list to wechatLayoutTempData in the app's files folder.
        assertTrue(new File(ArApp.appContext.getFilesDir(), "wechatLayoutTempData").exists());
        add("Bob", "Bob", "在吗", NOW, 2, "");
        // Resuming reloads from the database, which now includes Bob's row, giving two
        // conversations.
        controller.resume();
        settle();
        assertEquals(2, rows().size());

        // Row 1 is Anna's conversation (Bob's row, at the same time but inserted later, is row 0);
        // the keyword gets one background span.
        Spanned text = (Spanned) ((TextView) openRow(1).getChildAt(0).findViewById(R.id.cell_message_text)).getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        // This activity is only created, not resumed, and its first row is Anna's message, not
        // Bob's newer one, so the list comes from the file saved at pause, which predates Bob.
        MessageFragment next = (MessageFragment) Robolectric.buildActivity(MainActivity.class).create().get().fragmentManager.current;
        assertEquals("明天开会吗", next.messageAdapter.getData().get(0).getContent());
    }

    @Test
    public void searchFindsAndFilterDialogNarrows() {
        chat();
        android.widget.Toolbar toolbar = open(new Intent()).getActivity().findViewById(R.id.toolbar);
        ((android.widget.SearchView) toolbar.getMenu().findItem(R.id.action_search_messages).getActionView()).setQuery("noon", true);
        settle();
        // Search results are messages, not conversations: "lunch at noon?", "Noon meeting" and
        // "noon is fine" all match, and "hi" doesn't.
        assertEquals(3, rows().size());

        // Content "FINE", name "car", title "alice" with exclude-title, and a start of midnight
        // yesterday, together leave only Carl's "noon is fine" in Team.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filter_content)).setText("FINE");
        ((EditText) dialog.findViewById(R.id.filter_name)).setText("car");
        ((EditText) dialog.findViewById(R.id.filter_title)).setText("alice");
        ((CheckBox) dialog.findViewById(R.id.exclude_title)).setChecked(true);
        dialog.findViewById(R.id.filter_time_start).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(NOW - DAY);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirming the date opens a time picker, which becomes the latest dialog once the looper
        // settles.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After a date and time are chosen, the start field no longer shows "不限".
        assertFalse("不限".equals(((TextView) dialog.findViewById(R.id.filter_time_start)).getText().toString()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, rows().size());
        assertEquals("Carl", rows().get(0).getName());
    }

    @Test
    public void searchWithoutHitsShowsEmptyList() {
        chat();
        open(new Intent()).search("zebra");
        settle();
        assertEquals(0, rows().size());
        // When a search finds nothing, the empty hint shows "没有找到相关消息".
        assertEquals("没有找到相关消息", screen.emptyHintView.getText().toString());
    }

    @Test
    public void recalledOnlyShowsRecalledMessages() {
        chat();
        add("Alice", "Alice", "secret", NOW, 8, "");
        open(new Intent()).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the first item of the filter dialog's list turns on the recalled-only option,
        // which keeps only the type-8 row.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, rows().size());
        assertEquals("secret", rows().get(0).getContent());

        NotificationMessage q = new NotificationMessage();
        q.content = "gone";
        q.type = 11;
        MessageDaoImpl qq = (MessageDaoImpl) ChatMonitorDatabase.getInstance(ArApp.appContext).qqDao();
        qq.insertQqMessage(q);
        qq.insertQqMessage(new NotificationMessage());
        // The recall-only preference is set before the QQ screen opens, so its first load keeps
        // only the type-11 row and drops the blank one.
        PrefsHelper.putBoolean(R.string.bool_qq_recall_only, true);
        open(new Intent().putExtra("fragment", "QQFragment"));
        assertEquals(1, rows().size());
        assertEquals("gone", rows().get(0).getContent());
    }

    @Test
    public void deleteMessageThenConversation() {
        chat();
        open(new Intent());
        RecyclerView messages = openRow(1);
        // Deleting the first message of Alice's expanded list removes it from both the adapter and
        // the database.
        messages.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(1, wx().loadOlderByTitle("Alice", Long.MAX_VALUE, 10).length);
        // The conversation delete removes every remaining row titled "Alice", so one conversation
        // is left.
        screen.recyclerView.getChildAt(1).findViewById(R.id.conversation_delete).performClick();
        assertEquals(0, wx().loadOlderByTitle("Alice", Long.MAX_VALUE, 10).length);
        assertEquals(1, rows().size());
    }

    @Test
    public void copyPutsNameAndContentOnClipboard() {
        chat();
        open(new Intent());
        // Row 0 is Team; its second message is Carl's "noon is fine", and copying joins name and
        // content with ": ".
        openRow(0).getChildAt(1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ArApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Carl: noon is fine", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void imageMessageOpensZoomDialog() throws Exception {
        File image = new File(ArApp.appContext.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real PNG is written so the image cell can decode it; its path goes into the
            // message's extra field.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add("Alice", "Alice", "[图片]", NOW, 3, image.getPath());
        open(new Intent());
        openRow(0).getChildAt(0).findViewById(R.id.cell_message_image).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        // The zoom dialog puts an ImageMatrixView at the top of its content view.
        assertTrue(((android.view.ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0) instanceof ImageMatrixView);
    }

    @Test
    public void importantNotificationOpensConversationAndMarksMessage() {
        chat();
        // Any stored id of Alice's messages serves as the target message.
        long id = wx().loadOlderByTitle("Alice", Long.MAX_VALUE, 10)[0].getId();
        // These extras give the fragment, conversation title, sender and message id, as when an
        // important notification is opened.
        open(new Intent().putExtra("fragment", "WeChatFragment").putExtra("title", "Alice").putExtra("name", "Alice").putExtra("id", id));
        View row = screen.recyclerView.getChildAt(1);
        RecyclerView messages = row.findViewById(R.id.cell_recycler_view);
        assertEquals(View.VISIBLE, messages.getVisibility());
        // The target conversation is expanded with the given message selected, and the adapter's
        // targetMessage is null afterwards.
        assertEquals(id, ((MultiMessagesAdapter) messages.getAdapter()).selectedItem.getId());
        assertNull(screen.messageAdapter.targetMessage);
    }
}
