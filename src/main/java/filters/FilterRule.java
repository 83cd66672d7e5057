package filters;

/**
 * One entry of the rich-text filter set (RichTextUtils.textFilters), told apart by kind (0 or 1).
 */
public final class FilterRule {
    public final int kind;

    public FilterRule(int kind) {
        this.kind = kind;
    }
}
