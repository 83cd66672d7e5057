/*
 * Runs one of four actions for the list-sharing screen from a(), chosen by the code given at
 * construction, and returns either a value or the shared unit. Code 1 returns the list id from the
 * fragment's arguments. Code 2 navigates back. Code 0 records that the sharing explanation was
 * hidden and refreshes the rows. Any other code asks ShoppingListArchiver for a new list in the
 * original's folder, places it after the original, runs a sync task on the original, and finishes
 * the fragment with the new id as the result.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.BaseBundle;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.TagSearchHelper;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;
import app.list.display.ListFolderOrdering;
import app.sync2.OrderedListTask;
import app.sync2.ShoppingListArchiver;
import app.sync2.SyncOperationTask;
import runtime.Checks;
import helpers.FragmentUtils;

public final class ListSharingAction implements ze.a_2 {
    public final int action;
    public final ShareListFragment fragment;

    public ListSharingAction(ShareListFragment listIconFragment, int action) {
        this.action = action;

        this.fragment = listIconFragment;
    }

    @Override
    public final Object a() {
        int action = this.action;
        // result stays null. It is returned only after Checks.fail for a missing list id, if that
        // call returns at all.
        String result = null;
        me.l_2 unit = me.l_2.a;
        ShareListFragment fragment = this.fragment;
        switch (action) {
            case 1: {
                BaseBundle args = fragment.getArguments();
                String lId;

                if (args != null) {
                    lId = args.getString("com.lorribex.anylist.list_id");

                    if (lId != null) {
                        return lId;
                    }
                }

                Checks.fail("listID must not be null");

                return result;
            }
            case 2:
                fragment.navigateBack();
                return unit;
            case 0:
                UserDefaults.INSTANCE.set("ALDidHideAboutListSharingKey", true);
                fragment.updateRows();
                return unit;
            default: {
                // dismissing is set before any work, so it stays true even when exportArchive
                // yields null and the fragment stays open.
                fragment.dismissing = true;
                ShoppingListWrapper shoppingList = fragment.shoppingList;

                if (shoppingList == null) {
                    af.k_2.f("shoppingList");
                    throw null;
                }

                String listId = shoppingList.getIdentifier();
                ShoppingListWrapper shoppingList2 = fragment.shoppingList;

                if (shoppingList2 == null) {
                    af.k_2.f("shoppingList");
                    throw null;
                }

                String listName = shoppingList2.getName();
                Model.PBListFolderItem.Builder builder = Model.PBListFolderItem.newBuilder();
                builder.setIdentifier(listId);
                builder.setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber());
                ListFolder rootFolder = ListFolderRegistry.INSTANCE.getRootFolder();
                GeneratedMessageLite lite = builder.build();
                List path = ListFolderRegistry.findItemParentFolders((Model.PBListFolderItem) lite, rootFolder);
                String folderId;

                // The target folder comes from the parent-folder path when one is found. A null or
                // empty path falls back to the root folder.
                if (path != null && !path.isEmpty()) {
                    folderId = (String) ne.i.A(path);
                } else {
                    folderId = rootFolder.getIdentifier();
                }

                // A list named exactly "Shared Grocery List" gives a new list named "My Grocery
                // List". Any other name is reused unchanged.
                String newListId = ShoppingListArchiver.exportArchive(listId, listName.equals("Shared Grocery List") ? "My Grocery List" : listName, folderId);

                if (newListId != null) {
                    List items = ListFolderOrdering.getSortedFolderItems(folderId);
                    Iterator iterator = items.iterator();
                    // Both loops count positions in the sorted folder items until the identifier
                    // check passes. Each index becomes -1 when no item matches.
                    int newListIndex = 0;
                    int listIndex = 0;

                    while (true) {
                        if (!iterator.hasNext()) {
                            listIndex = -1;
                            break;
                        }

                        if (af.k_2.a(((Model.PBListFolderItem) iterator.next()).getIdentifier(), listId)) {
                            break;
                        }

                        listIndex++;
                    }

                    Iterator iterator2 = items.iterator();

                    while (true) {
                        if (!iterator2.hasNext()) {
                            newListIndex = -1;
                            break;
                        }

                        if (af.k_2.a(((Model.PBListFolderItem) iterator2.next()).getIdentifier(), newListId)) {
                            break;
                        }

                        newListIndex++;
                    }

                    // Place the new copy right after the original list in its folder.
                    if (listIndex != -1 && newListIndex != -1) {
                        // Example: items [A, Orig, B, New] give listIndex 1 and newListIndex 3.
                        // Removing New leaves [A, Orig, B], and inserting at 2 yields [A, Orig,
                        // New, B]. The clamp keeps the insert index within the shrunken list's
                        // size.
                        int insertIndex = listIndex + 1;
                        Model.PBListFolderItem item = (Model.PBListFolderItem) items.get(newListIndex);
                        ArrayList reordered = new ArrayList<>(items);
                        reordered.remove(newListIndex);
                        reordered.add(insertIndex > reordered.size() ? reordered.size() : insertIndex, item);
                        TagSearchHelper.runInTransaction(true, new OrderedListTask(folderId, reordered, 2));
                    }

                    // This sync task runs whenever exportArchive succeeded, even if the reorder
                    // above was skipped because an index was -1.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 14, folderId));
                    Intent intent = new Intent();
                    intent.putExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing", newListId);
                    // -1 is RESULT_OK. The caller reads the new list id from the extra set just
                    // above.
                    fragment.requireActivity().setResult(-1, intent);
                    FragmentUtils.finishFragment(fragment);

                    return unit;
                }

                return unit;
            }
        }
    }
}
