/*
 * Opens a shopping list inside a ListContainerFragment through the static showList helper, or a
 * placeholder when no list is given. Non-empty ids of lists that do not exist are ignored. In
 * single-pane layout the shown list fragment is popped from the master stack. If the top folder
 * lacks the list, the folder path to it is reopened, and then the new list is pushed. In split
 * layout the list or placeholder is pushed onto the detail stack and DidShowListDetails is posted
 * on the event bus.
 */
package app.ui.lists;

import android.os.Bundle;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ShoppingListTable;
import app.events.EventBusHolder;
import app.ui.NavigationFragment;
import app.ui.NoSelectionFragment;
import views.SignatureEncoder;
import collections.ListUtils;
import pcov.proto.Model;
import checks.Preconditions;

public interface ListNavigator {
    // Bit 2 of defaultsMask drops initialItemId, bit 4 forces animated to true.
    static void showList(ListNavigator navigator, String listId, String initialItemId, boolean animated, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            initialItemId = null;
        }
        if ((defaultsMask & 4) != 0) {
            animated = true;
        }
        // The navigator must be a ListContainerFragment; any other implementation fails this cast.
        ListContainerFragment container = (ListContainerFragment) navigator;
        if (listId != null) {
            // Only non-empty ids are checked for existence, so an empty id goes on to open a list
            // fragment.
            if (listId.length() > 0 && !ShoppingListTable.instance.existsById(listId)) {
                return;
            }
        }
        if (container.isSinglePane) {
            NavigationFragment listsNavigation = container.getMasterNavigationFragment();
            // Single-pane: only one list fragment sits on the master stack, so the shown one is
            // popped before a new one is pushed.
            if (ListUtils.lastOrNull(listsNavigation.fragmentStack) instanceof ShoppingListFragment) {
                // This pop happens even when listId is null, so in single-pane layout a null id
                // just closes the shown list.
                listsNavigation.popFragment(false);
            }
        }
        boolean isSinglePane = container.isSinglePane;
        DidShowListDetails shownAction = DidShowListDetails.INSTANCE;
        if (listId != null) {
            if (isSinglePane) {
                NavigationFragment listsNavigation = container.getMasterNavigationFragment();
                ArrayList fragmentStack = listsNavigation.fragmentStack;
                Object last = ListUtils.lastOrNull(fragmentStack);
                // When the stack top is not ListSearchFragment it is cast to ListFolderFragment; any
                // other fragment type there would throw.
                if (!(last instanceof ListSearchFragment)) {
                    Object folderFragment = ListUtils.lastOrNull(fragmentStack);
                    ListFolderFragment currentFolderFragment = (ListFolderFragment) folderFragment;
                    ListFolder folder = (ListFolder) ListFolderRegistry.INSTANCE.findById(currentFolderFragment.getFolderId());
                    // Stays false when the shown folder's id is not in the registry, so no path is
                    // reopened in that case.
                    boolean listOutsideFolder = false;
                    if (folder != null) {
                        Iterator iterator = folder.getItems().iterator();
                        int index = 0;
                        // Linear search for a ListType entry with this id; index ends at -1 when
                        // none matches. For items [folder F, list L1] and listId L2, both entries
                        // are checked and the result is -1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            Model.PBListFolderItem item = (Model.PBListFolderItem) iterator.next();
                            if (item.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()
                                    && Preconditions.areEqual(item.getIdentifier(), listId)) {
                                break;
                            }
                            index++;
                        }
                        listOutsideFolder = index == -1;
                    }
                    // The list isn't in the shown folder: go back to the root and open the folders leading to it.
                    if (listOutsideFolder) {
                        listsNavigation.popToRoot(false);
                        Model.PBListFolderItem.Builder builder = Model.PBListFolderItem.newBuilder();
                        builder.setIdentifier(listId);
                        builder.setItemType(Model.PBListFolderItem.ItemType.ListType.getNumber());
                        ListFolder rootFolder = ListFolderRegistry.INSTANCE.getRootFolder();
                        GeneratedMessageLite lite = builder.build();
                        // The path is computed from the root folder for a ListType item with this
                        // id. Its first entry is skipped and each remaining folder id is opened in
                        // order, unanimated; a null path opens nothing.
                        List path = ListFolderRegistry.findItemParentFolders((Model.PBListFolderItem) lite, rootFolder);
                        if (path != null) {
                            Iterable folderIds = path.subList(1, path.size());
                            if (folderIds != null) {
                                for (String folderId : (Iterable<String>) folderIds) {
                                    container.openFolder(folderId, false);
                                }
                            }
                        }
                    }
                }
            }
            // The arguments carry the list id and, when one is given, the id of the item to show
            // first.
            Bundle bundle = SignatureEncoder.createBundle(listId, "com.lorribex.anylist.list_id", listId);
            if (initialItemId != null) {
                bundle.putString("com.lorribex.anylist.initial_visible_item_id", initialItemId);
            }
            ShoppingListFragment listFragment = new ShoppingListFragment();
            listFragment.setArguments(bundle);
            // Gives the new list fragment the container as its navigator.
            listFragment.listsNavigator = container;
            // Single-pane returns here without posting DidShowListDetails; only the split-layout
            // paths post it.
            if (container.isSinglePane) {
                container.getMasterNavigationFragment().pushFragment(listFragment, animated);
                return;
            }
            NavigationFragment navigation = container.detailFragment;
            navigation.pushFragment(listFragment, animated);
            EventBusHolder.bus.post(shownAction);
            return;
        }
        // A null id in split layout shows the no-list-selected placeholder on the detail stack.
        if (!isSinglePane) {
            NavigationFragment navigation = container.detailFragment;
            String message = container.getString(R.string.no_list_selected_message);
            Bundle bundle = SignatureEncoder.createBundle(message, "com.lorribex.anylist.no_selection_message", message);
            NoSelectionFragment placeholder = new NoSelectionFragment();
            placeholder.setArguments(bundle);
            navigation.pushFragment(placeholder, animated);
            EventBusHolder.bus.post(shownAction);
        }
    }
}
