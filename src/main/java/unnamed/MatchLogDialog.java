package unnamed;

/** Opens the match log: the recent messages with the rule each one matches. */
public final class MatchLogDialog {
    public void show(ActivityHost activity) {
        if (activity != null) {
            new AlertDialogHost(activity, new RuleFragment()).show();
        }
    }
}
