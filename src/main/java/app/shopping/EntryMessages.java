/*
 * Builds and shows the messages for meal-plan entries that were added, moved, removed or rejected
 * by a limit. The build*Message methods look at an event's kind through isRecipeEvent,
 * isLabelEvent, isNoteEvent and isListEvent, pick a string resource for one entry or for a count,
 * and return null when no case fits, for example for an empty list or a recipe event without a
 * date. The show* methods return early on that null, choose button labels and Supplier actions
 * from flags and from whether the context is a MainActivity, and pass them to
 * FlagBuilder.create(...).show(). Limit alerts go through DialogHelper.showAlert instead.
 */
package app.shopping;

import android.content.Context;
import android.text.Spanned;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.MainActivity;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.mealplan.EventClickAction;
import app.mealplan.ListOperationTask;
import app.mealplan.MealPlanEventsFragment;
import app.search.CalendarUtils;
import app.search.ResourceStrings;
import app.ui.UiActionLambda;
import app.ui.ViewHost;
import app.ui.lists.SyncOperationTask;
import helpers.DialogHelper;

import collections.ListUtils;
import functions.ActionFunction;
import app.inject.Supplier;
import lazy.LazyValue;
import app.widget.FlagBuilder;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import pcov.proto.Model;

public abstract class EntryMessages
{
    /**
     * The limit 250 is the only format argument of pinned_entries_limit_msg; the alert gets the
     * fragment's context and null as its last argument.
     */
    public static final void showPinnedLimitAlert(MealPlanEventsFragment fragment)
    {
        final LazyValue localArgs = ResourceStrings.appLabel;
        String title = ResourceStrings.getStringById(R.string.add_pinned_entry_error_title);
        Object[] args = new Object[]{Integer.valueOf(250)};
        String message = ResourceStrings.getFormattedString(args, R.string.pinned_entries_limit_msg);
        DialogHelper.showAlert(fragment.requireContext(), title, message, null);
    }

    /**
     * Same alert shape as showPinnedLimitAlert, with 1000 as the queue limit and the context taken
     * from the view host.
     */
    public static final void showMealPlanQueueLimitAlert(ViewHost viewHost)
    {
        final LazyValue localArgs = ResourceStrings.appLabel;
        String title = ResourceStrings.getStringById(R.string.meal_plan_queue_max_entry_limit_alert_title);
        Object[] args = new Object[]{Integer.valueOf(1000)};
        String message = ResourceStrings.getFormattedString(args, R.string.meal_plan_queue_max_entry_limit_alert_message);
        DialogHelper.showAlert(viewHost.getContext(), title, message, null);
    }

    public static final void showAddedEntriesSnackbar(
            ViewHost viewHost,
            List events,
            boolean showViewInEdit,
            boolean showUndoButton,
            boolean showViewInMealPlan )
    {
        // buildAddedMessage returns null for an empty list, so returning here also guarantees that
        // ListUtils.first below has an element to read.
        CharSequence message = buildAddedMessage(events);
        if (message == null) {
            return;
        }

        Context context = viewHost.getContext();
        CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
        // Edit is only offered for exactly one event, since its EventClickAction is built for
        // firstEvent alone.
        boolean singleEvent = (events.size() == 1);
        boolean isListEvent = firstEvent.isListEvent();
        // View needs the flag, a first event that is not a list event, and a MainActivity context;
        // when it applies, Undo is not offered, because Undo sits in the else branch.
        boolean showView = ((showViewInMealPlan && !isListEvent) && (context instanceof MainActivity));

        String positiveLabel = null;
        Supplier positiveAction = null;
        String negativeLabel = null;
        Supplier negativeAction = null;

        if (singleEvent && showViewInEdit) {
            // A single entry also gets an Edit button.
            negativeLabel = ResourceStrings.getStringById(R.string.edit_entry);
            negativeAction = new EventClickAction(firstEvent, context, 2);
        }

        if (showView) {
            // The View label follows the first event's kind: label events get the queue text, note
            // events the pinned-entries text, and anything else keeps the calendar text.
            boolean isLabelEvent = firstEvent.isLabelEvent();
            boolean isPinnedEvent = firstEvent.isNoteEvent();
            int defaultViewTextId = R.string.snackbar_view_calendar;
            if (isLabelEvent) {
                defaultViewTextId = R.string.snackbar_view_queue;
            } else if (isPinnedEvent) {
                defaultViewTextId = R.string.snackbar_view_pinned_entries;
            }
            positiveLabel = (context.getString(defaultViewTextId));
            positiveAction = new EventClickAction(firstEvent, context, 3);
        } else if (showUndoButton) {
            positiveLabel = ResourceStrings.getStringById(R.string.undo);
            // Undo receives the whole events list plus whether the first event is a list event.
            positiveAction = new ListOperationTask(events, isListEvent, viewHost);
        }
        // Edit's label goes third and its action seventh; View or Undo goes fifth and sixth. A
        // label or action whose case did not apply is passed as null.
        FlagBuilder.create(viewHost.getView(), message, negativeLabel, true, positiveLabel, positiveAction, negativeAction,
                8).show();
    }

