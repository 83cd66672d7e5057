/*
 * Shows a favourites or recent-items starter list that belongs to a shopping list, and keeps its
 * rows, toolbar menu and add-item bar in step with the stored data. y0 loads the starterList field
 * first, and most other methods depend on it because they throw while it is null. onCreateView
 * builds the binding, onViewCreated wires the shared listAdapter and the autocomplete field, and
 * onResume registers for bus events and then calls reloadContent. reloadContent is the single
 * refresh path: it groups or orders the items, applies any store filter, marks which items are
 * already on the shopping list, and pushes everything into listAdapter. saveItem stamps the active
 * store filter and categoryId onto new items before adding them.
 */
package app.ui.lists;

import app.core.StarterListKey;

import app.core.StoreSchema;

import app.core.CollectionSettingsHost;

import app.core.ListItemsType;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.google.android.material.card.MaterialCardView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import app.core.ListItemCollector;
import app.core.ClickTargets;
import app.core.FallbackColumnType;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.ItemSortOrder;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupSorter;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import app.core.ListSettingsModel;
import app.core.ListStore;
import app.core.ListThemes;
import app.core.PlaceholderType;
import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.StarterListSettingsSchema;
import app.core.StarterListsTable;
import app.core.StarterList;
import app.core.StoreFilterStore;
import app.core.StoreFilterPredicate;
import app.core.StoreFilterType;
import app.core.TagSearchHelper;
import app.ui.ActionDispatcher;
import app.ui.BaseFragment;
import app.ui.Filter;
import app.ui.NavigationFragment;
import app.ui.ToolbarConfig;
import app.ui.ActionDispatcher2;
import app.ui.settings.ListSyncTask;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ShoppingListLoader;
import app.list.rows.StarterListSection;
import app.grocery.ui.GroceryHelpers;
import app.sync2.ListItemSyncHelper;
import app.search.DensityUtils;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.events.EventBusHolder;
import org.greenrobot.eventbus.Subscribe;
import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;
import lazy.LazyValue;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import sequences.FilteringIterator;
import sequences.FilteringSequence;
import sequences.IterableSequence;
import swipe.ItemSwipeCallback;
import checks.Preconditions;
import logging.Logger;
import layouts.StarterListBinding;
import app.layouts.AddItemBarBinding;
import databinding.FilterBarBinding;
import touch.Subscription;
import androidx.core.content.ContextCompat;
import helpers.DialogHelper;
import helpers.DarkModeUtils;
import helpers.FragmentUtils;
import app.util2.HashUtils;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import views.ViewTints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

/**
 * Acts as its own toolbar configurer and multi-select host. getItemsAdapter and the row listeners
 * set in onViewCreated all route through the one listAdapter instance.
 */
