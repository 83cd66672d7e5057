/*
 * Builds the rows of a meal-plan calendar list and turns user gestures on those rows into calls on
 * the public callback fields. For each date that CalendarUtils.datesBetween returns for
 * startDate..endDate, buildRows adds a date header (skipped when the range is a single day), then
 * one row per event, or a placeholder when the day is empty. Clicks, swipes, drag reordering,
 * drag-and-drop onto dates and bulk actions each read the current rows and pass event identifiers
 * or dates to a listener, which must already be assigned or Checks.throwUninitialized is called.
 * During a drag, hoverDate is set by onPayloadChanged, read by buildRows and cleared by
 * onDragEnded or resetHoverDate.
 */
package app.browse.rows;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.DragEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.decoration.HeaderOffsetDecoration;
import app.ui.lists.CalendarAction;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import collections.CollectionUtils2;
import collections.ListUtils;
import app.sync2.CreateItemTask;
import helpers.SnackbarHelper;
import math.DateHelper;
import runtime.Checks;
import app.mealplan.CalendarSyncFunction;
import app.mealplan.MealPlanActionHandler;
import app.mealplan.RowViewHolder;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.SectionRow;
import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.Transactions;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.grocery.ui.GroceryHelpers;
import ui.ActionClickListener;
import app.ui.ActionDispatcher;
import app.list.rows.LambdaDispatcher;

