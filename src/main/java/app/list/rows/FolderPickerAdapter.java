/*
 * Shows the list folder tree as indented rows for picking a destination folder. buildRows puts the
 * root folder at indent 0 and then walks its children depth-first through buildChildRows, so each
 * folder sits directly above its own subfolders. A folder id in excludedFolderIds drops that
 * folder together with its whole subtree. A folder id in unselectableFolderIds keeps the row but
 * marks it unselectable, so clicks on it are ignored. Both collections must be assigned before
 * buildRows runs. The root itself is checked only against unselectableFolderIds.
 */
package app.list.rows;

import android.view.ViewGroup;

import app.ui.lists.ListActionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.list.display.ListFolderOrdering;
import app.melnomex.BaseRowViewHolder;
import checks.Preconditions;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

public final class FolderPickerAdapter extends BaseRowAdapter {
    public Collection unselectableFolderIds;
    public Collection excludedFolderIds;
    public ListActionHandler onDidSelectFolderIdListener;

    public FolderPickerAdapter() {
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // FolderRow view types get the picker's own row holder; every other view type falls back
        // to the base adapter.
        if (viewType == FolderRow.folderViewType) {
            return new FolderPickerViewHolder(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList folderRows = new ArrayList();
        ListFolder rootFolder = ListFolderRegistry.INSTANCE.getRootFolder();
        folderRows.add(new FolderRow(rootFolder, 0, !this.unselectableFolderIds.contains(rootFolder.getIdentifier())));
        folderRows.addAll(buildChildRows(rootFolder.getIdentifier(), 1, this.excludedFolderIds));
        return folderRows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        ListItem listItem = row.getItemData();
        if (listItem instanceof FolderRow) {
            FolderRow folderRow = (FolderRow) listItem;
            // Clicks on non-folder rows or on unselectable folders return without calling the
            // listener. The listener is required only for a selectable folder.
            if (folderRow.selectable) {
                ListActionHandler listActionHandler = this.onDidSelectFolderIdListener;
                if (listActionHandler != null) {
                    listActionHandler.invoke(folderRow.folder.getIdentifier());
                    return;
                } else {
                    Preconditions.throwUninitialized("onDidSelectFolderIDListener");
                    throw null;
                }
            }
        }
    }

    /**
     * Recurses one level per folder: only folder-type items whose ids are not excluded get a row,
     * each followed by its subtree at indent + 1. An id that the registry cannot resolve is
     * skipped along with its children. For example, root > A > B yields root at 0, A at 1 and B at
     * 2.
     */
    public final ArrayList buildChildRows(String parentFolderId, int indent, Collection excludedFolderIds) {
        ArrayList childItems = new ArrayList();
        for (Model.PBListFolderItem listFolderItem : (List<Model.PBListFolderItem>) ListFolderOrdering.getSortedFolderItems(parentFolderId)) {
            if (listFolderItem.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber() && !excludedFolderIds.contains(listFolderItem.getIdentifier())) {
                BaseTable folderTable = ListFolderRegistry.INSTANCE;
                String identifier = listFolderItem.getIdentifier();
                ListFolder folder = (ListFolder) folderTable.getById(identifier);
                if (folder == null) {
                    continue;
                }
                childItems.add(new FolderRow(folder, indent, !this.unselectableFolderIds.contains(folder.getIdentifier())));
                childItems.addAll(buildChildRows(folder.getIdentifier(), indent + 1, excludedFolderIds));
            }
        }
        return childItems;
    }
}
