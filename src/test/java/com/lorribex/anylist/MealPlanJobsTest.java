package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.MainActivity;
import com.prolificinteractive.materialcalendarview.ALCalendarView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The meal plan tab's jobs, driven as a user does from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MealPlanJobsTest {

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

    /** Signs up, starts the main screen and selects the meal plan tab in its bottom navigation. */
    static MainActivity openMealPlan(String email) throws Exception {
        TestUser.signUp(email);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_meal_plan);
        idle();
        return activity;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
