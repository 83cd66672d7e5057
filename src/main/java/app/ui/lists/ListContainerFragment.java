/*
 * Hosts the lists screen as a master-detail pair of navigation stacks. Folders live in the master
 * stack, and the selected list sits on top of the master stack in single-pane mode or in the
 * detail stack in two-pane mode. The fragment registers itself as each stack's listener, so
 * onStarted and onCompleted store the current list and folder ids in UserDefaults under
 * ALRestorationListID and ALRestorationFolderID. onViewCreated reads these back to rebuild the
 * stacks on a fresh start, or to move the list between panes when the pane mode has changed.
 * openFolder pushes a folder, first opening its ancestors when it is not a child of the current
 * top folder.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.PreferenceStore;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.UserDefaults;
import app.grocery.ui.GroceryHelpers;
import app.search.ResourceStrings;
import app.ui.MasterDetailFragment;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.NoSelectionFragment;
import app.ui.ScreenCallbacks;
import helpers.DialogHelper;
import collections.ListUtils;
import lazy.LazyValue;
import runtime.Checks;

import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

public final class ListContainerFragment extends MasterDetailFragment implements ListNavigator, ScreenCallbacks {
    @Override
    public final void onCompleted(BaseFragment baseFragment) {
        if (baseFragment instanceof ShoppingListFragment) {
            UserDefaults.INSTANCE.setString(((ShoppingListFragment) baseFragment).getListId(), "ALRestorationListID");
        } else if (baseFragment instanceof ListFolderFragment) {
            UserDefaults.INSTANCE.setString(((ListFolderFragment) baseFragment).getFolderId(), "ALRestorationFolderID");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty master stack is a fresh start, so the root folder becomes the base. A saved
        // list then takes precedence over a saved folder. A saved root folder id is skipped
        // because the root is already on the stack.
        if (getMasterNavigationFragment().fragmentStack.isEmpty()) {
            Bundle bundleOf = GroceryHelpers.bundleOf("com.lorribex.anylist.folder_id", ListFolderRegistry.getRootFolderId());
            ListFolderFragment listFolderFragment = new ListFolderFragment();
            listFolderFragment.setArguments(bundleOf);
            getMasterNavigationFragment().setRootFragment(listFolderFragment);
            PreferenceStore preferenceStore = UserDefaults.INSTANCE;
            String string = preferenceStore.getString("ALRestorationListID");
            String string2 = preferenceStore.getString("ALRestorationFolderID");
            if (string != null) {
                ListNavigator.showList(this, string, null, false, 2);
            } else if (string2 != null && !string2.equals(ListFolderRegistry.getRootFolderId())) {
                openFolder(string2, false);
            }
        } else if (this.isSinglePane != this.wasSinglePane) {
            // When switching to single pane, the saved list is shown first. Then a
            // NoSelectionFragment left on top of the master stack is popped.
            if (this.isSinglePane) {
                String string3 = UserDefaults.INSTANCE.getString("ALRestorationListID");
                if (string3 != null) {
                    ListNavigator.showList(this, string3, null, false, 2);
                }
                if (ListUtils.last(getMasterNavigationFragment().fragmentStack) instanceof NoSelectionFragment) {
                    getMasterNavigationFragment().popFragment(false);
                }
            } else {
                // When switching to two panes, a list or placeholder on top of the master stack is
                // popped. showList is then called with the stored id even when it is null. With no
                // stored list, a collapsed master pane is expanded.
                BaseFragment baseFragment = (BaseFragment) ListUtils.last(getMasterNavigationFragment().fragmentStack);
                if ((baseFragment instanceof ShoppingListFragment) || (baseFragment instanceof NoSelectionFragment)) {
                    getMasterNavigationFragment().popFragment(false);
                }
                String string4 = UserDefaults.INSTANCE.getString("ALRestorationListID");
                ListNavigator.showList(this, string4, null, false, 2);
                if (string4 == null && this.masterCollapsed) {
                    setMasterCollapsed(false);
                }
            }
        }
        // In two-pane mode an empty detail stack gets a NoSelectionFragment carrying the no-list
        // message, and the master pane is expanded.
        if (!this.isSinglePane && this.detailFragment.fragmentStack.isEmpty()) {
            NavigationFragment navigationFragment = this.detailFragment;
            String string5 = getString(R.string.no_list_selected_message);
            Bundle bundleOf2 = GroceryHelpers.bundleOf("com.lorribex.anylist.no_selection_message", string5);
            NoSelectionFragment noSelectionFragment = new NoSelectionFragment();
            noSelectionFragment.setArguments(bundleOf2);
            navigationFragment.setRootFragment(noSelectionFragment);
            if (this.masterCollapsed) {
                setMasterCollapsed(false);
            }
        }
        // Listeners and the back-references below are reassigned on every view creation. This
        // makes fragments restored from saved state point at this instance, as well as ones
        // created just now.
        getMasterNavigationFragment().listener = this;
        if (!this.isSinglePane) {
            this.detailFragment.listener = this;
        }
        // The loop works on a copy, so adding the detail stack in two-pane mode leaves the master
        // stack itself unchanged.
        List copy = ListUtils.copy(getMasterNavigationFragment().fragmentStack);
        if (!this.isSinglePane) {
            copy.addAll(this.detailFragment.fragmentStack);
        }
        Iterator it = copy.iterator();
        while (it.hasNext()) {
            BaseFragment baseFragment2 = (BaseFragment) it.next();
            if (baseFragment2 instanceof ListFolderFragment) {
                ((ListFolderFragment) baseFragment2).containerFragment = this;
            } else if (baseFragment2 instanceof ShoppingListFragment) {
                ((ShoppingListFragment) baseFragment2).listsNavigator = this;
            } else if (baseFragment2 instanceof ListSearchFragment) {
                ((ListSearchFragment) baseFragment2).searchListAdapterHolder = this;
            }
        }
    }

    @Override
    public final void onStarted(BaseFragment baseFragment) {
        if (baseFragment instanceof ShoppingListFragment) {
            UserDefaults.INSTANCE.setString(((ShoppingListFragment) baseFragment).getListId(), "ALRestorationListID");
            return;
        }
        if (baseFragment instanceof ListFolderFragment) {
            if (this.isSinglePane) {
                UserDefaults.INSTANCE.setString(null, "ALRestorationListID");
            }
            UserDefaults.INSTANCE.setString(((ListFolderFragment) baseFragment).getFolderId(), "ALRestorationFolderID");
        } else {
            UserDefaults.INSTANCE.setString(null, "ALRestorationListID");
        }
    }

    /**
     * Returns the first ShoppingListFragment, in iteration order, from the stack that holds lists:
     * the master stack in single-pane mode, the detail stack otherwise. Returns null when that
     * stack has none, including when it is empty.
     */
    public final ShoppingListFragment findListItem() {
        NavigationFragment navigation;
        if (this.isSinglePane) {
            navigation = getMasterNavigationFragment();
        } else {
            navigation = this.detailFragment;
        }
        Object obj;
        Iterator it = navigation.fragmentStack.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((BaseFragment) obj) instanceof ShoppingListFragment) {
                    break;
                }
            }
        }
        if (obj instanceof ShoppingListFragment) {
            return (ShoppingListFragment) obj;
        }
        return null;
    }

    /**
     * When show is true the list is opened first. The alert appears only if the list is still in
     * ShoppingListTable and has a non-null name, which is inserted into the HTML-formatted
     * message.
     */
    public final void notifySharingStopped(String list_id, boolean show) {
        if (show) {
            ListNavigator.showList(this, list_id, null, false, 2);
        }
        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(list_id);
        String listName = shoppingListWrapper != null ? shoppingListWrapper.getName() : null;
        if (listName != null) {
            LazyValue lazyResources = ResourceStrings.lazyResources;
            Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{listName}, R.string.did_stop_sharing_list_alert_message);
            Context requireContext = requireContext();
            DialogHelper.showAlert(requireContext, null, formattedHtml, null);
        }
    }

    /**
     * Does nothing for a folder id that ListFolderRegistry does not know. A list on top of the
     * master stack is popped first, so the new folder goes onto the folder path.
     */
    public final void openFolder(String folderId, boolean animated) {
        List list;
        BaseTable folders = ListFolderRegistry.INSTANCE;
        if (folders.findById(folderId) == null) {
            return;
        }
        Bundle bundleOf = GroceryHelpers.bundleOf("com.lorribex.anylist.folder_id", folderId);
        ListFolderFragment listFolderFragment = new ListFolderFragment();
        listFolderFragment.setArguments(bundleOf);
        listFolderFragment.containerFragment = this;
        NavigationFragment navigation = getMasterNavigationFragment();
        if ((((BaseFragment) ListUtils.last(navigation.fragmentStack)) instanceof ShoppingListFragment ? (ShoppingListFragment) ListUtils.last(navigation.fragmentStack) : null) != null) {
            navigation.popFragment(false);
        }
        // With a search fragment on top, the new folder is pushed straight over it and the path is
        // not rebuilt. Otherwise the top is read as a ListFolderFragment, and its folder's items
        // are searched for a folder-type entry with the target id. A list entry with the same
        // identifier does not match.
        if ((((BaseFragment) ListUtils.last(navigation.fragmentStack)) instanceof ListSearchFragment ? (ListSearchFragment) ListUtils.last(navigation.fragmentStack) : null) == null) {
            BaseFragment baseFragment = (BaseFragment) ListUtils.last(navigation.fragmentStack);
            ListFolder listFolder = (ListFolder) folders.findById(((ListFolderFragment) baseFragment).getFolderId());
            if (listFolder != null) {
                List items = listFolder.getItems();
                Iterator it = items.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    Model.PBListFolderItem pBListFolderItem = (Model.PBListFolderItem) it.next();
                    if (pBListFolderItem.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber() && Checks.areEqual(pBListFolderItem.getIdentifier(), folderId)) {
                        break;
                    }
                    index++;
                }
                // Here the target is not a direct child of the top folder, so the stack is rebuilt
                // from the root. Example: root contains A, A contains B, and root is on top.
                // openFolder(B) pops to root; if findItemParentFolders returns root then A, root
                // is skipped and A is opened recursively. A is a child of root, so it is pushed
                // directly, and then B is pushed.
                if (index == -1) {
                    navigation.popToRoot(false);
                    ListFolderRegistry listFolderRegistry = ListFolderRegistry.INSTANCE;
                    if (!folderId.equals(ListFolderRegistry.getRootFolderId())) {
                        Model.PBListFolderItem.Builder newBuilder = Model.PBListFolderItem.newBuilder();
                        newBuilder.setIdentifier(folderId);
                        newBuilder.setItemType(Model.PBListFolderItem.ItemType.FolderType.getNumber());
                        list = ListFolderRegistry.findItemParentFolders(newBuilder.build(), listFolderRegistry.getRootFolder());
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // The first entry is skipped. This assumes the list starts with the root,
                        // which is already on the stack. The loop opens the folders in the order
                        // findItemParentFolders returns them.
                        List<String> subList = list.subList(1, list.size());
                        if (subList != null) {
                            for (String str : subList) {
                                openFolder(str, true);
                            }
                        }
                    }
                }
            }
        }
        navigation.pushFragment(listFolderFragment, animated);
    }
}
