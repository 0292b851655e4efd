package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telmera.ar.chatMonitor.adapter.MultiNotificationAdapter;
import com.telmera.ar.chatMonitor.adapter.NotificationAdapter;

import java.util.ArrayList;

/**
 * Up-fetch of an unfolded group: when its first rows show, up to PAGE older notifications of the
 * same app (as the filter toggles allow) are put on top, and before[0] moves to the oldest shown.
 * With none left, up-fetch stops.
 */
public final class FetchListener implements BaseQuickAdapter.UpFetchListener {
    public static final int PAGE = 10;

    public final NotificationAdapter notificationAdapter;
    public final RecyclerView recyclerView;
    public final NotificationRecord[] before;
    public final boolean notShowNoTitle;
    public final boolean notShowNoText;
    public final boolean notShowBothNo;
    public final MultiNotificationAdapter adapter;

    public FetchListener(NotificationAdapter notificationAdapter, RecyclerView recyclerView, NotificationRecord[] before, boolean notShowNoTitle, boolean notShowNoText, boolean notShowBothNo, MultiNotificationAdapter adapter) {
        this.notificationAdapter = notificationAdapter;
        this.recyclerView = recyclerView;
        this.before = before;
        this.notShowNoTitle = notShowNoTitle;
        this.notShowNoText = notShowNoText;
        this.notShowBothNo = notShowBothNo;
        this.adapter = adapter;
    }

    @Override
    public void onUpFetch() {
        // A folded group's list is not on screen, so nothing is fetched for it.
        if (!recyclerView.isShown()) return;
        adapter.setUpFetching(true);
        NotificationRecord oldest = before[0];
        NotificationFilter filter = new NotificationFilter(0, notShowNoTitle, notShowNoText, notShowBothNo);
        ArrayList<NotificationRecord> older = new ArrayList<>();
        for (NotificationRecord record : notificationAdapter.notificationDao.getAllFromLimit()) {
            if (record.packageName.equals(oldest.packageName) && record.time < oldest.time && filter.test(record)) {
                older.add(record);
            }
        }
        if (older.isEmpty()) {
            adapter.setUpFetchEnable(false);
        } else {
            // Rows come oldest first, so the page is the end of the list, added newest first.
            int from = Math.max(0, older.size() - PAGE);
            for (int i = older.size() - 1; i >= from; i--) {
                adapter.addData(0, older.get(i));
            }
            before[0] = older.get(from);
        }
        adapter.setUpFetching(false);
    }
}
