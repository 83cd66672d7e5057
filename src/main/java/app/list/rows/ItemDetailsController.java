/*
 * Builds and handles the rows of an item details screen for one app.core.ListItem. The rows are an
 * optional promotion row, an editable name field, then an info section with category, package size
 * and product UPC rows. listItem and itemCategoryDisplayName must be set before buildRows, which
 * throws naming whichever is missing. The tint for the info rows comes from the attached list
 * view's theme. createRowViewHolder supplies custom holders for two row types, and onRowSelected
 * forwards taps on the category and package size rows to their listeners.
 */
package app.list.rows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;

import app.core.ListItem;

import app.melnomex.BaseRowViewHolder;

import app.melnomex.ButtonListItem;

import app.melnomex.ButtonRow;

import app.melnomex.SectionHeaderItem;

import app.melnomex.TextFieldItem;

import app.melnomex.TextRowItem2;

import app.list.display.AppNightMode;

import app.recipe.ui.DispatchTask;

import app.search.ResourceStrings;

import app.ui.settings.SettingsRowAction;

import checks.Preconditions;

import app.recycler.BaseRowAdapter;

import functions.Callback;

import java.util.ArrayList;
import java.util.List;

public final class ItemDetailsController extends BaseRowAdapter {
    public Callback onItemNameChangedListener;
    /**
     * This is the item model from app.core, not the recycler's ListItem row interface, which has
     * the same simple name.
     */
    public ListItem listItem;
    public SettingsRowAction onDidSelectCategoryRowListener;
    public String itemCategoryDisplayName;
    public SettingsRowAction onDidSelectItemNameListener;
    public String publicDataPromoTitle;
    public SettingsRowAction onDidSelectEditPackageSizeListener;
    public String publicDataPromoDescription;

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int type) {
        // Only these two view types get custom holders. Every other type falls through to the base
        // adapter.
        if (type == ListItemDetailsRow.TYPE) {
            return new ItemDetailsRow(viewGroup);
        } else if (type == TextRowItem2.viewType) {
            // Each text row holder is styled once when it is created, with a dark gray label and
            // the gravity set below, so every text row bound into it keeps that look.
            TextRowViewHolder textRowViewHolder = new TextRowViewHolder(viewGroup, 1);
            Context currentContext = AppNightMode.getCurrentContext();
            int darkGrayTextColor = currentContext.getColor(R.color.darkGrayTextColor);
            textRowViewHolder.label.setTextColor(darkGrayTextColor);
            textRowViewHolder.label.setGravity(8388613);
            return textRowViewHolder;
        }
        return super.createRowViewHolder(viewGroup, type);
    }

    @Override
    public List buildRows() {
        Context rowItemContext;
        ArrayList mutableList = new ArrayList();
        // The tint is the theme's colorPrimary, resolved against the list view's context. Before a
        // list view is attached, the tint is null and null is passed to the info rows.
        View viewvalue = this.recyclerView;
        Integer tintColor2 = viewvalue != null && (rowItemContext = viewvalue.getContext()) != null
            ? ThemeColors.resolveColor(rowItemContext, R.attr.colorPrimary) : null;

        // The promotion row appears only when a title is set, and a missing description becomes an
        // empty string. It is added before listItem is checked, but a missing listItem still ends
        // the build with an exception.
        if (this.publicDataPromoTitle != null) {
            String promoTitle = this.publicDataPromoTitle;
            if (promoTitle == null) promoTitle = "";
            String promoDescription = this.publicDataPromoDescription;
            if (promoDescription == null) promoDescription = "";
            String stringById3 = ResourceStrings.getStringById(R.string.learn_more);
            DispatchTask dispatchTask = new DispatchTask(this, 6);
            mutableList.add(new ButtonRow("PublicDataMelnoMexRow", promoTitle, promoDescription, stringById3, Integer.valueOf(R.drawable.ic_sparkles), null, dispatchTask, 16, 8896));
        }

        ListItem listItem = this.listItem;
        if (listItem != null) {
            String itemName = listItem.getName();
            String stringById4 = ResourceStrings.getStringById(R.string.item_details_name_field_hint);
            // Name edits go to onItemNameChangedListener, which is not checked here and may still
            // be null.
            mutableList.add(new TextFieldItem("ItemNameRow", itemName, stringById4, null, true, true, false, null, this.onItemNameChangedListener, 29080));
            String stringById5 = ResourceStrings.getStringById(R.string.item_details_info_section_header);
            mutableList.add(new SectionHeaderItem(12, "InfoSectionRowHeader", stringById5, false));
            String stringById6 = ResourceStrings.getStringById(R.string.item_details_category_row_title);
            String categoryName = this.itemCategoryDisplayName;
            // itemCategoryDisplayName is required whenever listItem is set. The category, package
            // size and UPC rows are all built after this check.
            if (categoryName != null) {
                mutableList.add(new ButtonListItem("ItemCategoryRow", stringById6, categoryName, (Integer) R.drawable.ic_item_details_category_row, tintColor2, false, true, false, false, null, 56, null, 0, null, null, 0, 523136));
                ListItem listItem2 = this.listItem;
                if (listItem2 != null) {
                    String rawPackageSize = listItem2.getPackageSize().getRawPackageSize();
                    CharSequence packageSizeText;
                    // When the raw package size is empty, the "not set" string is shown instead. A
                    // value such as "12 oz" is shown unchanged.
                    if (rawPackageSize.length() > 0) {
                        ListItem listItem3 = this.listItem;
                        if (listItem3 != null) {
                            packageSizeText = listItem3.getPackageSize().getRawPackageSize();
                        } else {
                            Preconditions.throwUninitializedProperty("listItem");
                            throw null;
                        }
                    } else {
                        packageSizeText = ResourceStrings.getCharSequence(R.string.not_set);
                    }
                    mutableList.add(new ButtonListItem("ItemPackageSizeRow", ResourceStrings.getStringById(R.string.item_details_package_size_field_hint), packageSizeText, (Integer) R.drawable.ic_item_details_package_size_row, tintColor2, false, true, false, false, null, 56, null, 0, null, null, 0, 523168));
                    String upcTitle = ResourceStrings.getStringById(R.string.item_details_product_upc_row_title);
                    ListItem listItem4 = this.listItem;
                    if (listItem4 == null) {
                        Preconditions.throwUninitializedProperty("listItem");
                        throw null;
                    }
                    mutableList.add(new ButtonListItem("ProductUPCRow", upcTitle, listItem4.getProductUpc(), (Integer) R.drawable.ic_barcode_24dp, tintColor2, false, true, false, false, null, 56, null, 0, null, null, 0, 522912));
                    return mutableList;
                }
                Preconditions.throwUninitializedProperty("listItem");
                throw null;
            }
            Preconditions.throwUninitializedProperty("itemCategoryDisplayName");
            throw null;
        }
        Preconditions.throwUninitializedProperty("listItem");
        throw null;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder baseRowViewHolder) {
        String identifier = baseRowViewHolder.getItemData().getIdentifier();
        // Only the package size and category rows react here; taps on the name, promotion and UPC
        // rows are ignored. A missing listener throws only when its own row is tapped.
        if (Preconditions.areEqual(identifier, "ItemPackageSizeRow")) {
            SettingsRowAction listener = this.onDidSelectEditPackageSizeListener;
            if (listener != null) {
                listener.invoke();
                return;
            } else {
                Preconditions.throwUninitializedProperty("onDidSelectEditPackageSizeListener");
                throw null;
            }
        } else if (Preconditions.areEqual(identifier, "ItemCategoryRow")) {
            SettingsRowAction listener = this.onDidSelectCategoryRowListener;
            if (listener != null) {
                listener.invoke();
                return;
            } else {
                Preconditions.throwUninitializedProperty("onDidSelectCategoryRowListener");
                throw null;
            }
        }
    }
}
