/*
 * Finishes a folding cell's animation by hiding the front view, showing the back view and tearing
 * down the temporary container. The cell, both views and the container are fixed at construction.
 * All the work happens in onAnimationEnd, which writes the cell's unfolded, animationInProgress
 * and enabled state directly.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.telmera.ar.widget.MyFoldingCell;

public final class FoldingCellAnimationListener extends AnimationListenerBase {
    public final LinearLayout container;
    public final View frontView;
    public final MyFoldingCell foldingCell;
    public final View backView;

    public FoldingCellAnimationListener(MyFoldingCell foldingCell, View frontView, View backView, LinearLayout container) {
        super(0);
        this.foldingCell = foldingCell;
        this.frontView = frontView;
        this.backView = backView;
        this.container = container;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.frontView.setVisibility(View.GONE);
        this.backView.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.GONE);
        this.foldingCell.removeView(this.container);
        // Clearing both flags and enabling the cell leaves it folded and idle, whatever state it
        // was in before.
        this.foldingCell.unfolded = false;
        this.foldingCell.animationInProgress = false;
        this.foldingCell.setEnabled(true);
    }
}
