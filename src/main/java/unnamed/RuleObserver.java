package unnamed;

/** Told when a rule was edited, so views derived from the rules can be brought up to date. */
public interface RuleObserver {
    void onRuleChanged(MatchRule rule);
}
