/*
 * Builds and drives the rows of a meal-plan "add entries" list in two modes chosen by the
 * searching flag. Browse mode shows browse buttons, a create-note button, and collapsible pinned
 * and queue sections. Search mode shows a user-input note, calendar event results and recipe
 * results, each capped until a show-all row is tapped. The owner sets the public fields before
 * use: buildRows reads the data lists, flags and descriptor, and the click and swipe handlers
 * route taps back through the listener fields. A used listener that is null makes
 * Preconditions.fail run with that listener's name. Row identifiers written by buildRows are the
 * keys onRowClicked matches to recognize show-all and header rows.
 */
package app.mealplan;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.ItemBundle;
import app.browse.rows.AddEntriesBrowseRow;
import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.ColoredTextRowItem;
import app.melnomex.LabelItem;
import app.melnomex.PromoColorStyle;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.shopping.AppContextProvider;
import app.recipe.detail.RecipeCollectionRecipeItem;
import app.recipe.detail.RecipeCollectionRecipeRow;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.lists.ActionDispatcher;
import ui.TextHeaderViewHolder;
import app.ui.lists.CalendarAction;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import math.ListHelper;

import accessory.CustomAction;
import app.ui.ActionDispatcher2;
import app.inject.Supplier;
import accessory.IconAccessory;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

public final class AddEntriesAdapter extends BaseRowAdapter {

    /**
     * Taken from the shared RowTypeRegistry counter at class initialization, so it differs from
     * every other type drawn from that counter; buildRows hands it to the no-results row and
     * createRowViewHolder gives it its own styling.
     */
    public static final int EMPTY_ROW_TYPE = RowTypeRegistry.nextViewType++;

    /**
     * Holds the entries already chosen; buildRows asks it whether each listed event or recipe is
     * present and picks accessory 0 when it is, 1 when it is not. Read through
     * getAddEntriesDescriptor, which fails when this is unset.
     */
    public AddEntriesDescriptor addEntriesDescriptor;

    /**
     * Selects which half of buildRows runs: false gives the browse layout, true the search results
     * layout.
     */
    public boolean searching;

    /**
     * Source lists for the browse sections; a null or empty list leaves out that section's count
     * header and entry rows.
     */
    public List<CalendarEvent> pinnedEntries;
    public List<CalendarEvent> queueEntries;
    /**
     * When true the section keeps its count header but lists no entry rows.
     */
    public boolean pinnedEntriesCollapsed;
    public boolean queueEntriesCollapsed;
    /**
     * Adds the promo row to the pinned section and, when there are no pinned entries, a plain
     * header above it.
     */
    public boolean pinnedPromoVisible;

    /**
     * Search inputs; null lists are treated as empty, and userInputEntry, when set, adds a
     * create-note row ahead of the results.
     */
    public List<EventBase> eventResults;
    public ArrayList<ItemBundle> recipeResults;
    public EventBase userInputEntry;

    /**
     * When false, a result list with seven or more items shows only five rows plus a show-all row;
     * see the cutoff in buildRows.
     */
    public boolean showAllEventResults;
    public boolean showAllRecipeResults;

    /**
     * onRowClicked passes the tapped row's event to eventClickListener and the tapped recipe to
     * recipeClickListener.
     */
    public CalendarAction eventClickListener;
    public CalendarAction entryClickListener;
    public CalendarAction recipeClickListener;
    public CalendarAction onDidClickEditRecipeListener;

    /**
     * Called by onItemSwiped: note events go to swipePinnedEntryListener and label events to
     * swipeQueueEntryListener.
     */
    public CalendarAction swipePinnedEntryListener;
    public CalendarAction swipeQueueEntryListener;

    public CalendarAction onDismissFeaturePromotionListener;
    public CalendarAction onFeaturePromotionActionListener;

    /**
     * Run when the matching show-all row is tapped.
     */
    public Supplier showAllEventResultsListener;
    public Supplier showAllRecipeResultsListener;

