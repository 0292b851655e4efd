package unnamed;

import java.util.ArrayList;

/**
 * A menu (appcompat's MenuBuilder): its items, the ones the overflow list shows, and the item
 * whose action view is expanded, if any.
 */
public final class MenuBuilder {
    public final ArrayList<MenuItemImpl> items = new ArrayList<>();
    public final ArrayList<MenuItemImpl> listItems = new ArrayList<>();
    public MenuItemImpl expandedItem;

    /**
     * Fills listItems with the shown items that are not action buttons, in menu order.
     */
    public final void prepareListItems() {
        listItems.clear();
        for (MenuItemImpl item : items) {
            if (item.visible && !item.actionButton) {
                listItems.add(item);
            }
        }
    }
}
