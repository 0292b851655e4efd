package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        // The callback gets the SearchView as the source view. The listener may be null, and then nothing
        // happens.
        View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
        if (listener != null) {
            listener.onFocusChange(this.searchView, hasFocus);
        }
    }
}
