package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A list's accessibility delegate (androidx RecyclerViewAccessibilityDelegate): the list it serves. */
public class AccessibilityHelper extends AccessibilityDelegateCompat {
    public final RecyclerView recyclerView;

    public AccessibilityHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
