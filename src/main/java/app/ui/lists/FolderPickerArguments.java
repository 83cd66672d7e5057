/*
 * Packs the inputs of a folder picker into a Bundle under fixed string keys. create only forwards
 * its arguments unchanged to buildArguments.
 */
package app.ui.lists;

import android.os.Bundle;

import app.util2.UuidStrings;
import views.SignatureEncoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

public abstract class FolderPickerArguments {
    /** The folder editor's name for buildArguments. */
    public static Bundle create(String title, String headerText, String parentFolderId, Set unselectableFolderIds,
                                Collection collection, ArrayList items, boolean canCreateFolders) {
        return buildArguments(title, headerText, parentFolderId, unselectableFolderIds, collection, items, canCreateFolders);
    }

    public static Bundle buildArguments(String title, String headerText, String parentFolderId, Set unselectableFolderIds,
                                        Collection collection, ArrayList items, boolean canCreateFolders) {
        Bundle args = SignatureEncoder.createBundle(parentFolderId, "com.lorribex.anylist.title", title);

        // The header text and skipped folder IDs are optional. When either is null, its key is
        // simply absent from the bundle.
        if (headerText != null) {
            args.putCharSequence("com.lorribex.anylist.header_text", headerText);
        }

        args.putString("com.lorribex.anylist.parent_folder_id", parentFolderId);

        // unselectableFolderIds must be non-null and hold only Strings. Any other element type
        // makes toArray throw ArrayStoreException.
        args.putStringArray("com.lorribex.anylist.unselectable_folder_ids", (String[]) unselectableFolderIds.toArray(new String[0]));

        if (collection != null) {
            args.putStringArray("com.lorribex.anylist.skipped_folder_ids", (String[]) collection.toArray(new String[0]));
        }

        // The items are wrapped in a newly built PBListFolder whose identifier is a random
        // unhyphenated UUID, then stored as serialized bytes. The identifier therefore differs on
        // every call, even for the same items.
        if (items != null) {
            Model.PBListFolder folder = Model.PBListFolder.newBuilder()
                    .setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()))
                    .addAllItems(items)
                    .build();
            args.putByteArray("com.lorribex.anylist.serialized_folder_items", folder.toByteArray());
        }

        args.putBoolean("com.lorribex.anylist.allows_create_folder", canCreateFolders);

        return args;
    }
}
