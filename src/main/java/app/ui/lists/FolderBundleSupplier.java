/*
 * Reads one argument for a MoveToFolderFragment from a BaseBundle held by that fragment, with kind
 * choosing which one. Kind 0 gives the parent folder id, 1 the unselectable folder ids, 2 the
 * skipped folder ids, and any other value the allows-create-folder flag. A missing bundle or key
 * falls back to null, an empty list, or false.
 */
package app.ui.lists;

import android.os.BaseBundle;

import kotlin.collections.EmptyList;
import java.util.Arrays;
import java.util.List;
import logging.Logger2;
import app.inject.Supplier;

public final class FolderBundleSupplier implements Supplier {

    public final int kind;
    public final MoveToFolderFragment args;

    public FolderBundleSupplier(MoveToFolderFragment holder, int kind) {
        this.kind = kind;
        this.args = holder;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                BaseBundle bundle = args.n0;
                if (bundle != null) {
                    String folderId = bundle.getString("com.lorribex.anylist.parent_folder_id");
                    if (folderId != null) {
                        return folderId;
                    }
                }
                // A missing parent folder id is logged and null is returned, so callers of kind 0
                // must handle null.
                Logger2.log("PARENT_FOLDER_ID_KEY must not be nil!");
                return null;
            }
            case 1: {
                BaseBundle bundle = args.n0;
                List list;
                if (bundle != null) {
                    String[] ids = bundle.getStringArray("com.lorribex.anylist.unselectable_folder_ids");
                    if (ids != null) {
                        // Arrays.asList wraps the array as a fixed-size list, so callers cannot
                        // add or remove entries.
                        list = Arrays.asList(ids);
                        return list;
                    }
                }
                list = EmptyList.INSTANCE;
                return list;
            }
            case 2: {
                BaseBundle bundle = args.n0;
                List list;
                if (bundle != null) {
                    String[] ids = bundle.getStringArray("com.lorribex.anylist.skipped_folder_ids");
                    if (ids != null) {
                        list = Arrays.asList(ids);
                        return list;
                    }
                }
                list = EmptyList.INSTANCE;
                return list;
            }
            default: {
                BaseBundle bundle = args.n0;
                // Without a bundle, or when the key is absent, folder creation defaults to false.
                return bundle != null ? bundle.getBoolean("com.lorribex.anylist.allows_create_folder", false) : false;
            }
        }
    }
}
