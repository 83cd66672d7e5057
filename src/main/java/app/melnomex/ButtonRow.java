/*
 * Immutable list row for a button-like entry with a title, subtitle, detail, icon and two click
 * actions. The constructor takes a flags bitmask whose set bits clear optional arguments or
 * built-in defaults before any field is assigned. isContentEqual then compares every shown field,
 * so a list differ can tell whether a row with the same identifier must be redrawn. The view type
 * comes from a counter shared through RowTypeRegistry, so it is fixed once at class load.
 */
package app.melnomex;

import checks.Preconditions;

import app.list.display.TextColorScheme;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.inject.Supplier;

public final class ButtonRow implements ListItem {
    /**
     * Reads the registry counter's current value and then advances it, so each row class that does
     * this at class load gets its own number.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final String identifier;
    public final int viewType;
    public final Integer colorRes;
    public final CharSequence detail;
    public final Integer iconRes;
    public final TextColorScheme alignment;
    public final boolean enabled;
    public final Integer marginRes;
    public final Supplier primaryAction;
    public final Integer paddingRes;
    public final Supplier secondaryAction;
    public final CharSequence subtitle;
    public final CharSequence title;

    public ButtonRow(String identifier, CharSequence title, CharSequence subtitle, String detail, Integer iconRes, Supplier primaryAction, Supplier secondaryAction, Integer paddingRes, int flags) {
        Integer defaultColorRes = 4;
        Integer defaultMarginRes = 16;
        // Each flag bit, when set, clears one value: 16 the detail, 32 the icon, 256 the color,
        // 512 the primary action, 1024 the secondary action, 2048 the margin and 4096 the padding.
        // With flags = 48 the detail and icon become null, while the color stays 4 and the margin
        // stays 16.
        detail = (flags & 16) != 0 ? null : detail;
        iconRes = (flags & 32) != 0 ? null : iconRes;
        Integer colorRes = (flags & 256) != 0 ? null : defaultColorRes;
        primaryAction = (flags & 512) != 0 ? null : primaryAction;
        secondaryAction = (flags & 1024) != 0 ? null : secondaryAction;
        Integer marginRes = (flags & 2048) != 0 ? null : defaultMarginRes;
        paddingRes = (flags & 4096) != 0 ? null : paddingRes;

        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.iconRes = iconRes;
        // enabled and alignment take no argument, so every ButtonRow is enabled and uses
        // TextColorScheme.Automatic.
        this.enabled = true;
        this.colorRes = colorRes;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.marginRes = marginRes;
        this.paddingRes = paddingRes;
        this.alignment = TextColorScheme.Automatic;
        this.viewType = VIEW_TYPE;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof ButtonRow) {
            ButtonRow otherRow = (ButtonRow) other;
            // identifier and viewType are left out of the comparison. Only the visual fields and
            // the two actions decide equality, and all of them must match before the ListItem
            // default is consulted.
            if (Preconditions.areEqual(this.title, otherRow.title)
                    && Preconditions.areEqual(this.subtitle, otherRow.subtitle)
                    && Preconditions.areEqual(this.detail, otherRow.detail)
                    && Preconditions.areEqual(this.iconRes, otherRow.iconRes)
                    && this.enabled == otherRow.enabled
                    && Preconditions.areEqual(this.colorRes, otherRow.colorRes)
                    && Preconditions.areEqual(this.primaryAction, otherRow.primaryAction)
                    && Preconditions.areEqual(this.secondaryAction, otherRow.secondaryAction)
                    && Preconditions.areEqual(this.marginRes, otherRow.marginRes)
                    && Preconditions.areEqual(this.paddingRes, otherRow.paddingRes)
                    && this.alignment == otherRow.alignment) {
                return ListItem.super.isContentEqual(other);
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
