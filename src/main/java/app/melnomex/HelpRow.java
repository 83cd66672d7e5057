/*
 * List row that explains a feature in one of three forms (summary, about or help), chosen by kind.
 * The kind doubles as the view type and determines the identifier, and getTitle maps it to the
 * text shown. isContentEqual compares the feature data before deferring to the base class.
 */
package app.melnomex;

import app.search.ResourceStrings;
import app.ui.pickers.FeatureExplanationData;

import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import lazy.LazyValue;

import math.RowIdentifiers;

public final class HelpRow extends ListItemBase {
    public static final int SUMMARY_KIND;
    public static final int ABOUT_KIND;
    public static final int HELP_KIND;

    static {
        // Reserves three consecutive view types
        int base = RowTypeRegistry.nextViewType;
        SUMMARY_KIND = base;
        ABOUT_KIND = base + 1;
        HELP_KIND = base + 2;
        // Advancing the shared counter by three keeps the view types that other row classes take
        // later from colliding with these three.
        RowTypeRegistry.nextViewType = base + 3;
    }

    public final FeatureExplanationData feature;
    public final int kind;
    public final String identifier;
    public final boolean dismissible;

    public HelpRow(FeatureExplanationData feature, int kind) {
        this.feature = feature;
        this.kind = kind;
        this.identifier = RowIdentifiers.identifierFor(kind);
        this.dismissible = true;
    }

    @Override
    public CharSequence getTitle() {
        int _kind = this.kind;
        // Kinds other than the three reserved values get a null title. The about form inserts the
        // feature title into a formatted string resource.
        if (_kind == SUMMARY_KIND) {
            return feature.summaryText;
        } else if (_kind == ABOUT_KIND) {
            LazyValue labels = ResourceStrings.appLabel;
            return ResourceStrings.getFormattedString(new Object[]{this.feature.featureTitle}, R.string.about_feature_title);
        } else if (_kind == HELP_KIND) {
            LazyValue labels = ResourceStrings.appLabel;
            return ResourceStrings.getString(R.string.help_guide_and_tips);
        } else {
            return null;
        }
    }

    @Override
    public int getViewType() {
        return this.kind;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof HelpRow) {
            FeatureExplanationData other2 = ((HelpRow)other).feature;
            return this.feature.equals((Object)other2) && super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean isHighlighted() {
        // dismissible is set true in the constructor, so every HelpRow reports itself as
        // highlighted.
        return this.dismissible;
    }
}
