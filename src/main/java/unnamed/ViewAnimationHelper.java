package unnamed;

import java.util.WeakHashMap;

/**
 * ViewCompat's per-view animator table (view -> its property animator).
 */
public final class ViewAnimationHelper {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
