/*
 * Coroutine body that gathers the children of one folder into a caller-supplied list: kind 0 adds
 * shopping lists and any other kind adds subfolders. i obtains a fresh instance through j with the
 * same folder id, results list and kind, then runs m on it. m resolves each child id and returns
 * the same list it filled.
 */
package app.ui.lists;

import java.util.ArrayList;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;

public final class LoadListsContinuation extends se.h_2 implements ze.p_2 {
    public final int kind;
    public final String parentFolderId;
    /**
     * Shared with the caller and with every copy made by j. m appends to it in place, so entries
     * already present are kept.
     */
    public final ArrayList results;

    public LoadListsContinuation(String parentFolderId, ArrayList results, qe.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.parentFolderId = parentFolderId;
        this.results = results;
    }

    @Override
    public final Object i(Object value, Object continuation) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        qe.c_2 completion = (qe.c_2) continuation;
        // Both branches behave the same; kind only matters later in j and m.
        switch (kind) {
            case 0 -> {
                return ((LoadListsContinuation) this.j(scope, completion)).m(me.l_2.a);
            }
            default -> {
                return ((LoadListsContinuation) this.j(scope, completion)).m(me.l_2.a);
            }
        }
    }

    @Override
    public final qe.c_2 j(Object value, qe.c_2 continuation) {
        switch (kind) {
            case 0 -> {
                ArrayList results = this.results;
                return new LoadListsContinuation(this.parentFolderId, results, continuation, 0);
            }
            default -> {
                ArrayList results = this.results;
                return new LoadListsContinuation(this.parentFolderId, results, continuation, 1);
            }
        }
    }

    @Override
    public final Object m(Object result) {
        switch (kind) {
            case 0 -> {
                d7.ug_2.b(result);
                // Ids whose list lookup in ShoppingListTable gives null are skipped. For example,
                // with three ids and one missing list, two lists are added.
                ArrayList listIds = ListFolderRegistry.INSTANCE.getListIds(this.parentFolderId, true, true);
                int size = listIds.size();
                for (int index = 0; index < size; index++) {
                    String listId = (String) listIds.get(index);
                    ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
                    if (list != null) {
                        this.results.add(list);
                    }
                }

                return this.results;
            }

            default -> {
                d7.ug_2.b(result);
                // Same pattern for subfolders: ids that ListFolderRegistry.getById cannot resolve
                // are left out.
                ArrayList folderIds = ListFolderRegistry.INSTANCE.getSubfolderIds(this.parentFolderId, true, true);
                int size = folderIds.size();
                for (int index = 0; index < size; index++) {
                    String folderId = (String) folderIds.get(index);
                    ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getById(folderId);
                    if (folder != null) {
                        this.results.add(folder);
                    }
                }

                return this.results;
            }
        }
    }
}
