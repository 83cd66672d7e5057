/*
 * Shows the app night mode setting as a recycler list and keeps it in step with the stored value.
 * The adapter starts at -1 and gets the real mode from AppNightMode only in J0 or when a matching
 * change event arrives. Each time, it refreshes its items. Choices in the list reach this
 * fragment's setAppNightMode through the listener wired in onViewCreated.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import views.SignatureEncoder;
import app.core.RecipeDataPropertiesChangedEvent;
import app.events.EventBusHolder;
import app.list.display.AppNightMode;
import app.recipe.ui.SwitchLambda;
import app.settings.pages.NightModeSettingsPage;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;

public final class AppNightModeSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final NightModeSettingsPage adapter;

    public AppNightModeSettingsFragment() {
        NightModeSettingsPage nightModeSettingsPage = new NightModeSettingsPage();
        // -1 holds until J0 or a change event reads the stored mode.
        nightModeSettingsPage.nightModeValue = -1;
        this.adapter = nightModeSettingsPage;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // The stored mode is read again on every J0 call, so a change made while no event reached
        // this fragment still shows.
        EventBusHolder.bus.i(this);
        int defaultNightMode = AppNightMode.getDefaultNightMode();
        NightModeSettingsPage nightModeSettingsPage = this.adapter;
        nightModeSettingsPage.nightModeValue = defaultNightMode;
        nightModeSettingsPage.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configureRecyclerView(1, recyclerView);
        NightModeSettingsPage nightModeSettingsPage = this.adapter;
        recyclerView.setAdapter(nightModeSettingsPage);
        // The SwitchLambda targets setAppNightMode(int) on this fragment. It is attached after
        // setAdapter, so the page has no listener until onViewCreated runs.
        SwitchLambda nightModeListener = new SwitchLambda(1, this, AppNightModeSettingsFragment.class, "setAppNightMode", "setAppNightMode(I)V", 0, 0, 21);
        nightModeSettingsPage.getClass();
        nightModeSettingsPage.nightModeListener = nightModeListener;
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onUserDefaultKeyDidChange(RecipeDataPropertiesChangedEvent recipeDataPropertiesChangedEvent) {
        recipeDataPropertiesChangedEvent.getClass();
        // Events for any other key are ignored, so unrelated setting changes don't rebuild the
        // list.
        if (recipeDataPropertiesChangedEvent.key.equals("ALAppNightModeSettingKey")) {
            int defaultNightMode = AppNightMode.getDefaultNightMode();
            NightModeSettingsPage nightModeSettingsPage = this.adapter;
            nightModeSettingsPage.nightModeValue = defaultNightMode;
            nightModeSettingsPage.updateItems(true);
        }
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.app_night_mode_setting_title);
    }
}
