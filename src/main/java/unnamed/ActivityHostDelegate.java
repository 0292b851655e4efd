package unnamed;

/** What hosts the screens: the activity they are shown in. */
public final class ActivityHostDelegate {
    public final ActivityHost activity;

    public ActivityHostDelegate(ActivityHost activity) {
        this.activity = activity;
    }
}
