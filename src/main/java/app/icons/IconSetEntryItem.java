/*
 * Wraps one IconSetEntry as a recycler row that belongs to a group. Its identifier joins the group
 * key, the icon name and the index, so group "g", icon "cake" and index 3 give "g-cake-3". Every
 * instance reports the same view type, which is taken from RowTypeRegistry once when the class
 * loads.
 */
package app.icons;

import checks.Preconditions;

import app.melnomex.ListItemBase;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class IconSetEntryItem extends ListItemBase {
    public final String groupKey;
    public final IconSetEntry entry;
    public final int index;
    public final String identifier;
    public final int typeId;
    public static final int viewTypeId = RowTypeRegistry.nextViewType++;

    public IconSetEntryItem(IconSetEntry iconSetEntry, int i4, String str) {
        iconSetEntry.getClass();
        this.entry = iconSetEntry;
        this.index = i4;
        this.groupKey = str;
        this.identifier = str + "-" + iconSetEntry.icon.getIconName() + "-" + i4;
        this.typeId = viewTypeId;
    }

    @Override
    public final int getViewType() {
        return this.typeId;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        listItem.getClass();
        if (listItem instanceof IconSetEntryItem) {
            IconSetEntryItem iconSetEntryItem = (IconSetEntryItem) listItem;
            String str = iconSetEntryItem.groupKey;
            // Rows count as the same content only when the group key and the entry are equal and
            // the base class check also passes.
            if (this.groupKey.equals(str) && Preconditions.areEqual(this.entry, iconSetEntryItem.entry)) {
                return super.isContentEqual(listItem);
            }
            return false;
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }
}
