// Stands in for androidx.recyclerview.widget.StaggeredGridLayoutManager (AndroidX RecyclerView):
// rows in equal vertical columns, each row going to the shortest column.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    /** The callers' no-argument form: three vertical columns. */
    public StaggeredGridLayoutManager() {
        spanCount = 3;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
