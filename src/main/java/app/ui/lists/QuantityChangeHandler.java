/*
 * Text-change callback for the two quantity fields of an EditQuantityFragment, picked by kind: 0
 * handles the item quantity and any other kind handles the price quantity. Each branch parses the
 * string with buildItemQuantity, stores the result on the fragment's updated item builder and
 * calls refreshPriceStoreItem. The custom keyboard is hidden unless the other quantity field
 * currently has focus. Only the item quantity branch can navigate back.
 */
package app.ui.lists;

import android.view.View;

import app.core.ListItemEditor;
import pcov.proto.Model;

public final class QuantityChangeHandler implements ze.l_2 {
    public final int kind;
    public final EditQuantityFragment owner;

    public QuantityChangeHandler(EditQuantityFragment editQuantityFragment, int i) {
        this.kind = i;
        this.owner = editQuantityFragment;
    }

    @Override
    public final Object f(Object value) {
        switch (this.kind) {

            // ACTUAL QUANTITY
            case 0:
            {

                String quantityStr = (String) value;
                EditQuantityFragment quantityFragment = this.owner;

                EditQuantityFragment editPriceNav = quantityFragment;
                ItemQuantitySection adapter = editPriceNav.adapter;
                View priceField = adapter.getPriceQuantityField();
                // If focus is already in the price quantity field, the custom keyboard is kept up
                // for it.
                if (priceField == null || !priceField.isFocused()) {
                    quantityFragment.hideCustomKeyboard();
                }
                ListItemEditor builder = quantityFragment.updatedItemBuilder;
                if (builder != null) {
                    Model.PBItemQuantity pbitemQuantityBuildItemQuantity = EditQuantityFragment.buildItemQuantity(quantityStr);
                    Model.ListItem.Builder builderSetQuantityPb = builder.builder;
                    builderSetQuantityPb.setQuantityPb(pbitemQuantityBuildItemQuantity);
                    quantityFragment.refreshPriceStoreItem();
                    // Navigation back happens only when the price section is not shown, no submit
                    // is in progress, and t0() returns true.
                    if (!adapter.showPriceSection && !quantityFragment.isSubmitting) {
                        if (quantityFragment.t0()) {
                            quantityFragment.navigateBack();
                        }
                    }
                } else {
                    af.k_2.f("updatedItemBuilder");
                    throw null;
                }

                return me.l_2.a;

            }

            // PRICE QUANTITY
            default:
            {

                String priceQuantityStr = (String) value;
                EditQuantityFragment quantityFragment = this.owner;

                // Mirrors case 0 with the two fields swapped, but a price quantity edit never
                // navigates back.
                EditQuantityFragment editActualQuantityNav = quantityFragment;
                View quantityField = editActualQuantityNav.adapter.getItemQuantityField();
                if (quantityField == null || !quantityField.isFocused()) {
                    editActualQuantityNav.hideCustomKeyboard();
                }
                ListItemEditor builder = quantityFragment.updatedItemBuilder;
                if (builder != null) {
                    Model.PBItemQuantity pbitemQuantityBuildItemQuantity = EditQuantityFragment.buildItemQuantity(priceQuantityStr);
                    Model.ListItem.Builder oBuilderSetPriceQuantityPb = builder.builder;
                    oBuilderSetPriceQuantityPb.setPriceQuantityPb(pbitemQuantityBuildItemQuantity);
                    quantityFragment.refreshPriceStoreItem();
                } else {
                    af.k_2.f("updatedItemBuilder");
                    throw null;
                }

                return me.l_2.a;

            }
        }
    }
}
