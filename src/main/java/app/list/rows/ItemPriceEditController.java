/*
 * Builds and handles the rows of a price editing screen for one list item: price, quantity, total
 * cost, a note field and, optionally, the item's prices at other stores. buildRows assembles these
 * rows from listItem, itemPrice, store, otherPrices and hiddenPrices, so they must be set first;
 * reading an unset one through its getter ends in a throw. Taps come back through onRowSelected,
 * which routes by row identifier to the didTap handlers or the store price handler and passes any
 * other identifier to the feature explanation controller. createRowViewHolder gives the note row
 * its own view type, and feature explanation rows get their holders from that controller.
 */
package app.list.rows;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import accessory.AccessoryStyles;
import accessory.StepperConfig;

import app.recycler.BaseRowAdapter;
import app.recycler.RowTypeRegistry;

import app.core.BaseTable;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextInputRowHolder;
import app.melnomex.TextRowItem;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.ui.lists.ActionHandler;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;
import app.ui.lists.TextSaveHandler;

import math.ItemStyle;
import d7.FeatureRowTypes;

import d7.gh_2;
import d7.he;

import h3.FeatureExplanationRowController;

import app.recipe.ui.SwitchLambda;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

public final class ItemPriceEditController extends BaseRowAdapter {
    /**
     * Taken from the shared registry counter once, when the class loads, so it differs from other
     * view types handed out the same way; the note row is built with it.
     */
    public static final int sectionViewType = RowTypeRegistry.nextViewType++;
    public ListItem listItem;
    /**
     * The current store; when null, the price title, the header and the empty-list text use their
     * store-less wording.
     */
    public GroceryStoreRecord store;
    public Model.PBItemPrice itemPrice;
    /**
     * Read through getOtherPrices, which throws when it is unset; each entry becomes one store
     * price row.
     */
    public ArrayList otherPrices;
    /**
     * Only its emptiness is read here, to choose between the show-store-prices row and the
     * create-store row.
     */
    public ArrayList hiddenPrices;
    /**
     * When false, buildRows stops after the note row and no store section is added.
     */
    public boolean showStorePrices;
    /**
     * Consulted only when both other and hidden prices are empty: true lists the store section
     * with its placeholder row, false shows only the show-store-prices row.
     */
    public boolean showPriceRows;
    /**
     * Passed to the note row as its enabled flag.
     */
    public boolean noteEnabled;
    public FeatureExplanationRowController featureExplanationRowController;
    public ActionHandler onDidSelectEditPriceFieldListener;
    public ActionHandler onDidSelectEditQuantityFieldListener;
    public ListActionHandler stringActionListener;
    public ActionHandler onDidSelectEditTotalCostFieldListener;
    public TextSaveHandler onSavePriceNoteListener;
    public ActionHandler onDidSelectShowStorePricesListener;
    public ActionHandler onDidSelectCreateStoreListener;
    public ListActionHandler onDidSelectEditStorePriceListener;
    /** True while a quantity stepper change rebinds the rows, so their own change callbacks can tell. */
    public boolean isUpdatingRows;
    /** Told the new amount when the quantity stepper changes. */
    public ActionHandler onDidChangeQuantityStepperListener;
    /** The fragment's row actions under the names it sets; the row taps run these. */
    public ListActionHandler3 didTapBuyPriceAction;
    public ListActionHandler3 didTapQuantityAction;
    public ListActionHandler3 didTapTotalCostAction;
    public ListActionHandler3 didTapStorePricesAction;
    public ListActionHandler3 didTapCreateStoreAction;
    /** Told the store id of a tapped store price row. */
    public ActionHandler didTapEditStorePred;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (FeatureRowTypes.isFeatureRowType(viewType)) {
            if (featureExplanationRowController == null) {
                af.k_2.f("featureExplanationRowController");
                throw null;
            }
            return FeatureExplanationRowController.createViewHolder(parent, viewType);
        }
        if (viewType == sectionViewType) {
            // The note row uses this view type, so its holder gets the input layout's top margin
            // cleared before it is returned.
            TextInputRowHolder holder = new TextInputRowHolder(parent, 1);
            View inputLayout = holder.inputLayout;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inputLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            inputLayout.setLayoutParams(layoutParams);
            return holder;
        }
        // Every other view type falls back to the base adapter's holders.
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList<>();
        FeatureExplanationRowController explanationController = featureExplanationRowController;
        if (explanationController == null) {
            af.k_2.f("featureExplanationRowController");
            throw null;
        }
        // Feature explanation rows always come first in the list.
        rows.addAll(explanationController.getRows());
        GroceryStoreRecord currentStore = store;
        String priceTitle;
        if (currentStore != null) {
            priceTitle = ResourceStrings.getFormattedString(new Object[]{currentStore.getName()}, R.string.edit_item_price_store_row_title);
        } else {
            priceTitle = ResourceStrings.getStringById(R.string.edit_item_price_row_title);
        }
        CharSequence priceText;
        // An empty price shows an add-price prompt; otherwise the amount is formatted with the
        // unit taken from the item quantity.
        if (ListDisplayHelpers.isEmptyPrice(getItemPrice())) {
            priceText = ResourceStrings.getCharSequence(R.string.add_price);
        } else {
            priceText = ResourceStrings.formatPrice(getItemPrice().getAmount(), ListDisplayHelpers.unitKey(getListItem().getItemQuantity()), 12);
        }
        rows.add(new ButtonListItem("ITEM_PRICE_ROW", priceTitle, priceText, null, null, false, true, false, false, null, null, null, 0,
                null, null, 0, 524216));
        // This flag chooses the quantity row's title, its text, the default amount, the accessory
        // and the stepper's minimum below.
        boolean priceQuantityShouldOverrideItemQuantity = getListItem().model.getPriceQuantityShouldOverrideItemQuantity();
        String quantityTitle;
        if (priceQuantityShouldOverrideItemQuantity) {
            quantityTitle = ResourceStrings.getStringById(R.string.edit_item_price_price_quantity_field_hint);
        } else {
            quantityTitle = ResourceStrings.getStringById(R.string.edit_item_price_item_quantity_field_hint);
        }
        CharSequence quantityString;
        if (getListItem().model.getPriceQuantityShouldOverrideItemQuantity()) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            quantityString = sb;
            sb.append(getListItem().getPriceQuantity().getRawQuantity());
            // An empty price quantity is displayed as 1.
            if (sb.length() == 0) {
                sb.append("1");
            }
            String originalItemQuantity = getListItem().getQuantity().getRawQuantity();
            if (originalItemQuantity.length() == 0) {
                originalItemQuantity = ResourceStrings.getStringById(R.string.not_set);
            }
            sb.append("  ");
            // The overridden item quantity is shown struck through and in italics
            String struckQuantity = "\u00a0" + originalItemQuantity + "\u00a0";
            int start = sb.length();
            int end = struckQuantity.length() + start;
            sb.append(struckQuantity);
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(2) is italic; start and end are taken
            // before the append so that both spans cover only the appended text.
            sb.setSpan(new StrikethroughSpan(), start, end, 33);
            sb.setSpan(new StyleSpan(2), start, end, 33);
        } else {
            String itemQuantity = getListItem().getQuantity().getRawQuantity();
            quantityString = itemQuantity;
            if (itemQuantity.length() == 0) {
                quantityString = ResourceStrings.getCharSequence(R.string.not_set);
            }
        }
        String amountText = getListItem().getItemQuantity().getAmount();
        // -1 stands for "no quantity", in which case the total equals the price
        double amount;
        // With no amount text, an override counts as one unit and otherwise as no quantity.
        if (amountText.length() == 0) {
            if (priceQuantityShouldOverrideItemQuantity) {
                amount = 1.0;
            } else {
                amount = -1.0;
            }
        } else {
            amount = ListDisplayHelpers.parseAmount(getListItem().getItemQuantity());
        }
        ItemStyle accessoryStyle;
        // An editable quantity without an override gets the default accessory; otherwise a stepper
        // starts at amount, with a minimum of 0.0 under an override or -1.0 without, and reports
        // changes to onDidChangeQuantityStepper.
        if (getListItem().isQuantityEditable() && !priceQuantityShouldOverrideItemQuantity) {
            accessoryStyle = AccessoryStyles.DEFAULT;
        } else {
            Double minimumValue = getListItem().model.getPriceQuantityShouldOverrideItemQuantity() ? 0.0 : -1.0;
            SwitchLambda onChange = new SwitchLambda(1, this, ItemPriceEditController.class, "onDidChangeQuantityStepper",
                    "onDidChangeQuantityStepper(D)V", 0, 0, 9);
            accessoryStyle = new StepperConfig(amount, minimumValue, onChange);
        }
        rows.add(new ButtonListItem("QUANTITY_ROW", quantityTitle, quantityString, null, null, false, true, false, false, accessoryStyle, null, null, 0,
                null, null, 0, 523704));
        // Example: a price of 2.5 with amount 3 gives 7.5; with amount -1 the total is just 2.5;
        // with amount 0 it is 0.
        double totalCost = amount == -1.0 ? getItemPrice().getAmount() : getItemPrice().getAmount() * amount;
        String totalCostTitle = ResourceStrings.getStringById(R.string.edit_total_cost_row_title);
        String totalCostText = ResourceStrings.formatPrice(totalCost, null, 14);
        rows.add(new ButtonListItem("TOTAL_COST_ROW", totalCostTitle, totalCostText, null, null, false, true, false, false, null, null, null, 0, null,
                null, 0, 524216));
        String details = getItemPrice().getDetails();
        String noteHint = ResourceStrings.getStringById(R.string.edit_price_note_field_hint);
        // The note row needs its save listener, so an unset one throws here while the rows are
        // built.
        TextSaveHandler saveNoteListener = onSavePriceNoteListener;
        if (saveNoteListener == null) {
            af.k_2.f("onSavePriceNoteListener");
            throw null;
        }
        boolean enabled = noteEnabled;
        int viewType = sectionViewType;
        // Built with sectionViewType so that createRowViewHolder gives it the margin-adjusted text
        // input holder.
        rows.add(new TextFieldRow("NOTE_ROW", details, noteHint, 180225, null, 0, saveNoteListener, null, null, enabled, viewType, 2928));
        // The store section's layout depends on whether other and hidden prices exist, as the four
        // cases below show.
        if (showStorePrices) {
            boolean otherStorePricesEmpty = getOtherPrices().isEmpty();
            ArrayList hidden = hiddenPrices;
            if (hidden == null) {
                af.k_2.f("hiddenPrices");
                throw null;
            }
            boolean hiddenStorePricesEmpty = hidden.isEmpty();
            // Both exist: header, one row per other price, then the show-store-prices row so the
            // hidden ones can be revealed.
            if (!otherStorePricesEmpty && !hiddenStorePricesEmpty) {
                rows.add(buildStorePricesHeaderRow());
                rows.addAll(buildOtherStoreRows());
                rows.add(buildShowStorePricesRow());
                return rows;
            }
            // Only other prices exist: header, their rows, then the create-store row.
            if (!otherStorePricesEmpty && hiddenStorePricesEmpty) {
                rows.add(buildStorePricesHeaderRow());
                rows.addAll(buildOtherStoreRows());
                rows.add(buildCreateStoreRow());
                return rows;
            }
            // Only hidden prices exist: just the show-store-prices row.
            if (otherStorePricesEmpty && !hiddenStorePricesEmpty) {
                rows.add(buildShowStorePricesRow());
                return rows;
            }
            // Neither exists: with showPriceRows, the header, the placeholder row and the
            // create-store row; otherwise, the show-store-prices row.
            if (showPriceRows) {
                rows.add(buildStorePricesHeaderRow());
                rows.addAll(buildOtherStoreRows());
                rows.add(buildCreateStoreRow());
                return rows;
            }
            rows.add(buildShowStorePricesRow());
            return rows;
        }
        return rows;
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder holder) {
        String identifier = holder.getItemData().getIdentifier();
        // Store price rows are matched by prefix first, since their identifiers end in a store id
        // and cannot be fixed switch cases.
        if (jf.t_2.n(identifier, "STORE_PRICE_BASE_ROW_", false)) {
            // Strip the 21-character row prefix to get the store id
            String storeId = jf.l_2.H(identifier, he.d(21, identifier.length()));
            ActionHandler storePriceListener = didTapEditStorePred;
            if (storePriceListener == null) {
                af.k_2.f("onDidSelectEditStorePriceListener");
                throw null;
            }
            storePriceListener.handle(storeId);
            return;
        }
        // Each fixed identifier goes to one didTap handler; an unset handler throws instead of
        // ignoring the tap.
        switch (identifier) {
            case "CREATE_STORE_ROW":
                {
                    ListActionHandler3 listener = didTapCreateStoreAction;
                    if (listener == null) {
                        af.k_2.f("onDidSelectCreateStoreListener");
                        throw null;
                    }
                    listener.handle();
                    return;
                }
            case "TOTAL_COST_ROW":
                {
                    ListActionHandler3 listener = didTapTotalCostAction;
                    if (listener == null) {
                        af.k_2.f("onDidSelectEditTotalCostFieldListener");
                        throw null;
                    }
                    listener.handle();
                    return;
                }
            case "QUANTITY_ROW":
                {
                    ListActionHandler3 listener = didTapQuantityAction;
                    if (listener == null) {
                        af.k_2.f("onDidSelectEditQuantityFieldListener");
                        throw null;
                    }
                    listener.handle();
                    return;
                }
            case "SHOW_STORE_PRICES_ROW":
                {
                    ListActionHandler3 listener = didTapStorePricesAction;
                    if (listener == null) {
                        af.k_2.f("onDidSelectShowStorePricesListener");
                        throw null;
                    }
                    listener.handle();
                    return;
                }
            case "ITEM_PRICE_ROW":
                {
                    ListActionHandler3 listener = didTapBuyPriceAction;
                    if (listener == null) {
                        af.k_2.f("onDidSelectEditPriceFieldListener");
                        throw null;
                    }
                    listener.handle();
                    return;
                }
            default:
                break;
        }
        // Any other identifier, such as one from a feature explanation row, goes to that
        // controller.
        FeatureExplanationRowController explanationController = featureExplanationRowController;
        if (explanationController == null) {
            af.k_2.f("featureExplanationRowController");
            throw null;
        }
        explanationController.handleRowSelected(identifier);
    }

    public final TextRowItem buildCreateStoreRow() {
        String title = ResourceStrings.getStringById(R.string.create_store_button_title);
        Integer icon = R.drawable.ic_app_bar_add;
        boolean otherStorePricesEmpty = getOtherPrices().isEmpty();
        // Whether other store prices are empty is passed as the row's boolean flag.
        return new TextRowItem("CREATE_STORE_ROW", title, icon, null, otherStorePricesEmpty, true, 104);
    }

    /**
     * Never returns null: an unset itemPrice ends in a throw, as do the other getters below.
     */
    public final Model.PBItemPrice getItemPrice() {
        Model.PBItemPrice price = itemPrice;
        if (price == null) {
            af.k_2.f("itemPrice");
            throw null;
        }
        return price;
    }

    public final ListItem getListItem() {
        ListItem item = listItem;
        if (item == null) {
            af.k_2.f("listItem");
            throw null;
        }
        return item;
    }

    public final List getOtherPrices() {
        ArrayList prices = otherPrices;
        if (prices == null) {
            af.k_2.f("otherPrices");
            throw null;
        }
        return prices;
    }

    public final List buildOtherStoreRows() {
        // With no other prices, one placeholder row is returned whose text depends on whether a
        // current store is set.
        if (getOtherPrices().isEmpty()) {
            String text;
            if (store == null) {
                text = ResourceStrings.getStringById(R.string.no_stores);
            } else {
                text = ResourceStrings.getStringById(R.string.no_other_stores);
            }
            return gh_2.a(new SimpleListItem("NO_STORES_ROW", 60, text));
        }
        List prices = getOtherPrices();
        ArrayList rows = new ArrayList<>(ne.k_2.h(prices, 10));
        int size = prices.size();
        int index = 0;
        while (index < size) {
            Model.PBItemPrice itemPrice = (Model.PBItemPrice) prices.get(index);
            index++;
            CharSequence formattedPrice;
            // A price without an amount shows the no-price text; with details, the note follows "
            // - " in italics, e.g. details "on sale" give the price text then " - on sale".
            if (itemPrice.hasAmount()) {
                String priceText = ResourceStrings.formatPrice(itemPrice.getAmount(), ListDisplayHelpers.unitKey(getListItem().getItemQuantity()), 12);
                if (itemPrice.getDetails().length() > 0) {
                    SpannableString details = new SpannableString(itemPrice.getDetails());
                    details.setSpan(new StyleSpan(2), 0, details.length(), 33);
                    SpannableStringBuilder builder = new SpannableStringBuilder(priceText);
                    builder.append(" - ");
                    builder.append(details);
                    formattedPrice = builder;
                } else {
                    formattedPrice = priceText;
                }
            } else {
                formattedPrice = ResourceStrings.getStringById(R.string.no_price);
            }
            // Built from the same prefix that onRowSelected checks, together with this price's
            // store id, so a tap on the row can be routed back to that store.
            String id = e.e_2.k("STORE_PRICE_BASE_ROW_", itemPrice.getStoreId());
            BaseTable records = GroceryStoreStore.stores;
            String storeId = itemPrice.getStoreId();
            GroceryStoreRecord byId = (GroceryStoreRecord) records.getById(storeId);
            // A store id missing from the store table still yields a row, labelled with a fixed
            // fallback name.
            String storeName = byId != null ? byId.getName() : "Missing Store Name";
            rows.add(new ButtonListItem(id, storeName, formattedPrice, null, null, false, true, false, false, null, null, null, 0, null,
                    null, 0, 524216));
        }
        return rows;
    }

    public final TextRowItem buildShowStorePricesRow() {
        String title;
        // The title is "show all store prices" when some other prices are already listed, and
        // "show store prices" when none are.
        if (!getOtherPrices().isEmpty()) {
            title = ResourceStrings.getStringById(R.string.show_all_store_prices_button_title);
        } else {
            title = ResourceStrings.getStringById(R.string.show_store_prices_button_title);
        }
        return new TextRowItem("SHOW_STORE_PRICES_ROW", title, null, null, getOtherPrices().isEmpty(), true, 124);
    }

    public final SectionHeaderItem buildStorePricesHeaderRow() {
        String title;
        // Without a current store the header reads as store prices; with one, as prices at other
        // stores.
        if (store == null) {
            title = ResourceStrings.getStringById(R.string.store_prices_header_text);
        } else {
            title = ResourceStrings.getStringById(R.string.prices_at_other_stores_header_text);
        }
        return new SectionHeaderItem(12, "STORE_PRICES_HEADER_ROW", title, false);
    }
}
