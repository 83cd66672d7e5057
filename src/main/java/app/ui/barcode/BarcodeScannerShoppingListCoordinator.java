package app.ui.barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;

import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListsTable;
import app.core.Transactions;

import app.ui.lists.NewItemFragment;
import app.ui.settings.ListSyncTask;

import app.util2.HashUtils;

import logging.Logger2;

import java.util.List;

import pcov.proto.Model;

import runtime.ClassMappings;
import runtime.ResultHolder;
import checks.Preconditions;

import account.CurrentUser;

/**
 * Barcode-scanner coordinator that adds scanned or picked items to the shopping list itself, as
 * the list's own add-item path does; items it hands out are plain items of that list.
 */
public final class BarcodeScannerShoppingListCoordinator extends ListItemCoordinator {
    public final ShoppingListWrapper listRepository;

    public BarcodeScannerShoppingListCoordinator(ShoppingListWrapper listRepository, String categoryId) {
        super(listRepository, categoryId);
        this.listRepository = listRepository;
    }

    /** Adds the current item to the list and runs the callback; nothing without a current item. */
    @Override
    public final void addItemToList(ScannerArguments callback) {
        ListItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        if (CurrentUser.instance != null) {
            // Logged-out users lose the category id before the item is added.
            if (!CurrentUser.isLoggedIn()) {
                ListItemEditor editor = new ListItemEditor(item.proto);
                editor.setCategoryId(null);
                item = editor.copy();
            }
            ResultHolder addedItemHolder = new ResultHolder();
            Transactions.runInTransaction(true, new ListSyncTask(item, listRepository.getIdentifier(), null, addedItemHolder));

            notifyItemAdded(item.getName(), buildLocations(item));
            callback.get();
        } else {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }

    /**
     * The list's item of that name, else one from its favorites, its recent items or an ingredient
     * match, rebuilt as a new unchecked item of this list with the common edits; null when none.
     */
    @Override
    public final ListItem findItemByName(String name) {
        String listId = listRepository.getIdentifier();
        ListItem item = named(IngredientItemFactory.INSTANCE.findByListId(listId), name);
        if (item == null) {
            item = named(StarterListItemCache.INSTANCE.itemsForList(StarterListsTable.encodeName(listId)), name);
        }
        if (item == null) {
            item = named(StarterListItemCache.INSTANCE.itemsForList(HashUtils.nameUuid(listId, StarterListsTable.HASH_KEY)), name);
        }
        if (item == null) {
            item = IngredientItemFactory.instance.findOrMergeItem(name, listId);
        }
        if (item != null) {
            ListItemEditor editor = listRepository.toPlainListItem(item);
            editor.setChecked(false);
            this.applyCommonEdits(editor);
            return editor.build();
        }
        return null;
    }

    private static ListItem named(List items, String name) {
        for (Object item : items) {
            if (((ListItem) item).getName().equalsIgnoreCase(name)) {
                return (ListItem) item;
            }
        }
        return null;
    }

    /** The new-item screen for the list's item, with the list's favorites beside it. */
    @Override
    public final Intent createLaunchIntent(ListItem item, Context context) {
        // An empty name means the barcode had no known product, so the editor allows inline name
        // and note edits and treats the UPC as new.
        boolean allowInlineNameAndNoteEdit = item.getName().length() == 0;
        String favoritesListId = StarterListsTable.encodeName(listRepository.getIdentifier());

        Bundle result = new Bundle();
        result.putByteArray("com.lorribex.anylist.serialized_item_pb", item.toBytes());
        result.putString("com.lorribex.anylist.associated_favorite_items_list_id_key", favoritesListId);
        result.putBoolean("com.lorribex.anylist.show_alternate_favorite_item_row", false);
        result.putBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit", allowInlineNameAndNoteEdit);
        result.putBoolean("com.lorribex.anylist.is_creating_item_from_barcode_scanner", true);
        result.putBoolean("com.lorribex.anylist.is_creating_item_for_new_upc", allowInlineNameAndNoteEdit);
        result.putBoolean("com.lorribex.anylist.should_hide_lookup_photo_from_barcode", !showLookupPhoto);

        return b5_2.b(context, ClassMappings.toJavaClass(NewItemFragment.class), result);
    }

    /** Null when no name has been entered; otherwise a new item of the list with that name. */
    @Override
    public final ListItem createEmptyItem() {
        if (this.itemName.length() > 0) {
            ListItem newItem = listRepository.createListItem("", "other");
            ListItemEditor editor = new ListItemEditor(newItem.proto);
            editor.setName(this.itemName);
            this.applyCommonEdits(editor);
            return editor.build();
        }
        return null;
    }

    /** A new item of the list from the looked-up product; an empty or "other" category match gives none. */
    @Override
    public final ListItem createItemFromProduct(Model.ListItem product) {
        String name = product.getName();
        if (name == null) {
            return null;
        }
        String categoryMatchId = product.getCategoryMatchId();
        String categoryId;
        if (Preconditions.areEqual(categoryMatchId, "") || Preconditions.areEqual(categoryMatchId, "other")) {
            categoryId = null;
        } else {
            categoryId = categoryMatchId;
        }
        ListItem newItem = listRepository.createListItem(name, categoryId);
        ListItemEditor editor = new ListItemEditor(newItem.proto);
        ListItemCoordinator.applyItemFields(product, editor);
        this.applyCommonEdits(editor);
        return editor.build();
    }

    /** Makes the list's item with that id the current one; ids not on the list are ignored. */
    @Override
    public final void onItemSelected(String itemId) {
        ListItem item = (ListItem) IngredientItemFactory.INSTANCE.getById(itemId);
        if (item == null) {
            return;
        }
        ListItem currentItem = this.getCurrentItem();
        String currentId = currentItem != null ? currentItem.getId() : null;
        // a different item no longer matches the looked-up image
        if (!Preconditions.areEqual(item.getId(), currentId)) {
            this.imageUri = null;
        }
        itemCache.setValue(item);
        ListItemCoordinator.notifyItemChanged(item);
    }
}
