/*
 * Applies one field edit to a shopping list item or a starter list item, chosen by an integer
 * kind, and queues a matching sync operation. call() loads the item from a local table by id and
 * builds an edited copy through the matching editor. It saves that copy, then builds a list
 * operation carrying the new value (and for some kinds the previous one) and hands it to the
 * manager held by UserDataManager.instance. The saved record goes into the shared ResultHolder for
 * the caller to read after call() returns; a product UPC edit that changes nothing puts the
 * unchanged item there instead.
 */
package app.sync2;

import runtime.ResultHolder;
import app.grocery.ui.GroceryHelpers;
import kotlin.Unit;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import logging.Logger2;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import app.inject.Supplier;

/**
 * Runs as a Supplier: callers construct it with the item id, new value, output holder and kind,
 * then invoke call(); its own fields are final and only the holder it points to is written.
 */
public final class ListItemUpdateTask implements Supplier {
  /**
   * Selects the edit. Shopping list items: 0 product UPC, 1 add store id, 2 remove store id, 3
   * details, 4 photo id, 5 name, 6 category match id. Starter list items: 7 details, 8 remove
   * store id, 9 photo id, 10 add store id, 11 name. Any other value, including negatives, sets a
   * starter item's product UPC.
   */
  public final int kind;
  /**
   * Used both to look up the item in the local table and as the list item id in the outgoing
   * operation.
   */
  public final String itemId;
  /**
   * New field value; for store id kinds it is the single id being added or removed, not a whole
   * list. The operation builders for kinds 4, 7 and 9 skip the updated value when it is null.
   */
  public final String value;
  /**
   * Output slot: receives the saved record, or the unchanged item when a UPC edit matches the
   * stored one; it is left as it was when the item is not found.
   */
  public final ResultHolder result;

  /**
   * Parameter order differs from field order: kind comes last.
   */
  public ListItemUpdateTask(String itemId, String value, ResultHolder result, int kind) {
    this.kind = kind;
    this.itemId = itemId;
    this.value = value;
    this.result = result;
  }

