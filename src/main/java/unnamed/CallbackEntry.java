package unnamed;

/**
 * A back-press callback (androidx's OnBackPressedCallback); only enabled ones get the press.
 */
public abstract class CallbackEntry {
    public boolean enabled = true;

    public abstract void handleOnBackPressed();
}
