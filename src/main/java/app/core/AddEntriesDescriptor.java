/*
 * Describes where a batch of meal-plan entries is being added: a dated calendar day, the
 * favorites, the queue or a template day, chosen by addEntriesType. getEntries picks the event
 * source that matches the target. The find and contains methods search that source for an entry
 * already there, either by event match or by recipe id. Instances are value objects: equals and
 * hashCode cover the type and the three optional ids, and a descriptor moves between screens as a
 * Parcelable whose fields are written in a fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Preconditions;
import kotlin.collections.EmptyList;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class AddEntriesDescriptor implements Parcelable {
   /**
    * writeToParcel writes the type name, the date, the template id and the template day id in that
    * order, so whatever reads a parcel back must take them in the same order.
    */
   public static final Parcelable.Creator<AddEntriesDescriptor> CREATOR = new CalendarEventCreator();
   public final Model.PBCalendarEventType addEntriesType;
   /**
    * Needed only for the dated calendar target; getEntries throws a NullPointerException if it is
    * null there.
    */
   public final Date date;
   public final String templateId;
   /**
    * Required non-null by getEntries for the template target, and copied into eventId by the
    * constructor.
    */
   public final String templateDayId;
   /** The template day, as the add-template step names it: the day the entries go to. */
   public final String eventId;

   public final boolean isTemplateType() {
      return this.addEntriesType == Model.PBCalendarEventType.MealPlanTemplateEvent;
   }

   public final boolean isQueueType() {
      return this.addEntriesType == Model.PBCalendarEventType.MealPlanQueueEvent;
   }

   public final boolean isFavoriteType() {
      return this.addEntriesType == Model.PBCalendarEventType.MealPlanFavoriteEvent;
   }

   public final boolean isMealPlanType() {
      return this.addEntriesType == Model.PBCalendarEventType.MealPlanCalendarEvent;
   }

   /**
    * The four type checks exclude each other, so at most one branch runs, and any other type gets
    * an empty list. The list is fetched anew on each call rather than kept, so each find call
    * searches whatever the source holds at that moment.
    */
   public final List getEntries() {
      if (this.isMealPlanType()) {
         Date date = Objects.requireNonNull(this.date);
         return MealPlanEventTable.cache.getEventsForDate(date);
      }

      if (this.isFavoriteType()) {
         // Favorites are the events of type 3, the queue those of type 1.
         return MealPlanEventTable.cache.getTypeThreeEvents();
      }

      if (this.isQueueType()) {
         return MealPlanEventTable.cache.getTypeOneEvents();
      }

      if (this.isTemplateType()) {
         String templateDayId = Objects.requireNonNull(this.templateDayId);
         return CalendarEventStore.getEventsForDay(templateDayId);
      }

      return EmptyList.INSTANCE;
   }

   public final boolean containsEntry(CalendarEvent event) {
      return this.findMatchingEntry(event) != null;
   }

   /**
    * Scans the target's entries in order and returns the first one that CalendarEvent.isSameEvent
    * accepts with the argument 4, or null when none match or the list is empty.
    */
   public final CalendarEvent findMatchingEntry(CalendarEvent event) {
      for (CalendarEvent entry : (List<CalendarEvent>) this.getEntries()) {
         if (CalendarEvent.isSameEvent(event, entry, 4)) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Returns the first entry whose recipe id equals recipeId, else null; recipeId is the receiver
    * of equals, so it must not be null.
    */
   public final CalendarEvent findEntryById(String recipeId) {
      for (CalendarEvent entry : (List<CalendarEvent>) this.getEntries()) {
         if (recipeId.equals(entry.getRecipeId())) {
            return entry;
         }
      }

      return null;
   }

   public AddEntriesDescriptor(Model.PBCalendarEventType addEntriesType, Date date, String templateId, String templateDayId) {
      super();
      this.addEntriesType = addEntriesType;
      this.date = date;
      this.templateId = templateId;
      this.templateDayId = templateDayId;
      // eventId always mirrors templateDayId, so equals and hashCode stay consistent while
      // covering only templateDayId.
      this.eventId = templateDayId;
   }

   /**
    * Each set bit of defaultsMask turns one argument into null: bit 2 the date, bit 4 the template
    * id, bit 8 the template day id; other bits are ignored. For example, a mask of 6 keeps only
    * templateDayId, giving (type, null, null, templateDayId).
    */
   public AddEntriesDescriptor(Model.PBCalendarEventType addEntriesType, Date date, String templateId, String templateDayId, int defaultsMask) {
      this(addEntriesType,
            (defaultsMask & 2) != 0 ? null : date,
            (defaultsMask & 4) != 0 ? null : templateId,
            (defaultsMask & 8) != 0 ? null : templateDayId);
   }

   @Override
   public final String toString() {
      return "MealPlanAddEntriesDescriptor(addEntriesType=" + this.addEntriesType + ", date=" + this.date + ", templateID=" + this.templateId + ", templateDayID=" + this.templateDayId + ")";
   }

   @Override
   public final int hashCode() {
      // Combines type, date, templateId and templateDayId with 31 as the multiplier, and a null
      // field counts as 0; addEntriesType must be non-null or this throws.
      int result = this.addEntriesType.hashCode() * 31;
      result = (result + (this.date == null ? 0 : this.date.hashCode())) * 31;
      result = (result + (this.templateId == null ? 0 : this.templateId.hashCode())) * 31;
      return result + (this.templateDayId != null ? this.templateDayId.hashCode() : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AddEntriesDescriptor)) {
         return false;
      }
      AddEntriesDescriptor descriptor = (AddEntriesDescriptor) other;
      if (this.addEntriesType != descriptor.addEntriesType) {
         return false;
      }
      // The three optional fields are compared through Preconditions.areEqual, so two descriptors
      // match only when the type and all three ids agree.
      if (!Preconditions.areEqual(this.date, descriptor.date)) {
         return false;
      }
      if (!Preconditions.areEqual(this.templateId, descriptor.templateId)) {
         return false;
      }
      if (!Preconditions.areEqual(this.templateDayId, descriptor.templateDayId)) {
         return false;
      }
      return true;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The enum is written by its name, which requires a non-null type; the date is written as a
      // Serializable.
      parcel.writeString(this.addEntriesType.name());
      parcel.writeSerializable(this.date);
      parcel.writeString(this.templateId);
      parcel.writeString(this.templateDayId);
   }
   // The names the add-entries screens ask by: where the entries go, which sections are hidden
   // (the one the entries go to), and the entry already there for an event or a recipe.
   public final boolean addsToQueue() {
      return this.isQueueType();
   }

   public final boolean addsToDate() {
      return this.isMealPlanType();
   }

   public final boolean addsToPinned() {
      return this.isFavoriteType();
   }

   public final boolean addsToTemplate() {
      return this.isTemplateType();
   }

   public final boolean isPinnedHidden() {
      return this.isFavoriteType();
   }

   public final boolean isQueueHidden() {
      return this.isQueueType();
   }

   public final boolean hasTemplateId() {
      return this.templateId != null;
   }

   public final CalendarEvent findExistingEntry(CalendarEvent event) {
      return this.findMatchingEntry(event);
   }

   public final CalendarEvent findExistingEvent(CalendarEvent event) {
      return this.findMatchingEntry(event);
   }

   public final CalendarEvent findExistingEvent(String recipeId) {
      return this.findEntryById(recipeId);
   }

   public final CalendarEvent findExistingEventForRecipe(String recipeId) {
      return this.findEntryById(recipeId);
   }
}
