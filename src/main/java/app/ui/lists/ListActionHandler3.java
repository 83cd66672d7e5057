/*
 * Runs one of many screen actions, picked by a fixed integer id. performAction switches on
 * actionId and casts the inherited owner to the fragment type that id expects. The branch then
 * does one of three things: it opens another screen with a Bundle of extras through that
 * fragment's result launcher, it shows a single-choice or confirmation dialog, or it calls a
 * method on the fragment directly. The entry points get and handle both just call performAction,
 * so the id set at construction decides everything a call does. Several branches first check for a
 * current user and premium access, and show a feature dialog instead of the action when access is
 * missing. The id and the owner's class must agree, or the cast at the top of the branch throws
 * ClassCastException.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import account.CurrentUser;
import navigation.CategoryGroupBundles;
import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import app.core.BaseItem;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListFolder;
import app.core.ListFolderBuilder;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.PBStoreBuilderWrapper;
import app.core.ShoppingListWrapper;
import helpers.DialogHelper;
import app.list.display.ListDisplayHelpers;
import app.events.AnalyticsTracker;
import views.SignatureEncoder;
import app.inject.Supplier;
import app.grocery.ui.GroceryHelpers;
import app.icons.IconSet;
import app.icons.IconSetEntry;
import app.icons.IconSetFragment;
import app.icons.IconSetGroup;
import app.icons.IconSets;
import kotlin.Unit;
import logging.Logger;
import math.DateHelper;
import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;
import app.search.ResourceStrings;
import app.ui.HelpArticleFragment;
import app.ui.PriceKeypadDialogFragment;
import dialogs.ListDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

/**
 * Extends the function-reference base so an instance carries a receiver, read back as owner, and
 * can be passed wherever a Supplier is accepted. One class covers all the actions, told apart only
 * by actionId.
 */
public final class ListActionHandler3 extends AdaptedFunctionReference implements Supplier {
    /**
     * Selects the switch branch in performAction. It is final, so a handler runs the same action
     * for its whole life.
     */
    public final int actionId;

    /**
     * The first seven arguments go unchanged to the base-class constructor, which keeps the
     * receiver that performAction later reads as owner. The last argument is the action id.
     */
    public ListActionHandler3(int arity, Object receiver, Class ownerClass, String name, String signature, int flags,
            int extraFlags, int actionId) {
        super(arity, receiver, ownerClass, name, signature, flags, extraFlags);
        this.actionId = actionId;
    }

    /** Supplier's get is the action the settings rows run by performAction. */
    @Override
    public final Object get() {
        return performAction();
    }

