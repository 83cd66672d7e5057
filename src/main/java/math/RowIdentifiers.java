package math;

import app.melnomex.HelpRow;

/**
 * Identifiers of the feature explanation rows, one per row kind.
 */
public final class RowIdentifiers {
    private RowIdentifiers() {
    }

    public static String identifierFor(int kind) {
        if (kind == HelpRow.SUMMARY_KIND) {
            return "FEATURE_EXPLANATION_SUMMARY_ROW";
        }
        if (kind == HelpRow.ABOUT_KIND) {
            return "ABOUT_FEATURE_ROW";
        }
        return "HELP_GUIDE_AND_TIPS_ROW";
    }
}
