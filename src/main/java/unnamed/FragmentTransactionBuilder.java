package unnamed;

/** A fragment transaction: replaces the shown screen, optionally keeping it on the back stack. */
public final class FragmentTransactionBuilder {
    public final androidx.fragment.app.FragmentManager manager;
    public int containerId;
    public FragmentBase fragment;
    public boolean addToBackStack;
    public String name;
    public int transition;

    public FragmentTransactionBuilder(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    public final void replace(int containerId, FragmentBase fragment, String tag) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public final void addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
    }

    /** commit(): the manager carries the transaction out on the main thread. */
    public final int commitInternal(boolean allowStateLoss) {
        manager.enqueueAction(() -> manager.replace(containerId, fragment, addToBackStack), allowStateLoss);
        return 0;
    }
}
