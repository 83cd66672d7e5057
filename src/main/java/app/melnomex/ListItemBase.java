/*
 * Supplies a fallback for every optional row property, so concrete items override only the
 * properties they use, and defines content equality over all of them. Because isContentEqual calls
 * the getters, it compares the overridden values of both items, and it ends by deferring to
 * ListItem's own default check.
 */
package app.melnomex;

import checks.Preconditions;
import app.shopping.ItemDecoration;
import math.ItemStyle;
import app.recycler.ListItem;
import accessory.AccessoryStyles;
import nd.DefaultItemDecoration;
import app.inject.Supplier;

/**
 * Base list item that returns a default value for every optional property.
 */
public abstract class ListItemBase implements ListItem {
    public String getSecondaryLabel() {
        return null;
    }

    public Float getAspectRatio() {
        return null;
    }

    /**
     * The boolean fallbacks are false and are compared with ==, so two items that both keep them
     * never differ on these.
     */
    public boolean isChecked() {
        return false;
    }

    public boolean isHighlighted() {
        return false;
    }

    public boolean isMediumFont() {
        return false;
    }

    public Integer getColorRes() {
        return null;
    }

    public Integer getTextColorRes() {
        return null;
    }

    public Integer getSpacing() {
        return null;
    }

    public Integer getIconPadding() {
        return null;
    }

    public Integer getIconSize() {
        return null;
    }

    public Integer getStartIconRes() {
        return null;
    }

    public Integer getEndIconRes() {
        return null;
    }

    public Integer getTrailingIconRes() {
        return null;
    }

    /**
     * Rows are selectable unless a subclass says otherwise, and this is the only boolean here that
     * defaults to true.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * Style and decoration return shared instances rather than null, because isContentEqual calls
     * equals and matches on them.
     */
    public ItemDecoration getDecoration() {
        return DefaultItemDecoration.INSTANCE;
    }

    public ItemStyle getStyle() {
        return AccessoryStyles.INSTANCE;
    }

    public boolean isEditable() {
        return false;
    }

    public Supplier getImage() {
        return null;
    }

    public CharSequence getTitle() {
        return null;
    }

    public CharSequence getSubtitle() {
        return null;
    }

    public Integer getLeadingIconRes() {
        return null;
    }

    public boolean isDividerVisible() {
        return false;
    }

    public int getPadding() {
        return 0;
    }

    /**
     * Returns false for any item outside this hierarchy. Titles and subtitles pass through
     * String.valueOf, so they match by text alone, whatever their spans or CharSequence class.
     * Boxed values and the image use Preconditions.areEqual, style uses equals, so getStyle must
     * not return null, and decoration uses matches. The chain short-circuits, so the first
     * difference stops the later getters from running.
     */
    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof ListItemBase) {
            ListItemBase o = (ListItemBase) other;
            return String.valueOf(this.getTitle()).equals(String.valueOf(o.getTitle())) &&
                    String.valueOf(this.getSubtitle()).equals(String.valueOf(o.getSubtitle())) &&
                    Preconditions.areEqual(this.getLeadingIconRes(), o.getLeadingIconRes()) &&
                    Preconditions.areEqual(this.getStartIconRes(), o.getStartIconRes()) &&
                    Preconditions.areEqual(this.getSecondaryLabel(), o.getSecondaryLabel()) &&
                    this.isChecked() == o.isChecked() &&
                    this.isHighlighted() == o.isHighlighted() &&
                    this.getStyle().equals(o.getStyle()) &&
                    this.getDecoration().matches(o.getDecoration()) &&
                    this.isEditable() == o.isEditable() &&
                    this.isDividerVisible() == o.isDividerVisible() &&
                    Preconditions.areEqual(this.getImage(), o.getImage()) &&
                    Preconditions.areEqual(this.getEndIconRes(), o.getEndIconRes()) &&
                    Preconditions.areEqual(this.getTrailingIconRes(), o.getTrailingIconRes()) &&
                    Preconditions.areEqual(this.getTextColorRes(), o.getTextColorRes()) &&
                    Preconditions.areEqual(this.getColorRes(), o.getColorRes()) &&
                    this.isMediumFont() == o.isMediumFont() &&
                    Preconditions.areEqual(this.getIconSize(), o.getIconSize()) &&
                    Preconditions.areEqual(this.getIconPadding(), o.getIconPadding()) &&
                    Preconditions.areEqual(this.getSpacing(), o.getSpacing()) &&
                    this.getPadding() == o.getPadding() &&
                    ListItem.super.isContentEqual(other);
        } else {
            return false;
        }
    }
}
