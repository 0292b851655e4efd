package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers that work on every API level (androidx's ViewCompat).
 */
public final class ViewCompatStore {
    /** Per-view state kept without holding the views alive. */
    public static final WeakHashMap<View, Object> tags = new WeakHashMap<>();

    /** Asks for the window insets to be dispatched to the view again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** Keeps the attributes the view was styled with for the layout inspector (API 29 and up). */
    public static void applyAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
        }
    }
}