    /**
     * Returns Unit.INSTANCE when a branch ran or was declined, for example after a feature dialog
     * or when there is no context for a dialog. It returns null only when CurrentUser.currentUser
     * is null in a branch that checks it, so callers must accept a null result.
     */
    public final Object performAction() {
        // Ids 0 to 28 and 30 have their own branch; any other value, including negatives, falls to the
        // default branch, which treats owner as ListSettingsFragment2 and opens the category
        // editor.
        switch (this.actionId) {
            // Builds an icon set of tinted folder icons, caches it, and opens the icon picker with
            // it.
            case 0: {
                FolderEditorFragment editFolderFragment = (FolderEditorFragment) this.owner;
                // Calling getClass() here and in the later branches is done only for its side
                // effect: it throws NullPointerException at once if the reference is null.
                editFolderFragment.getClass();
                ArrayList arrayList = new ArrayList<>();
                // Adds one entry per folder colour, each using the same icon name tinted with that
                // colour and the single search keyword "folder". With three colours, the first
                // group holds three entries.
                for (String hexColor : (List<String>) ListFolder.folderColors) {
                    Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
                    newBuilder.setIconName("default_folder_icon");
                    newBuilder.setTintHexColor(hexColor);
                    Model.PBIcon icon = newBuilder.build();
                    List keywords = DateHelper.listOf("folder");
                    EmptyList emptyList = EmptyList.INSTANCE;
                    arrayList.add(new IconSetEntry(icon, keywords, emptyList));
                }
                // The folder group is placed first and the emoji groups are appended after it, so
                // folder icons lead the picker's order.
                ArrayList arrayList2 = CollectionUtils.toArrayList(
                        new IconSetGroup[]{new IconSetGroup("default-folder-icons", "AnyList", arrayList)});
                arrayList2.addAll(IconSets.emojiIconSet().iconGroups);
                IconSet iconSet = new IconSet("icon-set-list-folders", arrayList2);
                // The cache key and the icon_set_id value put in the bundle below are the same
                // string. Changing one without the other leaves the id in the bundle pointing at
                // no cached set.
                IconSets.cache.put("icon-set-list-folders", iconSet);
                String string = editFolderFragment.getString(R.string.select_list_icon_title);
                Bundle bundleOf = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", "icon-set-list-folders");
                // The title extra is added only when the resource string is non-null, so the
                // bundle never holds a null title.
                if (string != null) {
                    bundleOf.putString("com.lorribex.anylist.title", string);
                }
                Context requireContext = editFolderFragment.requireContext();
                // The picker's result comes back through the fragment's iconPicker launcher.
                editFolderFragment.launchActivity(b5_2.b(requireContext, ClassMappings.forClass(IconSetFragment.class), bundleOf),
                        editFolderFragment.iconPicker, null);
                return Unit.INSTANCE;
            }
            case 1: {
                // labels and asList are parallel: position 0 is alphabetical and position 1 is
                // manual in both. The index chosen in the dialog is used against asList, so the
                // two orders must match.
                String[] labels = new String[2];
                FolderEditorFragment editFolderFragment2 = (FolderEditorFragment) this.owner;
                editFolderFragment2.getClass();
                List asList = CollectionUtils.asList(new Model.PBListFolderSettings.SortOrder[]{Model.PBListFolderSettings.SortOrder.AlphabeticalSortOrder,
                        Model.PBListFolderSettings.SortOrder.ManualSortOrder});
                labels[0] = editFolderFragment2.getString(R.string.alphabetically);
                labels[1] = editFolderFragment2.getString(R.string.manually);
                // Copies the labels into a fresh String array for setSingleChoiceItems.
                String[] charSequenceArr = (String[]) CollectionUtils.asList(labels).toArray(new String[0]);
                ListFolderBuilder listFolderBuilder = editFolderFragment2.editedFolder;
                // Without an edited folder there is no current order to preselect.
                // Preconditions.fail is called, and if it returns, throw null raises
                // NullPointerException, so the dialog is never built.
                if (listFolderBuilder == null) {
                    Preconditions.fail("mEditedFolder");
                    throw null;
                }
                // indexOf gives the preselected row: ManualSortOrder gives 1, and an order that is
                // not in asList gives -1.
                int indexOf = asList.indexOf(listFolderBuilder.getListsSortOrder());
                Context context = editFolderFragment2.requireContext();
                ListDialogBuilder builderContext = new ListDialogBuilder(context);
                // The listener gets the same asList so it can map the picked index back to a sort
                // order. This branch passes 1 as the last argument, while the subfolder-position
                // branch passes 0.
                builderContext.setSingleChoiceItems(charSequenceArr, indexOf, new FolderSortChoiceListener(editFolderFragment2, asList, 1));
                builderContext.setNegativeButton(editFolderFragment2.getString(R.string.cancel), null);
                builderContext.show();
                return Unit.INSTANCE;
            }
            case 2: {
                String[] labels = new String[3];
                FolderEditorFragment editFolderFragment3 = (FolderEditorFragment) this.owner;
                editFolderFragment3.getClass();
                // Lists three positions in the order after, before, with lists. The labels below
                // follow the same order, so index 2 means FolderSortPositionWithLists in both
                // arrays.
                List asList2 = CollectionUtils.asList(new Model.PBListFolderSettings.FolderSortPosition[]{Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionAfterLists,
                        Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionBeforeLists,
                        Model.PBListFolderSettings.FolderSortPosition.FolderSortPositionWithLists});
                labels[0] = editFolderFragment3.getString(R.string.subfolder_position_after_lists);
                labels[1] = editFolderFragment3.getString(R.string.subfolder_position_before_lists);
                labels[2] = editFolderFragment3.getString(R.string.subfolder_position_with_lists);
                String[] charSequenceArr2 = (String[]) CollectionUtils.asList(labels).toArray(new String[0]);
                ListFolderBuilder listFolderBuilder2 = editFolderFragment3.editedFolder;
                if (listFolderBuilder2 == null) {
                    Preconditions.fail("mEditedFolder");
                    throw null;
                }
                // The folder's current position picks the preselected row; a value that is not in
                // asList2 yields -1.
                int indexOf2 = asList2.indexOf(listFolderBuilder2.getFolderSortPosition());
                Context context2 = editFolderFragment3.requireContext();
                ListDialogBuilder builderContext2 = new ListDialogBuilder(context2);
                builderContext2.setSingleChoiceItems(charSequenceArr2, indexOf2, new FolderSortChoiceListener(editFolderFragment3, asList2, 0));
                builderContext2.setNegativeButton(editFolderFragment3.getString(R.string.cancel), null);
                builderContext2.show();
                return Unit.INSTANCE;
            }
            case 3:
                ((ListSettingsFragment) this.owner).refreshViews();
                return Unit.INSTANCE;
            case 4: {
                // Opens the price keypad to edit the item's unit price, after the user and premium
                // checks.
                ItemPricesFragment itemPricesFragment = (ItemPricesFragment) this.owner;
                itemPricesFragment.getClass();
                // A null current user is logged, and the branch returns null rather than
                // Unit.INSTANCE. hasPremiumAccess is never reached in that case.
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                // Without premium access, a feature dialog keyed "item_prices" is shown instead of
                // the keypad, and the branch still returns Unit.INSTANCE.
                if (!CurrentUser.hasPremiumAccess()) {
                    String string2 = itemPricesFragment.getString(R.string.item_prices_feature_title);
                    string2.getClass();
                    String string3 = itemPricesFragment.getString(R.string.item_prices_feature_message);
                    string3.getClass();
                    DialogHelper.showFeatureDialog(itemPricesFragment.requireContext(), string2, "item_prices", string3, null);
                    return Unit.INSTANCE;
                }
                // The keypad starts at the stored price for the current store.
                double amount = itemPricesFragment.getPriceForStore().getAmount();
                // The unit key is taken from the item's current quantity and passed as the
                // price_unit extra, so the keypad can label the price per that unit.
                String unitKey = ListDisplayHelpers.unitKey(itemPricesFragment.getUpdatedListItemBuilder().getListItem().getQuantity());
                String string4 = itemPricesFragment.getString(R.string.edit_item_price_dialog_title);
                string4.getClass();
                Bundle bundle = new Bundle();
                bundle.putDouble("com.lorribex.anylist.amount", amount);
                bundle.putString("com.lorribex.anylist.price_unit", unitKey);
                bundle.putString("com.lorribex.anylist.title", string4);
                PriceKeypadDialogFragment newInstance = new PriceKeypadDialogFragment();
                newInstance.setArguments(bundle);
                // The keypad's presenter is a ListActionHandler bound to the fragment's
                // saveItemPrice, whose signature takes a Double, so the entered amount is sent
                // back into this fragment.
                newInstance.presenter = new ListActionHandler(1, itemPricesFragment, ItemPricesFragment.class, "saveItemPrice",
                        "saveItemPrice(Ljava/lang/Double;)V", 0, 0, 3);
                // This tag differs from the one in the total-cost branch, so the two keypads are
                // told apart by tag.
                itemPricesFragment.showFragment(newInstance, "edit_item_price_fragment_tag");
                return Unit.INSTANCE;
            }
            case 5: {
                ItemPricesFragment itemPricesFragment2 = (ItemPricesFragment) this.owner;
                // Reads the item from the updated builder, so edits made on this screen but not
                // yet saved are included.
                ListItem listItem = itemPricesFragment2.getUpdatedListItemBuilder().getListItem();
                // The item's override flag sets the quantity editor's starting mode: true makes it
                // default to the price quantity.
                boolean booleanValue = listItem.item.getPriceQuantityShouldOverrideItemQuantity();
                String storeId = itemPricesFragment2.getStoreId();
                // Calling getClass() on storeId makes a null store id fail here with
                // NullPointerException, before any extra is written.
                storeId.getClass();
                Bundle bundle2 = new Bundle();
                // The quantity editor gets the serialized item and the id of the store the price
                // belongs to. It is always told to show the price quantity.
                bundle2.putByteArray("com.lorribex.anylist.list_item", listItem.toBytes());
                bundle2.putBoolean("com.lorribex.anylist.should_show_price_quantity", true);
                bundle2.putBoolean("com.lorribex.anylist.should_default_to_price_quantity", booleanValue);
                bundle2.putString("com.lorribex.anylist.price_store_id", storeId);
                Context requireContext3 = itemPricesFragment2.requireContext();
                // Results return through editQuantityLauncher.
                itemPricesFragment2.launchActivity(b5_2.b(requireContext3, ClassMappings.forClass(EditQuantityFragment.class), bundle2),
                        itemPricesFragment2.editQuantityLauncher, null);
                return Unit.INSTANCE;
            }
            case 6: {
                // Opens the price keypad for the total cost, gated the same way as the unit-price
                // branch.
                ItemPricesFragment itemPricesFragment3 = (ItemPricesFragment) this.owner;
                itemPricesFragment3.getClass();
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.hasPremiumAccess()) {
                    String string5 = itemPricesFragment3.getString(R.string.item_prices_feature_title);
                    string5.getClass();
                    String string6 = itemPricesFragment3.getString(R.string.item_prices_feature_message);
                    string6.getClass();
                    DialogHelper.showFeatureDialog(itemPricesFragment3.requireContext(), string5, "item_prices", string6, null);
                    return Unit.INSTANCE;
                }
                // If parseAmount returns 0.0, the unit price itself is shown as the total;
                // otherwise the total is price times amount. For example, a price of 2.50 with an
                // amount of 3 gives 7.50, and a price of 2.50 with an amount of 0.0 gives 2.50.
                double parseAmount = ListDisplayHelpers.parseAmount(itemPricesFragment3.getUpdatedListItemBuilder().getListItem().getQuantity());
                double amount2 = parseAmount == 0.0d ? itemPricesFragment3.getPriceForStore().getAmount() : itemPricesFragment3.getPriceForStore().getAmount() * parseAmount;
                String string7 = itemPricesFragment3.getString(R.string.edit_total_cost_dialog_title);
                string7.getClass();
                Bundle bundle3 = new Bundle();
                bundle3.putDouble("com.lorribex.anylist.amount", amount2);
                // Unlike the unit-price branch, no unit key is passed for a total.
                bundle3.putString("com.lorribex.anylist.price_unit", null);
                bundle3.putString("com.lorribex.anylist.title", string7);
                PriceKeypadDialogFragment newInstance2 = new PriceKeypadDialogFragment();
                newInstance2.setArguments(bundle3);
                // Bound to saveTotalCost, so the entered value goes to the total-cost handler
                // rather than saveItemPrice.
                newInstance2.presenter = new ListActionHandler(1, itemPricesFragment3, ItemPricesFragment.class, "saveTotalCost",
                        "saveTotalCost(Ljava/lang/Double;)V", 0, 0, 4);
                itemPricesFragment3.showFragment(newInstance2, "edit_total_cost_fragment_tag");
                return Unit.INSTANCE;
            }
            case 7: {
                ItemPricesFragment itemPricesFragment5 = (ItemPricesFragment) this.owner;
                // The flag is set first so that the updateAdapter call that follows sees it.
                itemPricesFragment5.showAllPrices = true;
                itemPricesFragment5.updateAdapter();
                return Unit.INSTANCE;
            }
            case 8: {
                // Creates a new store from the list's store template and opens the store editor,
                // behind the user check and the "stores" premium check.
                ItemPricesFragment itemPricesFragment4 = (ItemPricesFragment) this.owner;
                itemPricesFragment4.getClass();
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.hasPremiumAccess()) {
                    String string8 = itemPricesFragment4.getString(R.string.stores_and_filters_feature_title);
                    string8.getClass();
                    String string9 = itemPricesFragment4.getString(R.string.store_prices_feature_message);
                    string9.getClass();
                    DialogHelper.showFeatureDialog(itemPricesFragment4.requireContext(), string8, "stores", string9, null);
                    return Unit.INSTANCE;
                }
                GroceryStoreStore.INSTANCE.getClass();
                // The wrapper's builder is cloned before build, so the new store's proto comes
                // from a copy and the wrapper's own builder is left unchanged. The store is then
                // sent to the editor as serialized bytes.
                Model.PBStore pBStore = ((Model.PBStore.Builder) GroceryStoreStore.storeWrapperFor((String) itemPricesFragment4.listId$delegate.getValue()).builder.clone()).build();
                Bundle bundle4 = new Bundle();
                byte[] byteArray2 = pBStore.toByteArray();
                byteArray2.getClass();
                bundle4.putByteArray("com.lorribex.anylist.serialized_store_pb", byteArray2);
                bundle4.putBoolean("com.lorribex.anylist.is_new_store", true);
                // The store is marked as new, with a filter to be created along with it. The
                // store-picker branch sends the same extras but sets this flag to false.
                bundle4.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);
                Context requireContext6 = itemPricesFragment4.requireContext();
                // Results return through editItemPriceLauncher.
                itemPricesFragment4.launchActivity(b5_2.b(requireContext6, ClassMappings.forClass(StoreEditFragment.class), bundle4),
                        itemPricesFragment4.editItemPriceLauncher, null);
                return Unit.INSTANCE;
            }
            case 9: {
                // Asks for confirmation before deleting the store being edited.
                StoreEditFragment editStoreFragment = (StoreEditFragment) this.owner;
                editStoreFragment.getClass();
                PBStoreBuilderWrapper pBStoreBuilderWrapper = editStoreFragment.mEditedStore;
                // The edited store is needed to name it in the message. A null wrapper fails the
                // precondition, so the dialog is never reached.
                if (pBStoreBuilderWrapper == null) {
                    Preconditions.fail("mEditedStore");
                    throw null;
                }
                Object[] formatArgs = new Object[1];
                formatArgs[0] = pBStoreBuilderWrapper.builder.getName();
                // The store name is the single format argument filled into the HTML message, which
                // gives styled Spanned text.
                Spanned deleteTitle = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_delete_placeholder_message);
                Context context3 = editStoreFragment.getContext();
                // getContext may be null when the fragment is not attached. In that case no dialog
                // appears, and the branch still returns Unit.INSTANCE.
                if (context3 != null) {
                    String string10 = editStoreFragment.getString(R.string.delete);
                    string10.getClass();
                    // The confirm action is a StoreActionHandler over this fragment.
                    DialogHelper.showDestructiveDialog(context3, null, deleteTitle, string10, new StoreActionHandler(editStoreFragment, 1), 16);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Same new-store flow as the item-prices branch, but keyed by the store list's id
                // and returning through createStoreLauncher.
                StoreListFragment storeListFragment = (StoreListFragment) this.owner;
                storeListFragment.getClass();
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.hasPremiumAccess()) {
                    String string11 = storeListFragment.getString(R.string.stores_and_filters_feature_title);
                    string11.getClass();
                    String string12 = storeListFragment.getString(R.string.stores_and_filters_feature_message);
                    string12.getClass();
                    DialogHelper.showFeatureDialog(storeListFragment.requireContext(), string11, "stores", string12, null);
                    return Unit.INSTANCE;
                }
                GroceryStoreStore.INSTANCE.getClass();
                Model.PBStore pBStore2 = ((Model.PBStore.Builder) GroceryStoreStore.storeWrapperFor((String) storeListFragment.storeListID.getValue()).builder.clone()).build();
                Bundle bundle5 = new Bundle();
                byte[] byteArray3 = pBStore2.toByteArray();
                byteArray3.getClass();
                bundle5.putByteArray("com.lorribex.anylist.serialized_store_pb", byteArray3);
                bundle5.putBoolean("com.lorribex.anylist.is_new_store", true);
                bundle5.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", true);
                Context requireContext8 = storeListFragment.requireContext();
                storeListFragment.launchActivity(b5_2.b(requireContext8, ClassMappings.forClass(StoreEditFragment.class), bundle5),
                        storeListFragment.createStoreLauncher, null);
                return Unit.INSTANCE;
            }
            case 11: {
                // New-store flow from the store picker. It differs from the other two new-store
                // branches in passing false for creates_filter_for_new_store and in returning
                // through launcher.
                StorePickerFragment storePickerFragment = (StorePickerFragment) this.owner;
                storePickerFragment.getClass();
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.hasPremiumAccess()) {
                    String string13 = storePickerFragment.getString(R.string.stores_and_filters_feature_title);
                    string13.getClass();
                    String string14 = storePickerFragment.getString(R.string.stores_and_filters_feature_message);
                    string14.getClass();
                    DialogHelper.showFeatureDialog(storePickerFragment.requireContext(), string13, "stores", string14, null);
                    return Unit.INSTANCE;
                }
                GroceryStoreStore.INSTANCE.getClass();
                Model.PBStore pBStore3 = ((Model.PBStore.Builder) GroceryStoreStore.storeWrapperFor((String) storePickerFragment.lazyListId.getValue()).builder.clone()).build();
                Bundle bundle6 = new Bundle();
                byte[] byteArray4 = pBStore3.toByteArray();
                byteArray4.getClass();
                bundle6.putByteArray("com.lorribex.anylist.serialized_store_pb", byteArray4);
                bundle6.putBoolean("com.lorribex.anylist.is_new_store", true);
                bundle6.putBoolean("com.lorribex.anylist.creates_filter_for_new_store", false);
                Context requireContext10 = storePickerFragment.requireContext();
                storePickerFragment.launchActivity(b5_2.b(requireContext10, ClassMappings.forClass(StoreEditFragment.class), bundle6),
                        storePickerFragment.launcher, null);
                return Unit.INSTANCE;
            }
            case 12: {
                // Opens the help article about category sets. It uses startActivity without a
                // result launcher, unlike most branches.
                CategoryGroupPickerFragment categoryGroupPickerFragment = (CategoryGroupPickerFragment) this.owner;
                categoryGroupPickerFragment.getClass();
                Bundle bundle7 = new Bundle();
                bundle7.putString("com.lorribex.anylist.help_article_path", "/articles/category-sets/");
                bundle7.putString("com.lorribex.anylist.utm_campaign", "feature-explanation");
                Context requireContext11 = categoryGroupPickerFragment.requireContext();
                categoryGroupPickerFragment.startActivity(b5_2.b(requireContext11, ClassMappings.forClass(HelpArticleFragment.class), bundle7),
                        null);
                return Unit.INSTANCE;
            }
            case 13: {
                // Creates a category group and opens its editor. Like the help branch, it uses
                // startActivity with no result launcher.
                CategoryGroupPickerFragment categoryGroupPickerFragment2 = (CategoryGroupPickerFragment) this.owner;
                categoryGroupPickerFragment2.getClass();
                ListCategoryGroupTable listCategoryGroupTable = ListCategoryGroupTable.instance;
                String groupId = (String) categoryGroupPickerFragment2.categoryGroupIdArg.getValue();
                // A new category group is created for the picker's list and handed
                // to the editor as a bundle.
                Bundle createBundle = CategoryGroupBundles.create(ListCategoryGroupTable.createGroup(groupId), true, false, 28);
                Context requireContext12 = categoryGroupPickerFragment2.requireContext();
                categoryGroupPickerFragment2.startActivity(b5_2.b(requireContext12, ClassMappings.forClass(CategoryGroupEditFragment.class), createBundle),
                        null);
                return Unit.INSTANCE;
            }
            case 14:
                ((ShoppingListFragment) this.owner).openShareList();
                return Unit.INSTANCE;
            case 15: {
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.owner;
                shoppingListFragment.getClass();
                // The analytics instance must exist; if it is null, the precondition fails and
                // shopOnline is never called.
                kc.o_2 analytics = AnalyticsTracker.mixpanel;
                if (analytics == null) {
                    Preconditions.fail("mMixpanel");
                    throw null;
                }
                // The event is recorded before shopOnline runs, so it is logged even if that call
                // then throws.
                analytics.h("shop online - initiated from list footer", null);
                shoppingListFragment.shopOnline();
                return Unit.INSTANCE;
            }
            case 16:
                ((ShoppingListFragment) this.owner).confirmDeleteCrossedOffItems();
                return Unit.INSTANCE;
            case 17: {
                // Opens the category group picker for this list, passing the group currently
                // assigned to it.
                ListSettingsFragment2 listSettingsFragment2 = (ListSettingsFragment2) this.owner;
                listSettingsFragment2.getClass();
                String categoryGroupId = ListRepository.INSTANCE.getCategoryGroupId(listSettingsFragment2.getListID());
                String listId = listSettingsFragment2.getListID();
                Bundle extrasBundle = new Bundle();
                extrasBundle.putString("com.lorribex.anylist.category_group_id", categoryGroupId);
                extrasBundle.putString("com.lorribex.anylist.list_id", listId);
                // picker_type is fixed at 1 for this entry point.
                extrasBundle.putInt("com.lorribex.anylist.picker_type", 1);
                Context requireContext13 = listSettingsFragment2.requireContext();
                // Results from the picker come back through listResultLauncher, as they do for
                // most of the list-settings branches below.
                listSettingsFragment2.launchActivity(b5_2.b(requireContext13, ClassMappings.forClass(CategoryGroupPickerFragment.class), extrasBundle),
                        listSettingsFragment2.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 18: {
                ListSettingsFragment2 listSettingsFragment22 = (ListSettingsFragment2) this.owner;
                String listId = listSettingsFragment22.getListID();
                // bundleOf takes the list id first and again as the value for the list_id key. The
                // advanced category settings screen gets only that id.
                Bundle extrasBundle2 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext14 = listSettingsFragment22.requireContext();
                listSettingsFragment22.launchActivity(b5_2.b(requireContext14, ClassMappings.forClass(AdvancedCategorySettingsFragment.class), extrasBundle2),
                        listSettingsFragment22.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 19:
                ((ListSettingsFragment2) this.owner).getClass();
                return Unit.INSTANCE;
            case 20: {
                String[] labels = new String[2];
                ListSettingsFragment2 listSettingsFragment23 = (ListSettingsFragment2) this.owner;
                labels[0] = listSettingsFragment23.getString(R.string.alphabetical);
                labels[1] = listSettingsFragment23.getString(R.string.manual);
                // The list's stored order picks the preselected row.
                Model.ShoppingList.ListItemSortOrder sortOrder = ListRepository.INSTANCE.getSortOrder(listSettingsFragment23.getListID());
                int i;
                // Alphabetical maps to row 0, and every other order maps to row 1, the manual
                // label.
                switch (sortOrder) {
                    case Alphabetical:
                        i = 0;
                        break;
                    default:
                        i = 1;
                        break;
                }
                Context context4 = listSettingsFragment23.requireContext();
                ListDialogBuilder builderContext3 = new ListDialogBuilder(context4);
                // ListOptionClickListener with 1 handles the choice in this dialog, while the
                // new-item-position dialog below uses 0.
                builderContext3.setSingleChoiceItems(labels, i, new ListOptionClickListener(listSettingsFragment23, 1));
                builderContext3.setNegativeButton(listSettingsFragment23.getString(R.string.cancel), null);
                builderContext3.show();
                return Unit.INSTANCE;
            }
            case 21: {
                String[] labels = new String[2];
                ListSettingsFragment2 listSettingsFragment24 = (ListSettingsFragment2) this.owner;
                labels[0] = listSettingsFragment24.getString(R.string.at_top);
                labels[1] = listSettingsFragment24.getString(R.string.at_bottom);
                // Top maps to row 0 and bottom to row 1. For example, a list that adds new items
                // at the bottom opens with the "at bottom" row selected.
                int i3 = !ListRepository.INSTANCE.isNewItemPositionTop(listSettingsFragment24.getListID()) ? 1 : 0;
                Context context5 = listSettingsFragment24.requireContext();
                ListDialogBuilder builderContext4 = new ListDialogBuilder(context5);
                builderContext4.setSingleChoiceItems(labels, i3, new ListOptionClickListener(listSettingsFragment24, 0));
                builderContext4.setNegativeButton(listSettingsFragment24.getString(R.string.cancel), null);
                builderContext4.show();
                return Unit.INSTANCE;
            }
            case 22: {
                ListSettingsFragment2 listSettingsFragment25 = (ListSettingsFragment2) this.owner;
                String listId = listSettingsFragment25.getListID();
                Bundle extrasBundle3 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext15 = listSettingsFragment25.requireContext();
                // Opens the store list for this list, passing only its id.
                listSettingsFragment25.launchActivity(b5_2.b(requireContext15, ClassMappings.forClass(StoreListFragment.class), extrasBundle3),
                        listSettingsFragment25.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 23: {
                ListSettingsFragment2 listSettingsFragment26 = (ListSettingsFragment2) this.owner;
                // The list must be loaded; a null shoppingList fails the precondition before the
                // built-in type is read.
                ShoppingListWrapper shoppingListWrapper = listSettingsFragment26.shoppingList;
                if (shoppingListWrapper == null) {
                    Preconditions.fail("shoppingList");
                    throw null;
                }
                String builtInAlexaListType = shoppingListWrapper.list.getBuiltInAlexaListType();
                // only lists linked to a built-in Alexa list need unlinking before a rename
                if ((builtInAlexaListType.length() == 0 ? null : builtInAlexaListType) != null) {
                    ListRepository listRepository4 = ListRepository.INSTANCE;
                    boolean isLinkedToAlexa = listRepository4.isLinkedToAlexa(listSettingsFragment26.getListID());
                    ShoppingListWrapper shoppingListWrapper2 = listSettingsFragment26.shoppingList;
                    if (shoppingListWrapper2 == null) {
                        Preconditions.fail("shoppingList");
                        throw null;
                    }
                    boolean noSharedUsers = shoppingListWrapper2.getSharedUsers().isEmpty();
                    // The unlink dialog appears when the list is not linked or has shared users. A
                    // linked list with no shared users skips it and goes straight to rename.
                    if (!isLinkedToAlexa || !noSharedUsers) {
                        String string19 = listSettingsFragment26.getString(R.string.unlink_to_rename_alexa_list_message);
                        string19.getClass();
                        // When the list is linked, a second paragraph about access after unlinking
                        // is added, separated by a blank line. Otherwise the first message stands
                        // alone.
                        String string20 = listRepository4.isLinkedToAlexa(listSettingsFragment26.getListID())
                                ? String.join("\n\n", string19,
                                listSettingsFragment26.getString(R.string.unlink_to_rename_alexa_list_access_after_unlinking_message)) : string19;
                        Context requireContext16 = listSettingsFragment26.requireContext();
                        String string21 = listSettingsFragment26.getString(R.string.unlink_from_alexa_before_renaming_button_title);
                        string21.getClass();
                        ListScreenSuppliers unlinkAction = new ListScreenSuppliers(listSettingsFragment26, 1);
                        String string22 = listSettingsFragment26.getString(R.string.cancel);
                        string22.getClass();
                        // The unlink button runs ListScreenSuppliers with id 1 over this fragment,
                        // and the cancel button passes no action. The return that follows keeps
                        // the rename UI from opening.
                        DialogHelper.showDialog(requireContext16, null, string20, string21, unlinkAction, string22, null, 97);
                        return Unit.INSTANCE;
                    }
                }
                // Reached for lists with no built-in type and for linked lists with no shared
                // users.
                listSettingsFragment26.showRenameListUI();
                return Unit.INSTANCE;
            }
            case 24: {
                ListSettingsFragment2 listSettingsFragment27 = (ListSettingsFragment2) this.owner;
                String listId = listSettingsFragment27.getListID();
                Bundle extrasBundle4 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext17 = listSettingsFragment27.requireContext();
                // Opens running-total settings for this list.
                listSettingsFragment27.launchActivity(b5_2.b(requireContext17, ClassMappings.forClass(RunningTotalSettingsFragment.class), extrasBundle4),
                        listSettingsFragment27.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 25: {
                ListSettingsFragment2 listSettingsFragment28 = (ListSettingsFragment2) this.owner;
                listSettingsFragment28.getClass();
                // Location reminders need a current user and premium access. Without premium
                // access, the "location_reminders" feature dialog is shown instead.
                if (CurrentUser.currentUser == null) {
                    Logger.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.hasPremiumAccess()) {
                    String string23 = listSettingsFragment28.getString(R.string.location_notifications_feature_title);
                    string23.getClass();
                    String string24 = listSettingsFragment28.getString(R.string.location_notifications_feature_message);
                    string24.getClass();
                    DialogHelper.showFeatureDialog(listSettingsFragment28.requireContext(), string23, "location_reminders", string24, null);
                    return Unit.INSTANCE;
                }
                String listId = listSettingsFragment28.getListID();
                Bundle extrasBundle5 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext19 = listSettingsFragment28.requireContext();
                listSettingsFragment28.launchActivity(b5_2.b(requireContext19, ClassMappings.forClass(NotificationLocationsFragment.class), extrasBundle5),
                        listSettingsFragment28.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 26: {
                ListSettingsFragment2 listSettingsFragment29 = (ListSettingsFragment2) this.owner;
                String listId = listSettingsFragment29.getListID();
                Bundle extrasBundle6 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext20 = listSettingsFragment29.requireContext();
                // Sharing results come back through positionResultLauncher rather than
                // listResultLauncher.
                listSettingsFragment29.launchActivity(b5_2.b(requireContext20, ClassMappings.forClass(ShareListFragment.class), extrasBundle6),
                        listSettingsFragment29.positionResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 27: {
                ListSettingsFragment2 listSettingsFragment210 = (ListSettingsFragment2) this.owner;
                listSettingsFragment210.getClass();
                // The list icon set is cached under "list-icon-set", the same id placed in the
                // bundle. The picker's result returns through sortResultLauncher.
                IconSet listIconSet = IconSets.listIconSet();
                IconSets.cache.put("list-icon-set", listIconSet);
                String string25 = listSettingsFragment210.getString(R.string.select_list_icon_title);
                Bundle bundleOf2 = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", "list-icon-set");
                if (string25 != null) {
                    bundleOf2.putString("com.lorribex.anylist.title", string25);
                }
                Context requireContext21 = listSettingsFragment210.requireContext();
                listSettingsFragment210.launchActivity(b5_2.b(requireContext21, ClassMappings.forClass(IconSetFragment.class), bundleOf2),
                        listSettingsFragment210.sortResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 28: {
                ListSettingsFragment2 listSettingsFragment211 = (ListSettingsFragment2) this.owner;
                String listId = listSettingsFragment211.getListID();
                Bundle extrasBundle7 = SignatureEncoder.bundleOf(listId, "com.lorribex.anylist.list_id", listId);
                Context requireContext22 = listSettingsFragment211.requireContext();
                // Opens the theme picker for this list.
                listSettingsFragment211.launchActivity(b5_2.b(requireContext22, ClassMappings.forClass(ThemePickerFragment.class), extrasBundle7),
                        listSettingsFragment211.listResultLauncher, null);
                return Unit.INSTANCE;
            }
            case 30:
                // The reminders screen's Add Location: location access first, then the location search.
                ((NotificationLocationsFragment) this.owner).requestLocationPermissions();
                return Unit.INSTANCE;
            default: {
                // Looks up the list's category group by its id. If the table has no group for that
                // id, nothing is launched and the branch still returns Unit.INSTANCE.
                ListSettingsFragment2 listSettingsFragment212 = (ListSettingsFragment2) this.owner;
                listSettingsFragment212.getClass();
                String categoryGroupId = ListRepository.INSTANCE.getCategoryGroupId(listSettingsFragment212.getListID());
                BaseItem categoryGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(categoryGroupId);
                if (categoryGroup != null) {
                    String stringById = ResourceStrings.getStringById(R.string.edit_categories_title);
                    Bundle bundle9 = new Bundle();
                    // The group is sent serialized and flagged as existing, with an
                    // edit-categories title. The group name field and the delete button are both
                    // hidden.
                    bundle9.putByteArray("com.lorribex.anylist.serialized_category_group_pb", categoryGroup.toBytes());
                    bundle9.putBoolean("com.lorribex.anylist.is_new_group", false);
                    bundle9.putString("com.lorribex.anylist.title", stringById);
                    bundle9.putBoolean("com.lorribex.anylist.should_display_group_name_field", false);
                    bundle9.putBoolean("com.lorribex.anylist.shows_delete_button", false);
                    Context requireContext23 = listSettingsFragment212.requireContext();
                    listSettingsFragment212.launchActivity(b5_2.b(requireContext23, ClassMappings.forClass(CategoryGroupEditFragment.class), bundle9),
                            listSettingsFragment212.listResultLauncher, null);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** The row adapters' call for a tapped row: runs the action. */
    public final Object handle() {
        // Gives the same result as get, so both entry points behave the same for a given actionId.
        return performAction();
    }
}
