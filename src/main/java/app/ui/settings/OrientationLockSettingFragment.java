/*
 * Shows the portrait orientation-lock setting in a RecyclerView through PortraitLockSettingsPage.
 * The rows are rebuilt on resume, and again whenever a RecipeDataPropertiesChangedEvent for the
 * orientation-lock key arrives while the fragment is resumed. A change also reapplies the lock to
 * the hosting activity right away. The fragment registers with the event bus in onResume and
 * unregisters in onPause.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.core.RecipeDataPropertiesChangedEvent;
import app.events.EventBusHolder;
import app.settings.pages.PortraitLockSettingsPage;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import org.greenrobot.eventbus.Subscribe;

import views.SignatureEncoder;

public final class OrientationLockSettingFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final PortraitLockSettingsPage orientationAdapter = new PortraitLockSettingsPage();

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
        // Rebuilding on resume covers any change made while the fragment was paused and not
        // listening to the bus.
        orientationAdapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        // The adapter has no row listener attached here.
        recyclerView.setAdapter(orientationAdapter);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    /**
     * RecipeDataPropertiesChangedEvent is sent for every setting, so only the orientation-lock key triggers a
     * reload and the lock on this screen.
     */
    @Subscribe
    public final void onPortraitOrientationLockDidChangeEvent(RecipeDataPropertiesChangedEvent event) {
        if (event.key.equals("ALPortraitOrientationLockEnabledKey")) {
            orientationAdapter.updateItems(true);
            // requireActivity() throws if the fragment is detached. That cannot happen while it is
            // resumed and registered.
            BaseNavigationActivity.applyOrientationLock(requireActivity());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.portrait_orientation_lock_setting_title);
    }
}
