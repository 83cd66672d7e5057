/*
 * Holds one immutable row model for a calendar event in a list. The constructor copies its
 * arguments, swaps in a default for each field whose bit is set in a mask, and derives the
 * identifier and view type. Accessor overrides expose these fields to the row interfaces, and
 * getTitle and getSubtitle build highlighted text from the attached search result. isContentEqual
 * decides whether two rows show the same content, reading the event's label from LabelStore at the
 * time of the call.
 */
package app.browse.rows;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.Label;
import app.core.LabelStore;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.matching.SearchMatch;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;
import app.recycler.StableModel;
import app.recycler.Toggleable;
import nd.DefaultItemDecoration;
import accessory.AccessoryStyles;
import app.search.SearchUtils;
import app.shopping.ItemDecoration;
import math.ItemStyle;

import java.util.List;
import java.util.Objects;

public final class CalendarSettings extends ListItemBase implements SelectableItem, Toggleable, StableModel
{
    public final CalendarEvent event;
    /** The same event, under the name the list code reads. */
    public final CalendarEvent calendarEvent;
    /**
     * Search hit for this event; null outside a search, which makes getTitle and getSubtitle
     * return plain text.
     */
    public final EventBase searchResult;
    public final boolean highlighted;
    public final boolean dimmed;
    public final boolean hasNote;
    public final boolean showsAllItems;
    public final boolean showsLabels;
    public final boolean showsEventCount;
    public final int eventCount;
    public final boolean activated;
    public final boolean selectable;
    public final boolean hidden;
    public final boolean collapsed;
    public final boolean sticky;
    public final boolean leftover;
    public final Integer iconResId;
    public final String subtitle;
    public final Integer badgeCount;
    public final Integer sizeOverride;
    public final functions.Callback actionListener;

    /**
     * Returned by getDecoration and getStyle; the mask can replace either one with a shared
     * default instance.
     */
    public final ItemDecoration clickHandler;
    public final ItemStyle dragHandler;

    public final String identifier;
    public final int viewType;
    public final boolean visible;

    @Override public String getIdentifier()
    { return identifier; }

    @Override public int getViewType()
    { return viewType; }

    @Override public ItemDecoration getDecoration()
    { return clickHandler; }

    @Override public ItemStyle getStyle()
    { return dragHandler; }

    /**
     * Reports the sticky field, which is the one flag whose mask default is true rather than
     * false.
     */
    @Override public boolean isHighlighted()
    { return sticky; }

    public CalendarSettings(
        CalendarEvent event,
        EventBase searchResult,
        boolean highlighted,
        boolean dimmed,
        boolean hasNote,
        boolean showsEventCount,
        int eventCount,
        boolean activated,
        boolean selectable,
        boolean hidden,
        boolean collapsed,
        boolean sticky,
        boolean leftover,
        String subtitle,
        Integer badgeCount,
        Integer sizeOverride,
        functions.Callback actionListener,
        ItemDecoration clickHandler,
        ItemStyle dragHandler,
        int defaultsMask)
    {
        // A null event is rejected up front, since the identifier and every text getter read it.
        if (event == null)
        {
            throw new NullPointerException();
        }
        // Each set bit in defaultsMask replaces the matching argument with its default value.
        this.event = event;
        this.calendarEvent = event;
        // Worked example: a mask of 0x2 | 0x80 | 0x400000 drops the search result, forces
        // showsEventCount to false and uses DefaultItemDecoration.INSTANCE, keeping the caller's
        // value for every other field.
        this.searchResult = (defaultsMask & 0x2) != 0 ? null : searchResult;
        this.highlighted = (defaultsMask & 0x4) != 0 ? false : highlighted;
        this.dimmed = (defaultsMask & 0x8) != 0 ? false : dimmed;
        this.hasNote = (defaultsMask & 0x10) != 0 ? false : hasNote;
        // showsAllItems and showsLabels have no constructor argument: they start true, and only
        // their mask bit turns them off.
        this.showsAllItems = (defaultsMask & 0x20) == 0;
        this.showsLabels = (defaultsMask & 0x40) == 0;
        this.showsEventCount = (defaultsMask & 0x80) != 0 ? false : showsEventCount;
        this.eventCount = (defaultsMask & 0x100) != 0 ? 0 : eventCount;
        this.activated = (defaultsMask & 0x200) != 0 ? false : activated;
        this.selectable = (defaultsMask & 0x400) != 0 ? false : selectable;
        this.hidden = (defaultsMask & 0x800) != 0 ? false : hidden;
        this.collapsed = (defaultsMask & 0x1000) != 0 ? false : collapsed;
        this.sticky = (defaultsMask & 0x2000) != 0 ? true : sticky;
        this.leftover = (defaultsMask & 0x10000) != 0 ? false : leftover;
        // No argument supplies the icon: it is null unless bit 0x20000 is set, which selects the
        // delete drawable.
        this.iconResId = (defaultsMask & 0x20000) != 0 ? Integer.valueOf(R.drawable.ic_delete) : null;
        this.subtitle = (defaultsMask & 0x40000) != 0 ? null : subtitle;
        this.badgeCount = (defaultsMask & 0x80000) != 0 ? null : badgeCount;
        this.sizeOverride = (defaultsMask & 0x100000) != 0 ? null : sizeOverride;
        this.actionListener = (defaultsMask & 0x200000) != 0 ? null : actionListener;
        this.clickHandler = (defaultsMask & 0x400000) != 0 ? DefaultItemDecoration.INSTANCE : clickHandler;
        this.dragHandler = (defaultsMask & 0x800000) != 0 ? AccessoryStyles.INSTANCE : dragHandler;
        // Rows built for the same event share this identifier; for example, an event id of 42
        // gives CalendarEvent-42.
        this.identifier = "CalendarEvent-" + this.event.getId();
        this.viewType = VIEW_TYPE_CALENDAR_EVENT;
        this.visible = true;
    }

