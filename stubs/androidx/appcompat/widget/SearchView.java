/*
 * Stand-in for androidx.appcompat.widget.SearchView: the framework's SearchView does the work.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class SearchView extends android.widget.SearchView {
    /** The query field's focus listener set by the app. */
    public View.OnFocusChangeListener mOnQueryTextFocusChangeListener;

    /** The framework SearchView's private views under AppCompat's field names: the query field, the plate around it and the view its suggestions drop down from. */
    public AutoCompleteTextView mSearchSrcTextView;
    public View mSearchPlate;
    public View mDropDownAnchor;
    public boolean mIconifiedByDefault;

    public SearchView(Context context) {
        super(context);
        findParts();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findParts();
    }

    private void findParts() {
        mSearchSrcTextView = findViewById(getResources().getIdentifier("search_src_text", "id", "android"));
        mSearchPlate = findViewById(getResources().getIdentifier("search_plate", "id", "android"));
        mDropDownAnchor = mSearchSrcTextView == null ? null : findViewById(mSearchSrcTextView.getDropDownAnchor());
        mIconifiedByDefault = isIconfiedByDefault();
    }

    @Override
    public void setIconifiedByDefault(boolean iconified) {
        super.setIconifiedByDefault(iconified);
        mIconifiedByDefault = iconified;
    }
}
