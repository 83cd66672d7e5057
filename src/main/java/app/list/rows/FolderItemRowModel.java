/*
 * Holds an immutable snapshot of one folder row: the wrapped list, subtitle, item count, icon,
 * tint and several flags, which it exposes through the list, selection and editing interfaces. A
 * view holder reads the public fields to draw the row. isContentEqual compares two snapshots field
 * by field, with some values read live through the wrapped folder.
 */
package app.list.rows;

import adapter.EditableItem;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;

import app.core.ShoppingListWrapper;
import app.list.display.ListDisplayHelpers;

import pcov.proto.Model;

public final class FolderItemRowModel implements ListItem, SelectableItem, EditableItem {
    /**
     * Taken once from the shared counter at class initialization, so every folder row reports the
     * same view type.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
    public final ShoppingListWrapper folder;
    /** The same list, under the name the folder contents read. */
    public final ShoppingListWrapper shoppingList;
    public final String subtitle;
    public final int itemCount;
    public final boolean selected;
    public final boolean editable;
    public final boolean showIcon;
    public final boolean expanded;
    public final boolean enabled;
    public final Model.PBIcon icon;
    public final int iconTintColor;
    public final boolean hasSharedUsers;
    public final String identifierText;
    public final int viewTypeCode;

    public FolderItemRowModel(ShoppingListWrapper folder, String subtitle, int itemCount, boolean selected, boolean editable, boolean showIcon, boolean expanded, boolean enabled, Model.PBIcon icon, int iconTintColor, boolean hasSharedUsers) {
        this.folder = folder;
        this.shoppingList = folder;
        this.subtitle = subtitle;
        this.itemCount = itemCount;
        this.selected = selected;
        this.editable = editable;
        this.showIcon = showIcon;
        this.expanded = expanded;
        this.enabled = enabled;
        this.icon = icon;
        this.iconTintColor = iconTintColor;
        this.hasSharedUsers = hasSharedUsers;
        // The prefix keeps folder row identifiers apart from other row kinds built on the same
        // underlying identifiers, such as the ListItem- rows.
        this.identifierText = "FolderItemList-".concat(folder.getIdentifier());
        this.viewTypeCode = viewType;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Dismissability is the enabled flag, and the two overrides below return showIcon and
     * expanded, so each constructor flag must be passed with the interface meaning it will be read
     * under.
     */
    @Override
    public final boolean isDismissable() {
        return this.enabled;
    }

    @Override
    public final boolean hidesAccessoryButton() {
        return this.showIcon;
    }

    @Override
    public final int getViewType() {
        return this.viewTypeCode;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        if (!(listItem instanceof FolderItemRowModel)) {
            return false;
        }
        FolderItemRowModel folderItemRowModel = (FolderItemRowModel) listItem;

        // Name and shared-user text are read through both wrappers at compare time, while count,
        // flags, icon and tint are the stored values. The parent check runs only after all of
        // these match. enabled, showIcon and expanded are not part of the comparison.
        return folder.getName().equals(folderItemRowModel.folder.getName()) && subtitle.equals(folderItemRowModel.subtitle) && folder.getSharedUserNamesText().equals(folderItemRowModel.folder.getSharedUserNamesText()) && itemCount == folderItemRowModel.itemCount && selected == folderItemRowModel.selected && ListDisplayHelpers.isSameIcon(icon, folderItemRowModel.icon) && iconTintColor == folderItemRowModel.iconTintColor && hasSharedUsers == folderItemRowModel.hasSharedUsers && editable == folderItemRowModel.editable && ListItem.super.isContentEqual(listItem);
    }

    @Override
    public final boolean isReorderable() {
        return this.expanded;
    }

    @Override
    public final String getIdentifier() {
        return this.identifierText;
    }
}
