/*
 * Edits a calendar event through a single PBCalendarEvent.Builder, seeded from an existing message
 * or started empty, and turns it into CalendarEvent objects. List items are added, replaced and
 * reordered by identifier, and setting a date or a label id can also clear the stored label sort
 * index. buildEvent builds from a clone of the builder, so the builder stays editable after each
 * build and later edits do not reach events already built.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import checks.Preconditions;
import pcov.proto.Model;
import app.util2.DateFormatUtils;

public class CalendarEventBuilder extends CategoryData {
    /**
     * Mutable state shared by every method here; newBuilder hands out this same object.
     */
    public final Model.PBCalendarEvent.Builder builder;

    /**
     * A null message starts from an empty builder; otherwise toBuilder gives a builder holding the
     * message's fields, and the message itself stays unchanged.
     */
    public CalendarEventBuilder(Model.PBCalendarEvent pBCalendarEvent) {
        Model.PBCalendarEvent.Builder builder = pBCalendarEvent != null ? (Model.PBCalendarEvent.Builder) pBCalendarEvent.toBuilder() : null;
        Model.PBCalendarEvent.Builder newBuilder = builder == null ? Model.PBCalendarEvent.newBuilder() : builder;
        this.builder = newBuilder;
    }

    /**
     * Returns the live builder, not a fresh one, so changes made through it show up in later
     * builds from this object.
     */
    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    /**
     * Returns false and changes nothing when the item's identifier is empty or an item with that
     * identifier is already present; otherwise it appends the item and returns true. Adding A and
     * then A again leaves one A.
     */
    public final boolean addListItem(Model.PBCalendarEventListItem pBCalendarEventListItem) {
        String identifier = pBCalendarEventListItem.getIdentifier();
        if (identifier.length() == 0) {
            return false;
        }
        String identifier2 = pBCalendarEventListItem.getIdentifier();
        Model.PBCalendarEvent.Builder builder = this.builder;
        List<Model.PBCalendarEventListItem> eventListItemsList = builder.getEventListItemsList();
        Iterator<Model.PBCalendarEventListItem> it = eventListItemsList.iterator();
        Object existing = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (Preconditions.equal(((Model.PBCalendarEventListItem) next).getIdentifier(), identifier2)) {
                    existing = next;
                    break;
                }
            } else {
                break;
            }
        }
        if (existing != null) {
            return false;
        }
        builder.addEventListItems(pBCalendarEventListItem);
        return true;
    }

    /**
     * A null date clears the date and leaves the label sort index alone; a real date is stored as
     * DateFormatUtils.formatDate renders it, and the label sort index is cleared.
     */
    public final void setDate(Date date) {
        Model.PBCalendarEvent.Builder builder = this.builder;
        if (date == null) {
            builder.clearDate();
            return;
        }
        builder.setDate(DateFormatUtils.formatDate(date));
        builder.clearLabelSortIndex();
    }

    /**
     * A null label id clears the label. The label sort index is then cleared, except for eventType
     * 1 or 3, where it is kept.
     */
    public final void setLabelId(String labelId) {
        Model.PBCalendarEvent.Builder builder = this.builder;
        if (labelId == null) {
            builder.clearLabelId();
        } else {
            builder.setLabelId(labelId);
        }
        if (builder.getEventType() == 1 || builder.getEventType() == 3) {
            return;
        }
        builder.clearLabelSortIndex();
    }

    /**
     * Cloning first means build leaves this.builder as it was, so one builder can produce several
     * independent events.
     */
    public CalendarEvent buildEvent() {
        GeneratedMessageLite build = ((Model.PBCalendarEvent.Builder) this.builder.clone()).build();
        return new CalendarEvent((Model.PBCalendarEvent) build);
    }

    /**
     * Returns the position of the first item with this identifier, or -1 when none matches.
     */
    public final int indexOfListItem(String identifier) {
        List<Model.PBCalendarEventListItem> eventListItemsList = this.builder.getEventListItemsList();
        int index = 0;
        for (Model.PBCalendarEventListItem item : eventListItemsList) {
            if (Preconditions.equal(item.getIdentifier(), identifier)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Puts the new item at the old item's position, so the order is kept; an empty identifier or
     * one that is not present does nothing.
     */
    public final void replaceListItem(Model.PBCalendarEventListItem pBCalendarEventListItem) {
        String identifier = pBCalendarEventListItem.getIdentifier();
        if (identifier.length() == 0) {
            return;
        }
        int index = indexOfListItem(identifier);
        if (index == -1) {
            return;
        }
        Model.PBCalendarEvent.Builder builder = this.builder;
        builder.removeEventListItems(index);
        builder.addEventListItems(index, pBCalendarEventListItem);
    }

    // Puts the list items into the given order; items missing from it keep their old order at the end.
    public final void reorderListItems(ArrayList<String> list) {
        // Example: items A, B, C with the order [C, X, A] give C, A, B. X matches nothing and is
        // skipped, and B, which is not named, goes after the named items. An id named twice in the
        // order is used once, because its entry is removed from targetEntries after the first use.
        Model.PBCalendarEvent.Builder builder = this.builder;
        List<Model.PBCalendarEventListItem> eventListItemsList = builder.getEventListItemsList();
        List<String> sourceIds = new ArrayList<>();
        LinkedHashMap<String, Model.PBCalendarEventListItem> targetEntries = new LinkedHashMap<>();
        for (Model.PBCalendarEventListItem pBCalendarEventListItem : eventListItemsList) {
            targetEntries.put(pBCalendarEventListItem.getIdentifier(), pBCalendarEventListItem);
            String identifier = pBCalendarEventListItem.getIdentifier();
            sourceIds.add(identifier);
        }
        // The items were already copied into targetEntries and sourceIds, so clearing the builder
        // here loses nothing.
        builder.clearEventListItems();
        for (String str : list) {
            Model.PBCalendarEventListItem pBCalendarEventListItem2 = (Model.PBCalendarEventListItem) targetEntries.get(str);
            if (pBCalendarEventListItem2 != null) {
                builder.addEventListItems(pBCalendarEventListItem2);
                targetEntries.remove(str);
            }
        }
        if (!targetEntries.isEmpty()) {
            // Leftover items are appended by walking sourceIds, which keeps them in their original
            // relative order.
            for (String str2 : sourceIds) {
                Model.PBCalendarEventListItem pBCalendarEventListItem3 = (Model.PBCalendarEventListItem) targetEntries.get(str2);
                if (pBCalendarEventListItem3 != null) {
                    builder.addEventListItems(pBCalendarEventListItem3);
                }
            }
        }
    }

    // The names the meal plan and sync callers build the event by.
    public final CalendarEvent build() {
        return buildEvent();
    }

    public final CalendarEvent build2() {
        return buildEvent();
    }
}
