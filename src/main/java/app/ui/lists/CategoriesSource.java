/*
 * Supplies values derived from a CategoryPickerFragment's arguments, one value per caseId. Case 0
 * deserializes a PBListCategoryGroup and wraps each category in a ListCategoryWrapper. The other
 * cases return boolean flags that default to false. A missing category payload is logged and
 * returns null, while corrupt bytes are rethrown unchecked.
 */
package app.ui.lists;

import android.os.Bundle;

import app.core.ListCategoryWrapper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import pcov.proto.Model;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesSource implements Function0 {
    /**
     * 0 gives the category list, 1 allows_multiple_selection, 2 shows_none_row, and any other
     * value needs_done_button.
     */
    public final int caseId;
    public final CategoryPickerFragment owner;

    public CategoriesSource(CategoryPickerFragment categoryPickerFragment, int i) {
        this.caseId = i;
        this.owner = categoryPickerFragment;
    }

    @Override
    public final Object invoke() {
        try {
        Object obj;
        switch (this.caseId) {
            case 0:
                Bundle bundle = this.owner.getArguments();
                if (bundle != null) {
                    byte[] byteArray = bundle.getByteArray("com.lorribex.anylist.serialized_categories");
                    if (byteArray != null) {
                        // Malformed bytes raise InvalidProtocolBufferException, which the catch at
                        // the bottom rethrows unchecked.
                        List<Model.PBListCategory> categoriesList = Model.PBListCategoryGroup.parseFrom(byteArray).getCategoriesList();
                        categoriesList.getClass();
                        // Presized to the category count; collectionSizeOrDefault uses 10 only for
                        // inputs that are not a Collection.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(categoriesList, 10));
                        for (Model.PBListCategory pBListCategory : categoriesList) {
                            pBListCategory.getClass();
                            arrayList.add(new ListCategoryWrapper(pBListCategory));
                        }
                        return arrayList;
                    }
                }
                // Reached both when there are no arguments and when the byte array is absent;
                // callers receive null rather than an exception.
                Logger2.error("SERIALIZED_CATEGORIES_KEY must not be null");
                return null;
            case 1:
                Bundle bundle2 = this.owner.getArguments();
                if (bundle2 != null) {
                    // Bundle.getBoolean returns false for an absent key, so the flag is false both
                    // with no bundle and with no key; the same holds in cases 2 and default.
                    obj = Boolean.valueOf(bundle2.getBoolean("com.lorribex.anylist.allows_multiple_selection"));
                } else {
                    obj = Boolean.FALSE;
                }
                return obj;
            case 2:
                Bundle bundle3 = this.owner.getArguments();
                if (bundle3 != null) {
                    obj = Boolean.valueOf(bundle3.getBoolean("com.lorribex.anylist.shows_none_row"));
                } else {
                    obj = Boolean.FALSE;
                }
                return obj;
            default:
                Bundle bundle4 = this.owner.getArguments();
                if (bundle4 != null) {
                    obj = Boolean.valueOf(bundle4.getBoolean("com.lorribex.anylist.needs_done_button"));
                } else {
                    obj = Boolean.FALSE;
                }
                return obj;
        }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }
}
