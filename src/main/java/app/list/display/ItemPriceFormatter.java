/*
 * Builds the price label for a list item. It picks the item's price for the store chosen by the
 * active filter, formats the price per unit of the item's quantity, and puts the quantity in front
 * when the item's price quantity overrides its own quantity.
 */
package app.list.display;

import app.core.FilterSpec;
import app.core.ListItem;

import kotlin.Lazy;

import app.search.ResourceStrings;

import text.StringConcat;

import pcov.proto.Model.PBItemPrice;

public abstract class ItemPriceFormatter {

    public static String formatPriceLabel(ListItem item, FilterSpec filterSpec) {
        // With no filter spec, the price is looked up with a null store id.
        String storeId = filterSpec != null
                ? item.findStoreId(filterSpec.storeIds()) : null;
        PBItemPrice itemPrice = item.findPriceForStore(storeId, false);

        if (itemPrice == null || !itemPrice.hasAmount()) {
            return null;
        }

        String unit = ListDisplayHelpers.unitKey(item.getQuantity());
        Lazy pricePerUnitFormat = ResourceStrings.appLabel;
        // The unit comes from unitKey, so abbreviated and plural spellings of one unit give the
        // same per-unit label.
        String priceLabel = ResourceStrings.formatPricePerUnit(itemPrice.getAmount(), unit, 8);
        if (item.pb.getPriceQuantityShouldOverrideItemQuantity()) {
            String quantityString = item.getQuantity().getRawQuantity();
            // An empty quantity text becomes "1", so the label reads "1 @ " followed by the price
            // label.
            if (quantityString.length() == 0) {
                quantityString = "1";
            }
            return StringConcat.join(quantityString, " @ ", priceLabel);
        }
        return priceLabel;
    }
}
