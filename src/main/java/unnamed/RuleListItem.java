package unnamed;

/**
 * A row of the recent matches list: a message and the title of the rule it matched.
 */
public final class RuleListItem {
    public WechatMessage message;
    public String ruleName;
}
