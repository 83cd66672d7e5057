/*
 * Gathers a starter list's items as ClickedItem suggestions, in list order. For an ordinary list
 * every item is taken and tagged UncrossedInList or FavoriteItems, depending on uncrossedOnly. For
 * a recent-items list the items are read through a MatchGroupList and recipe and ingredient items
 * are skipped. Detailed items are kept once per name, and each kept item is tagged RecentItems.
 */
package app.core;

import app.list.display.ListDisplayHelpers;
import regex.MatchGroupList;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pcov.proto.Model;

public abstract class ListItemCollector {
   public static LinkedHashSet collectListItems(String listId, boolean uncrossedOnly) {
      LinkedHashSet copiedItems = new LinkedHashSet<>();
      StarterList list = (StarterList) StarterListsTable.INSTANCE.getById(listId);
      // An unknown list id returns the empty set.
      if (list != null) {
         boolean observationMode =
               list.starterList.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber();

         List items = StarterListItemCache.cache.getItemsForList(listId);
         List orderedItems = observationMode ? new MatchGroupList(items, 1) : items;

         Set orderedRecentItems = new LinkedHashSet<>();
         Iterator iterator = orderedItems.iterator();

         while (iterator.hasNext()) {
            ListItem starterItem = (StarterListItemRecord) iterator.next();
            ListItemStatus status = uncrossedOnly ? ListItemStatus.UncrossedInList : ListItemStatus.FavoriteItems;
            if (observationMode) {
               String recipeId = starterItem.getRecipeId();
               Model.ListItem proto = starterItem.item;
               // Items tied to a recipe or having ingredients never appear among recent items.
               if (recipeId.length() > 0 || starterItem.hasIngredients()) {
                  continue;
               }

               // A basic item carries nothing but its name.
               boolean basicItem;
               String deprecatedQuantity = proto.getDeprecatedQuantity();
               if (deprecatedQuantity.length() == 0
                     && ListDisplayHelpers.isEmptyQuantity(starterItem.getQuantity())
                     && ListDisplayHelpers.isEmptyQuantity(starterItem.getPriceQuantity())
                     && ListDisplayHelpers.isEmptyPackageSize(starterItem.getItemPackageSize())
                     && ListDisplayHelpers.isEmptyPackageSize(starterItem.getPricePackageSize())
                     && starterItem.getDetails().length() == 0
                     && starterItem.getIngredients().isEmpty()) {
                  Collection photoIds = proto.getPhotoIdsList();
                  basicItem = photoIds.isEmpty() && !starterItem.hasRecipeOrIngredients()
                        && starterItem.getStoreIds().isEmpty() && !starterItem.hasPrices();
               } else {
                  basicItem = false;
               }

               // Items with details are taken once per name; basic items may repeat.
               String name = starterItem.getName();
               // Empty names are always skipped. For example, two detailed items named Milk give
               // one entry, the first one, while two basic items named Milk both pass this check.
               if (name.length() == 0 || !basicItem && orderedRecentItems.contains(name)) {
                  continue;
               }

               if (!basicItem) {
                  orderedRecentItems.add(name);
               }

               status = ListItemStatus.RecentItems;
            }

            // copiedItems is a set keyed on ClickedItem equality, so an item that matches one
            // already added is still kept only once.
            copiedItems.add(new ClickedItem(starterItem, status));
         }
      }

      return copiedItems;
   }
}
