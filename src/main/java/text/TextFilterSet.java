package text;

import java.util.List;

/**
 * The rich-text filter set that RichTextUtils builds once: its rules and its filters.
 */
public final class TextFilterSet {
    public List rules;
    public List filters;

    public TextFilterSet() {
    }
}
