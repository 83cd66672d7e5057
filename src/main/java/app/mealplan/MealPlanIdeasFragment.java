/*
 * Builds the meal plan ideas screen from cached recipe collections and handles adding suggested
 * meals. refreshSections fills sectionIDs and collectionsByID with shuffled, trimmed collections
 * and puts the recently added collection first. shownCounts is kept across refreshes and records
 * how many suggestions each section shows; setInitialShownCount and clampShownCount adjust it.
 * updateAdapter hands these three structures to MealPlanIdeasAdapter, whose click callbacks
 * onViewCreated wires back to this fragment. Event-bus subscriptions are active only between
 * onResume and onPause; they refresh rows and drop events whose recipes RecipeStore no longer
 * finds. saveEventOnDate and addEventToQueue store events in a transaction and then show a
 * snackbar.
 */
package app.mealplan;

import app.core.DefaultInstance;

import app.core.ListSortOrder;

import app.ui.ActionDispatcher;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewHost;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import math.DateHelper;
import views.SignatureEncoder;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.MenuHelper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import checks.Preconditions;
import app.tasks2.ViewPostRunnable;
import ranges.IntRange;
import java.util.Random;
import collections.ListUtils;
import lazy.LazyValue;
import logging.Logger2;
import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import org.greenrobot.eventbus.Subscribe;
import app.search.ResourceStrings;
import app.events.EventBusHolder;
import app.sync2.ListOperations;
import app.list.display.MealPlanTab;
import app.list.display.RecipeCollectionType;

import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventFactory;
import app.shopping.EntryMessages;
import app.core.ListItemEntry;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCollectionCache2;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import pcov.proto.Model;

