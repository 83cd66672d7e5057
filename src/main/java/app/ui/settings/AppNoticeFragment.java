/*
 * Shows one app notice as local web content. onCreate looks the notice up by the value of
 * noticeIdentifier and builds a localized copy whose title, HTML body and CSS fill the app_notice
 * template. onResume closes the screen if the notice identifier is empty. Otherwise it calls
 * bus.i, marks the notice read locally, queues a mark-as-read operation, hides the app notices
 * badge and cancels the notice's status-bar notifications. Posting RecipeUtils after a read
 * reaches appNoticesDidChange, which re-reads the notice. The toolbar shows the notice date and,
 * when showsDeleteButton is true, a delete item.
 */
package app.ui.settings;

import android.app.NotificationManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.ui.LocalWebContentFragment;
import okhttp3.HttpUrl;

import app.shopping.AppContextProvider;

import app.mealplan.MultiDispatchListener;

import helpers.FragmentUtils;

import dh.j_2;

import app.events.EventBusHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import pcov.proto.Model;

import app.core.RecipeUtils;
import app.core.UserDefaults;

import app.sync.AppNoticesManager;
import app.sync.UserDataManager;
import app.sync2.AppNoticeOperations;

import app.list.display.ListDisplayHelpers;
import display.NoticeChannel;

import logging.Logger2;

public final class AppNoticeFragment extends LocalWebContentFragment {

