package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The item decorations' base as the app names it (RecyclerView.ItemDecoration). */
public abstract class ListDecoration extends RecyclerView.ItemDecoration {
}
