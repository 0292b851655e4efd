/*
 * Sizes and places a SearchView's suggestion drop-down each time a watched view is laid out, so
 * that it follows the SearchView's drop-down anchor. For non-zero kinds the target is cast to a
 * SearchView, and its text field, anchor and search plate supply the measurements.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.telmera.ar2.R;

public final class DropDownWidthListener implements View.OnLayoutChangeListener {

    public final int kind;

    public final Object target;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                AutoCompleteTextView searchText = searchView.mSearchSrcTextView;
                View anchor = searchView.mDropDownAnchor;
                // An anchor 0 or 1 pixel wide skips the update, so the offset and width set on an
                // earlier layout stay as they were.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.mSearchPlate.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isLayoutRtl = ViewLayoutUtils.isLayoutRtl(searchView);
                    int iconOffset = 0;
                    // In iconified-by-default mode, the drop-down item icon width plus its text
                    // padding is counted as extra room on the leading side.
                    if (searchView.mIconifiedByDefault) {
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) +
                                resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    searchText.getDropDownBackground().getPadding(rect);
                    // Example in left-to-right layout, with plate padding 16, background padding 8
                    // on each side and no icon: the offset is 16 - (8 + 0) = 8. In right-to-left
                    // layout it is -8 whatever the plate padding.
                    int offset = isLayoutRtl ? -rect.left : paddingLeft - (rect.left + iconOffset);
                    searchText.setDropDownHorizontalOffset(offset);
                    // Continuing that example with a 300-pixel anchor: the width is 300 + 8 + 8 +
                    // 0 - 16 = 300.
                    searchText.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                }
        }
    }

    public DropDownWidthListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
