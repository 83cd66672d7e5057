/*
 * Builds starter-list items for the barcode scanner from a looked-up product, a typed name or a
 * saved item id, and adds them to the starter list. findItemByName, createEmptyItem and
 * createItemFromProduct each start from itemRepository.createListItem against listRepository's
 * identifier, then finish through an editor and applyCommonEdits. addItemToList and
 * createLaunchIntent accept any ListItem, but first rebuild a plain one as a
 * StarterListItemRecord. The inherited current item, itemCache and imageUri are the state shared
 * with the scanner fragment. onItemSelected is how a newly saved item replaces the current one.
 */
package app.ui.barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;

import app.core.IngredientItemFactory;
import app.core.StarterList;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;

import app.ui.lists.ItemEditorFragment;

import logging.Logger2;

import app.sync2.ListItemSyncHelper;

import pcov.proto.Model;

import runtime.ClassMappings;
import checks.Preconditions;

import account.CurrentUser;

import app.util2.AppLog;

public final class BarcodeScannerStarterListCoordinator extends ListItemCoordinator {
    /**
     * Items are built against listRepository's identifier, while addItemToList files them under
     * itemRepository's identifier.
     */
    public final ShoppingListWrapper listRepository;
    public final StarterList itemRepository;

    public BarcodeScannerStarterListCoordinator(ShoppingListWrapper listRepository, String itemName, StarterList itemRepository) {
        super(listRepository, itemName);
        this.listRepository = listRepository;
        this.itemRepository = itemRepository;
    }

