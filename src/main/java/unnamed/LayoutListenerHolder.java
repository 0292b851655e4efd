package unnamed;

import android.view.ViewTreeObserver;

/**
 * A menu popup's global layout listener and the ViewTreeObserver it was added to.
 */
public class LayoutListenerHolder {
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener listener;
}
