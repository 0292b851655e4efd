package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A window's action mode (text selection bar): the bar, its fade animation, the popup it is shown
 * in (if any) and the window's content container.
 */
public final class PopupHolder {
    public ModeView view;
    public ViewPropertyAnimator animator;
    public PopupWindow popup;
    public ViewGroup container;

    /**
     * The action mode bar.
     */
    public static class ModeView extends LinearLayout {
        public ModeView(Context context) {
            super(context);
        }

        /** Drops the finished mode's views. */
        public final void killMode() {
            removeAllViews();
        }
    }
}
