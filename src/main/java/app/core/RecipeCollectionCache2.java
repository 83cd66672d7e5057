/*
 * Builds computed recipe collections from the recipe store and the meal-plan calendar events, and
 * keeps them in static fields along with a list of qualifying stored collection ids.
 * buildCollections scans every recipe once. It tests each one against date windows and rating and
 * time thresholds, then publishes collectionsByKey and recentlyAddedCollection. getCollectionIds
 * fills identifierCache on first use. All three fields start null, and two of the handlers reset
 * all three to null. Readers must therefore treat null as not yet built and call the builders
 * again.
 */
package app.core;

import app.events.EventBusHolder;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

public final class RecipeCollectionCache2 {
    /**
     * Insertion-ordered map from collection identifier to entry, in the order buildCollections
     * adds them; null until built and after a reset.
     */
    public static LinkedHashMap collectionsByKey
            = (LinkedHashMap)null;
    /**
     * Held apart from collectionsByKey; the recently added entry is never put in that map.
     */
    public static ListItemEntry recentlyAddedCollection
            = (ListItemEntry)null;
    /**
     * Cached result of getCollectionIds; null means it must be recomputed.
     */
    public static ArrayList identifierCache
            = (ArrayList)null;

    static {
        // All state is static, so this one instance only carries the annotated handlers below. It
        // is handed to the bus holder when the class is first loaded.
        RecipeCollectionCache2 cache = new RecipeCollectionCache2();
        EventBusHolder.bus.i(cache);
    }

    /**
     * Recomputes the ids unconditionally on every call and leaves identifierCache untouched.
     */
    public static ArrayList getOtherCollectionIds() {
        ArrayList identifiers = new ArrayList();
        String identifier = RecipeCollectionStore.excludedCollectionId();
        // Reads the store's items, not the source collections that getCollectionIds reads, so the
        // two id lists can differ.
        ArrayList all = RecipeCollectionStore.INSTANCE.getItems(null, null, false);
        Iterator iterator = all.iterator();
        for (; iterator.hasNext(); ) {
            RecipeCollectionModel model = (RecipeCollectionModel) iterator.next();
            // Skip the excluded collection and collections with fewer than 5 recipes.
            if (model.getIdentifier().equals(identifier) || model.getRecipeIds().size() < 5) {
                continue;
            }
            identifiers.add(model.getIdentifier());
        }
        return identifiers;
    }

    public static List getCollectionIds() {

        // Returns the cached list object itself, so every caller shares one instance until a reset
        // forces a fresh list.
        ArrayList ids = identifierCache;
        if (ids == null) {
            ids = new ArrayList();
            Iterator iterator = ((Collection) RecipeCollectionStore.getSourceCollections().values()).iterator();
            for (; iterator.hasNext(); ) {
                RecipeCollectionModel model = (RecipeCollectionModel) iterator.next();
                // Leaves out one fixed identifier and one fixed name, and keeps only collections
                // with at least 5 recipe ids; a collection with 4 is dropped.
                if (!model.getIdentifier().equals("435af7e2930e455298a53ae96d143b55")) {
                    if (!model.getName().equals("AnyList")) {
                        if (model.getRecipeIds().size() >= 5) {
                            ids.add(model.getIdentifier());
                        }
                    }
                }
            }
            // Cached only after the full scan; if the scan fails partway, identifierCache stays
            // null.
            identifierCache = ids;
        }
        return ids;
    }

