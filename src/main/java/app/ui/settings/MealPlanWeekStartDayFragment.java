/*
 * Lets the user choose which day starts the meal-plan week. The current value is read from
 * Accounts into WeekStartDaySettingsPage, and the rows are rebuilt from it. The fragment listens
 * on the event bus only between onResume and onPause. onResume therefore re-reads the setting to
 * pick up any change made while it was not listening. Taps on a day go to a WeekStartDayListener
 * that holds this fragment.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.core.Accounts;
import core.MealPlanWeekStartDaySettingEvent;
import app.events.EventBusHolder;
import app.settings.pages.WeekStartDaySettingsPage;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;


import views.SignatureEncoder;

public final class MealPlanWeekStartDayFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * The adapter is created with the fragment, so it survives view recreation.
     * firstDayOfWeekValue must be set before each updateItems call.
     */
    public final WeekStartDaySettingsPage weekStartAdapter = new WeekStartDaySettingsPage();

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registering before reading the setting means a change posted after this point is
        // delivered through onMealPlanWeekStartDaySettingDidChange.
        EventBusHolder.bus.register(this);
        int weekStartDay = Accounts.getMealPlanWeekStartDay();
        WeekStartDaySettingsPage adapter = this.weekStartAdapter;
        adapter.firstDayOfWeekValue = weekStartDay;
        adapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        WeekStartDaySettingsPage adapter = this.weekStartAdapter;
        recyclerView.setAdapter(adapter);
        // The listener is attached after the adapter is set and is replaced each time the view is
        // created.
        WeekStartDayListener listener = new WeekStartDayListener(this);
        adapter.dayListener = listener;
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onMealPlanWeekStartDaySettingDidChange(MealPlanWeekStartDaySettingEvent event) {
        // The event's contents are ignored. The setting is re-read from Accounts, so the displayed
        // value always matches the stored one.
        int weekStartDay = Accounts.getMealPlanWeekStartDay();
        WeekStartDaySettingsPage adapter = this.weekStartAdapter;
        adapter.firstDayOfWeekValue = weekStartDay;
        adapter.updateItems(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.meal_plan_week_start_day_setting_title);
    }
}
