package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The row of a menu list (layout abc_list_menu_item_layout): shows its item's title.
 */
public final class ListMenuItemView extends TextView implements MenuItemView {
    public MenuItemImpl itemData;

    public ListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItemData(MenuItemImpl itemData) {
        this.itemData = itemData;
        setText(itemData.title);
    }

    @Override
    public MenuItemImpl getItemData() {
        return itemData;
    }
}