    /**
     * Turns a bit mask into the three flags: bit 2 enables Edit, bit 4 disables Undo and bit 8
     * enables View. Example: mask 10 (8 + 2) gives Edit on, Undo on and View on; mask 4 gives all
     * three off.
     */
    public static void showAddedEntriesSnackbar$default(
            ViewHost viewHost,
            List events,
            int defaultMask )
    {
        showAddedEntriesSnackbar(viewHost, events, (defaultMask & 2) != 0, (defaultMask & 4) == 0, (defaultMask & 8) != 0);
    }

    public static void showLeftoverEntriesSnackbar(MealPlanEventsFragment fragment, List events)
    {
        // The message is built inline: a recipe event with a date names that day and a label event
        // names the queue; one event shows its title, while several show the count. Note events,
        // list events, other kinds, an empty list, or a recipe without a date leave it null.
        CharSequence message = null;
        if (!events.isEmpty()) {
            CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
            CharSequence title = firstEvent.getDisplayTitle();
            int count = events.size();
            if (firstEvent.isRecipeEvent()) {
                Date date = firstEvent.parseDate();
                if (date != null) {
                    CharSequence label = formatDayLabel(date);
                    if (count == 1) {
                        final LazyValue localArgs = ResourceStrings.appLabel;
                        Object[] args = new Object[]{title, label};
                        message = ResourceStrings.getFormattedHtml(args, R.string.added_leftover_entry_to_date);
                    } else {
                        final LazyValue localArgs = ResourceStrings.appLabel;
                        Object[] args = new Object[]{Integer.valueOf(count), label};
                        message = ResourceStrings.getFormattedHtml(args, R.string.added_leftover_entries_to_date);
                    }
                }
            } else if (firstEvent.isLabelEvent()) {
                if (count == 1) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{title};
                    message = ResourceStrings.getFormattedHtml(args, R.string.added_leftover_entry_to_queue);
                } else {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{Integer.valueOf(count)};
                    message = ResourceStrings.getFormattedHtml(args, R.string.added_leftover_entries_to_queue);
                }
            }
        }
        if (message == null) {
            return;
        }

        Context context = fragment.requireContext();
        // Reached only with a non-empty list, since an empty one left the message null.
        CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
        boolean isList = firstEvent.isListEvent();
        // showView is true only for a non-list first event in a MainActivity context; the same
        // value is also passed as FlagBuilder's fourth argument.
        boolean showView = isList || !(context instanceof MainActivity) ? false : true;

        String positiveLabel = null;
        Supplier positiveAction = null;

