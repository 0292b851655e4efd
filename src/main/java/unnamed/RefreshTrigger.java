package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh listener: a pull asks for a delayed refresh. */
public interface RefreshTrigger extends SwipeRefreshLayout.OnRefreshListener {
    void postDelayedRefresh();

    @Override
    default void onRefresh() {
        postDelayedRefresh();
    }
}
