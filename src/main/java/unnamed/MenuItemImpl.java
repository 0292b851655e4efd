package unnamed;

/**
 * One item of a MenuBuilder: its title, whether it is shown, and whether it sits in the bar as an
 * action button instead of in the list.
 */
public final class MenuItemImpl {
    public CharSequence title;
    public boolean visible = true;
    public boolean actionButton;
}
