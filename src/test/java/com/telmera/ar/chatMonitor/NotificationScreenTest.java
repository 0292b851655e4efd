/*
 * Opens NotificationFragment through MainActivity's fragment extra, after posting notifications to
 * a connected listener service. The tests check the list it builds: one group per app with icon,
 * label and count, the time window and empty-title filters, unfolding a group, deleting a
 * notification or a whole group, copying, pull-to-refresh and the empty hint. Post times are
 * offsets from a fixed now, and settle waits for the load to end before any assertion.
 */
package com.telmera.ar.chatMonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.app.MainActivity;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.MessageNotifier;
import unnamed.NotificationRecord;
import unnamed.NotificationFragment;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    /**
     * Taken once per test, so each post's time is an exact offset before the same instant.
     */
    final long now = System.currentTimeMillis();
    ChatMonitorNotificationListenerService service;
    NotificationFragment screen;

    @Before
    public void connect() {
        MessageNotifier.qqDao = null;
        MessageNotifier.weChatDao = null;
        service = Robolectric.setupService(ChatMonitorNotificationListenerService.class);
        service.onListenerConnected();
    }

    void post(String pkg, String title, String text, long ago) {
        Notification n = new Notification.Builder(ArApp.appContext, "c").setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText(text).build();
        // Every post uses id 1, yet each test still expects one record per post.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, now - ago));
    }

    void open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", "NotificationFragment")).setup().get();
        screen = (NotificationFragment) activity.fragmentManager.current;
        settle();
    }

    void settle() {
        // Alternates idling the looper and 10 ms sleeps until the refresh indicator clears, and
        // gives up after 500 rounds, about 5 seconds.
        for (int i = 0; i < 500 && screen.swipeRefreshLayout.isRefreshing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
        // One last idle runs whatever the finished load posted, even when the loop ran out of
        // rounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewGroup row(int i) {
        // Adapter children begin after the header views, so row 0 is the first group even while
        // the filter panel is shown.
        return (ViewGroup) screen.recyclerView.getChildAt(screen.adapter.getHeaderLayoutCount() + i);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    int shown() {
        int count = 0;
        // Counts records across all groups, whereas getData().size() counts the groups.
        for (ArrayList<NotificationRecord> group : screen.adapter.getData()) count += group.size();
        return count;
    }

    @Test
    public void listsGroupsByAppWithIconNameAndCount() {
        PackageInfo news = new PackageInfo();
        news.packageName = "com.example.news";
        news.applicationInfo = new ApplicationInfo();
        news.applicationInfo.packageName = news.packageName;
        news.applicationInfo.nonLocalizedLabel = "News";
        shadowOf(ArApp.appContext.getPackageManager()).installPackage(news);
        post("com.example.news", "A", "first", 3000);
        post("com.example.news", "B", "second", 2000);
        post("com.example.mail", "M", "mail", 1000);
        open();
        // Two groups, with mail's first. Mail shows its package name, since no package is
        // installed for it, while news shows its installed label and the count of both its records
        // within one day.
        assertEquals(2, screen.adapter.getData().size());
        assertEquals("com.example.mail", text(row(0), R.id.cell_title_fold));
        assertEquals("News", text(row(1), R.id.cell_title_fold));
        assertEquals("1 天内 2 条通知", text(row(1), R.id.cell_text_fold));
        assertNotNull(((ImageView) row(1).findViewById(R.id.cell_icon_fold)).getDrawable());
    }

    @Test
    public void timeWindowAndToggleFiltersChangeTheList() {
        // In the default window the two-day-old post is left out, so two records show. Seek bar
        // progress 5 widens the window to take in all three. Clicking the empty-title toggle then
        // hides the untitled one, which leaves two again.
        post("com.example.news", "old", "two days ago", 2 * 86_400_000L);
        post("com.example.news", "", "no title", 2000);
        post("com.example.news", "fresh", "today", 1000);
        open();
        assertEquals(2, shown());
        RoboMenuItem filter = new RoboMenuItem(R.id.action_show_filter);
        // The filter item toggles the panel: the first call opens it for editing, and the second
        // closes it and reloads the list with the new settings.
        screen.onOptionsItemSelected(filter);
        ((SeekBar) screen.recyclerView.findViewById(R.id.seek_bar)).setProgress(5);
        screen.onOptionsItemSelected(filter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shown());
        assertEquals("3 条通知", text(row(0), R.id.cell_text_fold));
        screen.onOptionsItemSelected(filter);
        screen.recyclerView.findViewById(R.id.toggle_button_title_null).performClick();
        screen.onOptionsItemSelected(filter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown());
    }

    @Test
    public void groupUnfoldsToItsNotifications() {
        post("com.example.news", "A", "first", 2000);
        post("com.example.news", "B", "second", 1000);
        open();
        // Clicking the fold background expands the group, records it in expandedMap under its
        // package, and lists its records with the earlier post first.
        row(0).findViewById(R.id.cell_title_fold_bg).performClick();
        ViewGroup list = row(0).findViewById(R.id.cell_recycler_view);
        assertTrue(list.isShown());
        assertEquals("second", text(list.getChildAt(1), R.id.cell_notification_text_item));
        assertTrue(screen.adapter.expandedMap.get("com.example.news"));
    }

    @Test
    public void deletingOneNotificationAndAGroupRemovesThem() {
        post("com.example.news", "A", "first", 2000);
        post("com.example.news", "B", "second", 1000);
        post("com.example.mail", "M", "mail", 500);
        open();
        // with the filter panel open above the rows
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_show_filter));
        ViewGroup list = row(1).findViewById(R.id.cell_recycler_view);
        // Removes news's first record and then the whole mail group; both removals reach the
        // database, which keeps only "second".
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, screen.adapter.getData().get(1).size());
        row(0).findViewById(R.id.delete).performClick();
        assertEquals(1, screen.adapter.getData().size());
        assertEquals("second", screen.adapter.getData().get(0).get(0).text);
        NotificationRecord[] left = ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao().getAllFromLimit();
        assertEquals(1, left.length);
        assertEquals("second", left[0].text);
    }

    @Test
    public void copyPutsNotificationOnClipboard() {
        post("com.example.news", "A", "first", 1000);
        open();
        ((ViewGroup) row(0).findViewById(R.id.cell_recycler_view)).getChildAt(0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ArApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the title and the text as "title: text".
        assertEquals("A: first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pullToRefreshReloads() {
        open();
        // The history is empty when the screen opens, so the later post can appear only through
        // the refresh.
        assertEquals(0, screen.adapter.getData().size());
        post("com.example.news", "A", "first", 1000);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(screen.swipeRefreshLayout, "listener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, screen.adapter.getData().size());
    }

    @Test
    public void emptyHistoryShowsHint() {
        open();
        // The hint lives inside the recycler view and is shown when no group has loaded.
        View hint = screen.recyclerView.findViewById(R.id.tv_empty_view_hint);
        assertTrue(hint.isShown());
        assertTrue(((TextView) hint).getText().toString().startsWith("所有应用的通知"));
    }
}
