/*
 * Runs one of many settings actions when run() is called, choosing it by actionId and casting the
 * stored receiver to the fragment type that action needs. Many actions build a launch for another
 * fragment class with an optional argument Bundle through b5_2.b and hand it to the receiver's a1
 * or launchActivity. Others show confirmation dialogs whose buttons run SettingsActionRunner,
 * SettingsActionSupplier or DispatchTask, change list selections, update a synced setting or open
 * a URL as a VIEW intent. Every exception leaves run() through sneakyThrow unchanged.
 */
package app.ui.settings;

import app.ui.BaseFragment;
import app.ui.ForgotPasswordFragment;
import app.ui.HelpArticleFragment;
import app.ui.NavigationFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import app.recipe.ui.MealPlanICalendarFragment;
import app.recipe.ui.DispatchTask;

import app.tasks.IntentFactory;
import app.ui.lists.ListPicker;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import pcov.proto.Model;

import app.core.ListFolderRegistry;

import app.inject.Supplier;

import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;

import app.ui.pickers.ContactPickerFragment;
import app.events.AnalyticsTracker;
import app.list.display.ListDisplayHelpers;
import app.list.display.SubscriptionType;
import app.search.SecurePrefs;
import app.text.Strings;
import app.sync2.MobileSettingsSync;
import account.CurrentUser;
import logging.Logger2;
import kotlin.Unit;
import text.StringJoiner;

/**
 * One function-reference class dispatches many settings actions, selected by actionId. The
 * receiver's type must match the id: 0 to 6 expect EditableSettingsFragment, 16 and 17 expect
 * ChangePasswordFragment, and so on. A mismatch fails with a ClassCastException.
 */
public final class SettingsClickActions extends AdaptedFunctionReference implements Supplier {
    /**
     * Picks the case in run(); any value not listed there falls to the default case, which still
     * expects a SettingsFragment receiver.
     */
    public final int actionId;

    /**
     * arity, receiver, type, name, signature, flags and options go unchanged to
     * AdaptedFunctionReference; only id affects which action runs.
     */
    public SettingsClickActions(int arity, Object receiver, Class type, String name, String signature, int flags, int options, int id) {
        super(arity, receiver, type, name, signature, flags, options);
        this.actionId = id;
    }

