/*
 * Serves as start and end callbacks for popup-view animations, with behaviour chosen by type. At
 * start, types 0 and 1 make a view visible; at end, they restore full alpha and release the
 * finished animator. Any other type does nothing at start. At end it hides the view, dismisses the
 * popup or refreshes the parent, and releases the animator. Type 0 reaches its holder through a
 * wrapper, type 1 receives it directly, and other types read it from a rating helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


public final class TransitionAction extends AnimatorCallbackBase {
    public final int type;
    public final Object target;

    public TransitionAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                ((WrapperHolder) target).holder.view.setVisibility(View.VISIBLE);
                return;
            case 1: {
                PopupHolder popupHolder = (PopupHolder) target;
                popupHolder.view.setVisibility(View.VISIBLE);
                // Insets are requested only when the parent is itself a View.
                if (popupHolder.view.getParent() instanceof View) {
                    View parent = (View) popupHolder.view.getParent();
                    ViewCompatStore.requestApplyInsets(parent);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onEnd() {
        switch (type) {
            case 0: {
                PopupHolder holder = ((WrapperHolder) target).holder;
                holder.view.setAlpha(1.0f);
                // The listener is detached before the reference is dropped, so the finished
                // animator no longer calls back into this holder.
                holder.animator.setListener(null);
                holder.animator = null;
                return;
            }
            case 1: {
                PopupHolder popupHolder = (PopupHolder) target;
                popupHolder.view.setAlpha(1.0f);
                popupHolder.animator.setListener(null);
                popupHolder.animator = null;
                return;
            }
            default: {
                PopupHolder popupHolder = (PopupHolder) ((RatingHelper) target).holder;
                // If there is a popup it is dismissed; otherwise the parent's state is refreshed
                // instead.
                popupHolder.view.setVisibility(View.GONE);
                PopupWindow popupWindow = popupHolder.popup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (popupHolder.view.getParent() instanceof View) {
                    View parent = (View) popupHolder.view.getParent();
                    ViewCompatStore.requestApplyInsets(parent);
                }
                popupHolder.view.killMode();
                popupHolder.animator.setListener(null);
                popupHolder.animator = null;
                ViewGroup container = popupHolder.container;
                // The container gets an insets request at the end of every animation of the
                // default type, whether or not a popup was dismissed.
                ViewCompatStore.requestApplyInsets(container);
                return;
            }
        }
    }
}
