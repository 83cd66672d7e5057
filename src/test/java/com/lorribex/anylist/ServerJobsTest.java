/*
 * Robolectric tests that drive account sign-up, sign-in and sign-out through the app's real
 * activities, starting each test with nobody signed in. openAccountScreen walks MainActivity to
 * the first-launch screen and on to the account screen. submit and answerAlert fill the form and
 * answer the resulting dialogs, and finishSignIn follows the hand-offs through the loading screen
 * back to MainActivity. openAccountScreen must run before finishSignIn, because it stores the
 * first-launch activity and its request intent in fields that finishSignIn reads. Server replies
 * arrive asynchronously, so the helpers poll the main looper through waitFor rather than idling it
 * once.
 */
package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.UserDataLoadingActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import account.CurrentUser;
import app.anylist.api.TokenManager;
import app.sync.SyncState;
import app.sync.UserDataManager;

/** The account jobs: signing up and signing in through the app's own screens, from its first start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerJobsTest {
    /**
     * Set by openAccountScreen and read by finishSignIn, which needs them to hand the account
     * screen's result back to the first-launch screen.
     */
    private FirstLaunchActivity firstLaunch;
    private Intent accountScreenIntent;

    @Before
    public void startSignedOut() {
        // With nobody signed in, MainActivity hands over to the first-launch screen, which
        // openAccountScreen relies on.
        TestUser.signOut();
    }

    @After
    public void leaveTheApp() {
        // Runs after every test, including failed ones.
        TestUser.leaveApp();
    }

    @Test
    public void signUpFromFirstLaunchReachesListsTab() throws Exception {
        BaseNavigationActivity screen = openAccountScreen();
        submit(screen, R.id.create_account_button, " Server-New@Example.com ", "secret1");
        // Pressing the positive button confirms the address, which lets account creation go on to
        // the server.
        assertEquals("Is server-new@example.com your correct email address?", answerAlert());

        MainActivity main = finishSignIn(screen);
        assertEquals("server-new@example.com", CurrentUser.currentUser.email);
        assertEquals(SyncState.Loaded, UserDataManager.instance.loadState);
        assertFalse(main.isFinishing());
        // The bottom navigation lands on the lists tab after sign-up.
        assertEquals(R.id.navigation_lists, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
    }

    @Test
    public void signInRefusesWrongPasswordThenSignsIn() throws Exception {
        // The account exists before the screen opens, so only the password decides the outcome.
        TestUser.createAccount("server-old@example.com", "right-one");
        BaseNavigationActivity screen = openAccountScreen();
        // Idling lets the tab switch finish before submit looks up the sign-in fields.
        screen.findViewById(R.id.sign_in_tab).performClick();
        ShadowLooper.idleMainLooper();
        submit(screen, R.id.sign_in_button, "server-old@example.com", "wrong");
        assertEquals(screen.getString(R.string.sign_in_invalid_credentials_error_message), answerAlert());
        // The refusal leaves nobody signed in and the screen open, so the second submit reuses the
        // same form.
        assertNull(CurrentUser.currentUser);

        submit(screen, R.id.sign_in_button, "server-old@example.com", "right-one");
        finishSignIn(screen);
        assertEquals("server-old@example.com", CurrentUser.currentUser.email);
    }

    @Test
    public void createAccountRefusesBadAddressShortPasswordAndTakenAddress() throws Exception {
        TestUser.createAccount("server-taken@example.com", "secret1");
        BaseNavigationActivity screen = openAccountScreen();
        // This address has no "@", so it is refused with the invalid-address alert.
        submit(screen, R.id.create_account_button, "server-taken.example.com", "secret1");
        assertEquals(screen.getString(R.string.invalid_email_address_message), answerAlert());
        // A three-letter password is refused, while the seven-letter "secret1" passes in the other
        // tests.
        submit(screen, R.id.create_account_button, "server-short@example.com", "abc");
        assertEquals(screen.getString(R.string.create_account_invalid_password_error_message), answerAlert());
        submit(screen, R.id.create_account_button, "server-taken@example.com", "secret1");
        // For a well-formed address, the first alert is the address confirmation; pressing it
        // sends the request, and the second alert carries the server's refusal.
        answerAlert();
        assertEquals(screen.getString(R.string.account_creation_already_registered_error_message), answerAlert());
        assertFalse(screen.isFinishing());
        assertNull(CurrentUser.currentUser);
    }

    @Test
    public void signOutFromAccountSettingsReturnsToFirstLaunch() throws Exception {
        // Starts signed in, so MainActivity opens its tabs instead of handing over to the
        // first-launch screen.
        TestUser.signUp("server-out@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_settings);
        ShadowLooper.idleMainLooper();
        // The settings tab shows the signed-in address as a row; clicking it starts the account
        // settings activity, captured on the next line.
        clickText(main, "server-out@example.com");
        Intent accountSettings = shadowOf(main).getNextStartedActivity();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, accountSettings).setup().get();
        // The account screen shows its rows once the account info has come from the server.
        waitFor(() -> findText(screen.getWindow().getDecorView(), screen.getString(R.string.sign_out_button_title)) != null);
        clickText(screen, screen.getString(R.string.sign_out_button_title));
        // Confirms the sign-out prompt.
        answerAlert();

        waitFor(screen::isFinishing);
        assertNull(CurrentUser.currentUser);
        // Signing out clears the stored refresh token as well as the current user.
        assertNull(TokenManager.getRefreshToken());
        assertEquals(FirstLaunchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A start with nobody signed in: MainActivity hands over to the first-launch screen, whose button opens the account screen. */
    private BaseNavigationActivity openAccountScreen() throws Exception {
        TestUser.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        firstLaunch = Robolectric.buildActivity(FirstLaunchActivity.class, next).setup().get();
        firstLaunch.findViewById(R.id.first_launch_get_started_button).performClick();
        // Started for a result, so finishSignIn can deliver the account screen's RESULT_OK back to
        // the first-launch screen.
        accountScreenIntent = shadowOf(firstLaunch).getNextStartedActivityForResult().intent;
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, accountScreenIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The account screen closes with its result, the first-launch screen hands over to the loading screen, and that one to MainActivity. */
    private MainActivity finishSignIn(BaseNavigationActivity screen) throws Exception {
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between activities by itself, so the result is handed
        // over here; it makes the first-launch screen start the loading screen.
        shadowOf(firstLaunch).receiveResult(accountScreenIntent, Activity.RESULT_OK, null);
        Intent loading = shadowOf(firstLaunch).getNextStartedActivity();
        assertEquals(UserDataLoadingActivity.class.getName(), loading.getComponent().getClassName());
        UserDataLoadingActivity loadingScreen = Robolectric.buildActivity(UserDataLoadingActivity.class, loading).setup().get();
        waitFor(loadingScreen::isFinishing);
        Intent main = shadowOf(loadingScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Clicks the view showing the text, or the list row holding it. */
    private static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to its first clickable ancestor, but stops at a direct child
        // of a RecyclerView, so a list row is clicked even if it is not marked clickable.
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        // Only shown views match, so the same text in a hidden view is skipped; the search is
        // depth-first and returns the first match.
        View found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : null;
        // The loop stops at the first child subtree that contains a match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** Types the address and password into the shown form and presses its button. */
    private static void submit(Activity screen, int button, String email, String password) {
        // The button id picks which form's fields are filled; any id other than the sign-in button
        // uses the create-account fields.
        boolean signIn = button == R.id.sign_in_button;
        ((TextView) screen.findViewById(signIn ? R.id.sign_in_email_field : R.id.create_account_email_field)).setText(email);
        ((TextView) screen.findViewById(signIn ? R.id.sign_in_password_field : R.id.create_account_password_field)).setText(password);
        screen.findViewById(button).performClick();
    }

    /** Waits for the alert the app shows, presses its (first) button and gives its message. */
    private static String answerAlert() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // The check for isShowing skips an earlier dialog that is still the latest one but was
        // already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the click, because pressing the button dismisses the dialog.
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each round so
        // posted server results run; the assertion then fails if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
