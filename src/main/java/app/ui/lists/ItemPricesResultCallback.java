package app.ui.lists;

import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;

import a2.ToolbarMenuListener;
import app.core.ListItemEditor;
import pcov.proto.Model;

/**
 * The results of the screens the price screen opens: kind 1 the price screen of another store
 * (its saved prices are taken over), kind 2 the quantity editor (the item's quantities are taken
 * over); kind 0 the store editor (the new store is saved with its filter); any other kind only
 * refreshes the rows.
 */
public final class ItemPricesResultCallback implements e.b_2 {
    public final ItemPricesFragment fragment;
    public final int kind;

    public ItemPricesResultCallback(ItemPricesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void l(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        Intent data = activityResult.data;
        // -1 is Activity.RESULT_OK; a cancelled screen changes nothing.
        if (activityResult.resultCode != -1 || data == null) {
            return;
        }
        ListItemEditor editor = fragment.getUpdatedListItemBuilder();
        try {
            if (kind == 0) {
                ToolbarMenuListener.saveEditedStore(data, true);
            } else if (kind == 1) {
                byte[] savedPrices = data.getByteArrayExtra("com.lorribex.anylist.saved_item_prices");
                if (savedPrices != null) {
                    for (Model.PBItemPrice price : Model.ListItem.parseFrom(savedPrices).getPricesList()) {
                        editor.addOrUpdatePrice(price);
                    }
                }
            } else if (kind == 2) {
                byte[] itemBytes = data.getByteArrayExtra("com.lorribex.anylist.list_item");
                if (itemBytes != null) {
                    Model.ListItem item = Model.ListItem.parseFrom(itemBytes);
                    editor.builder.setQuantityPb(item.getQuantityPb());
                    editor.builder.setPriceQuantityPb(item.getPriceQuantityPb());
                    editor.setPriceQuantityShouldOverride(item.getPriceQuantityShouldOverrideItemQuantity());
                    editor.setItemQuantityShouldOverride(item.getItemQuantityShouldOverrideIngredientQuantity());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
        fragment.updateAdapter();
    }
}
