package app.core;

import kotlin.collections.EmptyList;

import java.util.List;

import highlight.HighlightedText;

/**
 * Base for calendar entries: the event plus its highlighted item text, tags and attachments.
 */
public class EventBase {
   public final CalendarEvent event;
   public final HighlightedText primaryItems;
   public final HighlightedText secondaryItems;
   public final List tags;
   public final List attachments;

   public EventBase(CalendarEvent event, HighlightedText primaryItems, HighlightedText secondaryItems, List tags, List attachments) {
      this.event = event;
      this.primaryItems = primaryItems;
      this.secondaryItems = secondaryItems;
      this.tags = tags;
      this.attachments = attachments;
   }

   /**
    * Never returns null; without primary items it gives an empty list.
    */
   public final List getItems() {
      HighlightedText items = this.primaryItems;
      if (items != null) {
         return items.ranges;
      }
      return EmptyList.INSTANCE;
   }
}
