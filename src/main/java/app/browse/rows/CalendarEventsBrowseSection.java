/*
 * Adapter that turns one event collection into browse rows: up to visibleEventLimit event cells
 * sized from containerWidth, plus a show-more row when events were cut off. eventCollection and
 * the click listeners must be set before rows are built or clicked, since missing values fail
 * through Preconditions.fail. A click on an event cell reports the event, and a click on the
 * show-more row reports the collection identifier. Selected cells can be turned into a drag
 * payload of their events.
 */
package app.browse.rows;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.core.CalendarEvent;
import app.core.ListItemEntry;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem;

import functions.ActionFunction;
import functions.Callback;

import app.icons.IconSetSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lazy.LazyValue;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import checks.Preconditions;

import app.ui.ActionDispatcher2;

public final class CalendarEventsBrowseSection extends BaseRowAdapter {
    /**
     * Count of event rows built, with any further events left to the show-more row.
     */
    public int visibleEventLimit;
    /**
     * Width in pixels, compared against dpToPx thresholds in getColumnSpacing and used to size
     * each cell.
     */
    public int containerWidth;
    public ListItemEntry eventCollection;
    public final int columnCount = 1;
    /**
     * In dp, and converted with dpToPx in buildRows before use.
     */
    public final int margin = 16;
    public ActionFunction itemTapListener;
    public Callback didClickEventListener;
    public Callback onDidClickShowMoreButtonForCollectionID;
    public boolean allowsSelection;
    public final IconSetSpacingDecoration refreshAction;

    public CalendarEventsBrowseSection() {
        this.refreshAction = new IconSetSpacingDecoration(this, 2);
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // Only the calendar event view type gets the grid cell holder, and every other type is
        // left to the base adapter.
        if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            return new CalendarEventViewHolder(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public List buildRows() {
        ArrayList result = new ArrayList();
        ListItemEntry collection = this.eventCollection;
        if (collection == null) {
            Preconditions.fail("eventCollection");
            throw null;
        }
        List<CalendarEvent> events = collection.items;
        double totalWidth = this.containerWidth;
        double margin = DensityUtils.dpToPx(this.margin);
        // Cell width is the container width minus (floor(n) + 1) margins, divided by n, where n
        // comes from getColumnSpacing. With 400 px, a 16 px margin and n = 2.5, 400 - 3 * 16 = 352
        // and 352 / 2.5 = 140.8, which is floored to 140 px.
        double spacing = Math.floor(this.getColumnSpacing());
        double columnCountDouble = totalWidth - (spacing + 1) * margin;
        double columnSpacing = this.getColumnSpacing();
        int floor = (int) Math.floor(columnCountDouble / columnSpacing);
        int limit = this.visibleEventLimit;
        int index = 0;
        for (CalendarEvent event : events) {
            // A limit of 0 builds no event rows at all.
            if (index == limit) {
                break;
            }
            String eventKey = "CalendarEvent-".concat(event.getIdentifier());
            // A row is marked selected when its key, "CalendarEvent-" plus the event identifier,
            // is in selectionOrder. Its action uses an ActionDispatcher2 tied to this adapter and
            // the event.
            CalendarSettings settings = new CalendarSettings(event, null, false, false, false, false, 0, false, false, allowsSelection,
                    selectionOrder.contains(eventKey),
                    false, false, null, floor, null,
                    new ActionDispatcher2(15, this, event), null, null, 14149630);
            result.add(settings);
            index++;
        }
        // The button appears only when some events were cut off by the limit.
        if (limit < events.size()) {
            LazyValue strings = ResourceStrings.strings;
            result.add(new TextRowItem("SHOW_BUTTON_ITEM_IDENTIFIER",
                    ResourceStrings.getStringById(R.string.show_more), null, floor,
                    false, false, 28));
        }
        return result;
    }

    @Override
    public void onRowClicked(BaseRowViewHolder row) {
        ListItem data = (ListItem) row.getItemData();
        // Event cells need didClickEventListener, and an unset listener fails instead of being
        // ignored.
        if (data instanceof CalendarSettings) {
            CalendarSettings item = (CalendarSettings) data;
            Callback callback = didClickEventListener;
            if (callback != null) {
                callback.invoke(item.event);
                return;
            } else {
                Preconditions.fail("didClickEventListener");
                throw null;
            }
        }

        // The show-more row is recognised by its fixed identifier, and any other row is ignored.
        if (Preconditions.areEqual(data.getIdentifier(), "SHOW_BUTTON_ITEM_IDENTIFIER")) {
            Callback callback = onDidClickShowMoreButtonForCollectionID;
            if (callback != null) {
                ListItemEntry collection = eventCollection;
                if (collection == null) {
                    Preconditions.fail("eventCollection");
                    throw null;
                }
                callback.invoke(collection.identifier);
                return;
            } else {
                Preconditions.fail("onDidClickShowMoreButtonForCollectionID");
                throw null;
            }
        }
    }

    /**
     * Returns a fractional column count that grows with the width: below 589 dp gives 2.5, below
     * 755 dp gives 3.5, below 980 dp gives 4.5, below 1200 dp gives 5.5, and anything wider gives
     * 6.5.
     */
    public final double getColumnSpacing() {
        if (this.containerWidth < DensityUtils.dpToPx(589)) {
            return 2.5;
        } else if (this.containerWidth < DensityUtils.dpToPx(755)) {
            return 3.5;
        } else if (this.containerWidth < DensityUtils.dpToPx(980)) {
            return 4.5;
        } else if (this.containerWidth < DensityUtils.dpToPx(1200)) {
            return 5.5;
        } else {
            return 6.5;
        }
    }

    /**
     * Both arguments are ignored.
     */
    public int getSpanSize(int viewType, int spanCount) {
        // Every row, an event or the show-more button, is one item wide and takes one cell.
        return 1;
    }

    @Override
    public Object createDragPayload(Set selectedIds) {
        ArrayList list = new ArrayList();
        // Ids that are not found, or that belong to a non-event row such as show-more, are
        // skipped, and the events keep the set's iteration order.
        for (Object id : selectedIds) {
            ListItem item = getItemByIdentifier((String) id);
            if (item instanceof CalendarSettings) {
                CalendarSettings settings = (CalendarSettings) item;
                list.add(settings.event);
            }
        }
        return list;
    }
}