public final class StarterListFragment extends BaseFragment
        implements ToolbarConfig, MultiSelectFragment {
    /**
     * When this id resolves in ListCategoryTable, its category is written onto items saved through
     * saveItem and named in the explanatory text. When it is null, neither happens.
     */
    public String categoryId;
    /**
     * Set only by loadStarterList. getListId, isFavoriteItemsList, isRecentItemsList and
     * getRecentItemsListId call Preconditions.throwUninitialized while it is still null, so y0
     * must load it before anything else reads it.
     */
    public StarterList starterList;
    /**
     * Created once and reconfigured in place by reloadContent on every refresh. The recycler view,
     * touch helper and sticky layout manager all keep a reference to this same object.
     */
    public final StarterListSection listAdapter = new StarterListSection();
    /**
     * Holds whatever bundle restoreState received, and getSavedState hands it back unchanged.
     */
    public Bundle pendingArguments;
    /**
     * The starter list id is produced by StarterListSupplier kind 0 on first read and then cached
     * by LazyValue. Every later getStarterListId call returns that same value.
     */
    public final LazyValue starterListIdLazy = new LazyValue(new StarterListSupplier(this, 0));
    /**
     * Stops onResume from registering inputMethodReceiver a second time and onPause from
     * unregistering it when it is not registered. Unregistering a receiver that is not registered
     * would throw.
     */
    public boolean isReceiverRegistered;
    /**
     * Starts as translucent black. onViewCreated switches it to translucent white in dark mode and
     * sets it back to black otherwise.
     */
    public int placeholderColor = Color.parseColor("#8A000000");
    /**
     * Receives the system INPUT_METHOD_CHANGED broadcast only between onResume and onPause, which
     * register and unregister it.
     */
    public final EventReceiver inputMethodReceiver = new EventReceiver(this, 1);
    /**
     * Assigned in onCreateView and cleared in onDestroyView. The view-touching methods dereference
     * it without a null check, so they may only run while the view exists.
     */
    public StarterListBinding binding;
    /**
     * The first of seven launchers that the constructor registers. Each is paired with its own
     * StarterListResultHandler kind.
     */
    public final q2.t_2 resultLauncherOne;
    /** The request code the full-screen photo viewer is started with (app.ui.ActionDispatcher kind 10). */
    public final int photoRequestCode = 1;
    public final q2.t_2 resultLauncherTwo;
    public final q2.t_2 resultLauncherThree;
    public final q2.t_2 resultLauncherFour;
    public final q2.t_2 resultLauncherFive;
    public final q2.t_2 resultLauncherSix;
    public final q2.t_2 resultLauncherSeven;
    public boolean isLaunched;

    /**
     * Registers the seven launchers in order, each with a fresh contract object and handler kinds
     * 0 and 2 to 7. Kind 1 is not registered here because onToolbarSet uses it as the menu-click
     * listener.
     */
    public StarterListFragment() {
        f.a_2 contract = new f.a_2(2);
        this.resultLauncherOne = (q2.t_2) Q0(new StarterListResultHandler(this, 0), contract);
        f.a_2 contract2 = new f.a_2(2);
        this.resultLauncherTwo = (q2.t_2) Q0(new StarterListResultHandler(this, 2), contract2);
        f.a_2 contract3 = new f.a_2(2);
        this.resultLauncherThree = (q2.t_2) Q0(new StarterListResultHandler(this, 3), contract3);
        f.a_2 contract4 = new f.a_2(2);
        this.resultLauncherFour = (q2.t_2) Q0(new StarterListResultHandler(this, 4), contract4);
        f.a_2 contract5 = new f.a_2(2);
        this.resultLauncherFive = (q2.t_2) Q0(new StarterListResultHandler(this, 5), contract5);
        f.a_2 contract6 = new f.a_2(2);
        this.resultLauncherSix = (q2.t_2) Q0(new StarterListResultHandler(this, 6), contract6);
        f.a_2 contract7 = new f.a_2(2);
        this.resultLauncherSeven = (q2.t_2) Q0(new StarterListResultHandler(this, 7), contract7);
    }

    /**
     * Reaches the autocomplete field through the add-item bar binding. It fails if it is called
     * after onDestroyView, because binding is then null.
     */
    public final ALAutocompleteField getAddItemField() {
        StarterListBinding binding = this.binding;
        return (ALAutocompleteField) ((AddItemBarBinding) binding.addItemBar).addItemField;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // The subtitle is the linked shopping list's name, or empty when getStarterList finds no
        // list.
        BaseFragment.setBackNavigation(toolbar, new ActionClickListener(this, 2));
        ShoppingListWrapper shoppingList = getStarterList();
        toolbar.setSubtitle(shoppingList != null ? shoppingList.getName() : null);
        toolbar.inflateMenu(R.menu.starter_list_actions);
        // Keeps exactly one of the show-categories and hide-categories items visible. The visible
        // one is the action that would flip the current state from shouldRememberItemCategories.
        if (shouldRememberItemCategories()) {
            toolbar.getMenu().findItem(R.id.show_starter_list_categories_menu_item).setVisible(false);
        } else {
            toolbar.getMenu().findItem(R.id.hide_starter_list_categories_menu_item).setVisible(false);
        }

        // "Add all" is hidden once every item is on the list, otherwise "Remove all" is hidden
        label29:
        {
            List starterItems = StarterListItemCache.instance.itemsForStarterList(this.getStarterListId());
            if (!starterItems.isEmpty()) {
                Iterator iterator = starterItems.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        toolbar.getMenu().findItem(R.id.starter_list_add_all_menu_item).setVisible(false);
                        break label29;
                    }
                    // The first item not yet on the shopping list ends the search early. Control
                    // then falls through to hide remove-all, leaving add-all shown.
                    if (!this.isItemOnList((StarterListItemRecord) iterator.next())) {
                        break;
                    }
                }
            }

            toolbar.getMenu().findItem(R.id.starter_list_remove_all_menu_item).setVisible(false);
        }

        // The filter item stays visible only for a favourites list other than the default one, or
        // for a recent-items list. getStoreFilter uses the same condition, so the item appears
        // exactly when a store filter can apply.
        if (this.isDefaultFavoritesList() || !this.isFavoriteItemsList() && !this.isRecentItemsList()) {
            toolbar.getMenu().findItem(R.id.filter_starter_list_menu_item).setVisible(false);
        }

        // The same handler class serves menu clicks as kind 1.
        toolbar.setOnMenuItemClickListener(new StarterListResultHandler(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through cloneInflater and then checks every required child before building the
        // binding. missingId tracks ids looked up in the root view, and missingBarId tracks ids
        // looked up inside the add-item bar. Whichever lookup fails first is the one named in the
        // error.
        View view = cloneInflater(inflater).inflate(R.layout.fragment_starter_list, container, false);
        int missingId = R.id.add_item_bar_binding;
        View addItemBarView = ViewBinder.findChildViewById(view, R.id.add_item_bar_binding);
        if (addItemBarView != null) {
            int missingBarId = R.id.add_item_accessory_buttons_container;
            LinearLayout accessoryButtonsContainer = (LinearLayout) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_accessory_buttons_container);
            if (accessoryButtonsContainer != null) {
                LinearLayout addItemBarRoot = (LinearLayout) addItemBarView;
                missingBarId = R.id.add_item_drop_down_anchor;
                // The drop-down anchor, field wrapper and plus icon are only checked for presence.
                // They are not stored in AddItemBarBinding.
                if (ViewBinder.findChildViewById(addItemBarView, R.id.add_item_drop_down_anchor) != null) {
                    missingBarId = R.id.add_item_field;
                    ALAutocompleteField addItemField = (ALAutocompleteField) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_field);
                    if (addItemField != null) {
                        missingBarId = R.id.add_item_field_wrapper;
                        if ((MaterialCardView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_field_wrapper) != null) {
                            missingBarId = R.id.add_item_placeholder;
                            TextView placeholder = (TextView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_placeholder);
                            if (placeholder != null) {
                                missingBarId = R.id.add_item_placeholder_container;
                                LinearLayout placeholderContainer = (LinearLayout) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_placeholder_container);
                                if (placeholderContainer != null) {
                                    missingBarId = R.id.add_item_plus_icon_image;
                                    if ((ImageView) ViewBinder.findChildViewById(addItemBarView, R.id.add_item_plus_icon_image) != null) {
                                        missingBarId = R.id.clear_text_button;
                                        ImageButton clearTextButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView, R.id.clear_text_button);
                                        if (clearTextButton != null) {
                                            missingBarId = R.id.scan_barcode_button;
                                            ImageButton scanBarcodeButton = (ImageButton) ViewBinder.findChildViewById(addItemBarView, R.id.scan_barcode_button);
                                            if (scanBarcodeButton != null) {
                                                AddItemBarBinding addItemBar = new AddItemBarBinding(accessoryButtonsContainer, addItemBarRoot, addItemField, placeholder, placeholderContainer, clearTextButton, scanBarcodeButton, 14);
                                                missingId = R.id.add_item_bar_bottom_separator;
                                                // From here on, lookups go back to the root view, so
                                                // a failure is reported through missingId rather
                                                // than missingBarId.
                                                if (ViewBinder.findChildViewById(view, R.id.add_item_bar_bottom_separator) != null) {
                                                    missingId = R.id.add_item_explanatory_text_label;
                                                    TextView explanatoryTextLabel = (TextView) ViewBinder.findChildViewById(view, R.id.add_item_explanatory_text_label);
                                                    if (explanatoryTextLabel != null) {
                                                        missingId = R.id.filter_bar_binding;
                                                        View filterBarView = ViewBinder.findChildViewById(view, R.id.filter_bar_binding);
                                                        if (filterBarView != null) {
                                                            FilterBarBinding filterBar = FilterBarBinding.bind(filterBarView);
                                                            missingId = R.id.starter_list_recycler_view;
                                                            ALRecyclerView recyclerView = (ALRecyclerView) ViewBinder.findChildViewById(view, R.id.starter_list_recycler_view);
                                                            if (recyclerView != null) {
                                                                missingId = R.id.starter_list_top_bar_container;
                                                                LinearLayout topBarContainer = (LinearLayout) ViewBinder.findChildViewById(view, R.id.starter_list_top_bar_container);
                                                                if (topBarContainer != null) {
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    // The binding is assigned only once every required
                                                                    // view has been found. On any failure, binding keeps
                                                                    // its previous value.
                                                                    this.binding = new StarterListBinding(root, addItemBar, explanatoryTextLabel, filterBar, recyclerView, topBarContainer);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Names the missing root-level view from the
                                                // resources of the root view and then returns null.
                                                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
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
            // Names the first missing child inside the add-item bar, resolved through that bar's
            // own resources.
            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(addItemBarView.getResources().getResourceName(missingBarId)));
            return null;
        }
        // Reached when the add-item bar itself is absent, so missingId still holds the bar's id.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Returns false when no shopping list is linked. Otherwise two conditions must both hold. The
     * list's remember-categories setting must be on, and it counts as on when the settings record
     * or the field is missing. Starter-list settings must not hide categories, or, when no
     * starter-list settings exist, the list must not be recent items and the repository must
     * report the shopping list as categorized.
     */
    public final boolean shouldRememberItemCategories() {
        ShoppingListWrapper shoppingList = this.getStarterList();
        if (shoppingList != null) {
            ListSettingsModel starterSettings = StarterListSettingsSchema.INSTANCE.getListSettings(this.getStarterListId());
            ListRepository repository = ListRepository.INSTANCE;
            ListSettingsModel listSettings = (ListSettingsModel) repository.getById(shoppingList.getIdentifier());
            Model.PBListSettings settingsProto;
            boolean rememberItemCategories;
            // hasShouldRememberItemCategories separates a field that was never set from an
            // explicit false. Only an explicit false turns the feature off.
            if (listSettings != null && (settingsProto = listSettings.proto).hasShouldRememberItemCategories()) {
                rememberItemCategories = settingsProto.getShouldRememberItemCategories();
            } else {
                rememberItemCategories = true;
            }
            // Example: the field is unset (so it counts as true) and starter-list settings exist
            // with hide-categories false, which gives true. With no starter-list settings on a
            // recent-items list, the result is false whatever the repository says.
            if (rememberItemCategories && (starterSettings != null
                    ? !starterSettings.proto.getShouldHideCategories()
                    : !this.isRecentItemsList() && repository.isCategorized(shoppingList.getIdentifier()))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Bundle getSavedState() {
        return this.pendingArguments;
    }

    public final String getStarterListId() {
        return (String) this.starterListIdLazy.getValue();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released. Any binding access before the
        // next onCreateView would throw.
        this.binding = null;
    }

    /**
     * True only for a favourites-type list whose id equals
     * StarterListsTable.getFavoritesTableName(). Other favourites lists are treated as
     * non-default.
     */
    public final boolean isDefaultFavoritesList() {
        if (this.isFavoriteItemsList()) {
            String listId = this.getStarterListId();
            if (Preconditions.areEqual(listId, StarterListsTable.getFavoritesTableName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return this.listAdapter;
    }

    /**
     * Compares the stored list type number with the FavoriteItemsType enum number. It throws
     * through Preconditions when starterList has not been loaded.
     */
    public final boolean isFavoriteItemsList() {
        StarterList starterList = this.starterList;
        if (starterList == null) {
            Preconditions.throwUninitialized("starterList");
            throw null;
        }
        return starterList.starterList.getStarterListType() == Model.StarterList.Type.FavoriteItemsType.getNumber();
    }

    /**
     * Same check as isFavoriteItemsList against RecentItemsType. A list can match at most one of
     * the two types.
     */
    public final boolean isRecentItemsList() {
        StarterList starterList = this.starterList;
        if (starterList == null) {
            Preconditions.throwUninitialized("starterList");
            throw null;
        }
        return starterList.starterList.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber();
    }

    /**
     * Counts an item as on the shopping list only when it is present and unchecked. An item with
     * ingredients needs every ingredient to find an unchecked list item, and the first missing or
     * checked one returns false. An item without ingredients is matched through findSimilarItem.
     */
    public final boolean isItemOnList(StarterListItemRecord item) {
        if (item.hasIngredients()) {
            String listId = this.getListId();
            for (Model.PBItemIngredient ingredient : (List<Model.PBItemIngredient>) item.getIngredients()) {
                ListItem listItem = ListStore.findItemForIngredient(ingredient, listId);
                // A checked item counts as not on the list, so the row and the add-all menu still
                // offer to add it again.
                if (listItem != null && !listItem.item.getChecked()) {
                    continue;
                }
                return false;
            }
        } else {
            int flags;
            // findSimilarItem gets flag value 2 for favourites lists and 0 for every other list
            // type.
            if (this.isFavoriteItemsList()) {
                flags = 2;
            } else {
                flags = 0;
            }
            // Returns false both when no similar item exists and when the one found is already
            // checked.
            ListItem listItem = IngredientItemFactory.INSTANCE.findSimilarItem(item, this.getListId(), flags);
            if (listItem == null || listItem.item.getChecked()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the bus registration made in onResume, so events stop arriving while the fragment
        // is paused.
        EventBusHolder.bus.unregister(this);
        if (this.isReceiverRegistered) {
            this.requireContext().unregisterReceiver(this.inputMethodReceiver);
            this.isReceiverRegistered = false;
        }
    }

    /**
     * When StarterListsTable has no record for the id, it returns false and leaves the previous
     * starterList value in place. This lets onStarterListDidChangeEvent detect a list deleted
     * elsewhere.
     */
    public final boolean loadStarterList() {
        String listId = this.getStarterListId();
        StarterList loaded = (StarterList) StarterListsTable.INSTANCE.getById(listId);
        if (loaded == null) {
            return false;
        }
        this.starterList = loaded;
        return true;
    }

    /**
     * Starts from ListThemes.defaultTheme and copies in only the banner and control colours. Those
     * come from the shopping list's adaptive theme in dark mode and from its current theme
     * otherwise. In dark mode the table colour is also replaced with the recyclerBackgroundColor
     * resource written as hex.
     */
    public final Model.PBListTheme buildListTheme() {
        boolean darkMode = DarkModeUtils.isDarkMode(this.requireContext());
        Model.PBListTheme theme;
        if (darkMode) {
            theme = ListRepository.INSTANCE.getAdaptiveTheme(this.getListId());
        } else {
            theme = ListRepository.INSTANCE.getCurrentTheme(this.getListId());
        }
        Model.PBListTheme.Builder builder = ListThemes.defaultTheme().toBuilder();
        if (darkMode) {
            builder.setTableHexColor(ThemeColors.toHexString(this.requireContext().getColor(R.color.recyclerBackgroundColor)));
        }
        builder.setBannerHexColor(theme.getBannerHexColor());
        builder.setControlHexColor(theme.getControlHexColor());
        return builder.build();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is paired with onPause, so bus events reach the fragment only while it is
        // resumed.
        EventBusHolder.bus.register(this);
        if (!this.isReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
            // Flag value 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts from the
            // system or this app are delivered.
            ContextCompat.registerReceiver(this.requireContext(), this.inputMethodReceiver, intentFilter, 4);
            this.isReceiverRegistered = true;
        }

        // Calls scheduleDeferredAction when the starter list cannot be reloaded or no shopping
        // list is linked. reloadContent still runs afterwards and does nothing when getStarterList
        // returns null.
        if (!this.loadStarterList() || this.getStarterList() == null) {
            this.scheduleDeferredAction();
        }
        this.reloadContent();
        if (this.getAddItemField().isFocused()) {
            // If the add-item field still has focus, StarterListRunnable kind 0 is posted to the
            // main executor with a 100 ms delay rather than run immediately.
            ExecutorHolder.main.schedule(new StarterListRunnable(this, 0), 100L);
        }
    }

    /**
     * Builds at most one sentence from two optional parts, the active category and the store
     * filter, and hides the label when neither part exists. Example: with a filter on three stores
     * and no category, the count 3 is formatted into the multiple-stores text, which is then
     * wrapped in the added-items text.
     */
    public final void updateExplanatoryText() {
        String categoryId = this.categoryId;
        Spanned text = null;
        ListCategoryWrapper category;
        if (categoryId != null) {
            category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
        } else {
            category = null;
        }

        Spanned categoryText;
        if (category != null) {
            categoryText = ResourceStrings.formatSpanned(new Object[]{category.getName()}, R.string.add_item_category_explanatory_text);
        } else {
            categoryText = null;
        }

        FilterSpec filter = this.getStoreFilter();
        Object storeFilterText;
        // A filter that shows all items contributes no store text, even when it lists store ids.
        if (filter != null && !filter.filter.getShowsAllItems()) {
            int storeCount = filter.storeIds().size();
            if (storeCount == 1) {
                // With exactly one store id, the store's name is used. If that store is not in
                // GroceryStoreStore, no store text is produced. Zero store ids also produce none.
                GroceryStoreRecord store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById((String) ListUtils.first(filter.storeIds()));
                if (store != null) {
                    storeFilterText = ResourceStrings.formatSpanned(new Object[]{store.name()}, R.string.added_items_single_store_explanatory_text);
                } else {
                    storeFilterText = null;
                }
            } else if (storeCount > 1) {
                storeFilterText = ResourceStrings.formatString(new Object[]{storeCount}, R.string.added_items_multiple_stores_explanatory_text);
            } else {
                storeFilterText = null;
            }
        } else {
            storeFilterText = null;
        }

        // When both parts exist they share one combined string. Otherwise the single part present
        // is wrapped in the plain added-items string.
        if (categoryText != null && storeFilterText != null) {
            text = ResourceStrings.formatSpanned(new Object[]{storeFilterText, categoryText}, R.string.added_items_explanatory_text_stores_and_category);
        } else if (categoryText != null) {
            text = ResourceStrings.formatSpanned(new Object[]{categoryText}, R.string.added_items_explanatory_text);
        } else if (storeFilterText != null) {
            text = ResourceStrings.formatSpanned(new Object[]{storeFilterText}, R.string.added_items_explanatory_text);
        }

        StarterListBinding binding = this.binding;
        if (text != null) {
            ((TextView) binding.explanatoryTextLabel).setText(text);
            ((TextView) this.binding.explanatoryTextLabel).setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) binding.explanatoryTextLabel).setVisibility(View.GONE);
    }

    /**
     * The accessory buttons are shown only while the field has focus. The clear button appears
     * when the text is non-empty and the barcode button when it is empty, so exactly one of the
     * two is ever visible.
     */
    public final void updateAccessoryButtons() {
        boolean hasFocus = this.getAddItemField().hasFocus();
        StarterListBinding binding = this.binding;
        if (hasFocus) {
            ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).accessoryButtonsContainer).setVisibility(View.VISIBLE);
            CharSequence text = this.getAddItemField().getText();
            if (text != null && text.length() != 0) {
                ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).clearTextButton).setVisibility(View.VISIBLE);
                ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).scanBarcodeButton).setVisibility(View.GONE);
                return;
            }
            ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).clearTextButton).setVisibility(View.GONE);
            ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).scanBarcodeButton).setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).accessoryButtonsContainer).setVisibility(View.GONE);
    }

    /**
     * Refreshes everything the list shows and exits early when no shopping list is linked. It sets
     * the adapter's flags, builds either category buckets or a flat ordered list, filters both by
     * store, collects the ids of items the predicate accepts, and applies all of this with a
     * single updateItems call. It also refreshes the autocomplete data for non-recent lists.
     */
    public final void reloadContent() {
        String starterListId = this.getStarterListId();
        ShoppingListWrapper shoppingList = this.getStarterList();
        if (shoppingList != null) {
            FilterSpec filter = this.getStoreFilter();
            StarterListBinding binding = this.binding;
            int index = 0;
            // The filter bar shows for any filter returned by getStoreFilter, including one that
            // shows all items. Its title is the filter's storeName.
            if (filter != null) {
                ((TextView) ((FilterBarBinding) binding.filterBar).titleLabel).setText(filter.storeName());
                ((ConstraintLayout) ((FilterBarBinding) this.binding.filterBar).root).setVisibility(View.VISIBLE);
            } else {
                ((ConstraintLayout) ((FilterBarBinding) binding.filterBar).root).setVisibility(View.GONE);
            }

            // The explanatory text is refreshed only while the field is focused, because
            // onViewCreated hides the label and the focus handler is what shows it.
            if (this.getAddItemField().isFocused()) {
                this.updateExplanatoryText();
            }

            boolean showsCategories = this.shouldRememberItemCategories();
            StarterListSection adapter = this.listAdapter;
            // Category headers are shown exactly when the categorized branch below fills the
            // loader.
            adapter.showHeaders = showsCategories;
            ShoppingListLoader loader = adapter.categoryBuckets;
            this.getStarterListId();
            adapter.associatedShoppingListID = this.getListId();
            adapter.filterFavorites = this.isFavoriteItemsList();
            adapter.filterRecent = this.isRecentItemsList();
            ListRepository repository = ListRepository.INSTANCE;
            adapter.showPrices = !repository.shouldHidePrices(this.getListId());
            // Photos are shown for non-default favourites lists and for recent-items lists, unless
            // the shopping list's settings hide store names.
            adapter.showPhotos = (this.isFavoriteItemsList() && !this.isDefaultFavoritesList() || this.isRecentItemsList()) && !repository.shouldHideStoreNames(this.getListId());
            FilterSpec storeFilterSpec = this.getStoreFilter();
            StoreFilterPredicate storeFilter;
            if (storeFilterSpec != null) {
                // Turns the filter spec into a predicate. A null predicate means the store
                // filtering below is skipped.
                storeFilter = StoreFilterStore.toStoreFilterDescriptor(storeFilterSpec);
            } else {
                storeFilter = null;
            }

            if (this.shouldRememberItemCategories()) {
                ShoppingListWrapper categorizedList = this.getStarterList();
                String groupId;
                if (categorizedList != null) {
                    groupId = repository.getCategoryGroupId(categorizedList.getIdentifier());
                } else {
                    groupId = null;
                }
                LinkedHashMap categoryItems = new LinkedHashMap<>();
                // Items arrive sorted alphabetically. Each bucket is an ArrayList that receives
                // them in that order, so every category stays alphabetical inside.
                ArrayList items = StarterListItemCache.instance.sortedItems(Model.ShoppingList.ListItemSortOrder.Alphabetical, this.getStarterListId());
                ListCategoryGroup group;
                String fallbackCategoryId;
                // The fallback bucket is the category group's default category, but only if that
                // category still exists in ListCategoryTable. Otherwise it is the empty-string
                // key.
                if (groupId != null && (group = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(groupId)) != null) {
                    fallbackCategoryId = group.getDefaultCategoryId();
                } else {
                    fallbackCategoryId = null;
                }
                if (fallbackCategoryId == null || ListCategoryTable.INSTANCE.getById(fallbackCategoryId) == null) {
                    fallbackCategoryId = "";
                }

                // Group the items by their category in the list's category group
                int size = items.size();
                while (index < size) {
                    Object element = items.get(index);
                    index++;
                    StarterListItemRecord item = (StarterListItemRecord) element;
                    // Takes the first category assignment whose group id equals the list's group
                    // id. A null list, or no matching assignment, leaves the category null.
                    Iterator iterator = (categorizedList != null ? categorizedList.buildCategoryAssignments(item.getName(), null) : EmptyList.INSTANCE).iterator();
                    String itemCategoryId;
                    while (true) {
                        if (!iterator.hasNext()) {
                            itemCategoryId = null;
                            break;
                        }
                        Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) iterator.next();
                        if (Preconditions.areEqual(assignment.getCategoryGroupId(), groupId)) {
                            itemCategoryId = assignment.getCategoryId();
                            break;
                        }
                    }
                    // A category that is missing or deleted sends the item to the fallback bucket.
                    // Example: an item assigned only in some other category group has no match
                    // here, so it lands under the default category or the empty-string key.
                    if (itemCategoryId == null || ListCategoryTable.INSTANCE.getById(itemCategoryId) == null) {
                        itemCategoryId = fallbackCategoryId;
                    }
                    List categoryList = (List) categoryItems.get(itemCategoryId);
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                        categoryItems.put(itemCategoryId, categoryList);
                    }
                    categoryList.add(item);
                }

                // Rebuilds the map with only the items the store predicate accepts. Categories
                // left empty are dropped, and the surviving keys keep their original insertion
                // order.
                if (storeFilter != null) {
                    LinkedHashMap filteredCategoryItems = new LinkedHashMap<>();
                    for (String categoryKey : (Set<String>) categoryItems.keySet()) {
                        Iterable categoryList = (List) categoryItems.get(categoryKey);
                        if (categoryList != null) {
                            ArrayList matchingItems = new ArrayList<>();
                            for (Object element : categoryList) {
                                if ((Boolean) storeFilter.matches((StarterListItemRecord) element)) {
                                    matchingItems.add(element);
                                }
                            }
                            if (!matchingItems.isEmpty()) {
                                filteredCategoryItems.put(categoryKey, new ArrayList<>(matchingItems));
                            }
                        }
                    }
                    categoryItems = filteredCategoryItems;
                }

                Set categoryIds = categoryItems.keySet();
                // The order of the category keys comes from ListCategoryTable.identifiersOf and is
                // copied into a new list before it is handed to the loader.
                ArrayList sortedCategoryIds = ListCategoryTable.identifiersOf(categoryIds);
                ArrayList categoryIdList = new ArrayList<>(sortedCategoryIds);
                // The loader gets both the bucket map and the key list. The key list decides the
                // order in which sections appear.
                loader.itemsByKey = categoryItems;
                loader.keys = categoryIdList;
            } else {
                List listItems;
                if (this.isRecentItemsList()) {
                    // A recent-items list uses the manual sort order reversed. Every other list
                    // without categories is shown alphabetically.
                    listItems = ListUtils.reversed(StarterListItemCache.instance.sortedItems(Model.ShoppingList.ListItemSortOrder.Manual, this.getStarterListId()));
                } else {
                    listItems = StarterListItemCache.instance.sortedItems(Model.ShoppingList.ListItemSortOrder.Alphabetical, this.getStarterListId());
                }

                if (storeFilter != null) {
                    ArrayList matchingItems = new ArrayList<>();
                    Iterator iterator = listItems.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        if ((Boolean) storeFilter.matches((StarterListItemRecord) element)) {
                            matchingItems.add(element);
                        }
                    }
                    // When categories are off, the flat list goes to the loader through
                    // setHiddenCategories, either filtered by store or whole.
                    loader.setHiddenCategories(matchingItems);
                } else {
                    loader.setHiddenCategories(listItems);
                }
            }

            // Runs every starter item, in the cache's order, through the SearchFieldCallbacks kind
            // 0 predicate. The ids it accepts become the adapter's set of items in the list, and
            // LinkedHashSet drops duplicate ids while keeping the first position.
            List starterItems = StarterListItemCache.instance.itemsForStarterList(this.getStarterListId());
            IterableSequence itemSequence = new IterableSequence(starterItems, 1);
            SearchFieldCallbacks itemPredicate = new SearchFieldCallbacks(this, 0);
            FilteringSequence matchingSequence = new FilteringSequence(itemSequence, true, itemPredicate);
            LinkedHashSet matchingIds = new LinkedHashSet<>();
            FilteringIterator matchingIterator = new FilteringIterator(matchingSequence);
            while (matchingIterator.hasNext()) {
                matchingIds.add(((StarterListItemRecord) matchingIterator.next()).getIdentifier());
            }

            adapter.starterListItemIDsInList = matchingIds;
            adapter.theme = this.buildListTheme();
            // Called once, after every adapter field above has been set, so a single refresh uses
            // consistent values.
            adapter.updateItems(true);
            // For recent-items lists onViewCreated returns before attaching a ClickTargets adapter
            // to the field. The cast below is therefore only safe to reach for other list types.
            if (!this.isRecentItemsList()) {
                ListAdapter autocompleteAdapter = this.getAddItemField().getAdapter();
                ClickTargets suggestions = (ClickTargets) autocompleteAdapter;
                // Stores the collected list items and the fuzzy-match flag on the suggestion
                // adapter. The flag comes from the shopping list's generic grocery autocomplete
                // setting.
                suggestions.pendingItems = ListItemCollector.collectListItems(starterListId, true);
                suggestions.fuzzyMatch = ListRepository.INSTANCE.isGenericGroceryAutocompleteEnabled(shoppingList.getIdentifier());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        StarterListBinding binding = this.binding;
        ALRecyclerView recyclerView = (ALRecyclerView) binding.recyclerView;
        this.requireContext();
        StarterListSection adapter = this.listAdapter;
        // StickyLayoutManager takes the same adapter so that category headers can stick at the top
        // while scrolling.
        recyclerView.setLayoutManager(new StickyLayoutManager(adapter));
        recyclerView.setAdapter(adapter);
        // Turning off clipping lets rows and their shadows draw outside the padding area.
        recyclerView.setClipToPadding(false);
        recyclerView.setClipChildren(false);
        LinearLayout root = (LinearLayout) this.binding.root;
        com.google.android.gms.internal.play_billing.m1_2.h(root, 527, new ActionDispatcher2(4, recyclerView, this));

        // The swipe callback and the touch helper share the adapter and recycler view. The adapter
        // keeps the helper and uses the fragment as its drag listener.
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
        g3.z_2 touchHelper = new g3.z_2(swipeCallback);
        touchHelper.attachTo(recyclerView);
        adapter.itemTouchHelper = touchHelper;
        adapter.dragListener = this;
        // Each row action is routed to a fragment method named in the handler's arguments. The
        // trailing numbers pick the handler kind, such as 21 for item clicks and 22 for the
        // accessory button.
        adapter.didClickStarterListItemListener = new ListActionHandler2(1, this, StarterListFragment.class, "didClickStarterListItem", "didClickStarterListItem(Lcom/lorribex/anylist/model/StarterListItem;)V", 0, 0, 21);
        adapter.didClickItemAccessoryButtonListener = new ListActionHandler2(1, this, StarterListFragment.class, "showEditStarterListItemUI", "showEditStarterListItemUI(Lcom/lorribex/anylist/model/StarterListItem;)V", 0, 0, 22);
        adapter.onViewItemPhotoListener = new ActionDispatcher(2, this, StarterListFragment.class, "showFullScreenPhoto", "showFullScreenPhoto(Ljava/lang/String;Landroid/view/View;)V", 0, 0, 10);
        adapter.onEditItemPriceListener = new ListActionHandler2(1, this, StarterListFragment.class, "showEditPriceUI", "showEditPriceUI(Ljava/lang/String;)V", 0, 0, 23);
        adapter.onDeleteStarterListItem = new ListActionHandler2(1, this, StarterListFragment.class, "confirmDeleteItem", "confirmDeleteItem(Lcom/lorribex/anylist/model/StarterListItem;)V", 0, 0, 24);
        adapter.onDeleteItemIDsListener = new ListActionHandler2(1, this, StarterListFragment.class, "confirmDeleteItemIDs", "confirmDeleteItemIDs(Ljava/util/Collection;)V", 0, 0, 25);
        adapter.onCategorizeItemIDsListener = new ListActionHandler2(1, this, StarterListFragment.class, "showBulkCategorizeItemsUIForItemIDs", "showBulkCategorizeItemsUIForItemIDs(Ljava/util/Collection;)V", 0, 0, 26);
        adapter.onAssignStoresToItemIDsListener = new ListActionHandler2(1, this, StarterListFragment.class, "showBulkAssignStoresUIForItemIDs", "showBulkAssignStoresUIForItemIDs(Ljava/util/Collection;)V", 0, 0, 27);
        // Recent-items lists get no long-press category handler, which matches their hidden
        // category and store bulk actions.
        adapter.onEditItemListener = this.isRecentItemsList() ? null : new ListActionHandler2(1, this, StarterListFragment.class, "didLongPressCategoryID", "didLongPressCategoryID(Ljava/lang/String;)V", 0, 0, 20);
        ((LinearLayout) this.binding.topBarContainer).setElevation(DensityUtils.dpToPx(3));
        ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).clearTextButton).setOnClickListener(new ActionClickListener(this, 3));
        ((ImageButton) ((AddItemBarBinding) this.binding.addItemBar).scanBarcodeButton).setOnClickListener(new ActionClickListener(this, 0));
        ((ImageButton) ((FilterBarBinding) this.binding.filterBar).clearButton).setOnClickListener(new ActionClickListener(this, 1));

        // Resolves the bar text colour from the filter label's own context, so the tint follows
        // that view's theme.
        Context filterContext = ((TextView) ((FilterBarBinding) this.binding.filterBar).titleLabel).getContext();
        int filterTextColor = ThemeColors.resolveColor(filterContext, R.attr.shoppingListBarTextColor);
        TextView filterTextView = (TextView) ((FilterBarBinding) this.binding.filterBar).titleLabel;
        ViewTints.apply(filterTextView, filterTextColor);
        // A recent-items list has no add bar or explanatory text. The early return skips all
        // autocomplete setup, so the field keeps whatever adapter it had.
        if (this.isRecentItemsList()) {
            ((LinearLayout) ((AddItemBarBinding) this.binding.addItemBar).root).setVisibility(View.GONE);
            ((TextView) this.binding.explanatoryTextLabel).setVisibility(View.GONE);
            return;
        }

        Context themedContext = this.getThemedContext();
        // Suggestions are tinted with the control colour of the theme built for this list, the
        // same theme the rows receive.
        ClickTargets suggestions = new ClickTargets(themedContext);
        suggestions.tintColor = ListDisplayHelpers.getControlColor(this.buildListTheme());
        ALAutocompleteField addItemField = this.getAddItemField();
        // In dark mode the field background is an adjusted addItemBarBackground colour and the
        // placeholder turns light. Otherwise both use fixed light-mode colours.
        if (DarkModeUtils.isDarkMode(this.requireContext())) {
            this.getAddItemField().setBackgroundColor(ThemeColors.adjusted(this.requireContext().getColor(R.color.addItemBarBackground)));
            this.placeholderColor = Color.parseColor("#8AFFFFFF");
        } else {
            this.getAddItemField().setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.placeholderColor = Color.parseColor("#8A000000");
        }

        // The field gets its adapter before the suggestion callbacks are assigned. Both callbacks
        // are set before this method returns.
        addItemField.setAdapter(suggestions);
        suggestions.onSuggestionSelected = new ActionDispatcher2(3, this, addItemField);
        suggestions.onAccessoryButtonClicked = new ListActionHandler2(1, this, StarterListFragment.class, "didClickAccessoryButtonForAutocompleteSuggestion", "didClickAccessoryButtonForAutocompleteSuggestion(Lcom/lorribex/anylist/model/ListItemAutocompleteSuggestion;)V", 0, 0, 19);

        // Favourites lists use the favourites wording for both the field hint and the separate
        // placeholder text view.
        if (this.isFavoriteItemsList()) {
            addItemField.setHint(this.getString(R.string.add_favorite_item_placeholder));
            ((TextView) ((AddItemBarBinding) this.binding.addItemBar).placeholder).setText(R.string.add_favorite_item_placeholder);
        }

        // Focus changes, the editor action, text changes and keyboard dismissal each have their
        // own handler, all bound to this fragment and field.
        addItemField.setOnFocusChangeListener(new FocusChangeHandler(0, this, addItemField));
        addItemField.setOnEditorActionListener(new AddItemEditorActionListener(this, addItemField, 1));
        addItemField.addTextChangedListener(new SwitchingTextWatcher(this, 1));
        addItemField.setDismissKeyboardListener(new StarterListSupplier(this, 2));
        ((TextView) this.binding.explanatoryTextLabel).setVisibility(View.GONE);
    }

    @Override
    public final void restoreState(Bundle args) {
        // Only stores the bundle. Nothing is restored from it here.
        this.pendingArguments = args;
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        // Leaving the screen while typing clears the field and hides the keyboard first. The
        // options argument is not forwarded, and null is passed instead.
        if (this.getAddItemField().isFocused()) {
            this.clearAddItemField(true);
        }

        super.startActivity(intent, null);
    }

    @Override
    public final void launchActivity(Intent intent, e.c_2 options, m.h2 callback) {
        // Same clearing as startActivity before the launch. Here the options and callback are
        // forwarded as given.
        if (this.getAddItemField().isFocused()) {
            this.clearAddItemField(true);
        }

        super.launchActivity(intent, options, callback);
    }

    @Override
    public final boolean popBackStack() {
        // Clears the field and hides the keyboard before navigating back, so no half-typed text or
        // open keyboard is left behind.
        if (this.getAddItemField().isFocused()) {
            this.clearAddItemField(true);
        }

        return super.popBackStack();
    }

    @Subscribe
    public final void onListCategorizationRulesDidChangeEvent(FallbackColumnType event) {
        // Categorization changes can move items between buckets, so the whole content is rebuilt.
        this.reloadContent();
    }

    @Subscribe
    public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
        this.reloadContent();
    }

    @Subscribe
    public final void onListCategoryGroupDidChangeEvent(ListCategoryGroupSorter event) {
        this.reloadContent();
    }

    @Subscribe
    public final void onListSettingsDidChangeEvent(ListSettingsKey event) {
        // Settings can change which category and filter menu items are visible, so the toolbar is
        // refreshed before the content reloads.
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        this.reloadContent();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Starts from the default bulk menu setup. Recent-items lists then lose the store and
        // category bulk actions, matching the null long-press handler set in onViewCreated.
        MultiSelectFragment.super.onPrepareActionMode(mode, menu);
        if (this.isRecentItemsList()) {
            menu.findItem(R.id.assign_stores_bulk_action).setVisible(false);
            menu.findItem(R.id.change_category_bulk_action).setVisible(false);
        }

        return true;
    }

    @Subscribe
    public final void onShoppingListDidChangeEvent(ShoppingListDidChangeEvent event) {
        // Closes the screen when the linked shopping list no longer exists, but only while the
        // fragment is added.
        if (this.isAdded() && this.getStarterList() == null) {
            FragmentUtils.dismiss(this);
        }
    }

    @Subscribe
    public final void onShoppingListItemDidChangeEvent(ListItemsType event) {
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        this.reloadContent();
    }

    @Subscribe
    public final void onStarterListDidChangeEvent(ItemSortOrder event) {
        // If the starter list has vanished, the user gets an alert whose callback is
        // StarterListSupplier kind 1. Without a context it navigates back directly. In both cases
        // the reload is skipped.
        if (!this.loadStarterList()) {
            Context context = this.getContext();
            if (context != null) {
                DialogHelper.showAlert(context, null, this.getString(R.string.starter_list_deleted_on_another_device_message), new StarterListSupplier(this, 1));
                return;
            }

            this.navigateBack();
            return;
        }
        this.reloadContent();
    }

    @Subscribe
    public final void onStarterListItemsDidChangeEvent(StarterListKey event) {
        // Item changes can alter the add-all and remove-all menu state, so the toolbar is
        // refreshed as well as the list.
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        this.reloadContent();
    }

    @Subscribe
    public final void onStarterListSettingsDidChangeEvent(PlaceholderType event) {
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        this.reloadContent();
    }

    @Subscribe
    public final void onStoreDidChangeEvent(StoreSchema event) {
        // Ignored while the fragment is not added, since reloadContent touches the binding and the
        // context.
        if (!this.isAdded()) {
            return;
        }
        this.reloadContent();
    }

    @Subscribe
    public final void onStoreFilterDidChangeEvent(StoreFilterType event) {
        // Same added-fragment guard as the store event. A filter change alters both the filter bar
        // and the rows.
        if (!this.isAdded()) {
            return;
        }
        this.reloadContent();
    }

    @Override
    public final int getBulkMenuResId() {
        return R.menu.starter_list_item_bulk_actions;
    }

    /**
     * Adds the item after applying the active store and category, then scrolls to its row.
     * Example: an item with id abc gets the row key StarterListItem-abc.
     */
    public final void saveItem(StarterListItemRecord item) {
        StarterListItemRecord filteredItem = this.applyStoreAndCategoryFilter(item);
        StarterList starterList = this.starterList;
        if (starterList == null) {
            Preconditions.throwUninitialized("starterList");
            throw null;
        }
        ListItemSyncHelper.addStarterListItem(filteredItem, starterList.getIdentifier());
        // Runs only when categoryId is set, and enqueues one task for each category assignment the
        // saved item carries. Each task gets the lower-cased item name, the group and category
        // ids, and the shopping list id.
        if (this.categoryId != null) {
            String listId = this.getListId();
            String itemName = GroceryHelpers.toLowerCaseDefault(filteredItem.getName());
            Iterable categoryAssignments = filteredItem.item.getCategoryAssignmentsList();
            for (Model.PBListItemCategoryAssignment assignment : (Iterable<Model.PBListItemCategoryAssignment>) categoryAssignments) {
                String categoryId = assignment.getCategoryId();
                String groupId = assignment.getCategoryGroupId();
                TagSearchHelper.enqueue(true, new ListSyncTask(itemName, groupId, (Serializable) listId, (Object) categoryId, 3));
            }
        }

        String rowId = "StarterListItem-".concat(filteredItem.getIdentifier());
        BaseRowAdapter.scrollToRow(this.listAdapter, rowId, false, false, null, 30);
    }

    /**
     * Returns the input unchanged unless a store filter or category applies. A filter that is not
     * show-all and has one or more store ids replaces the item's store ids. A category that still
     * exists sets the category assignment and the match id.
     */
    public final StarterListItemRecord applyStoreAndCategoryFilter(StarterListItemRecord item) {
        FilterSpec filter = this.getStoreFilter();
        // A show-all filter, or one with no store ids, leaves the item's stores untouched.
        if (filter != null && !filter.filter.getShowsAllItems() && filter.storeIds().size() > 0) {
            StarterListItemEditor editor = new StarterListItemEditor(item.item);
            editor.setStoreIds(filter.storeIds());
            item = editor.copy();
        }

        String categoryId = this.categoryId;
        ListCategoryWrapper category;
        if (categoryId != null) {
            category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryId);
        } else {
            category = null;
        }

        // An unknown categoryId is ignored here, so the item keeps its existing category
        // assignments.
        if (category != null) {
            StarterListItemEditor editor = new StarterListItemEditor(item.item);
            editor.setCategoryAssignment(categoryId, category.getCategoryGroupId());
            String matchId = category.getMatchId();
            editor.builder.setCategoryMatchId(matchId);
            item = editor.copy();
        }

        return item;
    }

    /**
     * Clearing the text before dropping focus lets the focus handler see an empty field. Keyboard
     * hiding is optional for callers that handle it themselves.
     */
    public final void clearAddItemField(boolean hideKeyboard) {
        ALAutocompleteField addItemField = this.getAddItemField();
        addItemField.setText("");
        addItemField.clearFocus();
        if (hideKeyboard) {
            FragmentUtils.hideKeyboard(this);
        }
    }

    /**
     * Only recent-items lists have an id to search in. Every other list type returns null without
     * searching.
     */
    public final StarterListItemRecord findMatchingItem(StarterListItemRecord item) {
        String recentItemsListId = this.getRecentItemsListId();
        if (recentItemsListId == null) {
            return null;
        }
        return (StarterListItemRecord) StarterListItemCache.instance.findMatching(item, recentItemsListId, 514);
    }

    @Override
    public final boolean isCloseable() {
        return false;
    }

    /**
     * A store filter applies only to non-default favourites lists and to recent-items lists.
     * Everything else returns null, which turns off the filter bar and item filtering.
     */
    public final FilterSpec getStoreFilter() {
        if (this.isFavoriteItemsList() && !this.isDefaultFavoritesList() || this.isRecentItemsList()) {
            return ListRepository.INSTANCE.getStoreFilter(this.getListId());
        }
        return null;
    }

    public final String getRecentItemsListId() {
        StarterList starterList = this.starterList;
        if (starterList == null) {
            Preconditions.throwUninitialized("starterList");
            throw null;
        }
        if (starterList.starterList.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber()) {
            String listId = this.getListId();
            // The id is derived from the shopping list id and StarterListsTable.HASH_KEY through
            // HashUtils.nameUuid, so it depends only on those two inputs.
            return HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY);
        }
        return null;
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        // If the starter list cannot be loaded, the error is reported with the starter list id and
        // the fragment is dismissed before any title is set.
        super.y0(savedInstanceState);
        if (!this.loadStarterList()) {
            IllegalStateException exception = new IllegalStateException("Failed to create StarterListFragment, missing starter list");
            Map extras = Collections.singletonMap("starterListID", this.getStarterListId());
            ErrorReporter.report(exception, null, extras, 2);
            FragmentUtils.dismiss(this);
            return;
        }

        String title;
        // Favourites and recent lists use fixed localized titles. Any other type uses the stored
        // list name.
        if (this.isFavoriteItemsList()) {
            title = this.getString(R.string.starter_list_name_favorite_items);
        } else if (this.isRecentItemsList()) {
            title = this.getString(R.string.starter_list_name_recent_items);
        } else {
            StarterList starterList = this.starterList;
            if (starterList == null) {
                Preconditions.throwUninitialized("starterList");
                throw null;
            }
            title = starterList.starterList.getName();
        }

        // The title is assigned before the toolbar refresh so that the refresh shows the new text.
        this.title = title;
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    public final ShoppingListWrapper getStarterList() {
        // Looks up the shopping list for getListId. The result is null when the list is missing or
        // getListId returned null.
        return (ShoppingListWrapper) ShoppingListTable.instance.getById(this.getListId());
    }

    public final String getListId() {
        StarterList starterList = this.starterList;
        if (starterList == null) {
            Preconditions.throwUninitialized("starterList");
            throw null;
        }
        Model.StarterList starterListProto = starterList.starterList;
        // Only favourites and recent-items lists carry a usable list id. Any other type logs an
        // error and returns null, which makes getStarterList null too.
        if (starterListProto.getStarterListType() != Model.StarterList.Type.FavoriteItemsType.getNumber()
                && starterListProto.getStarterListType() != Model.StarterList.Type.RecentItemsType.getNumber()) {
            Logger.reportError("generic starter lists not yet supported");
            return null;
        }
        return starterListProto.getListId();
    }

    /**
     * The full-screen photo viewer's result (started with photoRequestCode): result code 2 when its
     * remove button was confirmed: the starter list item's photo is removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo viewer's request code with result code 2 and a non-null intent goes on to
        // the removal step.
        if (requestCode != this.photoRequestCode || resultCode != 2 || data == null) {
            return;
        }
        String itemId = data.getStringExtra("com.lorribex.anylist.list_item_id");
        // Without an item id extra there is nothing to update, so the result is ignored.
        if (itemId != null) {
            TagSearchHelper.runInTransaction(true, new app.sync2.ListItemUpdateTask(itemId, null, new runtime.ResultHolder(), 9));
        }
    }
}
