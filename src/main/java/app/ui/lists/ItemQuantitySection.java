/*
 * Builds the rows of an item's quantity editor and exposes its editable quantity fields. buildRows
 * reads listItem, itemPrice and showPriceSection. In order, it emits an ingredient-quantity block
 * when the item has ingredients, then the item quantity field, then a price block with an override
 * switch, an optional price quantity field and a cost summary. Each callback field is handed to
 * the row that uses it, so it must be set before buildRows emits that row, and listItem must be
 * set before any build. placeCursorAtEnd selects the parsed quantity inside a text field.
 */
package app.ui.lists;

import android.widget.EditText;

import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;
import app.core.ListItem;
import app.core.QuantityParser;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.list.display.ListDisplayHelpers;
import app.list.rows.TotalCostItem;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import accessory.ToggleSetting;
import app.util2.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

public final class ItemQuantitySection extends BaseRowAdapter {
    /**
     * Must be assigned before buildRows; getListItem throws when it is null.
     */
    public ListItem listItem;
    /**
     * May be null or lack an amount; then both cost texts fall back to their not-set strings.
     */
    public Model.PBItemPrice itemPrice;
    /**
     * Adds the price block, and gives the item quantity row the not_set text when the price
     * quantity overrides the item quantity.
     */
    public boolean showPriceSection;
    public FragmentValueSupplier itemQuantityBeginEditing;
    public QuantityChangeHandler itemQuantityEndEditing;
    public ActionHandler overrideIngredientQuantityChanged;
    public FragmentValueSupplier priceQuantityBeginEditing;
    public QuantityChangeHandler priceQuantityEndEditing;
    public ActionHandler priceQuantityOverrideChanged;

    public final EditText getItemQuantityField() {
        // The row id must stay equal to the one buildRows gives the item quantity field.
        return findEditText("QUANTITY_FIELD_ROW", null);
    }

    /** getItemQuantityField, as the quantity switches name it. */
    public final EditText getQuantityField() {
        return getItemQuantityField();
    }

    public final EditText getPriceQuantityField() {
        // Matches the price quantity row, which buildRows emits only when the price section is
        // shown and the price quantity override is on.
        return findEditText("PRICE_QUANTITY_FIELD_ROW", null);
    }

