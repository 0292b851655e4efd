/*
 * End-of-animation listener for one half of an item change animation: when it ends, the view is
 * reset to full opacity and zero translation, and the item animator is told that the old holder
 * (action 0) or the new holder (any other action) has finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {
	public final int action;
	public final View targetView;
	public final ViewPropertyAnimator propertyAnimator;
	public final ItemChangeInfo changeInfo;
	public final ItemChangeAnimator itemAnimator;

	public ChangeAnimationListener(ItemChangeAnimator owner, ItemChangeInfo info,
							ViewPropertyAnimator animator, View view, int endAction) {
		action = endAction;
		itemAnimator = owner;
		changeInfo = info;
		propertyAnimator = animator;
		targetView = view;
	}

	@Override
	public final void onAnimationEnd(Animator animator)
	{
		switch(action) {
			default: {
				// The view's ViewPropertyAnimator is reused for later animations, so the listener
				// is cleared to stop this one from firing again.
				propertyAnimator.setListener(null);
				targetView.setAlpha(1.0F);
				targetView.setTranslationX(0.0F);
				targetView.setTranslationY(0.0F);
				itemAnimator.dispatchFinished(changeInfo.newHolder);
				// The holder leaves changeAnimations before finishIfDone runs, so that check
				// already excludes it.
				itemAnimator.changeAnimations.remove(changeInfo.newHolder);
				itemAnimator.finishIfDone();
				return;
			}

			case 0: {
				propertyAnimator.setListener(null);
				targetView.setAlpha(1.0F);
				targetView.setTranslationX(0.0F);
				targetView.setTranslationY(0.0F);
				itemAnimator.dispatchFinished(changeInfo.oldHolder);
				itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
				itemAnimator.finishIfDone();
				return;
			}
		}
	}

	@Override
	public final void onAnimationStart(Animator animator)
	{
		switch(action) {
			case 0:
				// No start work is done; getClass only throws if itemAnimator is null.
				itemAnimator.getClass();
				return;

			default:
				itemAnimator.getClass();
				return;
		}
	}
}
