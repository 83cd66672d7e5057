/*
 * Describes one theme swatch row. It carries the theme, its selected, enabled and highlighted
 * state, a selection callback and an optional tint. The row identifier is derived from the theme's
 * identifier, and every instance shares one view type. isContentEqual decides whether a rebuilt
 * swatch counts as unchanged.
 */
package app.list.rows;

import checks.Preconditions;

import app.melnomex.ListItemBase;

import functions.Callback;

import app.recycler.ListItem;

import app.recycler.RowTypeRegistry;

import pcov.proto.Model;

public final class PremiumThemeSwatchRow extends ListItemBase {

    public final Model.PBListTheme theme;
    public final boolean selected;
    public final boolean enabled;
    public final boolean highlighted;
    public final Callback onSelectedListener;
    public final Integer tintColor;
    public final String identifier;
    public final int type;

    public PremiumThemeSwatchRow(Model.PBListTheme theme,
                                 boolean selected,
                                 boolean enabled,
                                 boolean highlighted,
                                 Callback onSelectedListener,
                                 Integer tintColor) {
        this.theme = theme;
        this.selected = selected;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.onSelectedListener = onSelectedListener;
        this.tintColor = tintColor;
        // For example, a theme with identifier "t1" gives "PremiumThemeSwatchRow-t1". Two rows for
        // the same theme therefore share an identifier.
        this.identifier = "PremiumThemeSwatchRow-" + theme.getIdentifier();
        this.type = viewType;
    }

    @Override public String getIdentifier() {
        return this.identifier;
    }

    @Override public final int getViewType() {
        return this.type;
    }

    @Override public final boolean isContentEqual(ListItem item) {
        if (!(item instanceof PremiumThemeSwatchRow)) {
            return false;
        }
        PremiumThemeSwatchRow premiumThemeSwatchRow = (PremiumThemeSwatchRow) item;
        if (!Preconditions.areEqual(this.theme.getIdentifier(), premiumThemeSwatchRow.theme.getIdentifier())) {
            return false;
        }
        // tintColor is not among the fields compared here. The listener is compared by calling
        // equals on this row's own listener, so that listener must not be null.
        if (this.selected != premiumThemeSwatchRow.selected || this.enabled != premiumThemeSwatchRow.enabled || this.highlighted != premiumThemeSwatchRow.highlighted || !this.onSelectedListener.equals(premiumThemeSwatchRow.onSelectedListener)) {
            return false;
        }
        return super.isContentEqual(item);
    }

    /**
     * Assigned once from the shared counter when the class is initialised, and shared by every
     * swatch row.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
}
