/*
 * Drop-down popup for CustomSpinner built on ListPopup: it anchors to the spinner, sizes its list
 * from the spinner's dropDownWidth, its padding and the popup background, and offsets the list
 * horizontally for left-to-right or right-to-left layouts. show computes that size before opening
 * the window, then marks the spinner's selected item as checked in the list. Only when the popup
 * was not already open does it register a global layout listener on the spinner, handing that
 * listener to the dismiss listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.telmera.ar2.R;

public final class SpinnerDropdownPopup extends ListPopup implements DropdownPopupInterface {
    public final CustomSpinner spinner;
    public final Rect tempRect = new Rect();
    public CharSequence prompt;
    /**
     * Set by setAdapter; computeContentWidth measures it when dropDownWidth is WRAP_CONTENT, so an
     * adapter must be set before the popup is shown in that mode.
     */
    public DropdownAdapter dropDownAdapter;
    /**
     * Added on the start side when the horizontal offset is computed: after paddingLeft in
     * left-to-right layouts, subtracted from the right edge in right-to-left ones.
     */
    public int originalHorizontalOffset;

    public SpinnerDropdownPopup(final CustomSpinner spinner, final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        this.anchorView = spinner;
        // A modal, focusable popup gets input focus, so key events go to the drop-down list
        // instead of the window beneath while it is open.
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new DropdownItemClickListener(0, this);
    }

    @Override
    public final void setPrompt(final CharSequence prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void setHorizontalOriginalOffset(final int originalHorizontalOffset) {
        this.originalHorizontalOffset = originalHorizontalOffset;
    }

    @Override
    public final void show(final int textDirection, final int textAlignment) {
        final PopupWindow popup = this.popup;
        // Read before show() so the code below can tell whether this call opened the popup or it
        // was already open.
        final boolean showing = popup.isShowing();
        // The width and offset are computed before show() so the window opens with its final size
        // and position.
        this.computeContentWidth();
        // INPUT_METHOD_NOT_NEEDED keeps the soft keyboard from covering the list.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.show();
        final AbsListView listView = this.dropDownList;
        // CHOICE_MODE_SINGLE, so the spinner's current item can be shown as checked.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        final CustomSpinner spinner = this.spinner;
        final int selectedItemPosition = spinner.getSelectedItemPosition();
        final PopupListView list = this.dropDownList;
        // The selection is applied only if the popup actually came up and its list exists;
        // otherwise the checked-state step is skipped.
        if (popup.isShowing() && list != null) {
            list.setListSelectionHidden(false);
            list.setSelection(selectedItemPosition);
            if (list.getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
                list.setItemChecked(selectedItemPosition, true);
            }
        }
        // The layout listener is added only when this call opened the popup; calling show again
        // while it is open adds no second listener.
        if (!showing) {
            final ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(1, this);
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                popup.setOnDismissListener(new SpinnerDismissListener(this, globalLayoutListener));
            }
        }
    }

    @Override
    public final CharSequence getHintText() {
        return this.prompt;
    }

    @Override
    public final void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter runs first; any adapter that is not a DropdownAdapter then throws
        // ClassCastException here.
        this.dropDownAdapter = (DropdownAdapter) adapter;
    }

    public final void computeContentWidth() {
        final PopupWindow popup = this.popup;
        final Drawable background = popup.getBackground();
        final CustomSpinner spinner = this.spinner;
        // The spinner's shared rect is overwritten on every call, and the width cap below reads
        // the background padding from it.
        final Rect padding = spinner.backgroundPadding;
        int right;
        // The background's padding is used to shift the list so its content lines up with the
        // spinner's: in left-to-right layouts the shift is minus the left padding, in
        // right-to-left ones plus the right padding. Without a background both sides count as
        // zero.
        if (background != null) {
            background.getPadding(padding);
            if (ViewLayoutUtils.isLayoutRtl(spinner)) {
                right = padding.right;
            } else {
                right = -padding.left;
            }
        } else {
            padding.right = 0;
            padding.left = 0;
            right = 0;
        }
        final int paddingLeft = spinner.getPaddingLeft();
        final int paddingRight = spinner.getPaddingRight();
        final int width = spinner.getWidth();
        final int dropDownWidth = spinner.dropDownWidth;
        // Width is capped at screen width minus background padding, but is
        // never narrower than the spinner's content. Example: screen 1080 with padding 16+16 gives
        // a cap of 1048; a spinner 300 wide with padding 20+20 gives a minimum of 260.
        if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth(this.dropDownAdapter, popup.getBackground());
            final int widthPixels = spinner.getContext().getResources().getDisplayMetrics().widthPixels;
            final int leftPadding = padding.left;
            final int rightPadding = padding.right;
            final int maxWidth = widthPixels - leftPadding - rightPadding;
            if (contentWidth > maxWidth) {
                contentWidth = maxWidth;
            }
            this.setContentWidth(Math.max(contentWidth, width - paddingLeft - paddingRight));
        } else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            this.setContentWidth(width - paddingLeft - paddingRight);
        } else {
            this.setContentWidth(dropDownWidth);
        }
        // popupWidth is read after the width was set above. Example, left-to-right: paddingLeft
        // 20, original offset 0, background left padding 16 gives 20 + 0 - 16 = 4. Right-to-left:
        // width 300, paddingRight 20, popupWidth 260, original offset 0, background right padding
        // 16 gives 300 - 20 - 260 - 0 + 16 = 36.
        if (ViewLayoutUtils.isLayoutRtl(spinner)) {
            this.dropDownHorizontalOffset = width - paddingRight - this.popupWidth - this.originalHorizontalOffset + right;
        } else {
            this.dropDownHorizontalOffset = paddingLeft + this.originalHorizontalOffset + right;
        }
    }
}