    /**
     * Without match items the plain display title is returned; otherwise the matches are
     * highlighted in bold, in the search-result color resolved from the current context on each
     * call.
     */
    @Override public CharSequence getTitle()
    {
        List matches = searchResult != null ? searchResult.getItems() : null;
        if (matches == null || matches.isEmpty())
        {
            return event.getDisplayTitle();
        }

        return SearchUtils.highlightMatches(event.getDisplayTitle(), matches, ne.j_2.c(
            new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)),
            new StyleSpan(Typeface.BOLD)), false);
    }

    @Override public CharSequence getSubtitle()
    {
        List matches;
        // Details use the details match; a search result without one falls back to ne.r_2.C, and
        // the empty check below then decides between plain and highlighted details.
        if (searchResult != null)
        {
            SearchMatch detailsMatch = searchResult.detailsMatch;
            matches = detailsMatch != null ? detailsMatch.ranges : ne.r_2.C;
        }
        else
        {
            matches = null;
        }
        if (matches == null || matches.isEmpty())
        {
            return event.getDetails();
        }

        return SearchUtils.highlightMatches(event.getDetails(), matches, ne.j_2.c(
            new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)),
            new StyleSpan(Typeface.BOLD)), false);
    }

    @Override public String getDescription()
    { return subtitle; }

    @Override public Integer getIconRes()
    { return iconResId; }

    /**
     * Always true, because the constructor sets visible to true.
     */
    @Override public boolean isMediumFont()
    { return visible; }

    @Override public boolean isEnabled()
    { return selectable; }

    @Override public boolean canBeSelected()
    { return highlighted; }

    @Override public boolean isSelected()
    { return dimmed; }

    @Override public boolean isEditable()
    { return false; }

    /**
     * EventRowViewHolder copies this same leftover flag into its own hasPendingState on bind.
     */
    public boolean hasPendingState()
    { return leftover; }

    @Override public boolean isChecked()
    { return false; }

    /**
     * Rows of another class never match. For two CalendarSettings the label ids must match, and
     * the label name and hex color looked up for each event must match, with a missing label
     * compared as null. The note, all-items and count flags, eventCount, activated, the search
     * items, the detail ranges (using getSubtitle's fallback), actionListener and sizeOverride
     * must also match, and the base comparison must agree.
     */
    @Override public boolean isContentEqual(ListItem other)
    {
        if (other instanceof CalendarSettings)
        {
            EventBase rhsResult = ((CalendarSettings) other).searchResult;
            CalendarEvent evtThat = ((CalendarSettings) other).event;
            BaseTable labelStore = LabelStore.INSTANCE;
            Label label = (Label) labelStore.getById(event.getLabelId());
            Label labelThat = (Label) labelStore.getById(evtThat.getLabelId());
            return (event.getLabelId().equals(evtThat.getLabelId())
                    && Objects.equals(label != null ? label.getName() : null, labelThat != null ? labelThat.getName() : null)
                    && Objects.equals(label != null ? label.getHexColor() : null, labelThat != null ? labelThat.getHexColor() : null)
                    && hasNote == ((CalendarSettings) other).hasNote
                    && showsAllItems == ((CalendarSettings) other).showsAllItems
                    && showsEventCount == ((CalendarSettings) other).showsEventCount
                    && eventCount == ((CalendarSettings) other).eventCount
                    && activated == ((CalendarSettings) other).activated)
                    && (Objects.equals(searchResult != null ? searchResult.getItems() : null, rhsResult != null ? rhsResult.getItems() : null)
                    && Objects.equals(
                        searchResult != null ? (searchResult.detailsMatch != null ? searchResult.detailsMatch.ranges : ne.r_2.C) : null,
                        rhsResult != null ? (rhsResult.detailsMatch != null ? rhsResult.detailsMatch.ranges : ne.r_2.C) : null)
                    && Objects.equals(actionListener, ((CalendarSettings) other).actionListener)
                    && Objects.equals(sizeOverride, ((CalendarSettings) other).sizeOverride)) && super.isContentEqual(other);
        }
        return false;
    }

    /**
     * Taken from RowTypeRegistry's shared counter when this class is initialized, so the number
     * depends on which row classes were initialized before it.
     */
    public static final int VIEW_TYPE_CALENDAR_EVENT = RowTypeRegistry.nextViewType++;
}
