/*
 * Builds a new calendar event for a given name and wraps it as an event entry whose search match
 * covers the whole name. The event first gets a random unhyphenated UUID and the default calendar
 * id, then is copied into a second builder. There the caller's identifier, if any, replaces the
 * random one, the title and today's formatted date are set, and the label sort index is cleared.
 */
package app.core;

import java.util.Date;
import java.util.UUID;

import app.search.CalendarUtils;
import kotlin.collections.EmptyList;
import collections.EmptyStringArray;
import app.util2.DateFormatUtils;
import app.util2.UuidStrings;
import app.matching.SearchMatch;
import math.DateHelper;
import pcov.proto.Model;
import ranges.IntRange;

public final class CalendarEventItem extends EventBase {
   public CalendarEventItem(String itemName, String identifier) {
      // The single range runs from index 0 to the name's last index with step 1, so for "Soup" it
      // spans 0..3; the secondary match is null and both lists start empty.
      super(createEvent(itemName, identifier), new SearchMatch(itemName, DateHelper.listOf(new IntRange(0, itemName.length() - 1, 1)), new java.util.LinkedHashSet<String>(), true), null, EmptyList.INSTANCE, EmptyList.INSTANCE);
   }

   private static CalendarEvent createEvent(String itemName, String identifier) {
      Model.PBCalendarEvent.Builder proto$PBCalendarEventBuilder = Model.PBCalendarEvent.newBuilder();
      String newIdentifier = UuidStrings.toUnhyphenatedString(UUID.randomUUID());
      proto$PBCalendarEventBuilder.setIdentifier(newIdentifier);
      String calendarId = UserDefaults.getCalendarId();
      proto$PBCalendarEventBuilder.setCalendarId(calendarId);
      Model.PBCalendarEvent generatedMessage = proto$PBCalendarEventBuilder.build();

      Model.PBCalendarEvent.Builder PBCalendarEventBuilder;
      if (generatedMessage == null || (PBCalendarEventBuilder = generatedMessage.toBuilder()) == null) {
         PBCalendarEventBuilder = Model.PBCalendarEvent.newBuilder();
      }

      if (identifier != null) {
         PBCalendarEventBuilder.setIdentifier(identifier);
      }

      PBCalendarEventBuilder.setTitle(itemName);
      Date today = CalendarUtils.today();
      PBCalendarEventBuilder.setDate(DateFormatUtils.formatDate(today));
      PBCalendarEventBuilder.clearLabelSortIndex();
      Model.PBCalendarEvent event = PBCalendarEventBuilder.clone().build();
      return new CalendarEvent(event);
   }
}
