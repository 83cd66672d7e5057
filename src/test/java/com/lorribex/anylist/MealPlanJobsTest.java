package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.prolificinteractive.materialcalendarview.ALCalendarView;

import account.CurrentUser;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.search.CalendarUtils;
import pcov.proto.Model;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The meal plan tab's jobs, driven as a user does from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MealPlanJobsTest {
    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void mealPlanTabShowsTheCalendarOnToday() throws Exception {
        MainActivity activity = openMealPlan("plan-calendar@example.com");
        LocalDate today = LocalDate.now();
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        assertEquals(today, calendar.getSelectedDate().date);
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
                calendar.titleView.getText().toString());
        // The selected day's header names the day and offers its add button.
        assertEquals(today.format(DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault())),
                ((TextView) activity.findViewById(R.id.meal_plan_date_header_date)).getText().toString());
        assertTrue(activity.findViewById(R.id.meal_plan_calendar_add_entry_button).isShown());
    }

    @Test
    public void noteAddedToADayShowsOnThatDay() throws Exception {
        MainActivity activity = openMealPlan("plan-note@example.com");
        AppCompatActivity addEntries = openAddEntries(activity);
        click(addEntries, "Create Note");
        ShadowActivity.IntentForResult editorIntent = shadowOf(addEntries).getNextStartedActivityForResult();
        AppCompatActivity editor = Robolectric.buildActivity(BaseNavigationActivity.class, editorIntent.intent).setup().get();
        idle();
        // The user types the title, moves on to the details field and taps Add to Calendar.
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        EditText title = rows.getChildAt(0).findViewById(R.id.edit_text_field);
        title.requestFocus();
        title.setText("Pasta night");
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(editor, "Add to Calendar");
        assertTrue(editor.isFinishing());
        shadowOf(addEntries).receiveResult(editorIntent.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();

        List<CalendarEvent> today = MealPlanEventTable.getEventsForDate(CalendarUtils.today());
        assertEquals(1, today.size());
        assertEquals("Pasta night", today.get(0).getTitle());
        assertTrue(shows(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Pasta night"));
    }

    /** Signs up, starts the main screen and selects the meal plan tab in its bottom navigation. */
    static MainActivity openMealPlan(String email) throws Exception {
        TestUser.signUp(email);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_meal_plan);
        idle();
        return activity;
    }

    /** As a subscriber, taps the selected day's add button and opens the add-entries screen it starts. */
    static AppCompatActivity openAddEntries(MainActivity activity) throws Exception {
        CurrentUser.currentUser.updateAccountInfo(Model.PBAccountInfoResponse.newBuilder()
                .setExpirationTimestampMs(System.currentTimeMillis() + 30 * 86_400_000L).build());
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppCompatActivity addEntries = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
        idle();
        return addEntries;
    }

    /** Taps the shown view with this text, or the row around it that takes the tap. */
    static void click(AppCompatActivity activity, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** Runs the main looper's work (the meal plan's screens and store do theirs on the main thread). */
    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anIngredientSwipedOnANoteIsDeletedAndTheOtherStays() throws Exception {
        MainActivity activity = openMealPlan("plan-swipe@example.com");
        AppCompatActivity addEntries = openAddEntries(activity);
        click(addEntries, "Create Note");
        ShadowActivity.IntentForResult editorIntent = shadowOf(addEntries).getNextStartedActivityForResult();
        AppCompatActivity editor = Robolectric.buildActivity(BaseNavigationActivity.class, editorIntent.intent).setup().get();
        idle();
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        EditText title = rows.getChildAt(0).findViewById(R.id.edit_text_field);
        title.requestFocus();
        title.setText("Chili night");
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(editor, "Add Ingredient");
        addIngredient(editor, "kidney beans");
        editor.findViewById(R.id.event_list_items_new_item_button).performClick();
        addIngredient(editor, "jalapenos");

        ArrayList<View> beans = new ArrayList<>();
        rows.findViewsWithText(beans, "kidney beans", View.FIND_VIEWS_WITH_TEXT);
        swipe(beans.get(0));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shows(rows, "kidney beans"));
        assertTrue(shows(rows, "jalapenos"));
        click(editor, "Add to Calendar");
        handBack(editor, addEntries, editorIntent.requestCode);
        List<?> items = ((CalendarEvent) MealPlanEventTable.getEventsForDate(CalendarUtils.today()).get(0)).getEventListItems();
        assertEquals(1, items.size());
        assertEquals("jalapenos", ((Model.PBCalendarEventListItem) items.get(0)).getName());
    }

    /** Opens the ingredient screen that the note's screen started, types the name and taps Save. */
    private static void addIngredient(AppCompatActivity note, String name) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(note).getNextStartedActivityForResult();
        BaseNavigationActivity item = Robolectric.buildActivity(BaseNavigationActivity.class, started.intent).setup().get();
        idle();
        EditText field = item.findViewById(R.id.recycler_view).findViewById(R.id.edit_text_field);
        field.requestFocus();
        shadowOf(item).setCurrentFocus(field);
        field.setText(name);
        item.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
        handBack(item, note, started.requestCode);
    }

    /** Hands a finished screen's result to its starter by request code (these screens' intents look alike). */
    private static void handBack(AppCompatActivity screen, AppCompatActivity starter, int requestCode) throws Exception {
        assertTrue(screen.isFinishing());
        starter.getActivityResultRegistry().dispatchResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Swipes the list row that holds the view to the left with a finger, across most of its width. */
    private static void swipe(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * 0.9f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - view.getWidth() * 0.08f * i, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x - view.getWidth() * 0.8f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
