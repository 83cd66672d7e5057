/*
 * Immutable row model for a button-style list entry: the constructor stores each display property
 * once, and the getters return them in place of the fixed defaults of ListItemBase. A caller
 * passes every argument plus defaultsMask, and each set bit replaces its argument with a built-in
 * default, so some arguments can be left unset. The view type comes from the per-instance type
 * field, which falls back to this class's shared viewType number.
 */
package app.melnomex;

import accessory.AccessoryStyles;
import app.recycler.RowTypeRegistry;
import math.ItemStyle;

final public class ButtonListItem extends ListItemBase {
    // Each bit of defaultsMask selects the default value for the matching argument
    public ButtonListItem(
            String identifier,
            CharSequence title,
            CharSequence subtitle,
            Integer leadingIconRes,
            Integer startIconRes,
            boolean checked,
            boolean highlighted,
            boolean mediumFont,
            boolean selectable,
            ItemStyle style,
            Integer colorRes,
            Integer textColorRes,
            int type,
            Integer endIconRes,
            Integer trailingIconRes,
            int padding,
            int defaultsMask) {
        // The identifier is always taken as given; the bit with value 1 of defaultsMask is not
        // read.
        this.identifier = identifier;
        // Example: defaultsMask 0x6 sets the bits 2 and 4, so title and subtitle become null
        // whatever was passed, while every other argument is kept.
        this.title = (defaultsMask & 2) != 0 ? null : title;
        this.subtitle = (defaultsMask & 4) != 0 ? null : subtitle;
        this.leadingIconRes = (defaultsMask & 8) != 0 ? null : leadingIconRes;
        this.startIconRes = (defaultsMask & 0x10) != 0 ? null : startIconRes;
        this.checked = (defaultsMask & 0x20) != 0 ? false : checked;
        this.highlighted = (defaultsMask & 0x40) != 0 ? false : highlighted;
        this.mediumFont = (defaultsMask & 0x80) != 0 ? false : mediumFont;
        // Unlike the other flags, selectable defaults to true, the same value
        // ListItemBase.isSelectable returns.
        this.selectable = (defaultsMask & 0x100) != 0 ? true : selectable;
        this.style = (defaultsMask & 0x200) != 0 ? AccessoryStyles.INSTANCE : style;
        this.colorRes = (defaultsMask & 0x400) != 0 ? null : colorRes;
        this.textColorRes = (defaultsMask & 0x800) != 0 ? null : textColorRes;
        // These three take no argument: with their bit set they are null, otherwise they get the
        // fixed values 56, 14 and 4.
        this.iconSize = (defaultsMask & 0x1000) != 0 ? null : Integer.valueOf(56);
        this.iconPadding = (defaultsMask & 0x2000) != 0 ? null : Integer.valueOf(14);
        this.spacing = (defaultsMask & 0x4000) != 0 ? null : Integer.valueOf(4);
        // The default gives this row the class-wide viewType; passing a type without bit 0x8000
        // lets a caller choose another view type.
        this.type = (defaultsMask & 0x8000) != 0 ? viewType : type;
        this.endIconRes = (defaultsMask & 0x10000) != 0 ? null : endIconRes;
        this.trailingIconRes = (defaultsMask & 0x20000) != 0 ? null : trailingIconRes;
        this.padding = (defaultsMask & 0x40000) != 0 ? 0 : padding;
    }

    public final String identifier;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final Integer leadingIconRes;
    public final Integer startIconRes;
    public final boolean checked;
    public final boolean highlighted;
    public final boolean mediumFont;
    public final boolean selectable;
    public final Integer colorRes;
    public final Integer textColorRes;
    public final ItemStyle style;
    public final Integer iconSize;
    public final Integer iconPadding;
    public final Integer spacing;

    public final int type;
    public final Integer endIconRes;
    public final Integer trailingIconRes;
    public final int padding;
    /**
     * Assigned once when the class loads, by reading the registry counter and then advancing it by
     * one.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public ItemStyle getStyle() {
        return this.style;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public CharSequence getSubtitle() {
        return this.subtitle;
    }

    @Override
    public Integer getLeadingIconRes() {
        return this.leadingIconRes;
    }

    @Override
    public Integer getStartIconRes() {
        return this.startIconRes;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public boolean isMediumFont() {
        return this.mediumFont;
    }

    @Override
    public Integer getColorRes() {
        return this.colorRes;
    }

    @Override
    public Integer getTextColorRes() {
        return this.textColorRes;
    }

    @Override
    public Integer getIconSize() {
        return this.iconSize;
    }

    @Override
    public Integer getIconPadding() {
        return this.iconPadding;
    }

    @Override
    public Integer getSpacing() {
        return this.spacing;
    }

    @Override
    public int getViewType() {
        // Returns the per-instance type, not the static viewType, so two rows of this class can
        // report different view types.
        return this.type;
    }

    @Override
    public Integer getEndIconRes() {
        return this.endIconRes;
    }

    @Override
    public Integer getTrailingIconRes() {
        return this.trailingIconRes;
    }

    @Override
    public int getPadding() {
        return this.padding;
    }
}
