// Stands in for androidx.appcompat.app.AlertController (AndroidX AppCompat), of which only its
// RecycleListView (the list of an alert dialog) is used here.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AlertController {
    /** The list an alert dialog shows its items in. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
