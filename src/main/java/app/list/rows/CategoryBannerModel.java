/*
 * Builds an immutable header row model for one category: a fixed identifier, a localized title and
 * the view type shared by every banner.
 */
package app.list.rows;

import com.lorribex.anylist.R;

import app.recycler.RowTypeRegistry;

import app.melnomex.ListItemBase;
import app.grocery.ui.GroceryHelpers;
import app.search.ResourceStrings;


import lazy.LazyValue;

public final class CategoryBannerModel extends ListItemBase implements z3.a_2 {
    /**
     * Drawn once from the shared counter when the class is initialized, so every banner reports
     * the same number and it differs from the numbers of row classes that draw on the same
     * counter.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
    public final String identifier;
    public final String title;
    public final int viewTypeCode;

    public CategoryBannerModel(String categoryName) {
        // The identifier comes only from the raw category name and two fixed strings, so two
        // banners for the same name share one identifier.
        this.identifier = GroceryHelpers.concat3("UnknownCategory-", categoryName, "}");
        this.viewTypeCode = viewType;
        String string;
        // An empty name selects the uncategorized-items header. Any other name gets the same
        // generic unknown-category title, so the name itself never appears in the title.
        if (categoryName.length() == 0) {
            LazyValue appLabel = ResourceStrings.appLabel;
            string = ResourceStrings.getStringById(R.string.uncategorized_items_category_header_title);
        } else {
            LazyValue appLabel2 = ResourceStrings.appLabel;
            string = ResourceStrings.getStringById(R.string.unknown_category);
        }
        this.title = string;
    }

    @Override
    public final CharSequence getTitle() {
        return this.title;
    }

    @Override
    public final int getViewType() {
        return this.viewTypeCode;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }
}
