package unnamed;

/**
 * Told by the rule editor that it closed. Kind 6 (NotificationManagerFragment): the rule list
 * shows the edited rule and the notifier reloads the rules.
 */
public final class HostCallback implements Runnable {
    public final int kind;
    public final Object host;

    public HostCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((NotificationManagerFragment) host).ruleAdapter.notifyDataSetChanged();
            MessageNotifier.loadRules();
        }
    }
}
