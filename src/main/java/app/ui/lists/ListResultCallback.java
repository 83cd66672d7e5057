/*
 * Applies activity results to a ListItemEditor, with $r8$classId choosing which result extras are
 * read and which editor setters receive them. Every branch except the last acts only when the
 * result code is -1 (Activity.RESULT_OK) and the intent is non-null. Branches that apply several
 * changes at once pause the shopping list manager's queue around the edits and resume it
 * afterwards. They reach the manager through the UserDataManager singleton each time. Serialized
 * items are parsed with Model.ListItem.parseFrom, and any throwable is rethrown unchanged through
 * sneakyThrow.
 */
package app.ui.lists;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.core.ListItem;
import app.core.QuantityParser;
import app.list.display.ListDisplayHelpers;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.util.IntentHelpers;
import logging.Logger2;
import collections.ArrayUtils;
import collections.EmptyListSingleton;
import collections.EmptySetSingleton;
import pcov.proto.Model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListResultCallback implements ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult: 0 through 7 each handle a different result, and any
     * other value goes to the result-code-2 branch.
     */
    public final int $r8$classId;
    /**
     * The editor that the branches write into; it is fixed at construction and shared by every
     * result delivered to this callback.
     */
    public final ListItemEditor f$0;

    public ListResultCallback(ListItemEditor editor, int classId) {
        this.$r8$classId = classId;
        this.f$0 = editor;
    }

    @Override
    public final void onActivityResult(Object e) { try {
        e.a_2 result;
        Intent data;
        String stringExtra;
        ListItemEditor editor;
        switch (this.$r8$classId) {
            case 0:
                // Every branch casts the incoming object to e.a_2; an object of any other type
                // throws ClassCastException here.
                result = (e.a_2) e;
                editor = this.f$0;
                // Any result code other than -1 leaves the editor untouched.
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        // getStringExtra returns null when the key is absent, and that null is
                        // passed to setNote as it is.
                        stringExtra = data.getStringExtra("com.lorribex.anylist.product_upc");
                        editor.setNote(stringExtra);
                    }
                }
                break;
            case 1:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        stringExtra = data.getStringExtra("com.lorribex.anylist.updated_category_id");
                        String stringExtra2 = data.getStringExtra("com.lorribex.anylist.category_group_id");
                        // Builds a one-entry map from the category group id to the updated
                        // category id. Collections.singletonMap accepts a null key and a null
                        // value, so absent extras produce a null entry rather than an empty map.
                        Map assignments2 = Collections.singletonMap(stringExtra2, stringExtra);
                        editor.setStorePrices(assignments2);
                    }
                }
                break;
            case 2:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        // When the helper returns null, an error is reported and the editor is
                        // left unchanged.
                        HashMap stores = (HashMap) IntentHelpers.getSerializableExtra(data, "com.lorribex.anylist.updated_category_assignments", HashMap.class);
                        if (stores != null) {
                            editor.setStorePrices(stores);
                        } else {
                            Logger2.reportError("activeCategoryGroupID must not be null");
                        }
                    }
                }
                break;
            case 3:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        Set set;
                        // A missing array becomes the empty set, so setSelectedIds never receives
                        // null.
                        String[] allIds = data.getStringArrayExtra("com.lorribex.anylist.updated_selected_store_ids");
                        if (allIds != null) {
                            set = ArrayUtils.asSet(allIds);
                        } else {
                            set = EmptySetSingleton.INSTANCE;
                        }
                        editor.setSelectedIds(set);
                    }
                }
                break;
            case 4:
                result = (e.a_2) e;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        // The manager is looked up before anything else, so when no
                        // UserDataManager is loaded none of the saved values below are applied.
                        UserDataManager shoppingListManager5 = UserDataManager.instance;
                        if (shoppingListManager5 != null) {
                            ShoppingListManager shoppingListManager = shoppingListManager5.shoppingListManager;
                            // The queue is paused while several editor fields change, and resumed
                            // at the end. If the manager is gone before resuming, only an error is
                            // logged and the queue stays paused. A parse failure is rethrown
                            // undeclared and skips the resume.
                            shoppingListManager.setQueuePaused(true);
                            editor = this.f$0;
                            byte[] storeBuilder = data.getByteArrayExtra("com.lorribex.anylist.saved_item_prices");
                            List mergedItemPrices2;
                            if (storeBuilder != null) {
                                // The bytes are parsed as a whole list item only to take its
                                // prices; an empty price list skips setStores.
                                mergedItemPrices2 = Model.ListItem.parseFrom(storeBuilder).getPricesList();
                            } else {
                                mergedItemPrices2 = EmptyListSingleton.INSTANCE;
                            }
                            if (!mergedItemPrices2.isEmpty()) {
                                editor.setStores(mergedItemPrices2);
                            }
                            // Each saved value is optional: a null from SavedItemIntents skips
                            // only that setter, so one result may update just some fields.
                            Model.PBItemQuantity itemQuantityBuilder = SavedItemIntents.getSavedItemQuantity(data);
                            if (itemQuantityBuilder != null) {
                                editor.setQuantity(itemQuantityBuilder);
                            }
                            Model.PBItemQuantity quantity7 = SavedItemIntents.getSavedPriceQuantity(data);
                            if (quantity7 != null) {
                                editor.updateQuantity(quantity7);
                            }
                            // The flags are passed in this fixed pairing: price-quantity override
                            // to setEditable, item-quantity override to setPriceOverride,
                            // price-package-size override to setAutoCheck, and item-package-size
                            // override to setFavorite.
                            Boolean autoCheck = SavedItemIntents.getSavedPriceQuantityShouldOverride(data);
                            if (autoCheck != null) {
                                editor.setEditable(autoCheck);
                            }
                            Boolean index = SavedItemIntents.getSavedItemQuantityShouldOverride(data);
                            if (index != null) {
                                editor.setPriceOverride(index);
                            }
                            Model.PBItemPackageSize packageSize3 = SavedItemIntents.getSavedItemPackageSize(data);
                            if (packageSize3 != null) {
                                editor.setPackageSize(packageSize3);
                            }
                            Model.PBItemPackageSize packageSize4 = SavedItemIntents.getSavedPricePackageSize(data);
                            if (packageSize4 != null) {
                                editor.updatePackageSize(packageSize4);
                            }
                            Boolean categoryMatchId = SavedItemIntents.getSavedPricePackageSizeShouldOverride(data);
                            if (categoryMatchId != null) {
                                editor.setAutoCheck(categoryMatchId);
                            }
                            Boolean category = SavedItemIntents.getSavedItemPackageSizeShouldOverride(data);
                            if (category != null) {
                                editor.setFavorite(category);
                            }
                            // The singleton is read again rather than reused, so the resume goes
                            // to whichever manager is loaded at this point.
                            shoppingListManager5 = UserDataManager.instance;
                            if (shoppingListManager5 != null) {
                                ShoppingListManager shoppingListManager2 = shoppingListManager5.shoppingListManager;
                                shoppingListManager2.setQueuePaused(false);
                            } else {
                                Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                            }
                        } else {
                            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                        }
                    }
                }
                break;
            case 5:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        ListItem listItem = null;
                        byte[] itemBytes = data.getByteArrayExtra("com.lorribex.anylist.list_item");
                        if (itemBytes != null) {
                            // Parsing happens before the queue is paused, so a malformed payload
                            // throws without leaving the queue paused.
                            listItem = new ListItem(Model.ListItem.parseFrom(itemBytes));
                        }
                        if (listItem != null) {
                            Model.ListItem itemProto = listItem.item;
                            UserDataManager shoppingListManager6 = UserDataManager.instance;
                            if (shoppingListManager6 != null) {
                                ShoppingListManager shoppingListManager3 = shoppingListManager6.shoppingListManager;
                                shoppingListManager3.setQueuePaused(true);
                                if (listItem.hasIngredients()) {
                                    // Only items with ingredients get these flag updates; for
                                    // other items, only the quantity is set below.
                                    boolean itemQuantityOverride = itemProto.getItemQuantityShouldOverrideIngredientQuantity();
                                    // With the item-quantity override on, editability is turned
                                    // off only when the price quantity also overrides, the price
                                    // quantity is empty, and the item quantity's normalized unit
                                    // is not a unit name. With the override off and no price
                                    // override, editability is turned on when the ingredient
                                    // total's normalized unit is a unit name.
                                    editor.setPriceOverride(itemQuantityOverride);
                                    if (itemQuantityOverride) {
                                        if (itemProto.getPriceQuantityShouldOverrideItemQuantity() && ListDisplayHelpers.isEmptyQuantity(listItem.getPriceQuantity())) {
                                            QuantityParser recordDetails = QuantityParser.INSTANCE;
                                            if (!QuantityParser.isUnitName(ListDisplayHelpers.normalizedUnit(listItem.getQuantity()))) {
                                                editor.setEditable(false);
                                            }
                                        }
                                    } else if (!itemProto.getPriceQuantityShouldOverrideItemQuantity()) {
                                        QuantityParser recordDetails7 = QuantityParser.INSTANCE;
                                        if (QuantityParser.isUnitName(ListDisplayHelpers.normalizedUnit(listItem.getIngredientTotalQuantity()))) {
                                            editor.setEditable(true);
                                        }
                                    }
                                }
                                // The quantity is set for every parsed item, after the flags and
                                // while the queue is still paused.
                                editor.setQuantity(listItem.getQuantity());
                                UserDataManager userDataManager2 = UserDataManager.instance;
                                if (userDataManager2 != null) {
                                    ShoppingListManager userDataManager3 = userDataManager2.shoppingListManager;
                                    userDataManager3.setQueuePaused(false);
                                } else {
                                    Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                                }

                            } else {
                                Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                            }
                        }

                    }
                }
                break;
            case 6:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        ListItem listItem2 = null;
                        byte[] itemBytes = data.getByteArrayExtra("com.lorribex.anylist.list_item");
                        if (itemBytes != null) {
                            listItem2 = new ListItem(Model.ListItem.parseFrom(itemBytes));
                        }
                        if (listItem2 != null) {
                            UserDataManager shoppingListManager5 = UserDataManager.instance;
                            if (shoppingListManager5 != null) {
                                ShoppingListManager shoppingListManager4 = shoppingListManager5.shoppingListManager;
                                shoppingListManager4.setQueuePaused(true);
                                if (listItem2.hasIngredients()) {
                                    // For an item with ingredients, its package-size override flag
                                    // goes to setFavorite before the package size itself is set.
                                    editor.setFavorite(listItem2.item.getItemPackageSizeShouldOverrideIngredientPackageSize());
                                }
                                editor.setPackageSize(listItem2.getPackageSize());
                                UserDataManager dataManager8 = UserDataManager.instance;
                                if (dataManager8 != null) {
                                    ShoppingListManager listManager8 = dataManager8.shoppingListManager;
                                    listManager8.setQueuePaused(false);
                                } else {
                                    Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                                }
                            } else {
                                Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                            }
                        }
                    }
                }
                break;
            case 7:
                result = (e.a_2) e;
                editor = this.f$0;
                if (result.getResultCode() == -1) {
                    data = result.getData();
                    if (data != null) {
                        ListItem listItem7 = null;
                        byte[] itemBytes = data.getByteArrayExtra("com.lorribex.anylist.list_item");
                        if (itemBytes != null) {
                            listItem7 = new ListItem(Model.ListItem.parseFrom(itemBytes));
                        }
                        if (listItem7 != null) {
                            // The flag defaults to false when the extra is absent. Name, details
                            // and flag are applied in one call, without pausing the queue.
                            boolean booleanExtra = data.getBooleanExtra("com.lorribex.anylist.should_update_associated_items", false);
                            String itemName = listItem7.getName();
                            String note = listItem7.getDetails();
                            editor.setItemDetails(itemName, note, booleanExtra);
                        }
                    }
                }
                break;
            default:
                result = (e.a_2) e;
                editor = this.f$0;
                // Any id above 7 lands here. It reacts only to result code 2, by passing null to
                // setName, and ignores the intent.
                if (result.getResultCode() == 2) {
                    editor.setName(null);
                }
                break;

        }
        } catch (Throwable thrown) {
            // Checked exceptions such as a protobuf parse error are rethrown undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable is thrown unchanged, while
     * T is inferred as unchecked at the call site. Declaring a RuntimeException return lets
     * callers write throw, which ends the block for the compiler even though the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
