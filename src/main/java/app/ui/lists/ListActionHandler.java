/*
 * Routes a single callback argument to one of many list-screen actions, picking the action by the
 * integer id given at construction and the fragment the handler is bound to. invoke casts that
 * bound object to the fragment type its case expects, then either edits builder or fragment state,
 * opens another screen with a filled Bundle, shows a confirm or alert dialog, or runs a batch
 * change through TagSearchHelper.runInTransaction. The cases cover item prices, store editing and
 * picking, category groups, list folders, search results and shopping-list selection actions.
 * Nearly every path returns Unit.INSTANCE; the two promo cases return null for an unknown ordinal.
 */
package app.ui.lists;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.Toast;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.list.rows.CategoryGroupsSection;
import app.list.rows.MelnoMexType;
import text.StringJoiner;
import app.ui.HelpArticleFragment;
import app.ui.UiActionLambda;
import app.sync2.ListSettingsStore;
import app.sync2.OperationTask;
import app.search.ErrorReporter;
import app.list.display.ListDisplayHelpers;
import helpers.DialogHelper;
import app.util2.HashUtils;
import app.util2.KeyboardHelper;
import app.util2.UuidStrings;
import app.core.BaseItem;
import app.core.BaseTable;
import app.core.ClickedItem;
import app.core.StarterListsTable;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.PBStoreBuilderWrapper;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import navigation.CategoryGroupBundles;
import app.purchase.UpgradeFragment;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import pcov.proto.Model;

/**
 * Function reference that forwards its single argument to the receiver's handler selected by {@link #functionId}.
 */
public final class ListActionHandler extends af.j_2 implements TextSaveHandler {

    /**
     * Picks which branch of invoke runs; ids 0 to 28 have their own case, and any other value,
     * negatives included, falls to the item-delete default.
     */
    public final int functionId;

