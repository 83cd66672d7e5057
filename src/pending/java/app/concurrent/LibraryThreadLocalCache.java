/*
 * Creates one object on each thread's first get, picked by the constructor's kind number, so
 * ciphers and date formats are not shared between threads. Unknown kinds get a boxed Long zero
 * rather than null.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import app.handler.HandlerExecutor;
import app.http.HttpSupport;
import app.security.engine.CipherEngines;
import app.shopping.MainThreadExecutors;
import app.state.ThreadState;

import com.google.protobuf.ErrorHandling;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * The library kinds that the decompiler merged into app.concurrent.ThreadLocalCache, moved
 * unchanged: a thread state, a looper executor, the crypto library's ciphers and OkHttp's HTTP date
 * format (kinds 3 to 10). Not served, so it stays out.
 */
public final class LibraryThreadLocalCache extends ThreadLocal {
  public final int type;

  @Override
  public final Object initialValue() {
    switch (type) {
      case 3:
        return new ThreadState();
      case 4: {
        HandlerExecutor executor;
        // The main thread gets the shared main-thread executor, and any other looper thread gets a
        // new handler on its own looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
          executor = MainThreadExecutors.mainThreadExecutor();
        } else if (Looper.myLooper() != null) {
          Handler handler = new Handler(Looper.myLooper());
          executor = new HandlerExecutor(handler);
        } else {
          // With no looper the value is null. ThreadLocal keeps that null for the thread, so a
          // looper prepared later is not picked up.
          executor = null;
        }
        return executor;
      }
      case 5: {
        Cipher cipher;
        try {
          cipher = (Cipher) CipherEngines.FACTORY.create("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
          // A cipher that cannot be created is reported to the handler, and the thread's value
          // stays null for every later get.
          ErrorHandling.handleException(e);
          cipher = null;
        }
        return cipher;
      }
      case 6: {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Strict parsing rejects out-of-range fields instead of rolling them over.
        format.setLenient(false);
        format.setTimeZone(HttpSupport.TIME_ZONE);
        return format;
      }
      case 7: {
        Cipher cipher;
        try {
          cipher = (Cipher) CipherEngines.FACTORY.create("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
          ErrorHandling.handleException(e);
          cipher = null;
        }
        return cipher;
      }
      case 8: {
        Cipher cipher;
        try {
          cipher = (Cipher) CipherEngines.FACTORY.create("AES/CTR/NoPadding");
        } catch (GeneralSecurityException e) {
          ErrorHandling.handleException(e);
          cipher = null;
        }
        return cipher;
      }
      case 9: {
        Cipher cipher;
        try {
          cipher = (Cipher) CipherEngines.FACTORY.create("AES/ECB/NOPADDING");
        } catch (GeneralSecurityException e) {
          ErrorHandling.handleException(e);
          cipher = null;
        }
        return cipher;
      }
      case 10: {
        Cipher cipher;
        try {
          // This transformation differs from kind 8's only in letter case, and each kind keeps its
          // own cipher per thread.
          cipher = (Cipher) CipherEngines.FACTORY.create("AES/CTR/NOPADDING");
        } catch (GeneralSecurityException e) {
          ErrorHandling.handleException(e);
          cipher = null;
        }
        return cipher;
      }
      default:
        return 0L;
    }
  }

  public LibraryThreadLocalCache(int i) {
    super();
    this.type = i;
  }
}
