/*
 * Reads saved quantities, package sizes and override flags back from an Intent's extras.
 * Quantities and package sizes travel as serialized protobuf bytes and are rebuilt with parseFrom,
 * while the override flags are booleans. Each of the six readers returns null when its extra is
 * absent, so a missing value can be told apart from false or from an empty message. The second
 * group of methods delegates to the first under other names, and the parsing wrappers turn parse
 * failures into IllegalStateException.
 */
package app.ui.lists;

import android.content.Intent;

import com.google.protobuf.InvalidProtocolBufferException;

import pcov.proto.Model;

public abstract class SavedItemIntents {
    public static Model.PBItemQuantity getSavedItemQuantity(Intent intent) throws InvalidProtocolBufferException {
        // A null intent throws here before any extra is read.
        intent.getClass();
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_quantity");
        if (byteArrayExtra != null) {
            // Malformed bytes raise InvalidProtocolBufferException to the caller.
            return Model.PBItemQuantity.parseFrom(byteArrayExtra);
        }
        return null;
    }

    public static Boolean getSavedItemQuantityShouldOverride(Intent intent) {
        intent.getClass();
        // hasExtra decides between null and a value, so the false default never applies: an intent
        // without the key yields null, and one holding false yields FALSE.
        if (intent.hasExtra("com.lorribex.anylist.saved_item_quantity_should_override_ingredient_quantity")) {
            return Boolean.valueOf(intent.getBooleanExtra("com.lorribex.anylist.saved_item_quantity_should_override_ingredient_quantity", false));
        }
        return null;
    }

    public static Model.PBItemPackageSize getSavedItemPackageSize(Intent intent) throws InvalidProtocolBufferException {
        intent.getClass();
        // Item package size key; the price package size uses its own key further down.
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_package_size");
        if (byteArrayExtra != null) {
            return Model.PBItemPackageSize.parseFrom(byteArrayExtra);
        }
        return null;
    }

    public static Boolean getSavedItemPackageSizeShouldOverride(Intent intent) {
        intent.getClass();
        if (intent.hasExtra("com.lorribex.anylist.saved_item_package_size_should_override_ingredient_package_size")) {
            return Boolean.valueOf(intent.getBooleanExtra("com.lorribex.anylist.saved_item_package_size_should_override_ingredient_package_size", false));
        }
        return null;
    }

    public static Model.PBItemQuantity getSavedPriceQuantity(Intent intent) throws InvalidProtocolBufferException {
        intent.getClass();
        // The price quantity is stored under its own key, separate from the item quantity.
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_price_quantity");
        if (byteArrayExtra != null) {
            return Model.PBItemQuantity.parseFrom(byteArrayExtra);
        }
        return null;
    }

    public static Boolean getSavedPriceQuantityShouldOverride(Intent intent) {
        intent.getClass();
        // A missing key returns null here rather than false.
        if (intent.hasExtra("com.lorribex.anylist.saved_price_quantity_should_override_item_quantity")) {
            return Boolean.valueOf(intent.getBooleanExtra("com.lorribex.anylist.saved_price_quantity_should_override_item_quantity", false));
        }
        return null;
    }

    public static Model.PBItemPackageSize getSavedPricePackageSize(Intent intent) throws InvalidProtocolBufferException {
        intent.getClass();
        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_price_package_size");
        if (byteArrayExtra != null) {
            return Model.PBItemPackageSize.parseFrom(byteArrayExtra);
        }
        return null;
    }

    public static Boolean getSavedPricePackageSizeShouldOverride(Intent intent) {
        intent.getClass();
        if (intent.hasExtra("com.lorribex.anylist.saved_price_package_size_should_override_item_package_size")) {
            return Boolean.valueOf(intent.getBooleanExtra("com.lorribex.anylist.saved_price_package_size_should_override_item_package_size", false));
        }
        return null;
    }

    // ---- the same readers under the names the starter list's result handler uses; a malformed
    // extra is rethrown unchecked ----

    public static Model.PBItemQuantity getQuantity(Intent intent) {
        // Unlike getSavedItemQuantity, these wrappers declare no checked exception. A malformed
        // extra surfaces as IllegalStateException with the parse error as its cause, while an
        // absent extra still returns null.
        try {
            return getSavedItemQuantity(intent);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Model.PBItemQuantity getPriceQuantity(Intent intent) {
        try {
            return getSavedPriceQuantity(intent);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Model.PBItemPackageSize getPackageSize(Intent intent) {
        try {
            return getSavedItemPackageSize(intent);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Model.PBItemPackageSize getPricePackageSize(Intent intent) {
        try {
            return getSavedPricePackageSize(intent);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the price quantity overrides the item quantity. */
    public static Boolean getQuantityFlag(Intent intent) {
        return getSavedPriceQuantityShouldOverride(intent);
    }

    /** Whether the item quantity overrides the ingredients' quantity. */
    public static Boolean getListItemQuantityFlag(Intent intent) {
        return getSavedItemQuantityShouldOverride(intent);
    }

    /** Whether the price package size overrides the item package size. */
    public static Boolean getPackageSizeFlag(Intent intent) {
        return getSavedPricePackageSizeShouldOverride(intent);
    }

    /** Whether the item package size overrides the ingredients' package size. */
    public static Boolean getListItemPackageSizeFlag(Intent intent) {
        return getSavedItemPackageSizeShouldOverride(intent);
    }
}
