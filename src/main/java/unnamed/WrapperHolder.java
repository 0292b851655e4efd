package unnamed;

/**
 * Work on a window's action mode, holding that mode's PopupHolder.
 */
public final class WrapperHolder {
    public PopupHolder holder;
}
