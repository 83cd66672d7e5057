/*
 * Shows the main settings list through a SettingsRows adapter whose row listeners are bound in
 * onViewCreated to methods of this fragment named in each binding. Between J0 and H0 the fragment
 * listens on the event bus: account, linking, notice, setting and subscription events call
 * reloadSettingsList, which places the visible app notices into the adapter and rebuilds its rows.
 * updateTabBadges runs from y0, J0, new-notice events and selection of the settings tab. Each run
 * consumes at most one pending badge, with app notices checked before What's New, posts a metric,
 * and either posts a scroll to the matching row or stores the row id in pendingId.
 */
package app.ui.settings;

import account.AccountInfoChangedEvent;
import account.UserSubscriptionChangeEvent;
import core.CrossOffGestureSettingEvent;
import core.GoogleAssistantAccountLinkingStatusEvent;
import core.MealPlanWeekStartDaySettingEvent;
import core.ShouldUseMetricUnitsSettingEvent;
import core.SettingsBadgeEvent;
import app.core.PreferenceStore;
import app.core.RecipeUtils;
import core.AlexaAccountLinkingStatusEvent;
import core.KeepScreenOnChangedEvent;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.list.rows.SettingsRows;
import app.anylist.api.ApiClient;
import app.recipe.ui.SwitchLambda;
import app.sync.AppNoticesManager;
import app.sync.UserDataManager;
import app.camera.TaskRunnable;
import app.ui.IntHolder;
import app.ui.RecyclerViewFragment;
import app.ui.WhatsNewSeenEvent;
import app.ui.lists.SortingComparator;
import app.util.BaseInterpolator;
import logging.Logger2;
import views.SignatureEncoder;
import runtime.ResultHolder;

import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import pcov.proto.Model;

public final class SettingsFragment extends RecyclerViewFragment {

    /**
     * Created with the fragment; the same instance is handed to the recycler view in onViewCreated
     * and refreshed by reloadSettingsList.
     */
    public final SettingsRows adapter = new SettingsRows();

    @Override
    public void H0() {
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        // Both refreshes run on every J0 because changes made while unregistered produced no bus
        // callbacks here.
        reloadSettingsList();
        updateTabBadges();
    }

    public void reloadSettingsList() {
        // m is only a presence check; without a loaded UserDataManager an error is logged and the
        // adapter keeps its old notices.
        UserDataManager m = UserDataManager.instance;
        if (m == null) {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        // Built with the same call and SortingComparator(14) as in updateTabBadges, so the
        // unread-notice search there walks the notices in the same order as these rows.
        List<Model.PBAppNotice> activeNotices = ne.i.L(AppNoticesManager.getVisibleNotices(), new SortingComparator(14));
        // Assigned before updateItems(true) so the rebuild includes the new notices.
        adapter.activeNotices = activeNotices;
        adapter.updateItems(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);

        // Listeners are set here rather than in the constructor because this is where the adapter
        // is attached to the view.
        adapter.accountRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showAccountUI", "showAccountUI()V", 0, 0, 5);

        adapter.upgradeAccountRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showUpgradeAccountUI", "showUpgradeAccountUI()V", 0, 0, 7);


        adapter.crossOffGestureRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showCrossOffGestureSettingUI", "showCrossOffGestureSettingUI()V", 0, 0, 8);


        adapter.quantityUnitsRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showQuantityUnitsSettingUI", "showQuantityUnitsSettingUI()V", 0, 0, 9);


        adapter.mealPlanWeekStartDayRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showMealPlanWeekStartDaySettingUI", "showMealPlanWeekStartDaySettingUI()V", 0, 0, 10);


        adapter.appNightModeRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showAppNightModeSettingUI", "showAppNightModeSettingUI()V", 0, 0, 11);


        adapter.keepScreenOnRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showKeepScreenOnSettingUI", "showKeepScreenOnSettingUI()V", 0, 0, 12);


        adapter.portraitOrientationLockRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showPortraitOrientationLockSettingUI", "showPortraitOrientationLockSettingUI()V", 0, 0, 13);

        adapter.onlineShoppingRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showOnlineShoppingSettingUI", "showOnlineShoppingSettingUI()V", 0, 0, 14);

        adapter.mealPlanICalendarSubscriptionRowListener = new SettingsClickActions(0, this, SettingsFragment.class, "showMealPlanICalendarSubscriptionSettingUI", "showMealPlanICalendarSubscriptionSettingUI()V", 0, 0, 25);

        adapter.alexaSyncRowListener = new SettingsClickActions(0, this, SettingsFragment.class, "showAlexaSyncSettingsUI", "showAlexaSyncSettingsUI()V", 0, 0, 26);
        adapter.googleAssistantSyncRowListener = new SettingsClickActions(0, this, SettingsFragment.class, "showGoogleAssistantSyncSettingsUI", "showGoogleAssistantSyncSettingsUI()V", 0, 0, 27);

        adapter.faqRowListener = new SettingsClickActions(0, this, SettingsFragment.class, "showFAQUI", "showFAQUI()V", 0, 0, 28);
        adapter.gettingStartedGuideRowListener = new SettingsClickActions(0, this, SettingsFragment.class, "showGettingStartedGuideUI", "showGettingStartedGuideUI()V", 0, 0, 29);

        adapter.sendFeedbackRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showSendFeedbackEmailUI", "showSendFeedbackEmailUI()V", 0, 0, 0);

        adapter.acknowledgmentsRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showAcknowledgmentsUI", "showAcknowledgmentsUI()V", 0, 0, 1);

        adapter.privacyPolicyRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showPrivacyPolicyUI", "showPrivacyPolicyUI()V", 0, 0, 2);

        adapter.whatsNewRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "showWhatsNewUI", "showWhatsNewUI()V", 0, 0, 3);

        adapter.rateAppRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "openPlayStoreForRating", "openPlayStoreForRating()V", 0, 0, 4);


