/*
 * Stand-in for androidx.appcompat.widget.SearchView: the framework's SearchView does the work.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SearchView extends android.widget.SearchView {
    /** The query field's focus listener set by the app (mOnQueryTextFocusChangeListener). */
    public View.OnFocusChangeListener L;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