    /**
     * Every case returns Unit.INSTANCE except case 17 with no current user, where result stays
     * null.
     */
    @Override
    public final Object run() {
        try {
            Unit result = null;
            switch (actionId) {
                // Asks to confirm the upgrade from an individual to a family plan; confirming runs
                // SettingsActionRunner with id 6.
                case 0: {
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    Context context = accountFragment.U0();
                    String title = accountFragment.l0(R.string.individual_to_family_upgrade_title);
                    String message = accountFragment.l0(R.string.individual_to_family_upgrade_message);
                    String label = accountFragment.l0(R.string.individual_to_family_upgrade_confirm_title);
                    label.getClass();
                    DialogHelper.showConfirmation(context, title, message, label,
                            new SettingsActionRunner(accountFragment, 6),
                            null, null, 48);
                    return Unit.INSTANCE;
                }
                case 1: {
                    // Puts the account screen into edit mode, then refreshes the enclosing
                    // navigation fragment's toolbar when one exists, so the toolbar is rebuilt
                    // after isEditing changes.
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    accountFragment.isEditing = true;
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(accountFragment);
                    if (navigationFragment != null) {
                        navigationFragment.refreshToolbar();
                    }
                    return Unit.INSTANCE;
                }
                case 2:
                    ((EditableSettingsFragment) this.receiver).saveChanges();
                    return Unit.INSTANCE;
                case 3: {
                    // Ends editing before asking, then shows a destructive sign-out confirmation
                    // whose confirm action is SettingsActionRunner with id 5.
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    accountFragment.endEditing();
                    Context context = accountFragment.U0();
                    String message = accountFragment.l0(R.string.confirm_sign_out_message);
                    String button = accountFragment.l0(R.string.confirm_sign_out_button);
                    button.getClass();
                    DialogHelper.showDestructiveConfirmation(context, null, message, button, new SettingsActionRunner(accountFragment, 5), 16);
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Target class ManageSubusersFragment, with no argument Bundle.
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    Context context = accountFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    accountFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(ManageSubusersFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Target class ChangePasswordFragment, with no argument Bundle.
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    Context context = accountFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    accountFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(ChangePasswordFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 6: {
                    // Builds a store subscriptions URL from the cached account info and hands a
                    // VIEW intent for it to a1.
                    EditableSettingsFragment accountFragment = (EditableSettingsFragment) this.receiver;
                    AccountNameViewModel viewModel = accountFragment.viewModel;
                    if (viewModel == null) {
                        Preconditions.throwUninitialized("mViewModel");
                        throw null;
                    }
                    Model.PBAccountInfoResponse accountInfo = (Model.PBAccountInfoResponse) viewModel.getAccountInfo().getValue();
                    String url;
                    // The plan-specific URL is used only when account info exists and its
                    // expiration date is missing or not yet passed; an expired plan or absent info
                    // gets the general page. For example, an Individual plan expiring next month
                    // gets the individual sku, while any other subscription type value, unknown
                    // ones included, gets the family sku.
                    if (accountInfo != null) {
                        Date date = ListDisplayHelpers.getExpirationDate(accountInfo);
                        if (date != null ? !date.before(new Date()) : true) {
                            SubscriptionType.Companion companion = SubscriptionType.Companion;
                            int subscriptionType = accountInfo.getSubscriptionType();
                            companion.getClass();
                            url = Strings.concat("https://play.google.com/store/account/subscriptions?sku=",
                                    SubscriptionType.fromValue(subscriptionType) == SubscriptionType.Individual
                                            ? "com.lorribex.anylist.subscription.individual"
                                            : "com.lorribex.anylist.subscription.family",
                                    "&package=com.lorribex.anylist");
                        } else {
                            url = "https://play.google.com/store/account/subscriptions";
                        }
                    } else {
                        url = "https://play.google.com/store/account/subscriptions";
                    }
                    accountFragment.a1(new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Selects every list: each id in allListIds is added to enabledListIds, and
                    // ids already there stay single because it is a Set. Rows then reload and the
                    // toolbar refreshes.
                    AlexaListPermissionsFragment permissionsFragment = (AlexaListPermissionsFragment) this.receiver;
                    Set selectedListIds = permissionsFragment.enabledListIds;
                    Iterator iterator = permissionsFragment.allListIds.iterator();
                    while (iterator.hasNext()) {
                        selectedListIds.add((String) iterator.next());
                    }
                    permissionsFragment.reloadListItems();
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(permissionsFragment);
                    if (navigationFragment != null) {
                        navigationFragment.refreshToolbar();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    // Deselects every list, then reloads rows and refreshes the toolbar as case 7
                    // does.
                    AlexaListPermissionsFragment permissionsFragment = (AlexaListPermissionsFragment) this.receiver;
                    permissionsFragment.enabledListIds.clear();
                    permissionsFragment.reloadListItems();
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(permissionsFragment);
                    if (navigationFragment != null) {
                        navigationFragment.refreshToolbar();
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    // Confirmation about managing the skill; confirming runs
                    // SettingsActionSupplier with id 1.
                    String message = alexaFragment.l0(R.string.manage_alexa_skill_alert_text);
                    message.getClass();
                    Context context = alexaFragment.U0();
                    String button = alexaFragment.l0(R.string.manage_skill_button);
                    button.getClass();
                    DialogHelper.showConfirmation(context, null, message, button, new SettingsActionSupplier(alexaFragment, 1), null, null, 112);
                    return Unit.INSTANCE;
                }
                case 10: {
                    // Cases 10, 11 and 22 differ only in the article path; each sends it with
                    // campaign "settings" to HelpArticleFragment.
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    alexaFragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("com.lorribex.anylist.help_article_path", "/articles/anylist-skill-for-amazon-alexa/");
                    bundle.putString("com.lorribex.anylist.utm_campaign", "settings");
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(HelpArticleFragment.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 11: {
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    alexaFragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("com.lorribex.anylist.help_article_path", "/articles/amazon-alexa-overview/");
                    bundle.putString("com.lorribex.anylist.utm_campaign", "settings");
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(HelpArticleFragment.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 12: {
                    // Targets AlexaListPermissionsFragment with is_onboarding_ui false.
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    alexaFragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.lorribex.anylist.is_onboarding_ui", false);
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(AlexaListPermissionsFragment.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Builds ListPicker arguments rooted at the top-level folder with the
                    // default-list subtitle, and passes permissionLauncher to launchActivity with
                    // the picker intent.
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    alexaFragment.getClass();
                    ListFolderRegistry.INSTANCE.getClass();
                    Bundle bundle = ListPicker.createArgs(ListFolderRegistry.getRootFolderId(), null,
                            alexaFragment.l0(R.string.alexa_default_list_picker_subtitle), null, null, 26);
                    alexaFragment.launchActivity(IntentFactory.createPickerIntent(alexaFragment.U0(), bundle), alexaFragment.permissionLauncher, null);
                    return Unit.INSTANCE;
                }
                case 14: {
                    // Target class AlexaSettingsFragment, with no argument Bundle.
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(AlexaSettingsFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 15: {
                    // Reads the stored skill status JSON; with none stored nothing happens. A
                    // non-empty help_article_path takes priority and goes to HelpArticleFragment;
                    // otherwise a non-empty status_page_url is opened as a VIEW intent; if both
                    // are empty nothing opens. optString returns an empty string for a missing
                    // key, so the length checks also cover absent keys.
                    AlexaSettingsFragment2 alexaFragment = (AlexaSettingsFragment2) this.receiver;
                    alexaFragment.getClass();
                    String skillStatus = SecurePrefs.getSecurePrefs().getString("AlexaSkillStatus", null);
                    JSONObject status = skillStatus != null ? new JSONObject(skillStatus) : null;
                    if (status != null) {
                        String articlePath = status.optString("help_article_path");
                        articlePath.getClass();
                        if (articlePath.length() > 0) {
                            Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", articlePath,
                                    "com.lorribex.anylist.utm_campaign", "alexa-skill-status");
                            Context context = alexaFragment.U0();
                            int requestCode = BaseNavigationActivity.REQUEST_CODE;
                            alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(HelpArticleFragment.class), bundle), null);
                        } else {
                            String url = status.optString("status_page_url");
                            url.getClass();
                            if (url.length() > 0) {
                                alexaFragment.a1(new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 16:
                    ((ChangePasswordFragment) this.receiver).submitPasswordChange();
                    return Unit.INSTANCE;
                case 17: {
                    // Needs CurrentUser.current. The email goes into the arguments only when it is
                    // known, and ForgotPasswordFragment is launched with the fragment's
                    // resultLauncher. With no current user, Logger2.illegalState is called and
                    // nothing is launched.
                    ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.receiver;
                    changePasswordFragment.getClass();
                    CurrentUser loggedInUser = CurrentUser.current;
                    if (loggedInUser != null) {
                        String email = loggedInUser.email;
                        Bundle bundle = new Bundle();
                        if (email != null) {
                            bundle.putString("com.lorribex.anylist.email_address", email);
                        }
                        Context context = changePasswordFragment.U0();
                        int requestCode = BaseNavigationActivity.REQUEST_CODE;
                        changePasswordFragment.launchActivity(b5_2.b(context, ClassMappings.getKotlinClass(ForgotPasswordFragment.class), bundle),
                                changePasswordFragment.resultLauncher, null);
                        result = Unit.INSTANCE;
                    } else {
                        Logger2.illegalState("currentUser should only be called when a user exists (check currentUserExists property)");
                    }
                    return result;
                }
                // Cases 18 and 19 store the cross-off gesture as tap or double tap through
                // MobileSettingsSync; the receiver is used only for its cast.
                case 18:
                    ((CrossOffGestureSettingsFragment) this.receiver).getClass();
                    MobileSettingsSync.setCrossOffGesture("ALCrossOffGestureTap");
                    return Unit.INSTANCE;
                case 19:
                    ((CrossOffGestureSettingsFragment) this.receiver).getClass();
                    MobileSettingsSync.setCrossOffGesture("ALCrossOffGestureDoubleTap");
                    return Unit.INSTANCE;
                case 20: {
                    // Assistant overview help article; the title goes into the arguments only when
                    // it is non-null.
                    GoogleAssistantListFragment assistantFragment = (GoogleAssistantListFragment) this.receiver;
                    String title = assistantFragment.l0(R.string.google_assistant_help_and_tips_title);
                    Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path",
                            "/articles/google-assistant-overview/", "com.lorribex.anylist.utm_campaign", "settings");
                    if (title != null) {
                        bundle.putString("com.lorribex.anylist.title", title);
                    }
                    Context context = assistantFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    assistantFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(HelpArticleFragment.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 21: {
                    // Tries the assistant settings deep link. If resolveActivity finds a handler,
                    // assistantSettingsLauncher launches it; otherwise an alert offers an open
                    // button that runs DispatchTask with id 17. Either way an analytics event
                    // records the referral screen and whether the link resolved.
                    GoogleAssistantListFragment assistantFragment = (GoogleAssistantListFragment) this.receiver;
                    assistantFragment.getClass();
                    Intent intent = Intent.parseUri("assistant-settings://?feature=notes_lists", 0);
                    if (intent != null) {
                        boolean resolved = true;
                        if (assistantFragment.U0().getPackageManager().resolveActivity(intent, 65536) == null) {
                            resolved = false;
                        }
                        if (resolved) {
                            assistantFragment.assistantSettingsLauncher.launch(intent, null);
                        } else {
                            Context context = assistantFragment.U0();
                            String title = assistantFragment.l0(R.string.assistant_not_configured_alert_title);
                            String message = assistantFragment.l0(R.string.assistant_not_configured_alert_message);
                            String openButton = assistantFragment.l0(R.string.open_play_store);
                            openButton.getClass();
                            DispatchTask openPlayStore = new DispatchTask(assistantFragment, 17);
                            String cancelButton = assistantFragment.l0(R.string.cancel);
                            cancelButton.getClass();
                            DialogHelper.showConfirmation(context, title, message, openButton, openPlayStore, cancelButton, null, 96);
                        }
                        JSONObject properties = new JSONObject();
                        properties.put("referral_screen", "app-settings");
                        properties.put("deep_link_success", resolved);
                        properties.toString();
                        // The tracker is checked only after the launch or alert, so an unset
                        // tracker fails after the user-visible step has already happened.
                        kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                        if (mixpanel == null) {
                            Preconditions.throwUninitialized("mMixpanel");
                            throw null;
                        }
                        mixpanel.h("open google assistant app settings", properties);
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    AlexaSettingsFragment alexaFragment = (AlexaSettingsFragment) this.receiver;
                    alexaFragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("com.lorribex.anylist.help_article_path", "/articles/alexa-skill-notice-july-2024/");
                    bundle.putString("com.lorribex.anylist.utm_campaign", "settings");
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(HelpArticleFragment.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 23: {
                    // Target class AlexaListsFragment, with no argument Bundle.
                    AlexaSettingsFragment alexaFragment = (AlexaSettingsFragment) this.receiver;
                    Context context = alexaFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    alexaFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(AlexaListsFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 24: {
                    // Launches ContactPickerFragment, passing addSubuserResultLauncher to
                    // launchActivity.
                    ManageSubusersFragment subusersFragment = (ManageSubusersFragment) this.receiver;
                    Context context = subusersFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    subusersFragment.launchActivity(b5_2.b(context, ClassMappings.getKotlinClass(ContactPickerFragment.class), null),
                            subusersFragment.addSubuserResultLauncher, null);
                    return Unit.INSTANCE;
                }
                case 25: {
                    // Cases 25 to 27 target MealPlanICalendarFragment, AlexaSettingsFragment2 with
                    // is_onboarding_ui false, and GoogleAssistantListFragment.
                    SettingsFragment integrationsFragment = (SettingsFragment) this.receiver;
                    Context context = integrationsFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    integrationsFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(MealPlanICalendarFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 26: {
                    SettingsFragment integrationsFragment = (SettingsFragment) this.receiver;
                    integrationsFragment.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.lorribex.anylist.is_onboarding_ui", false);
                    Context context = integrationsFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    integrationsFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(AlexaSettingsFragment2.class), bundle), null);
                    return Unit.INSTANCE;
                }
                case 27: {
                    SettingsFragment integrationsFragment = (SettingsFragment) this.receiver;
                    Context context = integrationsFragment.U0();
                    int requestCode = BaseNavigationActivity.REQUEST_CODE;
                    integrationsFragment.a1(b5_2.b(context, ClassMappings.getKotlinClass(GoogleAssistantListFragment.class), null), null);
                    return Unit.INSTANCE;
                }
                case 28: {
                    // Opens the general help site as a VIEW intent; the cast still requires a
                    // SettingsFragment receiver.
                    BaseFragment fragment = (SettingsFragment) this.receiver;
                    fragment.getClass();
                    Uri helpUri = Uri
                            .parse("https://help.shopping.example/?utm_medium=app&utm_source=android-app&utm_campaign=settings");
                    fragment.a1(new Intent("android.intent.action.VIEW", helpUri), null);
                    return Unit.INSTANCE;
                }
                default: {
                    // Reached by id 29 and by every other unlisted id, negatives included; opens
                    // the getting-started help article.
                    BaseFragment fragment = (SettingsFragment) this.receiver;
                    fragment.getClass();
                    Uri uri = Uri
                            .parse("https://help.shopping.example/articles/getting-started/?utm_medium=app&utm_source=android-app&utm_campaign=settings");
                    fragment.a1(new Intent("android.intent.action.VIEW", uri), null);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Unchecked exceptions caught here also pass through as the same object, since
            // sneakyThrow rethrows whatever it receives.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSON and URI parsing) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable itself is
        // thrown and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
