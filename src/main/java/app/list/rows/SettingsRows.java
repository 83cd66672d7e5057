/*
 * Builds the settings screen as one ordered list of section headers, button rows and a version
 * footer, and sends taps on those rows to callbacks that the caller supplies. buildRows reads
 * preferences, account info and the activeNotices list at the moment it runs to choose each row's
 * subtitle and accessory, so the rows show state as of that call. Every row carries a string
 * identifier, and onRowClicked matches on those same strings to pick one listener field, so the
 * spellings in both methods must stay identical. The listeners and activeNotices are public fields
 * that callers set before the list is built or tapped.
 */
package app.list.rows;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.search.ErrorReporter;

import app.core.Accounts;
import app.core.UserDefaults;

import app.melnomex.ButtonListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;

import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;

import app.recipe.ui.SwitchLambda;

import app.search.ResourceStrings;
import app.search.SecurePrefs;

import app.sync.AppNoticesManager;
import app.sync.UserDataManager;

import app.ui.lists.ValueLoader;

import app.ui.settings.SettingsClickActions;
import app.ui.settings.SettingsRowAction;

import runtime.ResultHolder;

import text.StringJoiner;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import math.ItemStyle;
import math.ThreadRunner;

import lazy.LazyValue;

import accessory.AccessoryKinds;
import accessory.AccessoryStyles;

import pcov.proto.Model;

import regex.StringReplacer;

import logging.Logger2;

import account.CurrentUser;

import com.lorribex.anylist.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no row list of its own; each buildRows call creates and returns a new list, so all of its
 * state lives in the public fields below.
 */
public final class SettingsRows extends BaseRowAdapter {

    /**
     * Must be non-null whenever buildRows runs, because isEmpty is called on it without a check,
     * and every element is cast to Model.PBAppNotice. When it is empty, both the Notices header
     * and the Account header are left out.
     */
    public List activeNotices;
    /**
     * onRowClicked calls each listener field for the row identifier it is matched to, with no null
     * check, so every listener tied to a row that buildRows can emit must be assigned before taps
     * arrive.
     */
    public SettingsRowAction accountRowListener;
    public SettingsRowAction upgradeAccountRowListener;
    public SettingsRowAction appNightModeRowListener;
    public SettingsRowAction keepScreenOnRowListener;
    public SettingsRowAction portraitOrientationLockRowListener;
    public SettingsRowAction crossOffGestureRowListener;
    public SettingsRowAction quantityUnitsRowListener;
    public SettingsRowAction mealPlanWeekStartDayRowListener;
    public SettingsClickActions alexaSyncRowListener;
    public SettingsClickActions googleAssistantSyncRowListener;
    public SettingsClickActions faqRowListener;
    public SettingsClickActions gettingStartedGuideRowListener;
    public SettingsRowAction sendFeedbackRowListener;
    public SettingsRowAction acknowledgmentsRowListener;
    public SettingsRowAction privacyPolicyRowListener;
    public SettingsRowAction whatsNewRowListener;
    public SettingsRowAction rateAppRowListener;
    public SettingsRowAction jobsRowListener;
    public SettingsRowAction onlineShoppingRowListener;
    public SettingsClickActions mealPlanICalendarSubscriptionRowListener;
    /**
     * Receives a tapped notice's identifier with the row prefix already removed, not the full row
     * identifier.
     */
    public SwitchLambda appNoticeListener;

