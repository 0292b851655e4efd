package unnamed;

/** Told when the rule editor closes, with the rule it edited. */
public interface RuleRefreshCallback {
    void refreshItem(MatchRule matchRule);
}
