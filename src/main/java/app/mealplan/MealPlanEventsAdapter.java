/*
 * Turns a list of calendar events into recycler rows and passes user actions on those rows to
 * listener fields set by the owning screen. buildRows reads events, eventType, promoType,
 * headerTitle, layoutStyle and the selection and highlight state to lay out promotion, header,
 * event and spacer rows. Most setters only store a value, so reloadData or setLayoutStyle must run
 * before a change shows. Taps, long presses, drags and bulk actions each go to one listener, with
 * the af.j_2 listeners used as fallbacks for taps and reorders; several listeners throw an
 * uninitialized error if their action happens while they are null. Drag targets are clamped to the
 * event rows, and spanCountForWidth works out grid columns from a pixel width.
 */
package app.mealplan;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.browse.rows.CalendarEventViewHolder;
import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;
import app.core.CalendarEvent;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonRow;
import app.melnomex.IndexedItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.icons.IconSetSpacingDecoration;
import app.icons.IconSetSpanSizeLookup;
import app.recipe.ui.RecipeLayoutStyle;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher2;
import functions.ActionFunction;
import functions.Callback;
import collections.ListUtils;
import com.lorribex.anylist.R;
import nd.DefaultItemDecoration;
import lazy.LazyValue;
import pcov.proto.Model;
import runtime.AdaptedFunctionReference;
import checks.Preconditions;

public final class MealPlanEventsAdapter extends BaseRowAdapter {
    /**
     * Must be set through setCalendarEvents before rows are built, because buildRows throws an
     * uninitialized error while it is null; setting it does not rebuild the rows by itself.
     */
    public List events;
    public boolean showMenuActions;
    public boolean showDetails;
    public String headerTitle;
    public AdaptedFunctionReference onEventSelectListener;
    public AdaptedFunctionReference onEventDeleteListener;
    /**
     * Receives the tapped event. When it is null a tap falls back to onShowEventListener, and when
     * both are null a tap throws an uninitialized error.
     */
    public AdaptedFunctionReference didClickEventListener;
    /**
     * Optional: a long press on an event row does nothing while this is null.
     */
    public MealPlanActionHandler onEventLongPressListener;
    /**
     * Given the event id and its new index among the event rows; a false result makes
     * onDragComplete rebuild the rows. It may be null only when onReorderEventListener is set.
     */
    public AdaptedFunctionReference onMoveEventListener;
    /**
     * This handler and the next one receive the ids of the selected events; each must be set
     * before its bulk action is chosen, or an uninitialized error is thrown.
     */
    public MealPlanActionHandler onConfirmRemoveEventIDsListener;
    public MealPlanActionHandler onMoveEventIDsToCalendar;
    public AdaptedFunctionReference onDragEventListener;
    public MealPlanActionHandler onFeaturePromotionActionListener;
    public MealPlanActionHandler onDismissFeaturePromotionListener;
    /**
     * Only picks the empty-list message and image: the type the switch map sends to case 1 gets
     * the pinned-entries ones, every other type the no-entries ones.
     */
    public Model.PBCalendarEventType eventType = Model.PBCalendarEventType.MealPlanCalendarEvent;
    /**
     * List gives EventRowViewHolder rows and allows the details row; any other style gives
     * CalendarEventViewHolder cards, and Grid also forces a rebuild after each drag.
     */
    public RecipeLayoutStyle layoutStyle = RecipeLayoutStyle.Grid;
    /**
     * When false, event rows are built with no drag predicate.
     */
    public boolean enableDragging = true;
    /**
     * Ordinal 1 shows the queue promotion row, ordinal 2 the pinned-entries one, and any other
     * ordinal shows no promotion.
     */
    public AboutSection promoType = AboutSection.None;
    /**
     * Set to true by the only constructor, so list rows always get their exit fade turned off.
     */
    public final boolean disableBackgroundFade;
    public int spanCount;
    /** Ids of the rows drawn highlighted (a just-added or just-moved entry), if any. */
    public Set highlightedRowIds;
    public final int gridSpacingDp;
    public final IconSetSpanSizeLookup spanSizeLookup;
    public final IconSetSpacingDecoration spacingDecoration;
    /** The listeners under the names the queue and pinned-entries screens set: show an event, its row menu, a reorder. */
    public af.j_2 onShowEventListener;
    public af.j_2 onShowActionsMenuListener;
    public af.j_2 onReorderEventListener;
    /** The screen that shows this list. */
    public Object host;
    public boolean pinnedEntriesMode;
    public boolean queueMode;
    public boolean allowsSelection = true;
    public boolean footerRowEnabled;

