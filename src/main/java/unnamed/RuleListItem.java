package unnamed;

/**
 * A row of the recent matches list: a message and the title of the rule it matched.
 */
public final class RuleListItem {
    public ChatMessage2 message;
    public String ruleName;
}
