/*
 * Keeps the meal-plan calendar in step with the server through a stored logical timestamp. The
 * constructor restores that timestamp from LogicalTimestampStore and marks the entity Loaded when
 * one exists. fetchCalendar posts the timestamp, calendar id and client version info to the fetch
 * path, and the CalendarCallback it passes hands the reply to handleCalendarResponse. That method
 * checks the calendar id and response version, advances or resets the timestamp, records the
 * processed response version, and applies the response inside a transaction through SyncTask. Both
 * fetching and applying are skipped while local operations are queued.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;

import app.anylist.api.ApiClient;
import app.core.LogicalTimestampItem;
import app.core.LogicalTimestampStore;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.recipe.ui.MultiActionHandler;
import logging.Logger;

import java.util.HashMap;

import pcov.proto.Model;

public final class MealPlanSync extends SyncEntity {

	/**
	 * Relative path for sending queued calendar edits, returned by getUpdatePath.
	 */
	public final String updateUrl = "/data/meal-planning-calendar/update";
	public final String fetchUrl = "/data/meal-planning-calendar/get";
	
	/**
	 * Returned by getOperationsKey for this entity's operation queue.
	 */
	public final String operationsKey = "meal-plan-operations";
	
	/**
	 * Message class returned by getOperationsListClass for the queued calendar operations.
	 */
	public final Class responseClass = Model.PBCalendarOperationList.class;
	
	/**
	 * Current calendar position. It is null until it is loaded from the store or built from the
	 * first response, and each accepted response replaces it whole.
	 */
	public LogicalTimestampItem logicalTimestamp;
	
	public MealPlanSync(String accountIdentifier) {
		super(accountIdentifier);
		
		// Restores the timestamp saved under a fixed id; the same id is set on the timestamp built
		// from a first response.
		LogicalTimestampItem logicalTimestamp = (LogicalTimestampItem) LogicalTimestampStore.INSTANCE.getById("ALMealPlanLogicalTimestampID");
        if (logicalTimestamp != null) {
            this.logicalTimestamp = logicalTimestamp;
            // Seeds the stored calendar id from the timestamp's description when none was saved,
            // so an id is on record alongside a restored timestamp.
            if (UserDefaults.INSTANCE.getString("ALMealPlanCalendarID") == null) {
                UserDefaults.INSTANCE.setString(logicalTimestamp.timestamp.getDescription(), "ALMealPlanCalendarID");
            }
            setState(SyncState.Loaded);
        }
        // Highest response version this client understands; it is sent in client_info and is the
        // floor for accepted responses.
        supportedVersion = 1;
	}
	
	public final int supportedVersion;
	
	@Override
	public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
		final MealPlanSync mealPlanSync = this;
		// Hands the edit response to MultiActionHandler inside a transaction whose first argument
		// is false, where calendar responses pass true.
		TagSearchHelper.runInTransaction(false, new MultiActionHandler(26, response, mealPlanSync));
	}
	
	@Override
	public final String getOperationsKey() {
		return this.operationsKey;
	}
	
	@Override
	public final Class getOperationsListClass() {
		return this.responseClass;
	}
	
	@Override
	public final String getAllPath() {
		throw null;
	}
	
	@Override
	public final String getUpdatePath() {
		return this.updateUrl;
	}
	
	public final void fetchCalendar() {
		ApiClient apiClient = ApiClient.authenticatedClient;
		
		// Skips the fetch while operations are queued or while a fetch to the same path is in
		// flight, so responses cannot overlap.
		if (this.hasQueuedOperations() || apiClient.hasPendingRequestFor(this.fetchUrl)) {
			return;
		}
		
		// Without a stored timestamp the request carries only client_info, so the first fetch
		// sends no calendar position or id.
		HashMap params = new HashMap();
		LogicalTimestampItem logicalTimestamp = this.logicalTimestamp;
		if (logicalTimestamp != null) {
			params.put("calendar_timestamp", logicalTimestamp.timestamp.getLogicalTimestamp());
			params.put("calendar_id", UserDefaults.getCalendarId());
		}
		
		Model.PBDataRequestClientInfo.Builder builder = Model.PBDataRequestClientInfo.newBuilder();
		builder.setSupportedResponseVersion(supportedVersion);
		// Reports the last version actually processed, which handleCalendarResponse records after
		// each accepted response.
		builder.setProcessedResponseVersion(UserDefaults.INSTANCE.getInt("ALMealPlanProcessedResponseVersion"));
		GeneratedMessageLite message = builder.build();
        params.put("client_info", ((Model.PBDataRequestClientInfo) message).toByteArray());
		
		// The reply arrives later through CalendarCallback; this method returns right after
		// posting.
		apiClient.postMultipart(this.fetchUrl, params, new CalendarCallback(this));
	}
	
	/**
	 * A response that fails the queue, calendar id or version checks below changes nothing: the
	 * timestamp, the processed version and the state are left as they were.
	 */
	public final void handleCalendarResponse(Model.PBCalendarResponse response) {
		final MealPlanSync mealPlanSync = this;
		
		// A response that arrives while operations are queued is dropped unapplied.
		if (mealPlanSync.hasQueuedOperations()) {
			return;
		}
		
		String calendarId = response.getCalendarId();
        if (((CharSequence) calendarId).length() == 0) {
            Logger.reportError(
                    "received response without a calendarID)"
                    , null, null, 6
            );
            return;
        }
		
		int responseVersion = response.getResponseVersion();
		int supportedVersion = mealPlanSync.supportedVersion;
		// Example: with supportedVersion 1, a response of version 0 is rejected, while versions 1
		// or 2 continue.
		if (responseVersion < supportedVersion) {
			Logger.reportError(
					"received response with old dataVersion"
					, null, null, 6
			);
			return;
		}
		
		boolean isFullSync = response.getIsFullSync();
		
		Model.PBLogicalTimestamp.Builder logicalTimestampBuilder;
        LogicalTimestampItem localLogicalTimestamp = mealPlanSync.logicalTimestamp;
		// With a stored timestamp, the response's calendar id is checked against the one kept in
		// the timestamp's description field before the position advances.
		if (localLogicalTimestamp != null) {
            GeneratedMessageLite message = localLogicalTimestamp.timestamp;
            if (message != null) {
				Model.PBLogicalTimestamp.Builder builder = (Model.PBLogicalTimestamp.Builder) message.toBuilder();
                logicalTimestampBuilder = builder;
            }
            else {
                logicalTimestampBuilder = Model.PBLogicalTimestamp.newBuilder();
            }

            // Verify the calendarID
            String originalCalendarID = logicalTimestampBuilder.getDescription();
            if (!calendarId.equals(originalCalendarID)) {

                // First make sure this is a full response
                if (! response.getIsFullSync()) {
                    // The received calendarID is different than our current one, but the server didn't
                    // send a full response. Reset the timestamp to zero, which should trigger a full response
                    Logger.reportError(
                            "calendar id changed, but didn't receive a full response"
                            , null, null, 6
                    );
                    logicalTimestampBuilder.setLogicalTimestamp(0L);
                    GeneratedMessageLite resetMessage = ((Model.PBLogicalTimestamp.Builder) logicalTimestampBuilder.clone()).build();
                    Model.PBLogicalTimestamp logicalTimestamp = (Model.PBLogicalTimestamp) resetMessage;
                    mealPlanSync.logicalTimestamp = new LogicalTimestampItem(logicalTimestamp);
                    // The reset timestamp is saved before refetching, so the new request sends
                    // calendar_timestamp 0; returning skips applying the partial response.
                    LogicalTimestampStore.INSTANCE.saveObject(mealPlanSync.logicalTimestamp);
                    mealPlanSync.fetchCalendar();
                    return;
                }
                else {
                    // Store the new calendar ID
                    logicalTimestampBuilder.setDescription(calendarId);
                }
            }

            // Update the logical timestamp from the response
            logicalTimestampBuilder.setLogicalTimestamp(response.getLogicalTimestamp());
            // The builder is cloned before build, and the new item replaces the field that the
            // next fetchCalendar reads.
            GeneratedMessageLite updatedMessage = logicalTimestampBuilder.clone().build();
            Model.PBLogicalTimestamp logicalTimestamp = (Model.PBLogicalTimestamp) updatedMessage;
            mealPlanSync.logicalTimestamp = new LogicalTimestampItem(logicalTimestamp);
		}
		else {
            // First response: builds a timestamp from scratch with the fixed id the constructor
            // loads by, plus the response's calendar id and position.
            logicalTimestampBuilder = Model.PBLogicalTimestamp.newBuilder();
            logicalTimestampBuilder.setIdentifier("ALMealPlanLogicalTimestampID");

            logicalTimestampBuilder.setDescription(response.getCalendarId());

            logicalTimestampBuilder.setLogicalTimestamp(response.getLogicalTimestamp());
            GeneratedMessageLite message = logicalTimestampBuilder.build();
            Model.PBLogicalTimestamp logicalTimestamp = (Model.PBLogicalTimestamp) message;

            mealPlanSync.logicalTimestamp = new LogicalTimestampItem(logicalTimestamp);
		}
		
		// Caps the recorded version at supportedVersion. Lower versions already returned above, so
		// this is always supportedVersion here; for example, response 3 with support 1 records 1.
		final int responseVersion2 = responseVersion > supportedVersion ? supportedVersion : responseVersion;
		if (responseVersion2 != UserDefaults.INSTANCE.getInt("ALMealPlanProcessedResponseVersion")) {
			UserDefaults.INSTANCE.setInt(responseVersion2, "ALMealPlanProcessedResponseVersion");
		}
		
		// Applies the response contents inside a transaction, after the timestamp has advanced;
		// SyncTask receives the full-sync flag and the validated calendar id.
		TagSearchHelper.runInTransaction(true, new SyncTask(isFullSync, response, mealPlanSync, calendarId, 1));
		
		SyncState mealPlanState = mealPlanSync.state;
		SyncState loadedState = SyncState.Loaded;
		// The state moves to Loaded only on the first accepted response; later responses leave it
		// unchanged.
		if (mealPlanState != loadedState) {
            mealPlanSync.setState(loadedState);
        }
	}
}
