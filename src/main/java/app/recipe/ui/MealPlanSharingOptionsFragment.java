/*
 * Screen listing the ways to share the meal plan: email, print, iCalendar subscription and recipe
 * sharing. N0 attaches the row adapter to the recycler view and gives it one callback per option,
 * each naming one of this fragment's show methods. J0 rebuilds the rows on every call. Email and
 * print both start from entriesOfTheWeek, which takes the date held in lazyOptions and gathers the
 * meal plan entries for each day of that week.
 */
package app.recipe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.search.CalendarUtils;
import app.ui.PrintingWebClient;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import app.ui.lists.RowBuilder;
import views.SignatureEncoder;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MealPlanSharingOptionsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final me.i lazyOptions;
    public final RowBuilder adapter;

    public MealPlanSharingOptionsFragment() {
        // entriesOfTheWeek casts the value held here to a Date.
        ValueSupplier optionsSupplier = new ValueSupplier(this, 28);
        lazyOptions = new me.i(optionsSupplier);
        adapter = new RowBuilder(2);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Override
    public final void J0() {
        super.J0();
        // The rows are rebuilt each time this runs, after the superclass's work.
        adapter.updateItems(true);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        RowBuilder adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        RecipeActionContinuation emailListener = new RecipeActionContinuation(0, this, MealPlanSharingOptionsFragment.class, "showEmailMealPlanUI", "showEmailMealPlanUI()V", 0, 0, 6);
        // The four slots map to the options in order: firstValue is email, secondValue print,
        // thirdValue iCalendar, and dateFormat recipe sharing, despite that last field's name.
        adapter.firstValue = emailListener;
        adapter.secondValue = new RecipeActionContinuation(0, this, MealPlanSharingOptionsFragment.class, "showPrintMealPlanUI", "showPrintMealPlanUI()V", 0, 0, 7);
        adapter.thirdValue = new RecipeActionContinuation(0, this, MealPlanSharingOptionsFragment.class, "showSubscribeToICalendarUI", "showSubscribeToICalendarUI()V", 0, 0, 8);
        adapter.dateFormat = new RecipeActionContinuation(0, this, MealPlanSharingOptionsFragment.class, "showLinkRecipesAndMealPlanUI", "showLinkRecipesAndMealPlanUI()V", 0, 0, 9);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.meal_plan_sharing_options_fragment_title);
    }

    /** The entries of each day of the shown date's week that has any, by day. */
    public final Map<Date, List<CalendarEvent>> entriesOfTheWeek() {
        // A LinkedHashMap keeps the days in the order datesBetween yields them, so email and print
        // list them in that order.
        Map<Date, List<CalendarEvent>> days = new LinkedHashMap<>();
        Date week = (Date) lazyOptions.getValue();
        for (Date day : CalendarUtils.datesBetween(CalendarUtils.startOfWeek(week), CalendarUtils.endOfWeek(week))) {
            List<CalendarEvent> events = MealPlanEventTable.getEventsForDate(day);
            // Days with no entries are left out, so a week with no entries gives an empty map and
            // an empty message or page.
            if (!events.isEmpty()) {
                days.put(day, events);
            }
        }
        return days;
    }

    /** Email Meal Plan: the week's days and their entries as text, handed to the app the user picks. */
    public final void showEmailMealPlanUI() {
        DateFormat dayFormat = CalendarUtils.createDateFormat("EEEE, MMMM d");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Date, List<CalendarEvent>> day : entriesOfTheWeek().entrySet()) {
            // Each day after the first is prefixed with a newline, which together with the
            // previous line's own newline leaves one blank line between days. Two days with one
            // entry each give heading, entry, blank line, heading, entry.
            text.append(text.length() > 0 ? "\n" : "").append(dayFormat.format(day.getKey())).append('\n');
            for (CalendarEvent event : day.getValue()) {
                text.append(event.getDisplayTitle()).append('\n');
            }
        }
        // ACTION_SEND with type text/plain; the subject is the meal plan title string and the body
        // is the text built above.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", l0(R.string.navigation_meal_plan));
        intent.putExtra("android.intent.extra.TEXT", text.toString());
        startActivity(Intent.createChooser(intent, null), null);
    }

    /** Print Meal Plan: the same days as a page, which the web view's client prints once loaded. */
    public final void showPrintMealPlanUI() {
        DateFormat dayFormat = CalendarUtils.createDateFormat("EEEE, MMMM d");
        StringBuilder page = new StringBuilder();
        for (Map.Entry<Date, List<CalendarEvent>> day : entriesOfTheWeek().entrySet()) {
            page.append("<div style=\"font-size:large;font-weight:bold;padding-top:0.8em;\">")
                    .append(TextUtils.htmlEncode(dayFormat.format(day.getKey()))).append("</div>\n");
            for (CalendarEvent event : day.getValue()) {
                page.append("<div>").append(TextUtils.htmlEncode(event.getDisplayTitle())).append("</div>\n");
            }
        }
        WebView web = new WebView(requireContext());
        web.setWebViewClient(new PrintingWebClient(this, 3));
        // Text zoom is fixed at 100 so the user's font scale setting does not change the printed
        // size.
        web.getSettings().setTextZoom(100);
        // The client was set before this load, so it is already in place when the page finishes
        // loading.
        web.loadDataWithBaseURL(null, "<html><head><style>@page {margin: 0.5in;}</style></head><body>" + page + "</body></html>",
                "text/HTML", "UTF-8", null);
    }

    /** Calendar Subscription: the screen that turns the meal plan's iCalendar feed on or off. */
    public final void showSubscribeToICalendarUI() {
        a1(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), af.s_2.a(MealPlanICalendarFragment.class), null), null);
    }

    /** Share Meal Plan: people the recipes are shared with also see the meal plan, so the recipe sharing screen. */
    public final void showLinkRecipesAndMealPlanUI() {
        a1(com.google.android.gms.internal.measurement.b5_2.b(requireContext(), af.s_2.a(RecipeSharingFragment.class), null), null);
    }
}
