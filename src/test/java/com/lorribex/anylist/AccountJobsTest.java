package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account jobs: forgot and change password, name and email, orientation lock, push token, deletion, household and the settings rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startSignedOut() {
        TestUser.signOut();
    }

    @After
    public void leaveTheApp() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        TestUser.signOut();
    }

    @Test
    public void forgotPasswordSendsForAKnownAddressAndRefusesAnUnknownOne() throws Exception {
        TestUser.createAccount("forgot-known@example.com", "secret1");
        Activity signIn = openSignInScreen();
        ((TextView) signIn.findViewById(R.id.sign_in_email_field)).setText("forgot-known@example.com");
        signIn.findViewById(R.id.forgot_password_button).performClick();
        Activity forgot = open(shadowOf(signIn).getNextStartedActivityForResult().intent);
        TextView address = forgot.findViewById(R.id.forgot_password_email_field);
        assertEquals("forgot-known@example.com", address.getText().toString());
        TextView send = forgot.findViewById(R.id.send_password_reset_button);
        assertEquals(forgot.getString(R.string.send_password_reset_button), send.getText().toString());

        address.setText("forgot-nobody@example.com");
        send.performClick();
        assertEquals(forgot.getString(R.string.forgot_password_unknown_email_address_error_message, "forgot-nobody@example.com"), answerAlert());
        assertTrue(send.isEnabled());
        address.setText("forgot-known@example.com");
        send.performClick();
        assertEquals(forgot.getString(R.string.forgot_password_email_sent_message, "forgot-known@example.com"), answerAlert());
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
    }

    /** A start with nobody signed in: the first-launch screen's button opens the account screen, on its Sign In tab. */
    private Activity openSignInScreen() throws Exception {
        TestUser.startServer();
        Activity main = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstLaunchActivity.class.getName(), next.getComponent().getClassName());
        Activity firstLaunch = open(next);
        firstLaunch.findViewById(R.id.first_launch_get_started_button).performClick();
        Activity screen = open(shadowOf(firstLaunch).getNextStartedActivityForResult().intent);
        screen.findViewById(R.id.sign_in_tab).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Starts the activity the intent names, as Android does, and keeps it to be destroyed after the test. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        controller.setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Waits for the alert the app shows, presses its (first) button and gives its message. */
    private static String answerAlert() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
