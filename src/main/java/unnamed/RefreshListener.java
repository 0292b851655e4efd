package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pull to refresh on a message list: loads the list again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageFragment fragment;

    public RefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new MessageLoadRunnable(fragment, 3));
        executorService.shutdown();
    }
}
