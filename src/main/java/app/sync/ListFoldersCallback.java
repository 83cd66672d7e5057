/*
 * Turns the reply to ListFoldersSync.fetchFromServer into a call to the static
 * handleListFoldersResponse with the parsed folders response. On a parse exception the error is
 * reported with its cause and a Loading sync becomes BadData. On HTTP failure a 304 is ignored.
 * Any other code changes only a Loading sync: to BadData for 500 and to NetworkError for the rest.
 */
package app.sync;

import math.HttpResponse;
import app.util2.AppLog;
import pcov.proto.Model;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

public final class ListFoldersCallback implements ResponseListener {
   public final ListFoldersSync listFoldersSync;

   public ListFoldersCallback(ListFoldersSync listFoldersSync) {
      this.listFoldersSync = listFoldersSync;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      int statusCode = response.statusCode;
      if (statusCode != 304) {
         AppLog.log("FAILED - fetching list folders");
         SyncEntity entity = this.listFoldersSync;
         if (entity.state == SyncState.Loading) {
            entity.setState(statusCode == 500 ? SyncState.BadData : SyncState.NetworkError);
         }

      }
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      ListFoldersSync sync = this.listFoldersSync;
      Model.PBListFoldersResponse foldersResponse;
      try {
         foldersResponse = Model.PBListFoldersResponse.parseFrom((byte[])response.body);
      } catch (Exception e) {
         ErrorReporter.report(new RuntimeException("failed to parse list folders response from server", e), null, null, 6);
         if (sync.state == SyncState.Loading) {
            sync.setState(SyncState.BadData);
         }
         // Skipping the handler after a failed parse means it never sees a reply that could not be
         // read.
         return;
      }

      ListFoldersSync.handleListFoldersResponse(sync, foldersResponse);
   }
}
