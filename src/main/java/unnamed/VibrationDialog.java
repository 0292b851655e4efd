package unnamed;

/**
 * Opens the vibration pattern list over a screen; with a header, a tap picks the pattern for the
 * editor's rule.
 */
public final class VibrationDialog {
    public final FragmentBase owner;
    public ItemBinding header;

    public VibrationDialog(FragmentBase owner) {
        this.owner = owner;
    }

    public void show() {
        SpinnerFragment fragment = new SpinnerFragment();
        fragment.header = header;
        owner.showDialog(fragment);
    }
}
