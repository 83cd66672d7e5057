/*
 * Handles the folder editor's toolbar save action and, through l(), the results of two pickers,
 * all by reading and writing state on the host FolderEditorFragment. Saving requires a non-empty
 * name: a new folder is built from editedFolder, added under parentFolderId and optionally moved
 * to a requested index, while an existing folder gets one transaction per setting that differs
 * from originalFolder. On success the activity returns the folder ID and finishes. The kind field
 * only matters in l(), where 1 means a parent folder was picked and any other value means an icon
 * was picked.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.core.ListFolder;
import app.core.ListFolderBuilder;
import app.core.ListFolderRegistry;
import app.core.TagSearchHelper;
import app.icons.IconSetJsonParser;
import app.icons.IconSets;
import app.list.display.ListDisplayHelpers;
import app.list.display.ListFolderOrdering;
import app.recycler.BaseRowAdapter;
import sync.OperationTask;
import app.sync2.IconUpdateTask;
import app.sync2.SyncOperationTask;
import helpers.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pcov.proto.Model;

public final class FolderEditMenuHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, e.b_2 {
    public final FolderEditorFragment host;
    /**
     * Read only by l(); onMenuItemClick behaves the same for every kind.
     */
    public final int kind;

    public FolderEditMenuHandler(FolderEditorFragment editFolderFragment, int i) {
        this.kind = i;
        this.host = editFolderFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FolderEditorFragment editFolderFragment = this.host;
        int itemId = menuItem.getItemId();
        int i = 0;
        // Any other menu item falls through to return false, so the toolbar does not treat it as
        // handled.
        if (itemId == R.id.save_menu_item) {
            FragmentUtils.hideKeyboard(editFolderFragment, true);
            ListFolderBuilder listFolderBuilder = editFolderFragment.editedFolder;
            if (listFolderBuilder == null) {
                af.k_2.f("mEditedFolder");
                throw null;
            }
            // The identifier is captured before branching because the create path, the edit path
            // and the result Intent all use it.
            String str2 = listFolderBuilder.builder.getIdentifier();
            ListFolderBuilder listFolderBuilder2 = editFolderFragment.editedFolder;
            if (listFolderBuilder2 == null) {
                af.k_2.f("mEditedFolder");
                throw null;
            }
            String name = listFolderBuilder2.builder.getName();
            // An empty name saves nothing; the keyboard is brought back to the name row instead,
            // and the click still counts as handled.
            if (name.length() > 0) {
                if ((Boolean) editFolderFragment.isCreating.getValue()) {
                    ListFolderBuilder listFolderBuilder3 = editFolderFragment.editedFolder;
                    if (listFolderBuilder3 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    ListFolder newFolder = listFolderBuilder3.buildFolder();
                    String str3 = editFolderFragment.parentFolderId;
                    if (str3 == null) {
                        af.k_2.f("mParentFolderID");
                        throw null;
                    }
                    ListFolder listFolder = (ListFolder) ListFolderRegistry.INSTANCE.getById(str3);
                    // If no folder with parentFolderId is registered, no add transaction runs, yet
                    // the code below still finishes with a success result.
                    if (listFolder != null) {
                        // Fully qualified because app.sync2.SyncOperationTask is imported under
                        // the same simple name.
                        TagSearchHelper.runInTransaction(true, new app.ui.lists.SyncOperationTask(newFolder, listFolder, str3, 14));
                    }
                    BaseBundle bundle = editFolderFragment.n0;
                    int insertionIndex;
                    if (bundle != null) {
                        // -1 is both the default when the argument or bundle is absent and the
                        // value that means no requested position.
                        insertionIndex = bundle.getInt("com.lorribex.anylist.insertion_index", -1);
                    } else {
                        insertionIndex = -1;
                    }
                    if (insertionIndex != -1) {
                        String str4 = editFolderFragment.parentFolderId;
                        if (str4 == null) {
                            af.k_2.f("mParentFolderID");
                            throw null;
                        }
                        List sortedItems = ListFolderOrdering.getSortedFolderItems(str4);
                        ArrayList R = new ArrayList<>(sortedItems);
                        int size = R.size();
                        // The loop leaves i at the new folder's index: i starts at 0 from its
                        // declaration and grows once per non-matching sibling, and becomes -1 when
                        // the end is reached without a match.
                        int i2 = 0;
                        // find the position of the new folder among its siblings, -1 if absent
                        while (true) {
                            if (i2 >= size) {
                                i = -1;
                                break;
                            }
                            Object next = R.get(i2);
                            i2++;
                            if (af.k_2.a(((Model.PBListFolderItem) next).getIdentifier(), str2)) {
                                break;
                            }
                            i++;
                        }
                        // Example: with 4 siblings and insertion_index 2 the folder is moved to
                        // position 2; an index of 4 or more, or a folder not found among the
                        // siblings, leaves the order unchanged.
                        if (i != -1 && insertionIndex < R.size()) {
                            String str = editFolderFragment.parentFolderId;
                            if (str == null) {
                                af.k_2.f("mParentFolderID");
                                throw null;
                            }
                            ListFolderOrdering.moveItemToPosition(str2, insertionIndex, str);
                        }
                    }
                } else {
                    ListFolder listFolder2 = editFolderFragment.originalFolder;
                    if (listFolder2 == null) {
                        af.k_2.f("mOriginalFolder");
                        throw null;
                    }
                    String name2 = listFolder2.getName();
                    ListFolderBuilder listFolderBuilder4 = editFolderFragment.editedFolder;
                    if (listFolderBuilder4 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    String name3 = listFolderBuilder4.builder.getName();
                    // Each setting is compared on its own, and only a differing one gets a
                    // transaction, so unchanged settings produce no writes.
                    if (!name2.equals(name3)) {
                        ListFolderBuilder listFolderBuilder5 = editFolderFragment.editedFolder;
                        if (listFolderBuilder5 == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        String name4 = listFolderBuilder5.builder.getName();
                        // Name changes use the app.sync2 SyncOperationTask with code 1; colour
                        // changes use the same task with code 2.
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(str2, 1, name4));
                    }
                    ListFolder listFolder3 = editFolderFragment.originalFolder;
                    if (listFolder3 == null) {
                        af.k_2.f("mOriginalFolder");
                        throw null;
                    }
                    String folderColor = listFolder3.getFolderColor();
                    ListFolderBuilder listFolderBuilder6 = editFolderFragment.editedFolder;
                    if (listFolderBuilder6 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    if (!folderColor.equals(listFolderBuilder6.getFolderColor())) {
                        ListFolderBuilder listFolderBuilder7 = editFolderFragment.editedFolder;
                        if (listFolderBuilder7 == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        String folderColor2 = listFolderBuilder7.getFolderColor();
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(str2, 2, folderColor2));
                    }
                    ListFolder listFolder4 = editFolderFragment.originalFolder;
                    if (listFolder4 == null) {
                        af.k_2.f("mOriginalFolder");
                        throw null;
                    }
                    Model.PBListFolderSettings.SortOrder listsSortOrder = listFolder4.getListsSortOrder();
                    ListFolderBuilder listFolderBuilder8 = editFolderFragment.editedFolder;
                    if (listFolderBuilder8 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    if (listsSortOrder != listFolderBuilder8.getListsSortOrder()) {
                        ListFolderBuilder listFolderBuilder9 = editFolderFragment.editedFolder;
                        if (listFolderBuilder9 == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        Model.PBListFolderSettings.SortOrder listsSortOrder2 = listFolderBuilder9.getListsSortOrder();
                        // Lists sort order and folder sort position go through OperationTask with
                        // codes 3 and 4, compared by reference as enum values.
                        TagSearchHelper.runInTransaction(true, new OperationTask(3, str2, listsSortOrder2));
                    }
                    ListFolder listFolder5 = editFolderFragment.originalFolder;
                    if (listFolder5 == null) {
                        af.k_2.f("mOriginalFolder");
                        throw null;
                    }
                    Model.PBListFolderSettings.FolderSortPosition folderSortPosition = listFolder5.getFolderSortPosition();
                    ListFolderBuilder listFolderBuilder10 = editFolderFragment.editedFolder;
                    if (listFolderBuilder10 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    if (folderSortPosition != listFolderBuilder10.getFolderSortPosition()) {
                        ListFolderBuilder listFolderBuilder11 = editFolderFragment.editedFolder;
                        if (listFolderBuilder11 == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        Model.PBListFolderSettings.FolderSortPosition folderSortPosition2 = listFolderBuilder11.getFolderSortPosition();
                        TagSearchHelper.runInTransaction(true, new OperationTask(4, str2, folderSortPosition2));
                    }
                    ListFolder listFolder6 = editFolderFragment.originalFolder;
                    if (listFolder6 == null) {
                        af.k_2.f("mOriginalFolder");
                        throw null;
                    }
                    Model.PBIcon folderIcon = listFolder6.getFolderIcon();
                    ListFolderBuilder listFolderBuilder12 = editFolderFragment.editedFolder;
                    if (listFolderBuilder12 == null) {
                        af.k_2.f("mEditedFolder");
                        throw null;
                    }
                    // The icon is compared with ListDisplayHelpers.isSameIcon on a freshly built
                    // folder rather than with equals.
                    if (!ListDisplayHelpers.isSameIcon(folderIcon, listFolderBuilder12.buildFolder().getFolderIcon())) {
                        ListFolderBuilder listFolderBuilder13 = editFolderFragment.editedFolder;
                        if (listFolderBuilder13 == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        Model.PBIcon folderIcon2 = listFolderBuilder13.buildFolder().getFolderIcon();
                        TagSearchHelper.runInTransaction(true, new IconUpdateTask(str2, folderIcon2, 0));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("com.lorribex.anylist.folder_id", str2);
                Activity activity = editFolderFragment.S0();
                // -1 is Activity.RESULT_OK; the new or edited folder's ID travels in the folder_id
                // extra.
                activity.setResult(-1, intent);
                activity.finish();
                return true;
            }
            BaseRowAdapter.showKeyboardFor(editFolderFragment.folderAdapter, "FOLDER_NAME_ROW");
            return true;
        }
        return false;
    }

    @Override // e.b_2
    public void l(Object obj) {
        try {
            int i = this.kind;
            // The result's C is compared with -1 and its X supplies the returned Intent; both
            // branches do nothing for any other combination.
            e.a_2 activityResult = (e.a_2) obj;
            switch (i) {
                case 1:
                    FolderEditorFragment editFolderFragment2 = this.host;
                    Intent intent2 = activityResult.X;
                    if (activityResult.C == -1 && intent2 != null) {
                        String stringExtra2 = intent2.getStringExtra("com.lorribex.anylist.list_id");
                        // The picked ID arrives under the list_id key; an Intent without that
                        // extra sets parentFolderId to null, which a later save of a new folder
                        // rejects at its mParentFolderID check.
                        editFolderFragment2.parentFolderId = stringExtra2;
                        editFolderFragment2.refreshAdapter();
                    }
                    return;
                default:
                    FolderEditorFragment editFolderFragment = this.host;
                    // The cached folder icon set is dropped before the result is checked, so it is
                    // removed even when the picker returns no selection.
                    IconSets.cache.remove("icon-set-list-folders");
                    Intent intent = activityResult.X;
                    if (activityResult.C == -1 && intent != null) {
                        String stringExtra = intent.getStringExtra("com.lorribex.anylist.selected_icon");
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        Model.PBIcon icon = IconSetJsonParser.parseIcon(new JSONObject(stringExtra)).icon;
                        ListFolderBuilder listFolderBuilder = editFolderFragment.editedFolder;
                        if (listFolderBuilder == null) {
                            af.k_2.f("mEditedFolder");
                            throw null;
                        }
                        // The settings are copied into a new builder and replaced whole, first
                        // with the new icon and then, in a second replacement, with the tint
                        // colour.
                        Model.PBListFolderSettings.Builder newBuilder3 = Model.PBListFolderSettings.newBuilder(listFolderBuilder.getFolderSettings());
                        newBuilder3.setIcon(icon);
                        listFolderBuilder.builder.setFolderSettings(newBuilder3.build());
                        String tintHexColor = icon.getTintHexColor();
                        // A non-empty tint on the chosen icon also becomes the folder's hex
                        // colour; otherwise the folder keeps its current colour.
                        if (!(tintHexColor == null || tintHexColor.length() == 0)) {
                            ListFolderBuilder listFolderBuilder2 = editFolderFragment.editedFolder;
                            if (listFolderBuilder2 == null) {
                                af.k_2.f("mEditedFolder");
                                throw null;
                            }
                            Model.PBListFolderSettings.Builder newBuilder4 = Model.PBListFolderSettings.newBuilder(listFolderBuilder2.getFolderSettings());
                            newBuilder4.setFolderHexColor(tintHexColor);
                            listFolderBuilder2.builder.setFolderSettings(newBuilder4.build());
                        }
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Every failure from either branch, checked or not, is passed on as the same
            // throwable.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as is; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
