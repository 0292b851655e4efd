package unnamed;

/**
 * A condition of a rule, a row of `conditions`. scope (4 values), function (7) and software (3:
 * both, QQ, WeChat) are enums kept as ints, ordinal + 1.
 */
public final class FilterRule implements RuleCondition {
    public long id;
    public int order;
    public int scope = 1;
    public int function = 1;
    public String keyword;
    public long ruleId;
    public int software = 1;

    public FilterRule() {
    }

    public FilterRule(long ruleId, int order, int scope, int function, String keyword) {
        this.ruleId = ruleId;
        this.order = order;
        this.scope = scope;
        this.function = function;
        this.keyword = keyword;
    }
}
