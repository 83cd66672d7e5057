/*
 * A list row for a folder that keeps the folder, its indent and a flag, with an identifier
 * prefixed by Folder- and a view type taken once from the shared registry counter. isContentEqual
 * treats two rows as showing the same content when name, icon, color and indent all match and the
 * inherited check also passes; the flag is not compared.
 */
package app.list.rows;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.core.ListFolder;
import app.list.display.ListDisplayHelpers;

public final class FolderRow implements ListItem {
    /**
     * Read and incremented once when the class initializes, so every FolderRow shares this one
     * value.
     */
    public static final int folderViewType = RowTypeRegistry.nextViewType++;
    public final ListFolder folder;
    public final int indent;
    public final boolean selectable;
    public final String identifier;
    public final int viewType;

    public FolderRow(ListFolder folder, int indent, boolean expanded) {
        this.folder = folder;
        this.indent = indent;
        this.selectable = expanded;
        this.identifier = "Folder-".concat(folder.getIdentifier());
        this.viewType = folderViewType;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        if (!(other instanceof FolderRow)) {
            return false;
        }
        FolderRow folderRow = (FolderRow) other;
        if (this.folder.getName().equals(folderRow.folder.getName()) && ListDisplayHelpers.isSameIcon(this.folder.getFolderIcon(), folderRow.folder.getFolderIcon()) && this.folder.getFolderColor().equals(folderRow.folder.getFolderColor()) && this.indent == folderRow.indent) {
            return ListItem.super.isContentEqual(other);
        }
        return false;
    }
}
