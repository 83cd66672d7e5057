package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.Accounts;
import core.CrossOffGestureSettingEvent;
import app.events.EventBusHolder;
import app.mealplan.DetailRowsAdapter;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import views.SignatureEncoder;

/**
 * Settings screen for the gesture that crosses off a list item: a single tap or a double tap. The
 * rows are the adapter's cross-off mode (4); a tap on one stores that gesture through
 * SettingsClickActions (18 single tap, 19 double tap), and the change event reloads the rows.
 */
public final class CrossOffGestureSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final DetailRowsAdapter adapter = new DetailRowsAdapter(4);

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        reloadRows();
    }

    public final void reloadRows() {
        adapter.item = Accounts.getCrossOffGesture();
        adapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.changeListener = new SettingsClickActions(0, this, CrossOffGestureSettingsFragment.class,
                "didClickSingleTapRow", "didClickSingleTapRow()V", 0, 0, 18);
        adapter.secondaryListener = new SettingsClickActions(0, this, CrossOffGestureSettingsFragment.class,
                "didClickDoubleTapRow", "didClickDoubleTapRow()V", 0, 0, 19);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @dh.j_2
    public final void onCrossOffGestureSettingDidChange(CrossOffGestureSettingEvent event) {
        reloadRows();
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = getString(R.string.cross_off_gesture_setting_title);
    }
}
