package unnamed;

import java.util.ArrayList;

/**
 * Kind 17 collects form fields as names (keys) and values kept in the same order. An action mode
 * callback keeps its window's PopupHolder in holder.
 */
public class RatingHelper {
    public final int kind;
    public Object holder;
    public final ArrayList<String> keys = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();

    public RatingHelper(int kind) {
        this.kind = kind;
    }
}
