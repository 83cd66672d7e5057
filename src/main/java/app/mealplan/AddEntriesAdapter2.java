/*
 * Turns a list of event search results into recycler rows: a date header before each run of
 * same-dated events, then one event row per result, or a single no-results row when the list is
 * empty and showNoResults is set. buildRows produces the rows, and createRowViewHolder maps each
 * row's view type to a holder, restyling the empty row's title. onRowClicked and onItemSwiped pass
 * the event of the tapped or swiped event row to onDidClickEventListener or
 * onConfirmDeleteEventListener. Each listener must be assigned before its gesture, or a Kotlin
 * UninitializedPropertyAccessException is thrown. items must be non-null whenever buildRows runs
 * with isLoading false.
 */
package app.mealplan;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import kotlin.jvm.internal.Intrinsics;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;
import app.browse.rows.MealPlanDateItem;
import accessory.CustomAction;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.list.display.AppNightMode;
import app.ui.ActionDispatcher;
import app.ui.ActionDispatcher2;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row adapter listing matching calendar events, grouped under date headers.
 */
public final class AddEntriesAdapter2 extends BaseRowAdapter {

    /**
     * The view type of the row displayed when there are no search results.
     */
    public static final int EMPTY_VIEW_TYPE = RowTypeRegistry.nextViewType++;

    /**
     * The list of search results to display.
     */
    public List<EventBase> items;

    /**
     * Whether or not to show "no results" when the event list is empty.
     */
    public boolean showNoResults;

    /**
     * While true, buildRows returns an empty list, so neither events nor the no-results row show
     * during a load.
     */
    public boolean isLoading;

    public ActionDispatcher listener;

    /**
     * Receives the event of a swiped event row; any other swiped row is ignored.
     */
    public MealPlanActionHandler onConfirmDeleteEventListener;

    /**
     * Receives the event of a clicked event row; header and no-results clicks are ignored.
     */
    public MealPlanActionHandler onDidClickEventListener;

    // RecyclerView.Adapter

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        BaseRowViewHolder holder;
        // Date headers get a RowViewHolder built with 2 and event rows get an EventRowViewHolder;
        // unknown types fall through to the base adapter.
        if (viewType == MealPlanDateItem.VIEW_TYPE_DATE_HEADER) {
            holder = new RowViewHolder(parent, 2);
            return holder;
        } else if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            holder = new EventRowViewHolder(parent);
            return holder;
        } else if (viewType == EMPTY_VIEW_TYPE) {
            // The no-results row reuses BasicRow with a restyled title: light gray, 24sp, centered
            // (17 is Gravity.CENTER), full width with wrapped height (-1 is MATCH_PARENT, -2 is
            // WRAP_CONTENT), and 32dp of top padding converted to pixels.
            BasicRow row = new BasicRow(parent);
            int emptyTextColor = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
            TextView titleView = row.titleView;
            titleView.setTextColor(emptyTextColor);
            titleView.setTextSize(24.0F);
            titleView.setGravity(17);
            titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            titleView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            return row;
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    // BaseRowAdapter

    @Override
    public final List<ListItem> buildRows() {
        ArrayList<ListItem> rows = new ArrayList<>();
        // While loading nothing is added, and the empty list is returned at the end.
        if (!this.isLoading) {
            List<EventBase> events = items;
            if (events.isEmpty()) {
                // With no events and showNoResults false, the list stays empty.
                if (showNoResults) {
                    String emptyText = ResourceStrings.getString(R.string.no_recipe_search_results_text);
                    rows.add(
                            new ButtonListItem("NoResultsRow",
                                    emptyText,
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
                                    EMPTY_VIEW_TYPE,
                                    null,
                                    null,
                                    0,
                                    491260)
                    );
                    return rows;
                }
            } else {
                // index is 1-based after its increment, so events.get(index) below reads the
                // following event, and index equal to the size marks the final one.
                int lastItemIndex = events.size();

                Date today = CalendarUtils.today();
                Date lastDate = null;
                int index = 0;
                for (EventBase result : events) {
                    index += 1;
                    CalendarEvent event = result.event;

                    // A date header starts each run of events sharing the same date
                    Date eventDate = event.parseDate();
                    // A null date never starts a header, and a dated event adds one only when its
                    // date differs from the previous event's. lastDate is updated in both
                    // branches, so a null breaks a run: dates A, A, null, A put headers before the
                    // first and fourth events.
                    if (eventDate == null || eventDate.equals(lastDate)) {
                        lastDate = eventDate;
                    } else {
                        lastDate = eventDate;
                        // The header is flagged when its date equals CalendarUtils.today().
                        rows.add(new MealPlanDateItem(eventDate, eventDate.equals(today), false, false, 40));
                    }
                    // An event ends its section when it is the final item or the next event's
                    // parsed date differs from lastDate. For the final item the lookup is skipped,
                    // so events.get never reads past the end.
                    boolean isLastInSection = index >= lastItemIndex;
                    if (!isLastInSection) {
                        CalendarEvent nextEvent = events.get(index).event;

                        isLastInSection = !Intrinsics.areEqual(nextEvent.parseDate(), lastDate);
                    }

                    CustomAction onDidClick = new CustomAction(new ActionDispatcher2(10, this, event));
                    // !isLastInSection is passed so that only rows followed by another event of
                    // the same date get that flag; the click action carries this adapter and the
                    // event.
                    ListItem row = new CalendarSettings(event, result, false, false, false, false, 0, false, false, false, false, !isLastInSection, true, null, null, null, null, null, onDidClick, 8314780);

                    rows.add(row);
                }
            }
        }
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem item = holder.getItemData();
        if (item instanceof CalendarSettings) {
            CalendarEvent event = ((CalendarSettings) item).event;
            MealPlanActionHandler didClick = onDidClickEventListener;
            if (didClick != null) {
                didClick.invoke(event);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onDidClickEventListener");
                throw null;
            }
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder holder) {
        ListItem item = holder.getItemData();
        // Swipes follow the same path as clicks but notify the delete-confirmation listener.
        if (item instanceof CalendarSettings) {
            CalendarEvent event = ((CalendarSettings) item).event;
            MealPlanActionHandler didClick = onConfirmDeleteEventListener;
            if (didClick != null) {
                didClick.invoke(event);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onConfirmDeleteEventListener");
                throw null;
            }
        }
    }
}
