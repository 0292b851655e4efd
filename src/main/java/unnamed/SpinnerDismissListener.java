/*
 * On popup dismissal, detaches the given global layout listener from the view tree of the popup's
 * spinner, so layout passes after the popup has closed no longer reach it.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/** When a spinner's popup closes, its layout listener stops listening. */
public final class SpinnerDismissListener implements PopupWindow.OnDismissListener {
    public final SpinnerDropdownPopup popup;
    public final GlobalLayoutListener layoutListener;

    public SpinnerDismissListener(SpinnerDropdownPopup popup, GlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = popup.spinner.getViewTreeObserver();
        // When no observer is returned, there is nothing to detach.
        if (observer != null) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
