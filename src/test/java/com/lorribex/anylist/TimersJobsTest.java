/*
 * Robolectric tests that drive the recipe cooking view's timer dialogs the way a user would, and
 * check the timers and alarms that result. cook() signs up a user, creates a recipe through its
 * editor and steps screens, and opens its cooking view; the other helpers then type, tap, swipe
 * and confirm in the dialogs it shows. The tests share the activity and cooking fields, which
 * cook() sets, and TimerManager's static state: the active timers, the alarm and notification
 * managers, and tickScheduled. A test must call cook() with an email before any other helper. Time
 * passes by idling the main looper, and a timer runs out only when the test fires its scheduled
 * alarm through the shadow alarm manager.
 */
package com.lorribex.anylist;

import static com.lorribex.anylist.TestUser.find;
import static com.lorribex.anylist.TestUser.findView;
import static com.lorribex.anylist.TestUser.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.recipes.FullRecipeActivity;
import com.lorribex.anylist.ui.timers.TimerAlertActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.ActiveTimer;
import app.core.TimerManager;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.ui.NavigationFragment;

/** The timers, reached from a recipe's cooking view (its timer button). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TimersJobsTest {
    /**
     * The main screen, built by cook() when it is given an email; a later cook() call with a null
     * email reuses it.
     */
    private MainActivity activity;
    /**
     * The controller of the current cooking view, replaced on each cook() call; tests pause,
     * resume, stop and recreate it to mimic the user leaving and coming back.
     */
    private ActivityController<FullRecipeActivity> cooking;

    /**
     * The host empties the main looper between tests: a countdown tick that an earlier test left
     * queued is gone, so the timers queue their next one anew.
     */
    @Before
    public void forgetTheQueuedTick() {
        TimerManager.tickScheduled = false;
    }

    @After
    public void leaveTheApp() {
        // JUnit runs this after every test, whether the test passed or failed.
        TestUser.leaveApp();
    }

    @Test
    public void aTimerStartedFromTheCookingViewRunsOutToItsAlert() throws Exception {
        FragmentManager screens = cook("timers-run@example.com", "Minestrone");
        // 2 minutes and 30 seconds is 2*60+30 = 150 s, which is the 150_000 ms asserted below.
        start(tapTimerButton(screens, "timer_creator"), "Simmer the stock", "2", "30");

        ActiveTimer timer = onlyTimer();
        assertEquals("Simmer the stock", timer.displayName);
        assertEquals(150_000L, timer.durationMillis);
        // The timer's alarm is set for the timer's end time.
        assertEquals(timer.endTimeMillis, shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm().triggerAtTime);

        // The clock runs on to the timer's end, and the system sends its alarm.
        ShadowLooper.idleMainLooper(150, TimeUnit.SECONDS);
        // Idling the looper alone does not deliver the alarm, so the test fires the next scheduled
        // alarm, then idles to run the work it posts.
        shadowOf(TimerManager.alarmManager).fireAlarm(shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertTrue(TimerManager.getActiveTimers().isEmpty());
        Notification alert = shadowOf(TimerManager.notificationManager).getNotification(timer.notificationId);
        // The alert's title is the timer's name followed by " Done".
        assertEquals("Simmer the stock Done", alert.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aRunningTimerIsRenamedAndGivenAnotherDuration() throws Exception {
        FragmentManager screens = cook("timers-edit@example.com", "Focaccia");
        start(tapTimerButton(screens, "timer_creator"), "Proof the dough", "45", "0");
        // Kept so the test can check that the edit changes this timer in place rather than
        // starting a new one.
        int id = onlyTimer().notificationId;

        // With a timer running, the timer button shows the active timers list, and tapping the
        // timer's row opens its viewer.
        tapRow(find(tapTimerButton(screens, "active_timers_fragment_tag"), "Proof the dough"));
        View viewer = shown(screens, "timer_viewer");
        TextView countdown = viewer.findViewById(R.id.countdown_text_view);
        // Some time may pass before this check, so any value from 44:01 (2641 s) to 45:00 (2700 s)
        // is accepted.
        assertTrue(seconds(countdown) > 44 * 60 && seconds(countdown) <= 45 * 60);
        assertTrue(countsDown(countdown));
        // The screen pauses while the user is away and resumes when back: the countdown goes on.
        cooking.pause();
        cooking.resume();
        assertTrue(countsDown(countdown));

        // The edit button turns the viewer into an editor. 20 minutes and 0 seconds gives
        // 20*60_000 = 1_200_000 ms.
        tap(viewer.findViewById(R.id.edit_timer_button));
        type(viewer, R.id.timer_name_edit_text, "Bake the loaf");
        type(viewer, R.id.minutes_edit_text, "20");
        type(viewer, R.id.seconds_edit_text, "0");
        tap(viewer.findViewById(R.id.start_timer_button));
        ActiveTimer timer = onlyTimer();
        // The same notification id shows that the running timer was edited rather than replaced.
        assertEquals(id, (int) timer.notificationId);
        assertEquals("Bake the loaf", timer.displayName);
        assertEquals(20 * 60_000L, timer.durationMillis);
        // The alarm is moved to the edited timer's new end time.
        assertEquals(timer.endTimeMillis, shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void timersAreCancelledFromTheListAndFromTheirOwnScreen() throws Exception {
        FragmentManager screens = cook("timers-cancel@example.com", "Pesto pasta");
        start(tapTimerButton(screens, "timer_creator"), "Boil the pasta", "10", "0");
        // The list's "Create Timer" row opens the creator again, and the second timer is started
        // from it.
        tapRow(find(tapTimerButton(screens, "active_timers_fragment_tag"), "Create Timer"));
        start(shown(screens, "timer_creator"), "Toast pine nuts", "3", "0");
        assertEquals(2, TimerManager.getActiveTimers().size());

        // A row of the timers list swiped away asks, then cancels that timer alone.
        View list = tapTimerButton(screens, "active_timers_fragment_tag");
        // The swipe acts on the whole row, the RecyclerView child found by rowOf(), not on the
        // text view inside it.
        swipe(rowOf(find(list, "Toast pine nuts")));
        confirm();
        assertEquals("Boil the pasta", onlyTimer().displayName);
        assertNull(find(list, "Toast pine nuts"));
        // Only the remaining timer's alarm is still scheduled.
        assertEquals(1, shadowOf(TimerManager.alarmManager).getScheduledAlarms().size());

        tapRow(find(list, "Boil the pasta"));
        // Cancelling from the timer's own viewer also asks for confirmation before it acts.
        tap(shown(screens, "timer_viewer").findViewById(R.id.cancel_timer_button));
        confirm();
        assertTrue(TimerManager.getActiveTimers().isEmpty());
        assertTrue(shadowOf(TimerManager.alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aZeroDurationStartsNoTimer() throws Exception {
        FragmentManager screens = cook("timers-zero@example.com", "Tea");
        View creator = tapTimerButton(screens, "timer_creator");
        type(creator, R.id.timer_name_edit_text, "Steep");
        type(creator, R.id.minutes_edit_text, "0");
        // The seconds field keeps whatever the editor put in it. The button is tapped even though
        // it is disabled, to show that nothing starts and the creator stays open.
        assertFalse(creator.findViewById(R.id.start_timer_button).isEnabled());
        tap(creator.findViewById(R.id.start_timer_button));
        assertTrue(TimerManager.getActiveTimers().isEmpty());
        assertNotNull(screens.findFragmentByTag("timer_creator"));
    }

    @Test
    public void stepsThatNameATimeShowTheirTimersAndTapOneToStartIt() throws Exception {
        // The blank line splits the text into two steps. Only the second step names a time.
        cook("timers-steps@example.com", "Shortbread", "Mix the flour and butter.\n\nRest 10 Minutes.");
        assertEquals("10:00", tapStepTimer("Rest \u23f2 10 Minutes."));
        assertEquals(10 * 60_000L, onlyTimer().durationMillis);

        // With a null email, the same user goes back from the cooking view and makes a second
        // recipe. The first recipe's timer keeps running.
        cook(null, "Roast", "Bake 1 1/2 hours.");
        // "1 1/2 hours" is read as 90 minutes and shown as hours, minutes and seconds.
        assertEquals("1:30:00", tapStepTimer("Bake \u23f2 1 1/2 hours."));
        // Index 1, because the Shortbread timer is still active at index 0.
        assertEquals(90 * 60_000L, ((ActiveTimer) TimerManager.getActiveTimers().get(1)).durationMillis);
    }

    /** Taps the timer in the cooking view's step, then the timer it shows (whose length it returns) is started. */
    private String tapStepTimer(String step) {
        TextView text = (TextView) find(cooking.get().getWindow().getDecorView(), step);
        Spanned spans = (Spanned) text.getText();
        // The step's timer is a ClickableSpan in the text. The test calls the first span's onClick
        // on the text view, as a tap on it would.
        spans.getSpans(0, spans.length(), ClickableSpan.class)[0].onClick(text);
        ShadowLooper.idleMainLooper();
        // The timer editor is taken from the dialog shown last, not looked up by a fragment tag.
        View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String length = ((TextView) editor.findViewById(R.id.countdown_text_view)).getText().toString();
        tap(find(editor, "Start Timer"));
        return length;
    }

    /** Types the timer's name and minutes and seconds into the editor, then taps Start. */
    private static void start(View editor, String name, String minutes, String seconds) {
        type(editor, R.id.timer_name_edit_text, name);
        type(editor, R.id.minutes_edit_text, minutes);
        type(editor, R.id.seconds_edit_text, seconds);
        tap(editor.findViewById(R.id.start_timer_button));
    }

    /** The minutes and seconds the countdown shows, in seconds. */
    private static int seconds(TextView countdown) {
        String[] shown = countdown.getText().toString().split(":");
        // Only the first two fields are read, so "44:59" gives 2699. A countdown with hours, such
        // as "1:30:00", would give 90, so this is called only on countdowns under an hour.
        return Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
    }

    /**
     * Waits (at most 5 s) for the countdown to show less time left, as the timers' once-a-second
     * tick runs (the timers read the wall clock).
     */
    private static boolean countsDown(TextView countdown) throws InterruptedException {
        int shown = seconds(countdown);
        // The loop runs at most 50 rounds. Each round idles 100 ms of looper time and sleeps 100
        // ms of real time, because the queued tick must run and the wall clock the timers read
        // must move on.
        for (int i = 0; i < 50 && seconds(countdown) >= shown; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return seconds(countdown) < shown;
    }

    /** Taps the confirming (positive) button of the dialog shown last. */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handler and the work it posts finish before the test
        // checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app on the recipes tab, makes a recipe and opens its cooking view; returns the view's fragments. */
    private FragmentManager cook(String email, String name) throws Exception {
        // The default recipe has two steps, and neither names a time.
        return cook(email, name, "Chop the vegetables.\n\nSimmer.");
    }

    /** With no email, the user signed in already leaves the cooking view and the recipe, and makes another. */
    private FragmentManager cook(String email, String name, String stepsText) throws Exception {
        if (email != null) {
            TestUser.signUp(email);
            // Grants notification posting and exact alarms, so the timer's alert can be posted and
            // its alarm scheduled.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            // setup() takes the main activity through create, start and resume.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_recipes);
            ShadowLooper.idleMainLooper();
        }
        NavigationFragment recipes = ((RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
        // For a second recipe, this leaves and destroys the cooking view, then uses the toolbar's
        // up button to leave the recipe detail, so the recipes list is on top again.
        if (email == null) {
            cooking.get().getOnBackPressedDispatcher().onBackPressed();
            cooking.pause().stop().destroy();
            back(recipes.getToolbar());
        }
        // The create action starts the recipe editor for a result. open() builds the editor from
        // the intent that was started.
        recipes.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        tapRow(find(editor.getWindow().getDecorView(), "Steps"));
        BaseNavigationActivity steps = open(editor);
        typeFirst(steps, stepsText);
        // Going up finishes the steps screen. finish() then hands its result to the editor through
        // the editor's result registry.
        back(steps.navigationFragment.getToolbar());
        finish(steps, editor);
        typeFirst(editor, name);
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        finish(editor, activity);

        // After saving, the new recipe's detail is at the top of the recipes fragment stack.
        RecipeDetailFragment detail = (RecipeDetailFragment) recipes.fragmentStack.get(recipes.fragmentStack.size() - 1);
        detail.getView().findViewById(R.id.recipe_detail_cook_recipe_button).performClick();
        ShadowLooper.idleMainLooper();
        // The cooking view is built from the intent that the cook button started on the main
        // activity.
        cooking = Robolectric.buildActivity(FullRecipeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // The timer dialogs live in this child fragment manager, and their tags are looked up
        // there.
        return cooking.get().getNavigationFragment().getChildFragmentManager();
    }

    /** Taps the cooking view's timer button; returns the view of the dialog it shows under the tag. */
    private View tapTimerButton(FragmentManager screens, String tag) {
        tap(cooking.get().findViewById(R.id.timer_fab));
        return shown(screens, tag);
    }

    private static View shown(FragmentManager screens, String tag) {
        DialogFragment dialog = (DialogFragment) screens.findFragmentByTag(tag);
        // The tag is the failure message, so a failed assert names the dialog that is missing.
        assertNotNull(tag, dialog);
        // The dialog window's decor view lets findViewById and find reach the dialog's fields.
        return dialog.getDialog().getWindow().getDecorView();
    }

    private static ActiveTimer onlyTimer() {
        List<?> timers = TimerManager.getActiveTimers();
        assertEquals(1, timers.size());
        return (ActiveTimer) timers.get(0);
    }

    /** Types into the screen's first field as a user does once it has the focus (the host answers getCurrentFocus() only with the view it was told of). */
    private static void typeFirst(Activity screen, String text) {
        EditText field = (EditText) findView(screen.getWindow().getDecorView(), EditText.class);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    private static void type(View screen, int field, String text) {
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
        // Idling runs any work that the text change posts, such as updating the start button,
        // before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen that the activity last asked for (a BaseNavigationActivity). */
    private static BaseNavigationActivity open(Activity from) {
        ShadowLooper.idleMainLooper();
        // The intent is only peeked here, so finish() can still take the same start request and
        // read its request code.
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class,
                shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Hands a finished screen's result to its starter. */
    private static void finish(Activity screen, Activity starter) {
        // The screen must have finished itself before its result is passed on.
        assertTrue(screen.isFinishing());
        // Taking this start request uses the request code the starter's result registry waits on.
        int code = shadowOf(starter).getNextStartedActivityForResult().requestCode;
        ((androidx.activity.ComponentActivity) starter).getActivityResultRegistry().dispatchResult(code,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The toolbar's up button is the ImageButton child whose drawable is the toolbar's
            // navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list row that holds the view. */
    private static void tapRow(View view) {
        tap(rowOf(view));
    }

    private static View rowOf(View view) {
        // The row is the ancestor whose parent is the RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        // The walk is depth first, and each TextView's text is followed by '|'. A title "Risotto"
        // therefore appears as "Risotto|", which the test at the end looks for.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void anEndedTimersViewRecipeOpensItsRecipeAndClosesTheAlert() throws Exception {
        FragmentManager screens = cook("timers-view-recipe@example.com", "Risotto");
        start(tapTimerButton(screens, "timer_creator"), "Stir the rice", "1", "0");
        ActiveTimer timer = onlyTimer();
        // The timer was set for 1 minute, so the looper idles 60 s before the alarm is fired.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        shadowOf(TimerManager.alarmManager).fireAlarm(shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        // The user taps the timer's alert, then the alert's View Recipe.
        Notification alert = shadowOf(TimerManager.notificationManager).getNotification(timer.notificationId);
        // The alert screen is built from the intent saved in the notification's content intent, as
        // a tap on the alert would open it.
        ActivityController<TimerAlertActivity> screen = Robolectric.buildActivity(TimerAlertActivity.class,
                shadowOf(alert.contentIntent).getSavedIntent());
        // Set before setup, so the alert screen counts as not the task's root from the moment it
        // is created.
        shadowOf(screen.get()).setIsTaskRoot(false);
        DialogFragment shown = (DialogFragment) screen.setup().get().getSupportFragmentManager().findFragmentByTag("timer_completed");
        tap(find(shown.getDialog().getWindow().getDecorView(), "Go to Recipe"));

        // Tapping "Go to Recipe" finishes the alert screen and starts the recipe's cooking view.
        assertTrue(screen.get().isFinishing());
        FullRecipeActivity recipe = Robolectric.buildActivity(FullRecipeActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The rebuilt cooking view shows the recipe's name as one whole text.
        assertTrue(texts(recipe.getWindow().getDecorView()).contains("Risotto|"));
    }

    @Test
    public void aTimerThatRunsOutWhileTheAppIsAwayClosesItsOpenViewOnReturn() throws Exception {
        FragmentManager screens = cook("timers-away@example.com", "Porridge");
        start(tapTimerButton(screens, "timer_creator"), "Soak the oats", "1", "0");
        tapRow(find(tapTimerButton(screens, "active_timers_fragment_tag"), "Soak the oats"));
        shown(screens, "timer_viewer");

        // The user leaves the app with the timer's view open; the timer runs out, and the system
        // makes the cooking view anew before the user comes back to it.
        cooking.pause().stop();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        shadowOf(TimerManager.alarmManager).fireAlarm(shadowOf(TimerManager.alarmManager).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // recreate() rebuilds the activity from its saved state, as the system would. restart()
        // and resume() then bring the user back.
        cooking.recreate().restart().resume();
        ShadowLooper.idleMainLooper();
        // The viewer of the timer that ran out is not restored with the rebuilt screen.
        assertNull(cooking.get().getNavigationFragment().getChildFragmentManager().findFragmentByTag("timer_viewer"));
    }
}
