/*
 * Supplies the rows of a single-list home screen widget. collectItemsForList loads a list's items
 * through ShoppingListLoader, using that list's store filter and category setting, and flattens
 * the groups in key order. buildListItemViews turns one ListItem into a RemoteViews row with a
 * styled name and quantity, a strike-through state, and a fill-in click intent carrying the item
 * and list ids.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import app.core.FilterSpec;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.list.display.AppNightMode;
import app.list.rows.ShoppingListLoader;
import kotlin.collections.EmptyList;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WidgetViewBuilder {
    // region List Helpers

    public static List collectItemsForList(final String listId) {
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        // A missing list or one with a non-empty password yields the shared empty list, so
        // protected lists show no items in the widget.
        if (shoppingList == null || shoppingList.getPassword().length() > 0) {
            return EmptyList.INSTANCE;
        }

        ListRepository listDisplay = ListRepository.INSTANCE;
        FilterSpec storeFilter = listDisplay.getStoreFilter(listId);

        ShoppingListLoader listCtx = new ShoppingListLoader();
        // Categories are shown unless the list's display settings hide them.
        listCtx.loadItems(shoppingList, !listDisplay.shouldHideCategories(listId), false, storeFilter);

        ArrayList<ListItem> result = new ArrayList<>();
        List keys = listCtx.keys;
        Map itemsByKey = listCtx.itemsByKey;
        // Groups are appended in the order of keys; a key with no group or an empty group adds
        // nothing.
        for (String key : (List<String>) keys) {
            List<ListItem> items = (List<ListItem>) itemsByKey.get(key);
            if (items == null) {
                continue;
            }
            if (items.isEmpty()) {
                continue;
            }
            result.addAll(items);
        }
        return result;
    }

    // endregion

    // region RemoteViews Helpers

    public static RemoteViews buildListItemViews(Context context, ListItem item, boolean muted, boolean darkMode) {
        // Colors resolve through the night-mode context, while the layout's package comes from the
        // passed context.
        Context appContext = AppNightMode.getCurrentContext();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.single_list_widget_list_item);

        // 0 is View.VISIBLE.
        remoteViews.setViewVisibility(R.id.single_list_widget_item_row, 0);

        int secondary_text_color;
        int primary_text_color;
        // Only resource ids are picked here; the secondary color is resolved later, and only if a
        // quantity is shown.
        if (darkMode) {
            secondary_text_color = R.color.secondaryTextColorOnDark;
            primary_text_color = R.color.primaryTextColorOnDark;
        } else {
            secondary_text_color = R.color.secondaryTextColorOnLight;
            primary_text_color = R.color.primaryTextColorOnLight;
        }
        primary_text_color = appContext.getColor(primary_text_color);

        // region Item: Name SpannableStringBuilder

        SpannableStringBuilder name = new SpannableStringBuilder();

        // region Item: Primary Text (Name)

        name.append(item.getName());
        int first = 0;
        ForegroundColorSpan FCS = new ForegroundColorSpan(primary_text_color);
        int len = name.length();
        int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        // The whole name gets the primary color.
        name.setSpan(FCS, first, len, flags);

        // endregion

        // region Item: Secondary Text (Quantity)

        String secText = ListItem.formatQuantity(item);
        // An empty quantity leaves the name alone. Example: name Milk with quantity 2 gives Milk
        // 2, with the primary span over 0 to 4 and the 13dip secondary span over 5 to 6.
        boolean shouldAdd = (secText.length() > 0);
        if (shouldAdd) {
            name.append(" ");
            first = name.length();
            len = first + secText.length();
            name.append(secText);
            AbsoluteSizeSpan ABSS = new AbsoluteSizeSpan(13, true);
            name.setSpan(ABSS, first, len, flags);
            int secondary_text_color1 = appContext.getColor(secondary_text_color);
            FCS = new ForegroundColorSpan(secondary_text_color1);
            name.setSpan(FCS, first, len, flags);
        }

        // endregion

        remoteViews.setTextViewText(R.id.single_list_widget_item_name_text_view, name);

        // endregion

        // region Muted Base: Strikethrough & Max Lines

        int vis = muted ? View.VISIBLE : View.GONE;
        // Muted rows show the strikethrough view and shrink to one line; other rows hide it and
        // allow three lines.
        remoteViews.setViewVisibility(R.id.single_list_widget_strikethrough, vis);
        if (muted)
            remoteViews.setInt(
                R.id.single_list_widget_item_name_text_view,
                "setMaxLines",
                1
            );
        else remoteViews.setInt(
                R.id.single_list_widget_item_name_text_view,
                "setMaxLines",
                3
        );

        // endregion

        // region Separator Line Color

        int separator_color = appContext.getColor(R.color.widgetSeparatorColor);
        remoteViews.setInt(
            R.id.single_list_widget_separator,
            "setBackgroundColor",
            separator_color
        );

        // endregion

        Bundle extras = new Bundle();
        extras.putString("item_id", item.getIdentifier());
        extras.putString("list_id", item.getListId());
        Intent intent = new Intent();
        intent.putExtras(extras);
        // The fill-in intent is merged with the collection's template, so a tap carries item_id
        // and list_id for this row.
        remoteViews.setOnClickFillInIntent(R.id.single_list_widget_item_row, intent);

        return remoteViews;
    }

    // endregion
}
