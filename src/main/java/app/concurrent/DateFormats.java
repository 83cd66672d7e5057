/*
 * Parses and formats timestamps with the calling thread's own millisecond-precision UTC ISO
 * formatter, kind 0 of ThreadLocalCache, and turns every parse failure into an
 * IllegalArgumentException.
 */
package app.concurrent;

import app.crypto.GroceryLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public abstract class DateFormats {
  public static final ThreadLocalCache ISO_FORMAT = new ThreadLocalCache(0);

  public static final Date parseDate(String str) {
    try {
      Object obj = ISO_FORMAT.get();
      if (null == obj) {
        throw new IllegalArgumentException("Unable to find valid dateformatter");
      }
      Date date = ((DateFormat) obj).parse(str);
      // A null result is rethrown as a ParseException so that it ends in the same wrapped
      // exception below.
      if (null == date) {
        throw new ParseException("DateFormat.parse returned null", 0);
      }
      return date;
    } catch (ParseException e) {
      // The ParseException stays attached as the cause, so the failing text position is kept.
      throw new IllegalArgumentException("Failed to parse timestamp", e);
    }
  }

  public static final String formatDate(Date date) {
    Object obj = ISO_FORMAT.get();
    if (obj != null) {
      return ((DateFormat) obj).format(date);
    }
    GroceryLogger.throwIllegalArgument("Unable to find valid dateformatter");
    return null;
  }
}
