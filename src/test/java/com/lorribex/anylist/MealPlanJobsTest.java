package com.lorribex.anylist;

import static com.lorribex.anylist.TestUser.find;
import static com.lorribex.anylist.TestUser.findView;
import static com.lorribex.anylist.TestUser.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.prolificinteractive.materialcalendarview.ALCalendarView;

import account.CurrentUser;
import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.mealplan.MealPlanNoteDetailFragment;
import app.recycler.BaseRowAdapter;
import app.core.ListItem;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.ui.lists.ListContainerFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.search.CalendarUtils;
import app.ui.NavigationFragment;
import calendar.CalendarDayView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The meal plan tab's jobs, driven as a user does from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MealPlanJobsTest {
    /** The request code each screen was started with, to hand its result back to its starter. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> main;

    /** Closes the screens the test left open and signs out, so nothing of it runs in the next test. */
    @After
    public void leaveTheApp() {
        TestUser.leaveApp();
    }

    @Test
    public void mealPlanTabShowsTheCalendarOnToday() throws Exception {
        openMealPlan("plan-calendar@example.com");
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
        openMealPlan("plan-note@example.com");
        addNote("Pasta night");

        List<CalendarEvent> today = MealPlanEventTable.getEventsForDate(CalendarUtils.today());
        assertEquals(1, today.size());
        assertEquals("Pasta night", today.get(0).getTitle());
        assertNotNull(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Pasta night"));
    }

    /** Job 1: the recipe's detail screen (its view model) no longer answers a change by posting the change again. */
    @Test
    public void aNoteIsAddedWhileARecipeIsOpen() throws Exception {
        openMealPlan("plan-recipe-open@example.com");
        createRecipe("Lentil soup");
        tab(R.id.navigation_meal_plan);
        addNote("Leftovers");
        assertEquals("Leftovers", firstTitle(CalendarUtils.today()));
        assertNotNull(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Leftovers"));
    }

    /** Job 2: a day of the next month shows its own note, and Today brings back today's. */
    @Test
    public void anotherMonthsDayShowsItsNoteAndTodayComesBack() throws Exception {
        openMealPlan("plan-months@example.com");
        addNote("Soup");
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(15);
        calendar.pager.setCurrentItem(calendar.pager.getCurrentItem() + 1);
        idle();
        findDay(calendar, day).performClick();
        idle();
        addNote("Picnic");

        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        assertEquals("Picnic", firstTitle(toDate(day)));
        assertNotNull(find(list, "Picnic"));
        assertEquals(null, find(list, "Soup"));
        calendar.todayView.performClick();
        idle();
        assertEquals(LocalDate.now(), calendar.getSelectedDate().date);
        assertNotNull(find(list, "Soup"));
        assertEquals(null, find(list, "Picnic"));
    }

    /** Job 3: the week layout lists the days around today under their headers, a day with no entries too. */
    @Test
    public void theWeekLayoutShowsItsDaysTheEmptyOnesToo() throws Exception {
        openMealPlan("plan-week@example.com");
        addNote("Tacos");
        addNote("Salad");
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        click(calendar.rightAccessoryContainer.getChildAt(0));
        choose("Week");

        ViewGroup list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        DateTimeFormatter header = DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault());
        assertNotNull(find(list, LocalDate.now().format(header)));
        assertNotNull(find(list, "Tacos"));
        assertNotNull(find(list, "Salad"));
        // Further down, under tomorrow's header, comes the row of a day without entries.
        list.scrollBy(0, list.getHeight());
        idle();
        View empty = list.getChildAt(list.indexOfChild(row(find(list, LocalDate.now().plusDays(1).format(header)))) + 1);
        assertEquals("No entries", empty.getContentDescription());
    }

    /** Job 4: Change Date on a note's detail screen moves the note to the day picked. */
    @Test
    public void changeDateMovesANoteToThePickedDay() throws Exception {
        openMealPlan("plan-change-date@example.com");
        addNote("Curry");
        LocalDate picked = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(3) : LocalDate.now().plusDays(3);
        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        click(find(list, "Curry"));
        NavigationFragment navigation = navigation();
        assertTrue(navigation.fragmentStack.get(navigation.fragmentStack.size() - 1) instanceof MealPlanNoteDetailFragment);
        navigation.getToolbar().getMenu().performIdentifierAction(R.id.change_date_action, 0);
        idle();
        click(findDay((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.meal_plan_select_dates_calendar_view), picked));

        assertEquals("Curry", firstTitle(toDate(picked)));
        assertTrue(MealPlanEventTable.getEventsForDate(CalendarUtils.today()).isEmpty());
        back(navigation);
        findDay(activity.findViewById(R.id.meal_plan_calendar_view), picked).performClick();
        idle();
        assertNotNull(find(list, "Curry"));
    }

    /** Job 5: a recipe browsed to in the add screen (Recipes, All Recipes, the recipe, Add to Calendar) is put on the day. */
    @Test
    public void aRecipeBrowsedToIsPutOnTheDay() throws Exception {
        openMealPlan("plan-browse@example.com");
        createRecipe("Shakshuka");
        createRecipe("Falafel");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Falafel");

        assertEquals("Falafel", firstTitle(CalendarUtils.today()));
        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        for (int i = 0; i < 100 && find(list, "Falafel") == null; i++) {
            idle();
        }
        assertNotNull(find(list, "Falafel"));
        assertEquals(null, find(list, "Shakshuka"));
    }

    /** Job 6: a template made from the days of a week (Move, Copy or Delete, Create Template) is listed under Edit Templates and applied to a day a week later. */
    @Test
    public void aTemplateMadeFromAWeekIsAppliedToAnotherWeek() throws Exception {
        openMealPlan("plan-template@example.com");
        LocalDate first = LocalDate.now().getDayOfMonth() < 28 ? LocalDate.now() : LocalDate.now().minusDays(1);
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        click(findDay(calendar, first));
        addNote("Tacos");
        click(findDay(calendar, first.plusDays(1)));
        addNote("Pizza");
        click(calendar.rightAccessoryContainer.getChildAt(0));
        choose("All Days");
        selectAllAndDo(R.id.create_template_action);
        idle();
        View template = start(activity).getWindow().getDecorView();
        assertNotNull(find(template, "Tacos"));
        assertNotNull(find(template, "Pizza"));
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        View templates = start(activity).getWindow().getDecorView();
        assertNotNull(find(templates, "New Template"));
        assertNotNull(find(templates, "2 days, 2 entries"));

        LocalDate target = first.plusWeeks(1);
        if (findDay(calendar, target) == null) {
            calendar.pager.setCurrentItem(calendar.pager.getCurrentItem() + 1);
            idle();
        }
        click(findDay(calendar, target));
        click(calendar.rightAccessoryContainer.getChildAt(0));
        choose("Selected Day");
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Templates"));
        click(find(addEntries.getWindow().getDecorView(), "New Template"));
        click(find(addEntries.getWindow().getDecorView(), "Add to Calendar"));
        assertEquals("Tacos", firstTitle(toDate(target)));
        assertEquals("Pizza", firstTitle(toDate(target.plusDays(1))));
        assertNotNull(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Tacos"));
    }

    /** Job 7: a label made under Edit Labels is given to a note on its detail screen. */
    @Test
    public void aLabelMadeIsGivenToANote() throws Exception {
        openMealPlan("plan-label@example.com");
        addNote("Brunch");
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_labels_action, 0);
        BaseNavigationActivity labels = start(activity);
        click(find(labels.getWindow().getDecorView(), "Create Label"));
        BaseNavigationActivity editor = start(labels);
        type(editor, (EditText) findView(editor.getWindow().getDecorView(), EditText.class), "Weekend");
        save(editor);
        assertTrue(editor.isFinishing());
        assertNotNull(find(labels.getWindow().getDecorView(), "Weekend"));

        click(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Brunch"));
        click(find(activity.getWindow().getDecorView(), "Label"));
        choose("Weekend");
        Label label = (Label) LabelStore.getLabels().get(0);
        assertEquals("Weekend", label.getName());
        assertEquals(label.getId(), ((CalendarEvent) MealPlanEventTable.getEventsForDate(CalendarUtils.today()).get(0)).getLabelId());
        View labelRow = row(find(activity.getWindow().getDecorView(), "Label"));
        assertNotNull(find(labelRow, "Weekend"));
    }

    /** Job 7: Share Meal Plan's Email Meal Plan hands on a text of the week's days with their entries. */
    @Test
    public void emailMealPlanHoldsTheWeeksEntries() throws Exception {
        openMealPlan("plan-share@example.com");
        addNote("Soup");
        addNote("Bread");
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_sharing_options_action, 0);
        BaseNavigationActivity sharing = start(activity);
        click(find(sharing.getWindow().getDecorView(), "Email Meal Plan"));

        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.getDefault())) + "\n"));
        assertTrue(text, text.contains("\nSoup\n") && text.contains("\nBread\n"));
    }

    /** Job 7: Add Ingredients to List puts the ingredients of the week's recipes on the list chosen. */
    @Test
    public void addIngredientsToListPutsTheWeeksIngredientsOnTheChosenList() throws Exception {
        openMealPlan("plan-ingredients@example.com");
        createRecipe("Pancakes", "2 cups flour\n3 eggs");
        String listId = createList("Groceries");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Pancakes");
        BaseNavigationActivity ingredients = openAddIngredients("Groceries");
        assertNotNull(find(ingredients.getWindow().getDecorView(), "flour"));
        ingredients.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_add_ingredients_add_all_ingredients_action, 0);
        idle();

        List<?> items = ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getItems();
        assertEquals(2, items.size());
        assertEquals("flour", ((ListItem) items.get(0)).getName());
        assertEquals("eggs", ((ListItem) items.get(1)).getName());
    }

    /** Another list picked on the Add Ingredients screen's bar shows there and gets the ingredients. */
    @Test
    public void theListPickedForTheIngredientsShowsAndGetsThem() throws Exception {
        openMealPlan("plan-ingredients-list@example.com");
        createRecipe("Pancakes", "2 cups flour");
        createList("Groceries");
        String otherId = createList("Corner Shop");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Pancakes");
        BaseNavigationActivity ingredients = openAddIngredients("Groceries");

        click(ingredients.findViewById(R.id.meal_plan_add_ingredients_change_destination_list_button));
        BaseNavigationActivity picker = open(ingredients);
        click(find(picker.getWindow().getDecorView(), "Corner Shop"));
        finish(picker, ingredients);
        assertEquals("Corner Shop", ((TextView) ingredients.findViewById(R.id.meal_plan_add_ingredients_destination_list_name)).getText().toString());
        ingredients.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_add_ingredients_add_all_ingredients_action, 0);
        idle();
        List<?> items = ((ShoppingListWrapper) ShoppingListTable.instance.getById(otherId)).getItems();
        assertEquals(1, items.size());
        assertEquals("flour", ((ListItem) items.get(0)).getName());
    }

    /** Job 7: the week start day picked in the settings becomes the meal plan calendar's first column. */
    @Test
    public void theWeekStartDayIsTheCalendarsFirstColumn() throws Exception {
        openMealPlan("plan-week-start@example.com");
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        tab(R.id.navigation_settings);
        click(find(activity.getWindow().getDecorView(), "Week Starts On"));
        BaseNavigationActivity days = start(activity);
        for (DayOfWeek first : new DayOfWeek[] {DayOfWeek.MONDAY, DayOfWeek.SATURDAY}) {
            click(find(days.getWindow().getDecorView(), first.getDisplayName(TextStyle.FULL, Locale.getDefault())));
            tab(R.id.navigation_meal_plan);
            assertEquals(first.getDisplayName(TextStyle.SHORT, Locale.getDefault()), ((TextView) calendar.weekdayRow.getChildAt(0)).getText().toString());
            // Today sits in the column of its weekday counted from the first.
            View today = findDay(calendar, LocalDate.now());
            assertEquals((LocalDate.now().getDayOfWeek().getValue() - first.getValue() + 7) % 7, ((ViewGroup) today.getParent()).indexOfChild(today));
        }
    }

    /** Job 7: Move, Copy or Delete: selected entries are moved to a day, copied to another and deleted. */
    @Test
    public void selectedEntriesAreMovedCopiedAndDeleted() throws Exception {
        openMealPlan("plan-bulk@example.com");
        addNote("Eggs");
        addNote("Toast");
        int away = LocalDate.now().getDayOfMonth() > 20 ? -1 : 1;
        LocalDate moved = LocalDate.now().plusDays(2 * away);
        LocalDate copied = LocalDate.now().plusDays(3 * away);
        RecyclerView list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_move_copy_delete_action, 0);
        idle();
        Menu bulk = ((BaseRowAdapter) list.getAdapter()).actionMode.getMenu();
        click(find(list, "Eggs"));
        bulk.performIdentifierAction(R.id.meal_plan_bulk_move_action, 0);
        idle();
        click(findDay((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.meal_plan_select_dates_calendar_view), moved));
        assertEquals("Eggs", firstTitle(toDate(moved)));
        assertEquals(null, find(list, "Eggs"));

        click(find(list, "Toast"));
        bulk.performIdentifierAction(R.id.meal_plan_bulk_copy_action, 0);
        idle();
        click(findDay((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.meal_plan_select_dates_calendar_view), copied));
        assertEquals("Toast", firstTitle(toDate(copied)));
        assertEquals("Toast", firstTitle(CalendarUtils.today()));

        // Toast is still selected: Delete, then Remove in the confirmation.
        bulk.performIdentifierAction(R.id.meal_plan_bulk_delete_action, 0);
        idle();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove"));
        assertTrue(MealPlanEventTable.getEventsForDate(CalendarUtils.today()).isEmpty());
        assertEquals(null, find(list, "Toast"));
        assertEquals("Toast", firstTitle(toDate(copied)));
    }

    /** Job 7: an entry pinned and one queued show under Edit Pinned Entries and in the Queue tab, and the add screen puts both on another day. */
    @Test
    public void pinnedAndQueuedEntriesArePutOnADay() throws Exception {
        openMealPlan("plan-pinned@example.com");
        addNote("Chili");
        addNote("Curry");
        RecyclerView list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        for (String[] entry : new String[][] {{"Chili", "pin"}, {"Curry", "queue"}}) {
            navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_move_copy_delete_action, 0);
            idle();
            Menu bulk = ((BaseRowAdapter) list.getAdapter()).actionMode.getMenu();
            click(find(list, entry[0]));
            bulk.performIdentifierAction(entry[1].equals("pin") ? R.id.pin_entries_action : R.id.add_to_queue_action, 0);
            idle();
        }
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_pinned_entries_action, 0);
        BaseNavigationActivity pinned = start(activity);
        assertNotNull(find(pinned.getWindow().getDecorView(), "Chili"));
        assertEquals(null, find(pinned.getWindow().getDecorView(), "Curry"));
        back(pinned.navigationFragment);
        activity.findViewById(R.id.meal_plan_queue_tab).performClick();
        idle();
        assertNotNull(find(activity.getWindow().getDecorView(), "Curry"));
        assertEquals(null, find(activity.getWindow().getDecorView(), "Chili"));

        activity.findViewById(R.id.meal_plan_calendar_tab).performClick();
        idle();
        LocalDate day = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(2) : LocalDate.now().plusDays(2);
        findDay(activity.findViewById(R.id.meal_plan_calendar_view), day).performClick();
        idle();
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Curry"));
        click(find(addEntries.getWindow().getDecorView(), "Chili"));
        List<CalendarEvent> onDay = MealPlanEventTable.getEventsForDate(toDate(day));
        assertEquals(2, onDay.size());
        assertEquals(Set.of("Chili", "Curry"), Set.of(onDay.get(0).getTitle(), onDay.get(1).getTitle()));
        // The queued entry left the queue for the day; the pinned one stays pinned.
        assertTrue(MealPlanEventTable.getQueuedEvents().isEmpty());
        assertEquals(1, MealPlanEventTable.getPinnedEvents().size());
    }

    /** A note added in the Queue (+, a title, Save) shows in the queue and is put on a day from the add screen's Queue. */
    @Test
    public void aNoteAddedToTheQueueShowsAndIsPutOnADay() throws Exception {
        openMealPlan("plan-queue-note@example.com");
        activity.findViewById(R.id.meal_plan_queue_tab).performClick();
        idle();
        View plan = activity.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment").getView();
        click(findView(plan, com.google.android.material.floatingactionbutton.FloatingActionButton.class));
        // As on a device: the main screen is paused and stopped under the editor, and the title field keeps the focus on Save.
        main.pause().stop();
        BaseNavigationActivity editor = start(activity);
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        type(editor, rows.getChildAt(0).findViewById(R.id.edit_text_field), "Chili night");
        save(editor);
        assertTrue(editor.isFinishing());
        main.restart().resume();
        idle();
        assertNotNull(find(plan, "Chili night"));

        // The shown Calendar button (the hidden calendar screen's own comes first in the tree).
        find(plan, "Calendar").performClick();
        idle();
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        main.pause().stop();
        BaseNavigationActivity addEntries = open(activity);
        View queued = find(addEntries.getWindow().getDecorView(), "Chili night");
        assertNotNull(find((View) row(queued).getParent(), "Queue"));
        click(queued);
        assertEquals("Chili night", firstTitle(CalendarUtils.today()));
        assertTrue(MealPlanEventTable.getQueuedEvents().isEmpty());
        addEntries.onBackPressed();
        finish(addEntries, activity);
        main.restart().resume();
        idle();
        assertNotNull(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Chili night"));
    }

    /** Job 7: the Ideas tab suggests the recipes added; one is put on a day from its card's menu, another into the queue. */
    @Test
    public void anIdeaIsPutOnADayAndAnotherQueued() throws Exception {
        openMealPlan("plan-ideas@example.com");
        createRecipe("Ramen");
        createRecipe("Gumbo");
        tab(R.id.navigation_meal_plan);
        activity.findViewById(R.id.meal_plan_ideas_tab).performClick();
        idle();
        LocalDate day = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(1);
        View ideas = activity.getWindow().getDecorView();
        ((ViewGroup) find(ideas, "Ramen").getParent()).getChildAt(1).performClick();
        idle();
        choose("Add to Calendar");
        click(findDay((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.meal_plan_select_dates_calendar_view), day));
        ((ViewGroup) find(ideas, "Gumbo").getParent()).getChildAt(1).performClick();
        idle();
        choose("Add to Queue");
        assertEquals("Ramen", firstTitle(toDate(day)));
        assertEquals("Gumbo", ((CalendarEvent) MealPlanEventTable.getQueuedEvents().get(0)).getDisplayTitle());
    }

    /** Job 7: Calendar Subscription turned on offers the feed's address under the id the server gave the account; turned off, it is gone. */
    @Test
    public void theCalendarSubscriptionGivesTheFeedsAddress() throws Exception {
        openMealPlan("plan-icalendar@example.com");
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_sharing_options_action, 0);
        BaseNavigationActivity sharing = start(activity);
        click(find(sharing.getWindow().getDecorView(), "Calendar Subscription"));
        BaseNavigationActivity subscription = start(sharing);
        View screen = subscription.getWindow().getDecorView();
        assertEquals(null, find(screen, "Copy Calendar Link"));
        CompoundButton enabled = (CompoundButton) findView(screen, CompoundButton.class);
        enabled.performClick();
        assertTrue(TestUser.waitFor(() -> find(screen, "Copy Calendar Link") != null));
        click(find(screen, "Copy Calendar Link"));
        String id = CurrentUser.getAccountInfo().getIcalendarId();
        ClipboardManager clipboard = (ClipboardManager) subscription.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, id.length() > 0 && link.endsWith("/data/meal-planning-calendar/icalendar/" + id + ".ics"));
        enabled.performClick();
        assertTrue(TestUser.waitFor(() -> find(screen, "Copy Calendar Link") == null));
        assertEquals("", CurrentUser.getAccountInfo().getIcalendarId());
    }

    /** Makes a list with the lists tab's New List action. */
    private String createList(String name) throws Exception {
        tab(R.id.navigation_lists);
        NavigationFragment lists = ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment();
        // A list made before may be open in the tab: back to the lists first.
        while (lists.fragmentStack.size() > 1) {
            back(lists);
        }
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        BaseNavigationActivity screen = open(activity);
        type(screen, (EditText) findView(screen.getWindow().getDecorView(), EditText.class), name);
        save(screen);
        String id = shadowOf(screen).getResultIntent().getStringExtra("com.lorribex.anylist.new_list_id");
        finish(screen, activity);
        return id;
    }

    private void createRecipe(String name) throws Exception {
        createRecipe(name, null);
    }

    /** Makes a recipe in the recipes tab: New Recipe, the name typed, the ingredients pasted as lines (if any), Save (the tab then shows it). */
    private void createRecipe(String name, String ingredients) throws Exception {
        tab(R.id.navigation_recipes);
        NavigationFragment recipes = ((RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
        while (recipes.fragmentStack.size() > 1) {
            back(recipes);
        }
        recipes.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        if (ingredients != null) {
            click(find(editor.getWindow().getDecorView(), "Ingredients"));
            BaseNavigationActivity lines = open(editor);
            type(lines, (EditText) findView(lines.getWindow().getDecorView(), EditText.class), ingredients);
            save(lines);
            finish(lines, editor);
            BaseNavigationActivity list = open(editor);
            back(list.navigationFragment);
            finish(list, editor);
        }
        type(editor, (EditText) findView(editor.getWindow().getDecorView(), EditText.class), name);
        save(editor);
        finish(editor, activity);
        assertTrue(recipes.fragmentStack.get(recipes.fragmentStack.size() - 1) instanceof RecipeDetailFragment);
    }

    /** Signs up (a subscriber: the meal plan's entries are a paid feature), starts the main screen and opens the meal plan tab. */
    private void openMealPlan(String email) throws Exception {
        TestUser.signUp(email, true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        TestUser.awaitPaid();
        tab(R.id.navigation_meal_plan);
    }

    private void tab(int id) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(id);
        idle();
    }

    /** Taps the selected day's add button, Create Note, types the title and taps Add to Calendar; waits until the list shows it. */
    private void addNote(String title) throws Exception {
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Create Note"));
        BaseNavigationActivity editor = open(addEntries);
        // The user types the title, moves on to the details field and taps Add to Calendar.
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        type(editor, rows.getChildAt(0).findViewById(R.id.edit_text_field), title);
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(find(editor.getWindow().getDecorView(), "Add to Calendar"));
        finish(editor, addEntries);
        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        for (int i = 0; i < 100 && find(list, title) == null; i++) {
            idle();
        }
    }

    private static CalendarDayView findDay(ViewGroup calendar, LocalDate day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View child = calendar.getChildAt(i);
            if (child instanceof CalendarDayView && ((CalendarDayView) child).day.date.equals(day) && ((CalendarDayView) child).inRange) {
                return (CalendarDayView) child;
            }
            if (child instanceof ViewGroup && findDay((ViewGroup) child, day) != null) {
                return findDay((ViewGroup) child, day);
            }
        }
        return null;
    }

    private static String firstTitle(Date day) {
        return ((CalendarEvent) MealPlanEventTable.getEventsForDate(day).get(0)).getDisplayTitle();
    }

    private static Date toDate(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Starts the screen that the activity last asked for (a BaseNavigationActivity). */
    private BaseNavigationActivity open(Activity from) throws Exception {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, started.intent).setup().get();
        idle();
        requestCodes.put(screen, started.requestCode);
        return screen;
    }

    /** Starts the screen that the activity last started (not for a result). */
    private static BaseNavigationActivity start(Activity from) throws Exception {
        idle();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    /** Hands a finished screen's result to its starter (by request code: all these intents look alike). */
    private void finish(Activity screen, Activity starter) throws Exception {
        assertTrue(screen.isFinishing());
        ((ComponentActivity) starter).getActivityResultRegistry().dispatchResult(requestCodes.get(screen),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static void type(Activity screen, EditText field, String text) {
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    private static void save(BaseNavigationActivity screen) throws Exception {
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        idle();
    }

    /** Taps the toolbar's back (navigation) button. */
    private static void back(NavigationFragment navigation) throws Exception {
        Toolbar toolbar = navigation.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        idle();
    }

    /** Taps the view, or the row or button around it that takes the tap. */
    private static void click(View view) throws Exception {
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The meal plan tab's navigation (the screens pushed in the tab). */
    /** The toolbar's Move, Copy or Delete, Select All, then the selection's action. */
    private void selectAllAndDo(int actionId) throws Exception {
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_move_copy_delete_action, 0);
        idle();
        RecyclerView list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        Menu bulk = ((BaseRowAdapter) list.getAdapter()).actionMode.getMenu();
        bulk.performIdentifierAction(R.id.bulk_select_all_action, 0);
        idle();
        bulk.performIdentifierAction(actionId, 0);
    }

    private NavigationFragment navigation() {
        return navigationIn(activity.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment"));
    }

    private static NavigationFragment navigationIn(Fragment fragment) {
        if (fragment instanceof NavigationFragment) {
            return (NavigationFragment) fragment;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            NavigationFragment found = child.isVisible() ? navigationIn(child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the item with this text in the popup menu or list dialog shown last (its own window). */
    private static void choose(String text) throws Exception {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View item = null;
        for (int i = windows.size() - 1; item == null && i >= 0; i--) {
            item = find(windows.get(i), text);
        }
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) item.getParent();
        int position = menu.getPositionForView(item);
        menu.performItemClick(item, position, menu.getItemIdAtPosition(position));
        idle();
    }

    /** Runs the main looper's work (the meal plan's screens and store do theirs on the main thread). */
    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anIngredientSwipedOnANoteIsDeletedAndTheOtherStays() throws Exception {
        openMealPlan("plan-swipe@example.com");
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Create Note"));
        BaseNavigationActivity editor = open(addEntries);
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        type(editor, rows.getChildAt(0).findViewById(R.id.edit_text_field), "Chili night");
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(find(editor.getWindow().getDecorView(), "Add Ingredient"));
        addIngredient(editor, "kidney beans");
        editor.findViewById(R.id.event_list_items_new_item_button).performClick();
        addIngredient(editor, "jalapenos");

        swipe(find(rows, "kidney beans"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(find(rows, "kidney beans"));
        assertNotNull(find(rows, "jalapenos"));
        click(find(editor.getWindow().getDecorView(), "Add to Calendar"));
        finish(editor, addEntries);
        List<?> items = ((CalendarEvent) MealPlanEventTable.getEventsForDate(CalendarUtils.today()).get(0)).getEventListItems();
        assertEquals(1, items.size());
        assertEquals("jalapenos", ((pcov.proto.Model.PBCalendarEventListItem) items.get(0)).getName());
    }

    /** Opens the ingredient screen that the note's screen started, types the name and taps Save. */
    private void addIngredient(BaseNavigationActivity note, String name) throws Exception {
        BaseNavigationActivity item = open(note);
        type(item, item.findViewById(R.id.recycler_view).findViewById(R.id.edit_text_field), name);
        save(item);
        finish(item, note);
    }

    // A note's items in Add Ingredients to List, template events and groups heard, the meal plan search's query kept.

    /** Add Ingredients to List heads a note's items with its title and a recipe's ingredients with its name; the rows tapped go on the list. */
    @Test
    public void aNotesItemsAndARecipesIngredientsAreAddedToTheList() throws Exception {
        openMealPlan("plan-note-items@example.com");
        createRecipe("Tacos", "tortillas");
        String listId = createList("Groceries");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Tacos");
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Create Note"));
        BaseNavigationActivity editor = open(addEntries);
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        type(editor, rows.getChildAt(0).findViewById(R.id.edit_text_field), "Chili night");
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        click(find(editor.getWindow().getDecorView(), "Add Ingredient"));
        addIngredient(editor, "jalapenos");
        click(find(editor.getWindow().getDecorView(), "Add to Calendar"));
        finish(editor, addEntries);

        navigation().getToolbar().getMenu().performIdentifierAction(R.id.add_ingredients_to_list_action, 0);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose List"));
        BaseNavigationActivity picker = open(activity);
        click(find(picker.getWindow().getDecorView(), "Groceries"));
        finish(picker, activity);
        View screen = start(activity).getWindow().getDecorView();
        assertNotNull(find(screen, "Chili night"));
        assertNotNull(find(screen, "Tacos"));
        click(find(screen, "jalapenos"));
        click(find(screen, "tortillas"));
        List<?> items = ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getItems();
        assertEquals(2, items.size());
        assertEquals(Set.of("jalapenos", "tortillas"), Set.of(((ListItem) items.get(0)).getName(), ((ListItem) items.get(1)).getName()));
    }

    /** An entry removed from the open template comes back on Undo; a template added on the templates screen is listed there. */
    @Test
    public void anUndoneTemplateEntryAndANewTemplateShow() throws Exception {
        openMealPlan("plan-template-undo@example.com");
        addNote("Tacos");
        addNote("Pizza");
        selectAllAndDo(R.id.create_template_action);
        View template = start(activity).getWindow().getDecorView();
        swipe(find(template, "Tacos"));
        idle();
        // A second lets the snackbar (Undo) come in; it stays longer than that.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(find(template, "Tacos"));
        click(find(template, "Undo"));
        assertNotNull(find(template, "Tacos"));
        assertNotNull(find(template, "Pizza"));

        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        BaseNavigationActivity templates = start(activity);
        findView(templates.getWindow().getDecorView(), com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        idle();
        back(templates.navigationFragment);
        assertNotNull(find(templates.getWindow().getDecorView(), "1 day, 2 entries"));
        assertNotNull(find(templates.getWindow().getDecorView(), "1 week, 0 entries"));
    }

    /** The meal plan search, closed and opened again, shows the query typed. */
    @Test
    public void theMealPlanSearchKeepsItsQuery() throws Exception {
        openMealPlan("plan-search@example.com");
        type(activity, openSearch(), "curry");
        idle();
        back(navigation());
        assertEquals("curry", openSearch().getText().toString());
    }

    /** Taps the search button in the meal plan's toolbar ("Search Meal Plan"); gives the search field. */
    private EditText openSearch() throws Exception {
        Toolbar toolbar = navigation().getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if ("Search Meal Plan".contentEquals(String.valueOf(toolbar.getChildAt(i).getContentDescription()))) {
                click(toolbar.getChildAt(i));
                break;
            }
        }
        return (EditText) findView(navigation().getToolbar(), EditText.class);
    }

    /** Puts the recipe on the shown day as the add screen does: Recipes, All Recipes, the recipe, Add to Calendar. */
    private void addRecipeToCalendar(String name) throws Exception {
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Recipes"));
        click(find(addEntries.getWindow().getDecorView(), "All Recipes"));
        click(find(addEntries.getWindow().getDecorView(), name));
        BaseNavigationActivity recipe = open(addEntries);
        click(find(recipe.getWindow().getDecorView(), "Add to Calendar"));
        finish(recipe, addEntries);
    }

    /** On a tablet, Meal Plan shows its calendar beside its detail pane. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theMealPlanTabShowsCalendarAndDetailOnATablet() throws Exception {
        openMealPlan("plan-tablet@example.com");
        View plan = activity.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment").getView();
        assertTrue(plan.findViewById(R.id.meal_plan_calendar_view).isShown());
        assertNotNull(find(plan.findViewById(R.id.detail_fragment_container), "No entry selected"));
    }

    /** The last of three templates dragged to the top stays there, also when Edit Templates is opened again. */
    @Test
    public void aTemplateDraggedToTheTopStaysThere() throws Exception {
        openMealPlan("plan-template-order@example.com");
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        BaseNavigationActivity templates = start(activity);
        for (String name : new String[] {"Breakfasts", "Lunches", "Dinners"}) {
            findView(templates.getWindow().getDecorView(), com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
            idle();
            click(find(templates.getWindow().getDecorView(), "Name"));
            View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            type(templates, (EditText) findView(rename, EditText.class), name);
            click(find(rename, "Save"));
            back(templates.navigationFragment);
        }
        View list = templates.getWindow().getDecorView();
        dragRow(row(find(list, "Dinners")), row(find(list, "Breakfasts")));
        assertEquals(List.of("Dinners", "Breakfasts", "Lunches"), rowOrder(list, "Breakfasts", "Lunches", "Dinners"));

        back(templates.navigationFragment);
        assertTrue(templates.isFinishing());
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        list = start(activity).getWindow().getDecorView();
        assertEquals(List.of("Dinners", "Breakfasts", "Lunches"), rowOrder(list, "Breakfasts", "Lunches", "Dinners"));
    }

    /** Add Ingredients to List from the meal plan's menu, the list chosen first, and the screen it opens. */
    private BaseNavigationActivity openAddIngredients(String listName) throws Exception {
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.add_ingredients_to_list_action, 0);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose List"));
        BaseNavigationActivity picker = open(activity);
        click(find(picker.getWindow().getDecorView(), listName));
        finish(picker, activity);
        BaseNavigationActivity ingredients = start(activity);
        return ingredients;
    }

    /** Edit Labels opened from the meal plan's menu, with the labels Weekend and Weeknight created there. */
    private BaseNavigationActivity labelsWeekendAndWeeknight() throws Exception {
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_labels_action, 0);
        BaseNavigationActivity labels = start(activity);
        for (String name : new String[] {"Weekend", "Weeknight"}) {
            click(find(labels.getWindow().getDecorView(), "Create Label"));
            BaseNavigationActivity editor = start(labels);
            type(editor, (EditText) findView(editor.getWindow().getDecorView(), EditText.class), name);
            save(editor);
        }
        return labels;
    }

    /** Long-presses the row, moves the finger slowly onto the upper half of the other row and lets go. */
    private static void dragRow(View row, View onto) {
        int[] from = new int[2];
        int[] to = new int[2];
        row.getLocationInWindow(from);
        onto.getLocationInWindow(to);
        float x = from[0] + row.getWidth() / 2f;
        float y = from[1] + row.getHeight() / 2f;
        float dy = to[1] + onto.getHeight() / 4f - y;
        View window = row.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The texts in the order their rows stand in the list. */
    private static List<String> rowOrder(View screen, String... texts) {
        List<String> order = new java.util.ArrayList<>(List.of(texts));
        order.sort(java.util.Comparator.comparingInt(text -> {
            View row = row(find(screen, text));
            return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
        }));
        return order;
    }

    /** "Dal" on two days: the recipe's Last Prepared row lists both, and a tap on one shows that day's entry on the meal plan tab. */
    @Test
    public void aRecipesMealPlanDateShowsThatDaysEntry() throws Exception {
        openMealPlan("mainmeal-2@example.com");
        createRecipe("Dal");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Dal");
        LocalDate other = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(3) : LocalDate.now().plusDays(3);
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        click(findDay(calendar, other));
        addRecipeToCalendar("Dal");

        tab(R.id.navigation_recipes);
        View recipes = activity.getSupportFragmentManager().findFragmentByTag("recipes_fragment").getView();
        click(find(recipes, "Last Prepared"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault());
        assertNotNull(find(dialog, LocalDate.now().format(format)));
        click(find(dialog, other.format(format)));

        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.navigation_meal_plan, activity.currentTabId);
        assertEquals(other, calendar.getSelectedDate().date);
        NavigationFragment navigation = navigation();
        assertTrue(navigation.fragmentStack.get(navigation.fragmentStack.size() - 1) instanceof RecipeDetailFragment);
    }

    /** A template opened from a day's add screen (Templates, the template) is deleted from its menu, Delete Template. */
    @Test
    public void aTemplateIsDeletedFromTheAddScreen() throws Exception {
        openMealPlan("mainmeal-3@example.com");
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        BaseNavigationActivity templates = start(activity);
        findView(templates.getWindow().getDecorView(), com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
        idle();
        click(find(templates.getWindow().getDecorView(), "Name"));
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(templates, (EditText) findView(rename, EditText.class), "Weekday lunches");
        click(find(rename, "Save"));
        back(templates.navigationFragment);
        assertNotNull(find(templates.getWindow().getDecorView(), "Weekday lunches"));

        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        click(find(addEntries.getWindow().getDecorView(), "Templates"));
        click(find(addEntries.getWindow().getDecorView(), "Weekday lunches"));
        // The template shows in the add screen's own navigation, whose toolbar has its menu.
        NavigationFragment shown = (NavigationFragment) ((Fragment) addEntries.navigationFragment.fragmentStack.get(0))
                .getChildFragmentManager().findFragmentByTag("AddEntriesRootNavigationFragment");
        shown.getToolbar().getMenu().performIdentifierAction(R.id.delete_template_action, 0);
        idle();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        assertTrue(!addEntries.isFinishing());
        assertNull(find(addEntries.getWindow().getDecorView(), "Weekday lunches"));
        assertNull(find(templates.getWindow().getDecorView(), "Weekday lunches"));
    }

    /** The Queue's menu, About Meal Planning, opens the explanation of meal planning. */
    @Test
    public void theQueuesAboutMealPlanningOpensTheExplanation() throws Exception {
        openMealPlan("plan-queue-about@example.com");
        activity.findViewById(R.id.meal_plan_queue_tab).performClick();
        idle();
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.about_meal_planning_action, 0);
        BaseNavigationActivity about = start(activity);
        WebView page = (WebView) findView(about.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Plan your meals on a calendar"));
    }

    /** With no list chosen for ingredients, the Queue's Add Ingredients to List, Choose List: the picker lists the account's lists and the one picked gets the ingredients. */
    @Test
    public void theQueuesChooseListListsTheListsAndThePickedOneGetsTheIngredients() throws Exception {
        openMealPlan("plan-queue-choose-list@example.com");
        createRecipe("Pancakes", "2 cups flour");
        String listId = createList("Groceries");
        tab(R.id.navigation_meal_plan);
        activity.findViewById(R.id.meal_plan_ideas_tab).performClick();
        idle();
        ((ViewGroup) find(activity.getWindow().getDecorView(), "Pancakes").getParent()).getChildAt(1).performClick();
        idle();
        choose("Add to Queue");
        activity.findViewById(R.id.meal_plan_queue_tab).performClick();
        idle();
        BaseNavigationActivity ingredients = openAddIngredients("Groceries");
        ingredients.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_add_ingredients_add_all_ingredients_action, 0);
        idle();
        List<?> items = ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getItems();
        assertEquals(1, items.size());
        assertEquals("flour", ((ListItem) items.get(0)).getName());
    }

    /** A long press on a queued note asks to remove it, and Remove takes it out of the Queue. */
    @Test
    public void aLongPressOnAQueuedNoteRemovesIt() throws Exception {
        openMealPlan("plan-queue-long-press@example.com");
        addNote("Curry");
        RecyclerView list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_move_copy_delete_action, 0);
        idle();
        click(find(list, "Curry"));
        ((BaseRowAdapter) list.getAdapter()).actionMode.getMenu().performIdentifierAction(R.id.add_to_queue_action, 0);
        idle();
        activity.findViewById(R.id.meal_plan_queue_tab).performClick();
        idle();
        View plan = activity.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment").getView();
        row(find(plan, "Curry")).performLongClick();
        idle();
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(alert, "This entry will be removed from the queue."));
        click(find(alert, "Remove Entry"));
        assertTrue(MealPlanEventTable.getQueuedEvents().isEmpty());
        assertNull(find(plan, "Curry"));
    }

    /** A recipe on today, the meal plan search for its name shows the result with its menu button, and the menu's Add to Queue queues it. */
    @Test
    public void aSearchResultsMenuButtonAddsTheEntryToTheQueue() throws Exception {
        openMealPlan("plan-search-menu@example.com");
        createRecipe("Gumbo");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Gumbo");
        type(activity, openSearch(), "Gumbo");
        NavigationFragment navigation = navigation();
        View results = ((Fragment) navigation.fragmentStack.get(navigation.fragmentStack.size() - 1)).getView();
        assertTrue(TestUser.waitFor(() -> find(results, "Gumbo") != null));
        View result = row(find(results, "Gumbo"));
        View menuButton = findView(result.findViewById(R.id.basic_row_accessory_view_container), ImageButton.class);
        assertTrue(menuButton != null && menuButton.isShown() && menuButton.getWidth() > 0 && menuButton.getHeight() > 0);
        click(menuButton);
        choose("Add to Queue");
        BaseNavigationActivity editor = open(activity);
        click(find(editor.getWindow().getDecorView(), "Add to Queue"));
        finish(editor, activity);
        assertEquals("Gumbo", ((CalendarEvent) MealPlanEventTable.getQueuedEvents().get(0)).getDisplayTitle());
    }

    /** Three notes in the Queue, the last one's menu, Move to Top of Queue: it shows first. After the bulk Add to Queue the selection toolbar is gone and a finger tap on the Queue tab shows the Queue. */
    @Test
    public void aQueuedNoteMovedToTheTopShowsFirst() throws Exception {
        openMealPlan("plan-queue-top@example.com");
        addNote("Chili");
        addNote("Curry");
        addNote("Soup");
        selectAllAndDo(R.id.add_to_queue_action);
        idle();
        // The selection toolbar is gone, so a finger on the Queue tab reaches it.
        assertTrue(!navigation().getView().findViewById(R.id.context_action_toolbar).isShown());
        tapByFinger(activity.findViewById(R.id.meal_plan_queue_tab));
        View plan = activity.getSupportFragmentManager().findFragmentByTag("meal_plan_fragment").getView();
        assertEquals(List.of("Chili", "Curry", "Soup"), rowOrder(plan, "Chili", "Curry", "Soup"));
        click(row(find(plan, "Soup")).findViewById(R.id.actions_button));
        choose("Move to Top of Queue");
        assertEquals(List.of("Soup", "Chili", "Curry"), rowOrder(plan, "Chili", "Curry", "Soup"));
    }

    /** The last of a day's three notes dragged above the first stays first when the day is shown again. */
    @Test
    public void aDaysNoteDraggedToTheTopStaysThere() throws Exception {
        openMealPlan("plan-day-order@example.com");
        addNote("Chili");
        addNote("Curry");
        addNote("Soup");
        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        dragAndDrop(row(find(list, "Soup")), row(find(list, "Chili")));
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        LocalDate other = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(1);
        click(findDay(calendar, other));
        click(findDay(calendar, LocalDate.now()));
        assertEquals(List.of("Soup", "Chili", "Curry"), rowOrder(list, "Chili", "Curry", "Soup"));
    }

    /** Touches the row's icon, which starts a drag and drop, and hands the list what the system then sends it: the drag entering, moving slowly onto the upper half of the other row, the drop and the end. */
    private static void dragAndDrop(View row, View onto) throws Exception {
        View icon = row.findViewById(R.id.basic_row_image_view);
        long down = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, icon.getWidth() / 2f, icon.getHeight() / 2f, 0));
        idle();
        View list = (View) row.getParent();
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        float dy = onto.getY() + onto.getHeight() / 4f - y;
        dragEvent(list, DragEvent.ACTION_DRAG_STARTED, x, y);
        dragEvent(list, DragEvent.ACTION_DRAG_ENTERED, x, y);
        for (int i = 1; i <= 10; i++) {
            dragEvent(list, DragEvent.ACTION_DRAG_LOCATION, x, y + dy * i / 10);
        }
        dragEvent(list, DragEvent.ACTION_DROP, x, y + dy);
        dragEvent(list, DragEvent.ACTION_DRAG_ENDED, x, y + dy);
    }

    private static void dragEvent(View view, int action, float x, float y) {
        view.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** On Edit Labels, the second label dragged above the first stays first when the labels screen is opened again. */
    @Test
    public void aLabelDraggedAboveTheFirstStaysFirst() throws Exception {
        openMealPlan("plan-label-order@example.com");
        BaseNavigationActivity labels = labelsWeekendAndWeeknight();
        View list = labels.getWindow().getDecorView();
        assertEquals(List.of("Weekend", "Weeknight"), rowOrder(list, "Weekend", "Weeknight"));
        dragRowToTop(row(find(list, "Weeknight")));
        back(labels.navigationFragment);
        assertTrue(labels.isFinishing());
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_labels_action, 0);
        list = start(activity).getWindow().getDecorView();
        assertEquals(List.of("Weeknight", "Weekend"), rowOrder(list, "Weekend", "Weeknight"));
    }

    /** Long-presses the row, moves the finger slowly until the row stands at the top of its list, then over the first row and lets go (held past the list's top edge, the drag would scroll the list on every frame). */
    private static void dragRowToTop(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        float dy = -row.getTop();
        View window = row.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        float over = y + dy - row.getHeight() / 4f;
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, over, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, over, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** In a template made from a day, the last of the day's three notes dragged above the first stays first when the template is opened again from Edit Templates. */
    @Test
    public void aTemplateDaysNoteDraggedToTheTopStaysThere() throws Exception {
        openMealPlan("plan-template-day-order@example.com");
        addNote("Chili");
        addNote("Curry");
        addNote("Soup");
        selectAllAndDo(R.id.create_template_action);
        BaseNavigationActivity template = start(activity);
        View screen = template.getWindow().getDecorView();
        dragAndDrop(row(find(screen, "Soup")), row(find(screen, "Chili")));
        back(template.navigationFragment);
        assertTrue(template.isFinishing());
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_templates_action, 0);
        BaseNavigationActivity templates = start(activity);
        click(find(templates.getWindow().getDecorView(), "New Template"));
        assertEquals(List.of("Soup", "Chili", "Curry"), rowOrder(templates.getWindow().getDecorView(), "Chili", "Curry", "Soup"));
    }

    /** The meal plan's Calendar and Queue tabs tapped by finger back and forth each show their screen (the second tap on Queue left the calendar showing). */
    @Test
    public void theQueueTabShowsTheQueueAgainAfterTheCalendar() throws Exception {
        openMealPlan("plan-tabs@example.com");
        View calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        for (String tab : new String[] {"Queue", "Calendar", "Queue"}) {
            tapByFinger(find(activity.getWindow().getDecorView(), tab));
            assertEquals(tab, calendar.isShown() ? "Calendar" : "Queue");
            assertEquals(tab.equals("Queue"), navigation().fragmentStack.get(0) instanceof app.mealplan.MealPlanQueueFragment);
        }
    }

    /** Touches the middle of the view with a finger and lets go: the tap goes to what is drawn there. */
    private static void tapByFinger(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A label's name changed on Edit Labels leaves it where it was, above the label made after it. */
    @Test
    public void anEditedLabelKeepsItsPlace() throws Exception {
        openMealPlan("plan-label-edit@example.com");
        BaseNavigationActivity labels = labelsWeekendAndWeeknight();
        click(find(labels.getWindow().getDecorView(), "Weekend"));
        BaseNavigationActivity editor = start(labels);
        type(editor, (EditText) findView(editor.getWindow().getDecorView(), EditText.class), "Weekends");
        save(editor);
        back(labels.navigationFragment);
        navigation().getToolbar().getMenu().performIdentifierAction(R.id.meal_plan_edit_labels_action, 0);
        View list = start(activity).getWindow().getDecorView();
        assertEquals(List.of("Weekends", "Weeknight"), rowOrder(list, "Weekends", "Weeknight"));
    }

    /** A recipe on today, another day picked, the meal plan search's result menu, Go to Date: the calendar shows today's entry again. */
    @Test
    public void goToDateFromTheSearchShowsTheEntrysDay() throws Exception {
        openMealPlan("plan-search-go-to-date@example.com");
        createRecipe("Gumbo");
        tab(R.id.navigation_meal_plan);
        addRecipeToCalendar("Gumbo");
        ALCalendarView calendar = activity.findViewById(R.id.meal_plan_calendar_view);
        LocalDate other = LocalDate.now().getDayOfMonth() > 20 ? LocalDate.now().minusDays(1) : LocalDate.now().plusDays(1);
        click(findDay(calendar, other));
        View list = activity.findViewById(R.id.meal_plan_calendar_recycler_view);
        assertNull(find(list, "Gumbo"));
        type(activity, openSearch(), "Gumbo");
        NavigationFragment navigation = navigation();
        View results = ((Fragment) navigation.fragmentStack.get(navigation.fragmentStack.size() - 1)).getView();
        assertTrue(TestUser.waitFor(() -> find(results, "Gumbo") != null));
        click(findView(row(find(results, "Gumbo")).findViewById(R.id.basic_row_accessory_view_container), ImageButton.class));
        choose("Go to Date");
        assertEquals(1, navigation().fragmentStack.size());
        assertTrue(TestUser.waitFor(() -> find(list, "Gumbo") != null && list.isShown()));
    }
}
