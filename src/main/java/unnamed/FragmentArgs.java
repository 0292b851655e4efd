package unnamed;

/**
 * A screen and the arguments it was opened with (MessageFragment.loadMessages: the important
 * notification's title, name and id).
 */
public final class FragmentArgs {
    public final Object fragment;
    public final Object bundle;

    public FragmentArgs(Object fragment, Object bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }
}