    /**
     * Set in onCreate from the lookup, or to an empty notice when none matches;
     * appNoticesDidChange can replace it later.
     */
    public Model.PBAppNotice appNotice;
    /**
     * Localized form of appNotice as of onCreate; the title and the template data read this one.
     */
    public Model.PBAppNotice localizedAppNotice;
    /**
     * Both values come from AppNoticeProvider, variants 0 and 1, and are read through getValue()
     * as a String and a Boolean.
     */
    public final me.i noticeIdentifier = new me.i(new AppNoticeProvider(this, 0));
    public final me.i showsDeleteButton = new me.i(new AppNoticeProvider(this, 1));
    public final boolean dismissible = true;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // Style 3 is DateFormat.SHORT, in the device's default locale.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault());
        Model.PBAppNotice pBAppNotice = this.appNotice;
        // The timestamp is in seconds; widening to long before multiplying by 1000 turns
        // 1,700,000,000 s into 1,700,000,000,000 ms without overflowing int.
        toolbar.setSubtitle(simpleDateFormat.format(new Date(((long) pBAppNotice.getTimestamp()) * 1000)));
        if ((Boolean) this.showsDeleteButton.getValue()) {
            toolbar.inflateMenu(R.menu.delete_menu_item);
            // MultiDispatchListener variant 21 handles taps on the delete item.
            toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 21));
        }
        setupBackToolbar(toolbar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Model.PBAppNotice pBAppNotice = this.appNotice;
        // The empty notice that onCreate falls back to has an empty identifier, so an unmatched
        // notice closes the screen before anything is marked read.
        if (pBAppNotice.getIdentifier().length() == 0) {
            FragmentUtils.navigateBack(this);
        } else {
            EventBusHolder.bus.i(this);
            UserDataManager currentSyncManager = UserDataManager.instance;
            if (currentSyncManager != null) {
                // Skipped when AppNoticesManager already counts this identifier as read, so each
                // notice is marked at most once here.
                if (!AppNoticesManager.hasReadNotice((String) this.noticeIdentifier.getValue())) {
                    String value = (String) this.noticeIdentifier.getValue();
                    UserDataManager currentSyncManager2 = UserDataManager.instance;
                    if (currentSyncManager2 != null) {
                        Model.PBAppNoticesUserData userData = AppNoticesManager.getUserData();
                        if (userData != null) {
                            Model.PBAppNoticesUserData.Builder newBuilder = Model.PBAppNoticesUserData.newBuilder(userData);
                            // The contains check keeps duplicate ids out of the stored read list;
                            // the save and the bus post happen only when the list changes.
                            if (!userData.getReadNoticeIdsList().contains(value)) {
                                newBuilder.addReadNoticeIds(value);
                                UserDefaults.INSTANCE.putMessage(newBuilder.build(), "ALAppNoticesUserData");
                                // RecipeUtils.INSTANCE matches the parameter type of
                                // appNoticesDidChange.
                                EventBusHolder.bus.e(RecipeUtils.INSTANCE);
                            }
                        }
                        // Queued even when the local list already held the id, because only
                        // hasReadNotice gates this block.
                        Model.PBAppNoticeOperation.Builder newAppNoticeOperation = AppNoticeOperations.newAppNoticeOperation("mark-notice-ids-as-read");
                        newAppNoticeOperation.addNoticeIds(value);
                        Model.PBAppNoticeOperation build = newAppNoticeOperation.build();
                        UserDataManager currentSyncManager3 = UserDataManager.instance;
                        if (currentSyncManager3 != null) {
                            currentSyncManager3.scheduleManager.getOperationsQueue().addEntry(build);
                        } else {
                            // Returning here also skips the badge and notification clean-up below.
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return;
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return;
                    }
                }
                // The badge is hidden only when its key is already stored.
                if (UserDefaults.INSTANCE.contains("SETTINGS_TAB_SHOULD_SHOW_APP_NOTICES_BADGE")) {
                    AppNoticesManager.setBadgeVisible(false);
                }
                NoticeChannel noticeChannel = NoticeChannel.AppNotices;
                Object systemService = AppContextProvider.getApp().getSystemService("notification");
                NotificationManager notificationManager = (NotificationManager) systemService;
                // Dismiss any app notice notifications still shown in the status bar
                for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
                    String channelId = statusBarNotification.getNotification().getChannelId();
                    // Channel ids missing from channelsById map to null, so those notifications
                    // are left alone.
                    if (((NoticeChannel) NoticeChannel.channelsById.get(channelId)) == noticeChannel) {
                        notificationManager.cancel(statusBarNotification.getTag(), statusBarNotification.getId());
                    }
                }
                // Returns before the error log, which is meant only for a missing UserDataManager.
                return;
            }
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
        }
    }

    @j_2
    public final void appNoticesDidChange(RecipeUtils recipeUtils) {
        UserDataManager currentSyncManager = UserDataManager.instance;
        if (currentSyncManager != null) {
            Model.PBAppNotice findNotice = AppNoticesManager.findNotice((String) this.noticeIdentifier.getValue());
            if (findNotice != null) {
                this.appNotice = findNotice;
                updateViews();
                return;
            }
            return;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
    }

    @Override
    public final String getBaseUrl() {
        // HttpUrl leaves the default port 443 out of the string and adds the root path "/".
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host("www.service.example");
        urlBuilder.port(443);
        return urlBuilder.build().toString();
    }

    @Override
    public final boolean isDismissible() {
        return this.dismissible;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserDataManager currentSyncManager = UserDataManager.instance;
        if (currentSyncManager != null) {
            Model.PBAppNotice findNotice = AppNoticesManager.findNotice((String) this.noticeIdentifier.getValue());
            // Falls back to an empty notice so that appNotice and the title are set on this
            // branch; onResume then closes the screen.
            if (findNotice == null) {
                Model.PBAppNotice build = Model.PBAppNotice.newBuilder().build();
                findNotice = build;
            }
            this.appNotice = findNotice;
            this.localizedAppNotice = ListDisplayHelpers.getLocalizedNotice(findNotice);
            this.title = this.localizedAppNotice.getTitle();
        } else {
            // On this path appNotice, localizedAppNotice and title stay unset.
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
        }
    }

    @Override
    public final int getTemplateResource() {
        return R.raw.app_notice;
    }

    @Override
    public final Map<String, String> getTemplateData() {
        // Values come from localizedAppNotice, not appNotice, so the page text matches the
        // localized title set in onCreate.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        Model.PBAppNotice pBAppNotice = this.localizedAppNotice;
        linkedHashMap.put("app_notice_title", pBAppNotice.getTitle());
        Model.PBAppNotice pBAppNotice2 = this.localizedAppNotice;
        linkedHashMap.put("app_notice_body", pBAppNotice2.getBodyHtml());
        Model.PBAppNotice pBAppNotice3 = this.localizedAppNotice;
        linkedHashMap.put("app_notice_styles", pBAppNotice3.getBodyCss());
        return linkedHashMap;
    }
}
