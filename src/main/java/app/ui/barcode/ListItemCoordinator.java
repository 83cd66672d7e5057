package app.ui.barcode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.d0_2;

import app.anylist.api.ApiClient;
import app.anylist.api.ResponseListener;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;

import math.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

/**
 * Holds what the barcode scanner knows about the scanned product and turns it into an item of the
 * list the scanner adds to. Subclasses decide the kind of list (shopping or starter list).
 */
public abstract class ListItemCoordinator {
    /** The last item any coordinator changed, for screens that show it. */
    public static final d0_2 lastChangedItem = new d0_2();

    public final ShoppingListWrapper list;
    /** Category given to new items, or null for the list's own choice. */
    public final String categoryId;
    /** The current item, observed by the scanner screen. */
    public final d0_2 itemCache = new d0_2();
    /** Whether the last lookup found the product: null while none has answered. */
    public final d0_2 productFound = new d0_2();
    /** Set to true when a lookup fails for another reason than an unknown product. */
    public final d0_2 lookupFailed = new d0_2();
    /** The name typed for a product that was not found. */
    public String itemName = "";
    /** The product photo the lookup gave, shown until the item changes. */
    public Uri imageUri;
    /** The barcode of the current item. */
    public String barcode;
    public boolean showLookupPhoto = true;

    public ListItemCoordinator(ShoppingListWrapper list, String categoryId) {
        this.list = list;
        this.categoryId = categoryId;
    }

    public abstract void addItemToList(ScannerArguments callback);

    public abstract ListItem findItemByName(String name);

    public abstract Intent createLaunchIntent(ListItem item, Context context);

    public abstract ListItem createEmptyItem();

    public abstract ListItem createItemFromProduct(Model.ListItem product);

    public abstract void onItemSelected(String itemId);

    public final ListItem getCurrentItem() {
        return (ListItem) itemCache.getValue();
    }

    /** The item to open in the editor: the current one, else one made from the typed name. */
    public final ListItem getSelectedItem() {
        ListItem item = getCurrentItem();
        return item != null ? item : createEmptyItem();
    }

    /** An item of this list with the same name (case ignored), if the list holds one. */
    public final ListItem findExistingItem(String name) {
        for (Object item : StarterListItemCache.instance.itemsForList(list.getIdentifier())) {
            if (((ListItem) item).getName().equalsIgnoreCase(name)) {
                return (ListItem) item;
            }
        }
        return null;
    }

    /** Gives an item made by the scanner its barcode and the category chosen for new items. */
    public final void applyCommonEdits(ListItemEditor editor) {
        if (barcode != null) {
            editor.setProductUpc(barcode);
        }
        if (categoryId != null) {
            editor.builder.setCategoryMatchId(categoryId);
        }
    }

    /** Copies the looked-up product's details and photo onto a new item. */
    public static void applyItemFields(Model.ListItem product, ListItemEditor editor) {
        if (product.getDetails().length() > 0) {
            editor.setDetails(product.getDetails());
        }
        if (product.getPhotoIdsCount() > 0) {
            editor.setPhotoId(product.getPhotoIds(0));
        }
    }

    public static void notifyItemChanged(ListItem item) {
        lastChangedItem.setValue(item);
    }

    /** Reports an added item: the item's name and the lists it went to. */
    public final void notifyItemAdded(String name, List locations) {
        lastChangedItem.setValue(getCurrentItem());
    }

    public final List buildLocations(ListItem item) {
        List locations = new ArrayList();
        locations.add(item.getListId());
        return locations;
    }

    /** Asks the server for the product with this barcode; the answer fills itemCache. */
    public final void lookUpBarcode(String upc) {
        barcode = upc;
        itemName = "";
        imageUri = null;
        productFound.setValue(null);
        ApiClient.authenticatedClient.get("/data/product-lookup/".concat(upc), new ResponseListener() {
            @Override
            public void onFailure(HttpResponse response) {
                // The answer is set before the item: the screen reads it when the item changes.
                if (response.statusCode == 404) {
                    productFound.setValue(false);
                    // An unknown product still gives an item with the barcode and no name: the
                    // not-found card opens it for a new barcode's item (named in the editor).
                    itemCache.setValue(createItemFromProduct(Model.ListItem.getDefaultInstance()));
                } else {
                    lookupFailed.setValue(true);
                }
            }

            @Override
            public void onSuccess(HttpResponse response) {
                Model.PBProductLookupResponse lookup;
                try {
                    lookup = Model.PBProductLookupResponse.parseFrom((byte[]) response.body);
                } catch (Exception e) {
                    lookupFailed.setValue(true);
                    return;
                }
                ListItem item = lookup.hasListItem() ? createItemFromProduct(lookup.getListItem()) : null;
                String thumbnail = lookup.getProductThumbnailUrl();
                imageUri = thumbnail.length() > 0 ? Uri.parse(thumbnail) : null;
                productFound.setValue(item != null);
                itemCache.setValue(item);
            }
        });
    }
}
