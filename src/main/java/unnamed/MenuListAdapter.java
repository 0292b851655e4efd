/*
 * Adapts a menu's list items for a list view while hiding the expanded item. excludedIndex is
 * found at construction and again on each notifyDataSetChanged. Counting and item lookup skip that
 * slot, and each row is bound through a MenuItemView.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telmera.ar2.R;

import java.util.ArrayList;

public final class MenuListAdapter extends BaseAdapter {
    public final MenuDialogController host;

    /**
     * Index of the expanded item, which the list leaves out, or -1 if there is none.
     */
    public int excludedIndex = -1;

    public MenuListAdapter(MenuDialogController controller) {
        host = controller;
        updateExcludedIndex();
    }

    @Override
    public final int getCount() {
        MenuBuilder menu = host.menu;
        menu.prepareListItems();
        int count = menu.listItems.size();
        // One item is subtracted when an item is excluded, so the hidden item is never counted.
        return (excludedIndex < 0) ? count : (count - 1);
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        MenuBuilder menu = host.menu;
        menu.prepareListItems();
        ArrayList<MenuItemImpl> items = menu.listItems;
        int actualPosition = position;
        // Positions at or past the hidden slot shift up by one. For example, with excludedIndex 2,
        // positions 0 and 1 map to themselves, and position 2 maps to item 3.
        if (excludedIndex >= 0 && actualPosition >= excludedIndex) {
            actualPosition++;
        }
        return items.get(actualPosition);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the item ID
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no view to reuse. The layout's root must be a
            // MenuItemView for the cast below.
            convertView = host.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
        }
        MenuItemView itemView = (MenuItemView) convertView;
        itemView.setItemData(getItem(position));
        return convertView;
    }

    public final void updateExcludedIndex() {
        MenuBuilder menu = host.menu;
        MenuItemImpl expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.prepareListItems();
            ArrayList<MenuItemImpl> items = menu.listItems;
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Items are compared by identity, so an equal but different item does not match.
                if (items.get(i) == expandedItem) {
                    excludedIndex = i;
                    return;
                }
            }
        }
        excludedIndex = -1;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The hidden slot is recomputed first, so observers read a count that already reflects it.
        updateExcludedIndex();
        super.notifyDataSetChanged();
    }
}
