package unnamed;

import android.view.View;

/** Sets a view's text direction and alignment. */
public final class ViewTextHelper {
    public static void setTextDirection(View view, int textDirection) {
        view.setTextDirection(textDirection);
    }

    public static void setTextAlignment(View view, int textAlignment) {
        view.setTextAlignment(textAlignment);
    }
}