    /**
     * Handed to the browse row and the create-note button when the browse layout is built;
     * buildRows fails if any of these is unset, even before any row is tapped.
     */
    public ActionDispatcher browseRecipesListener;
    public ActionDispatcher browseNotesListener;
    public ActionDispatcher browseQueueListener;
    public ActionDispatcher browseTemplatesListener;
    public ActionDispatcher createNoteButtonListener;

    /**
     * Invoked when the pinned or queue count header is tapped.
     */
    public ActionDispatcher togglePinnedEntriesListener;
    public ActionDispatcher toggleQueueEntriesListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int viewType) {
        // Maps each view type produced by buildRows to its holder and leaves every other type to
        // the base adapter.
        if (viewType == AddEntriesBrowseRow.viewType) return new TextHeaderViewHolder(viewGroup, 4);
        if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) return new EventRowViewHolder(viewGroup);
        if (viewType == RecipeCollectionRecipeItem.viewType) return new RecipeCollectionRecipeRow(viewGroup);

        if (viewType == EMPTY_ROW_TYPE) {
            BasicRow basicRow = new BasicRow(viewGroup);
            // The empty row gets a full-width, wrapped-height title in large light gray text,
            // centered (gravity 17 is center on both axes) and pushed down by 32dp of top padding.
            int color = AppContextProvider.getApp().getColor(R.color.lightestGrayTextColor);

            TextView textView = basicRow.titleView;
            textView.setTextColor(color);
            textView.setTextSize(24.0f);
            textView.setGravity(17);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            textView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);

            return basicRow;
        }
        return super.createRowViewHolder(viewGroup, viewType);
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        // Dispatches in a fixed order: event rows, recipe rows, the two show-all rows by
        // identifier, then the two header rows; a row matching none of these, such as a browse
        // header, is ignored.
        ListItem itemData = baseRowViewHolder.getItemData();
        if (itemData instanceof CalendarSettings) {
            CalendarSettings calendarSettings = (CalendarSettings) itemData;

            CalendarAction eventClickListener = this.eventClickListener;
            if (eventClickListener != null) {
                eventClickListener.invoke(calendarSettings.event);
                return;
            } else {
                Preconditions.fail("onDidClickEventListener");
                throw null;
            }
        }

        if (itemData instanceof RecipeCollectionRecipeItem) {
            RecipeCollectionRecipeItem item = (RecipeCollectionRecipeItem) itemData;

            CalendarAction recipeClickListener = this.recipeClickListener;
            if (recipeClickListener != null) {
                recipeClickListener.invoke(item.recipe);
                return;
            } else {
                Preconditions.fail("onDidClickRecipeListener");
                throw null;
            }
        }

        // Show-all rows are recognized only by the identifier string buildRows gives them, so the
        // strings here and there must stay identical.
        if (Preconditions.equal(itemData.getIdentifier(), "SHOW_ALL_EVENT_RESULTS_ROW_ID")) {
            Supplier showAllEventResultsListener = this.showAllEventResultsListener;
            if (showAllEventResultsListener == null) {
                Preconditions.fail("onDidClickShowAllEventResultsListener");
                throw null;
            }
            showAllEventResultsListener.run();
            return;
        }

        if (Preconditions.equal(itemData.getIdentifier(), "SHOW_ALL_RECIPE_RESULTS_ROW")) {
            Supplier showAllRecipeResultsListener = this.showAllRecipeResultsListener;
            if (showAllRecipeResultsListener == null) {
                Preconditions.fail("onDidClickShowAllRecipeResultsListener");
                throw null;
            }
            showAllRecipeResultsListener.run();
            return;
        }

        boolean isPinnedEntriesHeaderRow = false;
        boolean isQueueEntriesHeaderRow = false;
        // Only a LabelItem with this identifier toggles; the SectionHeaderItem that buildRows uses
        // for the pinned header when the promo shows without entries shares the identifier but is
        // not a LabelItem, so tapping it does nothing.
        if ((itemData instanceof LabelItem) && Preconditions.equal(((LabelItem) itemData).identifier, "PINNED_ENTRIES_HEADER_ROW")) {
            isPinnedEntriesHeaderRow = true;
        }

        if (isPinnedEntriesHeaderRow) {
            ActionDispatcher clickAction = this.togglePinnedEntriesListener;
            if (clickAction != null) {
                clickAction.invoke();
                return;
            } else {
                Preconditions.fail("onDidTogglePinnedEntries");
                throw null;
            }
        }

        if ((itemData instanceof LabelItem) && Preconditions.equal(((LabelItem) itemData).identifier, "QUEUE_ENTRIES_HEADER_ROW")) {
            isQueueEntriesHeaderRow = true;
        }

        if (isQueueEntriesHeaderRow) {
            ActionDispatcher clickAction2 = this.toggleQueueEntriesListener;
            if (clickAction2 != null) {
                clickAction2.invoke();
                return;
            } else {
                Preconditions.fail("onDidToggleQueueEntries");
                throw null;
            }
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder viewHolder) {
        ListItem item = viewHolder.getItemData();

        // Swipes on rows that are not event rows are ignored.
        CalendarSettings row = item instanceof CalendarSettings ? (CalendarSettings) item : null;
        if (row == null) {
            return;
        }

        CalendarEvent event = row.event;
        // An event that is neither a note event nor a label event is left alone.
        if (event.isNoteEvent()) {
            CalendarAction listener = this.swipePinnedEntryListener;
            if (listener != null) {
                listener.invoke(event);
            } else {
                Preconditions.fail("onDidSwipePinnedEntryListener");
                throw null;
            }
        } else if (event.isLabelEvent()) {
            CalendarAction listener = this.swipeQueueEntryListener;
            if (listener != null) {
                listener.invoke(event);
            } else {
                Preconditions.fail("onDidSwipeQueueEntryListener");
                throw null;
            }
        }
    }

    /**
     * Returns the descriptor or fails naming it; buildRows calls this for every entry row, so the
     * descriptor must be set before any pinned, queue or search row is built.
     */
    public final AddEntriesDescriptor getAddEntriesDescriptor() {
        AddEntriesDescriptor addEntriesDescriptor = this.addEntriesDescriptor;
        if (addEntriesDescriptor != null) {
            return addEntriesDescriptor;
        }
        Preconditions.fail("addEntriesDescriptor");
        throw null;
    }

    @Override
    public final java.util.List<ListItem> buildRows() {
        // In browse mode each section is built into its own list and joined to the rows built so
        // far with ListUtils.concat, passing the new section as the first argument, in the order
        // browse rows, create note, pinned, queue.
        if (!this.searching) {
            java.util.List<ListItem> rows = new java.util.ArrayList<>();

            String title = ResourceStrings.getStringById(R.string.add_entries_browse_header);
            rows.add(new SectionHeaderItem(4, "BROWSE_HEADER_ROW", title, false));

            // All four browse handlers are checked before the row is made, so one missing handler
            // fails the whole build.
            ActionDispatcher clickAction1 = this.browseRecipesListener;
            if (clickAction1 == null) { Preconditions.fail("onDidClickBrowseRecipesListener"); throw null; }

            ActionDispatcher clickAction2 = this.browseNotesListener;
            if (clickAction2 == null) { Preconditions.fail("onDidClickBrowseNotesListener"); throw null; }

            ActionDispatcher clickAction3 = this.browseQueueListener;
            if (clickAction3 == null) { Preconditions.fail("onDidClickBrowseQueueListener"); throw null; }

            ActionDispatcher clickAction4 = this.browseTemplatesListener;
            if (clickAction4 == null) { Preconditions.fail("onDidClickBrowseTemplatesListener"); throw null; }

            rows.add(new AddEntriesBrowseRow(clickAction1, clickAction2, clickAction3, clickAction4));

            java.util.ArrayList<ListItem> createNoteSection = new java.util.ArrayList<>();
            String createNoteTitle = ResourceStrings.getStringById(R.string.create_note);
            Integer iconId = Integer.valueOf(R.drawable.ic_toolbar_add);

            ActionDispatcher listener = this.createNoteButtonListener;
            if (listener == null) {
                Preconditions.fail("onDidClickCreateNoteButtonListener");
                throw null;
            }

            PromoColorStyle colorStyle = PromoColorStyle.ColorPrimary;
            String identifier = "CREATE_NOTE_BUTTON_ROW";

            createNoteSection.add(new ColoredTextRowItem(identifier, createNoteTitle, iconId, listener, colorStyle, null, 864));

            rows = ListUtils.concat(createNoteSection, (java.util.List<? extends ListItem>) rows);

            java.util.ArrayList<ListItem> pinnedSection = new java.util.ArrayList<>();

            // The pinned header depends on two inputs: with entries it is a LabelItem carrying the
            // entry count as text plus the collapsed flag, so three entries give the value "3";
            // without entries but with the promo it is a plain section header; with neither, no
            // header is added.
            java.util.List<CalendarEvent> pinned = this.pinnedEntries;
            if (pinned != null && !pinned.isEmpty()) {
                String identifier2 = "PINNED_ENTRIES_HEADER_ROW";
                String label = ResourceStrings.getStringById(R.string.pinned_entries);
                String value = String.valueOf(pinned.size());
                boolean collapsed = this.pinnedEntriesCollapsed;

                pinnedSection.add(new LabelItem(identifier2, label, value, collapsed));
            } else if (this.pinnedPromoVisible) {
                String identifier2 = "PINNED_ENTRIES_HEADER_ROW";
                String label = ResourceStrings.getStringById(R.string.pinned_entries);
                pinnedSection.add(new SectionHeaderItem(4, identifier2, label, false));
            }

            if (this.pinnedPromoVisible) {
                String identifier2 = "PINNED_ENTRIES_PROMO_ROW";
                String title2 = ResourceStrings.getStringById(R.string.about_meal_plan_pinned_entries_promo_title);
                String desc = ResourceStrings.getStringById(R.string.about_meal_plan_pinned_entries_promo_subtitle);
                String buttonTitle = ResourceStrings.getStringById(R.string.learn_more);
                Integer emptyStateImageId = R.drawable.ic_sparkles;
                FeaturePromotionCallback primary = new FeaturePromotionCallback(this, 0);
                FeaturePromotionCallback secondary = new FeaturePromotionCallback(this, 1);

                pinnedSection.add(new ButtonRow(identifier2, title2, desc, buttonTitle, emptyStateImageId, primary, secondary, Integer.valueOf(8), 10432));
            }

            // Entry rows are added only when the list is non-empty and not collapsed; each gets an
            // EditEventClickListener of kind 1 (queue rows use 0) wrapped as its custom action, a
            // Remove label, and an accessory chosen from the descriptor.
            if (pinned != null && !pinned.isEmpty() && !this.pinnedEntriesCollapsed) {
                for (CalendarEvent pinnedEvent : pinned) {
                    EditEventClickListener action = new EditEventClickListener(this, pinnedEvent, 1);
                    IconAccessory accessory = getAddEntriesDescriptor().containsEntry(pinnedEvent) ? new IconAccessory(0) : new IconAccessory(1);
                    CustomAction swipeAction = new CustomAction(action);
                    String removeTitle = ResourceStrings.getStringById(R.string.remove);

                    CalendarSettings row = new CalendarSettings(pinnedEvent, null, false, false, false, false, 0, false, false, false, false, false, true, removeTitle, null, null, null, accessory, swipeAction, 3735550);

                    pinnedSection.add(row);
                }
            }

            rows = ListUtils.concat(pinnedSection, (java.util.List<? extends ListItem>) rows);
            java.util.ArrayList<ListItem> queueSection = new java.util.ArrayList<>();

            java.util.List<CalendarEvent> queue = this.queueEntries;
            // Unlike the pinned section, the queue section has no promo and adds nothing at all
            // when empty.
            if (queue != null && !queue.isEmpty()) {
                String identifier2 = "QUEUE_ENTRIES_HEADER_ROW";
                String queueTitle = ResourceStrings.getStringById(R.string.add_entries_queue_title);
                String queueCount = String.valueOf(queue.size());
                boolean collapsed = this.queueEntriesCollapsed;

                queueSection.add(new LabelItem(identifier2, queueTitle, queueCount, collapsed));

                if (!this.queueEntriesCollapsed) {
                    for (CalendarEvent queueEvent : queue) {
                        EditEventClickListener action = new EditEventClickListener(this, queueEvent, 0);
                        IconAccessory accessory = getAddEntriesDescriptor().containsEntry(queueEvent) ? new IconAccessory(0) : new IconAccessory(1);
                        CustomAction swipeAction = new CustomAction(action);
                        String label = ResourceStrings.getStringById(R.string.remove);

                        CalendarSettings row = new CalendarSettings(queueEvent, null, false, false, false, false, 0, false, false, false, false, false, true, label, null, null, null, accessory, swipeAction, 3735550);

                        queueSection.add(row);
                    }
                }
            }

            return ListUtils.concat(queueSection, (java.util.List<? extends ListItem>) rows);
        }

        // Null result lists become Kotlin's EmptyList so the emptiness checks, sizes and subList
        // calls below need no null checks.
        java.util.List recipes = this.recipeResults;
        if (recipes == null) recipes = EmptyList.INSTANCE;

        boolean noRecipeResults = recipes.isEmpty();
        java.util.List events = this.eventResults;
        if (events == null) events = EmptyList.INSTANCE;

        boolean noEventResults = events.isEmpty();
        // Only when there is no user-input entry and both result lists are empty does the list
        // become a single no-results row, built with EMPTY_ROW_TYPE so it matches the styled type
        // in createRowViewHolder.
        if (this.userInputEntry == null && noRecipeResults && noEventResults) {
            String emptyStateTitle = ResourceStrings.getStringById(R.string.no_recipe_search_results_text);
            int emptyStateResourceId = EMPTY_ROW_TYPE;
            return ListHelper.listOf(new ButtonListItem("NO_RESULTS", emptyStateTitle, null, null, null, false, false, false, false, null, null, null, emptyStateResourceId, null, null, 0, 491260));
        }

        java.util.ArrayList<ListItem> items = new java.util.ArrayList<>();
        EventBase userInputSearchResult = this.userInputEntry;
        // The user-input entry comes first under a create-note header, with listener kind 2 and a
        // 44dp image.
        if (userInputSearchResult != null) {
            String label = ResourceStrings.getStringById(R.string.create_note);
            items.add(new SectionHeaderItem(4, "USER_INPUT_RESULT_HEADER_ROW", label, false));

            CalendarEvent event = userInputSearchResult.event;
            IconAccessory iconAccessory = getAddEntriesDescriptor().containsEntry(event) ? new IconAccessory(0) : new IconAccessory(1);

            EditEventClickListener eventClickListener = new EditEventClickListener(this, event, 2);
            Integer imageSize = DensityUtils.dpToPx(44);
            CustomAction swipeAction = new CustomAction(eventClickListener);
            CalendarSettings row = new CalendarSettings(event, userInputSearchResult, false, false, false, false, 0, false, false, false, false, false, false, null, null, imageSize, null, iconAccessory, swipeAction, 3145724);

            items.add(row);
        }

        if (!noEventResults) {
            String headerTitle = ResourceStrings.getStringById(R.string.add_entries_meal_plan_search_results_header);
            items.add(new SectionHeaderItem(4, "EVENT_RESULTS_HEADER_ROW", headerTitle, false));

            // The cap compares total minus one with five: 6 results give max 5, which is not above
            // 5, so all 6 show with no show-all row; 7 results give max 6, so 5 show and a
            // show-all row follows. With showAllEventResults set, every result shows.
            int total = events.size();
            int max = total - 1;
            int numberOfRowsToDisplay = this.showAllEventResults ? total : (max > 5 ? 5 : total);

            // subList returns a view of the results list, read only while these rows are built.
            java.util.List<EventBase> visibleEvents = events.subList(0, numberOfRowsToDisplay);
            for (EventBase eventResult : visibleEvents) {
                CalendarEvent event = eventResult.event;
                IconAccessory iconAccessory = getAddEntriesDescriptor().containsEntry(event) ? new IconAccessory(0) : new IconAccessory(1);

                EditEventClickListener eventClickListener = new EditEventClickListener(this, event, 3);
                Integer imageSize = DensityUtils.dpToPx(44);
                CustomAction swipeAction = new CustomAction(eventClickListener);
                CalendarSettings row = new CalendarSettings(event, eventResult, false, false, false, false, 0, false, false, false, false, false, false, null, null, imageSize, null, iconAccessory, swipeAction, 3145628);

                items.add(row);
            }

            // The show-all row appears only when rows were cut off.
            if (numberOfRowsToDisplay < total) {
                String showAllTitle = ResourceStrings.getStringById(R.string.show_all);
                items.add(new TextRowItem("SHOW_ALL_EVENT_RESULTS_ROW_ID", showAllTitle, null, null, false, false, 508));
            }
        }

        if (!noRecipeResults) {
            String headerTitle = ResourceStrings.getStringById(R.string.recipe_name_search_results_header);
            items.add(new SectionHeaderItem(4, "RECIPE_RESULTS_HEADER_ROW", headerTitle, false));

            int total = recipes.size();
            int max = total - 1;
            int numberOfRowsToDisplay = this.showAllRecipeResults ? total : (max > 5 ? 5 : total);

            List<ItemBundle> visibleRecipes = recipes.subList(0, numberOfRowsToDisplay);
            // One settings message with sort order 0 is built once and shared by every recipe row.
            Model.PBRecipeCollectionSettings.Builder builder = Model.PBRecipeCollectionSettings.newBuilder();
            builder.setRecipesSortOrder(0);
            Model.PBRecipeCollectionSettings recipeSettings = builder.build();

            for (ItemBundle recipeResult : visibleRecipes) {
                // Recipe presence is checked by recipe id through findEntryById rather than
                // containsEntry; the click action is an ActionDispatcher2 of kind 5 holding the
                // adapter and the result.
                IconAccessory iconAccessory = getAddEntriesDescriptor().findEntryById(recipeResult.recipe.getId()) != null ? new IconAccessory(0) : new IconAccessory(1);

                ActionDispatcher2 recipeClickListener = new ActionDispatcher2(5, this, recipeResult);

                app.core.Recipe recipeItem = recipeResult.recipe;
                Integer imageSize = DensityUtils.dpToPx(44);
                CustomAction swipeAction = new CustomAction(recipeClickListener);

                items.add(new RecipeCollectionRecipeItem(recipeItem, recipeSettings, recipeResult, false, false, false, false, false, false, null, imageSize, false, null, iconAccessory, swipeAction, 57336));
            }

            if (numberOfRowsToDisplay < total) {
                String showAllTitle = ResourceStrings.getStringById(R.string.show_all);
                items.add(new TextRowItem("SHOW_ALL_RECIPE_RESULTS_ROW", showAllTitle, null, null, false, false, 508));
            }
        }

        // Search rows come out in the order user input, event results, recipe results, each group
        // under its own header.
        return items;
    }
}
