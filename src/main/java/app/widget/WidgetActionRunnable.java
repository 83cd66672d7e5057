/*
 * A runnable that performs one of two actions for a list id, chosen by its constructor. The
 * two-argument constructor sets action 0, which runs an IdTask for the list through
 * BaseTable.runInTransaction. The one-argument constructor sets action 1, which posts a KeyHolder
 * carrying the id on the event bus.
 */
package app.widget;

import com.lorribex.anylist.widgets.SingleListWidget;

import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.mealplan.IdTask;
import app.sync.KeyHolder;

import java.util.LinkedHashMap;

public final class WidgetActionRunnable implements Runnable {
   public final String listId;
   public final int action;

   public WidgetActionRunnable(SingleListWidget widget, String listId) {
      this.action = 0;
      this.listId = listId;
   }

   public WidgetActionRunnable(String listId) {
      this.action = 1;
      this.listId = listId;
   }

   @Override
   public final void run() {
      int type = action;
      String id = listId;
      switch (type) {
         case 0: {
            LinkedHashMap pendingUpdates = SingleListWidget.pendingUpdates;
            int count = TagSearchHelper.count;
            BaseTable.runInTransaction(true, new IdTask(id, 2));
            return;
         }
         // Every action other than 0 takes this branch.
         default:
            EventBusHolder.bus.post(new KeyHolder(id));
            return;
      }
   }
}
