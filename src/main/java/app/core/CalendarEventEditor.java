/*
 * Starts calendar event builders from a recipe or from an existing event. Subclasses decide
 * through createEvent how an empty builder is made, and both methods fill its PBCalendarEvent
 * builder and return it unbuilt for the caller to finish.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;
import java.util.UUID;

import app.util2.UuidStrings;
import pcov.proto.Model;

public abstract class CalendarEventEditor {
    public abstract CalendarEventBuilder createEvent();

    public final CalendarEventBuilder applyRecipe(Recipe recipe) {
        CalendarEventBuilder createEvent = createEvent();
        String identifier = recipe.getIdentifier();
        Model.PBCalendarEvent.Builder builder = createEvent.builder;
        builder.setRecipeId(identifier);
        // Only the recipe id and scale factor are written here; everything else is left as
        // createEvent made it.
        builder.setRecipeScaleFactor(recipe.getScaleFactor());
        return createEvent;
    }

    public final CalendarEventBuilder copyEvent(CalendarEvent calendarEvent) {
        Model.PBCalendarEvent pBCalendarEvent = calendarEvent.event;
        CalendarEventBuilder createEvent = createEvent();
        Model.PBCalendarEvent.Builder builder = createEvent.builder;
        if (calendarEvent.hasRecipe()) {
            builder.setRecipeId(calendarEvent.getRecipeId());
        }
        // A scale of exactly 1.0 is not written, and the leftover flag is written only when true,
        // so those fields stay unset in the copy.
        if (calendarEvent.getRecipeScale() != 1.0d) {
            builder.setRecipeScaleFactor(calendarEvent.getRecipeScale());
        }
        if (pBCalendarEvent.getIsLeftover()) {
            builder.setIsLeftover(true);
        }
        // Empty title, details and label id are skipped; the label goes through the
        // CalendarEventBuilder's setLabelId rather than the proto builder.
        if (calendarEvent.getTitle().length() > 0) {
            builder.setTitle(calendarEvent.getTitle());
        }
        if (calendarEvent.getDetails().length() > 0) {
            builder.setDetails(calendarEvent.getDetails());
        }
        if (pBCalendarEvent.hasIcon()) {
            builder.setIcon(calendarEvent.getIconOrDefault());
        }
        if (calendarEvent.getLabelId().length() > 0) {
            createEvent.setLabelId(calendarEvent.getLabelId());
        }
        // Each list item is rebuilt with its own new random unhyphenated UUID, so the copy's items
        // get identifiers of their own; only name, details, quantity and package size carry over.
        for (Model.PBCalendarEventListItem pBCalendarEventListItem : (List<Model.PBCalendarEventListItem>) calendarEvent.getEventListItems()) {
            Model.PBCalendarEventListItem.Builder newBuilder = Model.PBCalendarEventListItem.newBuilder();
            UUID uuid = UUID.randomUUID();
            newBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
            newBuilder.setName(pBCalendarEventListItem.getName());
            newBuilder.setDetails(pBCalendarEventListItem.getDetails());
            newBuilder.setQuantityPb(pBCalendarEventListItem.getQuantityPb());
            newBuilder.setPackageSizePb(pBCalendarEventListItem.getPackageSizePb());
            GeneratedMessageLite build = newBuilder.build();
            createEvent.addListItem((Model.PBCalendarEventListItem) build);
        }
        return createEvent;
    }
}
