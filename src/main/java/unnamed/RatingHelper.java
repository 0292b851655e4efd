package unnamed;

import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SearchView;

import java.util.ArrayList;

/**
 * Kind 17 collects form fields as names (keys) and values kept in the same order. An action mode
 * callback keeps its window's PopupHolder in holder. Kind 26 is the query listener of a message
 * screen's search view (target: the MessageFragment, holder: the SearchView). A progress bar's
 * style helper (AppCompatProgressBarHelper) keeps its ProgressBar as target.
 */
public class RatingHelper implements SearchView.OnQueryTextListener {
    public final int kind;
    public Object holder;
    public final ArrayList<String> keys = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();

    public Object target;
    public boolean flag;

    public RatingHelper(int kind) {
        this.kind = kind;
    }

    public RatingHelper(Object target, Object holder, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.flag = flag;
    }

    public RatingHelper(ProgressBar progressBar) {
        this.kind = 0;
        this.target = progressBar;
    }

    /**
     * Reads a progress bar's styled attributes. The framework ProgressBar already applies its
     * progress and indeterminate drawables, so nothing is left to read here.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ((MessageFragment) target).search(query);
        ((SearchView) holder).clearFocus();
        return true;
    }

    /** Clearing the query shows the whole list again. */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText.isEmpty())
            ((MessageFragment) target).search("");
        return true;
    }
}
