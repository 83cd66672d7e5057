/*
 * Row model for a folder shown inside a folder listing. It wraps one ListFolder with flags for
 * selection, reorder and delete, an optional icon and a divider flag. It also supplies the
 * identity and content checks a diffing list uses to decide when a row's view must be rebound.
 */
package app.list.rows;

import app.core.ListFolder;
import app.list.display.ListDisplayHelpers;

import adapter.EditableItem;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;

import pcov.proto.Model;

public final class FolderItemFolderRow implements
        ListItem, SelectableItem, EditableItem {
    /**
     * Drawn once at class load from the shared counter, so every instance reports the same type,
     * distinct from other row classes that draw from it.
     */
    public static final int VIEW_TYPE_ID = RowTypeRegistry.nextViewType++;

    public final String identifier;
    public final ListFolder folder;
    /** The same folder, under the name the folder contents read. */
    public final ListFolder listFolder;
    public final boolean showDivider;

    public final boolean selectable;
    public final boolean reorderable;
    public final boolean deletable;
    public final int viewType;

    public final Model.PBIcon icon;

    public FolderItemFolderRow(ListFolder rawItems, boolean selectable,
                               boolean editable, boolean actionable, Model.PBIcon iconRef, boolean showSeparator) {
        this.folder = rawItems;
        this.listFolder = rawItems;
        this.selectable = selectable;
        this.reorderable = editable;
        this.deletable = actionable;
        this.icon = iconRef;
        this.showDivider = showSeparator;
        // The prefix keeps these ids apart from other row kinds built from the same folder; e.g.
        // folder id "f1" gives "FolderItemFolder-f1".
        this.identifier =
                "FolderItemFolder-".concat(rawItems.getIdentifier());
        this.viewType = VIEW_TYPE_ID;
    }

    @Override
    public final boolean isDeletable() {
        return this.deletable;
    }

    @Override
    public final boolean isSelectable() {
        return this.selectable;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem incomingValue) {
        if (incomingValue instanceof FolderItemFolderRow) {
            FolderItemFolderRow existingRow =
                    ((FolderItemFolderRow) incomingValue);
            // Only the values the bound view shows are compared, so flags like selectable or
            // reorderable play no part, and a match still defers to the interface's default check.
            if (this.folder.getName().equals(existingRow.folder.getName())
                    && this.folder.getFolderColor().equals(existingRow.folder.getFolderColor())
                    && ListDisplayHelpers.isSameIcon(this.icon, existingRow.icon)
                    && this.showDivider == existingRow.showDivider) {
                return ListItem.super.isContentEqual(incomingValue);
            }
        }
        return false;
    }

    @Override
    public final boolean isReorderable() {
        return this.reorderable;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }
}
