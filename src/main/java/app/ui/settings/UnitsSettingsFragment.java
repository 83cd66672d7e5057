/*
 * Shows a metric-units toggle. onResume and the metric-units event both copy
 * Accounts.shouldUseMetricUnits into the adapter and redraw it. saveMetricUnitsSetting writes the
 * flag into stored app settings, queues a sync operation and posts the event that triggers that
 * redraw. The fragment listens only between onResume and onPause.
 */
package app.ui.settings;

import app.core.Accounts;
import core.ShouldUseMetricUnitsSettingEvent;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.rows.ConfigurableSection;
import app.sync2.MobileSettingsSync;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import org.greenrobot.eventbus.Subscribe;

import views.SignatureEncoder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import pcov.proto.Model;

public final class UnitsSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {

    public final ConfigurableSection unitsAdapter = new ConfigurableSection(1);

    // Stores the setting locally, then queues the change for sync.
    public static void saveMetricUnitsSetting(boolean z) {
        // getClass throws NullPointerException if no settings message is stored, before any
        // builder is made.
        MessageLite lite = UserDefaults.INSTANCE.getMessage("ALAppSettings");
        lite.getClass();
        // Building from the stored message keeps every other setting and changes only the metric
        // flag.
        Model.PBMobileAppSettings.Builder b = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) lite);
        b.setShouldUseMetricUnits(z);
        UserDefaults.INSTANCE.setMessage(b.build(), "ALAppSettings");
        // The queued operation carries a fresh settings message with only the flag set, tagged
        // with the operation name.
        Model.PBMobileAppSettingsOperation.Builder operationBuilder = MobileSettingsSync.newMobileSettingsOperation("set-should-use-metric-units");
        Model.PBMobileAppSettings.Builder settingsBuilder = MobileSettingsSync.newMobileSettings();
        settingsBuilder.setShouldUseMetricUnits(z);
        MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operationBuilder, settingsBuilder.build()));
        // Posting ShouldUseMetricUnitsSettingEvent causes onShouldUseMetricUnitsSettingDidChange to refresh any visible
        // units screen.
        EventBusHolder.bus.post(ShouldUseMetricUnitsSettingEvent.INSTANCE);
    }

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
        EventBusHolder.bus.register(this);
        this.unitsAdapter.isEnabled = Accounts.shouldUseMetricUnits();
        this.unitsAdapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(unitsAdapter);
        // Both adapter hooks are set after the adapter is attached. They are ListDefaultsSupplier
        // instances told apart by their index.
        this.unitsAdapter.payload = new ListDefaultsSupplier(this, 1);
        this.unitsAdapter.callback = new ListDefaultsSupplier(this, 2);
    }

    /**
     * Always navigates back and reports the press as handled, with no discard check.
     */
    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onShouldUseMetricUnitsSettingDidChange(ShouldUseMetricUnitsSettingEvent setting) {
        // Rereads the flag instead of trusting the event, so the toggle matches the value
        // saveMetricUnitsSetting stored.
        this.unitsAdapter.isEnabled = Accounts.shouldUseMetricUnits();
        this.unitsAdapter.updateItems(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        title = getString(R.string.quantity_units_setting_title);
    }
}
