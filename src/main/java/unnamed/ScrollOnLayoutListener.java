package unnamed;

import android.view.ViewTreeObserver;

/**
 * After the next layout of a message list, scrolls it so the conversation at position is at the
 * top. height is the list's expected height (112dp per row).
 */
public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MessageFragment fragment;
    public final int height;
    public final int position;

    public ScrollOnLayoutListener(MessageFragment fragment, int height, int position) {
        this.fragment = fragment;
        this.height = height;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.recyclerView.scrollToPosition(position);
    }
}
