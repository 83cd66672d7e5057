/*
 * Acts on a ListFolderFragment for one item identifier, and the mode picks the action. Modes 0 to
 * 2 scroll the folder's adapter to the row whose identifier is a folder or list prefix followed by
 * the identifier. Mode 2 also posts a mode-3 runnable to run 300 ms later. Mode 3, the default
 * branch, opens the list through the fragment's container fragment via ListNavigator.
 */
package app.ui.lists;

import app.recycler.BaseRowAdapter;
import app.list.rows.FolderItemFolderRow;
import app.list.rows.FolderItemRowModel;
import app.list.rows.ListFolderContentsSection;
import app.list.display.ExecutorHolder;

public final class FolderOpenRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ListFolderContentsSection listFolderContentsSection = this.fragment.getAdapter();
                listFolderContentsSection.getClass();
                int n = FolderItemFolderRow.VIEW_TYPE_ID;
                // A row identifier is the prefix followed by the ID, so identifier "abc" becomes
                // "FolderItemFolder-abc". That string has to match the identifier the adapter
                // gives folder rows, or the scroll finds no row.
                BaseRowAdapter.scrollToIdentifierWithDefaults(listFolderContentsSection, "FolderItemFolder-".concat(this.identifier), false, false, null, 30);
                break;
            }
            case 1: {
                ListFolderContentsSection listFolderContentsSection = this.fragment.getAdapter();
                listFolderContentsSection.getClass();
                int n = FolderItemRowModel.viewType;
                BaseRowAdapter.scrollToIdentifierWithDefaults(listFolderContentsSection, "FolderItemList-".concat(this.identifier), false, false, null, 30);
                break;
            }
            case 2: {
                ListFolderContentsSection listFolderContentsSection = this.fragment.getAdapter();
                listFolderContentsSection.getClass();
                int n = FolderItemRowModel.viewType;
                BaseRowAdapter.scrollToIdentifierWithDefaults(listFolderContentsSection, "FolderItemList-".concat(this.identifier), false, false, null, 30);
                // A new runnable is posted because mode is final. Mode 3 falls into the default
                // branch, so the list opens 300 ms after the scroll starts.
                ExecutorHolder.monitor.postDelayed(new FolderOpenRunnable(this.fragment, this.identifier, 3), 300L);
                break;
            }
            default: {
                ListContainerFragment listContainerFragment = this.fragment.containerFragment;
                // When the container fragment is null, navigation is skipped without any log.
                if (listContainerFragment == null) break;
                ListNavigator.showList(listContainerFragment, this.identifier, null, false, 6);
                break;
            }
        }
    }

    public FolderOpenRunnable(ListFolderFragment listFolderFragment, String identifier, int mode) {
        this.mode = mode;
        this.fragment = listFolderFragment;
        this.identifier = identifier;
    }

    public final int mode;
    public final ListFolderFragment fragment;
    public final String identifier;
}
