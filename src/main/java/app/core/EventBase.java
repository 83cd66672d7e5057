/*
 * Holds a calendar event together with its search matches and two lists, and exposes each of the
 * last three constructor values under a second field name as well.
 */
package app.core;

import kotlin.collections.EmptyList;

import java.util.List;

import app.matching.SearchMatch;

public class EventBase {
   public final CalendarEvent event;
   public final SearchMatch primaryItems;
   public final SearchMatch secondaryItems;
   public final List tags;
   public final List attachments;
   // The same matches as the meal plan rows name them: details, the entry's items, the recipe's ingredients.
   public final SearchMatch detailsMatch;
   public final List itemMatches;
   public final List labelMatches;

   public EventBase(CalendarEvent event, SearchMatch primaryItems, SearchMatch secondaryItems, List tags, List attachments) {
      this.event = event;
      this.primaryItems = primaryItems;
      this.secondaryItems = secondaryItems;
      this.tags = tags;
      this.attachments = attachments;
      this.detailsMatch = secondaryItems;
      this.itemMatches = tags;
      this.labelMatches = attachments;
   }

   /**
    * Returns the ranges of the primary match, or an empty list when no primary match was given.
    */
   public final List getItems() {
      SearchMatch items = this.primaryItems;
      if (items != null) {
         return items.ranges;
      }
      return EmptyList.INSTANCE;
   }
}