    /**
     * Starts with one column and 16dp gutters; the span lookup and the spacing decoration are both
     * built around this adapter.
     */
    public MealPlanEventsAdapter() {
        disableBackgroundFade = true;
        spanCount = 1;
        gridSpacingDp = 16;
        spanSizeLookup = new IconSetSpanSizeLookup(this, 1);
        spacingDecoration = new IconSetSpacingDecoration(this, 1);
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Only event rows are built here; every other view type goes to the base adapter.
        if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            if (layoutStyle == RecipeLayoutStyle.List) {
                BasicRow viewHolder = new EventRowViewHolder(parent);
                if (disableBackgroundFade) {
                    // Avoid the pressed-state fade lingering on list rows
                    Drawable background = ((View) viewHolder.binding.contentView).getBackground();
                    DrawableContainer container;
                    // Only a StateListDrawable background has its exit fade set to zero; any other
                    // background, or none, is left as it is.
                    if (background instanceof StateListDrawable) {
                        container = (StateListDrawable) background;
                    } else {
                        container = null;
                    }
                    if (container != null) {
                        container.setExitFadeDuration(0);
                    }
                }
                return viewHolder;
            }
            // Any style other than List uses the card view holder.
            return new CalendarEventViewHolder(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    /**
     * A non-empty list gives, in order: promotion rows, an optional header, one row per event in
     * list order, then a spacer. An empty list gives a single section row with the promotion rows
     * passed inside it, so no header, event or spacer row appears.
     */
    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList<>();
        List events = this.events;
        if (events == null) {
            Preconditions.throwUninitialized("events");
            throw null;
        }
        if (events.isEmpty()) {
            Model.PBCalendarEventType type = eventType;
            int[] switchMap = EventTypeSwitchMap.$SwitchMap$pcov$proto$Model$PBCalendarEventType;
            String emptyMessage;
            // Both switches read the same switch map entry, so the message and the image always
            // belong to the same event type.
            switch (switchMap[type.ordinal()]) {
                case 1:
                    {
                        LazyValue resources = ResourceStrings.resources;
                        emptyMessage = ResourceStrings.getStringById(R.string.no_pinned_entries);
                        break;
                    }
                default:
                    {
                        LazyValue resources = ResourceStrings.resources;
                        emptyMessage = ResourceStrings.getStringById(R.string.no_entries);
                        break;
                    }
            }
            int emptyImageResource;
            switch (switchMap[eventType.ordinal()]) {
                case 1:
                    emptyImageResource = R.drawable.ic_no_pinned_entries;
                    break;
                default:
                    emptyImageResource = R.drawable.ic_empty_queue;
                    break;
            }
            rows.add(new SectionRow(emptyMessage, Integer.valueOf(emptyImageResource), buildPromoRows(), null, 8));
            return rows;
        }
        rows.addAll(buildPromoRows());
        String headerTitle = this.headerTitle;
        if (headerTitle != null) {
            // The header row always has the fixed id HEADER_ROW.
            rows.add(new SectionHeaderItem(4, "HEADER_ROW", headerTitle, false));
        }
        // Every event row shows edit mode while an action mode is running.
        boolean isEditMode = actionMode != null;
        for (CalendarEvent event : (List<CalendarEvent>) events) {
            int viewType = CalendarSettings.VIEW_TYPE_CALENDAR_EVENT;
            // Row id and selection id are the same string, e.g. identifier 42 gives
            // CalendarEvent-42, which selectionOrder or highlightedRowIds must hold for the row to
            // show selected or highlighted.
            String rowId = "CalendarEvent-".concat(event.getIdentifier());
            // Each row gets its own dispatcher tied to this adapter and its event.
            ActionDispatcher2 dragPredicate = enableDragging ? new ActionDispatcher2(7, this, event) : null;
            boolean showDetailsRow = layoutStyle == RecipeLayoutStyle.List && showDetails;
            String selectionId = "CalendarEvent-".concat(event.getIdentifier());
            // The selection set is rebuilt from selectionOrder for each event.
            boolean isSelected = ListUtils.toSet(selectionOrder).contains(selectionId);
            // The menu button needs both a running action mode and showMenuActions.
            boolean showMenuButton = actionMode != null && showMenuActions;
            Set highlightedRowIds = this.highlightedRowIds;
            boolean isHighlighted = highlightedRowIds != null && highlightedRowIds.contains(rowId);
            rows.add(new CalendarSettings(event, null, isEditMode, isSelected, false, false, 0, false, showMenuButton, true,
                    isHighlighted, false, showDetailsRow, null, null, null, dragPredicate, DefaultItemDecoration.DEFAULT,
                    null, 10413042));
        }
        // A 72dp spacer ends the list; it is not an event row, so indexOfEventRow and
        // getDropPosition pass over it.
        rows.add(new IndexedItem("FAB_SPACER_ROW", DensityUtils.dpToPx(72)));
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder viewHolder) {
        ListItem item = viewHolder.getItemData();
        if (item instanceof CalendarSettings) {
            if (didClickEventListener == null && onShowEventListener != null) {
                ((ze.l_2) onShowEventListener).f(((CalendarSettings) item).event);
                return;
            }
            AdaptedFunctionReference listener = didClickEventListener;
            if (listener == null) {
                Preconditions.throwUninitialized("didClickEventListener");
                throw null;
            }
            ((Callback) listener).invoke(((CalendarSettings) item).event);
            return;
        }
    }

    @Override
    public final void onRowLongClicked(BaseRowViewHolder viewHolder) {
        ListItem item = viewHolder.getItemData();
        if (item instanceof CalendarSettings) {
            MealPlanActionHandler handler = onEventLongPressListener;
            if (handler != null) {
                handler.invoke(((CalendarSettings) item).event);
            }
        }
    }

    @Override
    public final void onDragComplete(ListItem item, int toRow) {
        if (item instanceof CalendarSettings) {
            // toRow is an adapter position; subtracting the first event row's position turns it
            // into an index among events, e.g. with a promotion row and a header above the events,
            // row 5 becomes index 3.
            int toIndex = toRow - indexOfEventRow();
            // The reorder listener is used only when onMoveEventListener is null; a false result
            // or a Grid layout rebuilds the rows, as on the main path.
            if (onMoveEventListener == null && onReorderEventListener != null) {
                if (!(Boolean) ((ze.p_2) onReorderEventListener).i(((CalendarSettings) item).event.getIdentifier(), toIndex)
                        || layoutStyle == RecipeLayoutStyle.Grid) {
                    updateItems(false);
                }
                return;
            }
            AdaptedFunctionReference listener = onMoveEventListener;
            if (listener == null) {
                Preconditions.throwUninitialized("onMoveEventListener");
                throw null;
            }
            // A refused move rebuilds the rows from events.
            if (!(Boolean) ((ActionFunction) listener).invoke(((CalendarSettings) item).event.getIdentifier(), toIndex)) {
                updateItems(false);
                return;
            }
            // Grid layouts are rebuilt even after an accepted move.
            if (layoutStyle == RecipeLayoutStyle.Grid) {
                updateItems(false);
            }
            return;
        }
        // Dropping any row that is not an event row also rebuilds the rows.
        updateItems(false);
    }

    @Override
    public final void onBulkActionSelected(int actionId) {
        // A LinkedHashSet keeps the selection order and drops duplicate ids.
        Set selectedEventIDs = new LinkedHashSet<>();
        Map rowMap = getItemMap();
        for (String rowId : (Set<String>) ListUtils.toSet(selectionOrder)) {
            ListItem item = (ListItem) rowMap.get(rowId);
            // Selected ids with no row, or with a row that is not an event row, are skipped.
            if (item instanceof CalendarSettings) {
                selectedEventIDs.add(((CalendarSettings) item).event.getIdentifier());
            }
        }
        // Any action id other than these two does nothing.
        if (actionId == R.id.meal_plan_queue_bulk_move_to_calendar_action) {
            MealPlanActionHandler handler = onMoveEventIDsToCalendar;
            if (handler == null) {
                Preconditions.throwUninitialized("onMoveEventIDsToCalendar");
                throw null;
            }
            handler.invoke(selectedEventIDs);
            return;
        }
        if (actionId == R.id.meal_plan_queue_bulk_remove_action) {
            MealPlanActionHandler handler = onConfirmRemoveEventIDsListener;
            if (handler == null) {
                Preconditions.throwUninitialized("onConfirmRemoveEventIDsListener");
                throw null;
            }
            handler.invoke(selectedEventIDs);
            return;
        }
    }

    /**
     * Returns the adapter position of the first event row, or -1 when there is none; promotion and
     * header rows above it raise the result.
     */
    public final int indexOfEventRow() {
        int index = 0;
        for (ListItem item : (List<ListItem>) getItems()) {
            if (item instanceof CalendarSettings) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Example with density 1 and 16dp spacing: a width of 1000 gives floor(984/141) = 6 columns,
     * and per-column space of (1000-112)/6 = 148. That is under 150, so 5 columns are used. A
     * width too small for one card gives 1 column.
     */
    public final int spanCountForWidth(int availableWidth) {
        int cardWidthPx = DensityUtils.dpToPx(125);
        int minSpacingPx = DensityUtils.dpToPx(150);
        int gridSpacing = DensityUtils.dpToPx(gridSpacingDp);
        int count = Math.max(1, (int) Math.floor((double) (availableWidth - gridSpacing) / (cardWidthPx + gridSpacing)));
        // Width each column gets after count+1 gutters. A zero or negative width still gives a
        // count of 1, so this never divides by zero.
        int actualRowSpacing = (availableWidth - (count + 1) * gridSpacing) / count;
        // Only three or more columns are ever reduced. E.g. width 500 at density 1: floor(484/141)
        // = 3, then (500-64)/3 = 145, under 150, so 2 columns.
        return count > 2 && actualRowSpacing < minSpacingPx ? count - 1 : count;
    }

    /**
     * Returns an empty list unless promoType selects a promotion and both its title and subtitle
     * strings are non-null.
     */
    public final ArrayList buildPromoRows() {
        ArrayList rows = new ArrayList<>();
        AboutSection type = promoType;
        int ordinal = type.ordinal();
        String promoTitle;
        String promoSubtitle;
        if (ordinal != 1) {
            if (ordinal != 2) {
                promoTitle = null;
                promoSubtitle = null;
            } else {
                LazyValue resources = ResourceStrings.resources;
                promoTitle = ResourceStrings.getStringById(R.string.about_meal_plan_pinned_entries_promo_title);
                promoSubtitle = ResourceStrings.getStringById(R.string.about_meal_plan_pinned_entries_promo_subtitle);
            }
        } else {
            LazyValue resources = ResourceStrings.resources;
            promoTitle = ResourceStrings.getStringById(R.string.about_meal_plan_queue_promo_title);
            promoSubtitle = ResourceStrings.getStringById(R.string.about_meal_plan_queue_promo_subtitle);
        }
        if (promoTitle != null && promoSubtitle != null) {
            LazyValue resources = ResourceStrings.resources;
            String learnMore = ResourceStrings.getStringById(R.string.learn_more);
            rows.add(new ButtonRow("FEATURE_PROMOTION_ROW", promoTitle, promoSubtitle, learnMore,
                    Integer.valueOf(R.drawable.ic_sparkles), new FeaturePromotionDispatcher(this, type, 0),
                    new FeaturePromotionDispatcher(this, type, 1), Integer.valueOf(8), 10432));
        }
        return rows;
    }

    /**
     * Clamps the drop target to the event rows. E.g. rows [promotion, header, e1, e2, e3, spacer]
     * give first 2 and last 4, so target 0 becomes 2, 5 becomes 4 and 3 stays 3; with no event
     * rows every non-negative target gives -1.
     */
    @Override
    public final int getDropPosition(int fromRow, int toRow) {
        int firstEventRow = indexOfEventRow();
        if (toRow < firstEventRow) {
            return firstEventRow;
        }
        List rows = getItems();
        ListIterator iterator = rows.listIterator(rows.size());
        int lastEventRow;
        while (true) {
            if (!iterator.hasPrevious()) {
                lastEventRow = -1;
                break;
            }
            if ((ListItem) iterator.previous() instanceof CalendarSettings) {
                // After previous(), nextIndex() is the position of the row just returned.
                lastEventRow = iterator.nextIndex();
                break;
            }
        }
        if (toRow > lastEventRow) {
            return lastEventRow;
        }
        return toRow;
    }

    @Override
    public final Object createDragPayload(Set rowIds) {
        ArrayList eventList = new ArrayList<>();
        Iterator iterator = rowIds.iterator();
        while (iterator.hasNext()) {
            ListItem item = getItemByIdentifier((String) iterator.next());
            if (!(item instanceof CalendarSettings)) {
                continue;
            }
            eventList.add(((CalendarSettings) item).event);
        }
        return eventList;
    }

    /** Switches between list rows and grid cards and rebuilds the rows. */
    public final void setLayoutStyle(RecipeLayoutStyle style, boolean animated) {
        layoutStyle = style;
        updateItems(animated);
    }

    public final RecipeLayoutStyle getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * Only stores the list; reloadData or another rebuild is needed before it shows.
     */
    public final void setCalendarEvents(List calendarEvents) {
        events = calendarEvents;
    }

    public final void setQueueMode(boolean queueMode) {
        this.queueMode = queueMode;
    }

    public final void setAllowsSelection(boolean allowsSelection) {
        this.allowsSelection = allowsSelection;
    }

    public final void setFeaturePromotion(AboutSection promotion) {
        promoType = promotion;
    }

    public final void setHeaderTitle(String title) {
        headerTitle = title;
    }

    public final void setFooterRowEnabled(boolean enabled) {
        footerRowEnabled = enabled;
    }

    /** The running multi-select action mode, or null. */
    public final android.view.ActionMode getActiveSelection() {
        return actionMode;
    }

    /**
     * Rebuilds the rows, e.g. after setCalendarEvents, setHeaderTitle or setFeaturePromotion,
     * which only store their values.
     */
    public final void reloadData(boolean animated) {
        updateItems(animated);
    }
}
