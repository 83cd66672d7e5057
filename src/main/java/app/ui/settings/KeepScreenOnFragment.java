/*
 * Shows the keep-screen-on setting as a recycler list backed by KeepScreenOnSettingsPage. Choices
 * from the page go to a KeepScreenOnBehaviorUpdater, which saves and syncs the behavior and posts
 * KeepScreenOnChangedEvent. The fragment is subscribed to the event bus between J0 and H0 and
 * redraws the rows when that event arrives. J0 also redraws, which picks up changes made while it
 * was unsubscribed.
 */
package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import core.KeepScreenOnChangedEvent;
import app.events.EventBusHolder;
import app.settings.pages.KeepScreenOnSettingsPage;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import views.SignatureEncoder;

public final class KeepScreenOnFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final KeepScreenOnSettingsPage adapter = new KeepScreenOnSettingsPage();

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        // Undoes the registration made in J0 so events stop reaching this fragment.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        this.adapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        KeepScreenOnSettingsPage keepScreenOnSettingsPage = this.adapter;
        recyclerView.setAdapter(keepScreenOnSettingsPage);
        // The updater receives this fragment and the setKeepScreenOnBehavior name and signature,
        // but its f does the saving itself without calling back into the fragment.
        KeepScreenOnBehaviorUpdater updater = new KeepScreenOnBehaviorUpdater(1, this, KeepScreenOnFragment.class, "setKeepScreenOnBehavior",
                "setKeepScreenOnBehavior(Lpcov/proto/Model$PBMobileAppSettings$KeepScreenOnBehavior;)V", 0, 0);
        keepScreenOnSettingsPage.keepScreenOnListener = updater;
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @dh.j_2
    public final void onKeepScreenOnSettingDidChange(KeepScreenOnChangedEvent event) {
        this.adapter.updateItems(true);
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = getString(R.string.keep_screen_on_setting_title);
    }
}