    /**
     * The first seven arguments go unchanged to the superclass; only functionId is kept here, and
     * it never changes after construction.
     */
    public ListActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int functionId) {
        super(arity, receiver, owner, name, signature, flags, kind);
        this.functionId = functionId;
    }

    /**
     * Each case casts the argument to the type it needs, so the creator of this handler must pair
     * the functionId with a matching argument type and bound fragment, or a ClassCastException
     * follows.
     */
    @Override
    public final Object invoke(Object argument) {
        // canDelete is read only by case 12, where a group may be deleted only when its list has
        // more than one group.
        boolean canDelete = true;
        // text does two jobs: case 15 uses it as the optional second dialog line, and case 23 uses
        // it as the new category selection, where staying null clears it.
        String text = null;
        // Stays null and is returned only by the default branches of cases 17 and 18, so callers
        // of those ids may get null rather than Unit.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        // The bound fragment; each case casts it to the concrete fragment class it works on.
        Object target = X;
        switch (this.functionId) {
            case 0:
                String details = (String) argument;
                // Calling getClass() on a value is used throughout as a null check: a null
                // argument throws NullPointerException here before any state is touched.
                details.getClass();
                ItemPricesFragment itemPricesFragment = (ItemPricesFragment) target;
                // Starts from the price the fragment holds for its current store, so only the
                // details field changes and the other price fields are kept.
                Model.PBItemPrice.Builder newBuilder = Model.PBItemPrice.newBuilder(itemPricesFragment.getPriceForStore());
                // An empty string clears the details field rather than storing "", so a price with
                // no details looks the same as one whose details were never set.
                if (details.length() == 0) {
                    newBuilder.clearDetails();
                }
                else {
                    newBuilder.setDetails(details);
                }
                // The rebuilt price is merged into the fragment's pending item edit by
                // addOrUpdatePrice, then updateAdapter refreshes the shown rows from that edit.
                ListItemEditor updatedListItemBuilder = itemPricesFragment.getUpdatedListItemBuilder();
                GeneratedMessageLite builtPrice = newBuilder.build();
                builtPrice.getClass();
                updatedListItemBuilder.addOrUpdatePrice((Model.PBItemPrice) builtPrice);
                itemPricesFragment.updateAdapter();
                return unit;
            case 1:
                // Cases 1 and 3 run the same item-price save, and cases 2 and 4 the same
                // total-cost save; the argument must be a boxed Double.
                ItemPricesFragment.saveItemPrice((ItemPricesFragment) target, (Double) argument);
                return unit;
            case 2:
                ItemPricesFragment.saveTotalCost((ItemPricesFragment) target, (Double) argument);
                return unit;
            case 3:
                ItemPricesFragment.saveItemPrice((ItemPricesFragment) target, (Double) argument);
                return unit;
            case 4:
                ItemPricesFragment.saveTotalCost((ItemPricesFragment) target, (Double) argument);
                return unit;
            case 5:
                String storeName = (String) argument;
                storeName.getClass();
                PBStoreBuilderWrapper editedStore = ((StoreEditFragment) target).mEditedStore;
                // mEditedStore is set up later than construction; reading it before then throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                if (editedStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEditedStore");
                    throw null;
                }
                // Only the name changes on the store builder; the edit is kept in memory and
                // nothing is written here.
                editedStore.builder.setName(storeName);
                return unit;
            case 6:
                boolean storeFlag = ((Boolean) argument).booleanValue();
                ((StoreEditFragment) target).mIncludeUnassignedItems = storeFlag;
                return unit;
            case 7:
                String storeId = (String) argument;
                storeId.getClass();
                StoreListFragment storeListFragment = (StoreListFragment) target;
                storeListFragment.getClass();
                // An id with no store record makes this a no-op, so a stale row tap opens nothing.
                GroceryStoreRecord groceryStoreRecord = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById(storeId);
                if (groceryStoreRecord != null) {
                    Bundle bundle = new Bundle();
                    // The store is passed as serialized bytes, flagged as an existing store, with
                    // filter creation turned on for the edit screen.
                    bundle.putByteArray("com.lorribex.anylist.serialized_store_pb", groceryStoreRecord.toBytes());
                    bundle.putBoolean("com.lorribex.anylist.is_new_store", false);
                    bundle.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);
                    Context storeContext = storeListFragment.requireContext();
                    int storeEditNavState = BaseNavigationActivity.navigationState;
                    // Going through createStoreLauncher rather than startActivity lets the list
                    // fragment get a result back when the edit screen closes.
                    storeListFragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(storeContext, Reflection.getOrCreateKotlinClass(StoreEditFragment.class), bundle), storeListFragment.createStoreLauncher, null);
                }
                return unit;
            case 8:
                String deletedStoreId = (String) argument;
                deletedStoreId.getClass();
                StoreListFragment storeListFragment2 = (StoreListFragment) target;
                storeListFragment2.getClass();
                GroceryStoreRecord groceryStoreRecord2 = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById(deletedStoreId);
                if (groceryStoreRecord2 != null) {
                    // The confirmation text is the HTML placeholder message filled with the store
                    // name.
                    Spanned spanned = ResourceStrings.getFormattedHtml(new Object[]{groceryStoreRecord2.getName()}, R.string.confirm_delete_placeholder_message);
                    Context storeListContext = storeListFragment2.getContext();
                    // getContext() is null when the fragment is detached, and in that case no
                    // dialog is shown and nothing is deleted.
                    if (storeListContext != null) {
                        String deleteStoreLabel = storeListFragment2.getString(R.string.delete);
                        deleteStoreLabel.getClass();
                        // The delete runs only through the UiActionLambda bound to this store id
                        // and fragment, when the user confirms.
                        DialogHelper.showConfirmation(storeListContext, null, spanned, deleteStoreLabel, new UiActionLambda(7, deletedStoreId, storeListFragment2), 16);
                    }
                }
                return unit;
            case 9:
                String toggledStoreId = (String) argument;
                toggledStoreId.getClass();
                StorePickerFragment storePickerFragment = (StorePickerFragment) target;
                Set selectedStoreIds = storePickerFragment.selectedStoreIDs;
                if (selectedStoreIds == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedStoreIDs");
                    throw null;
                }
                // Toggles membership: remove returns false when the id was absent, and only then
                // is it added. For example, with {"a"} selected, tapping "a" leaves {} and tapping
                // "b" leaves {"a","b"}.
                if (!selectedStoreIds.remove(toggledStoreId)) {
                    Set currentSelectedStoreIds = storePickerFragment.selectedStoreIDs;
                    if (currentSelectedStoreIds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedStoreIDs");
                        throw null;
                    }
                    currentSelectedStoreIds.add(toggledStoreId);
                }
                // Stores are reloaded after every toggle so the checkmarks follow the set.
                storePickerFragment.reloadStores();
                return unit;
            case 10:
                boolean includesUnassigned = ((Boolean) argument).booleanValue();
                StorePickerFragment storePickerFragment2 = (StorePickerFragment) target;
                // The unassigned-items flag is stored before the reload so the reloaded rows show
                // the new value.
                storePickerFragment2.includesUnassignedItems = includesUnassigned;
                storePickerFragment2.reloadStores();
                return unit;
            case 11:
                String groupId = (String) argument;
                groupId.getClass();
                CategoryGroupPickerFragment categoryGroupPickerFragment = (CategoryGroupPickerFragment) target;
                CategoryGroupsSection categoryGroupsSection = categoryGroupPickerFragment.categoryGroupAdapter;
                // Mode 1 saves the tapped group as the default for the list named by
                // categoryGroupIdArg and leaves selectedCategoryGroupId and the adapter alone.
                if (categoryGroupPickerFragment.getMode() == 1) {
                    ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                    ListSettingsStore.setDefaultCategoryGroupId(groupId, (String) categoryGroupPickerFragment.categoryGroupIdArg.getValue());
                }
                else {
                    // For every other mode the tap becomes the fragment's selection first.
                    categoryGroupPickerFragment.selectedCategoryGroupId = groupId;
                    if (categoryGroupPickerFragment.getMode() == 2) {
                        // In mode 2 the adapter is updated and refreshed before
                        // finishWithSelection, so the final selection is already visible as the
                        // screen closes; other modes just reload rows and stay open.
                        categoryGroupsSection.getClass();
                        categoryGroupsSection.selectedGroupId = groupId;
                        categoryGroupsSection.updateItems(false);
                        categoryGroupPickerFragment.finishWithSelection();
                    }
                    else {
                        categoryGroupPickerFragment.reloadRows();
                    }
                }
                return unit;
            case 12:
                String editedGroupId = (String) argument;
                editedGroupId.getClass();
                CategoryGroupPickerFragment categoryGroupPickerFragment2 = (CategoryGroupPickerFragment) target;
                categoryGroupPickerFragment2.getClass();
                // A group id with no record makes this a no-op.
                ListCategoryGroup listCategoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(editedGroupId);
                if (listCategoryGroup != null) {
                    Bundle groupBundle = CategoryGroupBundles.create(listCategoryGroup, false,
                            ListCategoryGroupTable.getGroupsByListId((String) categoryGroupPickerFragment2.categoryGroupIdArg.getValue()).size() <= 1 ? false : canDelete, 4);
                    Context groupContext = categoryGroupPickerFragment2.requireContext();
                    int groupEditNavState = BaseNavigationActivity.navigationState;
                    categoryGroupPickerFragment2.startActivity(com.google.android.gms.internal.measurement.b5_2.b(groupContext, Reflection.getOrCreateKotlinClass(CategoryGroupEditFragment.class), groupBundle), null);
                }
                return unit;
            case 13:
                String folderId = (String) argument;
                folderId.getClass();
                ((ListFolderFragment) target).onListIDSelected(folderId);
                return unit;
            case 14:
                String shownListId = (String) argument;
                shownListId.getClass();
                ((ListFolderFragment) target).onFolderIDSelected(shownListId);
                return unit;
            case 15:
                Set selectedItemIds = (Set) argument;
                selectedItemIds.getClass();
                ListFolderFragment listFolderFragment3 = (ListFolderFragment) target;
                listFolderFragment3.getClass();
                // An empty selection shows no dialog and returns at once.
                if (selectedItemIds.size() != 0) {
                    LinkedHashSet listIds = new LinkedHashSet();
                    LinkedHashSet folderIds = new LinkedHashSet();
                    ListFolder listFolder = listFolderFragment3.listFolder;
                    if (listFolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listFolder");
                        throw null;
                    }
                    Iterable<Model.PBListFolderItem> items = listFolder.getItems();
                    // The map is sized from the folder's item count, where collectionSizeOrDefault
                    // uses 10 when items is not a Collection, and the capacity is kept at least
                    // 16.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap itemsById = new LinkedHashMap(capacity);
                    // Indexing folder items by identifier lets each selected id be resolved with
                    // one lookup instead of a scan of the folder.
                    for (Model.PBListFolderItem folderItem : items) {
                        itemsById.put(folderItem.getIdentifier(), folderItem);
                    }
                    Iterator selectedIdIterator = selectedItemIds.iterator();
                    while (selectedIdIterator.hasNext()) {
                        String selectedId = (String) selectedIdIterator.next();
                        Model.PBListFolderItem selectedItem = (Model.PBListFolderItem) itemsById.get(selectedId);
                        // Selected ids not found in this folder are skipped, as are items whose
                        // type is neither list nor folder; insertion-ordered sets keep the
                        // selection order and drop duplicates.
                        if (selectedItem != null) {
                            if (selectedItem.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber()) {
                                listIds.add(selectedId);
                            }
                            else if (selectedItem.getItemType() == Model.PBListFolderItem.ItemType.FolderType.getNumber()) {
                                folderIds.add(selectedId);
                            }
                        }
                    }
                    int size = listIds.size();
                    int size2 = folderIds.size();
                    CharSequence title;
                    // Only lists selected: one list names it in the message, several use a plural
                    // count. For example, 3 lists and 0 folders give the plural message with 3.
                    if (size > 0 && size2 == 0) {
                        if (size == 1) {
                            String singleListId = (String) ne.i.r(listIds);
                            ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(singleListId);
                            // The single list was not found in ShoppingListTable, so the whole
                            // action stops with no dialog.
                            if (shoppingListWrapper == null) {
                                return unit;
                            }
                            title = ResourceStrings.getFormattedHtml(new Object[]{shoppingListWrapper.getName()}, R.string.confirm_delete_placeholder_message);
                        }
                        else {
                            title = listFolderFragment3.getResources().getQuantityString(R.plurals.delete_lists_alert_message, size, Integer.valueOf(size));
                        }
                    }
                    else if (size2 > 0 && size == 0) {
                        if (size2 == 1) {
                            String singleFolderId = (String) ne.i.r(folderIds);
                            ListFolder singleFolder = (ListFolder) ListFolderRegistry.INSTANCE.getById(singleFolderId);
                            // The single folder was not found in the registry, so no dialog is
                            // shown.
                            if (singleFolder == null) {
                                return unit;
                            }
                            title = ResourceStrings.getFormattedHtml(new Object[]{singleFolder.getName()}, R.string.confirm_delete_placeholder_message);
                        }
                        else {
                            title = listFolderFragment3.getResources().getQuantityString(R.plurals.delete_folders_alert_title, size2, Integer.valueOf(size2));
                        }
                        text = listFolderFragment3.getResources().getQuantityString(R.plurals.delete_folders_alert_message, size2);
                    }
                    else {
                        Object[] titleArgs = new Object[3];
                        // The folder word is made plural by the folder count, while the title's
                        // own plural form follows the list count. For example, 2 lists and 1
                        // folder give the args 2, 1 and the singular folder word.
                        String folderWord = listFolderFragment3.getResources().getQuantityString(R.plurals.folder, size2);
                        folderWord.getClass();
                        Resources resources = listFolderFragment3.getResources();
                        titleArgs[0] = size;
                        titleArgs[1] = size2;
                        titleArgs[2] = folderWord;
                        title = resources.getQuantityString(R.plurals.delete_lists_and_folders_title, size, titleArgs);
                        text = listFolderFragment3.getResources().getQuantityString(R.plurals.delete_folders_alert_message, size2);
                    }
                    Context folderContext = listFolderFragment3.requireContext();
                    String deleteLabel = listFolderFragment3.getString(R.string.delete);
                    deleteLabel.getClass();
                    // The two id sets go to a SyncOperationTask that runs only when the user
                    // confirms the delete.
                    DialogHelper.showConfirmation(folderContext, title, text, deleteLabel, new SyncOperationTask(listFolderFragment3, listIds, folderIds, 0), 16);
                }
                return unit;
            case 16:
                Set movedItemIds = (Set) argument;
                movedItemIds.getClass();
                ((ListFolderFragment) target).showMoveToFolderUI(movedItemIds);
                return unit;
            case 17:
                MelnoMexType melnoMexType = (MelnoMexType) argument;
                melnoMexType.getClass();
                ListFolderFragment listFolderFragment5 = (ListFolderFragment) target;
                listFolderFragment5.getClass();
                // Branches on the promo type's ordinal: 0 does nothing, 1 to 4 each show a
                // dismiss-confirmation alert with its own strings and ListPromoAction code.
                switch (melnoMexType.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        String upgradeMessage = listFolderFragment5.getString(R.string.upgrade_promo_dismiss_alert);
                        upgradeMessage.getClass();
                        Context upgradeContext = listFolderFragment5.requireContext();
                        String upgradeOk = listFolderFragment5.getString(R.string.ok);
                        upgradeOk.getClass();
                        ListPromoAction upgradeAction = new ListPromoAction(listFolderFragment5, 2);
                        String upgradeCancel = listFolderFragment5.getString(R.string.cancel);
                        upgradeCancel.getClass();
                        // OK runs upgradeAction, while Cancel gets no action.
                        DialogHelper.showAlert(upgradeContext, null, upgradeMessage, upgradeOk, upgradeAction, upgradeCancel, null, 96);
                        break;
                    case 2:
                        String gettingStartedTitle = listFolderFragment5.getString(R.string.getting_started_lists_promo_dismiss_alert_title);
                        gettingStartedTitle.getClass();
                        String gettingStartedMessage = listFolderFragment5.getString(R.string.getting_started_lists_promo_dismiss_alert_message);
                        gettingStartedMessage.getClass();
                        Context gettingStartedContext = listFolderFragment5.requireContext();
                        String gettingStartedOk = listFolderFragment5.getString(R.string.ok);
                        gettingStartedOk.getClass();
                        ListPromoAction gettingStartedAction = new ListPromoAction(listFolderFragment5, 4);
                        String gettingStartedCancel = listFolderFragment5.getString(R.string.cancel);
                        gettingStartedCancel.getClass();
                        DialogHelper.showAlert(gettingStartedContext, gettingStartedTitle, gettingStartedMessage, gettingStartedOk, gettingStartedAction, gettingStartedCancel, null, 96);
                        break;
                    case 3:
                        Context onlineShoppingContext = listFolderFragment5.requireContext();
                        String onlineShoppingTitle = listFolderFragment5.getString(R.string.online_shopping_promo_dismiss_alert_title);
                        String onlineShoppingMessage = listFolderFragment5.getString(R.string.online_shopping_promo_dismiss_alert_msg);
                        String onlineShoppingOk = listFolderFragment5.getString(R.string.ok);
                        onlineShoppingOk.getClass();
                        ListPromoAction onlineShoppingAction = new ListPromoAction(listFolderFragment5, 0);
                        String onlineShoppingCancel = listFolderFragment5.getString(R.string.cancel);
                        onlineShoppingCancel.getClass();
                        DialogHelper.showAlert(onlineShoppingContext, onlineShoppingTitle, onlineShoppingMessage, onlineShoppingOk, onlineShoppingAction, onlineShoppingCancel, null, 96);
                        break;
                    case 4:
                        Context retailerContext = listFolderFragment5.requireContext();
                        String retailerTitle = listFolderFragment5.getString(R.string.online_shopping_retailer_promo_dismiss_alert_title);
                        String retailerMessage = listFolderFragment5.getString(R.string.online_shopping_retailer_promo_dismiss_alert_msg);
                        String retailerOk = listFolderFragment5.getString(R.string.ok);
                        retailerOk.getClass();
                        ListPromoAction retailerAction = new ListPromoAction(listFolderFragment5, 1);
                        String retailerCancel = listFolderFragment5.getString(R.string.cancel);
                        retailerCancel.getClass();
                        DialogHelper.showAlert(retailerContext, retailerTitle, retailerMessage, retailerOk, retailerAction, retailerCancel, null, 96);
                        break;
                    default:
                        // An ordinal outside 0 to 4 is reported and null is returned instead of
                        // Unit.
                        ErrorReporter.reportError();
                        return result;
                }
                return unit;
            case 18:
                MelnoMexType melnoMexType2 = (MelnoMexType) argument;
                melnoMexType2.getClass();
                ListFolderFragment listFolderFragment6 = (ListFolderFragment) target;
                listFolderFragment6.getClass();
                // Uses the same ordinals as case 17, but opens the screen for that promo instead
                // of asking to dismiss it.
                switch (melnoMexType2.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        Context upgradeScreenContext = listFolderFragment6.requireContext();
                        int upgradeNavState = BaseNavigationActivity.navigationState;
                        // Ordinal 1 opens the upgrade screen with no extras.
                        listFolderFragment6.startActivity(com.google.android.gms.internal.measurement.b5_2.b(upgradeScreenContext, Reflection.getOrCreateKotlinClass(UpgradeFragment.class), null), null);
                        break;
                    case 2:
                        String helpTitle = listFolderFragment6.getString(R.string.getting_started_guide_help_title);
                        // The help article path and campaign tag are fixed; the title extra is
                        // added only when the string resource gives a non-null value.
                        Bundle helpBundle = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/getting-started/#lists", "com.lorribex.anylist.utm_campaign", "getting-started-promo");
                        if (helpTitle != null) {
                            helpBundle.putString("com.lorribex.anylist.title", helpTitle);
                        }
                        Context helpContext = listFolderFragment6.requireContext();
                        int helpNavState = BaseNavigationActivity.navigationState;
                        listFolderFragment6.startActivity(com.google.android.gms.internal.measurement.b5_2.b(helpContext, Reflection.getOrCreateKotlinClass(HelpArticleFragment.class), helpBundle), null);
                        break;
                    case 3:
                        // Ordinals 3 and 4 open the same online-shopping help and differ only in
                        // the campaign tag passed.
                        listFolderFragment6.openOnlineShoppingHelp("online-shopping-promo");
                        break;
                    case 4:
                        listFolderFragment6.openOnlineShoppingHelp("online-shopping-retailer-promo");
                        break;
                    default:
                        // An unknown ordinal is reported and null is returned, as in case 17.
                        ErrorReporter.reportError();
                        return result;
                }
                return unit;
            case 19:
                String destinationFolderId = (String) argument;
                destinationFolderId.getClass();
                ((MoveToFolderFragment) target).didSelectFolderID(destinationFolderId);
                return unit;
            case 20:
                String searchedListId = (String) argument;
                searchedListId.getClass();
                ListContainerFragment listsNavigator = ((ListSearchFragment) target).searchListAdapterHolder;
                // searchListAdapterHolder is set up later than construction; reading it early
                // throws UninitializedPropertyAccessException.
                if (listsNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listsNavigator");
                    throw null;
                }
                // Opens the tapped list through the navigator; the trailing arguments are passed
                // unchanged.
                ListNavigator.showList(listsNavigator, searchedListId, null, false, 6);
                return unit;
            case 21:
                String searchedFolderId = (String) argument;
                searchedFolderId.getClass();
                ListContainerFragment listsNavigator2 = ((ListSearchFragment) target).searchListAdapterHolder;
                if (listsNavigator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listsNavigator");
                    throw null;
                }
                // Opens the tapped folder in the same navigator, with the flag set to true.
                listsNavigator2.openFolder(searchedFolderId, true);
                return unit;
            case 22:
                ClickedItem clickedItem = (ClickedItem) argument;
                clickedItem.getClass();
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) target;
                // The clicked item is turned into a fresh editable item: unchecked and with
                // ingredients cleared, so the new item does not carry the source item's state or
                // recipe link.
                ListItemEditor plainListItem = shoppingListFragment.getShoppingList().toPlainListItem(clickedItem.item);
                plainListItem.setChecked(false);
                if (!plainListItem.getIngredients().isEmpty()) {
                    plainListItem.builder.clearIngredients();
                }
                // Default filters are applied to a copy so the editor's builder itself stays
                // unchanged.
                BaseItem applyDefaultFilters = shoppingListFragment.applyDefaultFilters(plainListItem.copy());
                StarterListsTable favoriteListKeys = StarterListsTable.INSTANCE;
                String listId = shoppingListFragment.getListId();
                favoriteListKeys.getClass();
                // The favorites list tied to this shopping list is named by encoding the list id,
                // and the new-item screen gets that id.
                String favoritesListId = StarterListsTable.encodeName(listId);
                Bundle newItemBundle = new Bundle();
                // Every barcode and inline-edit flag is set to false, so the new-item screen opens
                // in its plain mode.
                newItemBundle.putByteArray("com.lorribex.anylist.serialized_item_pb", applyDefaultFilters.toBytes());
                newItemBundle.putString("com.lorribex.anylist.associated_favorite_items_list_id_key", favoritesListId);
                newItemBundle.putBoolean("com.lorribex.anylist.show_alternate_favorite_item_row", false);
                newItemBundle.putBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit", false);
                newItemBundle.putBoolean("com.lorribex.anylist.is_creating_item_from_barcode_scanner", false);
                newItemBundle.putBoolean("com.lorribex.anylist.is_creating_item_for_new_upc", false);
                newItemBundle.putBoolean("com.lorribex.anylist.should_hide_lookup_photo_from_barcode", false);
                Context newItemContext = shoppingListFragment.requireContext();
                int newItemNavState = BaseNavigationActivity.navigationState;
                shoppingListFragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(newItemContext, Reflection.getOrCreateKotlinClass(NewItemFragment.class), newItemBundle), shoppingListFragment.storePickerLauncher, null);
                // The add-item field is cleared after the new-item screen is launched, so the
                // typed text does not stay behind for the next entry.
                shoppingListFragment.getAddItemField().setText("");
                return unit;
            case 23:
                String categoryId = (String) argument;
                categoryId.getClass();
                ShoppingListFragment shoppingListFragment2 = (ShoppingListFragment) target;
                // Tapping the category that is already selected leaves text null and clears the
                // selection; any other category selects it. For example, with "c1" selected,
                // tapping "c1" gives null and tapping "c2" gives "c2".
                if (!Intrinsics.areEqual(shoppingListFragment2.selectedCategoryId, categoryId)) {
                    text = categoryId;
                }
                shoppingListFragment2.selectedCategoryId = text;
                // With the add field already focused only the hint text is refreshed; otherwise
                // the keyboard is shown on that field.
                if (shoppingListFragment2.getAddItemField().isFocused()) {
                    shoppingListFragment2.updateExplanatoryText();
                }
                else {
                    KeyboardHelper.showKeyboard(shoppingListFragment2.getAddItemField());
                }
                return unit;
            case 24:
                String itemId = (String) argument;
                itemId.getClass();
                ShoppingListFragment shoppingListFragment3 = (ShoppingListFragment) target;
                shoppingListFragment3.getClass();
                StarterListsTable favoriteListKeys2 = StarterListsTable.INSTANCE;
                String listId2 = shoppingListFragment3.getListId();
                favoriteListKeys2.getClass();
                // The detail screen gets the item id and the encoded favorites list id for this
                // list, and opens through starterListLauncher so a result can come back.
                Bundle itemDetailBundle = StringJoiner.bundleOf("com.lorribex.anylist.item_id", itemId, "com.lorribex.anylist.associated_favorite_items_list_id_key", StarterListsTable.encodeName(listId2));
                Context itemDetailContext = shoppingListFragment3.requireContext();
                int itemDetailNavState = BaseNavigationActivity.navigationState;
                shoppingListFragment3.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(itemDetailContext, Reflection.getOrCreateKotlinClass(ItemDetailFragment.class), itemDetailBundle), shoppingListFragment3.starterListLauncher, null);
                return unit;
            case 25:
                String priceItemId = (String) argument;
                priceItemId.getClass();
                ShoppingListFragment shoppingListFragment4 = (ShoppingListFragment) target;
                shoppingListFragment4.getClass();
                ListItem listItem = (ListItem) IngredientItemFactory.INSTANCE.getById(priceItemId);
                // An unknown item id makes this a no-op.
                if (listItem != null) {
                    FilterSpec filterSpec = ListRepository.INSTANCE.getStoreFilter(shoppingListFragment4.getListId());
                    // The store comes from the list's store filter, or from the fallback set when
                    // the list has no filter; the price lookup for that store must return a price,
                    // or the getClass() check below throws.
                    Model.PBItemPrice priceFor = listItem.findPriceForStore(listItem.findStoreId(filterSpec != null ? filterSpec.storeIds() : ne.r_2.C), true);
                    priceFor.getClass();
                    String priceStoreId = priceFor.getStoreId();
                    priceStoreId.getClass();
                    String listId3 = shoppingListFragment4.getListId();
                    listId3.getClass();
                    // The item goes as bytes with the price's own store id and the list id, and
                    // prices at other stores are shown.
                    Bundle pricesBundle = new Bundle();
                    pricesBundle.putByteArray("com.lorribex.anylist.list_item", listItem.toBytes());
                    pricesBundle.putString("com.lorribex.anylist.store_id", priceStoreId);
                    pricesBundle.putString("com.lorribex.anylist.list_id", listId3);
                    pricesBundle.putBoolean("com.lorribex.anylist.shows_prices_at_other_stores", true);
                    Context pricesContext = shoppingListFragment4.requireContext();
                    int itemPricesNavState = BaseNavigationActivity.navigationState;
                    shoppingListFragment4.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(pricesContext, Reflection.getOrCreateKotlinClass(ItemPricesFragment.class), pricesBundle), shoppingListFragment4.listDetailLauncher, null);
                }
                return unit;
            case 26:
                Collection collection = (Collection) argument;
                collection.getClass();
                ShoppingListFragment shoppingListFragment5 = (ShoppingListFragment) target;
                String listId4 = shoppingListFragment5.getListId();
                listId4.getClass();
                // With an empty selection nothing is added, but the action mode still ends and a
                // toast with count 0 is still shown.
                if (!collection.isEmpty()) {
                    StarterListsTable.INSTANCE.getClass();
                    // The favorites list id is derived from this list id and
                    // StarterListsTable.KEY, so the same list always maps to the same favorites
                    // list.
                    String hash = HashUtils.nameUuid(listId4, StarterListsTable.KEY);
                    ArrayList favoriteItems = new ArrayList();
                    Iterator itemIdIterator = collection.iterator();
                    while (itemIdIterator.hasNext()) {
                        ListItem listItem2 = (ListItem) IngredientItemFactory.INSTANCE.getById((String) itemIdIterator.next());
                        if (listItem2 != null) {
                            Model.ListItem itemProto = listItem2.item;
                            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) StarterListItemCache.INSTANCE.findFavoriteItem(listItem2, hash, 514);
                            // Items that already have a favorite in that list are skipped, and so
                            // are ids that no longer resolve, so repeating the action adds no
                            // duplicates.
                            if (starterListItemRecord == null) {
                                StarterListItemEditor starterListItemEditor = new StarterListItemEditor(itemProto);
                                // Each new favorite gets a fresh random id without hyphens and is
                                // moved into the favorites list, so it never shares an identifier
                                // with the source item.
                                UUID randomUUID = UUID.randomUUID();
                                randomUUID.getClass();
                                String newItemId = UuidStrings.toUnhyphenatedString(randomUUID);
                                Model.ListItem.Builder builder = starterListItemEditor.builder;
                                builder.setIdentifier(newItemId);
                                builder.setListId(hash);
                                starterListItemEditor.setChecked(false);
                                if (!starterListItemEditor.getIngredients().isEmpty()) {
                                    // When ingredients are dropped and the price quantity was set
                                    // to override an empty item quantity, the override is turned
                                    // off so the favorite does not keep the price quantity once
                                    // the ingredients are gone.
                                    if (itemProto.getPriceQuantityShouldOverrideItemQuantity() && ListDisplayHelpers.isEmptyQuantity(listItem2.getQuantity())) {
                                        starterListItemEditor.setPriceQuantityShouldOverride(false);
                                    }
                                    builder.clearIngredients();
                                }
                                favoriteItems.add(starterListItemEditor.copy());
                            }
                        }
                    }
                    // All new favorites are written in one transaction with the bulk-add
                    // operation, and only when at least one was built.
                    if (!favoriteItems.isEmpty() && favoriteItems.size() >= 1) {
                        int favoritesTableVersion = BaseTable.tableVersion;
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(favoriteItems, hash, "bulk-add-list-items", 21));
                    }
                }
                shoppingListFragment5.finishActionMode();
                // The toast counts every selected id, including ones skipped because they were
                // missing or already favorites.
                Toast.makeText(shoppingListFragment5.requireActivity(), shoppingListFragment5.getResources().getQuantityString(R.plurals.added_items_to_favorites_toast, collection.size(), Integer.valueOf(collection.size())), 0).show();
                return unit;
            case 27:
                Collection collection2 = (Collection) argument;
                collection2.getClass();
                ShoppingListFragment shoppingListFragment6 = (ShoppingListFragment) target;
                shoppingListFragment6.getClass();
                // A List argument is used as it stands; any other Collection is first turned into
                // a list for the operation task.
                List list2 = collection2 instanceof List ? (List) collection2 : null;
                if (list2 == null) {
                    list2 = ne.i.O(collection2);
                }
                String listId5 = shoppingListFragment6.getListId();
                listId5.getClass();
                int crossOffTableVersion = BaseTable.tableVersion;
                // Crosses off the selection in one transaction; this case and case 28 differ only
                // in the operation task's last argument and the toast text.
                TagSearchHelper.runInTransaction(true, new OperationTask(list2, listId5, 2));
                // The action mode ends before the toast so the selection UI closes even though the
                // write was only queued in the transaction call.
                shoppingListFragment6.finishActionMode();
                Toast.makeText(shoppingListFragment6.requireActivity(), shoppingListFragment6.getResources().getQuantityString(R.plurals.crossed_off_items_toast, collection2.size(), Integer.valueOf(collection2.size())), 0).show();
                return unit;
            case 28:
                Collection collection3 = (Collection) argument;
                collection3.getClass();
                ShoppingListFragment shoppingListFragment7 = (ShoppingListFragment) target;
                shoppingListFragment7.getClass();
                List list3 = collection3 instanceof List ? (List) collection3 : null;
                if (list3 == null) {
                    list3 = ne.i.O(collection3);
                }
                String listId6 = shoppingListFragment7.getListId();
                listId6.getClass();
                int uncrossTableVersion = BaseTable.tableVersion;
                // Uncrosses the selection in one transaction, the counterpart of case 27.
                TagSearchHelper.runInTransaction(true, new OperationTask(list3, listId6, 1));
                shoppingListFragment7.finishActionMode();
                Toast.makeText(shoppingListFragment7.requireActivity(), shoppingListFragment7.getResources().getQuantityString(R.plurals.uncrossed_items_toast, collection3.size(), Integer.valueOf(collection3.size())), 0).show();
                return unit;
            default:
                Collection collection4 = (Collection) argument;
                collection4.getClass();
                // Any id not matched above is treated as a request to confirm deleting the given
                // item ids; the argument must be a Collection.
                ShoppingListFragment.confirmDeleteItemIDs((ShoppingListFragment) target, collection4);
                return unit;
        }
    }
}
