package unnamed;

/** Opens the ring list over a screen; with a header, a tap picks the ring for the editor's rule. */
public final class RingDialog {
    public final FragmentBase owner;
    public ItemBinding header;

    public RingDialog(FragmentBase owner) {
        this.owner = owner;
    }

    public void show() {
        RingListFragment fragment = new RingListFragment();
        fragment.header = header;
        owner.showDialog(fragment);
    }
}
