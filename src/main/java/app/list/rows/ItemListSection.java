/*
 * Shared base for sections that show list items grouped by category, with optional headers.
 * buildRows walks categoryBuckets in key order and adds a header for each non-empty category when
 * showHeaders is on. It then adds one row per item from the subclass's createItemRow, followed by
 * getFooterRows. When no bucket has items, it adds a single empty-state row whose text comes from
 * getEmptyText. createRowViewHolder styles category headers from theme, so theme must be set
 * before those views are created. Listener fields are read through getters that require them to
 * have been assigned.
 */
package app.list.rows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.recycler.BaseRowAdapter;

import app.core.FilterSpec;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.PromoColorStyle;
import app.melnomex.SectionRow;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.lorribex.anylist.R;

import functions.ActionFunction;
import functions.Callback;

import databinding.FilterBarBinding;

import runtime.CallableRef;
import checks.Preconditions;

import viewutil.ThemeColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public abstract class ItemListSection extends BaseRowAdapter {
    public ColorStateList tint;
    public Model.PBListTheme theme;
    public boolean showHeaders;
    public PromoColorStyle colorScheme;
    /**
     * Created once per section; buildRows reads its keys list for the order of categories and its
     * itemsByKey map for each key's items.
     */
    public final ShoppingListLoader categoryBuckets;
    public CallableRef onEditItemListener;
    public CallableRef onViewItemPhotoListener;
    public boolean showPrices;
    public boolean showPhotos;
    public CallableRef onEditItemPriceListener;

    public ItemListSection() {
        super();
        this.categoryBuckets = new ShoppingListLoader();
        this.showHeaders = true;
        this.showPrices = true;
        this.showPhotos = true;
        this.colorScheme = PromoColorStyle.Gray;
    }

    /**
     * When the section has no filter spec, an empty store-id list is passed to findStoreId; the
     * chosen store then selects which of the item's prices is returned.
     */
    public static Model.PBItemPrice getItemPrice(ItemListSection section, ListItem item) {
        FilterSpec filterSpec = section.getListItem();
        return item.findPriceForStore(item.findStoreId(filterSpec != null ? filterSpec.storeIds() : EmptyList.INSTANCE), false);
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CategoryHeaderRow.viewTypeId) {
            final CategoryBannerViewHolder categoryBannerViewHolder = new CategoryBannerViewHolder(parent);
            Model.PBListTheme pBListTheme = theme;
            if (pBListTheme == null) {
                Preconditions.throwUninitializedPropertyAccessException("theme");
                throw null;
            }
            final View itemView = categoryBannerViewHolder.itemView;
            Context context = itemView.getContext();
            // The header background reuses the theme's table background, resolved for this view's
            // context.
            Drawable bgDrawable = ListDisplayHelpers.getTableBackground(pBListTheme, context);
            itemView.setBackground(bgDrawable);
            Context context2 = itemView.getContext();
            // Overlay choice: a dark theme whose background is a plain ColorDrawable of exactly
            // the parsed "000000" color gets the extra-dark overlay; any other dark background
            // gets the dark overlay; a light theme gets the light overlay.
            int overlayColor = ListDisplayHelpers.isDarkTheme(pBListTheme, context2)
                    ? bgDrawable instanceof ColorDrawable && ((ColorDrawable) bgDrawable).getColor() == ThemeColors.parseHex("000000")
                    ? itemView.getContext().getColor(R.color.categoryBannerOverlayColorForExtraDarkBackground)
                    : itemView.getContext().getColor(R.color.categoryBannerOverlayColorForDarkBackground)
                    : itemView.getContext().getColor(R.color.categoryBannerOverlayColorForLightBackground);
            final FilterBarBinding bindingHolder = categoryBannerViewHolder.binding;
            ((View) bindingHolder.overlayView).setBackgroundColor(overlayColor);
            ((View) bindingHolder.bottomDividerView).setBackgroundColor(ListDisplayHelpers.getDividerColor(pBListTheme));
            ((View) bindingHolder.topDividerView).setBackgroundColor(ListDisplayHelpers.getDividerColor(pBListTheme));
            categoryBannerViewHolder.textColor = ListDisplayHelpers.getControlColor(pBListTheme);
            Typeface typeface = ListDisplayHelpers.getTypeface(pBListTheme);
            TextView categoryNameText = categoryBannerViewHolder.categoryNameText;
            categoryNameText.setTypeface(typeface);
            // Only the "casual" font family gets 2dp of top padding on the category name; every
            // other family gets none. Start, end and bottom padding are kept as they were.
            int topPadding = ListDisplayHelpers.getAndroidFontFamily(pBListTheme).equals("casual") ? DensityUtils.dpToPx(2) : 0;
            categoryNameText.setPaddingRelative(categoryNameText.getPaddingStart(), topPadding, categoryNameText.getPaddingEnd(), categoryNameText.getPaddingBottom());
            return categoryBannerViewHolder;
        }
        if (viewType == CategoryBannerModel.viewType) {
            // Banners for keys not found in the category table use a plain text-row holder.
            return new TextRowViewHolder(parent, 0);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        List managedItems = new ArrayList();
        ShoppingListLoader buckets = categoryBuckets;
        // The outer loop only checks whether any bucket has items. The first such key triggers
        // building the whole list from keys and then returns, so each category is emitted once.
        for (String key : (Set<String>) buckets.itemsByKey.keySet()) {
            Collection bucketItems = (List) buckets.itemsByKey.get(key);
            // A key whose list is missing counts as empty.
            if (bucketItems == null) {
                bucketItems = EmptyList.INSTANCE;
            }
            if (!bucketItems.isEmpty()) {
                // Rows follow the order of keys, not the map's key set, so items under a key
                // absent from keys are not shown.
                final List keys = buckets.keys;
                final Map itemsByKey = buckets.itemsByKey;
                final boolean showHeaders = this.showHeaders;
                int keyCount = keys.size();
                // Category headers only get the edit listener when no reorder is in progress
                CallableRef headerListener = !isReorderable() ? onEditItemListener : null;
                Iterator keyIterator = keys.iterator();
                int keyIndex = 0;
                while (keyIterator.hasNext()) {
                    keyIndex++;
                    String categoryKey = (String) keyIterator.next();
                    List categoryItems = (List) itemsByKey.get(categoryKey);
                    if (categoryItems != null && categoryItems.size() != 0) {
                        if (showHeaders) {
                            // Keys found in the category table get a header row carrying the edit
                            // listener; unknown keys get a banner built from the raw key.
                            ListCategoryWrapper category = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(categoryKey);
                            if (category != null) {
                                managedItems.add(new CategoryHeaderRow(category, (Callback) headerListener));
                            } else {
                                managedItems.add(new CategoryBannerModel(categoryKey));
                            }
                        }
                        // keyIndex is one-based because it is incremented before use. keyCount
                        // includes keys with empty buckets, so only the final key in keys can be
                        // flagged last, and only if it has items. For example, with keys a, b, c
                        // where c is empty, no category is flagged last.
                        boolean isLastCategory = keyIndex == keyCount;
                        int itemCount = categoryItems.size();
                        Iterator itemIterator = categoryItems.iterator();
                        int itemIndex = 0;
                        while (itemIterator.hasNext()) {
                            Object item = itemIterator.next();
                            int nextIndex = itemIndex + 1;
                            // Throws if the item counter has wrapped negative past
                            // Integer.MAX_VALUE.
                            if (itemIndex < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            // Only the item at position itemCount is flagged last in its category;
                            // with three items, only the third passes true.
                            managedItems.add(createItemRow((ListItem) item, nextIndex == itemCount, isLastCategory));
                            itemIndex = nextIndex;
                        }
                    }
                }
                managedItems.addAll(getFooterRows());
                return managedItems;
            }
        }
        // Reached when no bucket has items, including when there are no keys at all; footer rows
        // are not added in this case.
        managedItems.add(createEmptyRow());
        return managedItems;
    }

    public SectionRow createEmptyRow() {
        return new SectionRow(getEmptyText(), null, null, null, 14);
    }

    public abstract FilterSpec getListItem();

    /**
     * Raises the uninitialized-property error if no price listener was assigned; otherwise the
     * stored reference is cast to Callback.
     */
    public final Callback getEditItemPriceListener() {
        final CallableRef obj = onEditItemPriceListener;
        if (obj == null) {
            Preconditions.throwUninitializedPropertyAccessException("onEditItemPriceListener");
            throw null;
        }
        return (Callback) obj;
    }

    public final ActionFunction getViewItemPhotoListener() {
        final CallableRef obj = onViewItemPhotoListener;
        if (obj == null) {
            Preconditions.throwUninitializedPropertyAccessException("onViewItemPhotoListener");
            throw null;
        }
        return (ActionFunction) obj;
    }

    public abstract String getEmptyText();

    public abstract app.recycler.ListItem createItemRow(ListItem item, boolean isLastInCategory, boolean isLastCategory);

    /**
     * Subclasses override this to add rows after the items; the base adds none.
     */
    public List getFooterRows() {
        return EmptyList.INSTANCE;
    }
}
