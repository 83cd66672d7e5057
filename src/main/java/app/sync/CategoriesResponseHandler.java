/*
 * Receives the result of the user-categories fetch and turns it into a state change or data for
 * the UserCategoriesSync it holds. A failure other than 304 moves a Loading sync to BadData for
 * 500 or to NetworkError for any other code. A body that fails to parse is reported with its cause
 * and also ends a Loading sync in BadData. A parsed body goes to onCategoriesReceived.
 */
package app.sync;

import math.HttpResponse;
import app.util2.AppLog;
import pcov.proto.Model;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

public final class CategoriesResponseHandler implements ResponseListener {
   public final UserCategoriesSync categoriesSync;

   public CategoriesResponseHandler(UserCategoriesSync categoriesSync) {
      this.categoriesSync = categoriesSync;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      int statusCode = response.statusCode;
      // A 304 is passed over entirely, with no log line and no state change.
      if (statusCode != 304) {
         AppLog.log("FAILED - fetching list folders");
         SyncEntity entity = this.categoriesSync;
         if (entity.state == SyncState.Loading) {
            entity.setState(statusCode == 500 ? SyncState.BadData : SyncState.NetworkError);
         }

      }
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      UserCategoriesSync sync = this.categoriesSync;
      Model.PBUserCategoryData data;
      try {
         data = Model.PBUserCategoryData.parseFrom((byte[])response.body);
      } catch (Exception e) {
         ErrorReporter.report(new RuntimeException("failed to parse categories response from server", e), null, null, 6);
         if (sync.state == SyncState.Loading) {
            sync.setState(SyncState.BadData);
         }
         // Returning here keeps onCategoriesReceived from running without data.
         return;
      }

      sync.onCategoriesReceived(data);
   }
}
