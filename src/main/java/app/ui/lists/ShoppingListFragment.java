/*
 * Shows one shopping list and handles the work done on it: the item rows with sticky category
 * headers, the add-item field and its autocomplete drop-down, the store-filter and running-total
 * bars, the passcode overlay for locked lists, the toolbar menu, moving or copying items to other
 * lists, and sending unchecked items to an online retailer. onCreate loads the list and its theme
 * and decides whether the list starts locked. onCreateView binds the layout into binding, and
 * onViewCreated wires the adapter, the field and the buttons. After that, onResume and the
 * event-bus handlers call updateHeaderState or updateListContent, which re-read the repositories
 * and rebuild the rows. State shared between these methods includes the list id from listIdLazy,
 * shoppingList, listTheme, isListLocked, selectedCategoryId and itemsToShop. Most helpers reach
 * views through binding, so they must run only between onCreateView and onDestroyView, which sets
 * binding back to null.
 */
package app.ui.lists;

import app.core.StarterListKey;

import app.core.StoreSchema;

import app.core.CollectionSettingsHost;

import app.core.ListItemsType;

import app.core.Transactions;
import app.mealplan.CollectionFunctionReference;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.material.card.MaterialCardView;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ViewBindingErrors;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import account.CurrentUser;



import dialogs.AlertParams;
import androidx.appcompat.app.AlertDialog;

import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;

import views.SignatureEncoder;

import databinding.FilterBarBinding;


import runtime.Checks;

import collections.ArrayUtils;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import collections.MapUtils;
import collections.SetUtils;

import app.shopping.AppContextProvider;
import math.ListBinding;
import util.Lists;
import math.ThreadRunner;

import androidx.core.content.ContextCompat;


import app.core.BaseTable;
import app.core.ClickTargets;
import app.core.ClickedItem;
import core.CrossOffGestureSettingEvent;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.IngredientFormatter;
import app.core.IngredientFormatter2;
import app.core.ListItemCollector;
import app.core.ListCategoryGroupSorter;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListItemStatus;
import app.core.ListStore;
import app.core.IngredientItemFactory;
import app.core.StarterListsTable;
import app.util2.HashUtils;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import app.core.ListSettingsModel;
import app.core.PreferenceStore;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemRecord;
import app.core.StarterListItemTable;
import app.core.StoreFilterStore;
import app.core.StoreFilterType;
import app.core.GroceryStoreStore;
import app.core.UserDefaults;
import app.core.Accounts;

import dialogs.ListDialogBuilder;

import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.list.display.RunningTotalType;
import app.list.display.TransferMode;

import app.search.ErrorReporter;

import org.greenrobot.eventbus.Subscribe;

import app.events.AnalyticsTracker;
import app.events.EventBusHolder;

import logging.Logger2;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import androidx.core.graphics.Insets;

import app.util2.WindowSecureFlag;
import helpers.ClassNames;
import helpers.DarkModeUtils;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import viewutil.ThemeColors;
import app.util2.UuidStrings;
import helpers.ViewBinder;
import views.ViewTints;

import androidx.recyclerview.widget.ItemTouchHelper;

import runtime.ClassMappings;
import reflect.ClassRef;
import checks.Preconditions;
import runtime.ResultHolder;

import lazy.LazyValue;
import lazy.Pair;



import app.melnomex.PromoColorStyle;

import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;

import app.list.rows.ShoppingListAdapter;
import app.list.rows.ShoppingListLoader;

import app.sdk.ConfigStore;
import app.sdk.DeliveryOptionData;
import app.sdk.RetailerSettings;

import barcode.BarcodeScannerIntents;

import app.ui.settings.AccountNameViewModel;
import app.ui.settings.ListSyncTask;

import swipe.ItemSwipeCallback;

import app.sync.OperationQueue;
import app.sync.UserDataManager;

import app.tasks2.ViewPostRunnable;

import app.texteditor.TextEditorIntents;


import app.ui.BaseFragment;
import text.StringJoiner;
import app.ui.IntHolder;
import app.core.StoreFilterPredicate;
import app.ui.NavigationFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import app.ui.ActionDispatcher2;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

import pcov.proto.Model;

/**
 * Toolbar content comes from onToolbarSet, bulk selection from the MultiSelectFragment defaults
 * overridden near the end, and saved state from restoreState and getSavedState.
 */
public final class ShoppingListFragment extends BaseFragment implements ToolbarConfig, MultiSelectFragment, ConfigStore {
    /**
     * Static, so every instance shares it. onAppDidEnterBackground stamps it when a password list
     * locks. onCreate compares a restored state's save time against it to decide whether the saved
     * lock flag can still be trusted.
     */
    public static long lastBackgroundTime;
    /**
     * Created on the first onResume that finds a shared list and a missing account name. Its
     * observers are attached only at creation, so they are not stacked on later resumes.
     */
    public AccountNameViewModel listViewModel;
    /**
     * True on a fresh create and restored from saved state otherwise. onResume clears it after the
     * shared-list check, so the account-name prompt is offered at most once per restored instance.
     */
    public boolean shouldCheckAccountName;
    /**
     * Set by restoreState, returned by getSavedState, and set to null once handleTransferResult
     * finishes a move or copy.
     */
    public Bundle savedBundle;
    /**
     * When true, deactivateAddItemField returns at once, leaving the field's text, focus and
     * search mode as they are.
     */
    public boolean keepAddItemFieldActive;
    /**
     * Guards the receiver so onResume registers refreshListener once and onStop unregisters it
     * once. Android throws if an unregistered receiver is unregistered.
     */
    public boolean isReceiverRegistered;
    /**
     * Holds the last confirmation dialog this fragment opened. onAppDidEnterBackground cancels it
     * when the list locks, so a pending delete cannot be confirmed over the locked overlay.
     */
    public AlertDialog activeDialog;
    /**
     * Two ListBinding instances share one set of field names. The outer one, built at the end of
     * onCreateView, holds the screen's views; the casts show that recyclerOrRecentButton is the
     * RecyclerView and totalBarOrScanButton the running-total bar. Its addItemBarOrAccessories
     * holds a second ListBinding for the add-item bar, where the same names hold the recent, scan
     * and clear buttons. Always read a field through the binding it came from. binding is null
     * before onCreateView and after onDestroyView.
     */
    public ListBinding binding;
    public ShoppingListWrapper shoppingList;
    /**
     * Set in onCreate when an initial visible item id is in the arguments. It stays set until
     * onResume finds that id and posts the scroll, and it is kept across recreation by
     * onSaveInstanceState.
     */
    public boolean shouldScrollToInitialItem;
    /**
     * Written only by applyListTheme. getListTheme fails instead of returning null, so
     * theme-dependent code must run after onCreate has applied the theme.
     */
    public Model.PBListTheme listTheme;
    /**
     * Becomes true only at the end of an applyListTheme call made after the views exist. Until
     * then, a differing theme cannot trigger the detach and reattach rebuild.
     */
    public boolean isThemeApplied;
    /**
     * Derived from the current list theme and the context in applyListTheme. It drives the
     * force-dark themed context, the status bar, the launch color and the adapter tint.
     */
    public boolean isDarkTheme;
    /**
     * Set in onViewCreated. Before that, applyListTheme computes the colors and stops without
     * touching any view.
     */
    public boolean isViewCreated;
    /**
     * The category that newly added items are placed in. It feeds applyStoreAndCategory,
     * addListItem and updateExplanatoryText, and setSearchMode(false) clears it.
     */
    public String selectedCategoryId;
    /**
     * Kept so onDestroyView can unregister it from the autocomplete adapter that onViewCreated
     * registered it on.
     */
    public AutocompleteObserver autocompleteObserver;
    /**
     * Read through getListsNavigator, which fails when it is null. Callers cast it to
     * ListContainerFragment to read isSinglePane and masterCollapsed.
     */
    public ListNavigator listsNavigator;
    /**
     * While true, updateListContent shows the passcode overlay and onToolbarSet strips the menu
     * and subtitle. loadShoppingList clears it when the list has no password.
     * onAppDidEnterBackground sets it for password lists.
     */
    public boolean isListLocked;
    /**
     * Consulted only when onResume cannot load the list. When false the fragment navigates back;
     * when true onResume does nothing further.
     */
    public boolean shouldRefreshOnResume;
    /**
     * getListId reads through this. The id comes from ListActionSupplier with index 0, passed in
     * the constructor.
     */
    public final LazyValue listIdLazy;
    /**
     * One adapter lives for the fragment's whole life and outlives each view. onViewCreated
     * attaches it to every new RecyclerView, and updateListContent refreshes its flags and rows.
     */
    public final ShoppingListAdapter itemsAdapter;
    /**
     * Ordered, duplicate-free set of items handled during an online shopping session.
     * startOnlineShopping clears it, and its size is the count completeOnlineShopping reports and
     * offers to cross off.
     */
    public final LinkedHashSet itemsToShop;
    /**
     * Applied as the add-item field's hint color only in search mode; otherwise the hint is set to
     * 0, which is fully transparent. applyListTheme switches between the dark and light variants
     * to match the bar background.
     */
    public int hintTextColor;
    /**
     * Registered in onResume for the input-method-changed broadcast and unregistered in onStop.
     */
    public final EventReceiver refreshListener;
    /** Set by refreshListener when the input method changes while the list is shown. */
    public boolean isAdapterSet;
    /**
     * Tracks with its registered flag whether its tracker is registered with the Application.
     * registerAppLifecycle, onDestroy and onAppDidEnterBackground manage it.
     */
    public final LifecycleHelper lifecycleHelper;
    /**
     * Each launcher below is passed to launchActivity for one destination screen. Results arrive
     * at the handler object built for it in the constructor.
     */
    public final q2.t_2 starterListLauncher;
    public final q2.t_2 shareLauncher;
    public final q2.t_2 categoryPickerLauncher;
    public final q2.t_2 storePickerLauncher;
    public final q2.t_2 photoLauncher;
    /** The request code the full-screen photo viewer is started with (app.ui.ActionDispatcher kind 9). */
    public final int photoRequestCode = 1;
    public final q2.t_2 itemDetailLauncher;
    public final q2.t_2 listSettingsLauncher;
    public final q2.t_2 addItemLauncher;
    public final q2.t_2 searchLauncher;
    public final q2.t_2 moveItemsLauncher;
    public final q2.t_2 copyItemsLauncher;
    public final q2.t_2 pasteItemsLauncher;
    public final q2.t_2 listDetailLauncher;
    public final q2.t_2 settingsLauncher;
    public final q2.t_2 shopOnlineLauncher;