        if (showView) {
            boolean isLabelEvent = firstEvent.isLabelEvent();
            // Only label events switch to the queue text; all others use the calendar text.
            int defaultViewTextId = R.string.snackbar_view_calendar;
            if (isLabelEvent) {
                defaultViewTextId = R.string.snackbar_view_queue;
            }
            positiveLabel = context.getString(defaultViewTextId);
            positiveAction = new EventClickAction(firstEvent, context, 4);
        }
        // Here the View label goes third and its action seventh, while the fifth and sixth
        // arguments are null, so no Undo pair is passed.
        FlagBuilder.create(fragment.getView(), message, positiveLabel, showView, null, null, positiveAction,
                104).show();
    }

    public static void showMovedEntriesSnackbar(
            ViewHost viewHost,
            List events,
            Date date,
            int defaultMask)
    {
        // The mask bits differ from showAddedEntriesSnackbar$default: here bit 4 enables Edit and
        // bit 8 disables Undo. Example: mask 4 gives Edit and Undo, mask 12 gives Edit only, and
        // mask 0 gives Undo only.
        boolean showEdit;
        if ( (defaultMask & 4) != 0) {
            showEdit = true;
        } else {
            showEdit = false;
        }
        boolean showUndo;
        if ( (defaultMask & 8) != 0) {
            showUndo = false;
        } else {
            showUndo = true;
        }

        // buildMovedMessage needs a non-null date and returns null for an empty list, which ends
        // the method before ListUtils.first is reached.
        CharSequence message = buildMovedMessage(events, date);
        if (message == null) {
            return;
        }
        Context context = viewHost.getContext();
        CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
        boolean singleEvent = (events.size() == 1);

        String positiveLabel = null;
        Supplier positiveAction = null;
        String negativeLabel = null;
        Supplier negativeAction = null;

        if (singleEvent && showEdit) {
            // A single entry also gets an Edit button.
            negativeLabel = ResourceStrings.getStringById(R.string.edit_entry);
            // Edit passes action code 0 here, where showAddedEntriesSnackbar passes 2; the codes
            // go to EventClickAction as they stand.
            negativeAction = new EventClickAction(firstEvent, context, 0);
        }
        // In a MainActivity, View calendar always takes the positive slot, so Undo can appear only
        // outside MainActivity and only when the mask allows it.
        if (context instanceof MainActivity) {
            positiveLabel = context.getString(R.string.snackbar_view_calendar);
            positiveAction =  new EventClickAction(context, firstEvent, 1);
        } else if (showUndo) {
            positiveLabel = ResourceStrings.getStringById(R.string.undo);
            // Undo goes through UiActionLambda with code 18 and the full events list.
            positiveAction = new UiActionLambda(18, events, viewHost);
        }
        FlagBuilder.create(viewHost.getView(), message, negativeLabel, true, positiveLabel, positiveAction, negativeAction,
                8).show();
    }

    public static final void showMovedToTopSnackbar(ViewHost viewHost, CalendarEvent event)
    {
        // Only the title is formatted into the message; all label and action arguments are null.
        final LazyValue localArgs = ResourceStrings.appLabel;
        Object[] args = new Object[]{event.getDisplayTitle()};
        CharSequence message = ResourceStrings.getFormattedHtml(args, R.string.moved_entry_to_top_of_queue);
        FlagBuilder.create(viewHost.getView(), message, null, false, null, null, null, 252).show();
    }

    public static final void showRemovedEntrySnackbar(
            ViewHost viewHost,
            CalendarEvent event,
            ActionFunction confirmRemoveFn)
    {
        // A null message shows nothing at all, Undo included; this happens for a recipe event
        // without a date, or for a list event whose template or day is not found.
        CharSequence message = buildRemovedMessage(event);
        if (message == null) {
            return;
        }
        String negativeLabel = null;
        Supplier negativeAction = null;
        // Undo is offered only when a destination can be built for the event's kind: a recipe maps
        // to MealPlanCalendarEvent with its date, a label to MealPlanQueueEvent, a note to
        // MealPlanFavoriteEvent, and a list record to MealPlanTemplateEvent with its template and
        // day ids.
        AddEntriesDescriptor destination = null;
        if (event.isRecipeEvent()) {
            Date date = event.parseDate();
            // date.getClass() throws NullPointerException on null; a recipe event without a date
            // has already returned above because its message was null, unless parseDate answers
            // differently on this second call.
            date.getClass();
            destination = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanCalendarEvent, date, null, null, 12);
        } else if (event.isLabelEvent()) {
            destination = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
        } else if (event.isNoteEvent()) {
            destination = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanFavoriteEvent, null, null, null, 14);
        } else if (event.isListEvent() && event instanceof CalendarEventRecord){
            CalendarEventRecord eventRecord = (CalendarEventRecord) event;
            String templateId = eventRecord.getTemplateId();
            String dayId = eventRecord.getTemplateDayId();
            destination = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanTemplateEvent, null, templateId, dayId, 2);
        }
        if (destination != null) {
            negativeLabel = ResourceStrings.getStringById(R.string.undo);
            negativeAction = new SyncOperationTask(confirmRemoveFn, event, destination, 3);
        }
        // Undo's label and action go fifth and sixth; the third and seventh arguments are null.
        FlagBuilder.create(viewHost.getView(), message, null, false, negativeLabel, negativeAction, null,
                156).show();
    }

    public static void showRemovedEntriesSnackbar(
            ViewHost viewHost,
            Collection events )
    {
        // Unlike the added-entries path, the kind is read from the last element of the collection,
        // not the first.
        CharSequence message = null;
        if (!events.isEmpty()) {
            CalendarEvent lastEvent = (CalendarEvent) ListUtils.last(events);
            int count = events.size();
            if (count == 1) {
                // If there's only a single event, just delegate to the "Removed Entry" message builder.
                message = buildRemovedMessage(lastEvent);
            } else if (lastEvent.isRecipeEvent()) {
                Date date = lastEvent.parseDate();
                if (date != null) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{Integer.valueOf(count), formatDayLabel(date)};
                    message = ResourceStrings.getFormattedHtml(args, R.string.removed_entries_from_date);
                }
            } else if (lastEvent.isLabelEvent()) {
                final LazyValue localArgs = ResourceStrings.appLabel;
                Object[] args = new Object[]{Integer.valueOf(count)};
                // Queue and pinned counts use getFormattedString, while the date and template-day
                // messages use getFormattedHtml.
                message = ResourceStrings.getFormattedString(args, R.string.removed_entries_from_queue);
            } else if (lastEvent.isNoteEvent()) {
                final LazyValue localArgs = ResourceStrings.appLabel;
                Object[] args = new Object[]{Integer.valueOf(count)};
                message = ResourceStrings.getFormattedString(args, R.string.removed_entries_from_pinned_entries);
            } else if (lastEvent.isListEvent() && (lastEvent instanceof CalendarEventRecord)) {
                CalendarEventRecord eventRecord = (CalendarEventRecord) lastEvent;
                String templateId = eventRecord.getTemplateId();
                String templateDayId = eventRecord.getTemplateDayId();
                MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getTemplateById(templateId);
                if (template != null) {
                    // indexOf gives a 0-based position that is shown 1-based: with day ids [a, b,
                    // c] and day c, the message says day 3. A missing template, or a day id not in
                    // the list (-1), leaves the message null.
                    int dayNumber = template.getDayIds().indexOf(templateDayId);
                    if (dayNumber != -1) {
                        final LazyValue localArgs = ResourceStrings.appLabel;
                        Object[] args = new Object[]{count, Integer.valueOf(dayNumber + 1)};
                        message = ResourceStrings.getFormattedString(args, R.string.remove_entries_from_template_day);
                    }
                }
            }
        }
        if (message == null) {
            return;
        }
        // All label and action arguments are null here.
        FlagBuilder.create(viewHost.getView(), message, null, false, null, null, null, 156).show();
    }

    public static final String formatDayLabel(Date date)
    {
        String label = CalendarUtils.createDateFormat("EEE,\u00a0MMM\u00a0d").format(date);
        label.getClass();
        return label;
    }

    public static final Spanned buildAddedMessage(List events)
    {
        // An empty list gives null, which the show methods treat as nothing to show.
        if (events.isEmpty()) {
            return null;
        }
        // Only the first event decides the kind; later events are counted but not inspected.
        CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
        CharSequence title = firstEvent.getDisplayTitle();
        int count = events.size();
        if (firstEvent.isRecipeEvent()) {
            Date date = firstEvent.parseDate();
            // A recipe event whose parseDate returns null skips every other branch and reaches the
            // final return null.
            if (date != null) {
                CharSequence label = formatDayLabel(date);
                if (count == 1) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{title, label};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_event_to_date);
                } else {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{Integer.valueOf(count), label};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_events_to_date);
                }
            }
        } else {
            // Label events name the queue and note events the pinned entries; one event uses its
            // title, and several use the count.
            if (firstEvent.isLabelEvent()) {
                if (count == 1) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{title};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_event_to_queue);
                } else {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{Integer.valueOf(count)};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_entries_to_queue);
                }
            }
            if (firstEvent.isNoteEvent()) {
                if (count == 1) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{title};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_entry_to_pinned_entries);
                } else {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{Integer.valueOf(count)};
                    return ResourceStrings.getFormattedHtml(args, R.string.added_entries_to_pinned_entries);
                }
            }

            // Handle list events
            if (firstEvent.isListEvent() && (firstEvent instanceof CalendarEventRecord)) {
                // List events must be CalendarEventRecord to give template and day ids; a template
                // not found in MealPlanTemplatesSyncable gives null.
                CalendarEventRecord eventRecord = (CalendarEventRecord) firstEvent;
                String templateId = eventRecord.getTemplateId();
                MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getTemplateById(templateId);
                if (template != null) {
                    String templateName = template.getName();
                    String templateDayId = eventRecord.getTemplateDayId();
                    // When the day id is found, the 1-based day number is shown, e.g. index 1
                    // becomes day 2; when indexOf gives -1, the template's name is shown instead.
                    int dayNumber = template.getDayIds().indexOf(templateDayId);
                    if (count == 1) {
                        if (dayNumber != -1) {
                            final LazyValue localArgs = ResourceStrings.appLabel;
                            Object[] args = new Object[]{title, Integer.valueOf(dayNumber + 1)};
                            return ResourceStrings.getFormattedHtml(args, R.string.added_entry_to_template_day);
                        } else {
                            final LazyValue localArgs = ResourceStrings.appLabel;
                            Object[] args = new Object[]{title, templateName};
                            return ResourceStrings.getFormattedHtml(args, R.string.added_entry_to_template);
                        }
                    } else {
                        if (dayNumber != -1) {
                            final LazyValue localArgs = ResourceStrings.appLabel;
                            Object[] args = new Object[]{Integer.valueOf(count), Integer.valueOf(dayNumber + 1)};
                            return ResourceStrings.getFormattedHtml(args, R.string.added_entries_to_template_day);
                        } else {
                            final LazyValue localArgs = ResourceStrings.appLabel;
                            Object[] args = new Object[]{Integer.valueOf(count), templateName};
                            return ResourceStrings.getFormattedHtml(args, R.string.added_entries_to_template);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static final Spanned buildMovedMessage(List events, Date date)
    {
        // date is checked first: getClass() throws NullPointerException on null even when events
        // is empty.
        date.getClass();
        if (events.isEmpty()) {
            return null;
        }
        CharSequence label = formatDayLabel(date);
        int count = events.size();
        // One event names its title and several show the count; both use the same day label.
        if (count == 1) {
            CalendarEvent firstEvent = (CalendarEvent) ListUtils.first(events);
            final LazyValue localArgs = ResourceStrings.appLabel;
            Object[] args = new Object[]{firstEvent.getDisplayTitle(), label};
            return ResourceStrings.getFormattedHtml(args, R.string.moved_event_to_date);
        } else {
            final LazyValue localArgs = ResourceStrings.appLabel;
            Object[] args = new Object[]{Integer.valueOf(count), label};
            return ResourceStrings.getFormattedHtml(args, R.string.moved_events_to_date);
        }
    }

    public static final Spanned buildRemovedMessage(CalendarEvent event)
    {
        // Covers the same kinds as buildAddedMessage does for one event, except that a list event
        // whose day is not in its template gives null rather than naming the template.
        CharSequence title = event.getDisplayTitle();
        if (event.isRecipeEvent()) {
            Date date = event.parseDate();
            if (date != null) {
                CharSequence label = formatDayLabel(date);
                final LazyValue localArgs = ResourceStrings.appLabel;
                Object[] args = new Object[]{title, label};
                return ResourceStrings.getFormattedHtml(args, R.string.removed_entry_from_date);
            }
        } else if (event.isLabelEvent()) {
            final LazyValue localArgs = ResourceStrings.appLabel;
            Object[] args = new Object[]{title};
            return ResourceStrings.getFormattedHtml(args, R.string.removed_entry_from_queue);
        } else if (event.isNoteEvent()) {
            final LazyValue localArgs = ResourceStrings.appLabel;
            Object[] args = new Object[]{title};
            return ResourceStrings.getFormattedHtml(args, R.string.removed_entry_from_pinned_entries);
        } else if (event.isListEvent() && (event instanceof CalendarEventRecord)) {
            CalendarEventRecord eventRecord = (CalendarEventRecord) event;
            String templateId = eventRecord.getTemplateId();
            String templateDayId = eventRecord.getTemplateDayId();
            MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getTemplateById(templateId);
            if (template != null) {
                int dayNumber = template.getDayIds().indexOf(templateDayId);
                if (dayNumber != -1) {
                    final LazyValue localArgs = ResourceStrings.appLabel;
                    Object[] args = new Object[]{title, Integer.valueOf(dayNumber + 1)};
                    return ResourceStrings.getFormattedHtml(args, R.string.remove_entry_from_template_day);
                }
            }
        }
        return null;
    }

}
