/*
 * One-shot global layout listener for the fragment's permission button. It unregisters itself on
 * the first layout, then posts DelayedHideAction 12 after 700 ms for mode 0, or 13 at once
 * otherwise.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int mode;
	public final PermissionCheckFragment owner;

	public LayoutReadyListener(PermissionCheckFragment fragment, int mode) {
		this.mode = mode;
		owner = fragment;
	}

	@Override
	public final void onGlobalLayout()
	{
		switch(mode) {
			default: {
				owner.checkPermissionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				owner.handler.post(new DelayedHideAction(13, this));
				return;
			}

			case 0: {
				owner.checkPermissionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				owner.handler.postDelayed(new DelayedHideAction(12, this), 700L);
				return;
			}
		}
	}
}
