/*
 * Draws the theme's list divider under each RecyclerView child and reserves matching space below
 * it. The constructor loads the drawable once from android.R.attr.listDivider and fixes the
 * orientation to vertical, so getItemOffsets adds the divider's intrinsic height to each item's
 * bottom and onDraw paints it in that gap. Without a themed drawable, no space is reserved and
 * nothing is drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends ListDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final Drawable divider;
    /**
     * Scratch rectangle reused for every child during drawing, so no Rect is allocated per frame.
     */
    public final Rect bounds = new Rect();
    public final int orientation;

    public DividerItemDecoration(Context context) {
        final TypedArray attributes = context.obtainStyledAttributes(ATTRS);
        divider = attributes.getDrawable(0);
        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // Recycling the TypedArray after reading returns it to the framework; the drawable
        // reference stays valid.
        attributes.recycle();
        // Only vertical is set here, so the horizontal branches in getItemOffsets and onDraw are
        // not taken with this constructor.
        orientation = LinearLayout.VERTICAL;
    }

    @Override
    public final void getItemOffsets(View view, Rect outRect) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            // Space goes only below the item, so dividers sit between items and after the last
            // one, never above the first.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(final Canvas c, RecyclerView parent) {
        // Skips drawing before a layout manager is attached as well as when no divider exists.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding, dividers span only the padded content area and are clipped so
        // scrolled children do not paint over the padding; otherwise they cover the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.getDecoratedBoundsWithMarginsInt(child, bounds);
            // Adding the rounded translation makes the divider follow a child during animation;
            // with bounds.bottom 200 and translationY 10.4 the divider ends at 210.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            // The divider occupies the reserved gap at the bottom of the decorated bounds; a 2 px
            // divider ending at 210 starts at 208.
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Restores the clip set above, so later drawing on the same canvas is unaffected.
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(child.getTranslationX());
            // Mirrors drawVertical along the x axis, placing the divider at the right edge of each
            // child's decorated bounds.
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }
}
