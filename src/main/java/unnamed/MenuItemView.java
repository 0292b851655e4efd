/*
 * Contract for a view that holds and returns the MenuItemImpl it displays.
 */
package unnamed;

public interface MenuItemView {
    void setItemData(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
