// Stands in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): rows in
// one vertical column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    /** Stacks the rows from the bottom and shows the end of the list. */
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }
}
