/*
 * Handles two events for a MoveToFolderFragment: the result of the folder editor and the toolbar's
 * create-folder item. Tapping create folder first checks that a user exists and is premium. It
 * then refuses when the list already has ten or more parent folders, and otherwise launches the
 * folder editor through the fragment's folderPickerLauncher. When a result arrives with C equal to
 * -1 and an X intent, the chosen folder id is handed to the fragment's didSelectFolderID.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import account.CurrentUser;
import app.core.ListFolderRegistry;
import logging.Logger2;
import helpers.DialogHelper;

import java.util.Collection;
import java.util.List;

import pcov.proto.Model;

public final class FolderMenuHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * The fragment whose list id, folder items and launcher each action uses; fixed at
     * construction.
     */
    public final MoveToFolderFragment owner;

    public FolderMenuHandler(MoveToFolderFragment moveToFolderFragment) {
        this.owner = moveToFolderFragment;
    }

    @Override
    public void l(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        activityResult.getClass();
        Intent intent = activityResult.X;
        if (activityResult.C == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("com.lorribex.anylist.folder_id");
            // Null check: a result intent without the folder id extra throws here instead of
            // passing null to the fragment.
            stringExtra.getClass();
            this.owner.didSelectFolderID(stringExtra);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the create-folder item is consumed; any other item returns false so other listeners
        // may take it.
        if (item.getItemId() == R.id.create_folder) {
            MoveToFolderFragment moveToFolderFragment = this.owner;
            me.i listIdValue = moveToFolderFragment.listId$delegate;
            if (CurrentUser.user != null) {
                if (CurrentUser.isPremium()) {
                    Model.PBListFolderItem.Builder builder = Model.PBListFolderItem.newBuilder();
                    builder.setIdentifier((String) listIdValue.getValue());
                    builder.setItemType(Model.PBListFolderItem.ItemType.FolderType.getNumber());
                    String str = (String) listIdValue.getValue();
                    ListFolderRegistry listFolderRegistry = ListFolderRegistry.INSTANCE;
                    listFolderRegistry.getClass();
                    // The depth check is skipped when af.k_2.a matches the list id with the root
                    // folder id, so a root id goes straight to the editor.
                    if (!af.k_2.a(str, ListFolderRegistry.getRootFolderId())) {
                        GeneratedMessageLite generatedMessageLite = builder.build();
                        generatedMessageLite.getClass();
                        Collection collection = ListFolderRegistry.findItemParentFolders((Model.PBListFolderItem) generatedMessageLite, listFolderRegistry.getRootFolder());
                        // With ten or more parent folders, for example a collection of size 10,
                        // the error dialog is shown and no editor opens; nine, or a null
                        // collection, lets creation go on.
                        if (collection != null && collection.size() >= 10) {
                            DialogHelper.showError(moveToFolderFragment.U0(), null, moveToFolderFragment.l0(R.string.too_many_nested_folders_error), null);
                            return true;
                        }
                    }
                    // The new folder is created from the list id and sent with the
                    // CREATE_FOLDER_AND_CHOOSE_PARENT mode and the fragment's current folder
                    // items.
                    Bundle bundle = FolderEditorIntents.createArguments(ListFolderRegistry.createFolder((String) listIdValue.getValue()), FolderModalMode.CREATE_FOLDER_AND_CHOOSE_PARENT, (String) listIdValue.getValue(), (List) moveToFolderFragment.folderItems$delegate.getValue(), null, 16);
                    moveToFolderFragment.launchActivity(FolderEditorIntents.createIntent(moveToFolderFragment.U0(), bundle), moveToFolderFragment.folderPickerLauncher, null);
                } else {
                    String featureTitle = moveToFolderFragment.l0(R.string.list_folders_feature_title);
                    featureTitle.getClass();
                    String featureMessage = moveToFolderFragment.l0(R.string.list_folders_feature_message);
                    featureMessage.getClass();
                    DialogHelper.showPremiumFeatureAlert(moveToFolderFragment.U0(), featureTitle, "folders", featureMessage, null);
                }
            } else {
                // Without a user only an error is logged; the click still counts as handled and
                // returns true.
                Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
            }
            return true;
        }
        return false;
    }
}
