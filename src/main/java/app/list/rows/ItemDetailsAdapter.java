/*
 * Turns one list item into the ordered rows of its detail screen, and sends taps and swipes on
 * those rows to listener fields that the owner sets. The owner fills in listItem, the show flags,
 * the display texts and the listeners. buildRows then reads all of them each time it runs. If a
 * row that is shown, or a row that is tapped, needs a field that is still null,
 * Preconditions.throwUninitialized throws. createRowViewHolder picks a holder for each row view
 * type. onRowSelected and onItemSwiped tell rows apart first by class (ingredient rows) and then
 * by the identifier string each row was built with.
 */
package app.list.rows;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.ListItem;
import app.core.MealPlanEventTable;
import app.core.QuantityParser;
import app.core.RecipeStore;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem2;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.ui.NavigationAction;
import app.ui.lists.ActionHandler;
import app.ui.lists.IngredientItemFunction;
import app.ui.lists.IngredientTapHandler;

import checks.Preconditions;

import app.recycler.BaseRowAdapter;

import math.ItemStyle;

import accessory.AccessoryStyles;
import accessory.StepperConfig;
import accessory.ToggleSetting;

import viewutil.ThemeColors;

import pcov.proto.Model;

import functions.Callback;
import app.inject.Supplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemDetailsAdapter extends BaseRowAdapter {

    /**
     * The item being shown, always read through getListItem. That accessor throws while this is
     * null, so set it before rows are built, tapped or swiped.
     */
    public ListItem listItem;
    /**
     * Text for the category row. It must be non-null whenever showCategoryRow is true, or
     * buildRows throws.
     */
    public String itemCategoryDisplayName;
    /**
     * Text for the stores row. It must be non-null whenever showStoresRow is true, or buildRows
     * throws.
     */
    public CharSequence assignedStoresText;
    /**
     * Text for the price row. It must be non-null whenever showPriceRow is true, or buildRows
     * throws.
     */
    public CharSequence itemPriceText;
    /**
     * These detail flags, together with editNameAndNoteEnabled, showsFlag and showFavoriteRow, are
     * passed unchanged to the top ListItemDetailsRow. editNameAndNoteEnabled also decides whether
     * tapping that row calls its listener.
     */
    public boolean showsPrimaryDetails;
    public boolean editNameAndNoteEnabled;
    public boolean showsSecondaryDetails;
    /**
     * Row gates read by buildRows. A false value leaves its row out, and with it any use of that
     * row's text field and tap listener.
     */
    public boolean showsQuantityRow;
    public boolean showCategoryRow;
    public boolean showStoresRow;
    public boolean showPriceRow;
    public boolean showUpcRow;
    public boolean showsTertiaryDetails;
    public boolean showsQuaternaryDetails;
    /**
     * Besides being passed to the top row, this adds the favorites section: a header, a toggle
     * that starts at isFavorite, and a footer.
     */
    public boolean showFavoriteRow;
    public boolean showsFlag;
    public boolean isFavorite;
    /**
     * Copied into each ingredient view holder when the holder is created, so a later change
     * reaches only holders created afterwards.
     */
    public boolean selectable;
    /** True while a quantity stepper change rebinds the rows, so their own change callbacks can tell. */
    public boolean isUpdatingRows;
    /** Told the new amount when the quantity stepper changes. */
    public ActionHandler onDidChangeQuantityStepperListener;

    /**
     * One tap listener per row identifier that onRowSelected matches. Each one is read only when
     * its row is tapped, and if it is null at that moment, the tap throws.
     */
    public NavigationAction onDidSelectEditNameAndNoteListener;
    public NavigationAction onDidSelectEditQuantityListener;
    public ActionHandler itemActionHandler;
    public NavigationAction onDidSelectEditPackageSizeListener;
    public NavigationAction onDidSelectCategoryRowListener;
    public NavigationAction onDidSelectStoresRowListener;
    public NavigationAction onDidSelectPriceRowListener;
    public NavigationAction onDidSelectProductUPCRowListener;

    /**
     * Called for a tap on any ingredient row. The field below is used for a swipe on one. Both
     * must be set before such a gesture happens.
     */
    public IngredientTapHandler onShowRecipeForItemIngredientListener;
    public IngredientItemFunction onConfirmRemoveItemIngredientListener;

    /**
     * This and the other Supplier and Callback fields go unchanged into the top ListItemDetailsRow
     * and are not read anywhere else here.
     */
    public Supplier secondValue;
    public Callback firstSelection;
    public Supplier firstValue;
    public Callback secondSelection;
    public Callback thirdSelection;
    public Supplier thirdValue;

    /**
     * Rebuilds the whole row list in display order. The order is: the top details row, the
     * optional favorites section, the info header, then the optional category, quantity, package
     * size, price, stores and UPC rows. The ingredients section comes last, when the item has
     * ingredients. The info header and the package size row are always present.
     */
    @Override
    public final List buildRows() {
        // The same icon size is used for every button row built here.
        Integer imageSize = 56;
        ArrayList rows = new ArrayList<>();
        View view = this.recyclerView;
        Context context;
        Integer imageTintColor;
        // With no RecyclerView attached, or no context, icons get a null tint instead of the
        // theme's colorPrimary.
        if (view != null && (context = view.getContext()) != null) {
            imageTintColor = ThemeColors.resolveAttrColor(context, R.attr.colorPrimary);
        } else {
            imageTintColor = null;
        }

        rows.add(new ListItemDetailsRow(getListItem(),
                showsPrimaryDetails, editNameAndNoteEnabled,
                showsSecondaryDetails, showsQuaternaryDetails,
                showFavoriteRow, showsTertiaryDetails,
                showsFlag, firstValue, secondValue, firstSelection,
                thirdValue, secondSelection, thirdSelection));

        if (showFavoriteRow) {
            String favoriteHeader = ResourceStrings.getStringById(R.string.item_details_favorite_section_header);
            rows.add(new SectionHeaderItem(12, "FavoriteSectionRowHeader", favoriteHeader, false));

            String toggleTitle = ResourceStrings.getStringById(R.string.item_details_favorite_toggle_row_title);
            ToggleSetting toggle = new ToggleSetting(isFavorite, new LambdaDispatcher(this, 0));
            Integer toggleIcon = R.drawable.ic_item_details_save_to_favorites_row;
            rows.add(new ButtonListItem(
                    "FavoriteToggleRow", toggleTitle, null, toggleIcon, imageTintColor,
                    false, true, false, false, toggle,
                    imageSize, null,
                    0, null, null, 0, 522628));

            String string = ResourceStrings.getStringById(R.string.item_details_favorite_toggle_row_footer);
            rows.add(new TextRowItem2("FavoriteToggleRowFooter", string, null, 0, 252));
        }
        String infoHeader = ResourceStrings.getStringById(R.string.item_details_info_section_header);
        rows.add(new SectionHeaderItem(12, "InfoSectionRowHeader", infoHeader, false));

        // Throws when the category row is requested but itemCategoryDisplayName was never
        // supplied.
        if (showCategoryRow) {
            String title = ResourceStrings.getStringById(R.string.item_details_category_row_title);
            String categoryName = itemCategoryDisplayName;
            if (categoryName == null) {
                Preconditions.throwUninitialized("itemCategoryDisplayName");
                throw null;
            }
            Integer icon = R.drawable.ic_item_details_category_row;
            rows.add(new ButtonListItem(
                    "ItemCategoryRow", title, categoryName, icon, imageTintColor,
                    false, true, false, false, null,
                    imageSize, null, 0, null, null, 0, 523136));
        }
        if (showsQuantityRow) {
            // An empty raw quantity shows the localized not-set text. For example, "" becomes the
            // not-set text, while "2 lbs" is shown as is.
            String quantityString = getListItem().getQuantity().getRawQuantity();
            CharSequence quantityText = quantityString.length() > 0 ? getListItem().getQuantity().getRawQuantity()
                    : ResourceStrings.getCharSequence(R.string.not_set);

            ItemStyle accessoryStyle;
            // Items with ingredients get the default accessory and no stepper. Other items get a
            // stepper seeded with their parsed amount, and its changes go to this adapter's
            // onDidChangeQuantityStepper.
            if (this.getListItem().hasIngredients()) {
                accessoryStyle = AccessoryStyles.DEFAULT;
            } else {
                String amount = this.getListItem().getQuantity().getAmount();
                // An empty amount is passed to the stepper as -1
                double amountValue = amount.length() == 0 ? -1.0 : ListDisplayHelpers.parseAmount(this.getListItem().getQuantity());
                StepperConfig stepper = new StepperConfig(amountValue, -1.0, new SwitchLambda(1, this, ItemDetailsAdapter.class, "onDidChangeQuantityStepper", "onDidChangeQuantityStepper(D)V", 0, 0, 10));
                accessoryStyle = stepper;
            }

            String hint = ResourceStrings.getStringById(R.string.item_details_quantity_field_hint);
            Integer icon = R.drawable.ic_item_details_quantity_row;
            rows.add(new ButtonListItem(
                    "ItemQuantityRow", hint, quantityText, icon, imageTintColor,
                    false, true, false, false,
                    accessoryStyle, imageSize, null, 0,
                    null, null, 0, 522624));
        }
        // The package size row has no gate and is always added. An empty raw size falls back to
        // the not-set text, just as the quantity does.
        String packageSizeString = getListItem().getPackageSize().getRawPackageSize();
        CharSequence packageSizeText = packageSizeString.length() > 0 ? getListItem().getPackageSize().getRawPackageSize()
                : ResourceStrings.getCharSequence(R.string.not_set);
        String packageSizeHint = ResourceStrings.getStringById(R.string.item_details_package_size_field_hint);
        Integer packageSizeIcon = R.drawable.ic_item_details_package_size_row;
        rows.add(new ButtonListItem("ItemPackageSizeRow", packageSizeHint, packageSizeText, packageSizeIcon, imageTintColor,
                false, true, false, false, null, imageSize,
                null, 0,
                null, null, 0,
                523168));
        if (showPriceRow) {
            String title = ResourceStrings.getStringById(R.string.item_details_price_row_title);
            CharSequence string = itemPriceText;

            // Like the category row, the price row throws when it is enabled but its text was
            // never set.
            if (string == null) {
                Preconditions.throwUninitialized("itemPriceText");
                throw null;
            }

            Integer icon = R.drawable.ic_item_details_price_row;
            rows.add(new ButtonListItem(
                    "ItemPriceRow", title, string, icon, imageTintColor,
                    false, true, false, false,
                    null, imageSize, null, 0, null, null,
                    0, 523136));
        }

        if (showStoresRow) {
            String title = ResourceStrings.getStringById(R.string.item_details_stores_row_title);
            CharSequence string = assignedStoresText;

            // The stores row follows the same rule and throws when enabled without
            // assignedStoresText.
            if (string == null) {
                Preconditions.throwUninitialized("assignedStoresText");
                throw null;
            }

            Integer icon = R.drawable.ic_item_details_stores_row;
            rows.add(new ButtonListItem(
                    "ItemStoresRow", title, string, icon, imageTintColor,
                    false, true, false, false, null,
                    imageSize, null, 0, null, null, 0, 523136));
        }

        if (showUpcRow) {
            // An empty UPC string shows the not-set text instead of a blank value.
            CharSequence upcText = getListItem().getProductUpc().length() > 0 ? getListItem().getProductUpc()
                    : ResourceStrings.getCharSequence(R.string.not_set);
            String title = ResourceStrings.getStringById(R.string.item_details_product_upc_row_title);
            Integer icon = R.drawable.ic_barcode_24dp;
            rows.add(new ButtonListItem("ProductUPCRow", title, upcText,
                    icon, imageTintColor, false, true, false,
                    false, null, imageSize,
                    null, 0, null,
                    null, 0, 523136));
        }

        // The ingredients section is added only for items that have ingredients. It holds a
        // header, one row per ingredient in list order, and an optional total footer.
        if (getListItem().hasIngredients()) {
            Iterator iterator = this.getListItem().getIngredients().iterator();

            // Recipe header when any ingredient comes from a recipe, meal plan header otherwise
            boolean hasRecipeIngredient;
            // Stops at the first ingredient whose recipe id is non-empty. For example, an
            // event-only ingredient followed by one with recipe id "r1" gives true on the second
            // step; running off the end gives false.
            while (true) {
                if (!iterator.hasNext()) {
                    hasRecipeIngredient = false;
                    break;
                }

                String recipeId = ((Model.PBItemIngredient) iterator.next()).getRecipeId();
                if (recipeId.length() > 0) {
                    hasRecipeIngredient = true;
                    break;
                }
            }

            String ingredientsHeader;
            if (hasRecipeIngredient) {
                ingredientsHeader = ResourceStrings.getStringById(R.string.list_item_details_recipe_ingredients_header);
            } else {
                ingredientsHeader = ResourceStrings.getStringById(R.string.list_item_details_meal_plan_items_header);
            }

            rows.add(new SectionHeaderItem(12, "ItemIngredientsHeaderRow", ingredientsHeader, false));

            for (Model.PBItemIngredient item : (List<Model.PBItemIngredient>) getListItem().getIngredients()) {
                String id = item.getEventId();
                boolean sourceExists = true;
                BaseTable table;
                // A non-empty event id sends the lookup to the meal plan event table; otherwise
                // the recipe id is looked up in the recipe store. An ingredient with both ids is
                // checked only against its event. When no source record is found, the row gets
                // sourceExists false.
                if (id.length() > 0) {
                    table = MealPlanEventTable.INSTANCE;
                    String eventId = item.getEventId();
                    if (table.findById(eventId) == null) {
                        sourceExists = false;
                    }
                } else {
                    table = RecipeStore.INSTANCE;
                    String recipeId = item.getRecipeId();
                    if (table.findById(recipeId) == null) {
                        sourceExists = false;
                    }
                }

                rows.add(new RecipeIngredientRow(item, sourceExists));
            }

            if (this.getListItem().hasIngredients()) {
                Model.PBItemQuantity totalQuantity = this.getListItem().getIngredientTotalQuantity();
                String amount = totalQuantity.getAmount();
                // The total footer appears only when the summed ingredient quantity has a
                // non-empty amount.
                if (amount.length() > 0) {
                    Model.PBItemPackageSize totalPackageSize = this.getListItem().getIngredientsTotalPackageSize();
                    Spanned footerText;
                    // With a non-empty total package size, the footer also shows that size, with
                    // unit abbreviations replaced and then singularized. A null raw string becomes
                    // an empty string before it is formatted.
                    if (!ListDisplayHelpers.isEmptyPackageSize(totalPackageSize)) {
                        String rawPackageSize = totalPackageSize.getRawPackageSize();
                        String packageSizeDescription = QuantityParser.singularizeUnits(
                                QuantityParser.replaceUnitAbbreviations(rawPackageSize == null ? "" : rawPackageSize));
                        String rawQuantity = totalQuantity.getRawQuantity();
                        footerText = ResourceStrings.getFormattedHtml(new Object[]{rawQuantity != null ? rawQuantity : "", packageSizeDescription},
                                R.string.list_item_details_total_ingredient_quantity_with_package_size);
                    } else {
                        String rawQuantity = totalQuantity.getRawQuantity();
                        footerText = ResourceStrings.getFormattedHtml(new Object[]{rawQuantity != null ? rawQuantity : ""},
                                R.string.list_item_details_total_ingredient_quantity);
                    }

                    rows.add(new TextRowItem2("ItemIngredientsTotalQuantityFooterRow", footerText, null, 0, 252));
                }
            }
        }

        return rows;
    }

    /**
     * Chooses a holder by view type. Any type not handled here is built by the base adapter.
     */
    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ListItemDetailsRow.TYPE) {
            return new ItemDetailsRow(parent);
        } else if (viewType == TextRowItem2.viewType) {
            // Text rows get a dark gray label aligned to the end. The color comes from
            // AppNightMode's current context, not from parent.
            TextRowViewHolder textHolder = new TextRowViewHolder(parent, 1);
            int color = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
            TextView label = textHolder.label;
            label.setTextColor(color);
            // Gravity.END
            label.setGravity(8388613);
            return textHolder;
        } else if (viewType == RecipeIngredientRow.TYPE) {
            IngredientDetailViewHolder ingredientHolder = new IngredientDetailViewHolder(parent);
            ingredientHolder.selectable = selectable;
            return ingredientHolder;
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    /**
     * Ingredient rows are checked by class first, so they never reach the identifier comparisons.
     * All other rows are matched by the identifier strings they were built with, so renaming an
     * identifier in buildRows needs the same change here. Headers, footers, the favorite toggle
     * and any unmatched identifier do nothing.
     */
    @Override
    public final void onRowSelected(BaseRowViewHolder row) {
        app.recycler.ListItem item = row.getItemData();
        if (item instanceof RecipeIngredientRow) {
            Model.PBItemIngredient ingredient = ((RecipeIngredientRow) item).ingredient;
            IngredientTapHandler listener = onShowRecipeForItemIngredientListener;
            if (listener == null) {
                Preconditions.throwUninitialized("onShowRecipeForItemIngredientListener");
                throw null;
            }
            listener.f(ingredient);
            return;
        }
        String identifier = item.getIdentifier();
        // A tap on the top row calls its listener only while editNameAndNoteEnabled is false.
        // While that flag is true, the tap does nothing here.
        if (Preconditions.areEqual(identifier, "LIST_ITEM_DETAILS_PRIMARY_ROW")) {
            if (!editNameAndNoteEnabled) {
                if (onDidSelectEditNameAndNoteListener == null) {
                    Preconditions.throwUninitialized("onDidSelectEditNameAndNoteListener");
                    throw null;
                }
                onDidSelectEditNameAndNoteListener.perform();
                return;
            }

        } else {
            if (Preconditions.areEqual(identifier, "ItemQuantityRow")) {
                if (onDidSelectEditQuantityListener == null) {
                    Preconditions.throwUninitialized("onDidSelectEditQuantityListener");
                    throw null;
                }
                onDidSelectEditQuantityListener.perform();
                return;
            }
            if (Preconditions.areEqual(identifier, "ItemPackageSizeRow")) {
                if (onDidSelectEditPackageSizeListener == null) {
                    Preconditions.throwUninitialized("onDidSelectEditPackageSizeListener");
                    throw null;
                }
                onDidSelectEditPackageSizeListener.perform();
                return;
            }

            if (Preconditions.areEqual(identifier, "ItemCategoryRow")) {
                if (onDidSelectCategoryRowListener == null) {
                    Preconditions.throwUninitialized("onDidSelectCategoryRowListener");
                    throw null;
                }
                onDidSelectCategoryRowListener.perform();
                return;
            }
            if (Preconditions.areEqual(identifier, "ItemStoresRow")) {
                if (onDidSelectStoresRowListener == null) {
                    Preconditions.throwUninitialized("onDidSelectStoresRowListener");
                    throw null;
                }
                onDidSelectStoresRowListener.perform();
                return;
            }

            if (Preconditions.areEqual(identifier, "ItemPriceRow")) {
                if (onDidSelectPriceRowListener == null) {
                    Preconditions.throwUninitialized("onDidSelectPriceRowListener");
                    throw null;
                }
                onDidSelectPriceRowListener.perform();
                return;
            }

            if (Preconditions.areEqual(identifier, "ProductUPCRow")) {
                if (onDidSelectProductUPCRowListener == null) {
                    Preconditions.throwUninitialized("onDidSelectProductUPCRowListener");
                    throw null;
                }
                onDidSelectProductUPCRowListener.perform();
                return;
            }
        }
    }

    /**
     * Only ingredient rows react to a swipe, by handing their ingredient to
     * onConfirmRemoveItemIngredientListener. Every other row is ignored.
     */
    @Override
    public final void onItemSwiped(BaseRowViewHolder viewHolder) {
        app.recycler.ListItem item = viewHolder.getItemData();
        if (item instanceof RecipeIngredientRow) {
            IngredientItemFunction listener = onConfirmRemoveItemIngredientListener;
            if (listener == null) {
                Preconditions.throwUninitialized("onConfirmRemoveItemIngredientListener");
                throw null;
            }
            listener.apply(((RecipeIngredientRow) item).ingredient);
            return;
        }
    }

    /**
     * Non-null accessor that buildRows and the tap handling rely on. It throws through
     * Preconditions while listItem is unset.
     */
    public final ListItem getListItem() {
        ListItem listItem = this.listItem;
        if (listItem == null) {
            Preconditions.throwUninitialized("listItem");
            throw null;
        }
        return listItem;
    }
}
