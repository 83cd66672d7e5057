package app.ui;

import app.dispatch.DispatchTask;
import app.ui.pickers.PickerFragment;
import app.dispatch.Event;
import app.list.display.ExecutorHolder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The library kind that came merged into ResultObserver: an event bus that hands one event to each
 * registered handler on that handler's executor (type 8), and a dialog fragment's view-lifecycle
 * observer under shortened names (type 10). No app caller constructs them. Kept out of the build.
 */
public final class LibraryResultObserver implements androidx.lifecycle.Observer {
   public final int type;
   public final Object target;

   public LibraryResultObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      // Fans one event out to registered observers. Each map entry pairs an observer key with the
      // Executor it wants to be called on.
      case 8: {
         ExecutorHolder holder = (ExecutorHolder)this.target;
         Event event = (Event)value;
         HashMap snapshot;
         // Copy the observers under the lock, then notify each on its own executor.
         synchronized((HashMap)holder.observers) {
            HashMap observers = (HashMap)holder.observers;
            // Executors run outside the lock on a copy. Observers added or removed during dispatch
            // do not disturb the loop, and slow executors never hold the lock.
            snapshot = new HashMap<>(observers);
         }

         for (Map.Entry entry : (Set<Map.Entry>)snapshot.entrySet()) {
            ((Executor)entry.getValue()).execute(new DispatchTask(2, entry, event));
         }
         return;
      }
      case 10: {
         PickerFragment fragment = (PickerFragment)this.target;
         // y1 runs only when t0 is true. Neither is shown, so their meaning rests on
         // PickerFragment.
         if (fragment.t0()) {
            fragment.y1();
         }
         return;
      }
      }
   }
}
