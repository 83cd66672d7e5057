/*
 * Turns search results for lists, folders and list items into recycler rows and routes row taps to
 * the matching listener. buildRows reads the loading flag, the three result lists, searchQuery and
 * showNoResults. It emits nothing while loading, a single no-results row when all three lists are
 * empty, or up to three titled sections in the order lists, folders, items. createRowViewHolder
 * supplies holders for those row types, and onRowClicked maps a tapped row back to an identifier
 * for one of three listener fields, which must be set before taps arrive.
 */
package app.ui.lists;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.ItemPair;
import app.core.ListRepository;
import app.core.Pair;
import app.core.ItemSearchResult;
import app.melnomex.BasicRow;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TitledItem;
import app.list.display.AppNightMode;
import app.list.rows.ListFolderRow;
import app.list.rows.SearchResultRowModel;
import app.list.rows.SearchResultRowViewHolder;
import app.list.rows.ShoppingListRow;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import lazy.LazyValue;
import checks.Preconditions;

public final class SearchResultsAdapter extends BaseRowAdapter {
  /**
   * Takes the registry counter's current value and advances it when the class loads.
   */
  public static final int HEADER_VIEW_TYPE = RowTypeRegistry.nextViewType++;
  public boolean loading;
  /**
   * listResults, folderResults and itemResults must be non-null whenever buildRows runs with
   * loading false.
   */
  public List listResults;
  public List folderResults;
  public String searchQuery;
  public List itemResults;
  public ActionDispatcher onListItemIdClickListener;
  public ListActionHandler onFolderIdClickListener;
  public boolean showNoResults;
  public ListActionHandler onListIdClickListener;

  @Override
  public final BaseRowViewHolder createRowViewHolder(final ViewGroup viewGroup, final int n) {
    viewGroup.getClass();
    if (n == ShoppingListRow.shoppingListViewType) {
      final BasicRow basicRow = new BasicRow(viewGroup);
      // List and folder rows share the plain BasicRow layout with 8dp added above and below the
      // content.
      basicRow.binding.contentView.setPadding(
          0, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8));
      return basicRow;
    }
    if (n == ListFolderRow.listFolderViewType) {
      final BasicRow basicRow2 = new BasicRow(viewGroup);
      basicRow2.binding.contentView.setPadding(
          0, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8));
      return basicRow2;
    } else {
      if (n == SearchResultRowModel.viewType) {
        return new SearchResultRowViewHolder(viewGroup);
      }
      if (n == HEADER_VIEW_TYPE) {
        final BasicRow basicRow3 = new BasicRow(viewGroup);
        final int color = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
        final TextView titleView = basicRow3.titleView;
        titleView.setTextColor(color);
        titleView.setTextSize(24.0f);
        // Gravity 17 is Gravity.CENTER and the -1, -2 layout params are MATCH_PARENT width and
        // WRAP_CONTENT height, so the text is centered across the row, 32dp below its top.
        titleView.setGravity(17);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        titleView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
        return basicRow3;
      }
      // Any other view type is left to the base adapter.
      return super.createRowViewHolder(viewGroup, n);
    }
  }

  @Override
  public final List buildRows() {
    final ArrayList list = new ArrayList();
    // While loading, no rows are built at all, not even the no-results row.
    if (!this.loading) {
      if (this.listResults.isEmpty() && this.folderResults.isEmpty() && this.itemResults.isEmpty()) {
        if (this.showNoResults) {
          // The no-results row shows searchQuery and is passed HEADER_VIEW_TYPE, the type the
          // centered holder above is created for.
          list.add(new ButtonListItem("NoResultsRow", this.searchQuery, null, null, null, false, false, false, false, null, null, null, HEADER_VIEW_TYPE, null, null, 0, 491260));
        }
      } else {
        // Each section gets its header only when it has results; for example, two lists, no
        // folders and three items give 1 + 2 + 1 + 3 = 7 rows.
        final List listResults = this.listResults;
        if (!listResults.isEmpty()) {
          final LazyValue appLabel = ResourceStrings.appLabel;
          list.add(new TitledItem("ListResultsRow", ResourceStrings.getStringById(R.string.list_folder_list_search_results_header)));
          final Iterator iterator = listResults.iterator();
          while (iterator.hasNext()) {
            final ItemPair itemPair = (ItemPair)iterator.next();
            // Each list row gets the icon ListRepository holds for that list's identifier.
            list.add(new ShoppingListRow(itemPair, ListRepository.INSTANCE.getIcon(itemPair.owner.getIdentifier())));
          }
        }
        final List folderResults = this.folderResults;
        if (!folderResults.isEmpty()) {
          final LazyValue appLabel2 = ResourceStrings.appLabel;
          list.add(new TitledItem("FolderResultsRow", ResourceStrings.getStringById(R.string.list_folder_folder_search_results_header)));
          final Iterator iterator2 = folderResults.iterator();
          while (iterator2.hasNext()) {
            list.add(new ListFolderRow((Pair)iterator2.next()));
          }
        }
        final List itemResults = this.itemResults;
        if (!itemResults.isEmpty()) {
          final LazyValue appLabel3 = ResourceStrings.appLabel;
          list.add(new TitledItem("ItemResultsRow", ResourceStrings.getStringById(R.string.list_folder_item_search_results_header)));
          final Iterator iterator3 = itemResults.iterator();
          while (iterator3.hasNext()) {
            final ItemSearchResult itemSearchResult = (ItemSearchResult)iterator3.next();
            // Item rows look up the icon by the item's list id rather than by the item itself.
            list.add(new SearchResultRowModel(itemSearchResult, ListRepository.INSTANCE.getIcon(itemSearchResult.item.getListId())));
          }
        }
      }
    }
    return list;
  }

  @Override
  public final void onRowClicked(final BaseRowViewHolder baseRowViewHolder) {
    final ListItem itemData = baseRowViewHolder.getItemData();
    // List rows report the list identifier, folder rows the identifier of listFolder.first, and
    // item rows both the item identifier and its list id; any other row type is ignored.
    if (itemData instanceof ShoppingListRow) {
      final ListActionHandler onListIdClickListener = this.onListIdClickListener;
      if (onListIdClickListener == null) {
        // A tap before the matching listener is set fails through Preconditions.fail.
        Preconditions.fail("onDidClickListIDListener");
        throw null;
      }
      onListIdClickListener.invoke(((ShoppingListRow)itemData).shoppingList.owner.getIdentifier());
    } else {
      if (!(itemData instanceof ListFolderRow)) {
        if (itemData instanceof SearchResultRowModel) {
          final ActionDispatcher onListItemIdClickListener = this.onListItemIdClickListener;
          if (onListItemIdClickListener == null) {
            Preconditions.fail("onDidClickListItemIDListener");
            throw null;
          }
          final app.core.ListItem item = ((SearchResultRowModel)itemData).listItem.item;
          onListItemIdClickListener.invoke(item.getIdentifier(), item.getListId());
        }
        return;
      }
      final ListActionHandler onFolderIdClickListener = this.onFolderIdClickListener;
      if (onFolderIdClickListener == null) {
        Preconditions.fail("onDidClickFolderIDListener");
        throw null;
      }
      onFolderIdClickListener.invoke(((ListFolderRow)itemData).listFolder.first.getIdentifier());
    }
  }
}
