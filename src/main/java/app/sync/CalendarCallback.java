package app.sync;

import math.HttpResponse;
import app.util2.AppLog;
import pcov.proto.Model;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

public final class CalendarCallback implements ResponseListener {
   public final MealPlanSync mealPlanSync;

   public CalendarCallback(MealPlanSync mealPlanSync) {
      this.mealPlanSync = mealPlanSync;
   }

   @Override
   public final void onFailure(HttpResponse response) {
      int statusCode = response.statusCode;
      if (statusCode != 304) {
         AppLog.log("FAILED - fetching calendar data");
         SyncEntity entity = this.mealPlanSync;
         // Like the other fetch callbacks, this one only changes the state when it is Loading,
         // not Loaded. A 500 maps to BadData, and any other non-304 code maps to NetworkError.
         if (entity.state == SyncState.Loading) {
            entity.setState(statusCode == 500 ? SyncState.BadData : SyncState.NetworkError);
         }

      }
   }

   @Override
   public final void onSuccess(HttpResponse response) {
      MealPlanSync sync = this.mealPlanSync;
      Model.PBCalendarResponse calendarResponse;
      try {
         calendarResponse = Model.PBCalendarResponse.parseFrom((byte[])response.body);
      } catch (Exception e) {
         ErrorReporter.report(new RuntimeException("failed to parse calendar response from server", e), null, null, 6);
         // A parse failure moves only a Loading sync to BadData.
         if (sync.state == SyncState.Loading) {
            sync.setState(SyncState.BadData);
         }
         return;
      }

      sync.handleCalendarResponse(calendarResponse);
   }
}
