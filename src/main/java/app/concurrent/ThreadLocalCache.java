/*
 * Gives each thread its own lazily built object, chosen by the constructor's kind number: a
 * millisecond- or second-precision UTC ISO date format, a Random, or a SecureRandom.
 */
package app.concurrent;



import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;

public final class ThreadLocalCache extends ThreadLocal {
  public final int type;

  @Override
  public final Object initialValue() {
    // Runs once per thread, on its first get. SimpleDateFormat is not safe for concurrent use, so
    // each thread gets its own.
    switch (type) {
      case 0: {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
      }
      case 1: {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
      }
      case 2:
        return new Random();
      case 11: {
        Random random = new SecureRandom();
        random.nextLong();
        return random;
      }
      default:
        // Any other kind yields a boxed Long zero, not null.
        return 0L;
    }
  }

  public ThreadLocalCache(int i) {
    super();
    this.type = i;
  }
}