  /**
   * Returns Unit.INSTANCE when the switch finishes, including when the item is missing. It returns
   * null when UserDataManager.instance is null at either check; by then the edited record is
   * already saved locally, but nothing is queued and the holder is not set.
   */
  @Override
  public final Object call() {
    // Kinds 0-6 edit shopping list items, the others edit starter list items.
    switch (this.kind) {
      // Kind 0: shopping list product UPC, written only when it differs from the stored one.
      case 0:{
          BaseTable localStore;
          localStore = IngredientItemFactory.INSTANCE;
          // An unknown id gives null here, which ends the case with no save, no operation and no
          // result.
          ListItem item = (ListItem)localStore.getById(this.itemId);
          if (item == null) {
              break;
          }else{
              String original = item.getProductUpc();
              // Equal UPCs short-circuit: stored "123" and value "123" skip the save and the queue
              // and just hand back the current item.
              if (!original.equals(this.value)) {
                  // Edits go into a builder seeded from item.item and come out as a new record
                  // from copy(); that record, not item, is saved and returned.
                  ListItemEditor editor = new ListItemEditor(item.item);
                  editor.setProductUpc(this.value);
                  ListItem record = editor.copy();
                  // The save happens before the manager checks, so the local table holds the edit
                  // even when a later step returns early.
                  localStore.saveObject(record);
                  String listId = item.getListId();
                  Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                  UserDataManager um = UserDataManager.instance;
                  // When no manager is loaded, the error is reported and call() returns null at
                  // once.
                  if (um == null){
                    Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                    return null;
                  }
                  // Fills the operation metadata for the shopping list manager with the operation
                  // name and the item's list id.
                  ListOperations.setListOperationMetadata(um.shoppingListManager, "set-list-item-product-upc", null, builder, listId);
                  builder.setListItemId(this.itemId);
                  builder.setUpdatedValue(this.value);
                  // The previous UPC travels alongside the new one in the same operation.
                  builder.setOriginalValue(original);
                  Model.PBListOperation body = builder.build();

                  // The singleton is read again here instead of reusing um, and it is checked
                  // again before enqueueing.
                  UserDataManager um2 = UserDataManager.instance;
                  if (um2 == null){
                      Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                      return null;
                  }
                  // Hands the built operation to the shopping list manager's queue.
                  GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
                  this.result.value = record;
              } else {
                  // The edit changes nothing, so the holder gets the existing item and no
                  // operation is queued.
                  this.result.value = item;
              }
              break;
          }
      }
      // Kind 1: adds value as one more store id; the operation carries only the added id and no
      // original value.
      case 1:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          ListItemEditor editor = new ListItemEditor(item.item);
          editor.addStoreId(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "add-list-item-store-id", null, builder, listId);
          builder.setListItemId(this.itemId);
          builder.setUpdatedValue(this.value);
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if (um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 2 mirrors kind 1, but it removes the id and names the operation
      // remove-list-item-store-id.
      case 2:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          ListItemEditor editor = new ListItemEditor(item.item);
          editor.removeStoreId(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "remove-list-item-store-id", null, builder, listId);
          builder.setListItemId(this.itemId);
          builder.setUpdatedValue(this.value);
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if (um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 3: sets details even when they are unchanged, and sends both the new and the previous
      // details.
      case 3:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          String original = item.getDetails();
          ListItemEditor editor = new ListItemEditor(item.item);
          editor.setDetails(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "set-list-item-details", null, builder, listId);
          builder.setListItemId(this.itemId);
          builder.setUpdatedValue(this.value);
          builder.setOriginalValue(original);
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if (um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 4: sets the photo id; no original value is sent.
      case 4:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          ListItemEditor editor = new ListItemEditor(item.item);
          editor.setPhotoId(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "set-list-item-photo-id", null, builder, listId);
          builder.setListItemId(this.itemId);
          // Protobuf setters reject null, so a null photo id produces an operation without an
          // updated value.
          if (this.value != null) {
            builder.setUpdatedValue(this.value);
        }
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if (um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 5: renames the item by writing straight into the editor's builder instead of through
      // an editor setter, and sends the old and new names.
      case 5:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          String original = item.getName();
          ListItemEditor editor = new ListItemEditor(item.item);
          Model.ListItem.Builder editableList = editor.builder;
          editableList.setName(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);

          String listId = item.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "set-list-item-name", null, builder, listId);
          builder.setListItemId(this.itemId);
          builder.setUpdatedValue(this.value);
          builder.setOriginalValue(original);
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if(um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 6: sets the category match id. Unlike the other shopping list kinds, it sends the
      // whole edited item proto instead of an updated value string, plus the previous match id.
      case 6:{
        BaseTable localStore;
        localStore = IngredientItemFactory.INSTANCE;
        ListItem item = (ListItem) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          ListItemEditor editor = new ListItemEditor(item.item);
          // Read from the raw proto before the builder is changed.
          String original = item.item.getCategoryMatchId();
          editor.builder.setCategoryMatchId(this.value);
          ListItem record = editor.copy();
          localStore.saveObject(record);

          // The list id is taken from the saved record here; only the category match id was
          // changed on the builder, so it equals item's list id.
          String listId = record.getListId();
          Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          ListOperations.setListOperationMetadata(um.shoppingListManager, "set-list-item-category-match-id", null, builder, listId);
          builder.setListItemId(this.itemId);
          builder.setListItem(record.item);
          builder.setOriginalValue(original);
          Model.PBListOperation body = builder.build();

          UserDataManager um2 = UserDataManager.instance;
          if (um2 == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
          GroceryHelpers.enqueueListOperation(um2.shoppingListManager, body);
          this.result.value = record;
      }break;
      }
      // Kind 7 starts the starter list branch: items come from StarterListItemCache.table and
      // operations are PBStarterListOperation messages.
      case 7:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          String original = item.getDetails();
          StarterListItemEditor editor = new StarterListItemEditor(item.item);
          editor.setDetails(this.value);
          StarterListItemRecord record = editor.copy();
          localStore.saveObject(record);

          String listId = item.getListId();
          Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return null;
          }
              // Starter operations get their metadata straight from the starter list syncer, and
              // the list id is set on the builder here instead of by the shared metadata helper.
              StarterListSyncer stManager = um.starterListManager;
              builder.setMetadata(stManager.createOperationMetadata("set-list-item-details"));
              builder.setListId(listId);
              // An empty item id is left off the operation: itemId "" yields an operation with
              // metadata and list id only.
              if (this.itemId.length() > 0) {
                  builder.setListItemId(this.itemId);
              }
              // Null details leave the updated value unset; the previous details are set next.
              if (this.value != null) {
                  builder.setUpdatedValue(this.value);
              }
              builder.setOriginalValue(original);
              Model.PBStarterListOperation body = builder.build();

              UserDataManager um2 = UserDataManager.instance;
              if (um2 == null) {
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;
              }
              // Starter operations are queued through ListOperations.enqueueStarterListOperation
              // on the starter list manager instead of GroceryHelpers.
              ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
              this.result.value = record;
          }break;
      }
      // Kind 8: removes one store id from a starter item; the updated value is set without a null
      // check.
      case 8:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          StarterListItemEditor editor = new StarterListItemEditor(item.item);
          editor.removeStoreId(this.value);
          StarterListItemRecord record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
              StarterListSyncer stManager = um.starterListManager;
              builder.setMetadata(stManager.createOperationMetadata("remove-list-item-store-id"));
              builder.setListId(listId);
              if (this.itemId.length() > 0) {
                  builder.setListItemId(this.itemId);
              }
              builder.setUpdatedValue(this.value);
              Model.PBStarterListOperation body = builder.build();

              UserDataManager um2 = UserDataManager.instance;
              if (um2 == null){
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;

              }
              ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
              this.result.value = record;
          }break;
      }
      // Kind 9: sets the photo id of a starter item, with the same null handling as kind 4 and no
      // original value.
      case 9:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          StarterListItemEditor editor = new StarterListItemEditor(item.item);
          editor.setPhotoId(this.value);
          StarterListItemRecord record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
              StarterListSyncer stManager = um.starterListManager;
              builder.setMetadata(stManager.createOperationMetadata("set-list-item-photo-id"));
              builder.setListId(listId);
              if (this.itemId.length() > 0) {
                  builder.setListItemId(this.itemId);
              }
              if (this.value != null) {
                  builder.setUpdatedValue(this.value);
              }
              Model.PBStarterListOperation body = builder.build();

              UserDataManager um2 = UserDataManager.instance;

              if (um2 == null){
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;
              }
              ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
              this.result.value = record;
          }



