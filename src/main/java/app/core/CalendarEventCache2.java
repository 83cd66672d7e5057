package app.core;

import app.matching.SearchMatch;
import app.search.IngredientMatcher;
import app.recipe.ui.SortComparator;
import app.search.CalendarUtils;
import app.ui.SortOrderComparator;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import pcov.proto.Model;

public final class CalendarEventCache2 {
    public Date startDate;
    public Date endDate;
    public int minVersion;
    public final LinkedHashMap entryMap = new LinkedHashMap<>();
    public int lastIndex;
    public String filterText;
    public final LinkedHashMap recipeCache;
    public final LinkedHashMap recipeByIdCache;
    public final LinkedHashMap collectionCache;
    public final LinkedHashMap ingredientCache;
    public final LinkedHashMap listCache;

    public CalendarEventCache2()
    {
        startDate = CalendarUtils.defaultStartDate();
        endDate = CalendarUtils.endOfNextYear();
        minVersion = 1;
        lastIndex = -1;
        filterText = "";
        recipeCache = new LinkedHashMap<>();
        recipeByIdCache = new LinkedHashMap<>();
        collectionCache = new LinkedHashMap<>();
        ingredientCache = new LinkedHashMap<>();
        listCache = new LinkedHashMap<>();
    }

    /**
     * Builds the display data for one calendar event, reusing cached matches by title, details,
     * item name and recipe id. Returns null when the loader reports it is no longer valid, and
     * always clears loader.active before returning.
     */
    public final EventBase loadEvent(CalendarEvent event, IngredientMatcher loader) {

        // Must run before any lookUp or retain call so that every match of this pass is tracked by
        // the loader.
        loader.begin();

        // Match the event title, reusing a cached match when there is one.
        String name = event.getDisplayTitle();
        LinkedHashMap hashMap = recipeByIdCache;
        SearchMatch recipeItem = (SearchMatch) hashMap.get(name);
        if (recipeItem == null) {

            // Add the match to the cache.
            recipeItem = loader.lookUp(event.getDisplayTitle());
            hashMap.put(name, recipeItem);
        }
        else {
            // A cached match was not produced by this pass's lookUp, so it is retained explicitly
            // to keep it tracked alongside fresh ones.
            loader.retain(recipeItem);
        }

        // Match the event details the same way.
        String details = event.getDetails();
        LinkedHashMap detailsMap = collectionCache;
        SearchMatch detailsItem = (SearchMatch) detailsMap.get(details);
        if (detailsItem == null) {

            // Add the match to the cache.
            detailsItem = loader.lookUp(event.getDetails());
            detailsMap.put(details, detailsItem);
        }
        else {
            loader.retain(detailsItem);
        }

        ArrayList items = new ArrayList();
        Iterator<?> iterator = ((List<?>) event.getEventListItems()).iterator();
        Object item;

        // Collect the matches of the event's list items.
        while (iterator.hasNext()) {
            item = iterator.next();

            Model.PBCalendarEventListItem calendarItem = (Model.PBCalendarEventListItem) item;
            String key = calendarItem.getName();
            Object obj = ingredientCache.get(key);
            SearchMatch cacheItem = (SearchMatch) obj;
            // Misses are cached too, so a name with no match is looked up once; a cached miss is
            // skipped without retaining it.
            if (obj != null) {

                // Add the item if it has a match.
                if (cacheItem.exists()) {
                    items.add(cacheItem);
                    loader.retain(cacheItem);
                }
            }
            else {

                cacheItem = loader.lookUp(calendarItem.getName());

                // Add the item if it has a match.
                if (cacheItem.exists()) {
                    items.add(cacheItem);
                }

                // Add the item to the cache.
                ingredientCache.put(key, cacheItem);
            }
        }

        ArrayList ingredientItems = new ArrayList();
        if (event.hasRecipe()) {

            // Match the ingredients of the event's recipe, cached by recipe id.
            String recipeId = event.getRecipeId();
            // The cached list holds only ingredients that had a match, so a hit can be added
            // as-is.
            List list = (List) listCache.get(recipeId);
            if (list == null) {

                // Get the recipe for the event.
                Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(recipeId);
                if (recipe != null) {
                    jf.t_2.n(recipe.getName(), "Curried Coconut", false);
                }

                // Add all ingredients from the recipe.
                Iterator<?> iterator2 = (recipe != null ? recipe.getIngredients() : ne.r_2.C).iterator();
                Object item2;
                while (iterator2.hasNext()) {
                    item2 = iterator2.next();

                    Model.PBIngredient ingredient = (Model.PBIngredient) item2;
                    SearchMatch ingredientItem = loader.lookUp(ingredient.getName());

                    // Add the item if it has a match.
                    if (ingredientItem.exists()) {
                        ingredientItems.add(ingredientItem);
                    }
                }

                listCache.put(recipeId, ingredientItems);
            }
            else {
                // Retained one by one, mirroring the title and details hits, because these matches
                // came from an earlier call.
                ingredientItems.addAll(list);
                Iterator<?> iterator3 = list.iterator();
                Object item3;
                while (iterator3.hasNext()) {
                    item3 = iterator3.next();

                    loader.retain((SearchMatch) item3);
                }
            }
        }


        // Results built after the loader became invalid are dropped, but the caches filled above
        // are kept.
        if (loader.isValid()) {

            // Sort the items.
            List sortedItems = ne.i.L(items, new SortComparator(new SortOrderComparator(11), 7));

            // Sort the ingredient items.
            List sortedIngredientItems = ne.i.L(ingredientItems, new SortComparator(new SortOrderComparator(11), 7));

            // Create the event base; matches without a result are left out.
            EventBase eventBase = new EventBase(event, recipeItem.exists() ? recipeItem : null, detailsItem.exists() ? detailsItem : null, sortedItems, sortedIngredientItems);
            // Cleared on both return paths, so the loader never stays active after this method.
            loader.active = false;
            return eventBase;
        }
        loader.active = false;
        return null;
    }

}
