package unnamed;

import android.view.LayoutInflater;

/**
 * Shows a menu as a list (appcompat's ListMenuPresenter): the menu and the inflater for its rows.
 */
public final class MenuDialogController {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;

    public MenuDialogController(LayoutInflater inflater, MenuBuilder menu) {
        this.inflater = inflater;
        this.menu = menu;
    }
}
