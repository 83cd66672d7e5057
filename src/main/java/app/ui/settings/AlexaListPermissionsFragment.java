/*
 * Lets the user choose which lists Alexa may access, keeping the edited choice in enabledListIds
 * and the open folders in expandedFolderIds. onCreate fills the choice from the saved bundle, from
 * onboarding defaults, or from ListRepository, and onSaveInstanceState writes both sets back under
 * matching keys. reloadListItems rebuilds the adapter's folder rows and passes both sets to it,
 * and onResume and onListSettingsDidChange both call it. The fragment is on the event bus only
 * between onResume and onPause, so linking and list-setting events reach it only then. A back
 * press goes through confirmDiscardOrClose, which compares the edited choice with the stored one
 * before closing.
 */
package app.ui.settings;

import app.core.ListSettingsKey;

import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.SwitchLambda;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.ViewModelKeys;
import app.ui.lists.AlexaViewModel;
import app.settings.pages.AlexaListSelectionAdapter;
import app.core.Accounts;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListRepository;
import core.AlexaAccountLinkingStatusEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import rc.g1_2;
import app.list.display.ListFolderOrdering;
import app.list.rows.ListFolderNode;
import app.list.rows.ListFolderTreeBuilder;
import app.events.EventBusHolder;

import java.util.Collections;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import collections.ListUtils;

import org.greenrobot.eventbus.Subscribe;

import views.SignatureEncoder;

import lazy.LazyValue;

import app.crypto.GroceryLogger;

import runtime.ClassMappings;
import reflect.KClass;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings screen for choosing which lists Alexa may access. enabledListIds holds the selection
 * being edited on screen, which can differ from what ListRepository reports as enabled until the
 * change is saved.
 */
