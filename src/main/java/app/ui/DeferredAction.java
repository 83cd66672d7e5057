/*
 * Runs one of two unrelated jobs later. The constructor used sets the mode, and the mode decides
 * how run() reads the four shared fields. In mode 1, run() first posts a QueueDrainTask. It then
 * hands the event straight to the uploader when the active network is connected, or posts a
 * SendTask otherwise. A SynchronizationException re-enqueues the event on the retry queue. In mode
 * 0, run() shows the keyboard for the field, calls the optional supplier and then applies the
 * stored soft input mode to the fragment's activity window.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import app.dispatch.DispatchQueue;

import app.inject.Supplier;

import com.bugsnag.android.h0_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.util2.KeyboardHelper;

import jobs.RetryQueue;

import scheduling.QueueDrainTask;
import scheduling.SendTask;

import transport.TransportEvent;

import java.util.Objects;

/**
 * Runnable for two jobs chosen by mode: 1 sends a transport event, 0 shows the keyboard for a
 * screen's field and restores the soft input mode.
 */
public final class DeferredAction implements Runnable {
   /**
    * Holds the completion Runnable in mode 1 and the BaseFragment in mode 0. run() casts it
    * according to mode, so each constructor and its branch in run() must agree on what goes here.
    */
   public final Object callback;
   /**
    * Holds the attempt count in mode 1 and the soft input mode flags passed to setSoftInputMode in
    * mode 0.
    */
   public final int flags;
   public final Object payload;
   public final Object target;
   public final int mode;

   public DeferredAction(h0_2 uploader, TransportEvent event, int attempt, Runnable onDone) {
      this.mode = 1;
      this.target = uploader;
      this.payload = event;
      this.flags = attempt;
      this.callback = onDone;
   }

   public DeferredAction(EditText editText, Supplier action, BaseFragment fragment, int softInputMode) {
      this.mode = 0;
      this.target = editText;
      this.payload = action;
      this.callback = fragment;
      this.flags = softInputMode;
   }

   @Override
   public final void run() {
      // Any mode other than 0 takes the send path, but only the first constructor sets such a mode
      // (1).
      if (this.mode != 0) {
         h0_2 uploader = (h0_2) this.target;
         TransportEvent event = (TransportEvent) this.payload;
         int attempt = this.flags;
         Runnable onDone = (Runnable) this.callback;
         DispatchQueue guard = (DispatchQueue) uploader.f;

         try {
            DispatchQueue store = (DispatchQueue) uploader.c;
            Objects.requireNonNull(store);
            // The drain task is posted before the connectivity check, so it is queued whether or
            // not the event is sent now.
            guard.post(new QueueDrainTask(store, 1));
            NetworkInfo networkInfo = ((ConnectivityManager) ((Context) uploader.a).getSystemService("connectivity")).getActiveNetworkInfo();
            boolean connected;
            if (networkInfo != null && networkInfo.isConnected()) {
               connected = true;
            } else {
               connected = false;
            }

            if (connected) {
               uploader.c(event, attempt);
               // This return still goes through the finally block, so onDone runs on this path as
               // well.
               return;
            }

            guard.post(new SendTask(uploader, event, attempt));
         } catch (SynchronizationException e) {
            RetryQueue retryQueue = (RetryQueue) uploader.d;
            // The retry carries the attempt number one higher, so a failed attempt 2 is
            // re-enqueued as attempt 3.
            attempt++;
            retryQueue.enqueue(event, attempt, false);
         } finally {
            onDone.run();
         }

      } else {
         EditText editText = (EditText) this.target;
         Supplier action = (Supplier) this.payload;
         BaseFragment fragment = (BaseFragment) this.callback;
         // The field and the supplier are both optional and are skipped when null. The fragment is
         // dereferenced without a check and must be non-null.
         if (editText != null) {
            KeyboardHelper.showKeyboard(editText);
         }

         if (action != null) {
            action.get();
         }

         fragment.requireActivity().getWindow().setSoftInputMode(this.flags);
      }
   }
}
