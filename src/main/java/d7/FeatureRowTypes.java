package d7;

import app.melnomex.HelpRow;

/** Tells whether a view type is one of the feature-explanation rows (HelpRow's three kinds). */
public final class FeatureRowTypes {
    private FeatureRowTypes() {
    }

    public static boolean isFeatureExplanationType(int viewType) {
        return viewType == HelpRow.SUMMARY_KIND || viewType == HelpRow.ABOUT_KIND || viewType == HelpRow.HELP_KIND;
    }

    public static boolean isExplanationRowType(int viewType) {
        return isFeatureExplanationType(viewType);
    }

    public static boolean isFeatureRowType(int viewType) {
        return isFeatureExplanationType(viewType);
    }

    public static boolean isFeatureRowViewType(int viewType) {
        return isFeatureExplanationType(viewType);
    }
}