import com.lorribex.anylist.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MealPlanAdapter extends BaseRowAdapter {

    /* Callbacks */
    public /*lateinit*/ CalendarAction               calendarEventClickListener;
    /**
     * Called by onPayloadBound with only the CalendarEvent elements of the dropped payload and the
     * date of the row they landed on.
     */
    public /*lateinit*/ ActionDispatcher              dropListener;
    /**
     * Called by onDragComplete with the dragged event, its target date and the ordered identifiers
     * of the same-label events collected around it.
     */
    public /*lateinit*/ CalendarSyncFunction          moveEventListener;

    public /*lateinit*/ CalendarAction               selectionChangedListener;
    /**
     * This field and the bulk listeners below are each invoked by onBulkActionSelected for their
     * own action id, with the selected event identifiers in selection order.
     */
    public /*lateinit*/ CalendarAction               addToQueueListener;
    public /*lateinit*/ CalendarAction               pinEntriesListener;
    public /*lateinit*/ MealPlanActionHandler         createTemplateListener;
    public /*lateinit*/ CalendarAction               bulkMoveListener;
    public /*lateinit*/ CalendarAction               bulkCopyListener;
    public /*lateinit*/ CalendarAction               bulkDeleteListener;
    /** Adds entries to a date; the date header's add button calls it. */
    public CalendarAction                            addEntriesListener;
    /** Space above the first row for the calendar's selected-day header; null when there is none. */
    public HeaderOffsetDecoration                    headerDecoration;

    /**
     * The currently-selected event ID. Not necessarily a "bulk selection".
     */
    public String selectedEventId;
    /** Set while a row click is handed to the listener, so selection changes it causes are not taken as the user's. */
    public boolean ignoreSelection;

    /**
     * startDate and endDate must both be set before buildRows, onDragComplete or a drop at
     * position 0, or Checks.throwUninitialized is called; when they are equal the list shows one
     * day with no date headers.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Date under an in-progress drag; buildRows flags the header whose date equals it so that
     * header can be drawn differently.
     */
    public Date hoverDate;

    @Override
    public final List<ListItem> buildRows() {
        var items = new ArrayList<ListItem>();

        Date startDate = this.startDate;
        if (startDate == null) {
            Checks.throwUninitialized("startDate");
            throw null;
        }
        Date endDate = this.endDate;
        if (endDate == null) {
            Checks.throwUninitialized("endDate");
            throw null;
        }

        // True when the range is a single day: headers are then omitted and an empty day shows a
        // "no entries" section row instead of an EmptyDayItem placeholder.
        var dateCount = startDate.equals(endDate);
        ArrayList<Date> dates = CalendarUtils.datesBetween(startDate, endDate);
        for (var date : dates) {
            if (!dateCount) {
                // A header is marked as today when its date's start of day equals the start of the
                // current day; for example, a date at 18:00 today still matches.
                Date today = CalendarUtils.startOfDay(CalendarUtils.today());
                items.add(new MealPlanDateItem(date,
                        CalendarUtils.startOfDay(date).equals(today)
                , true, date.equals(this.hoverDate), 20));
            }

            List events = MealPlanEventTable.getEventsForDate(date);
            if (events.isEmpty()) {
                if (dateCount) {
                    var notesText = ResourceStrings.getStringById(R.string.no_entries);
                    items.add(new SectionRow(notesText, null, null, null, 14));
                }
                else {
                    items.add(new EmptyDayItem(date));
                }
            }
            else {
                for (CalendarEvent event : (List<CalendarEvent>) events) {
                    // Event row ids are "CalendarEvent-" plus the event identifier;
                    // setEventActivated and the selectionOrder lookup below build ids in the same
                    // form, so all three must stay in step.
                    var id          = "CalendarEvent-".concat(event.getIdentifier());
                    // Both checked and selecting only reflect whether an action mode is active,
                    // not whether this particular row is selected.
                    var checked     = (actionMode != null);
                    var selected    = ListUtils.toSet(selectionOrder).contains("CalendarEvent-".concat(event.getIdentifier()));
                    var isSel       = event.getIdentifier().equals(selectedEventId);
                    var selecting   = (actionMode != null);
                    Set highlighted = this.selectedIdentifiers;
                    var isHighlighted = (highlighted != null && highlighted.contains(id));
                    // Each event gets a divider unless it equals, by equals, the last element of
                    // that day's event list.
                    var showDivider = !event.equals(ListUtils.last(events));
                    items.add(new CalendarSettings(event, null, checked, selected, false, false, 0, isSel,
                            selecting, true, isHighlighted, showDivider, true, null, null, null, null, null, null,
                            16695794));
                }
            }
        }

        return items;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        var itemData = holder.getItemData();
        if (itemData instanceof CalendarSettings settings) {
            // Order matters: the old selection's divider is deactivated first, then the listener
            // runs (and may change selectedEventId), then the divider of whatever selectedEventId
            // now holds is activated. Rows that are not events are ignored.
            this.ignoreSelection = true;
            var sel = this.selectedEventId;
            if (sel != null) {
                this.setEventActivated(sel, false);
            }

            var listener = this.calendarEventClickListener;
            if (listener == null) {
                Checks.throwUninitialized("onCalendarEventClickedListener");
                throw null;
            }
            listener.invoke(settings.calendarEvent);

            sel = this.selectedEventId;
            if (sel != null) {
                this.setEventActivated(sel, true);
            }

            this.ignoreSelection = false;
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder viewHolder) {
        var itemData = viewHolder.getItemData();
        var item     = itemData instanceof CalendarSettings ? (CalendarSettings) itemData : null;
        if (item != null) {
            var event  = item.calendarEvent;
            // The event identifier is split into parts that are handed to a CreateItemTask run
            // through Transactions.perform; the snackbar wording then depends on whether the event
            // has a recipe.
            var ids    = DateHelper.splitIdentifier(event.getIdentifier());
            Transactions.perform(true, new CreateItemTask(ids, 1));
            var hasRecipe = event.hasRecipe();
            var messageText = hasRecipe ? ResourceStrings.getStringById(R.string.removed_recipe_event_snackbar_message) :
                    ResourceStrings.getStringById(R.string.removed_note_event_snackbar_message);
            // The snackbar's action is a LambdaDispatcher bound to the swiped event.
            var undoAction = new LambdaDispatcher(event, 2);
            SnackbarHelper.show(viewHolder.itemView, messageText, undoAction);
        }
    }

    @Override
    public final void onDragComplete(ListItem listItem, int fromPosition) {
        var itemData = listItem instanceof CalendarSettings ? (CalendarSettings) listItem : null;
        var draggedEvent = itemData != null ? itemData.calendarEvent : null;
        // A drag that ends on a row that is not an event only refreshes the rows.
        if (draggedEvent == null) {
            this.updateItems(false);
            return;
        }

        var startDate = this.startDate;
        if (startDate == null) {
            Checks.throwUninitialized("startDate");
            throw null;
        }
        var endDate = this.endDate;
        if (endDate == null) {
            Checks.throwUninitialized("endDate");
            throw null;
        }
        // In single-day mode there are no headers to scan back to, so the target date is known up
        // front; otherwise it stays null until a header is found.
        Date oneDate = startDate.equals(endDate) ? startDate : null;
        var event_ids = new ArrayDeque<String>();
        // Collect the neighbouring events that share the dragged event's label.
        for (var i = fromPosition - 1; i >= 0; --i) {
            // The backward scan stops at the nearest date header and takes its date as the target.
            // Events with other labels are skipped without stopping the scan, and addFirst keeps
            // the collected ids in list order.
            var pos_item = this.getItem(i);
            if (pos_item instanceof MealPlanDateItem) {
                oneDate = ((MealPlanDateItem) pos_item).date;
                break;
            }
            if (pos_item instanceof CalendarSettings) {
                var pos_event = ((CalendarSettings) pos_item).calendarEvent;
                if (pos_event.getLabelId().equals(draggedEvent.getLabelId())) {
                    var ident = pos_event.getIdentifier();
                    event_ids.addFirst(ident);
                }
            }
        }
        event_ids.add(draggedEvent.getIdentifier());
        // The forward scan, unlike the backward one, stops at the first row that is not an event
        // or has another label, so only the contiguous run after the drag position is taken.
        // Example: rows header D, A(x), B(y), C(x, dragged), E(x), F(y) give ids [A, C, E] and
        // date D.
        for (int i = fromPosition + 1, count = this.getItems().size(); i < count; ++i) {
            var pos_item = this.getItem(i);
            if (pos_item instanceof CalendarSettings) {
                var pos_event = ((CalendarSettings) pos_item).calendarEvent;
                if (pos_event.getLabelId().equals(draggedEvent.getLabelId())) {
                    var ident = pos_event.getIdentifier();
                    event_ids.add(ident);
                }
                else { break; }
            }
            else { break; }
        }
        // With no header above and a multi-day range, no target date exists and the rows are
        // simply refreshed.
        if (oneDate != null) {
            var listener = this.moveEventListener;
            if (listener == null) {
                Checks.throwUninitialized("onMoveCalendarEventToDate");
                throw null;
            }
            listener.invoke(((CalendarSettings) listItem).calendarEvent, oneDate, event_ids);
        }
        else {
            this.updateItems(false);
        }
    }

    @Override
    public final void onBulkActionSelected(int actionId) {
        // The LinkedHashSet keeps selection order and drops duplicate identifiers; selected ids
        // that are missing from the item map or are not event rows are skipped.
        var eventIds = new LinkedHashSet<String>();
        var itemsById = this.getItemMap();
        for (var id : ListUtils.toSet(this.selectionOrder)) {
            var selectedItemData = itemsById.get(id);
            if (selectedItemData instanceof CalendarSettings item) {
                eventIds.add(item.calendarEvent.getIdentifier());
            }
        }

        // An action id that matches none of the branches does nothing; a matching branch with an
        // unassigned listener reaches Checks.throwUninitialized.
        if (actionId == R.id.add_to_queue_action) {
            var listener = this.addToQueueListener;
            if (listener == null) {
                Checks.throwUninitialized("onAddSelectedEventIDsToQueueListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
        else if (actionId == R.id.pin_entries_action) {
            var listener = this.pinEntriesListener;
            if (listener == null) {
                Checks.throwUninitialized("onAddSelectedEventIDsToPinnedEntriesListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
        else if (actionId == R.id.create_template_action) {
            var listener = this.createTemplateListener;
            if (listener == null) {
                Checks.throwUninitialized("onCreateTemplateWithSelectedEventIDsListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
        else if (actionId == R.id.meal_plan_bulk_move_action) {
            var listener = this.bulkMoveListener;
            if (listener == null) {
                Checks.throwUninitialized("onMoveSelectedEventIDsListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
        else if (actionId == R.id.meal_plan_bulk_copy_action) {
            var listener = this.bulkCopyListener;
            if (listener == null) {
                Checks.throwUninitialized("onCopySelectedEventIDsListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
        else if (actionId == R.id.meal_plan_bulk_delete_action) {
            var listener = this.bulkDeleteListener;
            if (listener == null) {
                Checks.throwUninitialized("onDeleteSelectedEventIDsListener");
                throw null;
            }
            listener.invoke(eventIds);
        }
    }

    /**
     * Resolves a row to its date: headers and placeholders carry one, event rows parse it from the
     * event, and any other row, such as the single-day "no entries" section, gives null.
     */
    public final Date getDateAt(int position) {
        var itemAtPosition = this.getItem(position);
        if (itemAtPosition instanceof MealPlanDateItem item) {
            return item.date;
        }
        else if (itemAtPosition instanceof EmptyDayItem item) {
            return item.date;
        }
        else if (itemAtPosition instanceof CalendarSettings item) {
            return item.calendarEvent.parseDate();
        }
        return null;
    }

    public final void setEventActivated(String eventId, boolean isActivated) {
        // The id is looked up in its "CalendarEvent-" form; -1 means the event has no row. Only a
        // holder that RecyclerView can currently find by item id is updated, so rows without a
        // bound holder keep their old divider state.
        var position = this.indexOfIdentifier("CalendarEvent-".concat(eventId));
        if (position != -1) {
            RecyclerView recyclerView = this.recyclerView;
            Object holder = recyclerView != null ? recyclerView.findViewHolderForItemId(this.getItemId(position)) : null;
            if (holder instanceof EventRowViewHolder eventHolder) {
                eventHolder.bottomDivider.setActivated(isActivated);
            }
        }
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MealPlanDateItem.VIEW_TYPE_DATE_HEADER) {
            // The date header's image button gets an ActionClickListener that holds both the
            // holder and this adapter.
            var dateHolder = new RowViewHolder(parent, 2);
            ((ImageButton) dateHolder.actionView).setOnClickListener(new ActionClickListener(13, dateHolder, this));
            return dateHolder;
        }
        else if (viewType == EmptyDayItem.viewTypeEmpty) {
            // The empty-day placeholder has no text of its own, so it gets a content description
            // for accessibility services.
            var placeholderHolder = new BasicRow(parent);
            var accessibilityLabel = ResourceStrings.getStringById(R.string.content_description_no_entries);
            placeholderHolder.itemView.setContentDescription(accessibilityLabel);
            return placeholderHolder;
        }
        else if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            BasicRow eventHolder = new EventRowViewHolder(parent);
            Drawable layout = eventHolder.bottomDivider.getBackground();
            // The fade setting is applied only when the divider background is a StateListDrawable;
            // other backgrounds are left unchanged.
            if ((layout instanceof StateListDrawable ? (StateListDrawable) layout : null) != null) {
                var drawable = (StateListDrawable) layout;
                // With a zero exit fade, the background's activated state switches at once when
                // setActivated is called, with no fade-out after selection moves.
                drawable.setExitFadeDuration(0);
            }
            return eventHolder;
        }
        // View types not handled here fall back to the base adapter.
        return super.createRowViewHolder(parent, viewType);
    }

    /** Find the target position where the dragged item should be inserted. */
    @Override
    public final int getDropPosition(int fromPos, int toPos) {
        // A drag that has not moved returns toPos unchanged.
        if (fromPos != toPos) {
            // Label ranks come from the order LabelStore returns its labels; the list capacity
            // uses the collection's size or 10.
            Iterable labels = LabelStore.getLabels();
            var labelIds = new ArrayList<String>(CollectionUtils2.sizeOrDefault(labels, 10));
            for (Label label : (Iterable<Label>) labels) {
                labelIds.add(label.getIdentifier());
            }
            // The result is -1 when there is no dragged identifier, or when it no longer resolves
            // to an event row.
            var draggedId = this.dragIdentifier;
            if (draggedId != null) {
                var draggedItem = this.getItemByIdentifier(draggedId);
                if (draggedItem != null) {
                    var draggedEvent = draggedItem instanceof CalendarSettings ? (CalendarSettings) draggedItem : null;
                    if (draggedEvent != null) {
                        var eventItem = draggedEvent.calendarEvent;
                        if (eventItem != null) {
                            // Events within a day are ordered by their label's position; unknown labels sort last.
                            int eventItem1 = labelIds.indexOf(eventItem.getLabelId());
                            if (eventItem1 == -1) {
                                eventItem1 = Integer.MAX_VALUE;
                            }

                            int     searchDirection, startCheckPos, endCheckPos;
                            // Three cases set up the search: searchDirection is the row checked
                            // above the candidate, startCheckPos is the candidate result, and
                            // endCheckPos is the row checked below. At position 0 in single-day
                            // mode with an event there, searchDirection is -1, so the upward loop
                            // is skipped.
                            if (toPos == 0) {
                                var startDate = this.startDate;
                                if (startDate == null) {
                                    Checks.throwUninitialized("startDate");
                                    throw null;
                                }
                                var endDate = this.endDate;
                                if (endDate == null) {
                                    Checks.throwUninitialized("endDate");
                                    throw null;
                                }
                                searchDirection = 0;
                                if (startDate.equals(endDate) && getItem(0) instanceof CalendarSettings) {
                                    startCheckPos   = toPos;
                                    endCheckPos     = 0;
                                    searchDirection = -1;
                                }
                                else {
                                    startCheckPos   = 1;
                                    endCheckPos     = 1;
                                }
                            }
                            else if (fromPos <= toPos) {
                                startCheckPos   = toPos;
                                endCheckPos     = toPos + 1;
                                searchDirection = startCheckPos;
                            }
                            else {
                                searchDirection = toPos - 1;
                                startCheckPos   = toPos;
                                endCheckPos     = toPos;
                            }
                            // Moves the candidate up past events whose label ranks after the
                            // dragged one; it stops at a non-event row, an equal or earlier rank,
                            // or index -1. An EmptyDayItem returns toPos at once and a null row
                            // returns -1.
                            while (searchDirection >= 0) {
                                ListItem currItem = this.getItem(searchDirection);
                                if (currItem == null) {
                                    return -1;
                                }
                                if (currItem instanceof EmptyDayItem) {
                                    return toPos;
                                }
                                if (!(currItem instanceof CalendarSettings)) {
                                    break;
                                }
                                int currLabel1 = labelIds.indexOf(((CalendarSettings) currItem).calendarEvent.getLabelId());
                                if (currLabel1 == -1) {
                                    currLabel1 = Integer.MAX_VALUE;
                                }
                                if (eventItem1 >= currLabel1) {
                                    break;
                                }
                                --searchDirection;
                                --startCheckPos;
                            }
                            // Example: labels [x, y, z], an x event dragged from 2 down to 5 with
                            // rows 3 header, 4 y and 5 z: items 5 and 4 rank later, item 3 stops
                            // the loop, and 3 is returned.
                            if (startCheckPos < toPos) {
                                return startCheckPos;
                            }
                            int count = this.getItems().size();
                            // If the candidate did not move up, it moves down past events whose
                            // label ranks before the dragged one, so the event settles among
                            // events of its own label.
                            while (endCheckPos < count) {
                                var item2 = this.getItem(endCheckPos);
                                if (!(item2 instanceof CalendarSettings)) {
                                    break;
                                }
                                int currLabel1 = labelIds.indexOf(((CalendarSettings) item2).calendarEvent.getLabelId());
                                if (currLabel1 == -1) {
                                    currLabel1 = Integer.MAX_VALUE;
                                }
                                if (eventItem1 <= currLabel1) {
                                    break;
                                }
                                ++endCheckPos;
                                ++startCheckPos;
                            }
                            return startCheckPos;
                        }
                    }
                }
            }
            return -1;
        }
        return toPos;
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        // A drag is accepted only when its local state is a collection holding at least one
        // CalendarEvent; any other drag returns false.
        var localState = dragEvent.getLocalState();
        var items = localState instanceof Collection ? (Collection) localState : null;
        if (items != null) {
            for (var obj : items) {
                if (obj instanceof CalendarEvent) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final List<CalendarEvent> createDragPayload(Set ids) {
        // Each identifier is mapped to its event, skipping ids that do not resolve to event rows;
        // the list follows the set's iteration order.
        var list = new ArrayList<CalendarEvent>();
        for (var id : ids) {
            var item = getItemByIdentifier((String) id);
            if (!(item instanceof CalendarSettings)) {
                continue;
            }
            list.add(((CalendarSettings) item).calendarEvent);
        }
        return list;
    }

    @Override
    public final void resetHoverDate() {
        // Unlike onDragEnded, this clears the hover date without rebuilding the rows.
        this.hoverDate = null;
    }

    @Override
    public final void onPayloadChanged(int position, Object dragData) {
        // Rows are reloaded only when the date under the pointer changes; moving across several
        // event rows of one date gives the same date and no reload.
        var date = getDateAt(position);
        if (!Checks.areEqual(date, this.hoverDate)) {
            this.hoverDate = date;
            reloadItems(false);
        }
    }

    /**
     * Clears the hover date so that date rows return to their normal appearance.
     */
    @Override
    public final void onDragEnded() {
        this.hoverDate = null;
        reloadItems(false);
    }

    /** Handle dropping events onto a date. */
    @Override
    public final void onPayloadBound(int position, Object dragData) {
        // Positions with no date are ignored, elements that are not CalendarEvent are filtered
        // out, and the listener is called only when at least one event remains.
        var date = getDateAt(position);
        if (date != null) {
            var events = dragData instanceof Collection<?> ? (Collection<?>) dragData : null;
            if (events != null) {
                var filteredEvents = new ArrayList<CalendarEvent>();
                for (var item : events) {
                    var event = item instanceof CalendarEvent calendarEvent ? calendarEvent : null;
                    if (event != null) {
                        filteredEvents.add(event);
                    }
                }
                if (!filteredEvents.isEmpty()) {
                    var listener = this.dropListener;
                    if (listener == null) {
                        Checks.throwUninitialized("onDidDropEventsOnDate");
                        throw null;
                    }
                    listener.invoke(filteredEvents, date);
                }
            }
        }
    }

    public static void addDateHeader(MealPlanAdapter adapter, Date date, boolean isLargerFont) {
        // The header id joins "DateHeader-" with the date's epoch milliseconds, so two headers get
        // the same id only when their dates are the same instant.
        var id = GroceryHelpers.concatLong("DateHeader-", date.getTime());
        BaseRowAdapter.addHeaderRow(adapter, id, false, isLargerFont, null, 10);
    }
}
