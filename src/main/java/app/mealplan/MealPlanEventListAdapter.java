/*
 * Builds the rows of the meal plan notes list in one of two modes. While isSearching, it shows
 * either a single no-results row, or an optional created-note section followed by a section of
 * search results. Otherwise it shows an optional promo row followed by one event row per entry.
 * Each event row's check accessory depends on whether addEntriesDescriptor already holds the
 * event, so the descriptor must be set before rows are built. Clicks go through onRowClicked:
 * event rows reach onDidClickEventListener, and a row identified CREATE_NOTE_ROW reaches
 * onDidClickCreateNoteListener.
 */
package app.mealplan;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import accessory.IconAccessory;
import accessory.CustomAction;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

import collections.EmptyListHolder;

import com.lorribex.anylist.R;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventItem;

import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;

import listutil.SingletonLists;

import app.list.display.AppNightMode;
import app.list.display.MealPlanEventSortOrder;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.SectionHeaderItem;

import app.ui.ValueSupplier;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MealPlanEventListAdapter extends BaseRowAdapter {

    /**
     * Claimed from the shared RowTypeRegistry counter when the class loads; the no-results row
     * uses it to get the centered header holder.
     */
    public static final int VIEW_TYPE_HEADER = RowTypeRegistry.nextViewType++;
    /**
     * Iterated directly in list mode, so it must be non-null whenever isSearching is false.
     */
    public List entries;
    /**
     * Held as Object but cast to a Map keyed by event id in list mode; a value of any other type
     * throws ClassCastException there.
     */
    public Object entryCounts;
    /**
     * Set through setSearchResults as a copy; buildRows treats null as an empty list.
     */
    public ArrayList searchResults;
    public MealPlanEventSortOrder sortOrder;
    public boolean isSearching;
    public MealPlanAboutType promoType;
    /**
     * When set during search, it adds a "create note" section above the results, and it suppresses
     * the no-results row.
     */
    public CalendarEventItem createdNote;
    public ActionDispatcher onDidClickCreateNoteListener;
    public MealPlanActionHandler onDidClickEventListener;
    public MealPlanActionHandler onDidClickPromoListener;
    public MealPlanActionHandler onDidSelectEventListener;
    /**
     * Event id to count for search results; it is read for every result, so it must be non-null
     * whenever results exist.
     */
    public Map entryCountById;
    public AddEntriesDescriptor addEntriesDescriptor;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int i) {
        // Event rows of either mode use CalendarSettings' view type and get an EventRowViewHolder.
        if (i == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            return new EventRowViewHolder(viewGroup);
        }
        if (VIEW_TYPE_HEADER == i) {
            // The header holder shows its title in light grey 24sp text, centered (gravity 17), at
            // full width with wrapped height, and with 32dp of top padding.
            BasicRow row = new BasicRow(viewGroup);
            int color = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
            TextView titleView = row.titleView;
            titleView.setTextColor(color);
            titleView.setTextSize(24.0F);
            titleView.setGravity(17);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            titleView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            return row;
        }

        return super.createRowViewHolder(viewGroup, i);
    }

    @Override
    public final List buildRows() {
        // Search mode returns before any list-mode rows are built.
        if (isSearching) {
            Collection collection = searchResults;
            if (collection == null) {
                collection = EmptyListHolder.INSTANCE;
            }
            boolean empty = collection.isEmpty();
            // The single no-results row is returned only when there is neither a created note nor
            // any result; either one switches to the sectioned layout below.
            if (createdNote == null && empty) {
                return SingletonLists.of(new ButtonListItem(
                        "NO_RESULTS",
                        ResourceStrings.getStringById(R.string.no_recipe_search_results_text),
                        null,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        VIEW_TYPE_HEADER,
                        null,
                        null,
                        0,
                        491260));
            }
            ArrayList arrayList = new ArrayList();
            MealPlanEventSortOrder calendarEventChange = sortOrder;
            // Date and frequency details are shown only for date or frequency sort orders; name
            // orders show neither.
            boolean includeDate = calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending || calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByDateDescending;
            boolean includeFreq = calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending || calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
            CalendarEventItem createdEvent = createdNote;
            // The created note gets its own header and one row, built from its event and passed
            // the created item itself as the row's second argument.
            if (createdEvent != null) {
                arrayList.add(new SectionHeaderItem(
                        4,
                        "USER_INPUT_RESULT_HEADER_ROW",
                        ResourceStrings.getStringById(R.string.create_note),
                        false));
                CalendarEvent event = createdEvent.event;
                AddEntriesDescriptor descriptor = addEntriesDescriptor;
                // A missing descriptor fails here, before any accessory is chosen.
                if (descriptor == null) {
                    Preconditions.fail("addEntriesDescriptor");
                    throw null;
                }
                // Accessory 0 checks an event the target already holds, 1 leaves it unchecked.
                IconAccessory accessory = descriptor.containsEntry(event) ? new IconAccessory(0) : new IconAccessory(1);
                // The click handler code differs by section: 1 here, 2 for search results and 0
                // for list mode.
                EditEventClickHandler actionHandler = new EditEventClickHandler(this, event, 1);
                CustomAction clickBinding = new CustomAction(actionHandler);
                arrayList.add(new CalendarSettings(
                        event,
                        createdEvent,
                        false,
                        false,
                        false,
                        false,
                        0,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        accessory,
                        clickBinding,
                        4194300));
            }
            // The results header appears only when results exist, so a created note with no
            // results shows only its own section.
            if (!collection.isEmpty()) {
                arrayList.add(new SectionHeaderItem(
                        4,
                        "EVENT_RESULTS_HEADER_ROW",
                        ResourceStrings.getStringById(R.string.add_entries_meal_plan_search_results_header),
                        false));
            }
            for (app.core.EventBase result : (Collection<app.core.EventBase>) collection) {
                CalendarEvent event = result.event;
                AddEntriesDescriptor descriptor = addEntriesDescriptor;
                if (descriptor == null) {
                    Preconditions.fail("addEntriesDescriptor");
                    throw null;
                }
                IconAccessory accessory = descriptor.containsEntry(event) ? new IconAccessory(0) : new IconAccessory(1);
                EditEventClickHandler actionHandler = new EditEventClickHandler(this, event, 2);
                // An id missing from the map gives a count of 0.
                Integer entryCount = (Integer) entryCountById.get(event.getId());
                int count = entryCount != null ? entryCount.intValue() : 0;
                CustomAction clickBinding = new CustomAction(actionHandler);
                arrayList.add(new CalendarSettings(
                        event,
                        result,
                        false,
                        false,
                        includeDate,
                        includeFreq,
                        count,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        accessory,
                        clickBinding,
                        4193804));
            }
            return arrayList;
        }
        // List mode: the promo row, if any, comes first and every entry follows in list order.
        ArrayList arrayList = new ArrayList();
        ArrayList promoRows = new ArrayList();
        // A promo row is added only for the AboutMealPlanNotes promo type; other values add
        // nothing.
        if (promoType == MealPlanAboutType.AboutMealPlanNotes) {
            String title = ResourceStrings.getStringById(R.string.about_meal_plan_notes_promo_title);
            String subtitle = ResourceStrings.getStringById(R.string.about_meal_plan_notes_promo_subtitle);
            ValueSupplier onClick = new ValueSupplier(this, 19);
            promoRows.add(new ButtonRow(
                    "PROMO_ROW_ID",
                    title,
                    subtitle,
                    null,
                    null,
                    onClick,
                    null,
                    Integer.valueOf(20),
                    10432));
        }
        arrayList.addAll(promoRows);
        for (CalendarEvent event : (List<CalendarEvent>) entries) {
            AddEntriesDescriptor descriptor = addEntriesDescriptor;
            if (descriptor == null) {
                Preconditions.fail("addEntriesDescriptor");
                throw null;
            }
            IconAccessory accessory = descriptor.containsEntry(event) ? new IconAccessory(0) : new IconAccessory(1);
            EditEventClickHandler actionHandler = new EditEventClickHandler(this, event, 0);
            // The sort flags are recomputed for each entry but give the same result every time.
            MealPlanEventSortOrder calendarEventChange = sortOrder;
            boolean showDate = calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByDateAscending || calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByDateDescending;
            boolean showFrequency = calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyAscending || calendarEventChange == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
            // As in search mode, an event with no count in the map shows 0.
            Integer entryCount = (Integer) ((Map) entryCounts).get(event.getId());
            int count = entryCount != null ? entryCount.intValue() : 0;
            CustomAction clickBinding = new CustomAction(actionHandler);
            // List-mode rows pass null where search rows pass their result item.
            arrayList.add(new CalendarSettings(
                    event,
                    null,
                    false,
                    false,
                    showDate,
                    showFrequency,
                    count,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    accessory,
                    clickBinding,
                    4193870));
        }
        return arrayList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        ListItem itemData = baseRowViewHolder.getItemData();
        // Every CalendarSettings row, from either mode, passes its event to the click listener,
        // which must be set or the click fails.
        if (itemData instanceof CalendarSettings) {
            MealPlanActionHandler listener = onDidClickEventListener;
            if (listener != null) {
                listener.invoke(((CalendarSettings) itemData).event);
                return;
            }
            Preconditions.fail("onDidClickEventListener");
            throw null;
        }
        // Rows that are neither event rows nor identified CREATE_NOTE_ROW, such as headers, are
        // ignored here.
        if (Preconditions.areEqual(itemData.getIdentifier(), "CREATE_NOTE_ROW")) {
            ActionDispatcher listener = this.onDidClickCreateNoteListener;
            if (listener != null) {
                listener.invoke();
                return;
            }
            Preconditions.fail("onDidClickCreateNoteListener");
            throw null;
        }
    }

    // The notes screen sets its rows' data and listeners through these setters.
    public final void setEntries(List entries) { this.entries = entries; }
    public final void setEntryCounts(Object entryCounts) { this.entryCounts = entryCounts; }
    public final void setSortOrder(MealPlanEventSortOrder sortOrder) { this.sortOrder = sortOrder; }
    public final void setEntryCountById(Map entryCountById) { this.entryCountById = entryCountById; }
    public final void setPromoType(MealPlanAboutType promoType) { this.promoType = promoType; }
    public final void setSearching(boolean searching) { this.isSearching = searching; }
    /**
     * The copy keeps later changes to the caller's list from reaching the rows until this setter
     * is called again; null stays null.
     */
    public final void setSearchResults(List searchResults) { this.searchResults = searchResults == null ? null : new ArrayList(searchResults); }
    public final void setCreatedNote(CalendarEventItem createdNote) { this.createdNote = createdNote; }
    public final void setAddEntriesDescriptor(AddEntriesDescriptor descriptor) { this.addEntriesDescriptor = descriptor; }
    public final void setOnDidClickCreateNoteListener(ActionDispatcher listener) { this.onDidClickCreateNoteListener = listener; }
    public final void setOnDidClickPromoListener(MealPlanActionHandler listener) { this.onDidClickPromoListener = listener; }
    public final void setOnDidClickEventListener(MealPlanActionHandler listener) { this.onDidClickEventListener = listener; }
    public final void setOnDidSelectEventListener(MealPlanActionHandler listener) { this.onDidSelectEventListener = listener; }
}
