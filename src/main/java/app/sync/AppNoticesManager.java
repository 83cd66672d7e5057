/*
 * Keeps app notices in sync with the server. sendTimestamps posts the identifier and timestamp of
 * each stored global and user notice, plus the user-data timestamp, and the reply goes to
 * AppNoticesFetchCallback, which calls applyResponse. Notices and per-user data (read and
 * dismissed ids) are protobuf messages stored in UserDefaults under fixed keys, which all the
 * static readers share. Both sendTimestamps and applyResponse stand aside while edit operations
 * are queued. onEditResponse advances the stored user-data timestamp when the edit matched it, and
 * otherwise refetches.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pcov.proto.Model.PBAppNotice;
import pcov.proto.Model.PBAppNoticeList;
import pcov.proto.Model.PBAppNoticeOperationList;
import pcov.proto.Model.PBAppNoticesResponse;
import pcov.proto.Model.PBAppNoticesUserData;
import pcov.proto.Model.PBEditOperationResponse;
import pcov.proto.Model.PBTimestamp;
import pcov.proto.Model.PBTimestampList;

import core.SettingsBadgeEvent;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.anylist.api.ApiClient;
import app.ui.lists.TaskRunner;
import app.ui.settings.ListSyncTask;

import app.refs.FlagHolder;
import lang.Equality;
import runtime.ResultHolder;

import kotlin.collections.EmptyList;
import collections.ListUtils;

public final class AppNoticesManager extends SyncEntity {
    /**
     * Stays 0 until AppNoticesFetchCallback records a successful apply or a 304 reply.
     */
    public long lastFetchTime;
    /**
     * sendTimestamps both posts to this path and checks it for an in-flight request.
     */
    public final String allPath = "/data/app-notices/get";
    public final String operationsKey = "app-notice-operations";
    public final Class operationListClass = PBAppNoticeOperationList.class;
    public final String updatePath = "/data/app-notices/update";

    public AppNoticesManager(String identifier) {
        super(identifier);
        // User data is seeded only when none is stored, with timestamp -1.0, the same value
        // sendTimestamps sends when user data is missing.
        if (UserDefaults.INSTANCE.getMessage("ALAppNoticesUserData") == null) {
            PBAppNoticesUserData.Builder builder = PBAppNoticesUserData.newBuilder();
            builder.setIdentifier(identifier);
            builder.setTimestamp(-1.0d);
            UserDefaults.INSTANCE.putMessage((PBAppNoticesUserData) builder.build(), "ALAppNoticesUserData");
        }
        // The manager starts Loaded, and sendTimestamps only attaches timestamps in that state, so
        // the first fetch already carries the stored notice timestamps.
        setState(SyncState.Loaded);
    }

    @Override
    public final String getOperationsKey() {
        return this.operationsKey;
    }

    @Override
    public final Class getOperationsListClass() {
        return this.operationListClass;
    }

    @Override
    public final String getAllPath() {
        throw null;
    }

    @Override
    public final String getUpdatePath() {
        return this.updatePath;
    }

    @Override
    public final void onEditResponse(OperationQueue queue, PBEditOperationResponse response) {
        // Only the first original and new timestamps are read, since the edit covers the single
        // user-data record.
        double originalTimestamp = response.getOriginalTimestampsList().get(0).getTimestamp();
        PBAppNoticesUserData originalUserData = getUserData();
        // A match means the stored user data is what the edit was made against, so only its
        // timestamp is advanced. A mismatch, or missing user data, triggers a full fetch instead.
        if (originalUserData != null && originalTimestamp == originalUserData.getTimestamp()) {
            PBAppNoticesUserData.Builder builder = PBAppNoticesUserData.newBuilder(originalUserData);
            builder.setTimestamp(response.getNewTimestampsList().get(0).getTimestamp());
            UserDefaults.INSTANCE.putMessage(builder.build(), "ALAppNoticesUserData");
            return;
        }
        sendTimestamps();
    }

    public final void sendTimestamps() {
        // Skipped while local operations are queued, because applyResponse would discard the reply
        // anyway, or while a request to allPath is already in flight, which avoids a duplicate
        // request.
        if (getOperationsQueue().hasQueuedOperations() || ApiClient.authenticatedClient.hasPendingRequestFor(this.allPath)) {
            return;
        }
        Map params = new HashMap();
        // In any state other than Loaded, the post goes out with an empty parameter map.
        if (this.state == SyncState.Loaded) {
            PBTimestamp.Builder timestamp;
            PBTimestampList.Builder listBuilder = PBTimestampList.newBuilder();
            for (PBAppNotice notice : getGlobalNotices()) {
                timestamp = PBTimestamp.newBuilder();
                timestamp.setIdentifier(notice.getIdentifier());
                timestamp.setTimestamp(notice.getTimestamp());
                listBuilder.addTimestamps(timestamp.build());
            }
            GeneratedMessageLite build = listBuilder.build();
            params.put("global_app_notice_timestamps", ((PBTimestampList) build).toByteArray());
            listBuilder = PBTimestampList.newBuilder();
            for (PBAppNotice notice2 : getUserNotices()) {
                timestamp = PBTimestamp.newBuilder();
                timestamp.setIdentifier(notice2.getIdentifier());
                timestamp.setTimestamp(notice2.getTimestamp());
                listBuilder.addTimestamps(timestamp.build());
            }
            build = listBuilder.build();
            params.put("user_app_notice_timestamps", ((PBTimestampList) build).toByteArray());
            PBTimestamp.Builder timestampBuilder = PBTimestamp.newBuilder();
            PBAppNoticesUserData userData = getUserData();
            // Missing user data is sent as -1.0, which matches the constructor's seed value.
            timestampBuilder.setTimestamp(userData != null ? userData.getTimestamp() : -1.0d);
            build = timestampBuilder.build();
            params.put("app_notice_user_data_timestamp", ((PBTimestamp) build).toByteArray());
        }
        ApiClient.authenticatedClient.postMultipart(this.allPath, params, new AppNoticesFetchCallback(this));
    }

    public final void applyResponse(PBAppNoticesResponse response) {
        // The server reply is dropped while edits are queued, so it is never applied over unpushed
        // local operations.
        if (getOperationsQueue().hasQueuedOperations()) {
            return;
        }
        // ListSyncTask receives these holders together with the response inside the transaction,
        // and the same objects are then passed to the TaskRunner scheduled on the monitor
        // executor.
        kotlin.jvm.internal.Ref.BooleanRef changeFlag = new kotlin.jvm.internal.Ref.BooleanRef();
        kotlin.jvm.internal.Ref.ObjectRef systemReceiptError = new kotlin.jvm.internal.Ref.ObjectRef();
        TagSearchHelper.runInTransaction(true, new ListSyncTask(response, this, systemReceiptError, changeFlag));
        ExecutorHolder.monitor.execute(new TaskRunner(changeFlag, systemReceiptError, this, 18));
        SyncState state = this.state;
        SyncState loaded = SyncState.Loaded;
        // Any applied response leaves the manager Loaded, including after BadData or NetworkError.
        if (state != loaded) {
            setState(loaded);
        }
    }

    /**
     * Stores the badge flag and posts SettingsBadgeEvent on the shared event bus.
     */
    public static final void setBadgeVisible(boolean visible) {
        UserDefaults.INSTANCE.putBoolean("SETTINGS_TAB_SHOULD_SHOW_APP_NOTICES_BADGE", visible);
        EventBusHolder.bus.post(SettingsBadgeEvent.INSTANCE);
    }

    /**
     * Returns null when nothing is stored under the key or the stored message is of another type.
     */
    public static final PBAppNoticesUserData getUserData() {
        PBAppNoticesUserData it;
        MessageLite message = UserDefaults.INSTANCE.getMessage("ALAppNoticesUserData");
        if (message instanceof PBAppNoticesUserData) {
            it = (PBAppNoticesUserData) message;
        } else {
            it = null;
        }
        return it;
    }

    /**
     * Missing or wrongly typed storage yields an empty list rather than null; getUserNotices
     * follows the same rule for its own key.
     */
    public static final List<PBAppNotice> getGlobalNotices() {
        PBAppNoticeList it;
        MessageLite message = UserDefaults.INSTANCE.getMessage("ALGlobalAppNotices");
        if (message instanceof PBAppNoticeList) {
            it = (PBAppNoticeList) message;
        } else {
            it = null;
        }
        if (it == null) {
            return EmptyList.INSTANCE;
        }
        List noticesList = it.getNoticesList();
        return noticesList;
    }

    public static final List<PBAppNotice> getUserNotices() {
        PBAppNoticeList it;
        MessageLite message = UserDefaults.INSTANCE.getMessage("ALUserAppNotices");
        if (message instanceof PBAppNoticeList) {
            it = (PBAppNoticeList) message;
        } else {
            it = null;
        }
        if (it == null) {
            return EmptyList.INSTANCE;
        }
        List noticesList = it.getNoticesList();
        return noticesList;
    }

    /**
     * Returns false when no user data is stored.
     */
    public static final boolean hasReadNotice(String noticeId) {
        PBAppNoticesUserData userData = getUserData();
        if (userData == null) {
            return false;
        }
        return userData.getReadNoticeIdsList().contains(noticeId);
    }

    /**
     * Global notices come first, minus any whose identifier is in the dismissed list, and user
     * notices are appended unfiltered. For example, globals A and B with B dismissed, plus user
     * notice C, give [A, C]. With no user data, nothing is treated as dismissed.
     */
    public static final ArrayList<PBAppNotice> getVisibleNotices() {
        PBAppNoticesUserData userData = getUserData();
        List dismissedIds = userData != null ? userData.getDismissedGlobalNoticeIdsList() : EmptyList.INSTANCE;
        ArrayList result = new ArrayList();
        for (PBAppNotice it2 : getGlobalNotices()) {
            if (!dismissedIds.contains(it2.getIdentifier())) {
                result.add(it2);
            }
        }
        result.addAll(getUserNotices());
        return result;
    }

    /**
     * Searches user and global notices together and returns the first notice whose identifier
     * equals noticeId, or null when none matches.
     */
    public static final PBAppNotice findNotice(String noticeId) {
        List globalNotices = getGlobalNotices();
        Iterable notices = ListUtils.plus(getUserNotices(), globalNotices);
        Object result = null;
        for (Object element : notices) {
            if (Equality.areEqual(((PBAppNotice) element).getIdentifier(), noticeId)) {
                result = element;
                break;
            }
        }
        return (PBAppNotice) result;
    }
}
