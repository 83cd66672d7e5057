/*
 * Carries out one of thirty screen actions, chosen by a fixed index, on the fragment or activity
 * held as the function reference's receiver. get() casts the receiver to the type that branch
 * expects and reads its current state. Most branches pack that state into a Bundle under
 * "com.lorribex.anylist." keys, wrap it in an Intent for a target fragment class and launch it
 * through one of the receiver's result launchers. Other branches go back, change filter fields and
 * refresh, show confirmation or upgrade dialogs, or post a snackbar. Unit is returned except in
 * case 5, which returns the upgrade prompt's result, and in case 15, which returns null when there
 * is no current user.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;


import app.core.BaseItem;
import app.core.BaseTable;
import app.core.CategoryPickerIcons;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.util2.HashUtils;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterBuilder;
import app.core.Transactions;

import app.grocery.ui.GroceryHelpers;

import app.icons.IconSet;
import app.icons.IconSetFragment;
import app.icons.IconSets;

import app.list.display.Category;

import app.search.ResourceStrings;

import app.sync2.OperationTask;

import app.ui.lists.AdvancedCategorySettingsFragment;
import app.ui.lists.BrowseListCategoryGroupsFragment;
import app.ui.lists.BulkStorePickerFragment;
import app.ui.lists.CategorizeItemFragment;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.CategoryGroupPickerFragment;
import app.ui.lists.CategoryIntents;
import app.ui.lists.CategoryPickerLauncher;
import app.ui.lists.EditFilterFragment;
import app.ui.lists.EditListItemFragment;
import app.ui.lists.EditProductUpcFragment;
import app.ui.lists.EditQuantityFragment;
import app.ui.lists.FilterSaveTask;
import app.ui.lists.FolderEditorFragment;
import app.ui.lists.FolderPickerArguments;
import app.ui.lists.GroupArgumentSupplier;
import app.ui.lists.ItemEditorArgs;
import app.ui.lists.ItemPricesFragment;
import app.ui.lists.ListItemEditor;
import app.ui.lists.ListSettingsFragment;
import app.ui.lists.ListTypeFragment;
import app.ui.lists.MoveToFolderFragment;
import app.ui.lists.StoreEditFragment;
import app.ui.lists.StorePickerFragment;
import app.ui.lists.StorePickerFragment2;
import app.ui.lists.ThemePickerFragment;

import app.ui.pickers.ChooseIconFragment;

import views.SignatureEncoder;

import text.StringJoiner;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import collections.SetUtils;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.inject.Supplier;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.Slugs;
import helpers.SnackbarHelper;
import app.util2.UuidStrings;

import lazy.LazyValue;
import lazy.Pair;
import kotlin.Unit;

import logging.Logger2;

import util.CategoryArgs;
import java.util.LinkedHashMap;
import java.util.Map;
import math.DateHelper;

import pcov.proto.Model;

import regex.Pattern2;

import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;

import account.CurrentUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Extends AdaptedFunctionReference for its receiver and reference metadata and implements
 * Supplier, so calling get() runs the action selected by actionIndex.
 */
public final class NavigationAction extends AdaptedFunctionReference implements Supplier {

    /**
     * Selects the branch of get(). Values 0 to 28 each have their own case, and any other value
     * falls to the folder-picker default.
     */
    public final int actionIndex;

