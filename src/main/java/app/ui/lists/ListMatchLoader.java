/*
 * Runs a search over shopping lists, their items and list folders, using the search text, list id
 * and ingredient map held in state. Empty text, a null list id or a query with no terms gives an
 * all-empty result without loading anything. Otherwise it loads the lists and matches each list
 * name and, for lists without a password, each item's name and details. It then loads folders and
 * matches their names. Matches are sorted into exact and partial groups, items also by checked
 * state, and combined into one StoreSearchResult.
 */
package app.ui.lists;

import app.core.ItemPair;
import app.core.ListFolder;
import app.core.ListItem;
import app.core.ItemSearchResult;
import app.core.ListRepository;
import app.core.Pair;
import app.core.ShoppingListWrapper;
import app.list.rows.ShoppingListLoader;
import app.matching.SearchMatch;
import app.search.IngredientMatcher;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListMatchLoader
extends y2.b_2 {

    /**
     * The search inputs are read from this state on each c() call, so they must be set before the
     * load runs.
     */
    public final ListMatchState state = new ListMatchState(0);

    public ListMatchLoader(h.k_2 activity) {
        super(activity);
    }

    @Override
    public final Object c() {
        ListMatchState state = this.state;
        String searchText = (String) state.searchText;
        String listId = (String) state.listId;
        ne.r_2 empty = ne.r_2.C;
        if (searchText.length() == 0 || listId == null) {
            return new StoreSearchResult(empty, empty, empty);
        }
        IngredientMatcher matcher = new IngredientMatcher(searchText, (LinkedHashMap) state.ingredients);
        // Non-empty text can still produce no terms, and that case is treated the same as empty
        // text.
        if (matcher.terms.isEmpty()) {
            return new StoreSearchResult(empty, empty, empty);
        }

        ArrayList exactContent = new ArrayList<>();
        ArrayList partialContent = new ArrayList<>();
        ArrayList exactFolderContent = new ArrayList<>();
        ArrayList partialFolderContent = new ArrayList<>();
        ArrayList uncheckedExactItems = new ArrayList<>();
        ArrayList uncheckedPartialItems = new ArrayList<>();
        ArrayList checkedExactItems = new ArrayList<>();
        ArrayList checkedPartialItems = new ArrayList<>();
        ArrayList shoppingLists = new ArrayList<>();
        sf.e_2 dispatcher = lf.c0_2.a;
        // Blocks until the shopping lists have been loaded
        lf.v_2.m(qf.n_2.a.m0, new LoadListsContinuation(listId, shoppingLists, null, 0));
        // The count is taken once, after loading has completed, so the loop walks the lists as
        // loaded at that point.
        int listCount = shoppingLists.size();
        int listIndex = 0;
        while (listIndex < listCount) {
            Object listObject = shoppingLists.get(listIndex);
            listIndex++;
            ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) listObject;
            // The matcher keeps state between calls, so it is reset before each list, item and
            // folder is matched.
            matcher.reset();
            SearchMatch nameResult = matcher.match(shoppingListWrapper.getName());
            // A name counts only if it matched and every query term was matched; the list is then
            // filed as exact or partial by its name match alone.
            if (nameResult.isMatch() && matcher.allTermsMatched()) {
                ItemPair listPair = new ItemPair(shoppingListWrapper, nameResult);
                if (nameResult.isMatch()) {
                    if (nameResult.isExact()) {
                        exactContent.add(listPair);
                    } else {
                        partialContent.add(listPair);
                    }
                }
            }

            // Password-protected lists can still match by name above, but their items are never
            // loaded or searched.
            if (!shoppingListWrapper.hasPassword()) {
                String identifier = shoppingListWrapper.getIdentifier();
                ShoppingListLoader shoppingListLoader = new ShoppingListLoader();
                boolean fromCache = !ListRepository.INSTANCE.shouldHideCategories(identifier);
                sf.e_2 itemsDispatcher = lf.c0_2.a;
                // Blocks until the items of this list have been loaded
                lf.v_2.m(qf.n_2.a.m0, new StoreSyncContinuation(shoppingListLoader, shoppingListWrapper, fromCache, null));
                List itemKeys = shoppingListLoader.keys;
                Map foundItems = shoppingListLoader.itemsByKey;
                for (String itemKey : (List<String>) itemKeys) {
                    List list = (List) foundItems.get(itemKey);
                    if (list != null && !list.isEmpty()) {
                        for (ListItem item : (List<ListItem>) list) {
                            // A single reset covers both the name and the details match, so
                            // allTermsMatched is checked after both fields have been matched.
                            matcher.reset();
                            SearchMatch categoryIdResult = matcher.match(item.getName());
                            SearchMatch storeIdResult = matcher.match(item.getDetails());
                            if (matcher.allTermsMatched() && (categoryIdResult.isMatch() || storeIdResult.isMatch())) {
                                // A field that did not match is passed as null, so
                                // ItemSearchResult receives only the fields that matched.
                                if (!categoryIdResult.isMatch()) {
                                    categoryIdResult = null;
                                }
                                if (!storeIdResult.isMatch()) {
                                    storeIdResult = null;
                                }
                                String listName = shoppingListWrapper.getName();
                                ItemSearchResult itemMatch = new ItemSearchResult(item, listName, categoryIdResult, storeIdResult);
                                boolean checked = item.item.getChecked();
                                boolean isCategoryMatch = categoryIdResult != null && categoryIdResult.isMatch();
                                boolean isStoreMatch = storeIdResult != null && storeIdResult.isMatch();
                                boolean included;
                                // The name match decides exactness whenever it matched, and
                                // details decide only when the name did not. For example, a
                                // partial name match with an exact details match is filed as
                                // partial.
                                if (isCategoryMatch) {
                                    included = categoryIdResult.isExact();
                                } else if (isStoreMatch) {
                                    included = storeIdResult.isExact();
                                } else {
                                    included = false;
                                }

                                // Each item match lands in exactly one of four lists, by checked
                                // state and by whether the deciding match was exact.
                                if (checked && included) {
                                    checkedExactItems.add(itemMatch);
                                } else if (checked && !included) {
                                    checkedPartialItems.add(itemMatch);
                                } else if (!checked && included) {
                                    uncheckedExactItems.add(itemMatch);
                                } else if (!checked && !included) {
                                    uncheckedPartialItems.add(itemMatch);
                                }
                            }
                            matcher.active = false;
                        }
                    }
                }
            }
        }

        // Folders come from the same continuation with mode 1, which fills this list instead of
        // the shopping lists.
        ArrayList folders = new ArrayList<>();
        // Blocks until the list folders have been loaded
        lf.v_2.m(qf.n_2.a.m0, new LoadListsContinuation(listId, folders, null, 1));
        int folderCount = folders.size();
        int folderIndex = 0;
        while (folderIndex < folderCount) {
            Object folderObject = folders.get(folderIndex);
            folderIndex++;
            ListFolder folder = (ListFolder) folderObject;
            matcher.reset();
            SearchMatch folderResult = matcher.match(folder.getName());
            if (folderResult.isMatch() && matcher.allTermsMatched()) {
                Pair folderPair = new Pair(folder, folderResult);
                // An exact match skips the partial add; any other match is kept as partial.
                if (folderResult.isMatch()) {
                    if (folderResult.isExact()) {
                        exactFolderContent.add(folderPair);
                        continue;
                    }
                }
                partialFolderContent.add(folderPair);
            }
        }
        // The three arguments group lists, folders and items. Each is built by ne.i.F from the
        // partial and exact collections, and the items argument nests the two checked groups with
        // the two unchecked groups.
        return new StoreSearchResult(ne.i.F(partialContent, exactContent), ne.i.F(partialFolderContent, exactFolderContent), ne.i.F(checkedPartialItems, ne.i.F(checkedExactItems, ne.i.F(uncheckedPartialItems, uncheckedExactItems))));
    }
}
