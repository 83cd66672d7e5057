/*
 * Immutable list row holding a title, an optional icon, a Supplier, a PromoColorStyle and an
 * optional tint. Its identifier names it for diffing, and isContentEqual compares the rest. Its
 * view type comes from a counter shared by all row classes.
 */
package app.melnomex;

import android.content.res.ColorStateList;

import checks.Preconditions;
import app.inject.Supplier;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class ColoredTextRowItem implements ListItem {
    /**
     * The shared counter is read and incremented when this class initialises, so the number
     * depends on the order in which row classes load.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final String identifier;
    public final String title;
    public final Integer iconResId;
    public final Supplier consumer;
    public final PromoColorStyle color;
    public final boolean enabled;
    public final boolean visible;
    public final boolean accessoryVisible;
    public final ColorStateList tint;
    public final int layoutType;

    public ColoredTextRowItem(String identifier, String title, Integer iconResId, Supplier consumer, PromoColorStyle color, ColorStateList tint, int flags) {
        // flags bitmask: bit 8 => tint = null override
        if ((flags & 0x100) != 0) {
            tint = null;
        }
        // A null consumer or color fails here with a NullPointerException; identifier, title,
        // iconResId and tint are not checked.
        consumer.getClass();
        color.getClass();
        this.identifier = identifier;
        this.title = title;
        this.iconResId = iconResId;
        this.consumer = consumer;
        this.color = color;
        // No argument sets these three flags, so enabled is always false and visible and
        // accessoryVisible are always true.
        this.enabled = false;
        this.visible = true;
        this.accessoryVisible = true;
        this.tint = tint;
        this.layoutType = viewType;
    }

    @Override
    public final int getViewType() {
        return layoutType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        if (other instanceof ColoredTextRowItem) {
            ColoredTextRowItem o = (ColoredTextRowItem) other;
            // identifier is left out of the comparison, and color is compared by identity, which
            // is enough for enum constants.
            return Preconditions.areEqual(title, o.title)
                    && Preconditions.areEqual(iconResId, o.iconResId)
                    && Preconditions.areEqual(consumer, o.consumer)
                    && color == o.color
                    && enabled == o.enabled
                    && visible == o.visible
                    && accessoryVisible == o.accessoryVisible
                    && Preconditions.areEqual(tint, o.tint)
                    && ListItem.super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }
}
