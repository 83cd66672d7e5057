/*
 * Builds the section keys and per-section item lists for a shopping list and stores them in two
 * public fields that each load replaces. loadItems reads the list's sort order and asks the item
 * factory for either a category map or a flat list. When a filter spec is given, it keeps only the
 * items that the predicate built from that spec accepts. It then publishes the category map
 * directly, or passes the flat list to setHiddenCategories, which wraps it in a single section.
 */
package app.list.rows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.FilterSpec;
import app.core.IngredientItemFactory;
import app.core.ListCategoryTable;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterStore;
import app.core.StoreFilterPredicate;
import kotlin.collections.EmptyList;
import collections.EmptyMap;
import pcov.proto.Model;
import collections.CollectionUtils;

public final class ShoppingListLoader {
  /**
   * Both fields start empty and are replaced together by each load; keys orders the sections and
   * itemsByKey maps each key to its items.
   */
  public List keys = EmptyList.INSTANCE;
  public Map itemsByKey = EmptyMap.INSTANCE;

  /**
   * Loads the items of the given list, either grouped by category or as a
   * single ungrouped section, optionally keeping only items accepted by the
   * filter built from {@code fs}.
   */
  public void loadItems(
      ShoppingListWrapper list,
      boolean groupByCategory,
      boolean includeHidden,
      FilterSpec fs) {
    String listIdentifier = list.getIdentifier();
    Model.ShoppingList.ListItemSortOrder sortOrder =
        ListRepository.INSTANCE.getSortOrder(listIdentifier);

    // A null spec means no filtering; otherwise every item is tested with this predicate.
    StoreFilterPredicate f =
        fs == null ? null : StoreFilterStore.toStoreFilterDescriptor(fs);

    if (groupByCategory) {
      String sortStrategy = ListRepository.INSTANCE.getSortStrategy(listIdentifier);
      Map<String, List<ListItem>> data;
      if (includeHidden) {
        data = IngredientItemFactory.INSTANCE
            .getItemsByCategory(sortOrder, listIdentifier, sortStrategy, true);
      } else {
        data = IngredientItemFactory.INSTANCE
            .getItemsByCategory(sortOrder, listIdentifier, sortStrategy, false);
      }
      if (f != null) {
        // The LinkedHashMap keeps categories in the factory's order, and categories left empty are
        // dropped, so a category whose three items all fail the filter gets no entry.
        Map<String, List<ListItem>> filtered = new LinkedHashMap<>();
        for (String categoryIdentifier : data.keySet()) {
          List<ListItem> category = data.get(categoryIdentifier);
          if (category != null) {
            List<ListItem> filteredItems = new ArrayList<>();
            for (ListItem item : category) {
              if ((Boolean) f.invoke(item)) {
                filteredItems.add(item);
              }
            }
            if (filteredItems.size() > 0) {
              filtered.put(categoryIdentifier, filteredItems);
            }
          }
        }
        data = filtered;
      }
      ArrayList categoryIdentifiers = ListCategoryTable.identifiersOf(data.keySet());
      itemsByKey = data;
      keys = new ArrayList<>(categoryIdentifiers);
    } else {
      List<ListItem> data;
      if (includeHidden) {
        data = IngredientItemFactory.INSTANCE.getItemsIncludingHidden(sortOrder, listIdentifier);
      } else {
        data = IngredientItemFactory.INSTANCE.getVisibleItems(sortOrder, listIdentifier);
      }
      if (f != null) {
        List<ListItem> filtered = new ArrayList<>();
        for (ListItem item : data) {
          if ((Boolean) f.invoke(item)) {
            filtered.add(item);
          }
        }
        setHiddenCategories(filtered);
        return;
      }
      setHiddenCategories(data);
    }
  }

  /** Puts all items into one section that is shown without category headers. */
  public void setHiddenCategories(List data) {
    Map map;
    // An empty list gives an empty map and empty keys, so no empty section is produced.
    if (!data.isEmpty()) {
      map = Collections.singletonMap("ALHideCategoriesIdentifier", data);
    } else {
      map = EmptyMap.INSTANCE;
    }
    itemsByKey = map;
    keys = !map.isEmpty()
        ? CollectionUtils.listOf("ALHideCategoriesIdentifier")
        : EmptyList.INSTANCE;
  }
}
