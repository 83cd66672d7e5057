/*
 * Robolectric tests that drive the app's account and settings screens the way a user would:
 * tapping rows, typing into fields, pressing Save and answering alerts. Each test starts screens
 * with Robolectric, follows the intents they start, and checks what the screens show and what the
 * test server reports through TestUser.server. The helpers below share one pattern: run the main
 * looper, then poll with a bounded wait, because network replies and list rows arrive
 * asynchronously. Screens opened with openForResult record their request code in requestCodes, and
 * handBack later reads that code to deliver the screen's result, so the two calls must be paired.
 */
package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import account.CurrentUser;
import app.anylist.api.ApiClient;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.SyncOperationTable;
import app.recipe.ui.RecipeRestorationFragment;
import app.search.SecurePrefs;
import app.sync.SyncState;
import app.sync.UserDataManager;
import app.ui.NavigationFragment;
import app.ui.lists.ListContainerFragment;

/** The account jobs: forgot and change password, name and email, orientation lock, push token, deletion, household and the settings rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    /**
     * Request code for each screen opened by openForResult, read back by handBack. JUnit makes a
     * new instance for each test, so entries never carry over between tests. A screen opened with
     * plain open has no entry here, so it cannot be passed to handBack.
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    /**
     * Each test begins with TestUser.signOut(), so any test that needs an account creates one or
     * signs one up itself.
     */
    @Before
    public void startSignedOut() {
        TestUser.signOut();
    }

    /**
     * The sync-row count is only checked while a user is signed in; with nobody signed in, only
     * the client's pending calls are waited for. waitFor fails the test if the condition stays
     * false for about ten seconds.
     */
    @After
    public void leaveTheApp() throws InterruptedException {
        // The app's edits are sent and its requests answered before it signs out.
        waitFor(() -> ApiClient.authenticatedClient.pendingCalls.isEmpty()
                && (CurrentUser.current == null || SyncOperationTable.instance.countRows(null, null) == 0));
        TestUser.leaveApp();
    }

    @Test
    public void forgotPasswordSendsForAKnownAddressAndRefusesAnUnknownOne() throws Exception {
        // The account exists on the server, but nobody is signed in, so the test reaches the
        // forgot-password screen through the sign-in screen.
        TestUser.createAccount("forgot-known@example.com", "secret1");
        Activity signIn = openSignInScreen();
        ((TextView) signIn.findViewById(R.id.sign_in_email_field)).setText("forgot-known@example.com");
        signIn.findViewById(R.id.forgot_password_button).performClick();
        // The forgot-password screen is filled in from the sign-in screen's email field, which was
        // set two lines above.
        Activity forgot = open(shadowOf(signIn).getNextStartedActivityForResult().intent);
        TextView address = forgot.findViewById(R.id.forgot_password_email_field);
        assertEquals("forgot-known@example.com", address.getText().toString());
        TextView send = forgot.findViewById(R.id.send_password_reset_button);
        assertEquals(forgot.getString(R.string.send_password_reset_button), send.getText().toString());

        address.setText("forgot-nobody@example.com");
        send.performClick();
        // The unknown address is formatted into the error text, so the check also proves the
        // screen sent the address currently in the field rather than the one it was prefilled
        // with.
        assertEquals(forgot.getString(R.string.forgot_password_unknown_email_address_error_message, "forgot-nobody@example.com"), answerAlert());
        // After a refusal the Send button is enabled again, which lets the second attempt below go
        // through.
        assertTrue(send.isEnabled());
        address.setText("forgot-known@example.com");
        send.performClick();
        assertEquals(forgot.getString(R.string.forgot_password_email_sent_message, "forgot-known@example.com"), answerAlert());
        // A successful send finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void changePasswordRefusesAMismatchThenOnlyTheNewPasswordSignsIn() throws Exception {
        // The sign-in attempts below use "secret" as the old password, so this test relies on
        // TestUser.signUp giving the account that password.
        TestUser.signUp("change-pw@example.com");
        Activity account = openAccountScreen("change-pw@example.com");
        Activity screen = openRow(account, account.getString(R.string.change_password_title));
        type(screen, R.string.current_password_hint_text, "secret");
        type(screen, R.string.new_password_hint_text, "better1");
        // The confirmation differs from the new password ("better2" against "better1"), so the
        // first save must be refused before anything is sent.
        type(screen, R.string.confirm_password_hint_text, "better2");
        // Moving on to the next field keeps what was typed in the ones before.
        assertEquals("secret", field(screen, R.string.current_password_hint_text).getText().toString());
        assertEquals("better1", field(screen, R.string.new_password_hint_text).getText().toString());
        save(screen);
        assertEquals(screen.getString(R.string.new_password_mismatch_message), answerAlert());

        type(screen, R.string.confirm_password_hint_text, "better1");
        save(screen);
        assertEquals(screen.getString(R.string.password_changed_message), answerAlert());

        TestUser.signOut();
        Activity signIn = openSignInScreen();
        // After the change, the old password must be refused with the invalid-credentials alert
        // and the new one must be accepted.
        signIn(signIn, "change-pw@example.com", "secret");
        assertEquals(signIn.getString(R.string.sign_in_invalid_credentials_error_message), answerAlert());
        signIn(signIn, "change-pw@example.com", "better1");
        signedIn(signIn);
        assertEquals("change-pw@example.com", CurrentUser.currentUser.email);
    }

    @Test
    public void editedNameAndAddressStayWhileTypedShowAfterSavingAndTheNewAddressSignsIn() throws Exception {
        TestUser.signUp("name-old@example.com");
        Activity account = openAccountScreen("name-old@example.com");
        ((BaseNavigationActivity) account).navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.edit_name_and_email, 0);
        ShadowLooper.idleMainLooper();
        type(account, R.id.account_first_name_field, "Ada");
        type(account, R.id.account_last_name_field, "Lovelace");
        // The address is still being typed when Save is tapped; the fields left keep what was typed.
        type(account, R.id.account_email_field, "name-new@example.com");
        assertEquals("Ada", field(account, R.id.account_first_name_field).getText().toString());
        assertEquals("Lovelace", field(account, R.id.account_last_name_field).getText().toString());
        save(account);
        // The update reaches the account info asynchronously, so the test polls for the new email
        // before checking the names and the fields.
        waitFor(() -> "name-new@example.com".equals(CurrentUser.getAccountInfo().getEmail()));
        assertEquals("Ada", CurrentUser.getAccountInfo().getFirstName());
        assertEquals("Lovelace", CurrentUser.getAccountInfo().getLastName());
        assertEquals("Ada", field(account, R.id.account_first_name_field).getText().toString());
        assertEquals("Lovelace", field(account, R.id.account_last_name_field).getText().toString());
        assertEquals("name-new@example.com", field(account, R.id.account_email_field).getText().toString());

        // The settings row shows the new address at once.
        openAccountScreen("name-new@example.com");
        TestUser.signOut();
        Activity signIn = openSignInScreen();
        // Signing in with the new address and the unchanged password "secret" proves the server
        // moved the login to the new address.
        signIn(signIn, "name-new@example.com", "secret");
        signedIn(signIn);
        assertEquals("name-new@example.com", CurrentUser.currentUser.email);
    }

    @Test
    public void anAddressAnotherAccountHasIsRefusedAndKeptOff() throws Exception {
        TestUser.createAccount("name-taken@example.com", "secret1");
        TestUser.signUp("name-keep@example.com");
        Activity account = openAccountScreen("name-keep@example.com");
        ((BaseNavigationActivity) account).navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.edit_name_and_email, 0);
        ShadowLooper.idleMainLooper();
        type(account, R.id.account_email_field, "name-taken@example.com");
        save(account);
        // The refusal names the address that is already taken.
        assertEquals(account.getString(R.string.update_account_info_error_email_already_registered, "name-taken@example.com"), answerAlert());
        // The account info still holds the old address after the refusal.
        assertEquals("name-keep@example.com", CurrentUser.getAccountInfo().getEmail());
    }

    @Test
    public void portraitLockKeepsNewScreensInPortrait() throws Exception {
        TestUser.signUp("portrait@example.com");
        Activity main = openSettingsTab();
        // Before the setting is changed, a fresh main screen requests no orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
        Activity setting = openRow(main, main.getString(R.string.portrait_orientation_lock_setting_title));
        // The first shown CompoundButton on the setting screen is the lock switch; tapping it
        // turns the lock on.
        find(setting.getWindow().getDecorView(), CompoundButton.class, null).performClick();
        ShadowLooper.idleMainLooper();

        // A new MainActivity is built after the change, so the portrait request is applied to
        // screens created from now on, and the account screen opened from it shows the same.
        Activity again = openSettingsTab();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, again.getRequestedOrientation());
        Activity account = openRow(again, "portrait@example.com");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, account.getRequestedOrientation());
        // The setting screen is still alive, so tapping its switch again turns the lock off, and
        // the next fresh main screen is back to unspecified.
        find(setting.getWindow().getDecorView(), CompoundButton.class, null).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, openSettingsTab().getRequestedOrientation());
    }

    @Test
    public void signingInGivesTheAccountThisDevicesPushToken() throws Exception {
        TestUser.createAccount("push@example.com", "secret1");
        Activity signIn = openSignInScreen();
        signIn(signIn, "push@example.com", "secret1");
        signedIn(signIn);
        String deviceToken = FirebaseMessaging.getInstance().a();
        // The test polls the server until the account's token list holds the value read from
        // FirebaseMessaging on the line above.
        waitFor(() -> TestUser.server.pushTokens("push@example.com").contains(deviceToken));
        // The list must then hold exactly one entry, so signing in registers the token once.
        assertEquals(1, TestUser.server.pushTokens("push@example.com").size());
    }

    @Test
    public void requestAccountDeletionIsTakenForTheSignedInAccount() throws Exception {
        TestUser.signUp("delete-me@example.com");
        Activity account = openAccountScreen("delete-me@example.com");
        ((BaseNavigationActivity) account).navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.delete_account, 0);
        // The first alert is the confirmation that names the account; pressing its positive button
        // sends the request, and the second alert reports success.
        assertEquals(account.getString(R.string.confirm_delete_account_msg, "delete-me@example.com"), answerAlert());
        assertEquals(account.getString(R.string.request_delete_success_alert_msg, "delete-me@example.com"), answerAlert());
    }

    @Test
    public void aFamilyAccountAddsAndRemovesAHouseholdMember() throws Exception {
        TestUser.createAccount("household-member@example.com", "secret1");
        // The account needs a family subscription, which setFamilyPaid sets on the server.
        TestUser.signUp("household@example.com", true);
        TestUser.server.setFamilyPaid("household@example.com");
        Activity main = openSettingsTab();
        // The account info loads asynchronously; the test waits until it reports subscription type
        // 2 before opening the rows that depend on it.
        waitFor(() -> CurrentUser.getAccountInfo() != null && CurrentUser.getAccountInfo().getSubscriptionType() == 2);
        Activity account = openRow(main, "household@example.com");
        Activity household = openRow(account, account.getString(R.string.manage_subusers_button_title));
        row(household, household.getString(R.string.add_subuser_button_title)).performClick();
        ShadowLooper.idleMainLooper();
        // The add row starts the person picker for a result; the test opens it from that intent.
        Intent pick = shadowOf(household).getNextStartedActivityForResult().intent;
        BaseNavigationActivity picker = (BaseNavigationActivity) open(pick);
        TextView address = picker.navigationFragment.getCenterView();
        address.setText(" Household-Member@example.com");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker was opened with open, not openForResult, so no request code was recorded;
        // Robolectric's receiveResult delivers the result by matching the intent instead.
        shadowOf(household).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(household.getString(R.string.confirm_add_subuser_message, "household-member@example.com"), answerAlert());
        // The server adds the member asynchronously; the count must reach exactly 1 before the
        // list is read.
        waitFor(() -> CurrentUser.getAccountInfo().getSubusersCount() == 1);
        ShadowLooper.idleMainLooper();

        View member = row(household, "household-member@example.com");
        // The Remove control is found inside the member's own row, so it cannot be confused with
        // another member's row.
        find(member, TextView.class, household.getString(R.string.remove_button_title)).performClick();
        answerAlert();
        waitFor(() -> CurrentUser.getAccountInfo().getSubusersCount() == 0);
        ShadowLooper.idleMainLooper();
        // Once the count is back to 0 and the list is rebuilt, no shown text holds the member's
        // address.
        assertNull(find(household.getWindow().getDecorView(), TextView.class, "household-member@example.com"));
    }

    @Test
    public void supportAndAboutRowsOpenTheirPages() throws Exception {
        TestUser.signUp("support@example.com");
        Activity main = openSettingsTab();
        // tap returns the intent the row starts; for these rows the check looks only at the URI's
        // host or path.
        assertEquals("help.shopping.example", tap(main, R.string.faq_title).getData().getHost());
        assertTrue(tap(main, R.string.getting_started_guide_settings_row_title).getData().getPath().contains("getting-started"));
        assertEquals("www.shopper.example", tap(main, R.string.privacy_policy_title).getData().getHost());
        // The feedback row's intent wraps the mail intent under EXTRA_INTENT, as a chooser does;
        // the inner intent must be SENDTO, and its text must include the signed-in address.
        Intent mail = tap(main, R.string.send_feedback_title).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("support@example.com"));

        Activity about = openRow(main, main.getString(R.string.acknowledgments_title));
        // The acknowledgments screen loads its HTML into a WebView as data, so the page is read
        // from the shadow's last loadDataWithBaseURL call.
        String page = shadowOf(find(about.getWindow().getDecorView(), WebView.class, null)).getLastLoadDataWithBaseURL().data;
        // The page must contain the about-version string formatted with these two arguments.
        assertTrue(page.contains(about.getString(R.string.about_anylist_version, "3.0.4", 281)));
    }

    @Test
    public void voiceAssistantScreensShowNothingLinkedAndOpenTheirHelp() throws Exception {
        TestUser.signUp("assistants@example.com");
        Activity main = openSettingsTab();
        Activity assistant = openRow(main, main.getString(R.string.google_assistant_sync_row_title));
        // Inside the switch row, a shown text equal to the "disabled" string means no assistant is
        // linked.
        assertNotNull(find(row(assistant, assistant.getString(R.string.sync_with_google_assistant_switch_title)), TextView.class, assistant.getString(R.string.disabled)));
        row(assistant, assistant.getString(R.string.open_assistant_app)).performClick();
        // With nothing linked, opening the assistant app first shows an alert, and after it is
        // confirmed a store page is opened.
        assertEquals(assistant.getString(R.string.assistant_not_configured_alert_message), answerAlert());
        assertEquals("play.google.com", shadowOf(assistant).getNextStartedActivity().getData().getHost());

        Activity alexa = openRow(main, main.getString(R.string.amazon_alexa_sync_row_title));
        assertNotNull(find(row(alexa, alexa.getString(R.string.amazon_alexa_sync_row_title)), TextView.class, alexa.getString(R.string.disabled)));
        Activity help = openRow(alexa, alexa.getString(R.string.show_me_how));
        // The help screen's WebView must have loaded the article's URL.
        assertTrue(shadowOf(find(help.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl().contains("/articles/anylist-skill-for-amazon-alexa/"));
    }

    @Test
    public void aRecipeScaledInTheCookingViewKeepsTheNewScale() throws Exception {
        TestUser.signUp("scale-cook@example.com", true);
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The test waits for the paid state, presumably because recipe creation depends on it; the
        // following steps proceed only after TestUser.awaitPaid returns.
        TestUser.awaitPaid();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        ((RecipeRestorationFragment) main.getSupportFragmentManager().findFragmentByTag("recipes_fragment"))
                .getMasterNavigationFragment().getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        Activity editor = openForResult(main);
        // The recipe editor's first text field is its name.
        typeInto(editor, "Shortbread");
        row(editor, editor.getString(R.string.edit_recipe_ingredients_row_title)).performClick();
        Activity lines = openForResult(editor);
        // Both ingredient lines go into one field, separated by a newline.
        typeInto(lines, "2 cups flour\n3 tbsp sugar");
        save(lines);
        handBack(lines, editor);
        Activity ingredients = openForResult(editor);
        // The ingredients screen is closed with the first ImageButton in its toolbar; handBack
        // then requires that the screen is finishing.
        find(((BaseNavigationActivity) ingredients).navigationFragment.getToolbar(), ImageButton.class, null).performClick();
        handBack(ingredients, editor);
        save(editor);
        // After saving, the recipe's detail is shown in the main screen, where the cook button is
        // tapped.
        handBack(editor, main);

        main.findViewById(R.id.recipe_detail_cook_recipe_button).performClick();
        Activity cooking = open(shadowOf(main).getNextStartedActivity());
        // The cooking view shows the scale as text; "Scale: 1x" is the starting value for a new
        // recipe.
        find(cooking.getWindow().getDecorView(), TextView.class, "Scale: 1x").performClick();
        Activity scale = openForResult(cooking);
        row(scale, "Double").performClick();
        ShadowLooper.idleMainLooper();
        // Choosing "Double" may finish the scale screen by itself; only when it does not is Save
        // pressed, and handBack needs the screen to be finishing either way.
        if (!scale.isFinishing()) {
            save(scale);
        }
        handBack(scale, cooking);
        assertNotNull(find(cooking.getWindow().getDecorView(), TextView.class, "Scale: 2x"));
        // The scale is checked in the stored recipe, not only on screen; the delta of 0 requires
        // exactly 2.0.
        assertEquals(2.0, ((Recipe) RecipeStore.INSTANCE.getAll(null, null, false).get(0)).getScaleFactor(), 0);
    }

    @Test
    public void sharingRecipesWithAnAddressAsksFirstThenWaitsForTheirConfirmation() throws Exception {
        TestUser.createAccount("share-friend@example.com", "secret1");
        TestUser.signUp("share-recipes@example.com");
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        ((RecipeRestorationFragment) main.getSupportFragmentManager().findFragmentByTag("recipes_fragment"))
                .getMasterNavigationFragment().getToolbar().getMenu().performIdentifierAction(R.id.share_recipes_action, 0);
        // The share action starts the Share Recipes screen with a plain startActivity, so it is
        // read from getNextStartedActivity.
        Activity sharing = open(shadowOf(main).getNextStartedActivity());
        // An address with no account still gets the confirmation first; only after it is confirmed
        // does the second alert report that the address is not registered.
        assertEquals(sharing.getString(R.string.confirm_share_recipes_message, "share-nobody@example.com"), askToShareWith(sharing, "share-nobody@example.com"));
        assertEquals(sharing.getString(R.string.recipe_share_request_email_not_registered, "share-nobody@example.com"), answerAlert());
        assertEquals(sharing.getString(R.string.confirm_share_recipes_message, "share-friend@example.com"), askToShareWith(sharing, "share-friend@example.com"));
        // The invited person's row appears once the server answers, so the test polls for it
        // before checking the row's status text.
        waitFor(() -> find(sharing.getWindow().getDecorView(), TextView.class, "share-friend@example.com") != null);
        assertNotNull(find(row(sharing, "share-friend@example.com"), TextView.class, sharing.getString(R.string.share_recipes_waiting_for_confirmation)));
    }

    /** On the Share Recipes screen: the share row, the address typed in the person picker, and the confirmation's message (confirmed). */
    private String askToShareWith(Activity sharing, String address) throws Exception {
        row(sharing, sharing.getString(R.string.share_recipes_and_meal_plan_button_title)).performClick();
        // The picker's request code is recorded so that handBack can deliver its result to the
        // Share Recipes screen.
        BaseNavigationActivity picker = (BaseNavigationActivity) openForResult(sharing);
        typeInto(picker, address);
        // The picker's center view is the address field; the Done action from the keyboard submits
        // the address, which finishes the picker.
        picker.navigationFragment.getCenterView().onEditorAction(EditorInfo.IME_ACTION_DONE);
        handBack(picker, sharing);
        return answerAlert();
    }

    /** A start with nobody signed in: the first-launch screen's button opens the account screen, on its Sign In tab. */
    private Activity openSignInScreen() throws Exception {
        // TestUser.startServer is called here, before any screen is built, so the client can reach
        // the test server from the first launch.
        TestUser.startServer();
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent next = shadowOf(main).getNextStartedActivity();
        // With nobody signed in, MainActivity's first started activity must be the first-launch
        // screen; any other start fails the test here.
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        Activity firstLaunch = open(next);
        firstLaunch.findViewById(R.id.first_launch_get_started_button).performClick();
        Activity screen = open(shadowOf(firstLaunch).getNextStartedActivityForResult().intent);
        // The account screen opens on another tab; tapping the Sign In tab shows the email and
        // password fields the tests use.
        screen.findViewById(R.id.sign_in_tab).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Opens the screen the activity started for a result (its request code is kept for handBack). */
    private Activity openForResult(Activity from) throws Exception {
        ShadowLooper.idleMainLooper();
        // The intent and its request code come from the same record, so the code stored below
        // belongs to exactly this screen.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Activity screen = open(started.intent);
        requestCodes.put(screen, started.requestCode);
        return screen;
    }

    /** The finished screen's result goes to its starter by request code (these intents look alike). */
    private void handBack(Activity screen, Activity starter) {
        // Only a finished screen has a final result; handing back one that is still open would
        // deliver a result it has not set yet.
        assertTrue(screen.isFinishing());
        ((ComponentActivity) starter).getActivityResultRegistry().dispatchResult(requestCodes.get(screen),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the intent names, as Android does. */
    private Activity open(Intent intent) throws Exception {
        // The intent must name its component: an intent without one has no class name here and
        // fails with a NullPointerException. openLink resolves the component before calling this.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, post-create, resume and visible, so its
        // views exist when this returns.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** From MainActivity's Settings tab, the account row opens the account screen. */
    private Activity openAccountScreen(String email) throws Exception {
        return openRow(openSettingsTab(), email);
    }

    /**
     * Each call builds a new MainActivity and selects the Settings tab, so screen-wide settings
     * such as the orientation lock are read afresh.
     */
    private Activity openSettingsTab() throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the settings row with the title and gives what it starts. */
    private static Intent tap(Activity main, int title) {
        row(main, main.getString(title)).performClick();
        ShadowLooper.idleMainLooper();
        // The start can be recorded on the application or on the activity, depending on which
        // context launched it; the application's record is checked first, and the activity's is
        // used when that one is empty.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null ? started : shadowOf(main).getNextStartedActivity();
    }

    /** Taps the shown row holding the text and opens the screen it starts. */
    private Activity openRow(Activity from, String text) throws Exception {
        row(from, text).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent must name a component, since open builds the activity from its class
        // name.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The shown list's row that holds the text, once the screen has built it (bounded). */
    private static View row(Activity activity, String text) {
        // Up to 400 rounds of looper idling and a 25 ms pause, about ten seconds in all, before
        // the test fails with "no row".
        for (int tries = 0; tries < 400; tries++, ShadowLooper.idleMainLooper(), LockSupport.parkNanos(25_000_000)) {
            RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class, null);
            // The measure and layout calls give the list a 1080 by 5000 pixel area so that it
            // binds and lays out the rows that fit there before they are searched; rows outside
            // that area are not found.
            list.measure(1080, 5000);
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row matches when any shown text view inside it, at any depth, has exactly the
                // text, or an edit field has it as its hint.
                if (find(list.getChildAt(i), TextView.class, text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown text field with the id, or else with the hint. */
    private static EditText field(Activity activity, int idOrHint) {
        View byId = activity.findViewById(idOrHint);
        // A string resource id normally matches no view, so passing a hint's string id falls
        // through to the search by hint text. For example, R.string.current_password_hint_text
        // finds the edit field whose hint is that string.
        return byId != null ? (EditText) byId : find(activity.getWindow().getDecorView(), EditText.class, activity.getString(idOrHint));
    }

    /**
     * Taps into the field (the one before loses its focus; the rows are rebuilt and the focus comes back)
     * and types the text into the view that has the focus, which the host is told of as Android does.
     */
    private static void type(Activity activity, int field, String text) throws InterruptedException {
        // TestUser.waitFor returns whether the field appeared, so the assertion fails the test if
        // it never does.
        assertTrue(TestUser.waitFor(() -> field(activity, field) != null));
        // The field is looked up again for each step, because focusing it rebuilds the rows and a
        // view found earlier may have been replaced.
        field(activity, field).performClick();
        field(activity, field).requestFocus();
        // Running the looper for 200 ms of clock time lets the rebuild finish and the focus settle
        // on the new copy of the field.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        ((EditText) activity.getCurrentFocus()).setText(text);
    }

    /** Types into the screen's first text field, which has the focus as when a user taps it. */
    private static void typeInto(Activity screen, String text) {
        // The first shown EditText in a depth-first search of the screen is the one typed into; on
        // the editors used here that is the name or text field.
        EditText field = find(screen.getWindow().getDecorView(), EditText.class, null);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** Taps Save; the host's activity tells the field that has focus as Android does. */
    private static void save(Activity screen) {
        // Recording the focused view as the activity's current focus lets the screen read the
        // field being typed into when Save is pressed, as it would on a device.
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        ((BaseNavigationActivity) screen).navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The sign-in screen closes and the user's data from the server loads, as the loading screen waits for. */
    private static void signedIn(Activity signIn) throws InterruptedException {
        // Both waits are bounded, about ten seconds each; a sign-in that never finishes, or data
        // that never loads, fails the test.
        waitFor(signIn::isFinishing);
        waitFor(() -> UserDataManager.instance != null && UserDataManager.instance.loadState == SyncState.Loaded);
    }

    private static void signIn(Activity screen, String email, String password) {
        ((TextView) screen.findViewById(R.id.sign_in_email_field)).setText(email);
        ((TextView) screen.findViewById(R.id.sign_in_password_field)).setText(password);
        screen.findViewById(R.id.sign_in_button).performClick();
    }

    /** The shown view of the type, holding the text (or hint) where one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The search is depth-first and checks the view before its children, so a matching parent
        // wins over a matching child. A view that is not shown, or that sits under a hidden
        // parent, never matches. When text is given, the view is read as a TextView, and an
        // EditText also matches on its hint.
        if (type.isInstance(view) && view.isShown() && (text == null || text.contentEquals(((TextView) view).getText())
                || view instanceof EditText && text.contentEquals(String.valueOf(((EditText) view).getHint())))) {
            return type.cast(view);
        }
        // The loop only runs for view groups; for a plain view that did not match, the result is
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the alert the app shows, presses its (first) button and gives its message. */
    private static String answerAlert() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        // The positive button is pressed, so any confirmation this reads is accepted.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of looper idling and a 25 ms sleep, about ten seconds, before the
        // final assertion fails the test.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    // ---- the password reset link ----

    @Test
    public void theResetMailsLinkSetsANewPasswordAndAWrongTokenIsRefused() throws Exception {
        TestUser.createAccount("reset-link@example.com", "secret1");
        Activity signIn = openSignInScreen();
        ((TextView) signIn.findViewById(R.id.sign_in_email_field)).setText("reset-link@example.com");
        signIn.findViewById(R.id.forgot_password_button).performClick();
        Activity forgot = open(shadowOf(signIn).getNextStartedActivityForResult().intent);
        forgot.findViewById(R.id.send_password_reset_button).performClick();
        answerAlert();
        String link = TestUser.server.mail("reset-link@example.com").replaceAll("(?s).*\\s(\\S+://\\S+).*", "$1");

        // The token's value (word characters only) is replaced, so the link stays well-formed and
        // only the token is wrong, e.g. "reset_token=ab12" becomes "reset_token=guessed4711".
        Activity guessed = openLink(link.replaceAll("reset_token=\\w+", "reset_token=guessed4711"));
        type(guessed, R.id.reset_password_new_password_field, "tulip-9");
        guessed.findViewById(R.id.reset_password_button).performClick();
        // A wrong token is refused with this exact message, and the real link still works
        // afterwards.
        assertEquals("This password reset link is not valid.", answerAlert());
        Activity reset = openLink(link);
        type(reset, R.id.reset_password_new_password_field, "Marigold77");
        reset.findViewById(R.id.reset_password_button).performClick();
        // Setting the new password through a valid link also signs the user in.
        signedIn(reset);
        assertEquals("reset-link@example.com", CurrentUser.currentUser.email);

        TestUser.signOut();
        signIn = openSignInScreen();
        // The old password is refused and the new one accepted, so the reset changed the server's
        // password.
        signIn(signIn, "reset-link@example.com", "secret1");
        assertEquals(signIn.getString(R.string.sign_in_invalid_credentials_error_message), answerAlert());
        signIn(signIn, "reset-link@example.com", "Marigold77");
        signedIn(signIn);
    }

    /** Opens the link as Android does: on the activity whose intent filter takes it. */
    private Activity openLink(String link) throws Exception {
        // The BROWSABLE category matches what a browser adds to a tapped link, so only activities
        // whose filters accept links opened from outside resolve it.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no filter takes the link, which would fail the test
        // here with a NullPointerException.
        android.content.pm.ActivityInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        return open(view.setClassName(taker.packageName, taker.name));
    }

    @Test
    public void twentyUsesBringTheRateRowAndThePromptWhoseLowRatingFeedbackIsKept() throws Exception {
        TestUser.signUp("rate-app@example.com");
        // TestUser.startProcessLifecycle is called before MainActivity is built, so that each
        // background-and-return from comeBack is seen as the app being left and reopened.
        TestUser.startProcessLifecycle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The first setup plus 19 returns from the background gives the 20 uses the test name
            // refers to.
            for (int use = 1; use < 20; use++) {
                comeBack(main);
            }
            BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation_view);
            tabs.setSelectedItemId(R.id.navigation_settings);
            ShadowLooper.idleMainLooper();
            // The rate row's intent is aimed at the store app's package.
            assertEquals("com.android.vending", tap(main.get(), R.string.rate_app_settings_title).getPackage());

            tabs.setSelectedItemId(R.id.navigation_lists);
            NavigationFragment lists = ((ListContainerFragment) main.get().getSupportFragmentManager()
                    .findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
            lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
            Activity editor = openForResult(main.get());
            typeInto(editor, "Hardware");
            save(editor);
            handBack(editor, main.get());
            // After a list is created, 500 ms of looper time lets the list screen settle before
            // its toolbar button is tapped.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // Tapping the first ImageButton in the lists toolbar is the action that brings up the
            // rating prompt as the latest dialog.
            find(lists.getToolbar(), ImageButton.class, null).performClick();
            ShadowLooper.idleMainLooper();
            View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            RatingBar stars = find(prompt, RatingBar.class, null);
            long now = SystemClock.uptimeMillis();
            // A down and an up event at the same time point, 38% across the bar's width and
            // halfway down, form one tap; the test expects it to register as 2.0 stars.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, stars.getWidth() * 0.38f, stars.getHeight() / 2f, 0));
            }
            ShadowLooper.idleMainLooper();
            EditText feedback = find(prompt, EditText.class, null);
            feedback.requestFocus();
            feedback.setText("Needs bigger text");
            // The prompt's submit control is found by its text, and the feedback is sent to the
            // server asynchronously.
            find(prompt, TextView.class, main.get().getString(R.string.rating_dialog_submit)).performClick();
            waitFor(() -> !TestUser.server.ratingFeedback().isEmpty());
            Map<String, String> sent = TestUser.server.ratingFeedback().get(0);
            assertEquals("Needs bigger text", sent.get("body_text"));
            // The server receives the rating as the string "2.0", not as a number.
            assertEquals("2.0", sent.get("star_rating"));
            assertEquals("rate-app@example.com", sent.get("account_email"));
        } finally {
            // The count stays in the secure preferences, which outlive the test.
            SecurePrefs.getSecurePrefs().edit().remove("AppUsageCount").commit();
        }
    }

    @Test
    public void aPublishedNoticeBringsItsNotificationAndBadgeAndANoticesNotificationOpensIt() throws Exception {
        TestUser.signUp("notices@example.com");
        String holidays = TestUser.server.publishNotice("Holiday hours", "<p>Closed on Monday.</p>");
        try {
            TestUser.startProcessLifecycle();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // The notice must produce a notification with its title while the app starts;
            // notification fails the test if none appears in about ten seconds.
            notification("Holiday hours");
            BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation_view);
            assertNotNull(tabs.getBadge(R.id.navigation_settings));
            tabs.setSelectedItemId(R.id.navigation_settings);
            ShadowLooper.idleMainLooper();
            // Opening the Settings tab clears its badge.
            assertNull(tabs.getBadge(R.id.navigation_settings));
            row(main.get(), "Holiday hours").performClick();
            // The notice screen is built directly from the intent MainActivity started, as a
            // BaseNavigationActivity.
            ActivityController<BaseNavigationActivity> notice = Robolectric.buildActivity(BaseNavigationActivity.class,
                    shadowOf(main.get()).getNextStartedActivity()).setup();
            notice.get().navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.delete_menu_item, 0);
            answerAlert();
            // Deleting the notice and confirming the alert tells the server it was dismissed; the
            // screen then finishes.
            waitFor(() -> TestUser.server.dismissedNotices("notices@example.com").contains(holidays));
            assertTrue(notice.get().isFinishing());
            notice.pause().stop().destroy();

            TestUser.server.publishNotice("New recipes", "<p>Ten new soups.</p>");
            // The first main screen is destroyed before a different account signs up, so the
            // second notice reaches a fresh app start.
            main.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestUser.signUp("notices-2@example.com");
            Robolectric.buildActivity(MainActivity.class).setup();
            // The notification's content intent is a PendingIntent; its saved intent is the screen
            // it would open. That screen in turn starts the notice screen, whose toolbar title
            // must be the notice's.
            Activity opened = open(shadowOf(notification("New recipes").contentIntent).getSavedIntent());
            BaseNavigationActivity shown = (BaseNavigationActivity) open(shadowOf(opened).getNextStartedActivity());
            assertEquals("New recipes", shown.navigationFragment.getToolbar().getTitle().toString());
        } finally {
            // Published notices live on the server and outlast the test, so they are withdrawn
            // even when the test fails.
            TestUser.server.withdrawNotices();
        }
    }

    /** The user leaves the app (it goes to the background) and comes back to it. */
    private static void comeBack(ActivityController<MainActivity> main) {
        // The second of looper time lets the app see it went to the background before it is
        // restarted and resumed.
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app's notification with the title. */
    private static Notification notification(String title) throws InterruptedException {
        ShadowNotificationManager shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // String.valueOf turns a missing title into "null" instead of throwing, so notifications
        // without a title are simply skipped.
        waitFor(() -> shown.getAllNotifications().stream().anyMatch(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        return shown.getAllNotifications().stream().filter(n -> title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
    }

    @Test
    public void backFromForgotPasswordItsButtonOpensItAgain() throws Exception {
        Activity signIn = openSignInScreen();
        View forgotButton = signIn.findViewById(R.id.forgot_password_button);
        forgotButton.performClick();
        Activity forgot = openForResult(signIn);
        // Pressing Back finishes the forgot-password screen without a send, and handBack delivers
        // its cancelled result to the sign-in screen.
        forgot.onBackPressed();
        ShadowLooper.idleMainLooper();
        handBack(forgot, signIn);

        // After that result, the forgot button on the sign-in screen must be enabled again, and
        // tapping it must open a working forgot-password screen.
        assertTrue(forgotButton.isEnabled());
        forgotButton.performClick();
        Activity again = openForResult(signIn);
        assertTrue(again.findViewById(R.id.send_password_reset_button).isShown());
    }

    // ---- controls that showed blank ----

    @Test
    public void theAccountScreensButtonsAndFieldsShowTheirWordsAndTheAddBarAndRowButtonsTheirIcons() throws Exception {
        Activity signIn = openSignInScreen();
        assertEquals(signIn.getString(R.string.sign_in_to_anylist), ((TextView) signIn.findViewById(R.id.sign_in_button)).getText().toString());
        assertEquals(signIn.getString(R.string.forgot_password_button), ((TextView) signIn.findViewById(R.id.forgot_password_button)).getText().toString());
        // These fields are found by their hint strings, so the check fails if a field shows a
        // blank hint.
        assertNotNull(field(signIn, R.string.email_address_field_hint));
        assertNotNull(field(signIn, R.string.password_field_hint));

        TestUser.signUp("blank-controls@example.com");
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ListContainerFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment().getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        Activity editor = openForResult(main);
        typeInto(editor, "Pantry");
        save(editor);
        handBack(editor, main);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The favorites and recents buttons show once a list exists; each must be shown and have a
        // drawable, not be blank.
        assertIconShown(main.getWindow().getDecorView(), R.id.show_favorite_items_button);
        assertIconShown(main.getWindow().getDecorView(), R.id.show_recent_items_button);
        // Tapped into, the add bar shows its scan button.
        EditText addItem = main.findViewById(R.id.add_item_field);
        addItem.requestFocus();
        ShadowLooper.idleMainLooper();
        assertIconShown(main.getWindow().getDecorView(), R.id.scan_barcode_button);
        addItem.setText("Rice");
        // Done on the add bar adds the typed item, and its row must show the accessory button with
        // an icon.
        addItem.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertIconShown(row(main, "Rice"), R.id.accessory_button);
    }

    /** The view's button with the id is shown, with its icon. */
    private static void assertIconShown(View in, int button) {
        // The button is looked up by id inside the given view only, so passing a row checks that
        // row's own button.
        ImageButton shown = in.findViewById(button);
        assertTrue(shown.isShown());
        assertNotNull(shown.getDrawable());
    }
}