        break;
      }
      // Kind 10: adds one store id to a starter item, the counterpart of kind 8.
      case 10:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          StarterListItemEditor editor = new StarterListItemEditor(item.item);
          editor.addStoreId(this.value);
          StarterListItemRecord record = editor.copy();
          localStore.saveObject(record);
          String listId = item.getListId();
          Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
              StarterListSyncer stManager = um.starterListManager;
              builder.setMetadata(stManager.createOperationMetadata("add-list-item-store-id"));
              builder.setListId(listId);
              if (this.itemId.length() > 0) {
                  builder.setListItemId(this.itemId);
              }
              builder.setUpdatedValue(this.value);
              Model.PBStarterListOperation body = builder.build();

              UserDataManager um2 = UserDataManager.instance;
              if (um2 == null){
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;
              }
              ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
              this.result.value = record;
          }

        break;
      }
      // Kind 11: renames a starter item through the editor's setName and sends both the old and
      // the new name.
      case 11:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
      }else{
          String original = item.getName();
          StarterListItemEditor editor = new StarterListItemEditor(item.item);
          editor.setName(this.value);
          StarterListItemRecord record = editor.copy();
          localStore.saveObject(record);

          String listId = item.getListId();
          Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
          UserDataManager um = UserDataManager.instance;
          if (um == null){
              Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
              return null;
          }
              StarterListSyncer stManager = um.starterListManager;
              builder.setMetadata(stManager.createOperationMetadata("set-list-item-name"));
              builder.setListId(listId);
              if (this.itemId.length() > 0) {
                  builder.setListItemId(this.itemId);
              }
              builder.setUpdatedValue(this.value);
              builder.setOriginalValue(original);
              Model.PBStarterListOperation body = builder.build();

              UserDataManager um2 = UserDataManager.instance;
              if (um2 == null){
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;
              }
              ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
              this.result.value = record;
          }

        break;
      }
      // Every kind outside 0 to 11 lands here and sets a starter item's product UPC, with the same
      // equal-value short-circuit as kind 0.
      default:{
        BaseTable localStore;
        localStore = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) localStore.getById(this.itemId);
        if (item == null) {
          break;
        }else{
          String original = item.getProductUpc();
          if (!original.equals(this.value)) {
              StarterListItemEditor editor = new StarterListItemEditor(item.item);
              editor.setProductUpc(this.value);
              StarterListItemRecord record = editor.copy();
              localStore.saveObject(record);
              String listId = item.getListId();
              Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
              UserDataManager um = UserDataManager.instance;
              if (um == null){
                  Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                  return null;
              }
                  StarterListSyncer stManager = um.starterListManager;
                  builder.setMetadata(stManager.createOperationMetadata("set-list-item-product-upc"));
                  builder.setListId(listId);
                  if (this.itemId.length() > 0) {
                      builder.setListItemId(this.itemId);
                  }
                  builder.setUpdatedValue(this.value);
                  builder.setOriginalValue(original);
                  Model.PBStarterListOperation body = builder.build();

                  UserDataManager um2 = UserDataManager.instance;
                  if (um2 == null){
                      Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                      return null;
                  }
                  ListOperations.enqueueStarterListOperation(um2.starterListManager, body);
                  this.result.value = record;
              } else {
                  // The UPC is unchanged, so the existing starter item goes to the holder and
                  // nothing is saved or queued.
                  this.result.value = item;
              }break;
          }
      }
    }
    // Reached after every break, so a missing item and a successful edit return the same value;
    // callers tell them apart through the holder.
    return Unit.INSTANCE;
  }
}
