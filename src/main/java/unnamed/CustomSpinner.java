/*
 * Measures how wide the spinner's dropdown must be to fit its widest item: each adapter view is
 * measured at its natural size, and the background's horizontal padding is added on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

/** A spinner whose dropdown is a SpinnerDropdownPopup (AppCompatSpinner). */
public class CustomSpinner extends Spinner {
    /**
     * Scratch rectangle that getPadding fills on each measure, so no Rect is made per call.
     */
    public final Rect backgroundPadding = new Rect();
    /** WRAP_CONTENT (-2), MATCH_PARENT (-1) or a width in pixels. */
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The widest item view of the adapter, plus the background's padding. */
    public int measureContentWidth(DropdownAdapter adapter, Drawable background) {
        if (adapter == null) {
            return 0;
        }
        int width = 0;
        View itemView = null;
        // UNSPECIFIED with size 0 puts no limit on the item, so its measured width is its natural
        // width.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // The previous view goes back as convertView, so an adapter that recycles can fill one
            // view for every item.
            itemView = adapter.getView(i, itemView, this);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(spec, spec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            background.getPadding(backgroundPadding);
            // Example: items 80 and 120 px wide with 8 px padding on each side give 136; an empty
            // adapter gives only the padding.
            width += backgroundPadding.left + backgroundPadding.right;
        }
        return width;
    }
}
