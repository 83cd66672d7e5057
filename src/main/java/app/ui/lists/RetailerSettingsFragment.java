/*
 * Shows the online shopping settings list through an OnlineShoppingSettingsAdapter and keeps that
 * list current. N0 attaches the adapter and wires its enable switch to
 * onChangeOnlineShoppingDisabled and its change-retailer row to onClickChangeRetailer. J0 passes
 * the fragment to the event bus's i and refreshes the adapter, and H0 passes it to k. Each
 * OnlineShoppingDisabledSettingEvent that reaches the @j_2 method refreshes the adapter again.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import a2.ToolbarMenuListener;
import core.OnlineShoppingDisabledSettingEvent;
import views.SignatureEncoder;
import app.events.EventBusHolder;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import dh.j_2;
import f.a_2;
import q2.t_2;

public final class RetailerSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final OnlineShoppingSettingsAdapter adapter = new OnlineShoppingSettingsAdapter();
    public final t_2 resultLauncher;

    public RetailerSettingsFragment() {
        a_2 contract = new a_2(2);
        // The launcher is obtained in the constructor from Q0, with a ToolbarMenuListener callback
        // and the a_2 contract built from 2.
        this.resultLauncher = (t_2) Q0(new ToolbarMenuListener(this, 19), contract);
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
        EventBusHolder.bus.i(this);
        // Refreshes on each J0 call, in addition to the event-driven refreshes.
        this.adapter.updateItems(true);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.applyLayout(1, recyclerView);
        OnlineShoppingSettingsAdapter onlineShoppingSettingsAdapter = this.adapter;
        recyclerView.setAdapter(onlineShoppingSettingsAdapter);
        // These handlers name their target methods by string and descriptor, so the strings must
        // keep matching this fragment's method names and signatures.
        ListActionHandler2 listActionHandler2 = new ListActionHandler2(1, this, RetailerSettingsFragment.class, "onChangeOnlineShoppingDisabled", "onChangeOnlineShoppingDisabled(Z)V", 0, 0, 14);
        onlineShoppingSettingsAdapter.getClass();
        onlineShoppingSettingsAdapter.enableSwitchListener = listActionHandler2;
        onlineShoppingSettingsAdapter.changeRetailerListener = new ActionDispatcher(0, this, RetailerSettingsFragment.class, "onClickChangeRetailer", "onClickChangeRetailer()V", 0, 0, 2);
    }

    @Override
    public final boolean popBackStack() {
        // Returning true reports the back press as handled once navigateBack has run.
        navigateBack();
        return true;
    }

    @j_2
    public final void onOnlineShoppingDisabledSettingDidChange(OnlineShoppingDisabledSettingEvent event) {
        event.getClass();
        this.adapter.updateItems(true);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        // The title comes from the online_shopping_setting_title string.
        this.title = l0(R.string.online_shopping_setting_title);
    }
}