    public final ListItem getListItem() {
        ListItem item = this.listItem;
        if (item != null) {
            return item;
        }
        // An unset listItem never returns normally, since throw null follows this call.
        af.k_2.f("listItem");
        throw null;
    }

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList();
        // With ingredients, the total ingredient quantity is shown and the item quantity field
        // appears only when the override switch is on; with no ingredients, the item quantity
        // field is always shown.
        boolean noIngredients = getListItem().getIngredients().isEmpty();
        if (!noIngredients) {
            String rawQuantity = getListItem().getIngredientTotalQuantity().getRawQuantity();
            rawQuantity.getClass();
            // An empty ingredient total shows the not_set string instead of a blank field.
            if (rawQuantity.length() == 0) {
                me.i resourceStrings = ResourceStrings.resourcesLazy;
                rawQuantity = ResourceStrings.getStringById(R.string.not_set);
            } else {
                rawQuantity = getListItem().getIngredientTotalQuantity().getRawQuantity();
            }
            rawQuantity.getClass();
            me.i resourceStrings2 = ResourceStrings.resourcesLazy;
            arrayList.add(new TextFieldItem("INGREDIENT_QUANTITY_FIELD_ROW", rawQuantity, ResourceStrings.getStringById(R.string.total_item_ingredient_quantity_field_label), null, false, false, false, null, null, 24408));
            CharSequence charSequences = ResourceStrings.getCharSequence(R.string.total_ingredient_quantity_field_explanatory_text);
            arrayList.add(new TextRowItem2("INGREDIENT_QUANTITY_FIELD_FOOTER_TEXT_ROW", charSequences, DensityUtils.dpToPx(12), 0, 240));
            CharSequence charSequences2 = ResourceStrings.getCharSequence(R.string.override_ingredient_quantity_switch_title);
            // The switch starts from the stored override flag and reports changes to
            // overrideIngredientQuantityChanged, which must be set or the build throws.
            boolean itemQuantityShouldOverrideIngredientQuantity = getListItem().item.getItemQuantityShouldOverrideIngredientQuantity();
            ActionHandler actionHandler = this.overrideIngredientQuantityChanged;
            if (actionHandler == null) {
                af.k_2.f("onDidChangeItemQuantityShouldOverrideIngredientQuantity");
                throw null;
            }
            arrayList.add(new ButtonListItem("OVERRIDE_INGREDIENT_QUANTITY_SWITCH_ROW", charSequences2, null, null, null, true, true, false, false, new ToggleSetting(itemQuantityShouldOverrideIngredientQuantity, actionHandler), null, null, 0, null, null, 0, 523676));
        }
        String rawQuantity2 = getListItem().getItemQuantity().getRawQuantity();
        String itemQuantityLabel;
        if (!noIngredients) {
            me.i resourceStrings3 = ResourceStrings.resourcesLazy;
            itemQuantityLabel = ResourceStrings.getStringById(R.string.item_quantity_for_list_label);
        } else {
            me.i resourceStrings4 = ResourceStrings.resourcesLazy;
            itemQuantityLabel = ResourceStrings.getStringById(R.string.edit_item_price_item_quantity_field_hint);
        }
        CharSequence charSequences3 = null;
        // For example, with the price section shown and the price quantity overriding the item
        // quantity, charSequences3 carries the not_set text into the item quantity row; otherwise
        // it stays null.
        if (this.showPriceSection && getListItem().item.getPriceQuantityShouldOverrideItemQuantity()) {
            me.i resourceStrings5 = ResourceStrings.resourcesLazy;
            charSequences3 = ResourceStrings.getCharSequence(R.string.not_set);
        }
        // The editable item quantity row needs both the begin and the end editing handlers; either
        // one missing aborts the build.
        if (noIngredients || getListItem().item.getItemQuantityShouldOverrideIngredientQuantity()) {
            rawQuantity2.getClass();
            FragmentValueSupplier fragmentValueSupplier = this.itemQuantityBeginEditing;
            if (fragmentValueSupplier == null) {
                af.k_2.f("onItemQuantityFieldDidBeginEditingListener");
                throw null;
            }
            QuantityChangeHandler quantityChangeHandler = this.itemQuantityEndEditing;
            if (quantityChangeHandler == null) {
                af.k_2.f("onItemQuantityFieldDidEndEditingListener");
                throw null;
            }
            arrayList.add(new TextFieldItem("QUANTITY_FIELD_ROW", rawQuantity2, itemQuantityLabel, charSequences3, true, false, true, fragmentValueSupplier, quantityChangeHandler, 31808));
        }
        if (!noIngredients) {
            me.i resourceStrings6 = ResourceStrings.resourcesLazy;
            arrayList.add(new TextRowItem2("OVERRIDE_INGREDIENT_QUANTITY_SWITCH_FOOTER_TEXT_ROW", ResourceStrings.getCharSequence(R.string.override_ingredient_quantity_switch_explanatory_text), null, 0, 252));
        }
        if (this.showPriceSection) {
            boolean priceQuantityShouldOverrideItemQuantity = getListItem().item.getPriceQuantityShouldOverrideItemQuantity();
            me.i resourceStrings7 = ResourceStrings.resourcesLazy;
            CharSequence charSequences4 = ResourceStrings.getCharSequence(R.string.price_quantity_override_switch_title);
            ActionHandler actionHandler2 = this.priceQuantityOverrideChanged;
            if (actionHandler2 == null) {
                af.k_2.f("onDidChangePriceQuantityShouldOverrideItemQuantity");
                throw null;
            }
            arrayList.add(new ButtonListItem("PRICE_QUANTITY_OVERRIDE_SWITCH_ROW", charSequences4, null, null, null, true, true, false, false, new ToggleSetting(priceQuantityShouldOverrideItemQuantity, actionHandler2), null, null, 0, null, null, 0, 523676));
            // Default count for the unit price line, kept when the effective quantity lacks raw
            // text or an amount.
            String quantityText = "1";
            if (priceQuantityShouldOverrideItemQuantity) {
                String rawQuantity3 = getListItem().getPriceQuantity().getRawQuantity();
                rawQuantity3.getClass();
                // An empty price quantity is shown as 1, so a raw value of "" fills the field with
                // "1".
                if (rawQuantity3.length() == 0) {
                    rawQuantity3 = "1";
                }
                String priceQuantityHint = ResourceStrings.getStringById(R.string.edit_item_price_price_quantity_field_hint);
                FragmentValueSupplier fragmentValueSupplier2 = this.priceQuantityBeginEditing;
                if (fragmentValueSupplier2 == null) {
                    af.k_2.f("onPriceQuantityFieldDidBeginEditingListener");
                    throw null;
                }
                QuantityChangeHandler quantityChangeHandler2 = this.priceQuantityEndEditing;
                if (quantityChangeHandler2 == null) {
                    af.k_2.f("onPriceQuantityFieldDidEndEditingListener");
                    throw null;
                }
                arrayList.add(new TextFieldItem("PRICE_QUANTITY_FIELD_ROW", rawQuantity3, priceQuantityHint, null, false, false, false, fragmentValueSupplier2, quantityChangeHandler2, 31992));
            }
            Model.PBItemPrice price = this.itemPrice;
            // A price counts only when it is present and hasAmount is true; otherwise both summary
            // texts use their no-price strings.
            boolean hasPrice = price != null && price.hasAmount();
            CharSequence charSequences5;
            if (hasPrice) {
                String totalCost = getListItem().formatPriceLabel(price);
                // formatPriceLabel may return null even with a price, which also selects the
                // no-price total text.
                charSequences5 = totalCost != null ? ResourceStrings.getFormattedHtml(new Object[]{totalCost}, R.string.item_quantity_total_cost) : ResourceStrings.getCharSequence(R.string.item_quantity_total_cost_no_price);
            } else {
                charSequences5 = ResourceStrings.getCharSequence(R.string.item_quantity_total_cost_no_price);
            }
            CharSequence formattedHtml;
            if (hasPrice) {
                Model.PBItemQuantity quantity = getListItem().getEffectiveQuantity();
                String unitPrice = ResourceStrings.formatPricePerUnit(price.getAmount(), ListDisplayHelpers.unitKey(quantity), 8);
                String quantityRaw = quantity.getRawQuantity();
                quantityRaw.getClass();
                // The raw quantity replaces the default 1 only when both its raw text and its
                // amount are non-empty, after replaceFractionTexts rewrites it; a quantity with
                // raw text but an empty amount keeps 1.
                if (quantityRaw.length() != 0) {
                    String amount = quantity.getAmount();
                    amount.getClass();
                    if (amount.length() != 0) {
                        QuantityParser quantityParser = QuantityParser.INSTANCE;
                        String amountRaw = quantity.getRawQuantity();
                        amountRaw.getClass();
                        quantityText = QuantityParser.replaceFractionTexts(amountRaw);
                    }
                }
                formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{quantityText, unitPrice}, R.string.item_quantity_item_price);
            } else {
                formattedHtml = ResourceStrings.getCharSequence(R.string.item_quantity_item_price_not_set);
            }
            // Total cost and unit price share one row, followed by the explanatory footer row.
            arrayList.add(new TotalCostItem(formattedHtml, charSequences5));
            arrayList.add(new TextRowItem2("PRICE_QUANTITY_OVERRIDE_SWITCH_FOOTER_TEXT_ROW", ResourceStrings.getCharSequence(R.string.adjust_quantity_for_total_cost_explanatory_text), null, 0, 252));
        }
        return arrayList;
    }

    /**
     * Despite its name, it selects a quantity when one parses. The singleMatch range is tried
     * first, then the rangeMatch range, each selected from C to one past X. Only when neither
     * exists, or parsing gives null, does the cursor move to the end.
     */
    public static void placeCursorAtEnd(EditText editText) {
        QuantityParser quantityParser = QuantityParser.INSTANCE;
        app.core.QuantityRange parsed = QuantityParser.parseQuantityRange(editText.getText().toString());
        regex.RegexMatchResult firstMatch = parsed != null ? parsed.singleMatch : null;
        if (firstMatch != null) {
            ff.a_2 range = firstMatch.range();
            editText.setSelection(range.C, range.X + 1);
            return;
        }
        regex.RegexMatchResult secondMatch = parsed != null ? parsed.rangeMatch : null;
        if (secondMatch == null) {
            EditTextUtils.moveCursorToEnd(editText);
            return;
        }
        ff.a_2 range2 = secondMatch.range();
        editText.setSelection(range2.C, range2.X + 1);
    }
}
