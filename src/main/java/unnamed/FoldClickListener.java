package unnamed;

import android.view.View;

import com.telmera.ar.widget.MyFoldingCell;

/** A notification cell's headers: kind 2 (the folded title) unfolds it, kind 3 folds it again. */
public final class FoldClickListener implements View.OnClickListener {
    public final MyFoldingCell foldingCell;
    public final int kind;

    public FoldClickListener(MyFoldingCell foldingCell, int kind) {
        this.foldingCell = foldingCell;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            foldingCell.unfold(false);
        } else {
            foldingCell.fold(false);
        }
    }
}
