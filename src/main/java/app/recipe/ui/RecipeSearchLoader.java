/*
 * Finds recipes and recipe collections matching a text query and keeps results per query.
 * setRecipeData and setQuery update the shared SearchState and then call d(). c() reads that state
 * and builds a RecipeSearchResults with name matches, ingredient matches and collection matches.
 * Results for a non-empty query stay cached by query string until setRecipeData replaces the data.
 */
package app.recipe.ui;

import android.content.Context;

import app.core.CollectionSearchResult;
import app.core.ItemBundle;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.SearchState;
import app.ui.SortOrderComparator;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import app.search.IngredientMatcher;
import pcov.proto.Model;
import java.util.Collections;
import app.matching.SearchMatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class RecipeSearchLoader extends y2.b_2 {

    /**
     * Holds the query, recipes, collections, ingredient names and the per-query cache; every
     * method here reads or writes it.
     */
    public final SearchState searchState = new SearchState();

    public RecipeSearchLoader(Context context) {
        super(context);
    }

    @Override
    public final Object c() {
        SearchState searchState = this.searchState;
        String queryString = searchState.query;
        // The query must be non-null, since its length is taken directly.
        int length = queryString.length();
        LinkedHashMap cache = searchState.cache;
        EmptyList recipes = EmptyList.INSTANCE;

        // An empty query clears the cache and returns three empty lists without caching them.
        if (length == 0) {
            cache.clear();
            return new RecipeSearchResults(queryString, recipes, recipes, recipes);
        }

        // Keys are exact strings, so "Soup" and "soup" are computed and cached separately.
        RecipeSearchResults maybeCachedResult = (RecipeSearchResults) cache.get(queryString);
        if (maybeCachedResult != null) {
            return maybeCachedResult;
        }
        IngredientMatcher matcher = new IngredientMatcher(queryString, searchState.ingredientNames);
        List status = matcher.state;

        // When the matcher yields no state, the empty result is returned uncached, so the same
        // query rebuilds the matcher on each call.
        if (status.isEmpty()) {
            return new RecipeSearchResults(queryString, recipes, recipes, recipes);
        }

        ArrayList exactNameMatchingRecipes = new ArrayList<>();
        ArrayList foundAllIngredientsRecipes = new ArrayList<>();
        ArrayList partialNameMatchingRecipes = new ArrayList<>();
        ArrayList foundSomeIngredientsRecipes = new ArrayList<>();

        recipeLoop:
        for (Recipe recipe : (List<Recipe>) searchState.recipes) {
            // The matcher is prepared before each recipe, and pending is cleared on both branches
            // below before the next recipe.
            matcher.prepare();
            SearchMatch nameMatch = matcher.match(recipe.getName());

            ArrayList exactMatchedIngredients = new ArrayList<>();
            for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
                SearchMatch ingredientMatch = matcher.match(ingredient.getName());
                if (ingredientMatch.isMatch()) {
                    exactMatchedIngredients.add(ingredientMatch);
                }
            }

            ItemBundle item;
            if (matcher.isReady()) {
                SortOrderComparator sortOrderComparator = new SortOrderComparator(11);
                SortComparator upcomingFirstComparator = new SortComparator(sortOrderComparator, 7);
                List sortedMatchingIngredients = ListUtils.sortedWith(exactMatchedIngredients, upcomingFirstComparator);
                matcher.pending = false;

                // A non-matching name is dropped, so the bundle carries only real matches.
                SearchMatch itemMatch = nameMatch.isMatch() ? nameMatch : null;
                item = new ItemBundle(recipe, itemMatch, sortedMatchingIngredients);
            } else {
                matcher.pending = false;
                item = null;
            }

            if (item != null) {
                List entries = item.entries;
                SearchMatch itemNameMatch = item.item;
                boolean nameMatched = itemNameMatch != null && itemNameMatch.isMatch();

                boolean ingredientsMatched = false;
                if (!entries.isEmpty()) {
                    Iterator entryIterator = entries.iterator();
                    while (entryIterator.hasNext()) {
                        if (((SearchMatch) entryIterator.next()).isMatch()) {
                            ingredientsMatched = true;
                            break;
                        }
                    }
                }

                // A name match decides the bucket even when ingredients also match: an exact name
                // goes to the first list, and any other name match goes to the partial list.
                if (nameMatched) {
                    if (itemNameMatch.isExact()) {
                        exactNameMatchingRecipes.add(item);
                    } else {
                        partialNameMatchingRecipes.add(item);
                    }
                } else if (ingredientsMatched) {
                    if (!entries.isEmpty()) {
                        Iterator entryIterator = entries.iterator();
                        while (entryIterator.hasNext()) {
                            if (((SearchMatch) entryIterator.next()).isExact()) {
                                foundAllIngredientsRecipes.add(item);
                                continue recipeLoop;
                            }
                        }
                    }
                    foundSomeIngredientsRecipes.add(item);
                }
            }
        }

        Collection collections = searchState.collections;
        ArrayList matchingCollections = new ArrayList<>();
        ArrayList prefixMatchingCollections = new ArrayList<>();

        Iterator collectionIterator = collections.iterator();
        while (collectionIterator.hasNext()) {
            RecipeCollectionModel collection = (RecipeCollectionModel) collectionIterator.next();
            // A collection is kept only when its name matches and the matcher reports ready; exact
            // matches and other matches go to separate lists.
            SearchMatch match = matcher.match(collection.getName());
            if (match.isMatch() && matcher.isReady()) {
                CollectionSearchResult collectionMatch = new CollectionSearchResult(collection, match);
                if (match.isExact()) {
                    matchingCollections.add(collectionMatch);
                } else {
                    prefixMatchingCollections.add(collectionMatch);
                }
            }
        }

        // Appending keeps exact collection matches ahead of the others, in collection order within
        // each group.
        matchingCollections.addAll(prefixMatchingCollections);

        // Exact name matches are placed ahead of partial ones, and likewise exact ingredient
        // matches ahead of partial ones.
        RecipeSearchResults result = new RecipeSearchResults(queryString,
                ListUtils.plus(exactNameMatchingRecipes, partialNameMatchingRecipes),
                ListUtils.plus(foundAllIngredientsRecipes, foundSomeIngredientsRecipes),
                matchingCollections);

        // Only fully computed results are cached; the two early empty returns are not.
        cache.put(queryString, result);

        return result;
    }

    public final void setRecipeData(Collection collections, List recipes) {
        SearchState searchState = this.searchState;
        // New data invalidates every cached result, so the cache is cleared before d() runs.
        searchState.recipes = recipes;
        searchState.collections = collections;
        searchState.cache.clear();
        d();
    }

    public final void setQuery(String query) {
        SearchState searchState = this.searchState;
        // The cache is kept, so switching back to an earlier query reuses its stored result.
        searchState.query = query;
        d();
    }
}
