package unnamed;

import android.view.View;

/**
 * Runs once the settings page is laid out. Kind 12: a permission is missing, so the check runs by
 * itself. Kind 13: all is granted, so the check list is hidden.
 */
public final class DelayedHideAction implements Runnable {
    public final int kind;
    public final LayoutReadyListener listener;

    public DelayedHideAction(int kind, LayoutReadyListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        PermissionCheckFragment fragment = listener.owner;
        if (!fragment.isAdded())
            return;
        if (kind == 12) {
            fragment.checkPermissionButton.performClick();
        } else {
            fragment.permissionContainer.setVisibility(View.GONE);
        }
    }
}