    /**
     * Rebuilds every collection from scratch on each call. All eleven lists start empty, and a
     * recipe can land in several of them. A collection with no matches is still published, with an
     * empty list.
     */
    public static void buildCollections() {
        ArrayList highlyRatedRecipes
                = (ArrayList)(new ArrayList());
        ArrayList currentRotationRecipes
                = (ArrayList)(new ArrayList());
        ArrayList forgottenFavoriteRecipes
                = (ArrayList)(new ArrayList());
        ArrayList toTryRecipes
                = (ArrayList)(new ArrayList());
        ArrayList makeItAgainRecipes
                = (ArrayList)(new ArrayList());
        ArrayList quickPrepRecipes
                = (ArrayList)(new ArrayList());
        ArrayList fastCookingRecipes
                = (ArrayList)(new ArrayList());
        ArrayList timeIntensiveRecipes
                = (ArrayList)(new ArrayList());
        ArrayList worthTheWaitRecipes
                = (ArrayList)(new ArrayList());
        ArrayList fromThePastRecipes
                = (ArrayList)(new ArrayList());
        ArrayList recentlyAddedRecipes
                = (ArrayList)(new ArrayList());
        ArrayList recipes = RecipeStore.INSTANCE.getItems(null, null, false);
        // Every window bound is computed from today once, before the loop, so all recipes are
        // judged against the same dates.
        Date today = CalendarUtils.today();
        Date _60DaysAgo = CalendarUtils.addDays(today, -60);
        Date _6DaysAgo = CalendarUtils.addDays(today, -6);
        Date _6DaysAhead = CalendarUtils.addDays(today, 6);
        Date _28DaysAgo = CalendarUtils.addDays(today, -28);
        Date _28DaysAhead = CalendarUtils.addDays(today, 28);
        // Both past-month bounds are start-of-day values. An event on the month's last day counts
        // only if its parsed date is no later than that day's start.
        Date startOfMonth = CalendarUtils.startOfDay(CalendarUtils.pastMonthStart(today));
        Date endOfMonth = CalendarUtils.startOfDay(CalendarUtils.pastMonthEnd(today));
        Iterator iterator = ((Iterable)recipes).iterator();
        for (; iterator.hasNext(); ) {
            Recipe recipe = (Recipe) iterator.next();
            String recipeId = recipe.getIdentifier();
            Model.PBRecipe pbRecipe = recipe.pbRecipe;
            Model.PBCalendarEventType eventType = Model.PBCalendarEventType.MealPlanCalendarEvent;
            // Only meal-plan events for this recipe are considered.
            Collection eventsForRecipe = (Collection)(MealPlanEventTable.cache.getEvents(recipeId, eventType));
            Iterator iterator2 = eventsForRecipe.iterator();
            // Events before the 60-day mark count as old and all others, including future ones, as
            // recent. For events 10, 20, 40 and 100 days ago, recentCount is 3 and oldCount is 1.
            int recentCount = 0;
            int oldCount = 0;
            boolean shouldNotAdd2 = false;
            boolean madeInPastMonth = false;
            boolean shouldNotAdd = false;
            for (; iterator2.hasNext(); ) {
                CalendarEvent event = (CalendarEvent) iterator2.next();
                Date pDate1 = event.parseDate();
                // Events whose date cannot be parsed feed no flag or tally, but they still count
                // in eventsForRecipe.size() below.
                if (pDate1 != null) {
                    if (pDate1.compareTo(_60DaysAgo) < 0) {
                        oldCount++;
                    } else {
                        recentCount++;
                    }

                    // Strict bounds: an event exactly 6 days away does not set the flag. In the
                    // 10/20/40/100 example no event is within 6 days, but the 10- and 20-day
                    // events fall within 28 days, so shouldNotAdd is set.
                    if (pDate1.compareTo(_6DaysAgo) > 0 && pDate1.compareTo(_6DaysAhead) < 0) {
                        shouldNotAdd2 = true;
                    }

                    if (pDate1.compareTo(_28DaysAgo) > 0 && pDate1.compareTo(_28DaysAhead) < 0) {
                        shouldNotAdd = true;
                    }

                    if (pDate1.compareTo(startOfMonth) >= 0 && pDate1.compareTo(endOfMonth) <= 0) {
                        madeInPastMonth = true;
                    }
                }
            }

            // A recipe with any meal-plan event strictly within 6 days of today, before or after,
            // joins no collection at all.
            if (!shouldNotAdd2) {
                boolean matchesHighlyRatedCriteria
                        = false;

                // Above 4, so with whole-number ratings only 5 qualifies.
                if (pbRecipe.getRating() > 4) {
                    matchesHighlyRatedCriteria = true;
                }

                boolean matchesToTryCriteria
                        = false;

                // Unrated and never planned; the event count here includes events with unparseable
                // dates.
                if (pbRecipe.getRating() == 0 && eventsForRecipe.size() == 0) {
                    matchesToTryCriteria = true;
                }

                boolean matchesCurrentRotationCriteria
                        = false;
                boolean matchesForgottenFavoritesCriteria
                        = false;
                boolean matchesMakeItAgainCriteria
                        = false;
                boolean matchesQuickPrepCriteria
                        = false;
                boolean matchesFastCookingCriteria
                        = false;
                boolean matchesTimeIntensiveCriteria
                        = false;
                boolean matchesWorthTheWaitCriteria
                        = false;
                boolean matchesFromThePastCriteria
                        = false;
                boolean matchesRecentlyAddedCriteria
                        = false;

                // Recipes rated 1 to 3 only qualify for the highly rated and to try collections.
                if (pbRecipe.getRating() == 0 || pbRecipe.getRating() >= 4) {
                    // Needs more than 2 recent events; exactly 2 is not enough.
                    if (recentCount > 2) {
                        matchesCurrentRotationCriteria = true;
                    }

                    // At least 3 events older than 60 days and none since.
                    if (oldCount > 2 && recentCount == 0) {
                        matchesForgottenFavoritesCriteria = true;
                    }

                    // Exactly one planned event, whatever its date.
                    if (eventsForRecipe.size() == 1) {
                        matchesMakeItAgainCriteria = true;
                    }

                    // A zero time counts as unset, so it matches neither quick prep nor fast
                    // cooking; 1200 itself is included.
                    if (pbRecipe.getPrepTime() > 0 && pbRecipe.getPrepTime() <= 1200) {
                        matchesQuickPrepCriteria = true;
                    }

                    if (pbRecipe.getCookTime() > 0 && pbRecipe.getCookTime() <= 1200) {
                        matchesFastCookingCriteria = true;
                    }

                    // Either threshold alone is enough, and the cook-time limit is twice the
                    // prep-time limit.
                    if (pbRecipe.getPrepTime() > 1800 || pbRecipe.getCookTime() > 3600) {
                        matchesTimeIntensiveCriteria = true;
                    }

                    // Needs both a rating of exactly 5 and a cook time of at least 3600. A cook
                    // time of exactly 3600 is worth the wait but not time intensive, which needs
                    // more than 3600.
                    if (pbRecipe.getRating() == 5 && pbRecipe.getCookTime() >= 3600) {
                        matchesWorthTheWaitCriteria = true;
                    }

                    matchesFromThePastCriteria = madeInPastMonth;

                    // The creation timestamp is in seconds, hence the millisecond cutoff divided
                    // by 1000. A recipe created in the last 28 days still fails if it has an event
                    // within 28 days on either side of today.
                    if (pbRecipe.getCreationTimestamp()
                            > _28DaysAgo.getTime() / 1000
                            && !shouldNotAdd) {
                        matchesRecentlyAddedCriteria = true;
                    }
                }

                // Each matching collection gets its own event, built by a separate applyRecipe and
                // buildEvent call on the shared factory instance.
                CalendarEventFactory recipeListItemFactory = CalendarEventFactory.INSTANCE;
                Recipe _recipe = recipe;

                // Add the recipe's item identifier to each collection whose criteria it matches.
                if (matchesHighlyRatedCriteria) {
                    CalendarEvent highlyRatedItemIdentifier
                            = recipeListItemFactory.applyRecipe(_recipe)
                            .buildEvent();
                    highlyRatedRecipes.add(highlyRatedItemIdentifier);
                }

                if (matchesCurrentRotationCriteria) {
                    CalendarEvent currentRotationItemIdentifier
                            = recipeListItemFactory.applyRecipe(_recipe)
                            .buildEvent();
                    currentRotationRecipes.add(currentRotationItemIdentifier);
                }

                if (matchesForgottenFavoritesCriteria) {
                    CalendarEvent forgottenFavoriteItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    forgottenFavoriteRecipes.add(forgottenFavoriteItemIdentifier);
                }

                if (matchesToTryCriteria) {
                    CalendarEvent toTryItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    toTryRecipes.add(toTryItemIdentifier);
                }

                if (matchesMakeItAgainCriteria) {
                    CalendarEvent makeItAgainItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    makeItAgainRecipes.add(makeItAgainItemIdentifier);
                }

                if (matchesQuickPrepCriteria) {
                    CalendarEvent quickPrepItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    quickPrepRecipes.add(quickPrepItemIdentifier);
                }

                if (matchesFastCookingCriteria) {
                    CalendarEvent fastCookingItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    fastCookingRecipes.add(fastCookingItemIdentifier);
                }

                if (matchesTimeIntensiveCriteria) {
                    CalendarEvent timeIntensiveItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    timeIntensiveRecipes.add(timeIntensiveItemIdentifier);
                }

                if (matchesWorthTheWaitCriteria) {
                    CalendarEvent worthTheWaitItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    worthTheWaitRecipes.add(worthTheWaitItemIdentifier);
                }

                if (matchesFromThePastCriteria) {
                    CalendarEvent fromThePastItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    fromThePastRecipes.add(fromThePastItemIdentifier);
                }

                if (matchesRecentlyAddedCriteria) {
                    CalendarEvent recentlyAddedItemIdentifier
                            = recipeListItemFactory
                            .applyRecipe(_recipe)
                            .buildEvent();
                    recentlyAddedRecipes.add(recentlyAddedItemIdentifier);
                }
            }
        }

        // This insertion order is the order readers see when iterating collectionsByKey.
        LinkedHashMap computedCollections
                = (LinkedHashMap)(new LinkedHashMap());
        String highlyRatedIdentifier
                = "ALHighlyRatedCollection";
        // Titles are read from string resources at build time, so they follow the locale active at
        // that moment.
        String highlyRatedTitle
                = ResourceStrings.getStringById(R.string.highly_rated_collection_name);
        ListItemEntry highlyRatedEntry
                = (ListItemEntry)(new ListItemEntry
                (highlyRatedIdentifier, (String)highlyRatedTitle, (List)highlyRatedRecipes));
        computedCollections.put(highlyRatedIdentifier, highlyRatedEntry);
        String currentRotationIdentifier
                = "ALCurrentRotationCollection";
        String currentRotationTitle
                = ResourceStrings.getStringById(R.string.current_rotation_collection_name);
        ListItemEntry currentRotationEntry
                = (ListItemEntry)(new ListItemEntry
                (currentRotationIdentifier, (String)currentRotationTitle, (List)currentRotationRecipes));
        computedCollections.put(currentRotationIdentifier, currentRotationEntry);
        String forgottenFavoritesIdentifier
                = "ALForgottenFavoritesCollection";
        String forgottenFavoritesTitle
                = ResourceStrings.getStringById(R.string.forgotten_favorites_collection_name);
        ListItemEntry forgottenFavoritesEntry
                = (ListItemEntry)(new ListItemEntry
                (forgottenFavoritesIdentifier, (String)forgottenFavoritesTitle, (List)forgottenFavoriteRecipes));
        computedCollections.put(forgottenFavoritesIdentifier, forgottenFavoritesEntry);
        String toTryIdentifier
                = "ALToTryCollection";
        String toTryTitle
                = ResourceStrings.getStringById(R.string.to_try_collection_name);
        ListItemEntry toTryEntry
                = (ListItemEntry)(new ListItemEntry
                (toTryIdentifier, (String)toTryTitle, (List)toTryRecipes));
        computedCollections.put(toTryIdentifier, toTryEntry);
        String makeItAgainIdentifier
                = "ALMakeItAgainCollection";
        String makeItAgainTitle
                = ResourceStrings.getStringById(R.string.make_it_again_collection_name);
        ListItemEntry makeItAgainEntry
                = (ListItemEntry)(new ListItemEntry
                (makeItAgainIdentifier, (String)makeItAgainTitle, (List)makeItAgainRecipes));
        computedCollections.put(makeItAgainIdentifier, makeItAgainEntry);
        String quickPrepIdentifier
                = "ALQuickPrepCollection";
        String quickPrepTitle
                = ResourceStrings.getStringById(R.string.quick_prep_collection_name);
        ListItemEntry quickPrepEntry
                = (ListItemEntry)(new ListItemEntry
                (quickPrepIdentifier, (String)quickPrepTitle, (List)quickPrepRecipes));
        computedCollections.put(quickPrepIdentifier, quickPrepEntry);
        String fastCookingIdentifier
                = "ALFastCookingCollection";
        String fastCookingTitle
                = ResourceStrings.getStringById(R.string.fast_cooking_collection_name);
        ListItemEntry fastCookingEntry
                = (ListItemEntry)(new ListItemEntry
                (fastCookingIdentifier, (String)fastCookingTitle, (List)fastCookingRecipes));
        computedCollections.put(fastCookingIdentifier, fastCookingEntry);
        String timeIntensiveIdentifier
                = "ALTimeIntensiveCollection";
        String timeIntensiveTitle
                = ResourceStrings.getStringById(R.string.time_intensive_collection_name);
        ListItemEntry timeIntensiveEntry
                = (ListItemEntry)(new ListItemEntry
                (timeIntensiveIdentifier, (String)timeIntensiveTitle, (List)timeIntensiveRecipes));
        computedCollections.put(timeIntensiveIdentifier, timeIntensiveEntry);
        String worthTheWaitIdentifier
                = "ALWorthTheWaitCollection";
        String worthTheWaitTitle
                = ResourceStrings.getStringById(R.string.worth_the_wait_collection_name);
        ListItemEntry worthTheWaitEntry
                = (ListItemEntry)(new ListItemEntry
                (worthTheWaitIdentifier, (String)worthTheWaitTitle, (List)worthTheWaitRecipes));
        computedCollections.put(worthTheWaitIdentifier, worthTheWaitEntry);
        // The past month's start is formatted as full month name and year and passed as the single
        // argument of the formatted title string.
        String formattedDate = CalendarUtils.createDateFormat("MMMM yyyy").format(startOfMonth);
        Object[] dateArgs = new Object[1];
        dateArgs[0] = formattedDate;
        String fromPastTitle = ResourceStrings.getFormattedString(dateArgs, R.string.year_made_collection_name);
        String fromPastIdentifier = "ALFromThePastCollection";
        ListItemEntry fromPastEntry
                = (ListItemEntry)(new ListItemEntry
                (fromPastIdentifier, (String)fromPastTitle, (List)fromThePastRecipes));
        computedCollections.put(fromPastIdentifier, fromPastEntry);
        // The map is published before the recently added entry is built, so collectionsByKey can
        // be set while recentlyAddedCollection is still null after a reset.
        collectionsByKey = computedCollections;

        int recentlyAddedSize = recentlyAddedRecipes
                .size();

        // With zero or one entry the list is left as is; otherwise it is passed with an
        // IdSortComparator to a helper before being wrapped.
        if (recentlyAddedSize > 1) {
            ne.n_2.i
                    (recentlyAddedRecipes,
                            new IdSortComparator(2));
        }

        String recentlyAddedIdentifier = "ALRecentlyAddedCollection";
        String recentlyAddedTitle = ResourceStrings.getStringById(R.string.recently_added_collection_name);
        ListItemEntry recentlyAddedEntry = (ListItemEntry)(new ListItemEntry(recentlyAddedIdentifier, (String)recentlyAddedTitle, (List)recentlyAddedRecipes));
        recentlyAddedCollection = recentlyAddedEntry;
    }

    /**
     * Receives this event type but changes nothing, so all three caches survive it.
     */
    @dh.j_2
    public final void didInvalidateRecipeCollectionCacheEvent
            (NoOpModelAdapter recipeCollectionCacheEvent) {
    }

    @dh.j_2
    public final void didInvalidateRecipeCacheEvent(RecipeKey recipeCacheEvent) {
        // Clearing all three fields makes buildCollections and getCollectionIds recompute on next
        // use.
        collectionsByKey = null;
        recentlyAddedCollection = null;
        identifierCache = null;
    }

    @dh.j_2
    public final void didInvalidateCalendarEventCacheEvent(EventRowFactory calendarCacheEvent) {
        // Calendar changes alter event dates and counts, so the same full reset applies.
        collectionsByKey = null;
        recentlyAddedCollection = null;
        identifierCache = null;
    }
}