    /**
     * The first seven arguments go unchanged to the superclass, which holds the receiver. The
     * receiver's runtime type must match the type the chosen actionIndex casts it to, or get()
     * fails with ClassCastException.
     */
    public NavigationAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, final int actionIndex) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.actionIndex = actionIndex;
    }

    @Override
    public final Object get() {
        // Shared empty list, used when the filter has no store id list and when no default
        // category can be preselected.
        List emptyList = EmptyList.INSTANCE;

        Unit unit = Unit.INSTANCE;

        // Each case casts receiver and acts on it. No case falls through, because every branch
        // ends in a return or a throw.
        switch (actionIndex) {
            case 0: {
                FullScreenImageFragment fullScreenImageFragment = (FullScreenImageFragment) this.receiver;

                // Case 0: the result Intent carries the list item id only when the fragment has
                // arguments that hold one. Otherwise the Intent goes back with no extras.
                Intent intent = new Intent();

                BaseBundle arguments = fullScreenImageFragment.arguments;

                if (arguments != null) {
                    String listItemId = arguments.getString("com.lorribex.anylist.list_item_id");

                    if (listItemId != null) {
                        intent.putExtra("com.lorribex.anylist.list_item_id", listItemId);
                    }
                }

                // Result code 2 is set on the host activity before the fragment is dismissed, so
                // the result is already in place when the fragment goes away.
                fullScreenImageFragment.requireActivity().setResult(2, intent);

                FragmentUtils.dismiss(fullScreenImageFragment);

                return Unit.INSTANCE;
            }
            // Cases 1 and 2 do the same thing: they treat the receiver as a ComponentActivity and
            // run its back handling.
            case 1:
                ((androidx.activity.ComponentActivity) this.receiver).onBackPressed();

                return Unit.INSTANCE;
            case 2:
                ((androidx.activity.ComponentActivity) this.receiver).onBackPressed();

                return Unit.INSTANCE;
            case 3: {
                AdvancedCategorySettingsFragment advancedCategorySettingsFragment = (AdvancedCategorySettingsFragment) this.receiver;

                Bundle bundle = new Bundle();
                // Case 3 opens a help article. The article path and the campaign tag travel as
                // extras, and the activity is started without waiting for a result.
                bundle.putString("com.lorribex.anylist.help_article_path", "/articles/category-sets/");
                bundle.putString("com.lorribex.anylist.utm_campaign", "settings");

                Context context = advancedCategorySettingsFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                // Here and in most cases below, the Intent comes from b5_2.b, given the context,
                // the target fragment's class and the bundle.
                advancedCategorySettingsFragment.startActivity(b5_2.b(context, ClassMappings.forClass(HelpArticleFragment.class), bundle), null);

                return unit;
            }
            // Case 4 shows the photo options for the item being edited.
            case 4: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                PhotoChoices.show(listItemEditor);

                return unit;
            }
            // Case 5 needs both the title and the message. getClass() throws NullPointerException
            // if either string lookup gave null.
            case 5: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                String string = listItemEditor.getString(R.string.upgrade_to_save_photos_dialog_title);

                string.getClass();

                String string2 = listItemEditor.getString(R.string.barcode_scanning_photos_feature_message);

                string2.getClass();

                // Unlike the other cases, this one returns the prompt's own return value instead
                // of Unit.
                return listItemEditor.showUpgradePrompt(string, string2);
            }
            // Case 6 opens the name editor. The editor builds the arguments itself, and the
            // outcome comes back through editNameLauncher.
            case 6: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                Bundle bundle = listItemEditor.createEditArguments();

                Context context = listItemEditor.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(EditListItemFragment.class), bundle), listItemEditor.editNameLauncher, null);

                return unit;
            }
            // Case 7 sends the item to the quantity editor as serialized bytes. Both
            // price-quantity switches are off, and the price store id is the empty string.
            case 7: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                BaseItem baseItem = listItemEditor.getItem();

                // If the editor has no item, this throws NullPointerException before anything is
                // serialized or launched.
                baseItem.getClass();

                Bundle bundle = new Bundle();
                bundle.putByteArray("com.lorribex.anylist.list_item", baseItem.serialize());

                bundle.putBoolean("com.lorribex.anylist.should_show_price_quantity", false);
                bundle.putBoolean("com.lorribex.anylist.should_default_to_price_quantity", false);
                bundle.putString("com.lorribex.anylist.price_store_id", "");

                Context context = listItemEditor.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                // The quantity editor's result comes back through editQuantityLauncher.
                listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(EditQuantityFragment.class), bundle), listItemEditor.editQuantityLauncher, null);

                return unit;
            }
            // Case 8 builds the package-size arguments from the item and launches through
            // editPackageSizeLauncher.
            case 8: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                Bundle args = ItemEditorArgs.create(listItemEditor.getItem());

                listItemEditor.launchActivity(ItemEditorArgs.intentFor(listItemEditor.requireContext(), args), listItemEditor.editPackageSizeLauncher, null);

                return unit;
            }
            // Case 9 chooses a categorization screen. The value named listId here is read from
            // getItemId(); it is used both to look up the shopping list and as the list id in the
            // arguments.
            case 9: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                String listId = listItemEditor.getItemId();

                ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.shared.get(listItemEditor.getItemId());

                // If no shopping list matches that id, nothing is launched and Unit is returned.
                if (shoppingListWrapper != null) {
                    String string1 = ListRepository.shared.categoryGroupIdForList(listId);

                    String string2 = listItemEditor.requireContext().getString(R.string.categorize_item_title);

                    string2.getClass();

                    String n = listItemEditor.getItem().getName();

                    // Without multiple category groups, a list with a single group categorizes the item directly
                    if (shoppingListWrapper.list.getAllowsMultipleListCategoryGroups() || ListCategoryGroupTable.groupsByList.get(shoppingListWrapper.getIdentifier()).size() > 1) {
                        // Multi-group path: the bundle carries a map from each of the list's
                        // category group ids to the item's category in that group. For example,
                        // groups g1 and g2 give {g1 → the item's category for g1, g2 → its
                        // category for g2}, in the table's group order.
                        Bundle bundle = CategoryArgs.create(listId, string1, categoryAssignmentsOf(listItemEditor, listId), string2, n, null);

                        listItemEditor.launchActivity(CategoryArgs.createIntent(listItemEditor.requireContext(), bundle), listItemEditor.storePickerLauncher, null);
                    } else {
                        // Single-group path: only the list's category group id and the item's
                        // original category id are passed, with the item name as the subtitle.
                        Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.category_group_id", string1,
                                "com.lorribex.anylist.original_category_id", listItemEditor.getOriginalCategoryId());
                        bundle.putString("com.lorribex.anylist.subtitle", n);

                        Context context = listItemEditor.requireContext();

                        int i_1 = BaseNavigationActivity.launchMode;

                        listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(CategorizeItemFragment.class), bundle), listItemEditor.cameraLauncher, null);
                    }
                }

                return unit;
            }
            // Case 10 opens the price screen for the store of the item's current price. The item
            // is serialized, and prices at other stores are shown.
            case 10: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                String listId = listItemEditor.getItemId();

                BaseItem baseItem = listItemEditor.getItem();

                String storeId = listItemEditor.getItemPrice().getStoreId();

                // The store id, the item and the list id must all be present. Any null among them
                // throws NullPointerException before the bundle is built.
                storeId.getClass();
                baseItem.getClass();
                listId.getClass();

                Bundle bundle = new Bundle();
                bundle.putByteArray("com.lorribex.anylist.list_item", baseItem.serialize());
                bundle.putString("com.lorribex.anylist.store_id", storeId);
                bundle.putString("com.lorribex.anylist.list_id", listId);
                bundle.putBoolean("com.lorribex.anylist.shows_prices_at_other_stores", true);

                Context context = listItemEditor.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                // The price screen's result comes back through editPriceLauncher.
                listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(ItemPricesFragment.class), bundle), listItemEditor.editPriceLauncher, null);

                return unit;
            }
            // Case 11 opens the store picker with the item's current store ids preselected and the
            // item name as the subtitle.
            case 11: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                String listId = listItemEditor.getItemId();

                ListItem listItem = listItemEditor.getItem();

                Collection v = listItem.getStoreIds();

                String n = listItem.getName();

                Bundle bundle = SignatureEncoder.createBundle(listId, "com.lorribex.anylist.list_id", listId);
                // toArray with a zero-length array returns a String[] sized to the collection. An
                // item with no stores gives an empty array, not null.
                bundle.putStringArray("com.lorribex.anylist.original_selected_store_ids", (String[]) v.toArray(new String[0]));
                bundle.putString("com.lorribex.anylist.subtitle", n);

                Context context = listItemEditor.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(StorePickerFragment2.class), bundle), listItemEditor.categoryPickerLauncher, null);

                return unit;
            }
            // Case 12 passes the item's product UPC and name to the UPC editor.
            case 12: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.product_upc", listItemEditor.getItem().getProductUpc(),
                        "com.lorribex.anylist.subtitle", listItemEditor.getItem().getName());

                Context context = listItemEditor.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listItemEditor.launchActivity(b5_2.b(context, ClassMappings.forClass(EditProductUpcFragment.class), bundle), listItemEditor.photoPickerLauncher, null);

                return unit;
            }
            // Case 13 toggles the item against the list's favorites starter list and reports the
            // change in a snackbar.
            case 13: {
                ListItemEditor listItemEditor = (ListItemEditor) this.receiver;

                String listId = listItemEditor.getListId();

                // Nothing happens if there is no list id, or if no starter list is stored under
                // the id derived from it.
                if (listId != null) {
                    // The favorites list is found by a name-based id computed from the list id and
                    // StarterListsTable.KEY, so the same list id always maps to the same starter
                    // list id.
                    StarterList favoritesList = (StarterList) StarterListsTable.INSTANCE.findById(HashUtils.nameUuid(listId, StarterListsTable.KEY));

                    if (favoritesList != null) {
                        ListItem listItem = listItemEditor.getPendingItem();

                        ListItem listItem1 = listItemEditor.getItem();

                        boolean addToFavorites;

                        // With no pending item, addItemToList() is called and the add message is
                        // chosen. With a pending item, its id and the favorites list id go to an
                        // OperationTask of kind 6, which runs in a transaction, and the remove
                        // message is chosen.
                        if (listItem == null) {
                            listItemEditor.addItemToList();

                            addToFavorites = true;
                        } else {
                            List createItemIds = DateHelper.listOf(listItem.getIdentifier());

                            String listId2 = favoritesList.getIdentifier();

                            if (createItemIds.size() >= 1) {
                                int revision = BaseTable.revision;

                                Transactions.runInTransaction(true, new OperationTask(createItemIds, listId2, 6));
                            }

                            addToFavorites = false;
                        }

                        // The snackbar is skipped while the editor is being dismissed or when it
                        // has no root view. The name shown always comes from getItem(), not from
                        // the pending item.
                        if (!listItemEditor.isDismissing()) {
                            Spanned message;

                            if (addToFavorites) {
                                LazyValue lazyValue = ResourceStrings.appLabel;

                                Object[] args = {listItem1.getName()};

                                message = ResourceStrings.getFormattedHtml(args, R.string.add_to_favorites_snackbar_message);
                            } else {
                                LazyValue lazyValue = ResourceStrings.appLabel;

                                Object[] args = {listItem1.getName()};

                                message = ResourceStrings.getFormattedHtml(args, R.string.remove_from_favorites_snackbar_message);
                            }

                            View view = listItemEditor.rootView;

                            if (view != null) {
                                SnackbarHelper.show(view, message);
                            }
                        }
                    }
                }

                return unit;
            }
            // Case 14 starts a category picker over a newly generated set of default categories
            // for the fragment's list.
            case 14: {
                BrowseListCategoryGroupsFragment browseListCategoryGroupsFragment = ((BrowseListCategoryGroupsFragment) this.receiver);

                ListCategoryTable listCategoryTable = ListCategoryTable.shared;

                String createdPBListCategories = GroceryHelpers.randomId();

                String listId = (String) browseListCategoryGroupsFragment.listId.getValue();

                listCategoryTable.getClass();

                // createDefaultCategories receives a fresh random id and the list id, and returns
                // the categories offered in the picker.
                ArrayList createdPBListCategories1 = ListCategoryTable.createDefaultCategories(createdPBListCategories, listId);

                String string = browseListCategoryGroupsFragment.getString(R.string.select_grocery_categories_title);

                string.getClass();

                List list = EmptyList.INSTANCE;

                // The picker gets the grocery-category selection title and an empty selection, so
                // no category starts selected.
                Bundle bundle = CategoryPickerLauncher.buildArguments(createdPBListCategories1, list, string, true, false, true);

                browseListCategoryGroupsFragment.launchActivity(CategoryPickerLauncher.createIntent(browseListCategoryGroupsFragment.requireContext(), bundle), browseListCategoryGroupsFragment.activityLauncher, null);

                return unit;
            }
            // Case 15 needs a signed-in user. Without one, it logs an error and returns null.
            case 15: {
                BulkStorePickerFragment bulkStorePickerFragment = (BulkStorePickerFragment) this.receiver;

                if (CurrentUser.currentUser != null) {
                    // Premium accounts get the store editor for a new store. Other accounts get an
                    // upgrade dialog for the "stores" feature instead.
                    if (CurrentUser.hasPremiumAccount()) {
                        GroceryStoreStore storeStore = GroceryStoreStore.shared;

                        String listId = (String) bulkStorePickerFragment.listID.getValue();

                        storeStore.getClass();
                        listId.getClass();

                        // The new store's builder is cloned before build(), so building leaves the
                        // builder held by the created store untouched. The result is sent as
                        // protobuf bytes, with both the new-store flag and the create-filter flag
                        // set to true.
                        GeneratedMessageLite generatedMessage = ((Model.PBStore.Builder) GroceryStoreStore.createStore(listId).builder.clone()).build();

                        generatedMessage.getClass();

                        MessageLite pbStore = (Model.PBStore) generatedMessage;

                        Bundle bundle = new Bundle();
                        bundle.putByteArray("com.lorribex.anylist.serialized_store_pb", pbStore.toByteArray());
                        bundle.putBoolean("com.lorribex.anylist.is_new_store", true);
                        bundle.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);

                        Context context = bulkStorePickerFragment.requireContext();

                        int i_1 = BaseNavigationActivity.launchMode;

                        bulkStorePickerFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(StoreEditFragment.class), bundle), bulkStorePickerFragment.pickerLauncher, null);
                    } else {
                        String string = bulkStorePickerFragment.getString(R.string.stores_and_filters_feature_title);

                        string.getClass();

                        String string2 = bulkStorePickerFragment.getString(R.string.stores_and_filters_feature_message);

                        string2.getClass();

                        DialogHelper.showFeatureUpgrade(bulkStorePickerFragment.requireContext(), string, "stores", string2, null);
                    }

                } else {
                    // The log text names the expected precondition. Returning null here skips both
                    // the upgrade dialog and the store editor.
                    Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");

                    return null;
                }

                return Unit.INSTANCE;
            }
            // Case 16 passes the current list type, as its int value, to the list type screen. A
            // null listType throws NullPointerException first.
            case 16: {
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) this.receiver;

                Category listType = listSettingsFragment.listType;

                listType.getClass();

                Bundle bundle = new Bundle();

                bundle.putInt("com.lorribex.anylist.list_type", listType.value);

                Context context = listSettingsFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listSettingsFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(ListTypeFragment.class), bundle), listSettingsFragment.iconLauncher, null);

                return unit;
            }
            case 17: {
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) this.receiver;

                IconSet iconSet = IconSets.listIconSet();

                // Case 17 puts the list icon set into the shared icon-set map under
                // "list-icon-set" before launching, so the id placed in the bundle resolves to
                // this set. Calling it again replaces the earlier entry.
                IconSets.iconSets.put("list-icon-set", iconSet);

                String string = listSettingsFragment.getString(R.string.select_list_icon_title);

                Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", "list-icon-set");

                // The title extra is added only when the string lookup returned a value.
                if (string != null) {
                    bundle.putString("com.lorribex.anylist.title", string);
                }

                Context context = listSettingsFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listSettingsFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(IconSetFragment.class), bundle), listSettingsFragment.themeLauncher, null);

                return unit;
            }
            // Case 18 opens the theme picker for the fixed list id "ALCustomSettingsListID".
            case 18: {
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) this.receiver;

                Bundle bundle = new Bundle();
                bundle.putString("com.lorribex.anylist.list_id", "ALCustomSettingsListID");

                Context context = listSettingsFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                listSettingsFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(ThemePickerFragment.class), bundle), listSettingsFragment.colorLauncher, null);

                return unit;
            }
            // Cases 19 and 20 set whether the edited filter shows all items: true here and false
            // in case 20. refreshRows() then redraws so the rows reflect the new value.
            case 19: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) this.receiver;

                StoreFilterBuilder filterWrapper = editFilterFragment.editedFilter;

                // The edited filter must be set. throwUninitialized reports the field, and throw
                // null still ends the branch with NullPointerException if that call returns.
                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                filterWrapper.builder.setShowsAllItems(true);

                editFilterFragment.refreshRows();

                return unit;
            }
            // Case 20 works like case 19 but turns showsAllItems off.
            case 20: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) this.receiver;

                StoreFilterBuilder filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                filterWrapper.builder.setShowsAllItems(false);

                editFilterFragment.refreshRows();

                return unit;
            }
            // Case 21 opens the store picker with the filter's list id, its current store ids and
            // whether it includes unassigned items.
            case 21: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) this.receiver;

                StoreFilterBuilder filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                String listId = filterWrapper.getListId();

                // editedFilter is read and checked again before each use instead of being held
                // across steps.
                filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                List storeIdsList = filterWrapper.builder.getStoreIdsList();

                // A null store id list becomes the empty list, so the selected-store extra is an
                // empty array rather than missing.
                if (storeIdsList == null) {
                    storeIdsList = emptyList;
                }

                Collection c = ListUtils.toList(storeIdsList);

                filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                boolean includesUnassignedItems = filterWrapper.builder.getIncludesUnassignedItems();

                Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.list_id", listId);
                bundle.putStringArray("com.lorribex.anylist.selected_store_ids", (String[]) c.toArray(new String[0]));
                bundle.putBoolean("com.lorribex.anylist.includes_unassigned_items", includesUnassignedItems);

                Context context = editFilterFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                editFilterFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(StorePickerFragment.class), bundle), editFilterFragment.categoryPickerLauncher, null);

                return unit;
            }
            // Case 22 opens the category group picker for the filter's group and list, with picker
            // type 2. A null group id throws NullPointerException.
            case 22: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) this.receiver;

                StoreFilterBuilder filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                String listId = filterWrapper.getListId();

                filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                String listCategoryGroupId = filterWrapper.builder.getListCategoryGroupId();

                listCategoryGroupId.getClass();

                Bundle bundle = new Bundle();
                bundle.putString("com.lorribex.anylist.category_group_id", listCategoryGroupId);
                bundle.putString("com.lorribex.anylist.list_id", listId);
                bundle.putInt("com.lorribex.anylist.picker_type", 2);

                Context context = editFilterFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                editFilterFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(CategoryGroupPickerFragment.class), bundle), editFilterFragment.storePickerLauncher, null);

                return unit;
            }
            // Case 23 asks for confirmation before deleting the filter, naming it in the message.
            // The filter name must be non-null.
            case 23: {
                EditFilterFragment editFilterFragment = (EditFilterFragment) this.receiver;

                LazyValue lazyValue = ResourceStrings.appLabel;

                StoreFilterBuilder filterWrapper = editFilterFragment.editedFilter;

                if (filterWrapper == null) {
                    Preconditions.throwUninitialized("mEditedFilter");

                    throw null;
                }

                Object[] args = new Object[1];

                (args[0] = filterWrapper.builder.getName()).getClass();

                // The message is HTML-formatted from the delete-placeholder string, with the
                // filter name as its one argument.
                Spanned formatted = ResourceStrings.getFormattedHtml(args, R.string.confirm_delete_placeholder_message);

                Context context = editFilterFragment.getContext();

                // If the fragment has no context, as when it is not attached, no dialog is shown.
                // On confirmation, FilterSaveTask runs for this fragment with argument 0.
                if (context != null) {
                    String string = editFilterFragment.getString(R.string.delete);

                    string.getClass();

                    DialogHelper.showConfirmation(context, null, formatted, string, new FilterSaveTask(editFilterFragment, 0), 16);
                }

                return unit;
            }
            // Case 24 opens the icon chooser with every cached category icon name and its resource
            // id.
            case 24: {
                CategoryEditFragment categoryEditFragment = (CategoryEditFragment) this.receiver;

                Iterable iterable = (List) CategoryPickerIcons.iconCache.getValue();

                // The first loop pairs each name with its resource id. The second loop splits the
                // pairs into two lists in the same order, so index i of icon_names and index i of
                // icon_resource_ids describe the same icon; for example, names [a, b] go with ids
                // [r1, r2].
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                for (Object key : iterable) {

                    Integer iconResourceId = CategoryPickerIcons.getCategoryPickerIcon((String) key);

                    arrayList.add(new Pair((String) key, iconResourceId));
                }

                Bundle bundle = new Bundle();
                ArrayList iconNames = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
                ArrayList resourceIds = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));

                for (Object item : (Iterable) arrayList) {
                    Pair pair = (Pair) item;

                    iconNames.add(pair.first);
                    resourceIds.add(pair.second);
                }

                bundle.putStringArrayList("com.lorribex.anylist.icon_names", new ArrayList(iconNames));
                bundle.putIntegerArrayList("com.lorribex.anylist.icon_resource_ids", new ArrayList(resourceIds));

                // The darkGrayTextColor resource id is passed as the icon tint color.
                bundle.putInt("com.lorribex.anylist.icon_tint_color_resource_id", R.color.darkGrayTextColor);

                Context context = categoryEditFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                Intent intent = b5_2.b(context, ClassMappings.forClass(ChooseIconFragment.class), bundle);

                // This intent is launched directly on iconPickerLauncher instead of through
                // launchActivity, as the other cases do.
                categoryEditFragment.iconPickerLauncher.launch(intent, null);

                return unit;
            }
            // Case 25 opens the category group browser for the original category's group and list.
            // A missing original category or a null list id throws.
            case 25: {
                CategoryEditFragment categoryEditFragment = (CategoryEditFragment) this.receiver;

                ListCategoryWrapper listCategoryWrapper = categoryEditFragment.mOriginalCategory;

                if (listCategoryWrapper == null) {
                    Preconditions.throwUninitialized("mOriginalCategory");

                    throw null;
                }

                String categoryGroupId = listCategoryWrapper.getCategoryGroupId();

                listCategoryWrapper = categoryEditFragment.mOriginalCategory;

                if (listCategoryWrapper == null) {
                    Preconditions.throwUninitialized("mOriginalCategory");

                    throw null;
                }

                String listId = listCategoryWrapper.category.getListId();

                listId.getClass();

                Bundle bundle = new Bundle();
                bundle.putString("com.lorribex.anylist.category_group_id", categoryGroupId);
                bundle.putString("com.lorribex.anylist.list_id", listId);

                Context context = categoryEditFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                categoryEditFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(BrowseListCategoryGroupsFragment.class), bundle), categoryEditFragment.existingCategoryLauncher, null);

                return unit;
            }
            // Case 26 prepares a new category in this group and opens the category editor for it
            // through addCategoryLauncher.
            case 26: {
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) this.receiver;

                // The new category is built as a protobuf message and wrapped in a
                // ListCategoryWrapper before it is handed to the editor.
                Model.PBListCategory.Builder newBuilder = Model.PBListCategory.newBuilder();

                UUID uuid = UUID.randomUUID();

                uuid.getClass();

                // The identifier is a random UUID written without hyphens.
                String identifier = UuidStrings.toUnhyphenatedString(uuid);

                newBuilder.setIdentifier(identifier);

                ListCategoryGroup categoryGroup = categoryGroupEditFragment.categoryGroup;

                if (categoryGroup == null) {
                    Preconditions.throwUninitialized("mCategoryGroup");

                    throw null;
                }

                newBuilder.setCategoryGroupId(categoryGroup.getIdentifier());

                categoryGroup = categoryGroupEditFragment.categoryGroup;

                if (categoryGroup == null) {
                    Preconditions.throwUninitialized("mCategoryGroup");

                    throw null;
                }

                newBuilder.setListId(categoryGroup.getListId());

                // The sort index equals the current number of categories; for example, a group
                // with 4 categories gives the new one sort index 4.
                int sortIndex = categoryGroupEditFragment.categories.size();

                newBuilder.setSortIndex(sortIndex);

                // New categories start with the "other" icon.
                newBuilder.setIcon("other");

                Object categoryPattern = ListCategoryWrapper.nonWordPattern;

                GeneratedMessageLite generatedMessage = newBuilder.build();

                generatedMessage.getClass();

                ListCategoryWrapper listCategoryWrapper1 = new ListCategoryWrapper((Model.PBListCategory) generatedMessage);

                // The editor receives the name key of every existing category, plus the slugs of
                // the normalized names of those with a non-empty name, both in category order.
                ArrayList existingIdentifiersForNewCategory = new ArrayList();

                ArrayList existingSlugsForNewCategory = new ArrayList();

                List<ListCategoryWrapper> categories = categoryGroupEditFragment.categories;

                for (ListCategoryWrapper wrapper : categories) {
                    existingIdentifiersForNewCategory.add(wrapper.getNameKey());

                    if (wrapper.getName().length() > 0) {
                        Pattern2 pattern = ListCategoryWrapper.nonWordPattern;

                        existingSlugsForNewCategory.add(Slugs.toSlug(wrapper.getNormalizedName()));
                    }
                }

                Bundle bundle = CategoryIntents.createBundle(listCategoryWrapper1, true, existingIdentifiersForNewCategory, existingSlugsForNewCategory);

                categoryGroupEditFragment.launchActivity(CategoryIntents.createIntent(categoryGroupEditFragment.requireContext(), bundle), categoryGroupEditFragment.addCategoryLauncher, null);

                return unit;
            }
            // Case 27 opens the category picker to choose the group's default category.
            case 27: {
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) this.receiver;

                ListCategoryWrapper listCategory = null;

                // Linear search for the first category whose identifier equals defaultCategoryId;
                // any later duplicates are ignored.
                for (Object item : categoryGroupEditFragment.categories) {
                    if (((ListCategoryWrapper) item).getIdentifier().equals(categoryGroupEditFragment.defaultCategoryId)) {
                        listCategory = (ListCategoryWrapper) item;

                        break;
                    }
                }

                // The current default is preselected only if a category with that id still exists
                // in the group. Otherwise nothing starts selected.
                List selectedIds = (listCategory != null) ? DateHelper.listOf(categoryGroupEditFragment.defaultCategoryId) : emptyList;

                String string = categoryGroupEditFragment.getString(R.string.select_default_category_title);

                string.getClass();

                Bundle bundle = CategoryPickerLauncher.buildArguments(categoryGroupEditFragment.categories, selectedIds, string, false, true, false);

                categoryGroupEditFragment.launchActivity(CategoryPickerLauncher.createIntent(categoryGroupEditFragment.requireContext(), bundle), categoryGroupEditFragment.editCategoryLauncher, null);

                return unit;
            }
            // Case 28 asks for confirmation before deleting the category group. On confirmation,
            // GroupArgumentSupplier runs for this fragment with argument 2. Without a context, no
            // dialog is shown.
            case 28: {
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) this.receiver;

                String string = categoryGroupEditFragment.getString(R.string.confirm_delete_category_group_title);

                string.getClass();

                Context context = categoryGroupEditFragment.getContext();

                if (context != null) {
                    String string2 = categoryGroupEditFragment.getString(R.string.delete);

                    string2.getClass();

                    DialogHelper.showConfirmation(context, null, string, string2, new GroupArgumentSupplier(categoryGroupEditFragment, 2), 16);
                }

                return unit;
            }
            // Every other index opens the folder picker to choose the parent folder. The current
            // parent is passed both on its own and in a one-element set, together with the
            // fragment's lazily loaded selection collection.
            default: {
                FolderEditorFragment folderEditorFragment = (FolderEditorFragment) this.receiver;

                String selectionTitle = folderEditorFragment.getString(R.string.select_parent_folder_title);

                selectionTitle.getClass();

                String parentFolderId = folderEditorFragment.parentFolderId;

                // The parent folder id must be initialised before the picker arguments can be
                // built.
                if (parentFolderId == null) {
                    Preconditions.throwUninitialized("mParentFolderID");

                    throw null;
                }

                Bundle pickerArgs = FolderPickerArguments.create(selectionTitle, null, parentFolderId, SetUtils.setOf(parentFolderId), (Collection) folderEditorFragment.selectionLazy.getValue(), null, false);

                Context context = folderEditorFragment.requireContext();

                int i_1 = BaseNavigationActivity.launchMode;

                // The chosen folder comes back through parentFolderPicker.
                folderEditorFragment.launchActivity(b5_2.b(context, ClassMappings.forClass(MoveToFolderFragment.class), pickerArgs), folderEditorFragment.parentFolderPicker, null);

                return unit;
            }
        }
    }


    /** The item's category in each of the list's category groups, as the category assignment screen takes them. */
    private static Map categoryAssignmentsOf(ListItemEditor editor, String listId) {
        // Entries keep the order in which the table returns the groups, since LinkedHashMap keeps
        // insertion order. A list with no groups gives an empty map.
        LinkedHashMap assignments = new LinkedHashMap();
        ListItem item = editor.getItem();
        // Each group id maps to the item's category id for that group. A repeated group id would
        // overwrite the earlier entry.
        for (ListCategoryGroup group : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsByListId(listId)) {
            assignments.put(group.getId(), item.getCategoryIdForGroup(group.getId()));
        }
        return assignments;
    }
}
