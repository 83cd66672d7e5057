/*
 * Rebuilds an AddEntriesDescriptor from a Parcel by reading, in this order, an event type name, a
 * serialized Date, a title and a message, so the writer must use the same order; newArray supplies
 * typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pcov.proto.Model;

public final class CalendarEventCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel source) {
      source.getClass();
      Model.PBCalendarEventType eventType = Model.PBCalendarEventType.valueOf(source.readString());
      Date eventDate = (Date)source.readSerializable();
      String eventTitle = source.readString();
      String eventMessage = source.readString();
      return new AddEntriesDescriptor(eventType, eventDate, eventTitle, eventMessage);
   }

   @Override
   public Object[] newArray(int size) {
      return new AddEntriesDescriptor[size];
   }
}
