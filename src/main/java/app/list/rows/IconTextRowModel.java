/*
 * Immutable row model pairing a category name with a drawable, using an identifier supplied by the
 * caller and this class's shared view type.
 */
package app.list.rows;

import android.graphics.drawable.Drawable;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.melnomex.ListItemBase;

public final class IconTextRowModel extends ListItemBase {
    public static final int viewType = RowTypeRegistry.nextViewType++;
    public final String categoryName;
    public final Drawable icon;
    public final String identifier;

    public IconTextRowModel(String categoryName, Drawable drawable, String identifier) {
        this.categoryName = categoryName;
        this.icon = drawable;
        this.identifier = identifier;
    }

    @Override
    public final int getViewType() {
        // The view type is read straight from the static field rather than copied into an instance
        // field.
        return viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        if (listItem instanceof IconTextRowModel) {
            IconTextRowModel iconTextRowModel = (IconTextRowModel) listItem;

            // Drawable does not override equals, so the icons are compared by identity. Two rows
            // with separately loaded but identical icons count as changed.
            if (this.categoryName.equals(iconTextRowModel.categoryName) && this.icon.equals(iconTextRowModel.icon)) {
                return super.isContentEqual(listItem);
            }
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }
}
