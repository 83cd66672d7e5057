package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;

import java.util.List;

import app.core.ListFolder;
import runtime.ClassMappings;

/**
 * The arguments and intent of the folder editor (FolderEditorFragment): the folder to create or
 * edit, the modal mode, the parent folder, the folders that may not become the parent (the ones
 * being moved into the new folder) and where the new folder goes in its parent.
 */
public final class FolderEditorIntents {
    private FolderEditorIntents() {
    }

    /**
     * Bits of defaults leave an argument out, as its callers pass them: 8 the skipped folders, 16 the
     * insertion index.
     */
    public static Bundle createArguments(ListFolder folder, FolderModalMode mode, String parentFolderId,
                                         List skippedFolderIds, Integer insertionIndex, int defaults) {
        if ((defaults & 8) != 0) {
            skippedFolderIds = null;
        }
        if ((defaults & 16) != 0) {
            insertionIndex = null;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.serialized_folder_pb", folder.toBytes());
        bundle.putInt("com.lorribex.anylist.edit_folder_style", mode.code);
        bundle.putString("com.lorribex.anylist.parent_folder_id", parentFolderId);
        if (skippedFolderIds != null) {
            String[] ids = new String[skippedFolderIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = (String) skippedFolderIds.get(i);
            }
            bundle.putStringArray("com.lorribex.anylist.skipped_parent_folder_ids", ids);
        }
        if (insertionIndex != null) {
            bundle.putInt("com.lorribex.anylist.insertion_index", insertionIndex);
        }
        return bundle;
    }

    /** The intent that shows the folder editor with the arguments. */
    public static Intent createIntent(Context context, Bundle arguments) {
        return b5_2.b(context, ClassMappings.classOf(FolderEditorFragment.class), arguments);
    }
}
