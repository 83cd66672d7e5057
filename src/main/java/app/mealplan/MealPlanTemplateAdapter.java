/*
 * Builds the row list for editing a meal-plan template and turns user actions on it into listener
 * calls. The list starts with optional detail rows for name, icon and day count, then gives each
 * template day a header row followed by its calendar entries or a no-entries row. Day headers are
 * titled by day number, by date counted from a start date, or by a destination template and day,
 * depending on dayStartConfig. Clicks, swipes and drops call listener fields that the owner must
 * set first; an unset one throws through Preconditions. During a drag, getDropPosition moves the
 * drop slot so entries stay ordered by label, and onDragComplete collects the same-label group and
 * reports the move to its target day.
 */
package app.mealplan;

import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import checks.Preconditions;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventStore;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;
import app.search.CalendarUtils;
import helpers.ViewBinder;
import app.util2.ViewInflater;
import app.list.rows.IconItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.concurrent.DateFormats;
import app.search.ResourceStrings;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class MealPlanTemplateAdapter extends BaseRowAdapter {
    /**
     * Must be set before buildRows or requireMealPlanTemplate runs, or those throw.
     */
    public MealPlanTemplate mealPlanTemplate;
    /**
     * Optional; when it is null, every day header is titled by its day number.
     */
    public AddEntriesDescriptor dayStartConfig;

    /**
     * The pattern gives the weekday name, full month name and day of month for date-based day
     * headers.
     */
    public final SimpleDateFormat dayHeaderFormat;

    /**
     * Whether the template detail rows are shown.
     */
    public boolean showHeader;

    // UI

    public MealPlanActionHandler entrySwipeListener;
    /**
     * Called from onDragComplete with the moved event, the target day id and the ordered ids of
     * its same-label group.
     */
    public CalendarSyncFunction entryMoveListener;
    public ActionDispatcher iconClickListener;
    public ActionDispatcher nameClickListener;
    /**
     * Receives the identifier of the tapped entry's event.
     */
    public MealPlanActionHandler entryClickListener;
    public MealPlanActionHandler numberOfDaysClickListener;
    public MealPlanActionHandler entryDayListener;
    public MealPlanActionHandler addEntriesClickListener;
    public app.ui.ActionDispatcher dayActionsClickListener;
    public app.ui.ActionDispatcher actionDispatcher;

    public MealPlanTemplateAdapter() {
        // Detail rows are shown by default; buildRows also passes this flag to each day header and
        // entry row.
        this.showHeader = true;
        Locale posixLocale = CalendarUtils.posixLocale;
        this.dayHeaderFormat = (SimpleDateFormat) CalendarUtils.createDateFormat("EEEE, MMMM d");
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int viewType) {
        // Entry rows and template day headers get their own holders; every other view type falls
        // through to the base adapter.
        if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            return new EventRowViewHolder(viewGroup);
        }

        if (viewType == TemplateDayHeaderItem.viewTypeId) {
            ConstraintLayout containerView = (ConstraintLayout) ViewInflater.inflate(viewGroup, R.layout.view_meal_plan_template_day_header, false);

            RowViewHolder holder = new RowViewHolder(containerView);
            holder.selectable = true;

            // missingId is updated before each lookup, so a failed lookup is reported by that
            // view's name; all five children must exist before the holder is wired.
            int missingId = R.id.template_day_add_entries_button;
            ImageButton templateDayAddEntriesButton = (ImageButton) ViewBinder.findView(containerView, R.id.template_day_add_entries_button);
            if (templateDayAddEntriesButton != null) {
                missingId = R.id.template_day_button;
                MaterialButton templateDayButton = (MaterialButton) ViewBinder.findView(containerView, R.id.template_day_button);
                if (templateDayButton != null) {
                    missingId = R.id.template_day_header_secondary_text;
                    TextView templateDayHeaderSecondaryText = (TextView) ViewBinder.findView(containerView, R.id.template_day_header_secondary_text);
                    if (templateDayHeaderSecondaryText != null) {
                        missingId = R.id.template_day_header_text;
                        TextView templateDayHeaderText = (TextView) ViewBinder.findView(containerView, R.id.template_day_header_text);
                        if (templateDayHeaderText != null) {
                            missingId = R.id.template_day_header_top_separator;
                            if (ViewBinder.findView(containerView, R.id.template_day_header_top_separator) != null) {
                                holder.primaryView = templateDayButton;
                                holder.secondaryText = templateDayHeaderText;
                                holder.tertiaryView = templateDayHeaderSecondaryText;
                                holder.actionView = templateDayAddEntriesButton;

                                // Both buttons share one listener class and differ only in the
                                // last argument, 0 for the day button and 1 for the add-entries
                                // button.
                                templateDayButton.setOnClickListener(new TemplateDayButtonClickListener(holder, this, 0));
                                templateDayAddEntriesButton.setOnClickListener(new TemplateDayButtonClickListener(holder, this, 1));

                                return holder;
                            }
                        }
                    }
                }
            }
            // Reached when any required child is missing; null is returned in place of a holder.
            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(containerView.getResources().getResourceName(missingId)));
            return null;
        }

        return super.createRowViewHolder(viewGroup, viewType);
    }

    @Override
    public final List buildRows() {
        // Rows are rebuilt from the template on each call; day numbers start at 1 and follow the
        // order of getDayIds.
        List items = new ArrayList();

        if (showHeader) {
            items.add(new SectionHeaderItem(12, "TEMPLATE_DETAILS_HEADER_ROW", ResourceStrings.getStringById(R.string.template_details_header_text), false));
            items.add(new ButtonListItem("TEMPLATE_NAME_ROW", ResourceStrings.getStringById(R.string.template_name_row_title), requireMealPlanTemplate().getName(), null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216));

            items.add(new IconItem("TEMPLATE_ICON_ROW", ResourceStrings.getStringById(R.string.template_icon_row_title), requireMealPlanTemplate().getIcon(), 20));

            // The day count is passed twice: once to pick the plural form and once as the format
            // argument.
            Spanned daysValue = ResourceStrings.getHtmlQuantityString(R.plurals.meal_plan_template_number_of_days, requireMealPlanTemplate().getDayIds().size(), requireMealPlanTemplate().getDayIds().size());
            items.add(new ButtonListItem("TEMPLATE_NUMBER_OF_DAYS_ROW", ResourceStrings.getStringById(R.string.template_number_of_days_row_title), daysValue, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524216));
        }

        int numberOfDays = 0;
        for (Object obj : requireMealPlanTemplate().getDayIds()) {
            numberOfDays++;

            String dayId = (String) obj;
            String dayHeaderTitle;
            AddEntriesDescriptor dayStartConfig = this.dayStartConfig;
            // With a meal-plan start date, day n is titled with the date n-1 days later, so day 3
            // shows the start date plus two days. A template-type config leaves the title null for
            // the branch below, and any other config, or none, gives the day-number string.
            if (dayStartConfig == null || !dayStartConfig.isMealPlanType()) {
                dayHeaderTitle = (dayStartConfig == null || !dayStartConfig.isTemplateType()) ? ResourceStrings.getFormattedString(new Object[]{numberOfDays}, R.string.template_day_header_day_number) : null;
            } else {
                Date date1 = dayStartConfig.date;
                Date date2 = CalendarUtils.addDays(date1, numberOfDays - 1);
                dayHeaderTitle = this.dayHeaderFormat.format(date2);
            }

            String templateName;
            if (dayHeaderTitle != null) {
                templateName = dayHeaderTitle;
            } else {
                // Reached only for a template-type config, so dayStartConfig is non-null here. If
                // the destination day sits at index 2 of the target template, day 1 here is
                // labelled with 3. An unknown day falls back to the template name, and an unknown
                // template to the missing-template string.
                String templateId = dayStartConfig.templateId;
                String destinationTemplateDayId = dayStartConfig.templateDayId;

                MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getById(templateId);
                if (template != null) {
                    int destinationDayIndex = template.getDayIds().indexOf(destinationTemplateDayId);
                    if (destinationDayIndex != -1) {
                        templateName = ResourceStrings.getFormattedString(new Object[]{template.getName(), numberOfDays + destinationDayIndex}, R.string.template_day_header_destination_template_day);
                    } else {
                        templateName = template.getName();
                    }
                } else {
                    templateName = ResourceStrings.getStringById(R.string.missing_template);
                }
            }

            items.add(new TemplateDayHeaderItem(dayId, numberOfDays, templateName, showHeader, showHeader));
            List eventsForDay = CalendarEventStore.getEventsForDay(dayId);

            if (eventsForDay.isEmpty()) {
                // The placeholder's identifier embeds the day id, so each empty day gets a
                // distinct row identifier.
                items.add(new SimpleListItem("NO_ENTRIES_ROW_-" + dayId, 60, ResourceStrings.getStringById(R.string.no_entries)));
            } else {
                int totalEvents = eventsForDay.size();
                int index = 0;
                for (Object eventObj : eventsForDay) {
                    int nextIndex = index + 1;

                    // Guards the running index against int overflow before it is used.
                    if (index < 0) {
                        CollectionUtils.throwIndexOverflow();
                        throw null;
                    }

                    CalendarEvent event = (CalendarEvent) eventObj;
                    boolean isLastInDay = nextIndex < totalEvents;
                    // An entry row shows as selected when this prefixed identifier is in
                    // selectedIdentifiers.
                    String identifier = "CalendarEvent-" + event.getIdentifier();
                    Set selectedIds = this.selectedIdentifiers;
                    boolean isSelected = selectedIds != null && selectedIds.contains(identifier);
                    items.add(new CalendarSettings(event, null, false, false, false, false, 0, false, false, showHeader, isSelected, isLastInDay, showHeader, null, null, null, null, null, null, 16697342));
                    index = nextIndex;
                }
            }
        }

        return items;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem listItem = holder.getItemData();
        String identifier = listItem.getIdentifier();

        if (listItem instanceof CalendarSettings) {
            MealPlanActionHandler listener = entryClickListener;
            if (listener == null) {
                // throwUninitialized is expected to throw, and the following throw null ends the
                // branch for the compiler.
                Preconditions.throwUninitialized("didClickTemplateEntryIDListener");
                throw null;
            }
            listener.invoke(((CalendarSettings) listItem).event.getIdentifier());
        } else if (Preconditions.areEqual(identifier, "TEMPLATE_NAME_ROW")) {
            ActionDispatcher listener = nameClickListener;
            if (listener == null) {
                Preconditions.throwUninitialized("didClickEditTemplateNameListener");
                throw null;
            }
            listener.invoke();
        } else if (Preconditions.areEqual(identifier, "TEMPLATE_ICON_ROW")) {
            ActionDispatcher listener = iconClickListener;
            if (listener == null) {
                Preconditions.throwUninitialized("didClickEditTemplateIconListener");
                throw null;
            }
            listener.invoke();
        } else if (Preconditions.areEqual(identifier, "TEMPLATE_NUMBER_OF_DAYS_ROW")) {
            MealPlanActionHandler listener = numberOfDaysClickListener;
            if (listener == null) {
                Preconditions.throwUninitialized("didClickEditTemplateNumberOfDaysListener");
                throw null;
            }
            // The row's view is passed to the number-of-days listener, which anchors its menu there.
            listener.invoke(holder.itemView);
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder holder) {
        // Only entry rows react to swipes, and their event identifier goes to entrySwipeListener.
        ListItem listItem = holder.getItemData();
        if (listItem instanceof CalendarSettings) {
            String eventId = ((CalendarSettings) listItem).event.getIdentifier();
            MealPlanActionHandler listener = entrySwipeListener;
            if (listener == null) {
                Preconditions.throwUninitialized("didSwipeTemplateEntryIDListener");
                throw null;
            }
            listener.invoke(eventId);
        }
    }

    @Override
    public final void onDragComplete(ListItem item, int position) {
        // A non-entry row, or a drop with no day header above it, only rebuilds the rows so the
        // list returns to its stored order.
        CalendarSettings currentEventSettings = item instanceof CalendarSettings ? (CalendarSettings) item : null;
        CalendarEvent event = currentEventSettings != null ? currentEventSettings.event : null;

        if (event == null) {
            updateItems(false);
        } else {
            // The group is built in order: earlier same-label entries are prepended while scanning
            // up, then the dropped entry is added, then later same-label entries are appended.
            Deque entryIds = new ArrayDeque();

            // Find the start of the group by traversing backwards
            String targetTemplateDayId = null;
            // Scans up to the nearest day header, which names the target day. Entries with a
            // different label are skipped but do not stop the scan.
            for (int i = position - 1; i >= 0; --i) {
                ListItem previousItem = getItem(i);

                if (previousItem instanceof TemplateDayHeaderItem) {
                    targetTemplateDayId = ((TemplateDayHeaderItem) previousItem).templateId;
                    break;
                } else if (previousItem instanceof CalendarSettings) {
                    CalendarEvent otherEvent = ((CalendarSettings) previousItem).event;
                    if (otherEvent.getLabelId().equals(event.getLabelId())) {
                        entryIds.addFirst(otherEvent.getIdentifier());
                    }
                }
            }

            entryIds.add(event.getIdentifier());

            // The forward scan stops at the first non-entry row or the first entry with another
            // label, so only the run directly below joins the group.
            int itemCount = this.getItems().size();

            // Find the end of the group by traversing forwards
            for (int i = position + 1; i < itemCount; ++i) {
                ListItem nextItem = getItem(i);

                if (!(nextItem instanceof CalendarSettings)) {
                    break;
                }

                CalendarEvent otherEvent = ((CalendarSettings) nextItem).event;
                if (!otherEvent.getLabelId().equals(event.getLabelId())) {
                    break;
                }

                entryIds.add(otherEvent.getIdentifier());
            }

            if (targetTemplateDayId == null) {
                updateItems(false);
            } else {
                CalendarSyncFunction entryMoveListener = this.entryMoveListener;
                if (entryMoveListener == null) {
                    Preconditions.throwUninitialized("onMoveTemplateEntryToDayID");
                    throw null;
                }

                CalendarEvent eventToMove = ((CalendarSettings) item).event;
                entryMoveListener.invoke(eventToMove, targetTemplateDayId, entryIds);
            }
        }
    }

    /**
     * Returns the template, or throws through Preconditions when none was set.
     */
    public final MealPlanTemplate requireMealPlanTemplate() {
        MealPlanTemplate template = this.mealPlanTemplate;
        if (template != null) {
            return template;
        } else {
            Preconditions.throwUninitialized("mealPlanTemplate");
            throw null;
        }
    }

    /**
     * Adjusts a proposed drop slot so the dragged entry sits among entries in label order. Labels
     * rank by their position in LabelStore, and unknown labels rank last. Returns newPos unchanged
     * when it equals originalPos, and -1 when no drag is tracked or the dragged row is not an
     * entry.
     */
    @Override
    public final int getDropPosition(int originalPos, int newPos) {
        if (originalPos != newPos) {
            Iterable labels = LabelStore.getLabels();
            List labelIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(labels, 10));
            Iterator itr = labels.iterator();

            while (itr.hasNext()) {
                Label label = (Label) itr.next();
                labelIds.add(label.getIdentifier());
            }

            String movingItemId = this.dragIdentifier;

            if (movingItemId == null) {
                return -1;
            } else {
                ListItem movingItem = getItemByIdentifier(movingItemId);

                if (movingItem == null) {
                    return -1;
                } else {
                    CalendarSettings movingSettings = movingItem instanceof CalendarSettings ? (CalendarSettings) movingItem : null;
                    CalendarEvent movingEvent = movingSettings != null ? movingSettings.event : null;
                    if (movingEvent == null) {
                        return -1;
                    } else {
                        int movingEventIndex = labelIds.indexOf(movingEvent.getLabelId());
                        if (movingEventIndex == -1) {
                            movingEventIndex = Integer.MAX_VALUE;
                        }

                        // Position of the first day header, or -1 when there is none; nothing may
                        // be dropped at or above it.
                        int firstTemplateDayIndex = 0;
                        Iterator itr2 = this.getItems().iterator();

                        while (true) {
                            boolean hasNext = itr2.hasNext();
                            if (!hasNext) {
                                firstTemplateDayIndex = -1;
                                break;
                            }

                            ListItem item = (ListItem) itr2.next();
                            if (item instanceof TemplateDayHeaderItem) {
                                break;
                            }

                            ++firstTemplateDayIndex;
                        }

                        // Shift the drop position past neighbouring entries so that entries stay ordered by label
                        int backPos = firstTemplateDayIndex;
                        int targetPos;
                        int forwardPos;
                        // A drop at or above the first header moves to just under it. When moving
                        // up, the backward scan starts one row above newPos; when moving down, it
                        // starts at newPos.
                        if (newPos <= firstTemplateDayIndex) {
                            targetPos = firstTemplateDayIndex + 1;
                            forwardPos = firstTemplateDayIndex + 2;
                        } else if (originalPos > newPos) {
                            backPos = newPos - 1;
                            targetPos = newPos;
                            forwardPos = targetPos;
                        } else {
                            forwardPos = newPos + 1;
                            targetPos = newPos;
                            backPos = targetPos;
                        }

                        // Walks upward while the row above holds a label ranked after the moving
                        // one, pulling the target up each time. With labels A then B and rows 4
                        // header, 5 A, 6 B, an A entry dragged up to 7 passes the B at 6, stops
                        // under the A at 5, and returns 6.
                        while (backPos >= 0) {
                            ListItem previousItem = getItem(backPos);

                            if (previousItem == null) {
                                return -1;
                            }

                            // A no-entries placeholder means the day is empty, so the proposed
                            // slot is kept as it is.
                            if (previousItem instanceof SimpleListItem) {
                                return newPos;
                            }

                            if (!(previousItem instanceof CalendarSettings)) {
                                break;
                            }

                            CalendarSettings settings = (CalendarSettings) previousItem;
                            int labelIndex = labelIds.indexOf(settings.event.getLabelId());
                            if (labelIndex == -1) {
                                labelIndex = Integer.MAX_VALUE;
                            }
                            if (movingEventIndex >= labelIndex) {
                                break;
                            }

                            --backPos;
                            --targetPos;
                        }

                        // The forward scan runs only when the backward scan moved nothing. It
                        // shifts the target down past rows whose label ranks before the moving
                        // one.
                        if (targetPos < newPos) {
                            return targetPos;
                        } else {
                            int size = this.getItems().size();

                            while (forwardPos < size) {
                                ListItem nextItem = getItem(forwardPos);

                                if (!(nextItem instanceof CalendarSettings)) {
                                    break;
                                }

                                CalendarSettings settings = (CalendarSettings) nextItem;
                                int labelIndex = labelIds.indexOf(settings.event.getLabelId());
                                if (labelIndex == -1) {
                                    labelIndex = Integer.MAX_VALUE;
                                }
                                if (movingEventIndex <= labelIndex) {
                                    break;
                                }

                                ++forwardPos;
                                ++targetPos;
                            }

                            return targetPos;
                        }
                    }
                }
            }
        } else {
            return newPos;
        }
    }

    @Override
    public final Object createDragPayload(Set entryIds) {
        List result = new ArrayList();
        Iterator itr = entryIds.iterator();

        while (itr.hasNext()) {
            String entryId = (String) itr.next();

            ListItem item = getItemByIdentifier(entryId);
            boolean isCalendarEntry = item instanceof CalendarSettings;
            if (!isCalendarEntry) {
                continue;
            }

            result.add(((CalendarSettings) item).event);
        }

        return result;
    }
}