public final class MealPlanIdeasFragment extends RecyclerViewFragment
        implements ToolbarConfig, ViewHost {

    /**
     * Passed to the adapter as maxVisibleSuggestions. While it is 0, updateAdapter returns without
     * touching the adapter, and nothing in this class assigns it.
     */
    public int viewMode;
    /**
     * Ordered ids of the sections to show; updateAdapter walks this list, so its order is the
     * on-screen order.
     */
    public final ArrayList sectionIDs;
    /**
     * Maps a section id to its collection, possibly trimmed; an entry whose id is not in
     * sectionIDs is never passed to the adapter.
     */
    public final LinkedHashMap collectionsByID;
    /**
     * Maps a section id to the number of suggestions it shows. Unlike the two maps above,
     * refreshSections never clears it, so a section that survives a refresh keeps its expanded
     * count.
     */
    public final LinkedHashMap shownCounts;
    /**
     * Created up front with infoMode matching the initial None promo mode, so the adapter is ready
     * before any view exists.
     */
    public final MealPlanIdeasAdapter adapter;
    public MealPlanIdeasMode promoType;
    /**
     * Registered in the constructor, because registerForActivityResult must be called before the
     * fragment is created; results go to MealPlanIdeasCallbacks.
     */
    public final ActivityResultLauncher selectDateLauncher;

    public MealPlanIdeasFragment() {
        promoType = MealPlanIdeasMode.None;
        sectionIDs = new ArrayList();
        collectionsByID = new LinkedHashMap();
        shownCounts = new LinkedHashMap();
        MealPlanIdeasAdapter newAdapter = new MealPlanIdeasAdapter();
        newAdapter.infoMode = promoType;
        adapter = newAdapter;
        f.a_2 contract = new f.a_2(2);
        selectDateLauncher = (ActivityResultLauncher) registerForActivityResult(
                new MealPlanIdeasCallbacks(this),
                contract);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Recomputed on every restore, so a dismissal stored while the fragment was away takes
        // effect here.
        if (!UserDefaults.INSTANCE.getBoolean("ALDidHideAboutMealPlanIdeasPromotionKey")) {
            promoType = MealPlanIdeasMode.AboutMealPlanningIdeas;
        }
        else {
            promoType = MealPlanIdeasMode.None;
        }
        // Sections are rebuilt, and therefore reshuffled, on every view-state restore.
        refreshSections();
        i1().setFragmentResultListener(
                "com.lorribex.anylist.meal_plan_ideas.select_date_result",
                this,
                new MealPlanIdeasCallbacks(this));
    }

    /**
     * Raises the shown count by ten, capped at the item count, and shows everything when two or
     * fewer items would stay hidden. With no count and 30 items the result is 10. With no count
     * and 12 items it is 12, because 10 + 2 is not below 12. With a count of 10 and 25 items it is
     * 20.
     */
    public void setInitialShownCount(ListItemEntry collection) {
        String listItemID = collection.identifier;
        int count = 0;
        Integer countInt = (Integer)this.shownCounts.get(listItemID);
        if (countInt != null) {
            count = countInt.intValue();
        }
        int itemCount = collection.items.size();
        int showCount = count + 10;
        int cappedCount = Math.min(showCount, itemCount);
        // Show everything instead of leaving only one or two items hidden
        this.shownCounts.put(listItemID, cappedCount + 2 < itemCount ? cappedCount : itemCount);
    }

    /**
     * Rebuilds the sections in three steps: up to five shuffled cached collections, then possibly
     * one random recipe source and one random other collection, then a final shuffle with the
     * recently added collection forced to the top. Recently picked source and collection ids are
     * stored in UserDefaults so later picks avoid them.
     */
    public void refreshSections() {
        int i;
        int i2;
        this.sectionIDs.clear();
        this.collectionsByID.clear();
        // The cache is built lazily, and each read below re-checks it before use.
        if (RecipeCollectionCache2.collectionsByKey == null) {
            RecipeCollectionCache2.buildCollections();
        }
        LinkedHashMap collectionsMap = RecipeCollectionCache2.collectionsByKey;
        Set sortedListItemIDs = collectionsMap.keySet();
        if (RecipeCollectionCache2.collectionsByKey == null) {
            RecipeCollectionCache2.buildCollections();
        }
        // Identifiers of the two mutually exclusive collections, compared against each shuffled id
        // in the loop.
        String worthTheWaitID = ((ListItemEntry) RecipeCollectionCache2.collectionsByKey.get("ALWorthTheWaitCollection")).identifier;
        if (RecipeCollectionCache2.collectionsByKey == null) {
            RecipeCollectionCache2.buildCollections();
        }
        String timeIntensiveID = ((ListItemEntry) RecipeCollectionCache2.collectionsByKey.get("ALTimeIntensiveCollection")).identifier;
        List sortedListItemIds = ListUtils.toMutableList(sortedListItemIDs);
        // Shuffling the keys makes each refresh consider the collections in a different order.
        Collections.shuffle(sortedListItemIds);
        ArrayList shuffledIDs = (ArrayList) sortedListItemIds;
        int idCount = shuffledIDs.size();
        int idIndex = 0;
        while (idIndex < idCount) {
            String id = (String) shuffledIDs.get(idIndex);
            idIndex++;
            ListItemEntry collection = (ListItemEntry) collectionsMap.get(id);
            if (collection == null) {
                continue;
            }
            Collection items = collection.items;
            // The worth-the-wait and time-intensive collections are never shown together
            if (items.size() < 3 || (Preconditions.areEqual(id, worthTheWaitID)
                    ? this.sectionIDs.contains(timeIntensiveID)
                    : Preconditions.areEqual(id, timeIntensiveID) && this.sectionIDs.contains(worthTheWaitID))) {
                continue;
            }
            List copyItems = ListUtils.toMutableList(items);
            Collections.shuffle(copyItems);
            ArrayList shuffledItems = (ArrayList) copyItems;
            // Only collections with more than three items become sections. Their shuffled items
            // are cut to the first 30, so a collection of 45 keeps a random 30.
            if (shuffledItems.size() > 3) {
                List slicedItems = copyItems;
                if (shuffledItems.size() > 30) {
                    slicedItems = ListUtils.copyList(shuffledItems.subList(0, 30));
                }
                ListItemEntry slicedCollection = new ListItemEntry(id, collection.title, slicedItems);
                this.collectionsByID.put(id, slicedCollection);
                this.sectionIDs.add(id);
                Integer num = (Integer)this.shownCounts.get(id);
                int shownCount = num != null ? num.intValue() : 0;
                // A zero or missing count gets the initial count. An existing count is only
                // clamped to the trimmed size, which keeps the user's expansion across refreshes.
                if (shownCount == 0) {
                    setInitialShownCount(slicedCollection);
                }
                else {
                    clampShownCount(slicedCollection);
                }
            }
            // Stops once five cached collections are chosen; the remaining ids are not looked at.
            if (sectionIDs.size() == 5) {
                break;
            }
        }
        // Decides whether to add a recipe-source section: always with 10 or more source ids, never
        // with 5 or fewer, and by a random draw for 6 to 9.
        int sourceIDCount = ((ArrayList) RecipeCollectionCache2.getCollectionIds()).size();
        if (sourceIDCount < 10) {
            if (sourceIDCount > 5) {
                IntRange range = new IntRange(0, 1, 1);
                Random defaultRandom = new Random();
                int randomValue;
                try {
                    randomValue = range.C + defaultRandom.nextInt(range.X - range.C + 1);
                } catch (IllegalArgumentException e) {
                    // Random.nextInt throws IllegalArgumentException for a non-positive bound;
                    // here it is rethrown as NoSuchElementException with the same message.
                    throw new NoSuchElementException(e.getMessage());
                }
                if (randomValue == 1) {
                    i = 1;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
        }
        else {
            i = 1;
        }
        CalendarEventFactory eventFactory = CalendarEventFactory.INSTANCE;
        if (i != 0) {
            List collectionIds = RecipeCollectionCache2.getCollectionIds();
            int list1ID = ((ArrayList) collectionIds).size();
            List recentSources = UserDefaults.INSTANCE.getStringList("ALRecentRandomRecipeSourceIDsKey");
            ArrayList mutableList = new ArrayList(recentSources);
            // Remember at most half of the sources so the rest stay eligible
            int keepCount = list1ID / 2;
            if (mutableList.size() > keepCount) {
                // Drops the oldest entries from the front and keeps the newest keepCount. For
                // example, 12 sources give a keepCount of 6, so a stored list of 8 loses its first
                // 2. With one source keepCount is 0 and the list is emptied.
                mutableList.subList(0, mutableList.size() - keepCount).clear();
            }
            List copySources = ListUtils.toMutableList(collectionIds);
            Collections.shuffle(copySources);
            ArrayList shuffledSources = (ArrayList) copySources;
            int sourceCount = shuffledSources.size();
            int sourceIndex = 0;
            RecipeCollectionModel recipeSourceModel = null;
            // Takes the first shuffled id that is not in the recent list and for which the store
            // returns a recipe-source collection. If none qualifies, no section is added and the
            // recent list is not saved.
            while (sourceIndex < sourceCount) {
                String src = (String) shuffledSources.get(sourceIndex);
                sourceIndex++;
                if (mutableList.contains(src)) {
                    continue;
                }
                recipeSourceModel = RecipeCollectionStore.INSTANCE.getCollection(src, RecipeCollectionType.RecipeSource);
                if (recipeSourceModel != null) {
                    break;
                }
            }
            ListItemEntry entry = null;
            if (recipeSourceModel != null) {
                // The chosen id is appended after trimming, so the stored list can hold keepCount
                // + 1 ids.
                mutableList.add(recipeSourceModel.getId());
                UserDefaults.INSTANCE.setStringList("ALRecentRandomRecipeSourceIDsKey", mutableList);
                ArrayList sourceItems = new ArrayList();
                for (String recipeID : (List<String>) recipeSourceModel.getRecipeIds()) {
                    Recipe sourceRecipe = (Recipe) RecipeStore.INSTANCE.findById(recipeID);
                    if (sourceRecipe != null) {
                        Model.PBRecipe recipeProto = (Model.PBRecipe) sourceRecipe.proto;
                        // Recipes rated 1 or 2 are left out; each remaining recipe becomes a
                        // calendar event built from it.
                        if (recipeProto.getRating() != 1 && recipeProto.getRating() != 2) {
                            sourceItems.add(eventFactory.applyRecipe(sourceRecipe).buildEvent());
                        }
                    }
                }
                LazyValue resources = ResourceStrings.lazyResources;
                String title = ResourceStrings.getFormattedString(
                        new Object[]{recipeSourceModel.getName()},
                        R.string.meal_plan_ideas_recipe_source_collection_name);
                // Unlike the cached collections, no minimum item count applies here, and the items
                // are neither shuffled nor cut to 30.
                entry = new ListItemEntry(recipeSourceModel.getId(), title, sourceItems);
            }
            ListItemEntry sourceCollection = entry;
            if (sourceCollection != null) {
                this.collectionsByID.put(sourceCollection.identifier, sourceCollection);
                this.sectionIDs.add(sourceCollection.identifier);
                Integer num2 = (Integer)this.shownCounts.get(sourceCollection.identifier);
                if ((num2 != null ? num2.intValue() : 0) == 0) {
                    setInitialShownCount(sourceCollection);
                }
                else {
                    clampShownCount(sourceCollection);
                }
            }
        }
        // Same decision and pick as for recipe sources, but over the other collection ids, with
        // their own recent-list key and a lookup by findById.
        int otherIDCount = RecipeCollectionCache2.getOtherCollectionIds().size();
        if (otherIDCount < 10) {
            if (otherIDCount > 5) {
                IntRange range = new IntRange(0, 1, 1);
                Random defaultRandom = new Random();
                int randomValue;
                try {
                    randomValue = range.C + defaultRandom.nextInt(range.X - range.C + 1);
                } catch (IllegalArgumentException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                if (randomValue == 1) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
        }
        else {
            i2 = 1;
        }
        if (i2 != 0) {
            ArrayList otherIds = RecipeCollectionCache2.getOtherCollectionIds();
            int otherCount = otherIds.size();
            List<String> recentCollections = UserDefaults.INSTANCE.getStringList("ALRecentRandomRecipeCollectionIDsKey");
            ArrayList mutableList2 = new ArrayList(recentCollections);
            int keepCount = otherCount / 2;
            if (mutableList2.size() > keepCount) {
                mutableList2.subList(0, mutableList2.size() - keepCount).clear();
            }
            List copyCollections = ListUtils.toMutableList(otherIds);
            Collections.shuffle(copyCollections);
            ArrayList shuffledCollections = (ArrayList) copyCollections;
            int collectionCount = shuffledCollections.size();
            int collectionIndex = 0;
            RecipeCollectionModel otherCollections = null;
            while (collectionIndex < collectionCount) {
                String otherId = (String) shuffledCollections.get(collectionIndex);
                collectionIndex++;
                if (mutableList2.contains(otherId)) {
                    continue;
                }
                otherCollections = (RecipeCollectionModel) RecipeCollectionStore.INSTANCE.findById(otherId);
                if (otherCollections != null) {
                    break;
                }
            }
            ListItemEntry entry2 = null;
            if (otherCollections != null) {
                mutableList2.add(otherCollections.getId());
                UserDefaults.INSTANCE.setStringList("ALRecentRandomRecipeCollectionIDsKey", mutableList2);
                ArrayList otherItems = new ArrayList();
                for (String otherRecipeId : (List<String>) otherCollections.getRecipeIds()) {
                    Recipe otherRecipe = (Recipe) RecipeStore.INSTANCE.findById(otherRecipeId);
                    if (otherRecipe != null) {
                        Model.PBRecipe recipeProto = (Model.PBRecipe) otherRecipe.proto;
                        if (recipeProto.getRating() != 1 && recipeProto.getRating() != 2) {
                            otherItems.add(eventFactory.applyRecipe(otherRecipe).buildEvent());
                        }
                    }
                }
                LazyValue resources = ResourceStrings.lazyResources;
                String title2 = ResourceStrings.getFormattedString(
                        new Object[]{otherCollections.getName()},
                        R.string.meal_plan_ideas_recipe_collection_name);
                entry2 = new ListItemEntry(otherCollections.getId(), title2, otherItems);
            }
            ListItemEntry other = entry2;
            if (other != null) {
                this.collectionsByID.put(other.identifier, other);
                this.sectionIDs.add(other.identifier);
                Integer num3 = (Integer)this.shownCounts.get(other.identifier);
                if ((num3 != null ? num3.intValue() : 0) == 0) {
                    setInitialShownCount(other);
                }
                else {
                    clampShownCount(other);
                }
            }
        }
        // The final shuffle mixes the added sections in among the cached ones. addCollectionToTop
        // runs after it so the recently added collection stays first.
        Collections.shuffle(sectionIDs);
        addCollectionToTop();
    }

    /** The name the screens' handlers call updateAdapter by. */
    public final void updateRows(boolean animated) {
        updateAdapter(animated);
    }

    /**
     * Builds the adapter's collection list in sectionIDs order, skipping ids that have no entry.
     * It also passes the shown counts, the promo mode and viewMode as the visible-suggestion
     * limit, then asks the adapter to rebuild its rows.
     */
    public void updateAdapter(boolean animated) {
        if (viewMode == 0) {
            return;
        }
        ArrayList collections = new ArrayList();
        for (Object id : this.sectionIDs) {
            ListItemEntry collection = (ListItemEntry) this.collectionsByID.get((String) id);
            if (collection != null) {
                collections.add(collection);
            }
        }
        MealPlanIdeasAdapter mealPlanIdeasAdapter = this.adapter;
        mealPlanIdeasAdapter.collections = collections;
        // The adapter receives this map itself, not a copy, so later changes to shownCounts reach
        // it. Rows still change only on the next updateItems call.
        mealPlanIdeasAdapter.visibleSuggestionsCountByCollectionID = this.shownCounts;
        // The collection rows are collapsed on a phone-sized screen (no split layout).
        boolean sectionCollapsed = !MenuHelper.isTablet();
        mealPlanIdeasAdapter.showMoreEnabled = !sectionCollapsed;
        mealPlanIdeasAdapter.infoMode = this.promoType;
        mealPlanIdeasAdapter.maxVisibleSuggestions = viewMode;
        mealPlanIdeasAdapter.updateItems(animated);
    }

    /**
     * Only ever lowers the stored count: a collection showing 20 that now holds 14 items drops to
     * 14. A missing count is stored as 0.
     */
    public void clampShownCount(ListItemEntry collection) {
        String listItemID = collection.identifier;
        int showCount = 0;
        Integer countInt = (Integer)this.shownCounts.get(listItemID);
        if (countInt != null) {
            showCount = countInt.intValue();
        }
        this.shownCounts.put(listItemID, Math.min(showCount, collection.items.size()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so no bus events reach the fragment while it
        // is paused.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // Rows are refreshed on resume because changes made while the fragment was unregistered
        // were never delivered.
        updateAdapter(true);
        FragmentUtils.getNavigationFragment(this).refreshToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        // Vertical, non-reversed list; orientation 1 is LinearLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        MealPlanIdeasAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(requireContext().getColor(R.color.recipeCollectionGridRecyclerBackground));
        ViewPostRunnable viewPostRunnable = new ViewPostRunnable(14, this, recyclerView);
        recyclerView.post(viewPostRunnable);
        // Each adapter callback is bound to the fragment method named in its handler: event
        // clicks, action buttons, promo action, promo dismissal and show-more.
        adapter.didClickEventListener = new MealPlanActionHandler(1, this, MealPlanIdeasFragment.class, "showEvent", "showEvent(Lcom/lorribex/anylist/model/CalendarEvent;)V", 0, 0, 1);
        adapter.onDidClickActionButtonForEvent = new ActionDispatcher(2, this, MealPlanIdeasFragment.class, "showActionsMenuForEvent", "showActionsMenuForEvent(Lcom/lorribex/anylist/model/CalendarEvent;Landroid/view/View;)V", 0, 0, 18);
        MealPlanActionHandler mealPlanActionHandler = new MealPlanActionHandler(1, this, MealPlanIdeasFragment.class, "onFeaturePromotionAction", "onFeaturePromotionAction(Lcom/lorribex/anylist/ui/mealplan/MealPlanIdeasAdapter$PromoSectionType;)V", 0, 0, 2);
        adapter.onFeaturePromotionActionListener = mealPlanActionHandler;
        adapter.onDismissFeaturePromotionListener = new MealPlanActionHandler(1, this, MealPlanIdeasFragment.class, "onDismissFeaturePromotionListener", "onDismissFeaturePromotionListener(Lcom/lorribex/anylist/ui/mealplan/MealPlanIdeasAdapter$PromoSectionType;)V", 0, 0, 3);
        adapter.onDidClickShowMoreButtonForCollectionID = new MealPlanActionHandler(1, this, MealPlanIdeasFragment.class, "showMoreForCollectionID", "showMoreForCollectionID(Ljava/lang/String;)V", 0, 0, 4);
    }

    @Subscribe
    public void onMealPlanEventDidChange(DefaultInstance event) {
        updateAdapter(true);
    }

    @Subscribe
    public void onRecipeDidChangeEvent(ListSortOrder event) {
        // Refreshes the recently added collection first, since a recipe change can alter it.
        addCollectionToTop();
        // Iterates over a copy because empty sections are removed from sectionIDs inside the loop.
        List<String> collectionIDs = (List<String>) ListUtils.copyList(sectionIDs);
        for (String collectionID : collectionIDs) {
            ListItemEntry collection = (ListItemEntry) collectionsByID.get(collectionID);
            if (collection == null) {
                continue;
            }
            // Works on a copy of the items; the stored entry is replaced only if something was
            // removed.
            ArrayList items = new ArrayList(collection.items);
            boolean itemsChanged = false;
            // Drop events whose recipe no longer exists
            for (int i = items.size() - 1; i > -1; i--) {
                CalendarEvent event2 = (CalendarEvent) items.get(i);
                if (RecipeStore.INSTANCE.findById(event2.getRecipeId()) == null) {
                    // Removing from the end first keeps the lower indices that are still to be
                    // visited valid.
                    items.remove(i);
                    itemsChanged = true;
                }
            }
            if (itemsChanged) {
                // A section left empty is dropped together with its shown count, so if it returns
                // later it starts again from the initial count.
                if (items.size() == 0) {
                    collectionsByID.remove(collectionID);
                    sectionIDs.remove(collectionID);
                    shownCounts.remove(collectionID);
                }
                else {
                    ListItemEntry updatedCollection = new ListItemEntry(collectionID, collection.title, items);
                    collectionsByID.put(collectionID, updatedCollection);
                    // The shrunken collection's shown count is clamped to its new size.
                    clampShownCount(updatedCollection);
                }
            }
        }
        updateAdapter(true);
    }

    @Subscribe
    public void onSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        // The toolbar is refreshed only when a navigation fragment is found.
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        // Tabs are set up before the user check, so they appear even when no user exists and no
        // menu is inflated.
        FragmentUtils.getMealPlanFragment(this).setupTabs(MealPlanTab.Ideas, FragmentUtils.getNavigationFragment(this));
        if (CurrentUser.user == null) {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return;
        }
        // Premium users get the ideas action menu, set up by MenuHelper; others get the
        // non-premium menu. Both are handled by MealPlanIdeasCallbacks.
        if (CurrentUser.isPremium()) {
            toolbar.inflateMenu(R.menu.meal_plan_ideas_actions);
            MenuHelper.setup(toolbar.getMenu());
        }
        else {
            toolbar.inflateMenu(R.menu.meal_plan_non_premium_user_actions);
        }
        toolbar.setOnMenuItemClickListener(new MealPlanIdeasCallbacks(this));
    }

    /**
     * Builds a copy of the event with the new date, stores it in a transaction and shows the
     * added-entry snackbar for it.
     */
    public void saveEventOnDate(CalendarEvent event, Date date) {
        CalendarEventBuilder builder = CalendarEventFactory.INSTANCE.copyEvent(event);
        builder.setDate(date);
        CalendarEvent finalEvent = builder.buildEvent();
        // The type is "update-event" when a descriptor exists for the event in the meal plan
        // table, otherwise "new-event"; the string goes to EventIngredientTask.
        String eventType = (ListOperations.buildCalendarDescriptor(finalEvent, MealPlanEventTable.INSTANCE) != null) ? "update-event" : "new-event";
        TagSearchHelper.runInTransaction(true, new EventIngredientTask(finalEvent, eventType, 1));
        EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(finalEvent), 14);
    }

    /**
     * Puts the recently added collection first and makes sure at least ten of its suggestions
     * show, capped at its size. An empty collection leaves the sections unchanged.
     */
    public void addCollectionToTop() {
        if (RecipeCollectionCache2.recentlyAddedCollection == null) {
            RecipeCollectionCache2.buildCollections();
        }
        ListItemEntry recentCollection = RecipeCollectionCache2.recentlyAddedCollection;
        if (recentCollection.items.size() == 0) {
            return;
        }
        collectionsByID.put(recentCollection.identifier, recentCollection);
        // An id that is already present, for example when called from onRecipeDidChangeEvent,
        // keeps its position instead of being added twice.
        if (!sectionIDs.contains(recentCollection.identifier)) {
            sectionIDs.add(0, recentCollection.identifier);
        }
        Integer countInt = (Integer) shownCounts.get(recentCollection.identifier);
        int count = 0;
        if (countInt != null) {
            count = countInt.intValue();
        }
        if (count == 0) {
            setInitialShownCount(recentCollection);
            return;
        }
        // Counts under ten are raised to ten and then clamped: 4 with 7 items gives 7, and 25 with
        // 18 items gives 18.
        if (count < 10) {
            shownCounts.put(recentCollection.identifier, 10);
        }
        clampShownCount(recentCollection);
    }

    public void addEventToQueue(CalendarEvent event) {
        // At 1000 or more type-one events in the cache, only a limit alert is shown.
        if (MealPlanEventTable.cache.getTypeOneEvents().size() >= 1000) {
            EntryMessages.showMealPlanQueueLimitAlert(this);
        }
        else if (CurrentUser.user != null) {
            // Non-premium users get the premium dialog and nothing is added.
            if (!CurrentUser.isPremium()) {
                DialogHelper.showPremiumDialog(requireContext());
                return;
            }
            CalendarEvent eventCopy = CalendarEventFactory.INSTANCE.createEventWithType1(event).buildEvent();
            AddEntriesDescriptor entriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
            // If a matching queue entry exists, nothing is saved here. The choice goes to the
            // dialog of a MealPlanEventsFragment kept under the tag, which is created and added
            // without a view when absent.
            CalendarEvent duplicateEntry = entriesDescriptor.findMatchingEntry(eventCopy);
            if (duplicateEntry != null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                androidx.fragment.app.Fragment existingFragment = childFragmentManager.findFragmentByTag("MealPlanActionsFragment");
                MealPlanEventsFragment mealPlanActionsFragment = existingFragment instanceof MealPlanEventsFragment ? (MealPlanEventsFragment) existingFragment : null;
                if (mealPlanActionsFragment == null) {
                    mealPlanActionsFragment = new MealPlanEventsFragment();
                    FragmentTransaction mealPlanActionsFragmentTransaction = childFragmentManager.beginTransaction();
                    mealPlanActionsFragmentTransaction.add(mealPlanActionsFragment, "MealPlanActionsFragment");
                    mealPlanActionsFragmentTransaction.commit();
                }
                mealPlanActionsFragment.showAddingEntryDialog(event, entriesDescriptor, duplicateEntry);
                return;
            }
            // Otherwise the copy is saved exactly as in saveEventOnDate.
            String eventType = (ListOperations.buildCalendarDescriptor(eventCopy, MealPlanEventTable.INSTANCE) != null) ? "update-event" : "new-event";
            TagSearchHelper.runInTransaction(true, new EventIngredientTask(eventCopy, eventType, 1));
            EntryMessages.showAddedEntriesSnackbar$default(this, Collections.singletonList(eventCopy), 14);
        }
        else {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
        }
    }
}