    /**
     * Returns the rows in display order, or null in three cases: notices exist but no
     * UserDataManager is loaded, no current user exists, or the keep-screen-on behavior is not one
     * of the three handled values. In those cases callers get no partial list, because rows built
     * so far are discarded.
     */
    @Override
    public List buildRows() {
        ArrayList rows = new ArrayList();
        SectionHeaderItem headerRow;
        ButtonListItem textRow;
        // The Account header is added only at the end of this block. When there are no notices,
        // the Account row opens the list with no header above it.
        if (!activeNotices.isEmpty()) {
            LazyValue appLabel = ResourceStrings.appLabel;
            String noticesHeaderText = ResourceStrings.getStringById(R.string.settings_section_notices_header);
            headerRow = new SectionHeaderItem(12, "NoticesHeaderRow", noticesHeaderText, false);
            rows.add(headerRow);

            // A missing UserDataManager aborts the whole build with null, but the check only runs
            // when there are notices to show.
            if (UserDataManager.instance == null) {
                Logger2.fail("called currentSyncManager when no SyncManager is loaded");
                return null;
            }
            // Each notice row's subtitle is its date, rendered in the device's default locale with
            // a date-only format.
            DateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance(3, Locale.getDefault());
            boolean isRead;

            for (Model.PBAppNotice notice : (List<Model.PBAppNotice>) activeNotices) {
                // The timestamp is treated as seconds. The cast to long comes before the multiply,
                // so the product is computed in long arithmetic: 1,700,000,000 seconds becomes
                // 1,700,000,000,000 ms, which would not fit in an int.
                long timestamp = ((long) notice.getTimestamp()) * 1000;
                Date date = new Date(timestamp);
                String noticeIdentifier = notice.getIdentifier();
                isRead = AppNoticesManager.hasReadNotice(noticeIdentifier);
                CharSequence noticeTitle = ListDisplayHelpers.getLocalizedNotice(notice).getTitle();
                // Unread notices get a bold span covering the whole title, from 0 to its length.
                // Read notices keep the plain localized title.
                if (!isRead) {
                    SpannableString spannableString = new SpannableString(noticeTitle);
                    StyleSpan boldStyleSpan = new StyleSpan(1);
                    spannableString.setSpan(boldStyleSpan, 0, spannableString.length(), 18);
                    noticeTitle = spannableString;
                }

                // onRowClicked recognises notice rows by this prefix and strips its 11 characters
                // to recover the notice identifier.
                String rowIdentifier = StringJoiner.concat("NoticesRow-", notice.getIdentifier());
                String noticeSubtitle = dateFormat.format(date);
                ItemStyle accessory;
                // Unread notices use AccessoryKinds.DEFAULT and read ones use
                // AccessoryStyles.DEFAULT. The What's New row below uses the same pairing for
                // not-viewed versus viewed.
                if (!isRead) {
                    accessory = AccessoryKinds.DEFAULT;
                } else {
                    accessory = AccessoryStyles.DEFAULT;
                }

                textRow = new ButtonListItem(rowIdentifier, noticeTitle, noticeSubtitle, null, null, false, true, false, false, accessory, null, null, 0, null, null, 0, 523672);
                rows.add(textRow);
            }

            LazyValue accountHeaderLabel = ResourceStrings.appLabel;
            String accountHeaderText = ResourceStrings.getStringById(R.string.settings_section_account_header);
            headerRow = new SectionHeaderItem(12, "AccountHeaderRow", accountHeaderText, false);
            rows.add(headerRow);
        }

        String rowText;
        // With no current user this branch only logs, then control reaches the final return null,
        // so no list is produced.
        if (CurrentUser.current == null) {
            Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
        } else {
            Model.PBAccountInfoResponse accountInfo = CurrentUser.getAccountInfo();
            // The longer account-and-subscription title is used only when account info exists and
            // carries an expiration timestamp. Missing info falls back to the plain account title.
            if (accountInfo != null && accountInfo.hasExpirationTimestampMs()) {
                LazyValue appLabel = ResourceStrings.appLabel;
                rowText = ResourceStrings.getStringById(R.string.account_and_subscription_settings_title);
            } else {
                LazyValue appLabel = ResourceStrings.appLabel;
                rowText = ResourceStrings.getStringById(R.string.account_settings_title);
            }

            // This flag is true exactly when no Notices or Account header was added, which means
            // the Account row is the first item in the list.
            boolean noActiveNotices = activeNotices.isEmpty();
            if (CurrentUser.current == null) {
                Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                return null;
            }

            String email = CurrentUser.current.email;
            textRow = new ButtonListItem("AccountRow", rowText, email, null, null, noActiveNotices, true, false, false, null, null, null, 0, null, null, 0, 524184);
            rows.add(textRow);
            if (CurrentUser.current == null) {
                Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                return null;
            }

            int resId;
            // The upgrade row is shown only to non-premium users. onRowClicked still has a case
            // for it, which stays unreachable when the row is absent.
            if (!CurrentUser.hasPremiumAccount()) {
                LazyValue appLabel = ResourceStrings.appLabel;
                resId = R.string.upgrade_account_settings_title;
                String upgradeAccountTitle = ResourceStrings.getStringById(resId);
                TextRowItem upgradeRow = new TextRowItem("UpgradeAccountRow", upgradeAccountTitle, null, null, false, true, 252);
                rows.add(upgradeRow);
            }

            LazyValue appLabel = ResourceStrings.appLabel;
            resId = R.string.settings_section_header;
            String settingsHeaderText = ResourceStrings.getStringById(resId);
            headerRow = new SectionHeaderItem(12, "SettingsHeaderRow", settingsHeaderText, false);
            rows.add(headerRow);
            String nightModeFormatString;
            // Night-mode values 1 and 2 map to the light and dark labels. Every other value,
            // including unexpected ones, shows the system-default label.
            switch(AppNightMode.getDefaultNightMode()) {
                case 1:
                    resId = R.string.app_night_mode_setting_value_light;
                    nightModeFormatString = ResourceStrings.getStringById(resId);
                    break;
                case 2:
                    resId = R.string.app_night_mode_setting_value_dark;
                    nightModeFormatString = ResourceStrings.getStringById(resId);
                    break;
                default:
                    resId = R.string.app_night_mode_setting_value_system_default;
                    nightModeFormatString = ResourceStrings.getStringById(resId);
            }

            resId = R.string.app_night_mode_setting_title;
            String appInterfaceStyleTitle = ResourceStrings.getStringById(resId);
            textRow = new ButtonListItem("AppInterfaceStyleRow", appInterfaceStyleTitle, nightModeFormatString, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(textRow);
            String crossOffGestureFormatString;
            // Only the exact string ALCrossOffGestureTap shows "single tap", and any other value
            // shows "double tap". equals is called on the returned value, so it must not be null.
            if (Accounts.getCrossOffGesture().equals("ALCrossOffGestureTap")) {
                resId = R.string.single_tap;
                crossOffGestureFormatString = ResourceStrings.getStringById(resId);
            } else {
                resId = R.string.double_tap;
                crossOffGestureFormatString = ResourceStrings.getStringById(resId);
            }

            resId = R.string.cross_off_gesture_setting_title;
            String crossOffGestureTitle = ResourceStrings.getStringById(resId);
            textRow = new ButtonListItem("CrossOffGestureRow", crossOffGestureTitle, crossOffGestureFormatString, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(textRow);
            Model.PBMobileAppSettings.KeepScreenOnBehavior behavior = Accounts.getKeepScreenOnBehavior();
            // Only Always, Never and WhileCooking are handled. Any other value reports an
            // unhandled case and abandons the whole list by returning null.
            switch( behavior) {
                case Always:
                    resId = R.string.keep_screen_on_behavior_always;
                    rowText = ResourceStrings.getStringById(resId);
                    break;
                case Never:
                    resId = R.string.keep_screen_on_behavior_never;
                    rowText = ResourceStrings.getStringById(resId);
                    break;
                case WhileCooking:
                    resId = R.string.keep_screen_on_behavior_while_cooking;
                    rowText = ResourceStrings.getStringById(resId);
                    break;
                default:
                    ErrorReporter.unhandledCase();
                    return null;
            }
            resId = R.string.keep_screen_on_setting_title;
            String keepScreenOnTitle = ResourceStrings.getStringById(resId);
            textRow = new ButtonListItem("KeepScreenOnRow", keepScreenOnTitle, rowText, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(textRow);

            // The subtitle is the localized On or Off label, chosen from the stored portrait-lock
            // boolean.
            String isEnabled = UserDefaults.INSTANCE.getBoolean("ALPortraitOrientationLockEnabledKey") ? ResourceStrings.getStringById(R.string.on) : ResourceStrings.getStringById(R.string.off);
            String portraitOrientationTitle = ResourceStrings.getStringById(R.string.portrait_orientation_lock_setting_title);
            textRow = new ButtonListItem("PortraitOrientationLockRow", portraitOrientationTitle, isEnabled, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(textRow);

            String quantityUnitFormat = Accounts.usesMetricUnits() ? ResourceStrings.getStringById(R.string.metric_units_setting) : ResourceStrings.getStringById(R.string.imperial_units_setting);
            String quantityUnits = ResourceStrings.getStringById(R.string.quantity_units_setting_title);

            textRow = new ButtonListItem("QuantityUnitsRow", quantityUnits, quantityUnitFormat, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(textRow);

            // A stored value of 0 means "automatic" and is resolved to the locale calendar's first
            // day. Non-zero values are used directly as indexes into getWeekdays, whose entries 1
            // to 7 match the Calendar.SUNDAY to SATURDAY constants.
            int currentWeekStartDay = Accounts.getMealPlanWeekStartDay();
            Locale locale = Locale.getDefault();
            DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);
            String[] dayNamesByIndex = dateFormatSymbols.getWeekdays();
            String selectedWeekStartDay;

            // Example: stored 0 and a calendar whose first day is Calendar.MONDAY (2) selects
            // dayNamesByIndex[2], the Monday name, which is then wrapped in the automatic format
            // below.
            if (currentWeekStartDay == 0) {
                Calendar calendar = Calendar.getInstance();
                currentWeekStartDay = calendar.getFirstDayOfWeek();
                selectedWeekStartDay = dayNamesByIndex[currentWeekStartDay];
            } else {
                // The stored value must lie in 1 to 7. Index 0 of getWeekdays is an unused entry,
                // and anything past 7 would throw.
                selectedWeekStartDay = dayNamesByIndex[currentWeekStartDay];
            }

            Object[] formatArgs = {selectedWeekStartDay};

            // The account value is read again here because currentWeekStartDay was overwritten
            // with the calendar's day in the automatic case and can no longer signal 0.
            if (Accounts.getMealPlanWeekStartDay() == 0) {
                selectedWeekStartDay = ResourceStrings.getFormattedString(formatArgs, R.string.automatic_with_day);
            }

            String mealPlanWeekStartDayTitle = ResourceStrings.getStringById(R.string.meal_plan_week_start_day_setting_title);
            ButtonListItem mealPlanWeekStartDayRow = new ButtonListItem("MealPlanWeekStartDayRow", mealPlanWeekStartDayTitle, selectedWeekStartDay, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
            rows.add(mealPlanWeekStartDayRow);

            // The online shopping row is added only on API level 33 and above. On older devices
            // neither the row nor its listener is ever reached.
            if (Build.VERSION.SDK_INT >= 33) {
                // The subtitle starts as an empty string and is replaced either by the Disabled
                // label or by whatever ValueLoader stores. The row reads the holder right after
                // the ThreadRunner call.
                final ResultHolder subtitleResultHolder = new ResultHolder();
                subtitleResultHolder.value = "";
                if (Accounts.isOnlineShoppingDisabled()) {
                    subtitleResultHolder.value = ResourceStrings.getStringById(R.string.disabled);
                } else {
                    ThreadRunner.run(new ValueLoader(subtitleResultHolder, 3));
                }

                String onlineShoppingTitle = ResourceStrings.getStringById(R.string.online_shopping_setting_title);
                ButtonListItem onlineShoppingRow = new ButtonListItem("OnlineShoppingRow", onlineShoppingTitle, (CharSequence)subtitleResultHolder.value, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
                rows.add(onlineShoppingRow);
            }

            // This re-check guards getAccountInfo. A null user at this point returns null and
            // drops the rows built so far.
            if (CurrentUser.current == null) {
                Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                return null;
            }

            Model.PBAccountInfoResponse accountInfoResponse = CurrentUser.getAccountInfo();
            String icalendarId = (accountInfoResponse != null) ? accountInfoResponse.getIcalendarId() : null;
            // The row shows Off when account info is missing, when the iCalendar id is null, or
            // when it is empty. A non-empty id shows On.
            String mealPlanIcalendar = ((icalendarId == null) || (icalendarId.length() <= 0)) ? ResourceStrings.getStringById(R.string.off) : ResourceStrings.getStringById(R.string.on);

            ButtonListItem icalendarRow = new ButtonListItem(
                    "MealPlanICalendarSubscriptionRow",
                    ResourceStrings.getStringById(R.string.meal_plan_icalendar_subscription_setting_title),
                    mealPlanIcalendar,
                    null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216
            );
            rows.add(icalendarRow);

            String voiceAssistantHeaderTitle = ResourceStrings.getStringById(R.string.settings_section_voice_assistants);
            SectionHeaderItem voiceAssistantHeader = new SectionHeaderItem(12, "VoiceAssistantsHeaderRow", voiceAssistantHeaderTitle, false);
            rows.add(voiceAssistantHeader);

            // Both voice-assistant rows show Enabled or Disabled from their account flag, and
            // unlike the other rows they carry an icon drawable.
            String googleAssistant = Accounts.isGoogleAssistantSyncEnabled() ? ResourceStrings.getStringById(R.string.enabled) : ResourceStrings.getStringById(R.string.disabled);
            String googleAssistantTitle = ResourceStrings.getStringById(R.string.google_assistant_sync_row_title);
            ButtonListItem googleAssistantRow = new ButtonListItem("GoogleAssistantSettingsRow", googleAssistantTitle, googleAssistant, R.drawable.ic_google_assistant_settings, null, false, true, false, false, null, 65, 32, 0, null, null, 0, 521136);
            rows.add(googleAssistantRow);

            String alexa = Accounts.isAlexaSyncEnabled() ? ResourceStrings.getStringById(R.string.enabled) : ResourceStrings.getStringById(R.string.disabled);
            String alexaTitle = ResourceStrings.getStringById(R.string.amazon_alexa_sync_row_title);
            ButtonListItem alexaRow = new ButtonListItem("AlexaSettingsRow", alexaTitle, alexa, R.drawable.ic_alexa_settings, null, false, true, false, false, null, 65, 32, 0, null, null, 0, 521136);
            rows.add(alexaRow);

            String supportHeaderTitle = ResourceStrings.getStringById(R.string.support_section_header);
            SectionHeaderItem supportHeader = new SectionHeaderItem(12, "SupportHeaderRow", supportHeaderTitle, false);
            rows.add(supportHeader);

            String faqTitle = ResourceStrings.getStringById(R.string.faq_title);
            ButtonListItem faqRow = new ButtonListItem("FAQRow", faqTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(faqRow);

            String gettingStartedTitle = ResourceStrings.getStringById(R.string.getting_started_guide_settings_row_title);
            ButtonListItem gettingStartedRow = new ButtonListItem("GettingStartedGuideRow", gettingStartedTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(gettingStartedRow);

            String sendFeedbackTitle = ResourceStrings.getStringById(R.string.send_feedback_title);
            ButtonListItem sendFeedbackRow = new ButtonListItem("SendFeedbackRow", sendFeedbackTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(sendFeedbackRow);

            String aboutSectionTitle = ResourceStrings.getStringById(R.string.about_section_header);
            SectionHeaderItem aboutSectionHeader = new SectionHeaderItem(12, "AboutHeaderRow", aboutSectionTitle, false);
            rows.add(aboutSectionHeader);

            // Until the flag for this What's New version is set, the row uses the same accessory
            // as an unread notice. The date subtitle comes from a fixed string resource.
            boolean didViewLatestNews = UserDefaults.INSTANCE.getBoolean("ALDidViewWhatsNewAppVersion_v3.0");
            ItemStyle newsAccessoryStyle = didViewLatestNews ? AccessoryStyles.DEFAULT : AccessoryKinds.DEFAULT;
            String whatsNewTitle = ResourceStrings.getStringById(R.string.whats_new_settings_title);
            String whatsNewDate = ResourceStrings.getStringById(R.string.whats_new_date);
            ButtonListItem whatsNewRow = new ButtonListItem("WhatsNewRow", whatsNewTitle, whatsNewDate, null, null, false, true, false, false, newsAccessoryStyle, null, null, 0, null, null, 0, 523704);
            rows.add(whatsNewRow);

            // The Rate App row appears only once the usage count in secure prefs reaches 20. A
            // missing count reads as 0, so new installs never see it.
            if (SecurePrefs.getSecurePrefs().getInt("AppUsageCount", 0) >= 20) {
                String rateAppTitle = ResourceStrings.getStringById(R.string.rate_app_settings_title);
                ButtonListItem rateAppRow = new ButtonListItem("RateAppRow", rateAppTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
                rows.add(rateAppRow);
            }

            String jobsTitle = ResourceStrings.getStringById(R.string.jobs_settings_title);
            ButtonListItem jobsRow = new ButtonListItem("JobsRow", jobsTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(jobsRow);

            String acknowledgmentsTitle = ResourceStrings.getStringById(R.string.acknowledgments_title);
            ButtonListItem acknowledgmentsRow = new ButtonListItem("AcknowledgmentsRow", acknowledgmentsTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(acknowledgmentsRow);

            String privacyPolicyTitle = ResourceStrings.getStringById(R.string.privacy_policy_title);
            ButtonListItem privacyPolicyRow = new ButtonListItem("PrivacyPolicyRow", privacyPolicyTitle, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
            rows.add(privacyPolicyRow);

            // The version footer is formatted from literal arguments, so it changes only when
            // these literals are edited. It is a TextRowItem2 with no case in onRowClicked, so
            // tapping it does nothing.
            Object[] formatArgs1 = { "3.0.4", 281 };
            Spanned appVersionFormatted = ResourceStrings.getFormattedHtml(formatArgs1, R.string.app_version_footer_text);
            TextRowItem2 textRowItem = new TextRowItem2("AppVersionRow", appVersionFormatted, null, 0, 252);
            rows.add(textRowItem);

            // This is the only path that returns a list. Every early exit above returns null
            // instead.
            return rows;
        }
        // Reached only when no current user exists at the first check.
        return null;
    }

    /**
     * Taps are dispatched by comparing the row identifier with the strings used in buildRows.
     * Section headers, the version footer and any unknown identifier match nothing and are
     * ignored.
     */
    @Override
    public void onRowClicked(BaseRowViewHolder viewHolder) {
        ListItem rowItem = viewHolder.getItemData();
        String identifier = rowItem.getIdentifier();

        // Notice rows pass their id without the prefix, so "NoticesRow-abc" is delivered as "abc".
        // The switch below still runs, but no case starts with this prefix, so only
        // appNoticeListener fires.
        if (StringReplacer.startsWith(identifier, "NoticesRow-", false)) {
            String identifierWithoutPrefix = rowItem.getIdentifier().substring(11);
            appNoticeListener.f(identifierWithoutPrefix);
        }

        // Each case calls its listener without a null check. A row whose listener field was never
        // assigned throws NullPointerException when it is tapped.
        switch(rowItem.getIdentifier()) {
            case "AccountRow":
                accountRowListener.run();
                break;
            case "UpgradeAccountRow":
                upgradeAccountRowListener.run();
                break;
            case "AppInterfaceStyleRow":
                appNightModeRowListener.run();
                break;
            case "KeepScreenOnRow":
                keepScreenOnRowListener.run();
                break;
            case "PortraitOrientationLockRow":
                portraitOrientationLockRowListener.run();
                break;
            case "CrossOffGestureRow":
                crossOffGestureRowListener.run();
                break;
            case "QuantityUnitsRow":
                quantityUnitsRowListener.run();
                break;
            case "MealPlanWeekStartDayRow":
                mealPlanWeekStartDayRowListener.run();
                break;
            case "AlexaSettingsRow":
                alexaSyncRowListener.run();
                break;
            case "GoogleAssistantSettingsRow":
                googleAssistantSyncRowListener.run();
                break;
            case "FAQRow":
                faqRowListener.run();
                break;
            case "GettingStartedGuideRow":
                gettingStartedGuideRowListener.run();
                break;
            case "SendFeedbackRow":
                sendFeedbackRowListener.run();
                break;
            case "AcknowledgmentsRow":
                acknowledgmentsRowListener.run();
                break;
            case "PrivacyPolicyRow":
                privacyPolicyRowListener.run();
                break;
            case "WhatsNewRow":
                whatsNewRowListener.run();
                break;
            case "RateAppRow":
                rateAppRowListener.run();
                break;
            case "JobsRow":
                jobsRowListener.run();
                break;
            case "OnlineShoppingRow":
                onlineShoppingRowListener.run();
                break;
            case "MealPlanICalendarSubscriptionRow":
                mealPlanICalendarSubscriptionRowListener.run();
                break;
        }
    }
}