        adapter.jobsRowListener = new SettingsRowAction(0, this, SettingsFragment.class, "openJobsPage", "openJobsPage()V", 0, 0, 6);

        // Unlike the other row actions, showAppNoticeUI takes a String argument, so this binding
        // passes a value from the row.
        adapter.appNoticeListener = new SwitchLambda(1, this, SettingsFragment.class, "showAppNoticeUI", "showAppNoticeUI(Ljava/lang/String;)V", 0, 0, 27);

    }

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        title = getString(R.string.settings_fragment_title);

        // The guard at the top of updateTabBadges may make this call do nothing; J0 runs it again.
        updateTabBadges();
    }

    public void updateTabBadges() {
        // Returns early unless t0() and isBound() both hold, leaving both badge preferences
        // untouched.
        if (!t0() || !isBound()) {
            return;
        }

        UserDataManager m = UserDataManager.instance;
        if (m == null) {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return;
        }

        PreferenceStore prefStore = UserDefaults.INSTANCE;

        // The app notices badge is checked first; the What's New badge is only considered when
        // this flag is false, so one call consumes at most one badge.
        final boolean shouldShowAppNoticesBadge = prefStore.getBoolean("SETTINGS_TAB_SHOULD_SHOW_APP_NOTICES_BADGE");
        // Stays null when no row needs scrolling, which ends the method at the null check below.
        final ResultHolder<String> scrollToRowRef = new ResultHolder<>();

        if (shouldShowAppNoticesBadge) {

            List<Model.PBAppNotice> visibleNotices = ne.i.L(AppNoticesManager.getVisibleNotices(), new SortingComparator(14));
            Model.PBAppNotice firstNewNotice = null;
            // Stops at the first notice not yet read; if all are read there is no scroll target,
            // yet the badge is still hidden and the metric still posted.
            for (Model.PBAppNotice notice : visibleNotices) {
                if (!AppNoticesManager.hasReadNotice(notice.getIdentifier())) {
                    firstNewNotice = notice;
                    break;
                }
            }

            if (firstNewNotice != null) {
                scrollToRowRef.value = e.e_2.k("NoticesRow-", firstNewNotice.getIdentifier());
            }



            // Runs whether or not an unread notice was found.
            AppNoticesManager.setBadgeVisible(false);

            Map<String, String> params = Collections.singletonMap("metric", "anylist.client.settings_did_scroll_to_app_notice");
            // The request is sent without waiting; BaseInterpolator(8) receives the response.
            ApiClient.authenticatedClient.postMultipart("/data/increment-metric", params, new BaseInterpolator(8));

        } else if (prefStore.getBoolean("ALSettingsTabShouldShowWhatsNewBadgeKey")) {

            scrollToRowRef.value = "WhatsNewRow";
            // The flag is cleared before the event is posted, so a later call will not pick What's
            // New again.
            prefStore.putBoolean("ALSettingsTabShouldShowWhatsNewBadgeKey", false);
            EventBusHolder.bus.post(WhatsNewSeenEvent.INSTANCE);

            Map<String, String> params = Collections.singletonMap("metric", "anylist.client.settings_did_scroll_to_whats_new");
            ApiClient.authenticatedClient.postMultipart("/data/increment-metric", params, new BaseInterpolator(8));

        }

        if (scrollToRowRef.value == null) {
            return;
        }

        // View.post defers the scroll to a later turn of the UI thread queue instead of running it
        // inline.
        if (t0() && isBound()) {
            ALRecyclerView recyclerView = getRecyclerView();
            recyclerView.post(new TaskRunnable(25, this, scrollToRowRef));
        } else {
            // Remembered until the list can be scrolled.
            pendingId = scrollToRowRef.value;
        }

    }


    /**
     * Most handlers only rebuild the list; didReceiveNewNotice and onDidSelectTab instead re-run
     * the badge logic.
     */
    @dh.j_2
    public void accountInfoDidChange(AccountInfoChangedEvent event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void alexaAccountLinkingDidChange(AlexaAccountLinkingStatusEvent event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void googleAssistantAccountLinkingDidChange(GoogleAssistantAccountLinkingStatusEvent event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void didReceiveNewNotice(SettingsBadgeEvent event) {
        updateTabBadges();
    }

    @dh.j_2
    public void appNoticesDidChange(RecipeUtils event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void onDidSelectTab(IntHolder event) {
        // Tab selections other than the settings tab are ignored.
        if (event.value == R.id.navigation_settings) {
            updateTabBadges();
        }
    }

    @dh.j_2
    public void onCrossOffGestureSettingDidChange(CrossOffGestureSettingEvent event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void onShouldUseMetricUnitsSettingDidChange(ShouldUseMetricUnitsSettingEvent event) {
        reloadSettingsList();
    }


    @dh.j_2
    public void onMealPlanWeekStartDaySettingDidChange(MealPlanWeekStartDaySettingEvent event) {
        reloadSettingsList();
    }

    @dh.j_2
    public void onKeepScreenOnSettingDidChange(KeepScreenOnChangedEvent event) {
        reloadSettingsList();
    }


    /**
     * Subscription changes rebuild the rows so they reflect the new subscription state.
     */
    @dh.j_2
    public void onSubscriptionDidChangeEvent(UserSubscriptionChangeEvent event) {
        reloadSettingsList();
    }


}
