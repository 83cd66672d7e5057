/*
 * Provides three behaviours of a notice fragment as one Function0 chosen by kind. Kind 0 reads the
 * notice id from the fragment's n0 bundle, kind 1 reads whether to show the delete button, and any
 * other kind dismisses the notice. Dismissal first removes the notice locally, either from the
 * stored user notices or by recording a global notice as dismissed. It then queues a
 * "dismiss-notice-ids" operation on the sync operations queue and closes the fragment. Without a
 * UserDataManager at the start, it fails a state check and returns null before writing anything.
 */
package app.ui.settings;

import android.os.BaseBundle;

import app.core.RecipeUtils;
import app.core.UserDefaults;
import checks.StateChecks;
import app.events.EventBusHolder;
import helpers.FragmentUtils;
import app.sync.AppNoticesManager;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import app.sync2.AppNoticeOperations;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import pcov.proto.Model;

import kotlin.jvm.functions.Function0;

public final class AppNoticeProvider implements Function0 {
    public final int kind;
    public final AppNoticeFragment owner;

    public AppNoticeProvider(AppNoticeFragment appNoticeFragment, int kind) {
        this.kind = kind;
        this.owner = appNoticeFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A missing bundle or id fails the state check and returns null instead of a
                // string.
                BaseBundle bundle = owner.n0;
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.notice_id");
                    if (string != null) {
                        return string;
                    }
                }
                StateChecks.fail("noticeID must not be null");
                return null;
            case 1:
                BaseBundle bundle2 = owner.n0;
                if (bundle2 != null) {
                    // getBoolean gives false when the key is absent, the same as a missing bundle.
                    return Boolean.valueOf(bundle2.getBoolean("com.lorribex.anylist.should_show_delete_button"));
                }
                return Boolean.FALSE;
            default:
                AppNoticeFragment appNoticeFragment = owner;
                String noticeId = (String) appNoticeFragment.noticeIdentifier.getValue();
                // A null id throws NullPointerException here, before any lookup.
                noticeId.getClass();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    SyncEntity syncEntity = userDataManager.scheduleManager;
                    syncEntity.getClass();
                    ArrayList remainingNotices = new ArrayList();
                    boolean removedUserNotice = false;
                    boolean isGlobalNotice = false;
                    // Every user notice with this id is dropped, duplicates included. For example,
                    // notices [A, B, A] with A dismissed leave [B].
                    for (Model.PBAppNotice notice : (List<Model.PBAppNotice>) AppNoticesManager.getUserNotices()) {
                        if (noticeId.equals(notice.getIdentifier())) {
                            removedUserNotice = true;
                        } else {
                            remainingNotices.add(notice);
                        }
                    }
                    if (removedUserNotice) {
                        Model.PBAppNoticeList.Builder noticeListBuilder = Model.PBAppNoticeList.newBuilder();
                        noticeListBuilder.addAllNotices(remainingNotices);
                        // The rewritten list replaces the stored one under "ALUserAppNotices".
                        // Global notices are not checked when a user notice matched.
                        UserDefaults.INSTANCE.putMessage(noticeListBuilder.build(), "ALUserAppNotices");
                    } else {
                        Iterator<Model.PBAppNotice> it = ((List<Model.PBAppNotice>) AppNoticesManager.getGlobalNotices()).iterator();
                        while (it.hasNext()) {
                            if (noticeId.equals(it.next().getIdentifier())) {
                                isGlobalNotice = true;
                            }
                        }
                        if (isGlobalNotice) {
                            Model.PBAppNoticesUserData userData = AppNoticesManager.getUserData();
                            // An id already in the dismissed list is not added again. With no user
                            // data nothing is stored, though the notice still counts as global.
                            if (userData != null && !userData.getDismissedGlobalNoticeIdsList().contains(noticeId)) {
                                Model.PBAppNoticesUserData.Builder userDataBuilder = Model.PBAppNoticesUserData.newBuilder(userData);
                                userDataBuilder.addDismissedGlobalNoticeIds(noticeId);
                                UserDefaults.INSTANCE.putMessage(userDataBuilder.build(), "ALAppNoticesUserData");
                            }
                        }
                    }
                    if (removedUserNotice || isGlobalNotice) {
                        // The event is passed only when the notice was found locally. An unknown
                        // id skips it but is still queued below.
                        EventBusHolder.bus.e(RecipeUtils.INSTANCE);
                    }
                    Model.PBAppNoticeOperation.Builder operationBuilder = AppNoticeOperations.newAppNoticeOperation("dismiss-notice-ids");
                    operationBuilder.addNoticeIds(noticeId);
                    GeneratedMessageLite message = operationBuilder.build();
                    message.getClass();
                    Model.PBAppNoticeOperation pBAppNoticeOperation = (Model.PBAppNoticeOperation) message;
                    UserDataManager userDataManager2 = UserDataManager.instance;
                    if (userDataManager2 != null) {
                        SyncEntity syncEntity2 = userDataManager2.scheduleManager;
                        syncEntity2.getClass();
                        // The operation is queued whether or not the notice was found locally. The
                        // fragment is closed only after queueing.
                        syncEntity2.getOperationsQueue().addEntry(pBAppNoticeOperation);
                        FragmentUtils.dismiss(appNoticeFragment);
                        return Unit.INSTANCE;
                    }
                    StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                } else {
                    StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
        }
    }
}
