/*
 * Shows the device's notifications as a grouped list. It merges the notifications still active in
 * the listener service with rows from the notification database, and stores any active one not yet
 * saved. loadNotifications reads, stores, filters, groups and sorts the records, then posts the
 * result to the main thread for display. refreshOnShow starts a RefreshTask on a one-off worker
 * thread. The options menu opens a filter header whose controls show the preferences that
 * loadNotifications reads. onResume and refreshOnShow both set the inherited needsRefresh flag,
 * and refreshOnShow holds back while any group in the adapter is expanded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmera.ar.app.ArApp;
import com.telmera.ar.chatMonitor.ChatMonitorNotificationListenerService;
import com.telmera.ar.chatMonitor.adapter.NotificationAdapter;
import com.telmera.ar.chatMonitor.db.ChatMonitorDatabase;
import com.telmera.ar.widget.MyButton;
import com.telmera.ar2.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationFragment extends ToolbarFragment {

    public NotificationAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Handler handler;
    /**
     * Snapshot of the adapter's data taken in onResume; each inner list is one group of records.
     */
    private ArrayList<ArrayList<NotificationRecord>> cachedData = new ArrayList<>();

    /**
     * Runs on the calling thread, doing its database reads and inserts there, and returns the same
     * list it posts to the UI. Example with type 3: it reads stored rows from the earlier of three
     * days ago and the oldest active notification, inserts any active notification missing from
     * them, then groups and sorts whatever passes the filter.
     */
    public final ArrayList<ArrayList<NotificationRecord>> loadNotifications() {
        List<NotificationRecord> latest = new ArrayList<>();
        NotificationListenerService service = ChatMonitorNotificationListenerService.instance;
        // The static instance is null when the listener service is not running; then no active
        // notifications are added and only stored rows can appear.
        if (service != null) {
            for (StatusBarNotification sbn : service.getActiveNotifications()) {
                latest.add(NotificationRecord.fromStatusBarNotification(sbn));
            }
        }
        // Starts at now, so with no active notifications minTime stays the current time. Times of
        // 100 or less are skipped so a near-zero time cannot pull the query start back to the
        // epoch.
        long minTime = new Date().getTime();
        for (NotificationRecord notification : latest) {
            if (notification.time < minTime && notification.time > 100) {
                minTime = notification.time;
            }
        }
        long filterTimeWindow = 0L;
        List<NotificationRecord> lastNotifications = new ArrayList<>();
        // Filter type 2..4 selects a time window, 5 loads every stored notification
        int filterType = PrefsHelper.getInt(R.string.int_notification_filter_type, 2);
        // Types 2..4 set a window start and 5 reads stored rows with no time bound. Any other
        // value leaves the window at 0 and the list empty, so only the active notifications end up
        // in it.
        switch (filterType) {
            case 2:
                // This is 86,400,000 ms before now. The 3-day and 7-day products, 259,200,000 and
                // 604,800,000, also fit in int, so the int arithmetic does not overflow before it
                // is widened to long.
                filterTimeWindow = new Date().getTime() - 24 * 60 * 60 * 1000;
                break;
            case 3:
                filterTimeWindow = new Date().getTime() - 3 * 24 * 60 * 60 * 1000;
                break;
            case 4:
                filterTimeWindow = new Date().getTime() - 7 * 24 * 60 * 60 * 1000;
                break;
            case 5:
                NotificationDao dao = ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao();

                NotificationRecord[] rows = dao.getAllFromLimit();
                lastNotifications = new ArrayList<>(Arrays.asList(rows));
                break;
            default:
        }
        if (filterTimeWindow > 0) {
            NotificationDao dao = ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao();
            // Queries from whichever start is earlier, so stored copies of active notifications
            // older than the window are read too. Example: with a 24 h window and an active
            // notification posted 30 h ago, the query starts 30 h back.
            long time = minTime > filterTimeWindow ? filterTimeWindow : minTime;

            NotificationRecord[] rows = dao.getAllFromTimeLimit(time);
            lastNotifications = new ArrayList<>(Arrays.asList(rows));
        }

        // Relies on NotificationRecord equality to spot duplicates. Each contains call scans the whole
        // list, so the cost grows with active times stored rows.
        // Listing only the active notifications reads no stored rows, so their stored copies (kept
        // since the oldest of them) are read here; otherwise each load would store them again.
        List<NotificationRecord> stored = filterType >= 2 && filterType <= 5 ? lastNotifications
                : Arrays.asList(ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao().getAllFromTimeLimit(minTime));
        // For types 2..5, stored is the same list object as lastNotifications, so a record added
        // below is seen by the next contains on stored. In every case, equal active records are
        // inserted at most once per load.
        for (NotificationRecord notification : latest) {
            if (!lastNotifications.contains(notification)) {
                if (!stored.contains(notification)) {
                    NotificationDao dao = ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao();
                    dao.insert(notification);
                }
                // Added even when a stored copy exists, since for types outside 2..5 the list
                // starts empty and must still hold every active notification.
                lastNotifications.add(notification);
            }
        }

        boolean notShowNoTitle = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_title, false);
        boolean notShowNoText = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_text, false);
        boolean notShowBothNo = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_both_no, false);

        // filterTimeWindow is 0 for types outside 2..4. It goes to NotificationFilter with the
        // three hide options read above, and RecordCollector puts the records that pass into
        // groups.
        GroupMap notificationMap = new GroupMap();
        lastNotifications.stream()
                .filter(new NotificationFilter(filterTimeWindow, notShowNoTitle, notShowNoText, notShowBothNo))
                .forEach(new RecordCollector(notificationMap));
        ArrayList<ArrayList<NotificationRecord>> groupedNotifications = new ArrayList<>(notificationMap.values());
        groupedNotifications.forEach(new GroupTimeSorter());
        groupedNotifications.sort(new RecordComparator(2));
        // Posting to the main looper applies the result on the UI thread whichever thread ran this
        // method.
        new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, 3, groupedNotifications));

        return groupedNotifications;
    }

    @Override
    public final String getDefaultTitle() {
        return "NotificationFragment";
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.toolbar_filter_notification, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The same menu item opens and closes the filter panel, and the adapter's header count
        // serves as the open state.
        if (item.getItemId() == R.id.action_show_filter) {
            if (adapter.getHeaderLayoutCount() == 0) {
                View view = View.inflate(getContext(), R.layout.notification_filter, null);

                IndicatorSeekBar seekBar = view.findViewById(R.id.seek_bar);
                seekBar.customTickTexts(new String[]{"当前通知", "24h统计", "3天统计", "7天统计", "显示所有"});
                seekBar.setIndicatorTextFormat("${TICK_TEXT}");
                // Starts the slider at the stored filter type, with the same default of 2 that
                // loadNotifications uses.
                seekBar.setProgress(PrefsHelper.getInt(R.string.int_notification_filter_type, 2));

                seekBar.setOnSeekChangeListener(new SeekListener(24));

                MyButton titleNullToggleButton = view.findViewById(R.id.toggle_button_title_null);
                MyButton textNullToggleButton = view.findViewById(R.id.toggle_button_text_null);
                MyButton bothNullToggleButton = view.findViewById(R.id.toggle_button_both_null);

                boolean notShowNoTitle = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_title, false);
                boolean notShowNoText = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_no_text, false);
                boolean notShowBothNo = PrefsHelper.getBoolean(R.string.bool_notification_filter_not_show_both_no, false);

                // The toggles start from the stored hide options so the panel matches the current
                // filtering.
                titleNullToggleButton.setSelected(notShowNoTitle);
                textNullToggleButton.setSelected(notShowNoText);
                bothNullToggleButton.setSelected(notShowBothNo);

                titleNullToggleButton.setOnSelectListener(new FilterToggleListener(bothNullToggleButton, 0));
                textNullToggleButton.setOnSelectListener(new FilterToggleListener(bothNullToggleButton, 1));
                bothNullToggleButton.setOnSelectListener(new ActionListener(titleNullToggleButton, 5, textNullToggleButton));

                adapter.addHeaderView(view);
                recyclerView.setAdapter(adapter);
            } else {
                // Closing the panel reloads at once on this thread, so changed filter preferences
                // take effect.
                adapter.removeAllHeaderView();
                loadNotifications();
            }
            // Returns true to mark this item handled; any other item returns false and is left to
            // other handlers.
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        showNavigationTabBar = true;
        title = (String) ArApp.appContext.getText(R.string.app_name);
        View layout = inflater.inflate(R.layout.fragment_messages, container, false);
        View emptyView = inflater.inflate(R.layout.empty_messages, container, false);

        TextView hintView = emptyView.findViewById(R.id.tv_empty_view_hint);
        hintView.setText("所有应用的通知将会显示在这里\n\n" +
                "打开通知使用权后 就能记录近期的通知\n" +
                "此页面用于检查应用发送的历史消息\n" +
                "比如其他软件的防撤回 可以在这简单看下\n" +
                "也能找到是哪个应用在发通知广告");

        // The no-argument Handler binds to the looper of the thread running onCreateView.
        handler = new Handler();

        // The adapter gets the notification DAO directly, so it can reach stored rows itself.
        adapter = new NotificationAdapter(getActivity(), ChatMonitorDatabase.getInstance(ArApp.appContext).notificationDao());
        adapter.setEmptyView(emptyView);
        recyclerView = layout.findViewById(R.id.recycler_view);

        // With a cache size of 0, rows scrolled off screen are not kept in the view cache and are
        // rebound when they come back.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = layout.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new MultiActionHandler(7, this));

        return layout;
    }

    @Override
    public final void onResume() {
        // Keeps the adapter's current list in cachedData before the refresh flags are set.
        cachedData = (ArrayList) adapter.getData();
        needsRefresh = true;
        called = true;
    }

    @Override
    public final void refreshOnShow() {
        // Skip reloading while any group is expanded
        for (Map.Entry<String, Boolean> entry : adapter.expandedMap.entrySet()) {
            // Returning early keeps the current list while a group is open; needsRefresh is still
            // set before returning.
            if (entry.getValue()) {
                needsRefresh = true;
                return;
            }
        }
        if (adapter != null) {
            // The spinner is shown before the task is queued, and RefreshTask runs on the
            // executor's thread, not the main thread.
            swipeRefreshLayout.setRefreshing(true);
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new RefreshTask(10, this));
            // shutdown lets the queued task finish, then ends the one-off executor's thread; the
            // executor takes no further tasks.
            executorService.shutdown();
        }
        // Set on this path as well as the early return, so the flag is set after every call that
        // gets past the loop.
        needsRefresh = true;
    }
}
