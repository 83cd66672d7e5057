/*
 * Handles the response to CategorizedItemsSync.fetchFromServer. The body is read as raw bytes and
 * parsed into a categorized-items list, which is passed to onItemsReceived. A parse error is
 * reported with the cause attached and puts a Loading sync into BadData. An HTTP failure other
 * than 304 logs once and, only from Loading, sets BadData for 500 or NetworkError for any other
 * code.
 */
package app.sync;

import math.HttpResponse;
import app.util2.AppLog;
import pcov.proto.Model;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

public final class CategorizedItemsCallback implements ResponseListener {
   public final CategorizedItemsSync categorizedItemsSync;

   public CategorizedItemsCallback(CategorizedItemsSync categorizedItemsSync) {
      this.categorizedItemsSync = categorizedItemsSync;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      int statusCode = response.statusCode;
      if (statusCode != 304) {
         AppLog.log("FAILED - fetching categorized items");
         SyncEntity entity = this.categorizedItemsSync;
         // A sync that is already Loaded stays Loaded after a failed refresh.
         if (entity.state == SyncState.Loading) {
            entity.setState(statusCode == 500 ? SyncState.BadData : SyncState.NetworkError);
         }

      }
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      CategorizedItemsSync sync = this.categorizedItemsSync;
      Model.PBCategorizedItemsList items;
      try {
         items = Model.PBCategorizedItemsList.parseFrom((byte[])response.body);
      } catch (Exception e) {
         ErrorReporter.report(new RuntimeException("error parsing categorized items", e), null, null, 6);
         if (sync.state == SyncState.Loading) {
            sync.setState(SyncState.BadData);
         }
         return;
      }

      sync.onItemsReceived(items);
   }
}
