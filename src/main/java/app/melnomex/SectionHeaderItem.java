/*
 * Header item for a list section with a title, a collapsed flag and a font style. Bits in defaults
 * replace constructor arguments, and content equality compares title, collapsed and style.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class SectionHeaderItem implements ListItem {
    public final boolean collapsed;
    public final String identifier;
    public final FontSize style;
    public final String title;
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final int viewType = typeId;

    public SectionHeaderItem(int defaults, String identifier, String title, boolean collapsed) {
        // Bit 8 selects FontSize.Default, otherwise LargeText; bit 4 forces collapsed to false
        // whatever was passed. For example, defaults 12 gives Default style and an expanded
        // header, while defaults 0 keeps the collapsed argument and uses LargeText.
        FontSize style = (defaults & 8) != 0 ? FontSize.Default : FontSize.LargeText;
        boolean isCollapsed = (defaults & 4) != 0 ? false : collapsed;
        this.identifier = identifier;
        this.title = title;
        this.collapsed = isCollapsed;
        this.style = style;
    }

    @Override
    public boolean isContentEqual(ListItem newItem) {
        SectionHeaderItem newTitledItem = newItem instanceof SectionHeaderItem ? (SectionHeaderItem) newItem : null;
        return newTitledItem != null && af.k_2.a(this.title, newTitledItem.title) && this.collapsed == newTitledItem.collapsed && this.style == newTitledItem.style && ListItem.super.isContentEqual(newItem);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }
}
