/*
 * Handles the results of several activities launched from a ListFolderFragment, with the branch
 * fixed by caseId when the callback is built. Every branch acts only when the result code is -1
 * and an Intent came back. It then reads one string extra from that Intent. Depending on the
 * branch, it opens a folder or list, reports moved items, forwards a stopped-sharing notice, or
 * opens a list's settings. Case 1 is the only branch that parses protobuf bytes, and its parse
 * failure is rethrown unchecked.
 */
package app.ui.lists;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.TagSearchHelper;
import app.list.display.ExecutorHolder;
import app.search.ResourceStrings;
import kotlin.collections.EmptyList;
import pcov.proto.Model;

import java.util.Collection;

public final class ActivityResultHandler3 implements ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult: 0 through 5 have their own handling, and any other
     * value takes the default branch that opens list settings.
     */
    public final int caseId;
    public final ListFolderFragment owner;

    public ActivityResultHandler3(ListFolderFragment listFolderFragment, int i) {
        this.caseId = i;
        this.owner = listFolderFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
        switch (this.caseId) {
            case 0:
                e.a_2 result = (e.a_2) obj;
                // Throws NullPointerException if the result object is null; every branch repeats
                // this check.
                result.getClass();
                Intent data = result.getData();
                // -1 is Activity.RESULT_OK, so a cancelled activity or a missing Intent leaves the
                // fragment unchanged.
                if (result.getResultCode() == -1 && data != null) {
                    String stringExtra = data.getStringExtra("com.lorribex.anylist.new_list_id");
                    // A missing new_list_id extra throws here, whereas cases 2 and 3 ignore a
                    // missing extra.
                    stringExtra.getClass();
                    ListFolderFragment listFolderFragment = this.owner;
                    // The open is queued with zero delay instead of running inline; the last
                    // argument 1 selects a different FolderOpenRunnable branch from the 0 that
                    // case 4 passes with a folder id.
                    ExecutorHolder.monitor.postDelayed(new FolderOpenRunnable(listFolderFragment, stringExtra, 1), 0L);
                    return;
                }
                return;
            case 1:
                e.a_2 result2 = (e.a_2) obj;
                result2.getClass();
                Intent data2 = result2.getData();
                if (result2.getResultCode() == -1 && data2 != null) {
                    String stringExtra2 = data2.getStringExtra("com.lorribex.anylist.list_id");
                    stringExtra2.getClass();
                    // An id with no registered folder makes the whole branch a no-op, including
                    // the toast and the refresh.
                    ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.getById(stringExtra2);
                    if (folder != null) {
                        byte[] byteArrayExtra = data2.getByteArrayExtra("com.lorribex.anylist.serialized_folder_items");
                        // Stays empty when the serialized items extra is absent, so the sync is
                        // skipped and only the toast and refresh run.
                        Collection collection = EmptyList.INSTANCE;
                        if (byteArrayExtra != null) {
                            Model.PBListFolder parseFrom = Model.PBListFolder.parseFrom(byteArrayExtra);
                            if (parseFrom != null) {
                                collection = parseFrom.getItemsList();
                                collection.getClass();
                            }
                        }
                        ListFolderFragment listFolderFragment2 = this.owner;
                        String folderID = listFolderFragment2.getFolderId();
                        folderID.getClass();
                        // An empty collection starts no transaction; otherwise the sync task gets
                        // this fragment's folder id, the returned id, the items and mode 13.
                        if (!collection.isEmpty()) {
                            int transactionMode = BaseTable.transactionMode;
                            TagSearchHelper.runInTransaction(true, new SyncOperationTask(folderID, stringExtra2, collection, 13));
                        }
                        // Track whether the moved items are all folders, all lists, or a mix
                        boolean onlyFolders = true;
                        boolean onlyLists = true;
                        // Example: items [List, Folder] clear onlyFolders on the first item and
                        // onlyLists on the second, then break, which gives the mixed message;
                        // items of any other type change neither flag.
                        for (Model.PBListFolderItem folderItem : (Collection<Model.PBListFolderItem>) collection) {
                            if (folderItem.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                                onlyFolders = false;
                            } else if (folderItem.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                                onlyLists = false;
                            }
                            if (!onlyFolders && !onlyLists) {
                                break;
                            }
                        }
                        // An empty collection leaves both flags true, so the lists message is
                        // chosen with a count of 0.
                        int messageId = onlyLists ? R.plurals.moved_lists_toast
                                : onlyFolders ? R.plurals.moved_folders_toast : R.plurals.moved_mixed_folder_items_toast;
                        int size = collection.size();
                        FragmentActivity requireActivity = listFolderFragment2.requireActivity();
                        me.i lazyValue = ResourceStrings.appLabel;
                        // Duration 0 is Toast.LENGTH_SHORT; size picks the plural form and also
                        // fills the message together with the target folder's name.
                        Toast.makeText(requireActivity, ResourceStrings.getHtmlQuantityString(messageId, size, Integer.valueOf(size), folder.getName()), 0).show();
                        listFolderFragment2.refreshAdapter();
                        listFolderFragment2.savedState = null;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                e.a_2 result3 = (e.a_2) obj;
                result3.getClass();
                Intent data3 = result3.getData();
                if (result3.getResultCode() == -1 && data3 != null) {
                    String stringExtra3 = data3.getStringExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing");
                    // A missing extra is ignored here, and in case 3, instead of throwing.
                    if (stringExtra3 != null) {
                        ListFolderFragment listFolderFragment3 = this.owner;
                        ListContainerFragment containerFragment = listFolderFragment3.containerFragment;
                        // If no container fragment is attached, the stopped-sharing id is dropped.
                        if (containerFragment != null) {
                            containerFragment.notifySharingStopped(stringExtra3, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                e.a_2 result4 = (e.a_2) obj;
                result4.getClass();
                Intent data4 = result4.getData();
                if (result4.getResultCode() == -1 && data4 != null) {
                    String stringExtra4 = data4.getStringExtra("com.lorribex.anylist.new_list_id");
                    if (stringExtra4 != null) {
                        this.owner.postFolderItemAction(stringExtra4);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                e.a_2 result5 = (e.a_2) obj;
                result5.getClass();
                Intent data5 = result5.getData();
                if (result5.getResultCode() == -1 && data5 != null) {
                    String stringExtra5 = data5.getStringExtra("com.lorribex.anylist.folder_id");
                    stringExtra5.getClass();
                    ExecutorHolder.monitor.postDelayed(new FolderOpenRunnable(this.owner, stringExtra5, 0), 0L);
                    return;
                }
                return;
            case 5:
                e.a_2 result6 = (e.a_2) obj;
                result6.getClass();
                Intent data6 = result6.getData();
                if (result6.getResultCode() == -1 && data6 != null) {
                    // Cases 5 and default read the same passcode_identifier extra; case 5 opens
                    // the list with the flag true, and the default branch opens its settings
                    // instead.
                    String stringExtra6 = data6.getStringExtra("com.lorribex.anylist.passcode_identifier");
                    stringExtra6.getClass();
                    this.owner.openList(stringExtra6, true);
                    return;
                }
                return;
            default:
                e.a_2 result7 = (e.a_2) obj;
                result7.getClass();
                Intent data7 = result7.getData();
                if (result7.getResultCode() == -1 && data7 != null) {
                    String stringExtra7 = data7.getStringExtra("com.lorribex.anylist.passcode_identifier");
                    stringExtra7.getClass();
                    this.owner.openListSettings(stringExtra7);
                    return;
                }
                return;
        }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException from case 1's parse leaves through sneakyThrow, so
            // onActivityResult declares no checked exception.
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }
}
