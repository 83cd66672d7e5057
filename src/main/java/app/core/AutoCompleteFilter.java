/*
 * Filters the entries of one of two adapter kinds as the user types, and filterMode chooses which.
 * Mode 0 narrows the category map of a CategoryActionHandler, and any other mode builds item
 * suggestions for a ClickTargets. performFiltering builds a FilterResults off the UI thread, as
 * Android's Filter runs it, and publishResults writes the values back into the adapter's list and
 * notifies the adapter. The adapter must be of the class its mode expects, because both methods
 * cast it without a check.
 */
package app.core;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import app.grocery.ui.GroceryHelpers;
import app.util2.LocaleStrings;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import collections.ListUtils;
import regex.StringReplacer;
import regex.StringUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import pcov.proto.Model;

public final class AutoCompleteFilter extends Filter {
   public final ArrayAdapter adapter;
   /**
    * 0 selects category filtering; every other value selects item suggestions.
    */
   public final int filterMode;

   public AutoCompleteFilter(ArrayAdapter adapter, int filterMode) {
      super();
      this.filterMode = filterMode;
      this.adapter = adapter;
   }

   @Override
   public final Filter.FilterResults performFiltering(CharSequence constraint) {
      switch (this.filterMode) {
         case 0: {
            Filter.FilterResults results = new Filter.FilterResults();
            if (constraint != null) {
               CategoryActionHandler handler = (CategoryActionHandler) this.adapter;
               String query = constraint.toString();
               LinkedHashMap categoriesById = handler.categoriesById;
               List matches = EmptyList.INSTANCE;
               // With no category map or no selected category, the result stays an empty list with
               // a count of 0.
               if (categoriesById != null) {
                  ListCategoryWrapper selectedCategory = handler.selectedCategory;
                  if (selectedCategory != null) {
                     Set selectedIds = handler.selectedIds;
                     if (selectedIds == null) {
                        selectedIds = EmptySet.INSTANCE;
                     }

                     Locale locale = Locale.getDefault();
                     // Only the query is lowercased and trimmed; the keys are matched as they are
                     // stored.
                     String lowerQuery = query.toLowerCase(locale);
                     String trimmedQuery = StringUtils.trim(lowerQuery).toString();
                     // Each typed word must start a word of the key, in order; the words are matched literally.
                     Pattern pattern = Pattern.compile(".*\\b"
                           + StringReplacer.replace(Pattern.quote(trimmedQuery), " ", "\\E.* \\Q") + ".*");
                     // For the query "ice cr" the pattern becomes .*\b\Qice\E.* \Qcr\E.*, which
                     // matches the key "vanilla ice cream": "ice" begins at a word boundary, and
                     // "cr" follows a space later in the key.
                     Iterable keys = categoriesById.keySet();
                     ArrayList matchingKeys = new ArrayList<>();
                     for (Object key : keys) {
                        String keyText = (String) key;
                        if (pattern.matcher(keyText).matches()) {
                           matchingKeys.add(key);
                        }
                     }

                     List keyList = ListUtils.toList(matchingKeys);
                     ArrayList filtered = new ArrayList<>();
                     matches = filtered;
                     for (String key : (List<String>) keyList) {
                        ListCategoryWrapper category = (ListCategoryWrapper) categoriesById.get(key);
                        // Skips the category already selected and any category whose key is in
                        // selectedIds, which counts as empty when null; a key with no category is
                        // skipped too.
                        if (category == null || category.getKey().equals(selectedCategory.getKey())
                              || selectedIds.contains(category.getKey())) {
                           continue;
                        }
                        filtered.add(category);
                     }
                  }
               }
               results.values = matches;
               results.count = matches.size();
            }
            // A null constraint returns results with no values and a count of 0, which
            // publishResults treats as no match.
            return results;
         }
         default: {
            Filter.FilterResults results = new Filter.FilterResults();
            if (constraint != null) {
               ClickTargets targets = (ClickTargets) this.adapter;
               String query = constraint.toString();
               // The LinkedHashSet keeps first-seen order and drops any suggestion equal, by
               // ClickedItem.equals, to one already added. The sources therefore rank as pending
               // items, then favorites, then recent items, then catalog names.
               AbstractCollection suggestions = new LinkedHashSet<>();
               if (query.length() > 0) {
                  LinkedHashSet primaryItems = targets.pendingItems;
                  if (primaryItems != null) {
                     suggestions.addAll(targets.buildSuggestions(primaryItems, query));
                  }

                  if (targets.favoritesEnabled) {
                     LinkedHashSet secondaryItems = targets.favoritesSource;
                     if (secondaryItems != null) {
                        suggestions.addAll(targets.buildSuggestions(secondaryItems, query));
                     }
                  }

                  if (targets.recentEnabled) {
                     LinkedHashSet tertiaryItems = targets.recentItems;
                     if (tertiaryItems != null) {
                        suggestions.addAll(targets.buildSuggestions(tertiaryItems, query));
                     }
                  }

                  // Catalog names are looked up only for queries of two or more characters. Each
                  // name becomes a new list item with an identifier from GroceryHelpers.randomId
                  // and the status None.
                  if (targets.fuzzyMatch && query.length() > 1) {
                     ArrayList names = TagSearchHelper.getAutocompleteSuggestions(1, query);
                     for (Object name : names) {
                        ListItemEditor editor = new ListItemEditor((Model.ListItem) null);
                        editor.builder.setIdentifier(GroceryHelpers.randomId());
                        editor.setName((String) name);
                        ClickedItem suggestion = new ClickedItem(editor.copy());
                        if (!suggestions.contains(suggestion)) {
                           suggestions.add(suggestion);
                        }
                     }

                     Locale locale = Locale.getDefault();
                     // A second lookup, with source 0, runs only when LocaleStrings gives a locale
                     // string that starts with "de".
                     if (StringReplacer.startsWith(LocaleStrings.getLocaleString(locale, "-"), "de", false)) {
                        ArrayList moreNames = TagSearchHelper.getAutocompleteSuggestions(0, query);
                        for (Object name : moreNames) {
                           ListItemEditor editor = new ListItemEditor((Model.ListItem) null);
                           editor.builder.setIdentifier(GroceryHelpers.randomId());
                           editor.setName((String) name);
                           ClickedItem suggestion = new ClickedItem(editor.copy());
                           if (!suggestions.contains(suggestion)) {
                              suggestions.add(suggestion);
                           }
                        }
                     }
                  }
               }

               // The typed text itself always comes first.
               ListItemEditor typedEditor = new ListItemEditor((Model.ListItem) null);
               typedEditor.builder.setIdentifier(GroceryHelpers.randomId());
               typedEditor.setName(StringUtils.trimmed(query).toString());
               ArrayList items;
               // A query made only of spaces trims to an empty name, so the whole result is empty
               // even if suggestions were found; otherwise the suggestions follow the TypedItem
               // entry.
               if (typedEditor.getName().length() == 0) {
                  items = new ArrayList<>();
               } else {
                  ClickedItem[] typedItems = {new ClickedItem(typedEditor.copy(), ListItemStatus.TypedItem)};
                  items = new ArrayList<>(java.util.Arrays.asList(typedItems));
                  items.addAll(suggestions);
               }
               results.values = items;
               results.count = items.size();
            }
            return results;
         }
      }
   }

   @Override
   public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
      switch (this.filterMode) {
         case 0: {
            CategoryActionHandler handler = (CategoryActionHandler) this.adapter;
            // A nonempty result replaces the adapter's categories and redraws them; an empty or
            // null result clears them and invalidates the view.
            if (results != null && results.count > 0) {
               Object values = results.values;
               handler.categories = (List) values;
               handler.notifyDataSetChanged();
            } else {
               handler.categories = EmptyList.INSTANCE;
               handler.notifyDataSetInvalidated();
            }
            return;
         }
         default: {
            ClickTargets targets = (ClickTargets) this.adapter;
            // The item list follows the same rule: a count above 0 swaps in the new items, and
            // otherwise the list empties and the adapter is invalidated.
            if (results != null && results.count > 0) {
               Object values = results.values;
               targets.items = (List) values;
               targets.notifyDataSetChanged();
            } else {
               targets.items = EmptyList.INSTANCE;
               targets.notifyDataSetInvalidated();
            }
            return;
         }
      }
   }
}
