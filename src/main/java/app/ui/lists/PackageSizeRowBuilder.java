/*
 * Builds the package-size rows for a list item. If the item has ingredients, the rows start with
 * the ingredient package size, its explanation and an override switch. The item package size field
 * appears only when there are no ingredients or the override is on. When packageSizeFieldsEnabled
 * is set, a price override switch follows, and when that switch is on, a price package size field
 * is added as well. listItem and every listener that a built row needs must be assigned before
 * buildRows, or it throws an uninitialized-property exception.
 */
package app.ui.lists;

import android.widget.EditText;

import com.lorribex.anylist.R;

import app.core.ListItem;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldItem;
import app.melnomex.TextRowItem2;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import kotlin.jvm.internal.Intrinsics;
import app.recycler.BaseRowAdapter;
import accessory.ToggleSetting;

import java.util.ArrayList;
import java.util.List;

public final class PackageSizeRowBuilder extends BaseRowAdapter {
    public ListItem listItem;
    /**
     * Controls the price override switch and its field, and also whether the item field shows a
     * "not set" hint.
     */
    public boolean packageSizeFieldsEnabled;
    /**
     * These begin/end editing callbacks and the two switch handlers are passed into rows only when
     * those rows are built, so unused ones may stay null.
     */
    public DeferredValueSupplier onItemPackageSizeBeginEditing;
    public PackageSizeUpdater onItemPackageSizeEndEditing;
    public DeferredValueSupplier onPricePackageSizeBeginEditing;
    public PackageSizeUpdater onPricePackageSizeEndEditing;
    public ActionHandler onDidChangeItemPackageSizeShouldOverrideIngredientPackageSize;
    public ActionHandler onDidChangePricePackageSizeShouldOverrideItemPackageSizeListener;

