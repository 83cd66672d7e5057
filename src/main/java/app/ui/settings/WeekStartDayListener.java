package app.ui.settings;

import com.google.protobuf.MessageLite;

import core.MealPlanWeekStartDaySettingEvent;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.sync2.MobileSettingsSync;

import pcov.proto.Model;

/**
 * The week start day picked on MealPlanWeekStartDayFragment (0 for automatic, else a
 * java.util.Calendar day from 1 to 7): stored in the app settings, queued for sync, and announced,
 * as the other settings screens store theirs.
 */
public final class WeekStartDayListener {
    public final MealPlanWeekStartDayFragment fragment;

    public WeekStartDayListener(MealPlanWeekStartDayFragment fragment) {
        this.fragment = fragment;
    }

    public final void select(int day) {
        PreferenceStore store = UserDefaults.INSTANCE;
        MessageLite stored = store.getMessage("ALAppSettings");
        Model.PBMobileAppSettings.Builder builder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) stored);
        builder.setMealPlanWeekStartDay(day);
        store.setMessage(builder.build(), "ALAppSettings");
        Model.PBMobileAppSettingsOperation.Builder operation = MobileSettingsSync.newMobileSettingsOperation("set-meal-plan-week-start-day");
        Model.PBMobileAppSettings.Builder settings = MobileSettingsSync.newMobileSettings();
        settings.setMealPlanWeekStartDay(day);
        MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operation, settings.build()));
        // Posted after the store is written, so the screens that rebuild their rows read the new day.
        EventBusHolder.bus.post(MealPlanWeekStartDaySettingEvent.INSTANCE);
    }
}