    /**
     * Builds the lazy id, the adapter, the online-shopping set and all fifteen launchers when the
     * fragment is constructed, so they exist before any lifecycle callback runs. Each
     * ActivityResultHandler2 is bound to this fragment with its own index from 0 to 13, and index
     * 14 is used by the toolbar menu listener in onToolbarSet.
     */
    public ShoppingListFragment() {
        ListActionSupplier listIdSupplier = new ListActionSupplier(this, 0);
        listIdLazy = new LazyValue(listIdSupplier);
        itemsAdapter = new ShoppingListAdapter();
        itemsToShop = new LinkedHashSet<>();
        // Default hint color for a light add-item bar. applyListTheme overwrites it once the
        // theme's bar color is known.
        hintTextColor = Color.parseColor("#8A000000");
        refreshListener = new EventReceiver(this, 0);
        lifecycleHelper = new LifecycleHelper(
            new ListActionSupplier(this, 1),
            new ListItemActionHandler(this, 1)
        );
        int i = 2;
        // The starter list launcher uses an ErrorReporter-based handler instead of an
        // ActivityResultHandler2. It also serves the startActivity override, so every plain
        // startActivity call ends up here.
        starterListLauncher = (q2.t_2) Q0(new app.anylist.dispatch.ErrorReporter(13), new f.a_2(i));
        shareLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 8), new f.a_2(i));
        categoryPickerLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 9), new f.a_2(i));
        storePickerLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 10), new f.a_2(i));
        photoLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 11), new f.a_2(i));
        itemDetailLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 12), new f.a_2(i));
        listSettingsLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 13), new f.a_2(i));
        addItemLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 0), new f.a_2(i));
        searchLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 1), new f.a_2(i));
        moveItemsLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 2), new f.a_2(i));
        copyItemsLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 3), new f.a_2(i));
        pasteItemsLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 4), new f.a_2(i));
        listDetailLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 5), new f.a_2(i));
        settingsLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 6), new f.a_2(i));
        shopOnlineLauncher = (q2.t_2) Q0(new ActivityResultHandler2(this, 7), new f.a_2(i));
    }

    /**
     * Static so that listener objects holding only the fragment can call it. Emptying the text,
     * dropping focus and hiding the keyboard together leave the field idle before another screen
     * opens.
     */
    public static void clearAddItemField(ShoppingListFragment fragment) {
        ALAutocompleteField addItemField = fragment.getAddItemField();
        addItemField.setText("");
        addItemField.clearFocus();
        FragmentUtils.hideKeyboard(fragment);
    }

    public static void openAddItemSearch(ShoppingListFragment fragment) {
        // Mode 8 with the list id and the currently selected category, so the search screen
        // receives the same category context the add-item field is using; the category may be
        // null.
        Bundle bundle = BarcodeScannerIntents.createArgs(8, fragment.getListId(), null, fragment.selectedCategoryId);
        Intent intent = BarcodeScannerIntents.createIntent(fragment.baseThemedContext(), bundle);
        // Clears the field only when it is focused, so a field that is already idle is left as it
        // is.
        if (fragment.getAddItemField().isFocused()) {
            clearAddItemField(fragment);
        }
        fragment.searchLauncher.a(intent, null);
    }

    /**
     * Returns true when the menu id was handled and false for any other id, so the caller can fall
     * back to its own handling.
     */
    public static boolean handleMenuItem(ShoppingListFragment fragment, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.uncross_all_items_menu_item) {
            String message = fragment.getString(R.string.uncross_all_items_confirmation);
            Context themedContext = fragment.baseThemedContext();
            String buttonTitle = fragment.getString(R.string.uncross_items_alert_button);
            // Both callbacks come from ListActionSupplier (indices 8 and 9). The dialog is kept in
            // activeDialog so that locking the list can cancel it.
            fragment.activeDialog = DialogHelper.showConfirm(themedContext, null, message, buttonTitle, new ListActionSupplier(fragment, 8), null, new ListActionSupplier(fragment, 9), 80);
            return true;
        }
        if (itemId == R.id.delete_crossed_off_items_menu_item) {
            fragment.confirmDeleteCrossedOffItems();
            return true;
        }
        if (itemId == R.id.delete_all_items_menu_item) {
            String message = fragment.getString(R.string.delete_all_items_confirmation);
            Context themedContext = fragment.baseThemedContext();
            String buttonTitle = fragment.getString(R.string.delete_all_items_alert_button);
            // The delete-all confirmation uses ListActionSupplier indices 6 and 7 as its
            // callbacks.
            fragment.activeDialog = DialogHelper.showAlert(themedContext, null, message, buttonTitle, new ListActionSupplier(fragment, 6), new ListActionSupplier(fragment, 7));
            return true;
        }
        if (itemId == R.id.share_email_print_item) {
            fragment.openShareList();
            return true;
        }
        if (itemId == R.id.shop_online_item) {
            // Records the start of online shopping before shopOnline runs. Preconditions.fail is
            // called if the analytics tracker was never set up.
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                Preconditions.fail("mMixpanel");
                throw null;
            }
            mixpanel.h("shop online - initiated from list menu", null);
            fragment.shopOnline();
            return true;
        }
        if (itemId == R.id.list_settings_item) {
            String id = fragment.getListId();
            Bundle bundle = new Bundle();
            // The settings screen gets the list id, style 0, and a flag saying it was not opened
            // from the lists screen.
            bundle.putString("com.lorribex.anylist.list_id", id);
            bundle.putInt("com.lorribex.anylist.list_settings_style", 0);
            bundle.putBoolean("com.lorribex.anylist.opened_from_lists_screen", false);
            androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
            Intent intent = b5_2.b(activity, ClassMappings.classOf(ListSettingsFragment2.class), bundle);
            int primaryColor = ThemeColors.resolveThemeColor(fragment.requireActivity(), R.attr.colorPrimary);
            // Puts the app's theme primary color into the nested fragment args when the intent
            // carries them, and into the intent's extras otherwise. An existing value is never
            // overwritten, so when launchActivity later runs the same check with the list color,
            // it finds the key set and keeps the theme color.
            if (intent.hasExtra("com.lorribex.anylist.fragment_args")) {
                BaseBundle fragmentArgs = intent.getBundleExtra("com.lorribex.anylist.fragment_args");
                if (fragmentArgs != null && !fragmentArgs.containsKey("com.lorribex.anylistfragment_color_primary")) {
                    fragmentArgs.putInt("com.lorribex.anylistfragment_color_primary", primaryColor);
                }
            } else if (!intent.hasExtra("com.lorribex.anylistfragment_color_primary")) {
                intent.putExtra("com.lorribex.anylistfragment_color_primary", primaryColor);
            }
            fragment.launchActivity(intent, fragment.settingsLauncher, null);
            return true;
        }
        if (itemId == R.id.bulk_edit_list_items_menu_item) {
            fragment.startActionMode();
            return true;
        }
        // Any id not matched above is left to the caller.
        return false;
    }

    public static void openStarterListDetails(ShoppingListFragment fragment) {
        String shopListId = fragment.getListId();
        // The favorites list id is derived from the list id with StarterListsTable.encodeName, the
        // same derivation createFavoriteItem and findStoreItem use.
        Bundle starterBundle = SignatureEncoder.bundleOf(shopListId, "com.lorribex.anylist.starter_list_id", StarterListsTable.encodeName(shopListId));
        Context themedContext = fragment.baseThemedContext();
        fragment.launchActivity(b5_2.b(themedContext, ClassMappings.classOf(StarterListFragment.class), starterBundle), fragment.starterListLauncher, null);
    }

    public static void openStarterListForTag(ShoppingListFragment fragment) {
        String listId = fragment.getListId();
        // This id comes from HashUtils.nameUuid with StarterListsTable.HASH_KEY, the same id
        // updateAutocompleteSources reads recent items from, so it opens a different starter list
        // than openStarterListDetails.
        Bundle bundle = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.starter_list_id", HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY));
        Context themedContext = fragment.baseThemedContext();
        fragment.launchActivity(b5_2.b(themedContext, ClassMappings.classOf(StarterListFragment.class), bundle), fragment.starterListLauncher, null);
    }

    public static void openPasteItems(ShoppingListFragment fragment) {
        String title = fragment.getString(R.string.paste_items);
        // Opens the text editor in mode 8 with empty starting text. The entered text comes back
        // through pasteItemsLauncher.
        Bundle bundle = TextEditorIntents.createArguments(8, "", title, fragment.getString(R.string.paste_items_subtitle));
        fragment.launchActivity(TextEditorIntents.createIntent(fragment.baseThemedContext(), bundle), fragment.pasteItemsLauncher, null);
    }

    /**
     * Static so that adapter listener objects can call it with the selected item ids.
     */
    public static final void confirmDeleteItemIDs(ShoppingListFragment fragment, Collection listItemIDs) {
        Object[] formatArgs = new Object[1];
        int size = listItemIDs.size();
        Resources resources = fragment.getResources();
        formatArgs[0] = size;
        // The count is both the plural selector and the format argument, so three selected ids
        // produce the plural's "other" form with 3 in it.
        String message = resources.getQuantityString(R.plurals.delete_selected_items_confirmation, size, formatArgs);
        Context themedContext = fragment.baseThemedContext();
        String buttonTitle = fragment.getString(R.string.delete);
        // ItemActionTask receives the count and the ids and is bound to the delete button;
        // ListActionSupplier index 5 is the other callback.
        fragment.activeDialog = DialogHelper.showAlert(themedContext, null, message, buttonTitle, new ItemActionTask(fragment, size, 0, listItemIDs), new ListActionSupplier(fragment, 5));
    }

    /**
     * Toggles the add-item bar between its idle row (favorites, recent, crossed-off, filters
     * buttons and placeholder) and its typing row (accessory buttons, visible hint and explanatory
     * text).
     */
    public final void setSearchMode(boolean inSearchMode) {
        ListBinding addItemBar = (ListBinding) this.binding.addItemBarOrAccessories;
        // Entering search mode: hide the idle buttons, then let updateAddItemButtons choose which
        // accessory buttons fit the current text.
        if (inSearchMode) {
            ((ImageButton) addItemBar.leftTotalOrFavoritesButton).setVisibility(View.GONE);
            ((ImageButton) addItemBar.recyclerOrRecentButton).setVisibility(View.GONE);
            getCrossedOffToggle().setVisibility(View.GONE);
            ((ImageButton) addItemBar.rightTotalOrFiltersButton).setVisibility(View.GONE);
            ((LinearLayout) addItemBar.filterBarOrPlaceholder).setVisibility(View.GONE);
            // This must come after the idle buttons are hidden, since it shows the accessory row
            // that takes their place.
            updateAddItemButtons();
            getAddItemField().setHintTextColor(this.hintTextColor);
            updateExplanatoryText();
            return;
        }
        ((ImageButton) addItemBar.leftTotalOrFavoritesButton).setVisibility(View.VISIBLE);
        ((ImageButton) addItemBar.recyclerOrRecentButton).setVisibility(View.VISIBLE);
        getCrossedOffToggle().setVisibility(View.VISIBLE);
        ((ImageButton) addItemBar.rightTotalOrFiltersButton).setVisibility(View.VISIBLE);
        ((LinearLayout) addItemBar.filterBarOrPlaceholder).setVisibility(View.VISIBLE);
        ((LinearLayout) ((ListBinding) this.binding.addItemBarOrAccessories).addItemBarOrAccessories).setVisibility(View.GONE);
        getAddItemField().setHintTextColor(0);
        ((TextView) this.binding.explanatoryTextOrBarRoot).setVisibility(View.GONE);
        // Clearing the category here means a later add that is not in search mode is not silently
        // filed under a category picked earlier.
        this.selectedCategoryId = null;
    }

    /**
     * Called whenever the toolbar is set up or refreshed; updateToolbarTitle and updateListContent
     * trigger it through the navigation fragment.
     */
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // A locked list shows no counts and no menu, so nothing about its contents appears before
        // the passcode is entered.
        if (this.isListLocked) {
            toolbar.setSubtitle("");
            toolbar.getMenu().clear();
        } else {
            ListStore itemStore = IngredientItemFactory.INSTANCE;
            String listId = getListId();
            long itemCount = itemStore.getItemCount(listId);
            long remainingCount = itemStore.getUncheckedCount(listId);
            // Crossed-off count is total minus unchecked. For 10 items with 4 unchecked this gives
            // 6.
            long crossedOffCount = itemCount - remainingCount;
            CharSequence subtitle;
            // With nothing unchecked, the subtitle reads "no items" only when nothing is crossed
            // off either; 0 unchecked and 6 crossed off gives "no items remaining".
            if (remainingCount == 0L) {
                int stringId;
                if (crossedOffCount == 0L) {
                    stringId = R.string.no_items;
                } else {
                    stringId = R.string.no_items_remaining;
                }
                subtitle = ResourceStrings.getStringById(stringId);
            } else if (crossedOffCount == 0L) {
                // Nothing is crossed off, so only the plural unchecked count is shown, for example
                // 4 items.
                subtitle = ResourceStrings.getHtmlQuantityString(R.plurals.number_of_items, (int) remainingCount, remainingCount);
            } else {
                // Both kinds are present: with 4 unchecked and 6 crossed off the arguments are 4
                // and 10, giving "4 of 10 remaining".
                subtitle = ResourceStrings.getFormattedString(new Object[]{remainingCount, remainingCount + crossedOffCount}, R.string.num_of_num_items_remaining);
            }
            toolbar.setSubtitle(subtitle);
            toolbar.inflateMenu(R.menu.list_actions);
            // Shop online is offered only on API 33 and above, only for grocery lists, and only
            // when online shopping is not turned off in Settings.
            if (Build.VERSION.SDK_INT >= 33) {
                ListRepository listRepository = ListRepository.INSTANCE;
                String id = getListId();
                if (!listRepository.isGenericGroceryAutocompleteEnabled(id) || Accounts.isOnlineShoppingDisabled()) {
                    toolbar.getMenu().findItem(R.id.shop_online_item).setVisible(false);
                }
            } else {
                toolbar.getMenu().findItem(R.id.shop_online_item).setVisible(false);
            }
            toolbar.setOnMenuItemClickListener(new ActivityResultHandler2(this, 14));
        }
        // In the two-pane layout, the navigation icon shows a back arrow while the lists pane is
        // expanded and the split-view icon while it is collapsed, matching toggleListsPane.
        if (this.listsNavigator != null && !((ListContainerFragment) getListsNavigator()).isSinglePane) {
            if (!((ListContainerFragment) getListsNavigator()).masterCollapsed) {
                toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_toggle_split_view_24);
            }
            toolbar.setNavigationContentDescription(getString(R.string.content_description_toggle_lists_pane));
            toolbar.setNavigationOnClickListener(new ListDetailClickListener(this, 4));
            return;
        }
        // Single-pane, or no navigator yet: the navigation button gets ListDetailClickListener
        // index 5 and keeps whatever icon it already had.
        toolbar.setNavigationOnClickListener(new ListDetailClickListener(this, 5));
    }

    /**
     * Inflates with cloneInflater so the layout picks up the fragment's themed context, then
     * checks every required view in turn. The first missing one aborts with its resource name.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = cloneInflater(inflater).inflate(R.layout.fragment_shopping_list, container, false);
        // missingId and missingBarId always hold the id being looked up, so when a lookup returns
        // null the error names exactly that view. missingBarId covers the add-item bar's children
        // and missingId the outer layout.
        int missingId = R.id.add_item_bar_binding;
        View addItemBarView = ViewBinder.findChildViewById(view, R.id.add_item_bar_binding);
        if (addItemBarView != null) {
            int missingBarId = R.id.add_item_accessory_buttons_container;
            LinearLayout accessoryButtons = (LinearLayout) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_accessory_buttons_container);
            if (accessoryButtons != null) {
                // The add-item bar's own root view is kept as explanatoryTextOrBarRoot of the
                // inner binding; applyListTheme colors it and the action-mode callbacks hide and
                // show it.
                LinearLayout barRoot = (LinearLayout) addItemBarView;
                missingBarId = R.id.add_item_drop_down_anchor;
                if (ViewBinder.findChildViewById(addItemBarView, R.id.add_item_drop_down_anchor) != null) {
                    missingBarId = R.id.add_item_field;
                    ALAutocompleteField addItemField = (ALAutocompleteField) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_field);
                    if (addItemField != null) {
                        missingBarId = R.id.add_item_field_wrapper;
                        if ((MaterialCardView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_field_wrapper) != null) {
                            missingBarId = R.id.add_item_placeholder_container;
                            LinearLayout placeholderContainer = (LinearLayout) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_placeholder_container);
                            if (placeholderContainer != null) {
                                missingBarId = R.id.add_item_placeholder_text;
                                if ((TextView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_placeholder_text) != null) {
                                    missingBarId = R.id.add_item_plus_icon_image;
                                    if ((ImageView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_plus_icon_image) != null) {
                                        missingBarId = R.id.clear_text_button;
                                        ImageButton clearTextButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView, R.id.clear_text_button);
                                        if (clearTextButton != null) {
                                            missingBarId = R.id.paste_items_button;
                                            ImageButton pasteItemsButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                    R.id.paste_items_button);
                                            if (pasteItemsButton != null) {
                                                missingBarId = R.id.scan_barcode_button;
                                                ImageButton scanBarcodeButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                        R.id.scan_barcode_button);
                                                if (scanBarcodeButton != null) {
                                                    missingBarId = R.id.show_favorite_items_button;
                                                    ImageButton favoritesButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                            R.id.show_favorite_items_button);
                                                    if (favoritesButton != null) {
                                                        missingBarId = R.id.show_filters_button;
                                                        ImageButton filtersButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                                R.id.show_filters_button);
                                                        if (filtersButton != null) {
                                                            missingBarId = R.id.show_recent_items_button;
                                                            ImageButton recentButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                                    R.id.show_recent_items_button);
                                                            if (recentButton != null) {
                                                                missingBarId = R.id.toggle_crossed_off_items_button;
                                                                ImageButton crossedOffButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView,
                                                                        R.id.toggle_crossed_off_items_button);
                                                                if (crossedOffButton != null) {
                                                                    // Fills the inner binding. Each field takes a bar
                                                                    // view whose name matches the second half of the
                                                                    // field name.
                                                                    ListBinding addItemBar = new ListBinding();
                                                                    addItemBar.addItemBarOrAccessories = accessoryButtons;
                                                                    addItemBar.explanatoryTextOrBarRoot = barRoot;
                                                                    addItemBar.passcodeButtonOrField = addItemField;
                                                                    addItemBar.filterBarOrPlaceholder = placeholderContainer;
                                                                    addItemBar.listContainerOrClearButton = clearTextButton;
                                                                    addItemBar.lockedOverlayOrPasteButton = pasteItemsButton;
                                                                    addItemBar.totalBarOrScanButton = scanBarcodeButton;
                                                                    addItemBar.leftTotalOrFavoritesButton = favoritesButton;
                                                                    addItemBar.rightTotalOrFiltersButton = filtersButton;
                                                                    addItemBar.recyclerOrRecentButton = recentButton;
                                                                    addItemBar.topBarOrCrossedOffToggle = crossedOffButton;
                                                                    // The separator and the two running-total labels are
                                                                    // only checked for presence and are not kept in the
                                                                    // binding.
                                                                    missingId = R.id.add_item_bar_bottom_separator;
                                                                    if (ViewBinder.findChildViewById(view,
                                                                            R.id.add_item_bar_bottom_separator)
                                                                            != null) {
                                                                        missingId = R.id.add_item_explanatory_text_label;
                                                                        TextView explanatoryText = (TextView) ViewBinder.findChildViewById(view,
                                                                                R.id.add_item_explanatory_text_label);
                                                                        if (explanatoryText != null) {
                                                                            missingId = R.id.enter_list_passcode_button;
                                                                            Button passcodeButton = (Button) ViewBinder.findChildViewById(view,
                                                                                    R.id.enter_list_passcode_button);
                                                                            if (passcodeButton != null) {
                                                                                missingId = R.id.filter_bar_binding;
                                                                                View filterBarView = ViewBinder.findChildViewById(view,
                                                                                        R.id.filter_bar_binding);
                                                                                if (filterBarView != null) {
                                                                                    // The filter bar has its own binding class; its
                                                                                    // clear button, label and container are reached
                                                                                    // through binding.filterBarOrPlaceholder.
                                                                                    FilterBarBinding filterBar = FilterBarBinding.bind(filterBarView);
                                                                                    missingId = R.id.list_container_view;
                                                                                    LinearLayout listContainer = (LinearLayout) ViewBinder.findChildViewById(view,
                                                                                            R.id.list_container_view);
                                                                                    if (listContainer != null) {
                                                                                        missingId = R.id.locked_list_overlay;
                                                                                        ConstraintLayout lockedOverlay = (ConstraintLayout) ViewBinder.findChildViewById(view,
                                                                                                R.id.locked_list_overlay);
                                                                                        if (lockedOverlay != null) {
                                                                                            missingId = R.id.running_total_bar;
                                                                                            ConstraintLayout runningTotalBar = (ConstraintLayout) ViewBinder.findChildViewById(view,
                                                                                                    R.id.running_total_bar);
                                                                                            if (runningTotalBar != null) {
                                                                                                missingId = R.id.running_total_left_amount;
                                                                                                TextView leftAmount = (TextView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.running_total_left_amount);
                                                                                                if (leftAmount != null) {
                                                                                                missingId = R.id.running_total_left_label;
                                                                                                if ((TextView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.running_total_left_label) != null) {
                                                                                                missingId = R.id.running_total_right_amount;
                                                                                                TextView rightAmount = (TextView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.running_total_right_amount);
                                                                                                if (rightAmount != null) {
                                                                                                missingId = R.id.running_total_right_label;
                                                                                                if ((TextView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.running_total_right_label)
                                                                                                        != null) {
                                                                                                missingId = R.id.shopping_list_recycler_view;
                                                                                                ALRecyclerView recyclerView = (ALRecyclerView) ViewBinder.findChildViewById(view,
                                                                                                        R.id.shopping_list_recycler_view);
                                                                                                if (recyclerView != null) {
                                                                                                missingId = R.id.shopping_list_top_bar_container;
                                                                                                LinearLayout topBarContainer = (LinearLayout) ViewBinder.findChildViewById(view,
                                                                                                        R.id.shopping_list_top_bar_container);
                                                                                                if (topBarContainer != null) {
                                                                                                FrameLayout root = (FrameLayout) view;
                                                                                                // The constructor's arguments fill the outer binding
                                                                                                // in the order the casts elsewhere rely on:
                                                                                                // explanatory text, passcode button, filter bar,
                                                                                                // list container, locked overlay, running-total bar,
                                                                                                // left and right amounts, recycler and top bar.
                                                                                                binding = new ListBinding(root, addItemBar,
                                                                                                        explanatoryText, passcodeButton, filterBar, listContainer, lockedOverlay,
                                                                                                        runningTotalBar, leftAmount, rightAmount, recyclerView, topBarContainer);
                                                                                                return root;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Reached when an outer-layout lookup after the bar
                                                                    // bindings fails. The name comes from the root
                                                                    // view's resources.
                                                                    ViewBindingErrors.throwMissingView("Missing required view with ID: "
                                                                            .concat(view.getResources()
                                                                            .getResourceName(missingId)));
                                                                    return null;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when one of the add-item bar's children is missing. The name is resolved
            // from that bar view.
            ViewBindingErrors.throwMissingView("Missing required view with ID: ".concat(addItemBarView.getResources().getResourceName(missingBarId)));
            return null;
        }
        // Reached only when the add-item bar itself is missing, because missingId still holds
        // add_item_bar_binding at this point.
        ViewBindingErrors.throwMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Confirms before deleting crossed-off items. With none to delete, a plain message is shown
     * instead of an empty confirmation.
     */
    public final void confirmDeleteCrossedOffItems() {
        int crossedOffCount = (int) IngredientItemFactory.INSTANCE.getCheckedCount(getListId());
        // The count is narrowed to int for the plural lookup.
        if (crossedOffCount == 0) {
            DialogHelper.showMessage(super.getThemedContext(), null, getString(R.string.delete_crossed_off_items_no_items_msg), null);
            return;
        }
        // The count is both the plural selector and the format argument, as in
        // confirmDeleteItemIDs. The delete and cancel callbacks are ListActionSupplier indices 2
        // and 3.
        Spanned message = ResourceStrings.getHtmlQuantityString(R.plurals.delete_crossed_off_items_confirmation, crossedOffCount, crossedOffCount);
        Context themedContext = super.getThemedContext();
        String buttonTitle = getString(R.string.delete_crossed_off_items_alert_button);
        this.activeDialog = DialogHelper.showAlert(themedContext, null, message, buttonTitle, new ListActionSupplier(this, 2), new ListActionSupplier(this, 3));
    }

    @Override
    public final Bundle getSavedState() {
        return this.savedBundle;
    }

    /**
     * Undoes what onCreate and the resume path set up, in the order the fragment took them.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so event handlers stop only when the fragment
        // itself is destroyed, not when its view is.
        EventBusHolder.bus.unregister(this);
        this.lifecycleHelper.unregister();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            // Clears the secure flag that updateSystemBars may have set for an unlocked password
            // list, so the flag does not stay on the activity after this fragment is gone.
            WindowSecureFlag.setSecure(activity, false);
        }
    }

    /**
     * Tears down what onViewCreated attached to the add-item field. The adapter and the fragment
     * survive into the next view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ListAdapter adapter = getAddItemField().getAdapter();
        BaseAdapter autocompleteAdapter;
        // Only the ClickTargets adapter installed in onViewCreated had the observer registered on
        // it.
        if (adapter instanceof ClickTargets) {
            autocompleteAdapter = (ClickTargets) adapter;
        } else {
            autocompleteAdapter = null;
        }
        if (autocompleteAdapter != null) {
            AutocompleteObserver observer = this.autocompleteObserver;
            if (observer != null) {
                autocompleteAdapter.unregisterDataSetObserver(observer);
            }
        }
        this.autocompleteObserver = null;
        // With binding null, hasBinding returns false; code that can run without a view, such as
        // deactivateAddItemField and positionAutocompleteDropdown, checks it first.
        this.binding = null;
    }

    public final StarterListItemRecord createFavoriteItem(ListItem listItem) {
        String listId = getListId();
        String favoritesListId = StarterListsTable.encodeName(listId);
        // Looks the item up in this list's favorites list (encodeName of the list id) with 514 as
        // the third argument. findStoreItem makes the same lookup with 0.
        return (StarterListItemRecord) app.core.StarterListItemCache.INSTANCE.findFavoriteItem(listItem, favoritesListId, 514);
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return this.itemsAdapter;
    }

    /**
     * Ends an online shopping session. When items were handled it offers to cross them off and
     * remembers the retailer; in every case it logs the session's outcome.
     */
    public final void completeOnlineShopping(boolean userCancelled) {
        try {
            Collection shoppedItems = this.itemsToShop;
            // With an empty set there is nothing to cross off, so the dialog and the retailer
            // bookkeeping are skipped, but the analytics event below still fires with a count of
            // 0.
            if (!shoppedItems.isEmpty()) {
                int numberOfItemsAdded = shoppedItems.size();
                CharSequence title;
                // Only the title depends on cancellation: "complete" when finished, "ended" when
                // cancelled. The message and button are pluralized by the same count, so 3 items
                // give both their 3-item forms.
                if (!userCancelled) {
                    title = ResourceStrings.getStyledString(R.string.online_shopping_complete);
                } else {
                    title = ResourceStrings.getStyledString(R.string.online_shopping_ended);
                }
                Spanned message = ResourceStrings.getHtmlQuantityString(R.plurals.online_shopping_cross_off_items_message, numberOfItemsAdded, numberOfItemsAdded);
                Spanned buttonTitle = ResourceStrings.getHtmlQuantityString(R.plurals.online_shopping_cross_off_items_button_title, numberOfItemsAdded, numberOfItemsAdded);
                ListDialogBuilder builder = new ListDialogBuilder(requireContext());
                AlertParams params = (AlertParams) builder.data;
                params.title = title;
                params.message = message;
                builder.setNegativeButton(getString(R.string.cancel), null);
                // NavigationDialogListener index 0 handles the confirming button; cancel just
                // dismisses.
                builder.setPositiveButton(buttonTitle, new NavigationDialogListener(this, 0));
                params.cancelable = true;
                builder.create().show();
                UserDefaults defaults = UserDefaults.INSTANCE;
                List usedOnlineShoppingRetailers = defaults.getStringList("ALUsedOnlineShoppingRetailersKey");
                ResultHolder retailerHolder = new ResultHolder();
                // ThreadRunner.runBlocking with ValueLoader index 1 writes the selected retailer
                // into retailerHolder, which is read on the next line.
                ThreadRunner.runBlocking(new ValueLoader(retailerHolder, 1));
                DeliveryOptionData selectedRetailer = (DeliveryOptionData) retailerHolder.value;
                String retailerName;
                if (selectedRetailer != null) {
                    retailerName = selectedRetailer.name;
                } else {
                    retailerName = null;
                }
                // Adds the retailer's name only once. The stored list is copied, appended and
                // written back, so repeated sessions with the same retailer leave it unchanged.
                if (retailerName != null && !usedOnlineShoppingRetailers.contains(retailerName)) {
                    ArrayList updatedRetailersList = new ArrayList<>(usedOnlineShoppingRetailers);
                    updatedRetailersList.add(retailerName);
                    defaults.setStringList("ALUsedOnlineShoppingRetailersKey", updatedRetailersList);
                }
            }
            // Records how many items were handled and whether the user cancelled.
            JSONObject analyticsProperties = new JSONObject();
            analyticsProperties.put("number of items added to cart", shoppedItems.size());
            analyticsProperties.put("user cancelled", userCancelled);
            analyticsProperties.toString();
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                Preconditions.fail("mMixpanel");
                throw null;
            }
            mixpanel.h("shop online - shopping ended", analyticsProperties);
        } catch (Throwable thrown) {
            // Checked exceptions from the JSON calls leave the method unchanged, as an undeclared
            // throw.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasBinding() {
        return this.binding != null;
    }

    @Override
    public final boolean prefersDarkToolbar() {
        return this.isDarkTheme;
    }

    /**
     * Every repository lookup in this class keys on this id.
     */
    public final String getListId() {
        return (String) this.listIdLazy.getValue();
    }

    /**
     * Fails fast when applyListTheme has not run, rather than returning null.
     */
    public final Model.PBListTheme getListTheme() {
        Model.PBListTheme theme = this.listTheme;
        if (theme == null) {
            Preconditions.fail("listTheme");
            throw null;
        }
        return theme;
    }

    public final ListNavigator getListsNavigator() {
        ListNavigator navigator = this.listsNavigator;
        if (navigator == null) {
            Preconditions.fail("listsNavigator");
            throw null;
        }
        return navigator;
    }

    /**
     * Reloads the list and brings the whole screen up to date each time the fragment becomes
     * visible, then handles one-shot tasks: the account-name check and the initial scroll.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Runs before the list is loaded, so the lifecycle tracker matches the current tab even
        // when loading fails.
        registerAppLifecycle();
        // When the list no longer exists, the fragment leaves unless shouldRefreshOnResume asks it
        // to stay; in that case nothing else in onResume runs.
        if (!loadShoppingList()) {
            if (!this.shouldRefreshOnResume) {
                navigateBack();
                return;
            }
        } else {
            // updateSystemBars reads getShoppingList, so it must come after a successful load.
            // updateHeaderState then applies the theme and rebuilds the rows.
            updateSystemBars();
            updateHeaderState();
            androidx.fragment.app.FragmentActivity hostActivity = requireActivity();
            boolean isMainActivity = hostActivity instanceof MainActivity;
            String initialItemId = null;
            MainActivity mainActivity;
            if (isMainActivity) {
                mainActivity = (MainActivity) hostActivity;
            } else {
                mainActivity = null;
            }
            // Dark list themes get a semi-transparent white status color; other themes pass null.
            Integer statusColor = this.isDarkTheme ? Integer.valueOf(Color.parseColor("#60FFFFFF")) : null;
            if (mainActivity != null) {
                mainActivity.setToolbarColors(getPrimaryColor(), statusColor);
            }
            String navigationBarHexColor = getListTheme().getNavigationBarHexColor();
            int bottomNavColor;
            // The theme's navigation bar color is used only outside system dark mode and only when
            // the theme defines one; otherwise the app's bottom-navigation color is used, as in
            // applyListTheme.
            if (navigationBarHexColor.length() > 0 && !DarkModeUtils.isDarkMode(requireContext())) {
                String themeHexColor = getListTheme().getNavigationBarHexColor();
                bottomNavColor = ThemeColors.parseHexColor(themeHexColor);
            } else {
                bottomNavColor = requireContext().getColor(R.color.bottomNavigationBackground);
            }
            if (mainActivity != null) {
                mainActivity.setBottomNavigationColor(bottomNavColor);
            }
            // A field that is still focused when the fragment resumes is put back into search
            // mode, and ViewPostRunnable kind 7 is posted with the current text so it runs after
            // the field is laid out.
            if (getAddItemField().isFocused()) {
                setSearchMode(true);
                Editable editable = getAddItemField().getText();
                getAddItemField().post(new ViewPostRunnable(7, this, editable));
            }
            // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only the system and the app itself
            // can deliver this broadcast.
            if (!this.isReceiverRegistered) {
                IntentFilter intentFilter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
                ContextCompat.registerReceiver(requireContext(), this.refreshListener, intentFilter, 4);
                this.isReceiverRegistered = true;
            }
            // Only shared lists need the user's account name, so lists without shared users skip
            // the prompt and just clear the flag.
            if (this.shouldCheckAccountName) {
                if (!getShoppingList().getSharedUsers().isEmpty()) {
                    // With no current user this logs and returns from onResume early.
                    // shouldCheckAccountName stays true, so the check runs again on the next
                    // resume, and the initial scroll is not attempted this time.
                    if (CurrentUser.current == null) {
                        Logger2.illegalState("currentUser should only be called when a user exists (check currentUserExists property)");
                        return;
                    }
                    if (CurrentUser.isAccountNameMissing()) {
                        AccountNameViewModel accountNameViewModel = this.listViewModel;
                        // The view model and its two observers are set up only the first time;
                        // later resumes reuse the stored instance.
                        if (accountNameViewModel == null) {
                            ViewModelStore viewModelStore = getViewModelStore();
                            ViewModelProvider.Factory defaultFactory = getDefaultViewModelProviderFactory();
                            ViewModelProvider provider = StringJoiner.create(defaultFactory, viewModelStore, defaultFactory, getDefaultViewModelCreationExtras());
                            ClassRef modelClass = ClassMappings.classOf(AccountNameViewModel.class);
                            String className = ClassNames.getCanonicalName(modelClass);
                            if (className == null) {
                                Checks.illegalArgument("Local and anonymous classes can not be ViewModels");
                                return;
                            }
                            // The key is the same one ViewModelProvider.get(Class) builds from the
                            // canonical name, so any code asking this store for
                            // AccountNameViewModel by class gets this same instance.
                            accountNameViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), AccountNameViewModel.class);
                            this.listViewModel = accountNameViewModel;
                            // ModalStateObserver watches the save status and ResultObserver kind 6
                            // the name-alert status. Both are tied to this fragment's lifecycle.
                            ModalStateObserver saveObserver = new ModalStateObserver(0, this, accountNameViewModel);
                            accountNameViewModel.getSaveStatus().observe(this, saveObserver);
                            ResultObserver alertObserver = new ResultObserver(accountNameViewModel, 6);
                            accountNameViewModel.getNameAlertStatus().observe(this, alertObserver);
                        }
                        String message = getString(R.string.add_account_name_shared_list_alert_message);
                        accountNameViewModel.showAccountNamePrompt(requireContext(), message);
                    }
                }
                // Cleared whether or not a prompt was shown, so the check happens once per created
                // or restored instance.
                this.shouldCheckAccountName = false;
            }
            // Posting to the RecyclerView delays the scroll until after the rows just loaded by
            // updateHeaderState are laid out. The flag is cleared only once an id is found, so
            // without one later resumes look again.
            if (this.shouldScrollToInitialItem) {
                BaseBundle args = getArguments();
                if (args != null) {
                    initialItemId = args.getString("com.lorribex.anylist.initial_visible_item_id");
                }
                if (initialItemId != null) {
                    ((ALRecyclerView) this.binding.recyclerOrRecentButton).post(new ListItemTask(this, initialItemId, 0));
                    this.shouldScrollToInitialItem = false;
                }
            }
        }
    }

    /**
     * Fails if called while binding is null; callers that may run without a view check hasBinding
     * first.
     */
    public final ALAutocompleteField getAddItemField() {
        return (ALAutocompleteField) ((ListBinding) this.binding.addItemBarOrAccessories).passcodeButtonOrField;
    }

    /**
     * Saves the fields that onCreate reads back: lock state, the two one-shot flags, and the time
     * of saving.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.lorribex.anylist.list_id", getListId());
        outState.putBoolean("com.lorribex.anylist.is_list_locked", this.isListLocked);
        outState.putBoolean("com.lorribex.anylist.should_check_account_name_on_resume", this.shouldCheckAccountName);
        outState.putBoolean("com.lorribex.anylist.should_scroll_to_initial_visible_item_on_resume", this.shouldScrollToInitialItem);
        // The save time is compared with lastBackgroundTime in onCreate. For example, state saved
        // at 100 and a lock at 150 means the saved unlocked flag is ignored.
        outState.putLong("com.lorribex.anylist.saved_instance_state_time", System.currentTimeMillis());
    }

    /**
     * The crossed-off toggle lives in the inner add-item bar binding.
     */
    public final ImageButton getCrossedOffToggle() {
        return (ImageButton) ((ListBinding) this.binding.addItemBarOrAccessories).topBarOrCrossedOffToggle;
    }

    /**
     * Fails rather than return null when loadShoppingList never succeeded.
     */
    public final ShoppingListWrapper getShoppingList() {
        ShoppingListWrapper list = this.shoppingList;
        if (list == null) {
            Preconditions.fail("shoppingList");
            throw null;
        }
        return list;
    }

    /**
     * Undoes the per-resume setup: the receiver is removed, and the host activity's bar colors go
     * back to the app defaults.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // The flag keeps unregisterReceiver from being called for a receiver onResume never
        // registered, for example when loading failed.
        if (this.isReceiverRegistered) {
            requireContext().unregisterReceiver(this.refreshListener);
            this.isReceiverRegistered = false;
        }
        androidx.fragment.app.FragmentActivity hostActivity = requireActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        // Resets the toolbar to the app's own primary color with no status override, mirroring
        // setToolbarColors in onResume.
        if (mainActivity != null) {
            mainActivity.setToolbarColors(ThemeColors.resolveThemeColor(mainActivity, R.attr.colorPrimary), null);
        }
        int color = requireContext().getColor(R.color.bottomNavigationBackground);
        if (mainActivity != null) {
            mainActivity.setBottomNavigationColor(color);
        }
    }

    /**
     * Takes the add-item field out of typing unless keepAddItemFieldActive is set. The keyboard is
     * hidden in every path that gets past that check.
     */
    public final void deactivateAddItemField() {
        if (this.keepAddItemFieldActive) {
            return;
        }
        if (hasBinding()) {
            ALAutocompleteField addItemField = getAddItemField();
            // -2 is WRAP_CONTENT, undoing any fixed drop-down height set by
            // positionAutocompleteDropdown.
            addItemField.setDropDownHeight(-2);
            // An unfocused, empty field is already idle, so only the keyboard is hidden and search
            // mode is left untouched.
            if (!addItemField.hasFocus()) {
                CharSequence text = addItemField.getText();
                if (text == null || text.length() == 0) {
                    FragmentUtils.hideKeyboard(this);
                    return;
                }
            }
            // Text or focus is still present, so both are cleared and the bar goes back to its
            // idle row.
            addItemField.setText("");
            if (addItemField.hasFocus()) {
                addItemField.clearFocus();
            }
            setSearchMode(false);
        }
        FragmentUtils.hideKeyboard(this);
    }

    /**
     * Runs on each new view. It attaches the long-lived adapter to the fresh RecyclerView and
     * connects the adapter's callbacks, the add-item field and the bar buttons to this fragment.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // From here on applyListTheme may recolor views or rebuild them through detach and
        // reattach.
        this.isViewCreated = true;
        RecyclerView recyclerView = (ALRecyclerView) this.binding.recyclerOrRecentButton;
        requireContext();
        ShoppingListAdapter adapter = this.itemsAdapter;
        // StickyLayoutManager takes the adapter so it can find header rows and pin them while
        // scrolling.
        recyclerView.setLayoutManager(new StickyLayoutManager(adapter));
        recyclerView.setAdapter(adapter);
        // The swipe callback and touch helper are created against this view. The helper is stored
        // on the adapter so rows can start drags through it.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
        g3.z_2 touchHelper = new g3.z_2(swipeCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter.itemTouchHelper = touchHelper;
        adapter.dragListener = this;
        // Each adapter callback names the fragment method it reaches; the final number selects
        // which one the shared handler class runs.
        adapter.onSelectItemDetailsListener = new ListActionHandler(1, this, ShoppingListFragment.class, "showListItemDetailsUI", "showListItemDetailsUI(Ljava/lang/String;)V", 0, 0,
                24);
        adapter.onEditItemPriceListener = new ListActionHandler(1, this, ShoppingListFragment.class, "showEditPriceUI", "showEditPriceUI(Ljava/lang/String;)V", 0, 0, 25);
        adapter.onViewItemPhotoListener = new app.ui.ActionDispatcher(2, this, ShoppingListFragment.class, "showFullScreenPhoto",
                "showFullScreenPhoto(Ljava/lang/String;Landroid/view/View;)V", 0, 0, 9);
        adapter.onAddItemIDsToFavoritesListener = new ListActionHandler(1, this, ShoppingListFragment.class, "addItemIDsToFavorites", "addItemIDsToFavorites(Ljava/util/Collection;)V", 0,
                0, 26);
        adapter.onCrossOffItemIDsListener = new ListActionHandler(1, this, ShoppingListFragment.class, "crossOffItemIDs", "crossOffItemIDs(Ljava/util/Collection;)V", 0, 0, 27);
        adapter.onUncrossItemIDsListener = new ListActionHandler(1, this, ShoppingListFragment.class, "uncrossItemIDs", "uncrossItemIDs(Ljava/util/Collection;)V", 0, 0, 28);
        adapter.onDeleteItemIDsListener = new ListActionHandler(1, this, ShoppingListFragment.class, "confirmDeleteItemIDs", "confirmDeleteItemIDs(Ljava/util/Collection;)V", 0,
                0, 29);
        adapter.onCategorizeItemIDsListener = new ListActionHandler2(1, this, ShoppingListFragment.class, "showBulkCategorizeItemsUIForItemIDs",
                "showBulkCategorizeItemsUIForItemIDs(Ljava/util/Collection;)V", 0, 0, 0);
        adapter.onAssignStoresToItemIDsListener = new ListActionHandler2(1, this, ShoppingListFragment.class, "showBulkAssignStoresUIForItemIDs",
                "showBulkAssignStoresUIForItemIDs(Ljava/util/Collection;)V", 0, 0, 1);
        adapter.onShareListListener = new ListActionHandler3(0, this, ShoppingListFragment.class, "showShareListUI", "showShareListUI()V", 0, 0, 14);
        adapter.onShopOnlineListener = new ListActionHandler3(0, this, ShoppingListFragment.class, "shopOnlineViaListFooterButton", "shopOnlineViaListFooterButton()V", 0, 0,
                15);
        new ListActionHandler3(0, this, ShoppingListFragment.class, "confirmDeleteCrossedOffItems", "confirmDeleteCrossedOffItems()V", 0, 0, 16);
        adapter.onEditItemListener = new ListActionHandler(1, this, ShoppingListFragment.class, "didLongPressCategoryID", "didLongPressCategoryID(Ljava/lang/String;)V", 0,
                0, 23);
        // Move and copy use ListItemActionHandler indices 0 and 2. Index 1 is used by the
        // lifecycle helper.
        adapter.onMoveItemIDsListener = new ListItemActionHandler(this, 0);
        adapter.onCopyItemIDsListener = new ListItemActionHandler(this, 2);
        ALRecyclerView listView = (ALRecyclerView) this.binding.recyclerOrRecentButton;
        // Disabling clipping lets rows and their shadows draw into the container's padding.
        listView.setClipToPadding(false);
        listView.setClipChildren(false);
        m1_2.h((LinearLayout) this.binding.listContainerOrClearButton, 8, new ActionDispatcher2(1, listView, this));
        ((LinearLayout) this.binding.topBarOrCrossedOffToggle).setElevation(DensityUtils.dpToPx(3));
        // applyListTheme already ran in onCreate, so this context already carries the force-dark
        // style for dark list themes; the autocomplete adapter and its rows pick it up.
        Context themedContext = getThemedContext();
        // A fresh autocomplete adapter is made for each view; updateAutocompleteSources and
        // updateListContent fill its sources later, in onResume.
        ClickTargets autocompleteAdapter = new ClickTargets(themedContext);
        ALAutocompleteField addItemField = getAddItemField();
        addItemField.setAdapter(autocompleteAdapter);
        AutocompleteObserver observer = new AutocompleteObserver(this, addItemField);
        autocompleteAdapter.registerDataSetObserver(observer);
        this.autocompleteObserver = observer;
        // Picking a suggestion goes through ActionDispatcher2 kind 2 with this fragment and the
        // field; tapping a suggestion's accessory button goes to
        // didClickAccessoryButtonForAutocompleteSuggestion.
        autocompleteAdapter.onSuggestionSelected = new ActionDispatcher2(2, this, addItemField);
        autocompleteAdapter.onAccessoryButtonClicked = new ListActionHandler(1, this, ShoppingListFragment.class, "didClickAccessoryButtonForAutocompleteSuggestion",
                "didClickAccessoryButtonForAutocompleteSuggestion(Lcom/lorribex/anylist/model/ListItemAutocompleteSuggestion;)V",
                0, 0, 22);
        // The focus, editor-action, text and keyboard-dismiss listeners together drive entering
        // and leaving search mode.
        addItemField.setOnFocusChangeListener(new DetailFocusListener(this, 0));
        addItemField.setOnEditorActionListener(new AddItemEditorActionListener(this, addItemField, 0));
        addItemField.addTextChangedListener(new SwitchingTextWatcher(this, 0));
        addItemField.setDismissKeyboardListener(new ListActionSupplier(this, 4));
        ((TextView) this.binding.explanatoryTextOrBarRoot).setVisibility(8);
        // ListDetailClickListener indices 0 to 3 and 6 to 10 are used below; 4 and 5 belong to the
        // toolbar navigation button.
        getCrossedOffToggle().setOnClickListener(new ListDetailClickListener(this, 2));
        ListBinding addItemBar = (ListBinding) this.binding.addItemBarOrAccessories;
        ((ImageButton) addItemBar.recyclerOrRecentButton).setOnClickListener(new ListDetailClickListener(this, 3));
        ((ImageButton) addItemBar.leftTotalOrFavoritesButton).setOnClickListener(new ListDetailClickListener(this, 6));
        ((ImageButton) addItemBar.rightTotalOrFiltersButton).setOnClickListener(new ListDetailClickListener(this, 7));
        ((ImageButton) addItemBar.lockedOverlayOrPasteButton).setOnClickListener(new ListDetailClickListener(this, 8));
        ((ImageButton) addItemBar.totalBarOrScanButton).setOnClickListener(new ListDetailClickListener(this, 9));
        ((ImageButton) addItemBar.listContainerOrClearButton).setOnClickListener(new ListDetailClickListener(this, 10));
        ((ImageButton) ((FilterBarBinding) this.binding.filterBarOrPlaceholder).clearFilterButton).setOnClickListener(new ListDetailClickListener(this, 0));
        ((Button) this.binding.passcodeButtonOrField).setOnClickListener(new ListDetailClickListener(this, 1));
    }

    /**
     * Completes a move or copy after the list picker returns. Each selected item is rebuilt for
     * the destination list with a new id, new category assignments and store ids mapped to the
     * destination's stores, then everything is written in one transaction.
     */
    public final void handleTransferResult(Intent intent, TransferMode mode) {
        String destinationListId = intent.getStringExtra("com.lorribex.anylist.list_id");
        BaseTable listTable = ShoppingListTable.instance;
        ShoppingListWrapper destinationList = (ShoppingListWrapper) listTable.getById(destinationListId);
        // A destination that no longer exists ends the transfer silently: no toast, and the action
        // mode stays open.
        if (destinationList == null) {
            return;
        }
        // Without the item ids extra, the transfer runs on an empty list; the toast then reports
        // 0.
        String[] itemIdsExtra = intent.getStringArrayExtra("com.lorribex.anylist.list_item_ids");
        Collection itemIds;
        if (itemIdsExtra != null) {
            itemIds = ArrayUtils.toList(itemIdsExtra);
        } else {
            itemIds = EmptyList.INSTANCE;
        }
        String listId = getListId();
        // A current user is required because each copy is stamped with that user's id; without one
        // the method only logs.
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            String userId = currentUser.userId;
            ShoppingListWrapper targetList = (ShoppingListWrapper) listTable.getById(destinationListId);
            // Transferring to the same list skips the rebuilding entirely but still shows the
            // toast and ends the action mode.
            if (targetList != null && !listId.equals(destinationListId)) {
                GroceryStoreStore storeTable = GroceryStoreStore.INSTANCE;
                ArrayList sourceStores = storeTable.getStoresForList(listId);
                ArrayList sourceFilters = StoreFilterStore.INSTANCE.getFiltersForList(listId);
                ArrayList destinationStores = storeTable.getStoresForList(destinationListId);
                // storeIdMap maps a source store id to the destination store with the same name;
                // singleStoreFilters maps a source store id to a source filter that covers only
                // that store.
                LinkedHashMap storeIdMap = new LinkedHashMap<>();
                Map singleStoreFilters = new LinkedHashMap<>();
                int sourceCount = sourceStores.size();
                int sourceIndex = 0;
                while (sourceIndex < sourceCount) {
                    Object sourceObject = sourceStores.get(sourceIndex);
                    sourceIndex++;
                    GroceryStoreRecord sourceStore = (GroceryStoreRecord) sourceObject;
                    int destinationCount = destinationStores.size();
                    int destinationIndex = 0;
                    while (destinationIndex < destinationCount) {
                        Object destinationObject = destinationStores.get(destinationIndex);
                        destinationIndex++;
                        GroceryStoreRecord destinationStore = (GroceryStoreRecord) destinationObject;
                        // Names match ignoring case, and only the first match is kept: a source
                        // store named Market maps to the destination's market.
                        if (sourceStore.getName().compareToIgnoreCase(destinationStore.getName()) == 0) {
                            storeIdMap.put(sourceStore.getIdentifier(), destinationStore.getIdentifier());
                            break;
                        }
                    }
                    // For each source store, any filter whose only store is that store is
                    // recorded. A filter over two stores is never recorded.
                    int filterCount = sourceFilters.size();
                    int filterIndex = 0;
                    while (filterIndex < filterCount) {
                        Object filterObject = sourceFilters.get(filterIndex);
                        filterIndex++;
                        FilterSpec filter = (FilterSpec) filterObject;
                        List filterStoreIds = filter.storeIds();
                        // Checks for exactly one store before comparing the first one. An empty
                        // filter fails the size check, so first is never called on an empty list.
                        if (filterStoreIds.size() == 1 && Preconditions.areEqual(ListUtils.first(filterStoreIds), sourceStore.getIdentifier())) {
                            singleStoreFilters.put(sourceStore.getIdentifier(), filter);
                        }
                    }
                }
                // StoreMatcher handles stores with no name match, using the destination id and
                // both maps; it is called below for each unmatched store.
                StoreMatcher storeMatcher = new StoreMatcher(destinationListId, singleStoreFilters, storeIdMap, 7);
                ListRepository repository = ListRepository.INSTANCE;
                // The items are walked in the list's displayed order, so the copies are created in
                // that order too.
                boolean ungrouped = repository.shouldHideCategories(listId);
                List categoryIds;
                if (!ungrouped) {
                    String groupId = repository.getCategoryGroupId(listId);
                    Iterable categories = ListCategoryTable.getCachedCategories(groupId);
                    int capacity = CollectionUtils2.sizeOrDefault(categories, 10);
                    ArrayList ids = new ArrayList<>(capacity);
                    categoryIds = ids;
                    for (ListCategoryWrapper category : (Iterable<ListCategoryWrapper>) categories) {
                        ids.add(category.getIdentifier());
                    }
                } else {
                    // An ungrouped list has one section keyed "", matching the single-entry map
                    // built below.
                    categoryIds = Lists.listOf("");
                }
                ListRepository sortRepository = ListRepository.INSTANCE;
                Model.ShoppingList.ListItemSortOrder sortOrder = sortRepository.getSortOrder(listId);
                Map itemsBySection;
                if (!ungrouped) {
                    String groupId = sortRepository.getCategoryGroupId(listId);
                    itemsBySection = IngredientItemFactory.INSTANCE.groupByCategory(sortOrder, listId, groupId, true);
                } else {
                    // The sorted items go under the same "" key that categoryIds holds.
                    itemsBySection = Collections.singletonMap("", IngredientItemFactory.INSTANCE.sortedItems(sortOrder, listId));
                }
                Iterable sectionKeys = itemsBySection.keySet();
                // Section keys that are not current categories of the group are collected, so
                // their items are not skipped.
                ArrayList extraSections = new ArrayList<>();
                for (Object sectionKey : sectionKeys) {
                    if (!categoryIds.contains((String) sectionKey)) {
                        extraSections.add(sectionKey);
                    }
                }
                // Unknown sections come first, then the group's categories in their own order.
                List sectionOrder = !extraSections.isEmpty() ? ListUtils.plus(extraSections, categoryIds) : categoryIds;
                ArrayList newItems = new ArrayList<>();
                ArrayList movedItemIds = new ArrayList<>();
                ArrayList newIngredientItems = new ArrayList<>();
                // Sections listed in the order but holding no items are skipped.
                for (String sectionId : (List<String>) sectionOrder) {
                    List sectionItems = (List) itemsBySection.get(sectionId);
                    if (sectionItems == null) {
                        continue;
                    }
                    for (ListItem item : (List<ListItem>) sectionItems) {
                        // Only the ids the picker returned are transferred; every other item in
                        // the section is left alone.
                        if (!itemIds.contains(item.getIdentifier())) {
                            continue;
                        }
                        Model.ListItem.Builder builder = Model.ListItem.newBuilder(item.item);
                        // An item with ingredients gets an id derived from its first ingredient
                        // and the destination list. Any other item gets a random UUID written
                        // without hyphens.
                        if (item.hasIngredients()) {
                            builder.setIdentifier(IngredientFormatter2.buildIngredientKey((Model.PBItemIngredient) item.getIngredients().get(0), destinationListId));
                        } else {
                            UUID uuid = UUID.randomUUID();
                            builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                        }
                        // The copy belongs to the current user and to the destination list.
                        builder.setUserId(userId);
                        builder.setListId(destinationListId);
                        // Category assignments are computed fresh by the destination list from the
                        // item's name; the source assignments are dropped.
                        ArrayList assignments = targetList.buildCategoryAssignments(item.getName(), null);
                        builder.clearCategoryAssignments();
                        builder.addAllCategoryAssignments(assignments);
                        String destinationGroupId = ListRepository.INSTANCE.getCategoryGroupId(destinationListId);
                        int assignmentCount = assignments.size();
                        int assignmentIndex = 0;
                        // the first assignment in the destination's category group decides the match id
                        while (true) {
                            if (assignmentIndex < assignmentCount) {
                                Object assignmentObject = assignments.get(assignmentIndex);
                                assignmentIndex++;
                                Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) assignmentObject;
                                if (!Preconditions.areEqual(assignment.getCategoryGroupId(), destinationGroupId)) {
                                    continue;
                                }
                                BaseTable categoryTable = ListCategoryTable.INSTANCE;
                                String categoryId = assignment.getCategoryId();
                                ListCategoryWrapper category = (ListCategoryWrapper) categoryTable.getById(categoryId);
                                if (category != null) {
                                    builder.setCategoryMatchId(category.getMatchId());
                                    break;
                                }
                            }
                            // Reached when no assignment is in the destination's group, or when
                            // that assignment's category is not in the table.
                            builder.setCategoryMatchId("other");
                            break;
                        }
                        // Each store id maps through the name map first, then through StoreMatcher
                        // for a known store record. Ids that resolve to neither are dropped.
                        List<String> storeIdsList = builder.getStoreIdsList();
                        if (storeIdsList != null && storeIdsList.size() > 0) {
                            builder.clearStoreIds();
                            // A set, so two source stores that map to one destination store give a
                            // single id.
                            Set<String> mappedStoreIds = new LinkedHashSet<>();
                            for (String storeId : storeIdsList) {
                                String mappedId = (String) storeIdMap.get(storeId);
                                // Only a store that still exists in the store table can be
                                // matched.
                                if (mappedId == null) {
                                    BaseTable stores = GroceryStoreStore.INSTANCE;
                                    GroceryStoreRecord store = (GroceryStoreRecord) stores.getById(storeId);
                                    if (store != null) {
                                        mappedId = ((GroceryStoreRecord) storeMatcher.invoke(store)).getIdentifier();
                                    }
                                }
                                if (mappedId != null) {
                                    mappedStoreIds.add(mappedId);
                                }
                            }
                            builder.addAllStoreIds(mappedStoreIds);
                        }
                        // Prices are rebuilt one by one with their store remapped; a price with no
                        // store keeps no store.
                        List<Model.PBItemPrice> pricesList = builder.getPricesList();
                        if (pricesList != null && pricesList.size() > 0) {
                            builder.clearPrices();
                            for (Model.PBItemPrice price : pricesList) {
                                Model.PBItemPrice.Builder priceBuilder = Model.PBItemPrice.newBuilder(price);
                                String storeId = price.getStoreId();
                                // An empty store id marks a price without a store, which is copied
                                // unchanged.
                                if (storeId.length() > 0) {
                                    String mappedId = (String) storeIdMap.get(price.getStoreId());
                                    if (mappedId == null) {
                                        BaseTable stores = GroceryStoreStore.INSTANCE;
                                        String priceStoreId = price.getStoreId();
                                        GroceryStoreRecord store = (GroceryStoreRecord) stores.getById(priceStoreId);
                                        if (store != null) {
                                            mappedId = ((GroceryStoreRecord) storeMatcher.invoke(store)).getIdentifier();
                                        }
                                    }
                                    // A store-specific price whose store cannot be mapped is
                                    // dropped, not reassigned.
                                    if (mappedId == null || mappedId.length() <= 0) {
                                        continue;
                                    }
                                    priceBuilder.setStoreId(mappedId);
                                }
                                builder.addPrices(priceBuilder.build());
                            }
                        }
                        GeneratedMessageLite message = builder.build();
                        Model.ListItem newProto = (Model.ListItem) message;
                        ListItem newItem = new ListItem(newProto);
                        // Items with ingredients and plain items go to ArchiveImportTask in
                        // separate lists.
                        if (newItem.hasIngredients()) {
                            newIngredientItems.add(newItem);
                        } else {
                            newItems.add(newItem);
                        }
                        // Only a move records source ids, which ArchiveImportTask receives along
                        // with the source list id.
                        if (mode == TransferMode.Move) {
                            movedItemIds.add(item.getIdentifier());
                        }
                    }
                }
                // The operations queue's pending count is raised before the transaction and
                // lowered after it. If no sync manager is loaded the method returns without
                // writing.
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
                OperationQueue queue = syncManager.shoppingListManager.getOperationsQueue();
                queue.changePendingCount(true);
                // Every insert, and for a move every removal, runs inside this one transaction.
                // The task's last argument is kind 5.
                Transactions.runInTransaction(true, new ArchiveImportTask(newItems, destinationListId, newIngredientItems, movedItemIds, listId, 5));
                UserDataManager resumedManager = UserDataManager.instance;
                if (resumedManager == null) {
                    Logger2.illegalState("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
                OperationQueue resumedQueue = resumedManager.shoppingListManager.getOperationsQueue();
                // Lowers the count raised above. If the manager disappeared in between, the
                // earlier return leaves the count raised.
                resumedQueue.changePendingCount(false);
            }
            // The toast counts the requested ids, not the items actually rebuilt.
            int count = itemIds.size();
            int ordinal = mode.ordinal();
            int toastId;
            // Ordinal 0 takes the move toast and ordinal 1 the copy toast; any other ordinal is
            // reported as unreachable.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ErrorReporter.unreachable();
                    return;
                }
                toastId = R.plurals.copied_items_toast;
            } else {
                toastId = R.plurals.moved_items_toast;
            }
            // The count is both the plural selector and the first argument; the destination's name
            // is the second.
            Toast.makeText(requireActivity(), getResources().getQuantityString(toastId, count, Integer.valueOf(count), destinationList.getName()), 0).show();
            // Leaves bulk selection and drops any saved state once the transfer is done.
            finishActionMode();
            this.savedBundle = null;
            return;
        }
        // Reached only when there is no current user; nothing is transferred and no toast is
        // shown.
        Logger2.illegalState("currentUserID should only be called when a user exists (check currentUserExists property)");
    }

    /**
     * Points the autocomplete adapter at this list's sources: generic grocery matching, the
     * favorites list and the recent-items list, each switchable in the list settings.
     */
    public final void updateAutocompleteSources() {
        String listId = getListId();
        ListAdapter adapter = getAddItemField().getAdapter();
        ClickTargets autocompleteAdapter = (ClickTargets) adapter;
        ListRepository listRepository = ListRepository.INSTANCE;
        // Fuzzy matching follows the same setting that decides whether online shopping is offered
        // in onToolbarSet.
        autocompleteAdapter.fuzzyMatch = listRepository.isGenericGroceryAutocompleteEnabled(listId);
        ListSettingsModel listSettings = (ListSettingsModel) listRepository.getListSettings(listId);
        boolean recentEnabled = true;
        Model.PBListSettings settingsProto;
        boolean favoritesEnabled;
        // Missing settings, or settings without the field, count as favorites enabled.
        if (listSettings != null && (settingsProto = listSettings.proto).hasFavoritesAutocompleteEnabled()) {
            favoritesEnabled = settingsProto.getFavoritesAutocompleteEnabled();
        } else {
            favoritesEnabled = true;
        }
        autocompleteAdapter.favoritesEnabled = favoritesEnabled;
        if (favoritesEnabled) {
            // The favorites source is read from the starter list derived with
            // StarterListsTable.KEY. It is set to null when favorites are off.
            autocompleteAdapter.favoritesSource = ListItemCollector.collectListItems(HashUtils.nameUuid(listId, StarterListsTable.KEY), false);
        } else {
            autocompleteAdapter.favoritesSource = null;
        }
        ListSettingsModel recentSettings = (ListSettingsModel) listRepository.getListSettings(listId);
        // Recent items default to enabled in the same way as favorites.
        if (recentSettings != null) {
            Model.PBListSettings recentProto = recentSettings.proto;
            if (recentProto.hasRecentItemsAutocompleteEnabled()) {
                recentEnabled = recentProto.getRecentItemsAutocompleteEnabled();
            }
        }
        autocompleteAdapter.recentEnabled = recentEnabled;
        // recentItems is assigned only when recent items are enabled; when they are off, the
        // adapter's recentEnabled flag is what changes.
        if (recentEnabled) {
            autocompleteAdapter.recentItems = ListItemCollector.collectListItems(HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY), false);
        }
    }

    /**
     * Returns false and leaves shoppingList as it was when the list is gone, so callers decide
     * whether to navigate away.
     */
    public final boolean loadShoppingList() {
        String listId = getListId();
        ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        if (list == null) {
            return false;
        }
        this.shoppingList = list;
        // Removing a list's password unlocks it here. A list is never locked here; locking happens
        // in onCreate and onAppDidEnterBackground.
        if (!getShoppingList().hasPassword()) {
            this.isListLocked = false;
        }
        return true;
    }

    /**
     * Picks the list's theme for the current day or night mode and derives the bar color and
     * control color from it. When the views exist it either recolors them or, if the theme changed
     * since the last full apply, rebuilds the fragment.
     */
    public final void applyListTheme() {
        boolean darkMode = DarkModeUtils.isDarkMode(requireContext());
        Model.PBListTheme theme;
        // In system dark mode the list's adaptive theme is used, otherwise its current theme.
        if (darkMode) {
            theme = ListRepository.INSTANCE.getAdaptiveTheme(getListId());
        } else {
            theme = ListRepository.INSTANCE.getCurrentTheme(getListId());
        }
        // A change counts only after a full apply with views, because isThemeApplied is set at the
        // very end. The call from onCreate therefore never rebuilds.
        int themeChanged = this.isThemeApplied && !ListDisplayHelpers.isSameTheme(getListTheme(), theme) ? 1 : 0;
        this.listTheme = theme;
        this.isDarkTheme = ListDisplayHelpers.isDarkTheme(theme, requireContext());
        String navigationBarHexColor = theme.getNavigationBarHexColor();
        int navigationColor;
        // The theme's own bar color wins outside system dark mode; for example a theme color of
        // dark blue paints the bar dark blue.
        if (navigationBarHexColor.length() > 0 && !darkMode) {
            String themeHexColor = theme.getNavigationBarHexColor();
            navigationColor = ThemeColors.parseHexColor(themeHexColor);
        } else if (!this.isDarkTheme && !darkMode) {
            navigationColor = requireContext().getColor(R.color.addItemBarBackground);
        } else {
            navigationColor = AppNightMode.getAlternateContext().getColor(R.color.actionBarBackground);
        }
        int controlColor = ListDisplayHelpers.getControlColor(theme);
        Integer currentPrimaryColor = this.primaryColor;
        // primaryColor is reassigned only when it differs; getThemedContext checks it to decide on
        // the force-dark style.
        if (currentPrimaryColor == null || currentPrimaryColor.intValue() != controlColor) {
            this.primaryColor = controlColor;
        }
        // Before onViewCreated there are no views to color, so only the fields above are updated.
        if (!this.isViewCreated) {
            return;
        }
        if (themeChanged != 0) {
            // detach and reattach so the views are rebuilt with the new theme
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction detachTransaction = fragmentManager.beginTransaction();
            detachTransaction.detach(this);
            detachTransaction.commit();
            FragmentManager fragmentManager2 = getParentFragmentManager();
            FragmentTransaction attachTransaction = fragmentManager2.beginTransaction();
            attachTransaction.attach(this);
            attachTransaction.commit();
            return;
        }
        Context context = getThemedContext();
        ((LinearLayout) ((ListBinding) this.binding.addItemBarOrAccessories).explanatoryTextOrBarRoot).setBackgroundColor(navigationColor);
        // A dark bar gets a field background derived from the bar color plus white text and a
        // light hint; a light bar gets a white field, black text and a dark hint.
        if (ThemeColors.isDarkColor(navigationColor)) {
            getAddItemField().setBackgroundColor(ThemeColors.fieldBackgroundColor(navigationColor));
            this.hintTextColor = Color.parseColor("#8AFFFFFF");
            getAddItemField().setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            getAddItemField().setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.hintTextColor = Color.parseColor("#8A000000");
            getAddItemField().setTextColor(Color.parseColor("#000000"));
        }
        ((LinearLayout) this.binding.topBarOrCrossedOffToggle).setBackgroundColor(navigationColor);
        ((ConstraintLayout) ((FilterBarBinding) this.binding.filterBarOrPlaceholder).filterContainer).setBackgroundColor(navigationColor);
        ((ConstraintLayout) this.binding.totalBarOrScanButton).setBackgroundColor(navigationColor);
        ((ALRecyclerView) this.binding.recyclerOrRecentButton).setBackground(ListDisplayHelpers.getTableBackground(theme, context));
        Context labelContext = ((TextView) ((FilterBarBinding) this.binding.filterBarOrPlaceholder).filterLabel).getContext();
        int filterTextColor = ThemeColors.resolveThemeColor(labelContext, R.attr.shoppingListBarTextColor);
        ViewTints.setTint((TextView) ((FilterBarBinding) this.binding.filterBarOrPlaceholder).filterLabel, filterTextColor);
        // The autocomplete rows are tinted with the same control color as the list.
        ListAdapter adapter = getAddItemField().getAdapter();
        ((ClickTargets) adapter).tintColor = ListDisplayHelpers.getControlColor(theme);
        // Marks the first full apply, so later calls can detect a theme change.
        this.isThemeApplied = true;
    }

    /**
     * Shows the running-total bar with up to two totals chosen in the list settings, computed over
     * the items that pass the store filter. The bar is hidden when totals are off, when both sides
     * are None, or when no item has a price.
     */
    public final void updateRunningTotal() {
        View runningTotalBar = (ConstraintLayout) this.binding.totalBarOrScanButton;
        ListRepository listRepository = ListRepository.INSTANCE;
        // showTotals starts as 1 only when totals are not hidden and at least one side is set to
        // something other than None.
        boolean hidesTotals = listRepository.shouldHideRunningTotals(getListId());
        int visible = 0;
        int showTotals;
        if (!hidesTotals) {
            RunningTotalType leftType = listRepository.getLeftRunningTotalType(getListId());
            RunningTotalType none = RunningTotalType.None;
            // Both sides set to None hides the bar without computing anything.
            if (leftType != none || listRepository.getRightRunningTotalType(getListId()) != none) {
                showTotals = 1;
            } else {
                showTotals = 0;
            }
        } else {
            showTotals = 0;
        }
        if (showTotals != 0) {
            FilterSpec filter = listRepository.getStoreFilter(getListId());
            String rightText = null;
            StoreFilterPredicate predicate;
            if (filter != null) {
                // The store filter becomes a predicate. Without a filter all items of the list are
                // counted.
                predicate = StoreFilterStore.toStoreFilterDescriptor(filter);
            } else {
                predicate = null;
            }
            List items = IngredientItemFactory.INSTANCE.getItems(getListId());
            // Filtered into a new list so the repository's list is not changed.
            if (predicate != null) {
                ArrayList filteredItems = new ArrayList<>();
                for (Object item : items) {
                    if ((Boolean) predicate.invoke(item)) {
                        filteredItems.add(item);
                    }
                }
                items = filteredItems;
            }
            Iterator iterator = items.iterator();
            double totalCost = 0.0;
            int hasPrices = 0;
            double completedCost = 0.0;
            double remainingCost = 0.0;
            while (iterator.hasNext()) {
                ListItem item = (ListItem) iterator.next();
                FilterSpec currentFilter = ListRepository.INSTANCE.getStoreFilter(getListId());
                // Each item's price is looked up for the stores of the current filter, or for no
                // particular store when there is no filter.
                Model.PBItemPrice price = item.priceForStores(item.storeIdsMatching(currentFilter != null ? currentFilter.storeIds() : EmptyList.INSTANCE), false);
                // Only prices with an amount count. For milk at 3.00 crossed off and bread at 2.50
                // unchecked, total is 5.50, completed 3.00 and remaining 2.50.
                if (price != null && price.hasAmount()) {
                    double itemTotal = item.computeTotalPrice(price);
                    totalCost += itemTotal;
                    // Crossed-off items add to completed, the others to remaining; both always add
                    // to total.
                    if (item.item.getChecked()) {
                        completedCost += itemTotal;
                    } else {
                        remainingCost += itemTotal;
                    }
                    hasPrices = 1;
                }
            }
            Map totals;
            // No priced item leaves totals null, which hides the bar even when both sides are set.
            if (hasPrices == 0) {
                totals = null;
            } else {
                Pair[] entries = new Pair[3];
                Double total = totalCost;
                entries[0] = new Pair("TOTAL_COST", total);
                Double completed = completedCost;
                entries[1] = new Pair("COMPLETED_ITEMS_COST", completed);
                Double remaining = remainingCost;
                entries[2] = new Pair("REMAINING_ITEMS_COST", remaining);
                totals = MapUtils.mapOf(entries);
            }
            // From here the bar's visibility depends only on whether any priced item was found.
            showTotals = totals != null ? 1 : 0;
            if (totals != null) {
                String totalText = ResourceStrings.formatString(new Object[]{ResourceStrings.formatPrice((Double) totals.get("TOTAL_COST"), null, 14)},
                        R.string.total_cost_running_total);
                String completedText = ResourceStrings.formatString(new Object[]{ResourceStrings.formatPrice((Double) totals.get("COMPLETED_ITEMS_COST"), null, 14)},
                        R.string.completed_items_running_total);
                String remainingText = ResourceStrings.formatString(new Object[]{ResourceStrings.formatPrice((Double) totals.get("REMAINING_ITEMS_COST"), null, 14)},
                        R.string.remaining_items_running_total);
                ListRepository totalsRepository = ListRepository.INSTANCE;
                RunningTotalType leftType = totalsRepository.getLeftRunningTotalType(getListId());
                RunningTotalType rightType = totalsRepository.getRightRunningTotalType(getListId());
                TextView leftLabel = (TextView) this.binding.leftTotalOrFavoritesButton;
                int leftOrdinal = leftType.ordinal();
                // Ordinal 1 shows the total, 2 the remaining cost and 3 the completed cost; any
                // other ordinal, such as None, clears the label.
                leftLabel.setText(leftOrdinal != 1 ? leftOrdinal != 2 ? leftOrdinal != 3 ? null : completedText : remainingText : totalText);
                TextView rightLabel = (TextView) this.binding.rightTotalOrFiltersButton;
                int rightOrdinal = rightType.ordinal();
                // The right label uses the same mapping as the left one.
                if (rightOrdinal != 1) {
                    if (rightOrdinal != 2) {
                        if (rightOrdinal == 3) {
                            rightText = completedText;
                        }
                    } else {
                        rightText = remainingText;
                    }
                } else {
                    rightText = totalText;
                }
                rightLabel.setText(rightText);
            }
        }
        // 8 is View.GONE and visible holds 0, View.VISIBLE.
        runningTotalBar.setVisibility(showTotals == 0 ? 8 : visible);
        if (hasBinding()) {
            LinearLayout listContainer = (LinearLayout) this.binding.listContainerOrClearButton;
            // The bar's visibility can change the space around the list, so insets are requested
            // again for the list container. This is skipped when there is no view.
            ViewCompat.requestApplyInsets(listContainer);
        }
    }

    /**
     * Keeps the lifecycle tracker registered with the Application only while the host is the main
     * activity with the lists tab selected.
     */
    public final void registerAppLifecycle() {
        androidx.fragment.app.FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        LifecycleHelper helper = this.lifecycleHelper;
        // Any other activity, or another tab, leads to unregister below.
        if (mainActivity != null && mainActivity.currentTabId == R.id.navigation_lists) {
            // The registered flag stops the tracker from being registered twice when the tab is
            // reselected or the fragment resumes.
            if (helper.registered) {
                return;
            }
            helper.registered = true;
            AppContextProvider.getApp().registerActivityLifecycleCallbacks(helper.tracker);
            return;
        }
        // Called for any other host or tab; the helper takes care of the case where it was not
        // registered.
        helper.unregister();
    }

    /**
     * Sets the window's secure flag for a password list that is currently unlocked on the lists
     * tab, and clears it on other tabs. Hosts other than the main activity are left unchanged.
     */
    public final void updateSystemBars() {
        androidx.fragment.app.FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            int tabId = mainActivity.currentTabId;
            if (tabId == R.id.navigation_lists) {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Only an unlocked password list sets the flag; locked lists and lists without
                    // a password clear it.
                    WindowSecureFlag.setSecure(activity, getShoppingList().hasPassword() && !this.isListLocked);
                    return;
                }
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Leaving the lists tab clears the flag even when this list would need it;
                    // returning to the tab sets it again through onMainActivityDidSelectTabEvent.
                    WindowSecureFlag.setSecure(activity, false);
                }
            }
        }
    }

    @Override
    public final void restoreState(Bundle args) {
        this.savedBundle = args;
    }

    /**
     * Reads the name fresh from the table each time, so a renamed list shows its new title, then
     * asks the navigation fragment to redraw the toolbar.
     */
    public final void updateToolbarTitle() {
        ShoppingListWrapper list = (ShoppingListWrapper) ShoppingListTable.instance.getById(getListId());
        // A list missing from the table shows "Missing List" instead of failing.
        this.title = list != null ? list.getName() : "Missing List";
        NavigationFragment navFragment = FragmentUtils.findNavigationFragment(this);
        if (navFragment != null) {
            navFragment.refreshToolbar();
        }
    }

    /**
     * Starts online shopping. With no retailer chosen yet, it opens the retailer and zip code
     * screen; otherwise it asks whether to shop at the chosen retailer, pick another one, or
     * cancel.
     */
    public final void shopOnline() {
        ResultHolder selectedRetailerHolder = new ResultHolder();
        ThreadRunner.runBlocking(new ValueLoader(selectedRetailerHolder, 2));
        Object selectedRetailer = selectedRetailerHolder.value;
        // The holder is filled by ValueLoader index 2 before this check; null means no retailer
        // has been chosen.
        if (selectedRetailer == null) {
            Context context = requireContext();
            Intent intent = b5_2.b(context, ClassMappings.classOf(RetailerZipcodeFragment.class), null);
            this.shopOnlineLauncher.a(intent, null);
            return;
        }
        Object[] formatArgs = new Object[1];
        formatArgs[0] = ((DeliveryOptionData) selectedRetailer).displayName;
        String positiveTitle = ResourceStrings.getFormattedString(formatArgs, R.string.shop_online_at_retailer);
        ListDialogBuilder builder = new ListDialogBuilder(requireContext());
        String dialogTitle = ResourceStrings.getStringById(R.string.shop_online_title);
        AlertParams params = (AlertParams) builder.data;
        params.title = dialogTitle;
        params.message = null;
        // The holder itself is passed on, so the confirming click can reach the same retailer
        // object.
        builder.setPositiveButton(positiveTitle, new DialogClickListener2(0, this, selectedRetailerHolder));
        // NavigationDialogListener index 1 handles choosing a different service.
        builder.setNegativeButton(ResourceStrings.getStringById(R.string.shop_online_select_different_service), new NavigationDialogListener(this, 1));
        builder.setNeutralButton(ResourceStrings.getStringById(R.string.cancel), new DismissDialogListener(0));
        builder.create().show();
    }

    /**
     * Turns the unchecked items currently loaded in the adapter into retailer products and starts
     * a session. With nothing unchecked it explains that nothing can be shopped.
     */
    public final void startOnlineShopping(DeliveryOptionData retailer) {
        try {
            ArrayList products = new ArrayList<>();
            ShoppingListLoader loader = this.itemsAdapter.categoryBuckets;
            // Walks the adapter's loaded buckets in display order, so the store filter and
            // grouping from the last updateListContent apply.
            for (String sectionId : (List<String>) loader.keys) {
                List sectionItems = (List) loader.itemsByKey.get(sectionId);
                if (sectionItems == null) {
                    continue;
                }
                for (ListItem listItem : (List<ListItem>) sectionItems) {
                    // Crossed-off items are not sent.
                    if (!listItem.item.getChecked()) {
                        String identifier = listItem.getIdentifier();
                        // Quantity and package size are joined with the note by a comma and space:
                        // a quantity of 2 lb and a note "organic" give "2 lb, organic"; with
                        // neither, the details stay empty.
                        String quantity = IngredientFormatter.formatQuantityAndPackage(listItem.getQuantity(), listItem.getItemPackageSize(), true, false);
                        String note = listItem.getDetails();
                        StringBuilder details = new StringBuilder();
                        // Empty parts are skipped, so a lone note has no leading comma.
                        if (quantity.length() > 0) {
                            details.append(quantity);
                        }
                        if (note.length() > 0) {
                            if (details.length() > 0) {
                                details.append(", ");
                            }
                            details.append(note);
                        }
                        float rating;
                        String category;
                        String imageUrl;
                        String subtitle;
                        // With details, the name goes in imageUrl, the details in category and
                        // rating is 1; without, the name goes in subtitle and rating is 0. The
                        // item id is always in title.
                        if (details.length() > 0) {
                            imageUrl = listItem.getName();
                            category = details.toString();
                            rating = 1.0F;
                            subtitle = null;
                        } else {
                            subtitle = listItem.getName();
                            imageUrl = null;
                            rating = 0.0F;
                            category = null;
                        }
                        RetailerSettings product = new RetailerSettings();
                        product.title = identifier;
                        product.subtitle = subtitle;
                        product.imageUrl = imageUrl;
                        product.rating = rating;
                        product.category = category;
                        product.active = null;
                        products.add(product);
                    }
                }
            }
            // Every item crossed off, or none loaded, leads to this dialog and no session.
            if (products.isEmpty()) {
                ListDialogBuilder builder = new ListDialogBuilder(requireContext());
                AlertParams params = (AlertParams) builder.data;
                params.title = ResourceStrings.getStringById(R.string.unable_to_shop_no_items_title);
                params.message = ResourceStrings.getStringById(R.string.unable_to_shop_no_items_message);
                builder.setPositiveButton(ResourceStrings.getStringById(R.string.ok), new DismissDialogListener(0));
                builder.create().show();
                return;
            }
            JSONObject properties = new JSONObject();
            properties.put("retailer", retailer.name);
            properties.toString();
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                Preconditions.fail("mMixpanel");
                throw null;
            }
            mixpanel.h("shop online", properties);
            // Emptied before the session so completeOnlineShopping counts only items handled in
            // this one.
            this.itemsToShop.clear();
            OnlineShoppingItemBar onlineShoppingItemBar = new OnlineShoppingItemBar();
            // Each product's "next" action reaches nextButtonTappedForItem through this handler.
            onlineShoppingItemBar.nextItemHandler = new ListActionHandler2(1, this, ShoppingListFragment.class, "nextButtonTappedForItem",
                    "nextButtonTappedForItem(Lcom/taltetor/ems_grocery_shopping/public_api/EMSItem;)V", 0, 0, 2);
            // TaskRunner kind 0 gets the products and the item bar and runs through
            // ThreadRunner.runBlocking.
            ThreadRunner.runBlocking(new TaskRunner(this, products, onlineShoppingItemBar, 0));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Explains where a new item will go: the selected category, the filtered stores, or both. The
     * label is hidden when neither applies.
     */
    public final void updateExplanatoryText() {
        String categoryId = this.selectedCategoryId;
        Spanned explanatoryText = null;
        ListCategoryWrapper category;
        if (categoryId != null) {
            category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
        } else {
            category = null;
        }
        Spanned categoryText;
        if (category != null) {
            categoryText = ResourceStrings.getFormattedHtml(new Object[]{category.getDisplayName()}, R.string.add_item_category_explanatory_text);
        } else {
            categoryText = null;
        }
        FilterSpec filterSpec = ListRepository.INSTANCE.getStoreFilter(getListId());
        Object storesText;
        // A filter that shows all items adds no store text.
        if (filterSpec != null && !filterSpec.filter.getShowsAllItems()) {
            int storeCount = filterSpec.storeIds().size();
            // One store names it; several give a count, for example 3 stores; a filter with no
            // stores adds nothing.
            if (storeCount == 1) {
                GroceryStoreRecord store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById((String) ListUtils.first(filterSpec.storeIds()));
                if (store != null) {
                    storesText = ResourceStrings.getFormattedHtml(new Object[]{store.getName()}, R.string.added_items_single_store_explanatory_text);
                } else {
                    storesText = null;
                }
            } else if (storeCount > 1) {
                storesText = ResourceStrings.formatString(new Object[]{storeCount}, R.string.added_items_multiple_stores_explanatory_text);
            } else {
                storesText = null;
            }
        } else {
            storesText = null;
        }
        // Both parts go into the combined string; either one alone goes into the single-part
        // string.
        if (categoryText != null && storesText != null) {
            explanatoryText = ResourceStrings.getFormattedHtml(new Object[]{storesText, categoryText}, R.string.added_items_explanatory_text_stores_and_category);
        } else if (categoryText != null) {
            explanatoryText = ResourceStrings.getFormattedHtml(new Object[]{categoryText}, R.string.added_items_explanatory_text);
        } else if (storesText != null) {
            explanatoryText = ResourceStrings.getFormattedHtml(new Object[]{storesText}, R.string.added_items_explanatory_text);
        }
        TextView textView = (TextView) this.binding.explanatoryTextOrBarRoot;
        if (explanatoryText != null) {
            textView.setText(explanatoryText);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Opens the list picker for a move or copy, with a header naming the single item or counting
     * several. The result comes back through the matching launcher to handleTransferResult.
     */
    public final void showMoveCopyPicker(Collection items, TransferMode mode) {
        int itemCount = items.size();
        int ordinal = mode.ordinal();
        CharSequence headerText;
        if (ordinal != 0) {
            if (ordinal != 1) {
                ErrorReporter.unreachable();
                return;
            }
            // For one item the header names it. If that id is no longer found, the header is null
            // and the picker opens without one.
            if (itemCount != 1) {
                headerText = ResourceStrings.formatString(new Object[]{itemCount}, R.string.copy_items_header_text);
            } else {
                // The same single-item lookup is used for moving.
                ListItem item = (ListItem) IngredientItemFactory.INSTANCE.getById((String) ListUtils.firstElement(items));
                if (item != null) {
                    headerText = ResourceStrings.getFormattedHtml(new Object[]{item.getName()}, R.string.copy_items_header_text_single_item);
                } else {
                    headerText = null;
                }
            }
        } else if (itemCount != 1) {
            headerText = ResourceStrings.formatString(new Object[]{itemCount}, R.string.move_items_header_text);
        } else {
            ListItem item = (ListItem) IngredientItemFactory.INSTANCE.getById((String) ListUtils.firstElement(items));
            if (item != null) {
                headerText = ResourceStrings.getFormattedHtml(new Object[]{item.getName()}, R.string.move_items_header_text_single_item);
            } else {
                headerText = null;
            }
        }
        // The current list is passed in a set next to the item ids, so the picker gets it apart
        // from the other lists.
        Bundle args = ListPicker.createArgs(ListFolderRegistry.getRootFolderId(), null, headerText, SetUtils.setOf(getListId()), items, 2);
        Intent intent = ListPicker.createIntent(requireContext(), args);
        // Ordinal 0 uses moveItemsLauncher and ordinal 1 copyItemsLauncher, matching the toast
        // choice in handleTransferResult.
        int launchOrdinal = mode.ordinal();
        if (launchOrdinal != 0) {
            if (launchOrdinal == 1) {
                launchActivity(intent, this.copyItemsLauncher, null);
                return;
            }
            ErrorReporter.unreachable();
            return;
        }
        launchActivity(intent, this.moveItemsLauncher, null);
    }

    /**
     * Opens the share screen for this list. The list id is passed both as the first argument and
     * under the list id key.
     */
    public final void openShareList() {
        String id = getListId();
        Bundle shareListBundle = SignatureEncoder.bundleOf(id, "com.lorribex.anylist.list_id", id);
        Context context = requireContext();
        launchActivity(b5_2.b(context, ClassMappings.classOf(ShareListFragment.class), shareListBundle), this.shareLauncher, null);
    }

    /**
     * Every plain startActivity call on this fragment goes through launchActivity, so it gets the
     * list's color extra, and its result goes to starterListLauncher; options are not passed on.
     */
    @Override
    public final void startActivity(Intent intent, Bundle options) {
        launchActivity(intent, this.starterListLauncher, null);
    }

    /**
     * Flips the two-pane lists panel and updates the navigation icon to match, as onToolbarSet
     * does. Nothing happens without a navigation fragment and toolbar.
     */
    public final void toggleListsPane() {
        NavigationFragment navFragment = FragmentUtils.findNavigationFragment(this);
        if (navFragment != null) {
            Toolbar toolbar = navFragment.getToolbar();
            if (toolbar != null) {
                ListNavigator navigator = getListsNavigator();
                // Reads masterCollapsed and sets its opposite.
                boolean paneVisible = ((ListContainerFragment) getListsNavigator()).masterCollapsed;
                ((ListContainerFragment) navigator).setMasterCollapsed(!paneVisible);
                if (!((ListContainerFragment) getListsNavigator()).masterCollapsed) {
                    toolbar.setNavigationIcon(R.drawable.ic_navigation_back_arrow);
                    return;
                }
                toolbar.setNavigationIcon(R.drawable.ic_toggle_split_view_24);
            }
        }
    }

    /**
     * Chooses the accessory buttons for the add-item field: clear when there is text, paste and
     * scan when it is empty, none when it is not focused.
     */
    public final void updateAddItemButtons() {
        boolean hasFocus = getAddItemField().hasFocus();
        ListBinding addItemBar = (ListBinding) this.binding.addItemBarOrAccessories;
        // Only a focused field shows the accessory row.
        if (hasFocus) {
            ((LinearLayout) addItemBar.addItemBarOrAccessories).setVisibility(View.VISIBLE);
            CharSequence text = getAddItemField().getText();
            // Text present: only the clear button is shown.
            if (text != null && text.length() != 0) {
                ((ImageButton) addItemBar.lockedOverlayOrPasteButton).setVisibility(View.GONE);
                ((ImageButton) addItemBar.totalBarOrScanButton).setVisibility(View.GONE);
                ((ImageButton) addItemBar.listContainerOrClearButton).setVisibility(View.VISIBLE);
                return;
            }
            ((ImageButton) addItemBar.lockedOverlayOrPasteButton).setVisibility(View.VISIBLE);
            ((ImageButton) addItemBar.totalBarOrScanButton).setVisibility(View.VISIBLE);
            ((ImageButton) addItemBar.listContainerOrClearButton).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) addItemBar.addItemBarOrAccessories).setVisibility(View.GONE);
    }

    /**
     * Sizes the autocomplete drop-down to fit between the add-item field and the keyboard.
     * bottomInset is the keyboard height when the caller knows it; otherwise the window's insets
     * are read.
     */
    public final void positionAutocompleteDropdown(Integer bottomInset) {
        Integer imeBottom = bottomInset;
        if (hasBinding()) {
            ALAutocompleteField addItemField = getAddItemField();
            View rootView = addItemField.getRootView();
            if (rootView != null) {
                // Before layout the positions and heights read below would be zero, so the same
                // work is posted to run after layout.
                if (!addItemField.isLaidOut() || rootView.getHeight() == 0) {
                    addItemField.post(new ViewPostRunnable(8, this, bottomInset));
                    return;
                }
                int[] location = new int[2];
                addItemField.getLocationOnScreen(location);
                int[] rootLocation = new int[2];
                rootView.getLocationOnScreen(rootLocation);
                // The field's top and bottom are converted into root-view coordinates by
                // subtracting the root's screen position.
                int fieldTopInRoot = location[1] - rootLocation[1];
                int fieldBottomInRoot = addItemField.getHeight() + fieldTopInRoot;
                int contentHeight = 0;
                int imeInset;
                // Without a caller-supplied inset, the IME inset (type 8) of the root window is
                // used, or 0 when none is reported.
                if (bottomInset == null) {
                    // fall back to the keyboard inset of the current window
                    WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(addItemField);
                    Insets imeInsets;
                    if (insets != null && (imeInsets = insets.getInsets(8)) != null) {
                        imeBottom = imeInsets.bottom;
                    } else {
                        imeBottom = null;
                    }
                    if (imeBottom == null) {
                        imeInset = 0;
                    } else {
                        imeInset = imeBottom;
                    }
                } else {
                    imeInset = imeBottom;
                }
                int margin = DensityUtils.dpToPx(8);
                // For example, a root 2000 px tall, a keyboard of 800, a field bottom at 300 and
                // an 8 dp margin of 24 px leave 876 px.
                int availableHeight = rootView.getHeight() - imeInset - fieldBottomInRoot - margin;
                // With no room at all the drop-down is dismissed.
                if (availableHeight <= 0) {
                    addItemField.dismissDropDown();
                    return;
                }
                // Without an adapter contentHeight stays 0, so the drop-down wraps its content.
                Adapter adapter = addItemField.getAdapter();
                if (adapter != null) {
                    Rect padding = new Rect();
                    Drawable dropDownBackground = addItemField.getDropDownBackground();
                    // The background's padding counts toward the height before any rows do.
                    if (dropDownBackground != null && dropDownBackground.getPadding(padding)) {
                        contentHeight = padding.top + padding.bottom;
                    } else {
                        contentHeight = 0;
                    }
                    // Integer.MIN_VALUE is MeasureSpec.AT_MOST: rows may be as wide as the field
                    // but no wider.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(addItemField.getWidth(), Integer.MIN_VALUE);
                    ViewParent parent = addItemField.getParent();
                    ViewGroup host;
                    if (parent instanceof ViewGroup) {
                        host = (ViewGroup) parent;
                    } else {
                        host = null;
                    }
                    // Rows need a parent for their layout params. The field's parent is used, else
                    // its root view; with neither, measuring is skipped and the drop-down wraps.
                    measure: {
                        if (host == null) {
                            View fieldRoot = addItemField.getRootView();
                            if (fieldRoot instanceof ViewGroup) {
                                host = (ViewGroup) fieldRoot;
                            } else {
                                host = null;
                            }
                            if (host == null) {
                                break measure;
                            }
                        }
                        int count = adapter.getCount();
                        View itemView = null;
                        int lastViewType = -1;
                        for (int position = 0; position < count; position++) {
                            int viewType = adapter.getItemViewType(position);
                            // A row view is reused only for the same view type, so a converted
                            // view never goes to an adapter expecting another layout.
                            if (viewType != lastViewType) {
                                itemView = null;
                                lastViewType = viewType;
                            }
                            itemView = adapter.getView(position, itemView, host);
                            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                            if (layoutParams == null) {
                                layoutParams = new ViewGroup.LayoutParams(-1, -2);
                            }
                            int height = layoutParams.height;
                            // A fixed row height is measured EXACTLY (1073741824); any other
                            // height is measured UNSPECIFIED (0).
                            itemView.measure(widthSpec,
                                    height > 0 ? View.MeasureSpec.makeMeasureSpec(height, 1073741824)
                                    : View.MeasureSpec.makeMeasureSpec(0, 0));
                            contentHeight += itemView.getMeasuredHeight();
                            // Summing stops once the rows fill the available space, so long lists
                            // are not fully measured.
                            if (contentHeight >= availableHeight) {
                                contentHeight = availableHeight;
                                break;
                            }
                        }
                    }
                }
                // Content that fits is shown at WRAP_CONTENT (-2); otherwise the drop-down takes
                // exactly the available height and scrolls.
                if (contentHeight < availableHeight) {
                    availableHeight = -2;
                }
                // The drop-down is resized and shown again only when the height changed, so
                // repeated calls with the same numbers leave it as it is.
                if (addItemField.getDropDownHeight() != availableHeight) {
                    addItemField.setDropDownHeight(availableHeight);
                    addItemField.showDropDown();
                }
            }
        }
    }

    /**
     * Rebuilds what the list shows from the repositories: the locked overlay or the list, the
     * filter bar, the adapter's display options and rows, the running total, the autocomplete's
     * in-list items and the title.
     */
    public final void updateListContent() {
        boolean locked = this.isListLocked;
        // A locked list shows the passcode overlay in place of the list and refreshes the toolbar,
        // which onToolbarSet then empties; nothing else is loaded.
        if (locked) {
            ((LinearLayout) this.binding.listContainerOrClearButton).setVisibility(8);
            ((ConstraintLayout) this.binding.lockedOverlayOrPasteButton).setVisibility(0);
            NavigationFragment navFragment = FragmentUtils.findNavigationFragment(this);
            if (navFragment != null) {
                navFragment.refreshToolbar();
            }
            return;
        }
        ((ConstraintLayout) this.binding.lockedOverlayOrPasteButton).setVisibility(8);
        ((LinearLayout) this.binding.listContainerOrClearButton).setVisibility(0);
        ListRepository listRepository = ListRepository.INSTANCE;
        FilterSpec appliedFilter = listRepository.getStoreFilter(getListId());
        FilterBarBinding filterBar = (FilterBarBinding) this.binding.filterBarOrPlaceholder;
        // The filter bar appears only while a store filter is set, labelled with the filter's
        // store name.
        if (appliedFilter != null) {
            ((TextView) filterBar.filterLabel).setText(appliedFilter.storeName());
            ((ConstraintLayout) filterBar.filterContainer).setVisibility(0);
        } else {
            ((ConstraintLayout) filterBar.filterContainer).setVisibility(8);
        }
        // The explanatory text mentions the filter, so it is refreshed only while the field is in
        // use.
        if (getAddItemField().isFocused()) {
            updateExplanatoryText();
        }
        // The adapter's flags are set before loadItems and updateItems, which draw with them.
        boolean showCategories = !listRepository.shouldHideCategories(getListId());
        ShoppingListAdapter shoppingListAdapter = this.itemsAdapter;
        shoppingListAdapter.showHeaders = showCategories;
        shoppingListAdapter.hideCrossedOff = listRepository.shouldHideCompletedItems(getListId());
        shoppingListAdapter.showPrices = !listRepository.shouldHidePrices(getListId());
        shoppingListAdapter.showPhotos = !listRepository.shouldHideStoreNames(getListId());
        String id = getListId();
        ShoppingListLoader shoppingListLoader = shoppingListAdapter.categoryBuckets;
        boolean grouped = !listRepository.shouldHideCategories(id);
        boolean showCrossedOff = !listRepository.shouldHideCompletedItems(id);
        FilterSpec listFilter = listRepository.getStoreFilter(id);
        // The loader groups and filters the list's items in the same way the flags above describe.
        shoppingListLoader.loadItems(getShoppingList(), grouped, showCrossedOff, listFilter);
        // Totals are recalculated from the same store filter.
        updateRunningTotal();
        ListAdapter adapter = getAddItemField().getAdapter();
        ClickTargets autocompleteAdapter = (ClickTargets) adapter;
        String itemsListId = getListId();
        // Unchecked items go in first and crossed-off items after; the LinkedHashSet keeps that
        // order and drops duplicates.
        LinkedHashSet linkedHashSet = new LinkedHashSet<>();
        for (ListItem item : (List<ListItem>) IngredientItemFactory.INSTANCE.getUncheckedItems(itemsListId)) {
            linkedHashSet.add(new ClickedItem(item, ListItemStatus.UncrossedInList));
        }
        for (ListItem item : (List<ListItem>) IngredientItemFactory.INSTANCE.getCheckedItems(itemsListId)) {
            linkedHashSet.add(new ClickedItem(item, ListItemStatus.CrossedOffInList));
        }
        autocompleteAdapter.pendingItems = linkedHashSet;
        shoppingListAdapter.shoppingList = getShoppingList();
        // The double-tap gesture setting turns on the adapter's debounce.
        shoppingListAdapter.debounceEnabled = Accounts.getCrossOffGesture2().equals("ALCrossOffGestureDoubleTap");
        // Rows can be reordered only while the list's reorder lock is off.
        shoppingListAdapter.allowReorder = !ListRepository.INSTANCE.isReorderLocked(getListId());
        shoppingListAdapter.theme = getListTheme();
        // The adapter's color scheme and tint follow the list theme, so applyListTheme must
        // already have run.
        shoppingListAdapter.colorScheme = ListDisplayHelpers.isDarkTheme(getListTheme(), requireContext()) ? PromoColorStyle.DarkGray : PromoColorStyle.Gray;
        if (this.isDarkTheme) {
            shoppingListAdapter.tint = ContextCompat.getColorStateList(requireContext(), R.color.material_button_text_white);
        } else {
            shoppingListAdapter.tint = null;
        }
        // Rows are redrawn only after every flag, the theme and the loaded data are in place.
        shoppingListAdapter.updateItems(true);
        // The name may have changed along with the items, and updateToolbarTitle also redraws the
        // toolbar subtitle counts.
        updateToolbarTitle();
    }

    /**
     * Refreshes everything that depends on the list settings, in dependency order.
     */
    public final void updateHeaderState() {
        String id = getListId();
        // The toggle's icon and description show the current state and describe what tapping it
        // will do.
        if (ListRepository.INSTANCE.shouldHideCompletedItems(id)) {
            getCrossedOffToggle().setImageResource(R.drawable.ic_hiding_completed_items);
            getCrossedOffToggle().setContentDescription(getString(R.string.content_description_show_crossed_off_items));
        } else {
            getCrossedOffToggle().setImageResource(R.drawable.ic_showing_completed_items);
            getCrossedOffToggle().setContentDescription(getString(R.string.content_description_hide_crossed_off_items));
        }
        // The theme is applied before the content, because updateListContent reads listTheme and
        // isDarkTheme.
        updateAutocompleteSources();
        applyListTheme();
        updateListContent();
    }

    /**
     * Adds the list's color to every launched screen and clears the add-item field first, so it is
     * not left mid-typing behind the new screen.
     */
    @Override
    public final void launchActivity(Intent intent, e.c_2 launcher, m.h2 options) {
        // Only a focused field is cleared.
        if (getAddItemField().isFocused()) {
            clearAddItemField(this);
        }
        int color;
        // Dark themes use the list's control color, which stays readable; other themes use the
        // fragment's primary color.
        if (this.isDarkTheme) {
            color = ListDisplayHelpers.getControlColor(getListTheme());
        } else {
            color = getPrimaryColor();
        }
        // An existing color is never overwritten: the list settings screen added the theme primary
        // in handleMenuItem, and that value is kept.
        if (intent.hasExtra("com.lorribex.anylist.fragment_args")) {
            BaseBundle fragmentArgs = intent.getBundleExtra("com.lorribex.anylist.fragment_args");
            if (fragmentArgs != null && !fragmentArgs.containsKey("com.lorribex.anylistfragment_color_primary")) {
                fragmentArgs.putInt("com.lorribex.anylistfragment_color_primary", color);
            }
        } else if (!intent.hasExtra("com.lorribex.anylistfragment_color_primary")) {
            intent.putExtra("com.lorribex.anylistfragment_color_primary", color);
        }
        // The base class performs the launch with the extras set above.
        super.launchActivity(intent, launcher, options);
    }

    /**
     * Back first leaves the add-item field, then collapses an expanded lists pane in the two-pane
     * layout, and only then pops normally.
     */
    @Override
    public final boolean popBackStack() {
        // Back with the field focused clears it and is consumed.
        if (getAddItemField().isFocused()) {
            clearAddItemField(this);
            return true;
        }
        // In two-pane mode with the lists pane shown, back collapses it rather than leaving the
        // list.
        if (!((ListContainerFragment) getListsNavigator()).isSinglePane && !((ListContainerFragment) getListsNavigator()).masterCollapsed) {
            toggleListsPane();
            return true;
        }
        // Anything else falls through to the base class.
        return super.popBackStack();
    }

    /**
     * Before the fragment is left, the navigation fragment may prompt for an app rating.
     */
    @Override
    public final void onPrepareToLeave() {
        NavigationFragment parent = FragmentUtils.findNavigationFragment(this);
        if (parent != null) {
            BaseFragment.promptForAppRating(parent);
        }
    }

    /**
     * Once the list color is known, dark themes wrap the context in the force-dark bar style, so
     * dialogs and the autocomplete rows use light text.
     */
    @Override
    public final Context getThemedContext() {
        if (this.primaryColor != null && this.isDarkTheme) {
            return new ContextThemeWrapper(super.getThemedContext(), R.style.ShoppingListBarThemeForceDark);
        }
        return super.getThemedContext();
    }

    /**
     * Locks an unlocked password list when the app goes to the background and records when it
     * happened.
     */
    @Subscribe
    public final void onAppDidEnterBackground(BackgroundEvent event) {
        // Lists without a password, and lists that are already locked, are left unchanged.
        if (getShoppingList().hasPassword() && !this.isListLocked) {
            this.isListLocked = true;
            lastBackgroundTime = System.currentTimeMillis();
            androidx.fragment.app.FragmentActivity hostActivity = getActivity();
            MainActivity mainActivity;
            if (hostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) hostActivity;
            } else {
                mainActivity = null;
            }
            // The lock is set on any tab, but the screen is updated right away only on the lists
            // tab; on other tabs the overlay appears when updateListContent next runs, as on
            // resume.
            if (mainActivity != null && mainActivity.currentTabId == R.id.navigation_lists) {
                Dialog dialog = this.activeDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                // Cancelling the dialog and resetting the helper leave nothing interactive over
                // the overlay.
                LifecycleHelper.reset(this.lifecycleHelper);
                updateListContent();
            }
        }
    }

    /**
     * Events can arrive while the fragment is not added, since the bus registration lasts from
     * onCreate to onDestroy; those events are ignored.
     */
    @Subscribe
    public final void onCrossOffGestureSettingDidChange(CrossOffGestureSettingEvent event) {
        if (!isAdded()) {
            return;
        }
        updateListContent();
    }

    /**
     * Shows the add-item bar again, which onPrepareActionMode hid.
     */
    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        MultiSelectFragment.super.onDestroyActionMode(mode);
        ((LinearLayout) ((ListBinding) this.binding.addItemBarOrAccessories).explanatoryTextOrBarRoot).setVisibility(View.VISIBLE);
    }

    /**
     * Item changes rebuild the rows, counts and totals.
     */
    @Subscribe
    public final void onItemsDidChangeEvent(ListItemsType event) {
        if (!isAdded()) {
            return;
        }
        updateListContent();
    }

    @Subscribe
    public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
        if (!isAdded()) {
            return;
        }
        updateListContent();
    }

    @Subscribe
    public final void onListCategoryGroupDidChangeEvent(ListCategoryGroupSorter event) {
        if (!isAdded()) {
            return;
        }
        updateListContent();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        if (!isAdded()) {
            return;
        }
        updateHeaderState();
    }

    /**
     * Reloads before the isAdded check, so shoppingList and the secure flag stay current even
     * while the fragment is not added.
     */
    @Subscribe
    public final void onListsDidChangeEvent(ShoppingListDidChangeEvent event) {
        // A successful reload also refreshes the lock flag when the password was removed.
        boolean loaded = loadShoppingList();
        if (loaded) {
            updateSystemBars();
        }
        if (!isAdded()) {
            return;
        }
        // A deleted list makes the navigator show no list, with null list arguments.
        if (!loaded) {
            ListNavigator.showList(getListsNavigator(), null, null, false, 6);
            return;
        }
        updateListContent();
    }

    /**
     * A tab change moves both the secure flag and the lifecycle tracker to match the new tab.
     */
    @Subscribe
    public final void onMainActivityDidSelectTabEvent(IntHolder event) {
        updateSystemBars();
        registerAppLifecycle();
    }

    /**
     * Bulk selection needs the add-item field cleared and its bar hidden.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MultiSelectFragment.super.onPrepareActionMode(mode, menu);
        clearAddItemField(this);
        ((LinearLayout) ((ListBinding) this.binding.addItemBarOrAccessories).explanatoryTextOrBarRoot).setVisibility(8);
        return true;
    }

    /**
     * Only the autocomplete sources depend on the favorites and recent lists, so the rows are not
     * rebuilt.
     */
    @Subscribe
    public final void onStarterListItemsDidChange(StarterListKey event) {
        if (!isAdded()) {
            return;
        }
        updateAutocompleteSources();
    }

    @Subscribe
    public final void onStoreDidChangeEvent(StoreSchema event) {
        if (!isAdded()) {
            return;
        }
        updateListContent();
    }

    /**
     * Runs updateRunningTotal first, then updateListContent, which calculates the totals again.
     */
    @Subscribe
    public final void onStoreFilterDidChangeEvent(StoreFilterType event) {
        if (!isAdded()) {
            return;
        }
        // updateListContent repeats this, so the totals are calculated twice per filter change.
        updateRunningTotal();
        updateListContent();
    }

    @Override
    public final int getBulkMenuResId() {
        return R.menu.list_item_bulk_actions;
    }

    @Override
    public final boolean isStatusBarDark() {
        return this.isDarkTheme;
    }

    @Override
    public final boolean isCloseable() {
        return false;
    }

    /**
     * Gives a navigation bar color only for a theme with its own dark bar color, outside system
     * dark mode and outside bulk selection; null leaves the default.
     */
    @Override
    public final Integer getNavigationBarColor() {
        if (this.listTheme != null) {
            String themeColor = getListTheme().getNavigationBarHexColor();
            boolean darkMode = DarkModeUtils.isDarkMode(requireContext());
            // Bulk selection counts as any action mode on the adapter.
            int inActionMode = getItemsAdapter().actionMode != null ? 1 : 0;
            if (themeColor.length() > 0 && !darkMode && inActionMode == 0) {
                String themeHexColor = getListTheme().getNavigationBarHexColor();
                int color = ThemeColors.parseHexColor(themeHexColor);
                if (ThemeColors.isDarkColor(color)) {
                    return color;
                }
            }
        }
        return null;
    }

    /**
     * Restores the one-shot flags, registers for events, loads the list and its theme, and decides
     * whether the list starts locked.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean locked = true;
        // A fresh fragment always checks the account name; a restored one uses the saved flag.
        this.shouldCheckAccountName = savedInstanceState != null ? savedInstanceState.getBoolean("com.lorribex.anylist.should_check_account_name_on_resume") : true;
        boolean scrollToInitialItem;
        // A fresh fragment scrolls only when its arguments name an initial visible item.
        if (savedInstanceState != null) {
            scrollToInitialItem = savedInstanceState.getBoolean("com.lorribex.anylist.should_scroll_to_initial_visible_item_on_resume");
        } else {
            BaseBundle args = getArguments();
            scrollToInitialItem = (args != null ? args.getString("com.lorribex.anylist.initial_visible_item_id") : null) != null;
        }
        this.shouldScrollToInitialItem = scrollToInitialItem;
        // Registered before loading, so onDestroy's unregister matches even when the load below
        // fails.
        EventBusHolder.bus.register(this);
        // A missing list is reported with its id, and the navigator is sent to no list; theme and
        // lock are then not set.
        if (!loadShoppingList()) {
            IllegalStateException exception = new IllegalStateException("Failed to create ListFragment, missing list");
            Map extras = Collections.singletonMap("listID", getListId());
            ErrorReporter.recordExceptionWithDefaults(exception, null, extras, 2);
            ListNavigator.showList(getListsNavigator(), null, null, false, 6);
            return;
        }
        // Applied before the view exists, so getThemedContext and onCreateView already see the
        // theme colors.
        applyListTheme();
        // locked starts true. A restored fragment keeps its saved value only when the state was
        // saved at or after the last background lock; saved at 100 and locked at 150 leaves it
        // locked.
        if (savedInstanceState != null) {
            // a lock that happened after the state was saved wins
            if (savedInstanceState.getLong("com.lorribex.anylist.saved_instance_state_time") >= lastBackgroundTime) {
                locked = savedInstanceState.getBoolean("com.lorribex.anylist.is_list_locked");
            }
        } else {
            // A fresh fragment starts locked exactly when the list has a password.
            locked = getShoppingList().hasPassword();
        }
        this.isListLocked = locked;
        updateToolbarTitle();
    }

    /** addListItem, as the add-item field's actions name it. */
    public final void saveListItem(ListItem listItem) {
        addListItem(listItem);
    }

    /**
     * Adds an item typed or picked in the add-item field, applying the filtered stores and the
     * chosen category, and scrolls to its row.
     */
    public final void addListItem(ListItem listItem) {
        // The store and category are applied to a copy before saving, so the saved item already
        // carries them.
        ListItem newItem = applyStoreAndCategory(listItem);
        String listId = getListId();
        ResultHolder addedItemHolder = new ResultHolder();
        // ListSyncTask inserts the item inside a transaction and writes the result into
        // addedItemHolder.
        Transactions.runInTransaction(true, new ListSyncTask(newItem, listId, null, addedItemHolder));
        ListItem addedItem = (ListItem) addedItemHolder.value;
        // With a category chosen, a second ListSyncTask (kind 3) runs for each of the item's
        // category assignments, with the lowercased name, the group, the list id and the category
        // id.
        if (this.selectedCategoryId != null) {
            String itemName = app.grocery.ui.GroceryHelpers.toLowerCaseDefault(newItem.getName());
            Iterable categoryAssignmentsList = newItem.item.getCategoryAssignmentsList();
            for (Model.PBListItemCategoryAssignment assignment : (Iterable<Model.PBListItemCategoryAssignment>) categoryAssignmentsList) {
                String categoryId = assignment.getCategoryId();
                String categoryGroupId = assignment.getCategoryGroupId();
                Transactions.runInTransaction(true, new ListSyncTask(itemName, categoryGroupId, (Serializable) listId, (Object) categoryId, 3));
            }
        }
        // Row ids are "ListItem-" plus the item id, so for an item with id abc the adapter scrolls
        // to "ListItem-abc".
        String rowId = "ListItem-".concat(newItem.getIdentifier());
        BaseRowAdapter.scrollToIdentifierWithDefaults(this.itemsAdapter, rowId, false, false, null, 30);
    }

    /**
     * Returns the item with the filtered stores and the chosen category applied; each step works
     * on an editor copy.
     */
    public final ListItem applyStoreAndCategory(ListItem listItem) {
        FilterSpec filterSpec = ListRepository.INSTANCE.getStoreFilter(getListId());
        // Only a filter that hides items and names at least one store replaces the item's store
        // ids; "show all" filters leave them alone.
        if (filterSpec != null && !filterSpec.filter.getShowsAllItems() && filterSpec.storeIds().size() > 0) {
            ListItemEditor editor = new ListItemEditor(listItem);
            editor.setStoreIds(filterSpec.storeIds());
            listItem = editor.copy();
        }
        String categoryId = this.selectedCategoryId;
        ListCategoryWrapper category;
        if (categoryId != null) {
            category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
        } else {
            category = null;
        }
        // A category id whose category is no longer in the table leaves the item uncategorized
        // here.
        if (category != null) {
            ListItemEditor editor = new ListItemEditor(listItem);
            editor.setCategoryAssignment(categoryId, category.getCategoryGroupId());
            String matchId = category.getMatchId();
            editor.builder.setCategoryMatchId(matchId);
            listItem = editor.copy();
        }
        return listItem;
    }

    /** The favorites item that stands for a list item, or null when the favorites list has none. */
    public final ListItem findStoreItem(ListItem listItem) {
        return app.core.StarterListItemCache.INSTANCE.findFavoriteItem(listItem, StarterListsTable.encodeName(getListId()), 0);
    }

    /** applyStoreAndCategory, as the item actions name it. */
    public final ListItem applyDefaultFilters(ListItem listItem) {
        return applyStoreAndCategory(listItem);
    }

    // Rethrows checked exceptions from the JSON calls without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static helpers use this to get the base themed context without the force-dark wrapper that
     * getThemedContext may add.
     */
    private Context baseThemedContext() {
        return super.getThemedContext();
    }

    /**
     * The full-screen photo viewer's result (started with photoRequestCode): result code 2 when its
     * remove button was confirmed: the list item's photo is removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, any other result code, or a missing intent is ignored.
        if (requestCode != this.photoRequestCode || resultCode != 2 || data == null) {
            return;
        }
        String itemId = data.getStringExtra("com.lorribex.anylist.list_item_id");
        if (itemId != null) {
            Transactions.runInTransaction(true, new app.sync2.ListItemUpdateTask(itemId, null, new ResultHolder(), 4));
        }
    }
}