    @Override
    public final void addItemToList(ScannerArguments callback) {
        // Nothing happens without a current item; with no CurrentUser.instance an error is logged,
        // and the item is neither added nor the callback run.
        ListItem listItem = getCurrentItem();
        if (listItem == null) {
            return;
        }

        StarterListItemRecord item;
        if (listItem instanceof StarterListItemRecord) {
            item = (StarterListItemRecord) listItem;
        } else {
            item = null;
        }

        StarterList itemRepository = this.itemRepository;
        // A plain ListItem is copied with its category assignments cleared, then merged with a
        // freshly created item so that singular fields set in the fresh item replace the copied
        // ones, and the result is wrapped as a StarterListItemRecord.
        if (item == null) {
            AppLog.warn("passed a ListItem instead of StarterListItem to BarcodeScannerDestinationStarterListCoordinator.addItemToList");
            String listId = listRepository.getIdentifier();
            Model.ListItem.Builder protoBuilder = Model.ListItem.newBuilder(listItem.proto).clearCategoryAssignments();
            ListItem newItem = itemRepository.createListItem(listItem.getName(), listId, null);
            Model.ListItem.Builder builder = (Model.ListItem.Builder) protoBuilder.mergeFrom(newItem.proto);
            Model.ListItem build = builder.build();
            item = new StarterListItemRecord(build, 0);
        }

        if (CurrentUser.instance != null) {
            // Signed-out users get the item with its category cleared before it is saved.
            if (!CurrentUser.isLoggedIn()) {
                StarterListItemEditor editor = new StarterListItemEditor(item.proto);
                editor.setCategoryId(null);
                item = editor.copy();
            }

            // The item is filed under itemRepository's identifier, and the UI is notified and
            // callback.get() runs only after this call returns.
            ListItemSyncHelper.addStarterListItem(item, itemRepository.getIdentifier());

            notifyItemAdded(item.getName(), buildLocations(item));
            callback.get();
        } else {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }

    @Override
    public final ListItem findItemByName(String name) {
        ShoppingListWrapper list = this.listRepository;
        String identifier = list.getIdentifier();
        // Existing items are searched first, then IngredientItemFactory; a hit is rebuilt as a
        // fresh starter item that keeps the found item's other fields, and null means neither
        // source knew the name.
        ListItem item = this.findExistingItem(name);
        if (item == null) {
            item = IngredientItemFactory.instance.findOrMergeItem(name, identifier);
        }
        if (item != null) {
            String listId = list.getIdentifier();
            Model.ListItem.Builder protoBuilder = Model.ListItem.newBuilder(item.proto).clearCategoryAssignments();
            StarterList itemRepository = this.itemRepository;
            ListItem newItem = itemRepository.createListItem(item.getName(), listId, null);
            Model.ListItem.Builder builder = (Model.ListItem.Builder) protoBuilder.mergeFrom(newItem.proto);
            StarterListItemEditor editor = new StarterListItemEditor(builder.build());
            // Checked state is reset so that a reused item never arrives already checked off.
            editor.setChecked(false);
            this.applyCommonEdits(editor);
            return editor.build();
        }
        return null;
    }

    @Override
    public final Intent createLaunchIntent(ListItem listItem, Context context) {
        StarterListItemRecord item;
        if (listItem instanceof StarterListItemRecord) {
            item = (StarterListItemRecord) listItem;
        } else {
            item = null;
        }

        ShoppingListWrapper listRepository = this.listRepository;
        if (item == null) {
            AppLog.warn("passed a ListItem instead of StarterListItem to BarcodeScannerDestinationStarterListCoordinator.addItemToList");
            String listId = listRepository.getIdentifier();
            Model.ListItem.Builder protoBuilder = Model.ListItem.newBuilder(listItem.proto).clearCategoryAssignments();
            StarterList itemRepository = this.itemRepository;
            String name = listItem.getName();
            ListItem newItem = itemRepository.createListItem(name, listId, null);

            Model.ListItem.Builder builder = (Model.ListItem.Builder) protoBuilder.mergeFrom(newItem.proto);
            Model.ListItem build = builder.build();
            item = new StarterListItemRecord(build, 0);
        }

        // An empty name marks a brand-new barcode: "" sets both the inline-edit flag and the
        // new-UPC flag to true, while "Milk" sets both to false.
        boolean allowInlineNameAndNoteEdit = listItem.getName().length() == 0;
        String listId = listRepository.getIdentifier();
        // showLookupPhoto is inherited, and the bundle carries its inverse.
        boolean hideLookupPhotoFromBarcode = !showLookupPhoto;

        Bundle result = new Bundle();
        result.putByteArray("com.lorribex.anylist.serialized_item_pb", item.toBytes());
        result.putString("com.lorribex.anylist.associated_list_id_key", listId);
        result.putBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit", allowInlineNameAndNoteEdit);
        result.putBoolean("com.lorribex.anylist.is_creating_item_from_barcode_scanner", true);
        result.putBoolean("com.lorribex.anylist.is_creating_item_for_new_upc", allowInlineNameAndNoteEdit);
        result.putBoolean("com.lorribex.anylist.should_hide_lookup_photo_from_barcode", hideLookupPhotoFromBarcode);

        // The serialized item, list id and flags travel in this bundle, which always reports that
        // the item was created from the barcode scanner; it is returned along with the context and
        // the ItemEditorFragment class through b5_2.b.
        return b5_2.b(context, ClassMappings.toJavaClass(ItemEditorFragment.class), result);
    }

    @Override
    public final ListItem createEmptyItem() {
        // Returns null when no name was typed; otherwise it creates an unnamed item in category
        // "other" and then sets the name, so itemName "oat milk" yields "oat milk" in "other".
        if (this.itemName.length() > 0) {
            String listId = this.listRepository.getIdentifier();
            StarterList itemRepository = this.itemRepository;
            ListItem newItem = itemRepository.createListItem("", listId, "other");
            ListItemEditor editor = new ListItemEditor(newItem.proto);
            editor.setName(this.itemName);
            this.applyCommonEdits(editor);
            return editor.build();
        } else {
            return null;
        }
    }

    @Override
    public final ListItem createItemFromProduct(Model.ListItem listItem) {
        String name = listItem.getName();
        if (name == null) {
            return null;
        } else {
            String categoryMatchId = listItem.getCategoryMatchId();
            String categoryId;
            // Both an empty match id and "other" leave the category null; any other id, such as
            // "dairy", is passed through unchanged.
            if (Preconditions.areEqual(categoryMatchId, "")) {
                categoryId = null;
            } else if (Preconditions.areEqual(categoryMatchId, "other")) {
                categoryId = null;
            } else {
                categoryId = categoryMatchId;
            }

            String listId = this.listRepository.getIdentifier();
            StarterList itemRepository = this.itemRepository;
            ListItem copiedItem = itemRepository.createListItem(name, listId, categoryId);
            StarterListItemEditor editor = new StarterListItemEditor(copiedItem.proto);
            // Product fields are applied first, and the common edits after them.
            ListItemCoordinator.applyItemFields(listItem, editor);
            this.applyCommonEdits(editor);
            return editor.build();
        }
    }

    @Override
    public final void onItemSelected(String itemId) {
        // Looks the id up in the starter-item cache and returns quietly when the id is unknown.
        ListItem item = (StarterListItemRecord) StarterListItemCache.instance.findById(itemId);
        if (item == null) {
            return;
        }

        String id = item.getId();
        ListItem currentItem = this.getCurrentItem();
        String currentId;
        if (currentItem != null) {
            currentId = currentItem.getId();
        } else {
            currentId = null;
        }

        // a different item no longer matches the looked-up image
        if (!Preconditions.areEqual(id, currentId)) {
            this.imageUri = null;
        }
        // The found item is handed to itemCache and then announced through notifyItemChanged.
        itemCache.j(item);
        ListItemCoordinator.notifyItemChanged(item);
    }
}
