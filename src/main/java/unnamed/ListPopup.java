/*
 * Shows an adapter's rows in a PopupWindow dropped below anchorView. Callers set the public fields
 * and call show(). The first show builds the PopupListView with the adapter and click listener and
 * makes it the popup's content; later shows reuse that list. A popup already showing is updated in
 * place instead of shown again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/** A list shown in a popup below an anchor view (AppCompat ListPopupWindow). */
public class ListPopup {
    public final Context context;
    public final PopupWindow popup;
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public PopupListView dropDownList;
    public int dropDownHorizontalOffset;
    /**
     * Stays WRAP_CONTENT until setContentWidth gives a fixed width.
     */
    public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public ListAdapter adapter;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (dropDownList != null) {
            dropDownList.setAdapter(adapter);
        }
    }

    /** Sizes the popup so its content is width wide, plus the background's padding. */
    public void setContentWidth(int width) {
        Drawable background = popup.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            // With 8 px padding on each side and width 200, popupWidth becomes 216, so the list
            // itself gets the full 200.
            popupWidth = padding.left + padding.right + width;
        } else {
            popupWidth = width;
        }
    }

    public void show() {
        // An adapter set before the first show is only stored by setAdapter, so it is handed to
        // the list here.
        if (dropDownList == null) {
            dropDownList = new PopupListView(context);
            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            popup.setContentView(dropDownList);
        }
        // Read on every show, so a change to modal applies from the next show on.
        popup.setFocusable(modal);
        popup.setWidth(popupWidth);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (popup.isShowing()) {
            // A height of -1 tells update to keep the popup's current height while moving it and
            // applying the new width.
            popup.update(anchorView, dropDownHorizontalOffset, 0, popupWidth, -1);
        } else {
            popup.showAsDropDown(anchorView, dropDownHorizontalOffset, 0);
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