    public final ListItem getListItem() {
        ListItem listItem = this.listItem;
        if (listItem != null) {
            return listItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listItem");
        throw null;
    }

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList();
        // Decides the layout: items with ingredients get the ingredient rows and the override
        // switch, while items without ingredients always show the item field.
        boolean isEmpty = getListItem().getIngredients().isEmpty();
        if (!isEmpty) {
            String rawPackageSize = getListItem().getIngredientPackageSize().getRawPackageSize();
            rawPackageSize.getClass();
            // An empty ingredient package size is displayed as the localized "not set" text.
            if (rawPackageSize.length() == 0) {
                me.i lazyValue = ResourceStrings.appLabel;
                rawPackageSize = ResourceStrings.getStringById(R.string.not_set);
            } else {
                rawPackageSize = getListItem().getIngredientPackageSize().getRawPackageSize();
            }
            rawPackageSize.getClass();
            me.i lazyValue2 = ResourceStrings.appLabel;
            String stringById2 = ResourceStrings.getStringById(R.string.item_ingredient_package_size_label);
            arrayList.add(new TextFieldItem("INGREDIENT_PACKAGE_SIZE_FIELD_ROW", rawPackageSize, stringById2, null, false, false, false, null, null, 24408));
            CharSequence charSequence = ResourceStrings.getCharSequence(R.string.item_ingredient_package_size_field_explanatory_text);
            arrayList.add(new TextRowItem2("INGREDIENT_PACKAGE_SIZE_FIELD_FOOTER_TEXT_ROW", charSequence, Integer.valueOf(DensityUtils.dpToPx(12)), 0, 240));
            CharSequence charSequence2 = ResourceStrings.getCharSequence(R.string.override_ingredient_package_size_switch_title);
            boolean itemPackageSizeShouldOverrideIngredientPackageSize = getListItem().item.getItemPackageSizeShouldOverrideIngredientPackageSize();
            ActionHandler actionHandler = this.onDidChangeItemPackageSizeShouldOverrideIngredientPackageSize;
            if (actionHandler != null) {
                arrayList.add(new ButtonListItem("OVERRIDE_INGREDIENT_PACKAGE_SIZE_SWITCH_ROW", charSequence2, null, null, null, true, true, false, false, new ToggleSetting(itemPackageSizeShouldOverrideIngredientPackageSize, actionHandler), null, null, 0, null, null, 0, 523676));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onDidChangeItemPackageSizeShouldOverrideIngredientPackageSize");
                throw null;
            }
        }
        String rawPackageSize2 = getListItem().getItemPackageSize().getRawPackageSize();
        String itemPackageSizeLabel;
        // The item field label changes so it is not confused with the ingredient package size
        // shown above it.
        if (isEmpty) {
            me.i lazyValue5 = ResourceStrings.appLabel;
            itemPackageSizeLabel = ResourceStrings.getStringById(R.string.edit_item_price_item_package_size_field_hint);
        } else {
            me.i lazyValue6 = ResourceStrings.appLabel;
            itemPackageSizeLabel = ResourceStrings.getStringById(R.string.item_package_size_for_list_field_label);
        }
        CharSequence itemPackageSizeHint;
        // Example: with fields enabled and the price override on, the item field gets a "not set"
        // hint; if either is false, it has no hint.
        if (!this.packageSizeFieldsEnabled || !getListItem().item.getPricePackageSizeShouldOverrideItemPackageSize()) {
            itemPackageSizeHint = null;
        } else {
            me.i lazyValue7 = ResourceStrings.appLabel;
            itemPackageSizeHint = ResourceStrings.getCharSequence(R.string.not_set);
        }
        // Example: with ingredients and the override off, this row is skipped, so the rows are the
        // ingredient field, its footer, the switch and the switch footer.
        if (isEmpty || getListItem().item.getItemPackageSizeShouldOverrideIngredientPackageSize()) {
            rawPackageSize2.getClass();
            DeferredValueSupplier deferredValueSupplier = this.onItemPackageSizeBeginEditing;
            if (deferredValueSupplier != null) {
                PackageSizeUpdater lastPreparedFragment = this.onItemPackageSizeEndEditing;
                if (lastPreparedFragment != null) {
                    arrayList.add(new TextFieldItem("ITEM_PACKAGE_SIZE_FIELD_ROW", rawPackageSize2, itemPackageSizeLabel, itemPackageSizeHint, true, false, true, deferredValueSupplier, lastPreparedFragment, 31808));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemPackageSizeFieldDidEndEditingListener");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onItemPackageSizeFieldDidBeginEditingListener");
                throw null;
            }
        }
        // Placed after the optional item field, so the switch's explanation sits below that field
        // when it is shown.
        if (!isEmpty) {
            me.i lazyValue8 = ResourceStrings.appLabel;
            CharSequence charSequence4 = ResourceStrings.getCharSequence(R.string.override_ingredient_package_size_switch_explanatory_text);
            arrayList.add(new TextRowItem2("OVERRIDE_INGREDIENT_PACKAGE_SIZE_SWITCH_FOOTER_TEXT_ROW", charSequence4, null, 0, 252));
        }
        if (this.packageSizeFieldsEnabled) {
            boolean pricePackageSizeShouldOverrideItemPackageSize = getListItem().item.getPricePackageSizeShouldOverrideItemPackageSize();
            me.i lazyValue9 = ResourceStrings.appLabel;
            CharSequence charSequence5 = ResourceStrings.getCharSequence(R.string.price_package_size_override_switch_title);
            ActionHandler actionHandler2 = this.onDidChangePricePackageSizeShouldOverrideItemPackageSizeListener;
            if (actionHandler2 != null) {
                arrayList.add(new ButtonListItem("PRICE_PACKAGE_SIZE_OVERRIDE_SWITCH_ROW", charSequence5, null, null, null, false, true, false, false, new ToggleSetting(pricePackageSizeShouldOverrideItemPackageSize, actionHandler2), null, null, 0, null, null, 0, 523676));
                // The price package size field is added only while the price override switch is
                // on.
                if (pricePackageSizeShouldOverrideItemPackageSize) {
                    String rawPackageSize3 = getListItem().getPricePackageSize().getRawPackageSize();
                    rawPackageSize3.getClass();
                    String stringById4 = ResourceStrings.getStringById(R.string.edit_item_price_price_package_size_field_hint);
                    DeferredValueSupplier deferredValueSupplier2 = this.onPricePackageSizeBeginEditing;
                    if (deferredValueSupplier2 != null) {
                        PackageSizeUpdater lastPreparedFragment2 = this.onPricePackageSizeEndEditing;
                        if (lastPreparedFragment2 != null) {
                            arrayList.add(new TextFieldItem("PRICE_PACKAGE_SIZE_FIELD_ROW", rawPackageSize3, stringById4, null, false, false, false, deferredValueSupplier2, lastPreparedFragment2, 31992));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("onPricePackageSizeFieldDidEndEditingListener");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("onPricePackageSizeFieldDidBeginEditingListener");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onDidChangePricePackageSizeShouldOverrideItemPackageSizeListener");
                throw null;
            }
        }
        return arrayList;
    }

    public final EditText getItemPackageSizeField() {
        // The row exists only when there are no ingredients or the override is on, so callers must
        // handle findEditText finding nothing.
        return findEditText("ITEM_PACKAGE_SIZE_FIELD_ROW", R.id.text_field);
    }

    public final EditText getPricePackageSizeField() {
        // Found only when package-size fields are enabled and the price override is on.
        return findEditText("PRICE_PACKAGE_SIZE_FIELD_ROW", R.id.text_field);
    }
}
