/*
 * Shows the running-total settings of one list: whether totals appear and which total type sits on
 * each side. J0 registers on the event bus and calls refreshRunningTotals, which reads each value
 * from ListRepository into the adapter and redraws. Every list-settings event repeats that refresh
 * until H0 unregisters. The show-totals switch and the left and right rows are bound in
 * onViewCreated to methods of this fragment by name.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.list.rows.RunningTotalsSettingsController;

import org.greenrobot.eventbus.Subscribe;

import app.events.EventBusHolder;

import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;

import views.SignatureEncoder;

import lazy.LazyValue;

import app.core.ListRepository;
import app.core.ListSettingsKey;

public final class RunningTotalSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Resolved on first use from ValueSupplier(this, 13); every repository read goes through
     * getListID.
     */
    public final LazyValue listID;
    public final RunningTotalsSettingsController adapter;

    public RunningTotalSettingsFragment() {
        ValueSupplier valueSupplier = new ValueSupplier(this, 13);
        LazyValue lazyValue = new LazyValue(valueSupplier);
        this.listID = lazyValue;
        RunningTotalsSettingsController runningTotalsSettingsController = new RunningTotalsSettingsController();
        // Starts as true only until the first refresh replaces it with the value from the
        // repository.
        runningTotalsSettingsController.showsRunningTotals = true;
        this.adapter = runningTotalsSettingsController;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        // Balances the registration in J0, so events are only handled while the fragment is
        // between J0 and H0.
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // Registers before refreshing so the rows reflect settings changed while the fragment was
        // not registered.
        EventBusHolder.bus.register(this);
        refreshRunningTotals();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setVerticalLayout(1, recyclerView);
        RunningTotalsSettingsController runningTotalsSettingsController = this.adapter;
        recyclerView.setAdapter(runningTotalsSettingsController);
        view.setFocusableInTouchMode(true);
        // The switch calls setShowsRunningTotals(boolean); the left and right rows call
        // setChooseLeftRunningTotalType and setChooseRightRunningTotalType.
        ListActionHandler2 showsRunningTotalsListener = new ListActionHandler2(1, this, RunningTotalSettingsFragment.class, "setShowsRunningTotals", "setShowsRunningTotals(Z)V", 0, 0, 17);
        runningTotalsSettingsController.onDidChangeShowsRunningTotalsListener = showsRunningTotalsListener;
        runningTotalsSettingsController.onDidSelectLeftRunningTotalRowListener = new ActionDispatcher(0, this, RunningTotalSettingsFragment.class, "setChooseLeftRunningTotalType", "setChooseLeftRunningTotalType()V", 0, 0, 6);
        runningTotalsSettingsController.onDidSelectRightRunningTotalRowListener = new ActionDispatcher(0, this, RunningTotalSettingsFragment.class, "setChooseRightRunningTotalType", "setChooseRightRunningTotalType()V", 0, 0, 7);
    }

    @Override
    public final boolean popBackStack() {
        // Navigates back itself and returns true so no other back handling runs.
        navigateBack();
        return true;
    }

    @Subscribe
    public final void onListSettingsDidChange(ListSettingsKey listSettingsDidChangeEvent) {
        refreshRunningTotals();
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = getString(R.string.running_total_settings_fragment_title);
    }

    public final String getListID() {
        return (String) this.listID.getValue();
    }

    /**
     * The switch state is the negation of shouldHideRunningTotals: if the repository says to hide
     * totals for this list, the switch shows off.
     */
    public final void refreshRunningTotals() {
        String currentListID = getListID();
        RunningTotalsSettingsController runningTotalsSettingsController = this.adapter;
        runningTotalsSettingsController.listID = currentListID;
        ListRepository listRepository = ListRepository.INSTANCE;
        runningTotalsSettingsController.showsRunningTotals = !listRepository.shouldHideRunningTotals(getListID());
        runningTotalsSettingsController.leftRunningTotalType = listRepository.getLeftRunningTotalType(getListID());
        runningTotalsSettingsController.rightRunningTotalType = listRepository.getRightRunningTotalType(getListID());
        runningTotalsSettingsController.updateItems(true);
    }
}