public final class AlexaListPermissionsFragment
        extends RecyclerViewFragment
        implements ToolbarConfig {

    /**
     * Read only through isOnboardingMode, which casts the value to Boolean, so the listener
     * wrapped here must produce a Boolean.
     */
    public final LazyValue mIsInOnboardingMode = new LazyValue(
            new ButtonClickListener(this, 2));
    public final AlexaListSelectionAdapter mListAdapter;
    public AlexaViewModel viewModel;
    /**
     * Ids of every list under the root folder. It is empty until onCreate replaces it, and it is
     * the set that toolbar counts, repository reloads and the discard check are measured against.
     */
    public List allListIds;
    /**
     * A LinkedHashSet keeps insertion order, and that order is the order written to the saved
     * bundle.
     */
    public final LinkedHashSet enabledListIds;
    public final LinkedHashSet expandedFolderIds;

    /**
     * Every adapter field starts as an empty list or set, so none is null before reloadListItems
     * first fills them.
     */
    public AlexaListPermissionsFragment() {
        AlexaListSelectionAdapter listAdapter = new AlexaListSelectionAdapter();
        listAdapter.items = EmptyList.INSTANCE;
        // Both adapter sets start as the same EmptySet instance. reloadListItems later gives each
        // one its own set built from the fragment's sets.
        listAdapter.selectedIds = listAdapter.expandedFolderIds = EmptySet.INSTANCE;
        mListAdapter = listAdapter;
        allListIds = EmptyList.INSTANCE;
        enabledListIds = new LinkedHashSet();
        expandedFolderIds = new LinkedHashSet();
    }

    /**
     * Reached from confirmDiscardOrClose during onboarding when no list is enabled in the
     * repository. It offers a continue button and a plain cancel.
     */
    public final void showNoListsEnabledError() {
        Context context = requireContext();
        String title = getString(R.string.alexa_list_permissions_no_lists_enabled_error_title);
        String message = getString(R.string.alexa_list_permissions_no_lists_enabled_error_message);
        String continueLabel = getString(R.string.alert_continue);
        ButtonClickListener continueClickListener = new ButtonClickListener(this, 3);
        String cancelLabel = getString(R.string.cancel);
        DialogHelper.showDialog(context, title, message, continueLabel, continueClickListener, cancelLabel, null, 96);
    }

    /**
     * Subtitle choice: 0 enabled always gives the "none enabled" text, even when there is one list
     * in total. With 1 of 1 the single-list format gets 1. With 3 of 5 the x-of-y format gets 3
     * and 5.
     */
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        String subtitle;
        toolbar.setTitle(getString(R.string.alexa_list_permissions_title));
        int numEnabledLists = enabledListIds.size();
        int totalNumLists = allListIds.size();
        if (numEnabledLists == 0) {
            subtitle = getString(R.string.alexa_list_permissions_no_lists_enabled);
        } else if (totalNumLists == 1) {
            subtitle = formatString(new Object[]{Integer.valueOf(numEnabledLists)}, R.string.alexa_list_permissions_x_of_1_list_enabled);
        } else {
            subtitle = formatString(new Object[]{Integer.valueOf(numEnabledLists), Integer.valueOf(totalNumLists)}, R.string.alexa_list_permissions_x_of_y_lists_enabled);
        }
        toolbar.setSubtitle(subtitle);
        // Close is labeled Cancel, and the save action comes from the inflated save menu.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 23));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 19));
    }

    /**
     * Fetches the root folder's sorted items and, for each folder, that folder's own sorted items.
     * Any deeper nesting is left to ListFolderTreeBuilder.addFolderItems.
     */
    public final void reloadListItems() {
        List folderItems = ListFolderOrdering.getSortedFolderItems(ListFolderRegistry.getRootFolderId());
        List nodes = new ArrayList();
        Iterator iterator = folderItems.iterator();
        while (iterator.hasNext()) {
            Model.PBListFolderItem folderItem = (Model.PBListFolderItem) iterator.next();
            ListFolderNode node = new ListFolderNode(folderItem);
            // Folders (item type 1) get their nested items attached to the node.
            if (folderItem.getItemType() == 1) {
                String folderId = folderItem.getIdentifier();
                List folderItems2 = ListFolderOrdering.getSortedFolderItems(folderId);
                if (!folderItems2.isEmpty()) {
                    ListFolderTreeBuilder.addFolderItems(folderItems2, node);
                }
            }

            nodes.add(node);
        }

        // The adapter gets the new rows, the selection and the all-enabled flag together, then one
        // updateItems call redraws with all of them.
        mListAdapter.items = nodes;
        Set enabledListIds = this.enabledListIds;
        mListAdapter.selectedIds = ListUtils.toSet(enabledListIds);
        // allEnabled is true only when every id in allListIds is selected. An empty allListIds
        // therefore counts as all enabled. The loop stops at the first list that is not selected.
        boolean allEnabled = true;
        Iterator iterator2 = allListIds.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                break;
            }
            Object listId = iterator2.next();
            if (!enabledListIds.contains(listId)) {
                allEnabled = false;
                break;
            }
        }

        mListAdapter.allEnabled = allEnabled;
        // Expanded folders are handed over at the same time so folders stay open across reloads.
        mListAdapter.expandedFolderIds = ListUtils.toSet(expandedFolderIds);
        mListAdapter.updateItems(true);
    }

    /**
     * Unregistering here matches the register in onResume, so bus events only arrive while the
     * fragment is resumed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Reloading on every resume picks up folder or list changes made elsewhere. The unlinked alert
     * is checked again each time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        reloadListItems();
        if (!Accounts.isAlexaLinked()) {
            DialogHelper.showAlert(requireContext(),
                    getString(R.string.alexa_list_permissions_unlinked_error_title),
                    getString(R.string.alexa_list_permissions_unlinked_error_message),
                    new ButtonClickListener(this, 0));
        }
    }

    /**
     * Keys match those read in onCreate. toArray into a String array requires every stored id to
     * be a String.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String[] ids = (String[]) enabledListIds.toArray(new String[0]);
        outState.putStringArray("com.lorribex.anylist.enabled_list_ids", ids);
        ids = (String[]) expandedFolderIds.toArray(new String[0]);
        outState.putStringArray("com.lorribex.anylist.expanded_folder_ids", ids);
    }

    /**
     * Each adapter callback names a fragment method by name and JVM descriptor, for example
     * (ZLjava/lang/String;)V for a method taking a boolean and a String and returning void.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setupLayoutManager(1, recyclerView);
        recyclerView.setAdapter(mListAdapter);
        AlexaListSelectionAdapter adapter = mListAdapter;
        adapter.selectionCallback = new RecipeActionDispatcher(2, this,
                AlexaListPermissionsFragment.class, "onDidToggleSwitchForListID",
                "onDidToggleSwitchForListID(ZLjava/lang/String;)V", 0, 0, 15);
        adapter.onEnableAll = new SettingsClickActions(0, this,
                AlexaListPermissionsFragment.class, "onDidClickEnableAll", "onDidClickEnableAll()V", 0, 0, 7);
        adapter.onDisableAll = new SettingsClickActions(0, this,
                AlexaListPermissionsFragment.class, "onDidClickDisableAll", "onDidClickDisableAll()V", 0, 0, 8);
        adapter.onToggleExpandedFolder = new SwitchLambda(1, this,
                AlexaListPermissionsFragment.class, "onDidClickFolderID",
                "onDidClickFolderID(Ljava/lang/String;)V", 0, 0, 20);
    }

    /**
     * Always reports the back press as handled. Whether the screen actually closes is decided by
     * confirmDiscardOrClose.
     */
    @Override
    public final boolean popBackStack() {
        confirmDiscardOrClose();
        return true;
    }

    /**
     * Same unlinked alert as in onResume, raised when linking changes while the screen is visible.
     */
    @Subscribe
    public final void onAlexaAccountLinkingStatusDidChange(AlexaAccountLinkingStatusEvent singleton) {
        if (!Accounts.isAlexaLinked()) {
            DialogHelper.showAlert(requireContext(),
                    getString(R.string.alexa_list_permissions_unlinked_error_title),
                    getString(R.string.alexa_list_permissions_unlinked_error_message),
                    new ButtonClickListener(this, 0));
        }
    }

    /**
     * Outside onboarding, any edits on screen are replaced with what the repository reports for
     * ids in allListIds. The toolbar is refreshed so its counts follow. An alert appears only when
     * Alexa is linked and the selection really changed, for example edited {A, B} becoming {A}.
     * During onboarding the event is ignored.
     */
    @Subscribe
    public final void onListSettingsDidChange(ListSettingsKey event) {
        if (!isOnboardingMode()) {
            Set enabledListIds = this.enabledListIds;
            // Taken before the set is cleared and refilled, for the comparison at the end.
            Set previousEnabledListIds = ListUtils.toSet(enabledListIds);
            enabledListIds.clear();
            Iterator iterator2 = allListIds.iterator();
            while (iterator2.hasNext()) {
                String listId = (String) iterator2.next();
                String s = ListRepository.INSTANCE.isEnabledForAlexa(listId) ? listId : null;
                if (s != null) {
                    enabledListIds.add(s);
                }
            }

            NavigationFragment navigationFragment = FragmentUtils.findNavigation(this);
            if (navigationFragment != null) {
                navigationFragment.refreshToolbar();
            }

            reloadListItems();
            if (Accounts.isAlexaLinked() && !previousEnabledListIds.equals(enabledListIds)) {
                String title = getString(R.string.alexa_list_permissions_changed_error_title);
                String message = getString(R.string.alexa_list_permissions_changed_error_message);
                DialogHelper.showAlert(requireContext(), title, message, null);
            }
            return;
        }
    }

    /**
     * Selection source order: a saved bundle wins, then onboarding defaults, then the repository.
     * Expanded folders come only from a saved bundle and otherwise start empty.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ListFolderRegistry listFolderRegistry = ListFolderRegistry.INSTANCE;
        // The id lists are loaded before the ViewModel is set up and before any selection is
        // built, because every branch below filters against allListIds.
        allListIds = listFolderRegistry.getListIds(ListFolderRegistry.getRootFolderId(), true, false);
        if (bundle != null) {
            String[] stringArray = bundle.getStringArray("com.lorribex.anylist.expanded_folder_ids");
            // A missing array is treated as empty rather than passed on as null.
            String[] folderIds = stringArray == null ? new String[0] : stringArray;
            Collections.addAll(expandedFolderIds, folderIds);
        }

        Set enabledListIds = this.enabledListIds;
        if (bundle != null) {
            String[] stringArray = bundle.getStringArray("com.lorribex.anylist.enabled_list_ids");
            Collections.addAll(enabledListIds, stringArray == null ? new String[0] : stringArray);
        } else if (isOnboardingMode()) {
            // During onboarding every list is enabled except the sample lists and the intro lists.
            Set sampleListIds = new LinkedHashSet();
            // Only the first root subfolder whose name matches the localized or English sample
            // title counts. Ids that the registry cannot resolve are skipped.
            for (String folderId : (List<String>) listFolderRegistry.getSubfolderIds(ListFolderRegistry.getRootFolderId(), false, false)) {
                ListFolder folder = (ListFolder) listFolderRegistry.getById(folderId);
                if (folder == null) {
                    continue;
                }

                String name = folder.getName();
                if (name.equals(getString(R.string.sample_lists)) || name.equals("Sample Lists")) {
                    sampleListIds.addAll(listFolderRegistry.getListIds(folderId, false, false));
                    break;
                }
            }

            for (String listId : (List<String>) allListIds) {
                ShoppingListWrapper shoppingList = ListRepository.INSTANCE.getShoppingList(listId);
                // Lists missing from ShoppingListTable are skipped, so they are never enabled
                // by default.
                if (shoppingList == null) {
                    continue;
                }

                String name2 = shoppingList.getName2();
                // A list is left off if it is in the sample folder or has one of the two intro
                // titles in localized or English form. For example, a list named "Learn the
                // Basics" outside the sample folder is still left off.
                if (!sampleListIds.contains(listId) && !name2.equals(getString(R.string.learn_the_basics)) && !name2.equals(getString(R.string.do_even_more_with_anylist)) && !name2.equals("Learn the Basics") && !name2.equals("Do Even More with AnyList")) {
                    enabledListIds.add(listId);
                }
            }
        } else {
            for (String listId : (List<String>) allListIds) {
                if (ListRepository.INSTANCE.isEnabledForAlexa(listId)) {
                    enabledListIds.add(listId);
                }
            }
        }

        // The key passed to the provider is the DefaultKey prefix plus the class key, the same
        // form androidx uses for its default ViewModel key.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        g1_2 provider = new g1_2(viewModelStore, factory, getDefaultViewModelCreationExtras());
        KClass c = ClassMappings.getKotlinClass(AlexaViewModel.class);
        String key = ViewModelKeys.keyFor(c);
        // A null key means the class has no name usable as a key; the error is logged and
        // viewModel stays null.
        if (key != null) {
            AlexaViewModel model = (AlexaViewModel) provider.i(c, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key);
            viewModel = model;
            // Events are observed with the fragment as lifecycle owner, so delivery follows the
            // fragment's lifecycle.
            model.getEvents().observe(this, new ResultObserver(this, 12));
        } else {
            GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
    }

    /**
     * In onboarding, the check looks at the repository across every id in ShoppingListTable, not
     * at the edited set. One enabled list is enough to close; otherwise the error dialog shows.
     * Elsewhere, the stored enabled set over allListIds is compared with the edited set. Set
     * equality ignores order, so stored {A} against edited {A, B} prompts to discard, while equal
     * sets close at once.
     */
    public final void confirmDiscardOrClose() {
        if (isOnboardingMode()) {
            for (String listId : (List<String>) ShoppingListTable.instance.getAllIds()) {
                if (ListRepository.INSTANCE.isEnabledForAlexa(listId)) {
                    FragmentUtils.close(this);
                    return;
                }
            }

            showNoListsEnabledError();
        } else {
            Set currentEnabledListIds = new LinkedHashSet();
            for (String listId : (List<String>) allListIds) {
                if (ListRepository.INSTANCE.isEnabledForAlexa(listId)) {
                    currentEnabledListIds.add(listId);
                }
            }

            if (currentEnabledListIds.equals(enabledListIds)) {
                FragmentUtils.close(this);
            } else {
                String message = getString(R.string.confirm_discard_changes_message);
                String string = getString(R.string.discard_changes);
                DialogHelper.showConfirm(requireContext(), null, message, string, new ButtonClickListener(this, 1), 16);
            }
        }
    }

    public final boolean isOnboardingMode() {
        return (Boolean) mIsInOnboardingMode.getValue();
    }

}
