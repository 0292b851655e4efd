package unnamed;

import android.view.ViewTreeObserver;

/**
 * Kind 1: while a spinner's popup shows, each layout of the spinner resizes the popup, or closes
 * it when the spinner is no longer on screen.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final SpinnerDropdownPopup popup;

    public GlobalLayoutListener(int kind, SpinnerDropdownPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        CustomSpinner spinner = popup.spinner;
        if (!spinner.isAttachedToWindow() || !spinner.getGlobalVisibleRect(popup.tempRect)) {
            popup.dismiss();
        } else {
            popup.computeContentWidth();
            popup.show();
        }
    }
}
