/*
 * Attach-state listener whose action depends on kind. Kind 1 unregisters itself on first attach
 * and requests insets for the target view. Kind 0 and any other kind, on detach, remove the
 * holder's global layout listener and then unregister themselves. Kind 0 and the default do the
 * same thing on different holder types.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
  public final Object target;
  public final int kind;

  public ViewAttachListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public void onViewAttachedToWindow(View v) {
    switch (kind) {
      case 0:
        break;
      case 1:
        View view = (View) target;
        // Removing itself first makes the inset request happen once per registration.
        view.removeOnAttachStateChangeListener(this);
        ViewCompatStore.requestApplyInsets(view);
        break;
      default:
    }
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    switch (kind) {
      case 0: {
        CascadingLayoutListenerHolder holder = (CascadingLayoutListenerHolder) target;
        ViewTreeObserver vto = holder.viewTreeObserver;
        if (vto != null) {
          // A ViewTreeObserver that is no longer alive throws when used, so the view's current
          // observer is stored and used instead.
          if (!vto.isAlive()) {
            holder.viewTreeObserver = v.getViewTreeObserver();
          }
          holder.viewTreeObserver.removeGlobalOnLayoutListener(holder.listener);
        }

        v.removeOnAttachStateChangeListener(this);
        break;
      }
      case 1:
        break;
      default: {
        LayoutListenerHolder holder = (LayoutListenerHolder) target;
        ViewTreeObserver vto = holder.viewTreeObserver;
        if (vto != null) {
          if (!vto.isAlive()) {
            holder.viewTreeObserver = v.getViewTreeObserver();
          }
          holder.viewTreeObserver.removeGlobalOnLayoutListener(holder.listener);
        }

        v.removeOnAttachStateChangeListener(this);
      }
    }
  }

  private void handleDetach(View v) {
  }

  private void handleAttach(View v) {
  }

  private void handleRelease(View v) {
  }
}
