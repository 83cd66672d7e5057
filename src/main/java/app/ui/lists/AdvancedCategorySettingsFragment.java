/*
 * Shows a list's switch for allowing several category groups, plus a row that opens help about
 * them, both in one ConfigurableSection. The list id is resolved lazily. The switch state is read
 * again from ShoppingListTable each time the screen resumes and each time the event bus posts a
 * list change. User changes to the switch go to didChangeAllowsCategorySets.
 */
package app.ui.lists;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import app.core.ShoppingListDidChangeEvent;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.events.EventBusHolder;
import app.list.rows.ConfigurableSection;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import lazy.LazyValue;
import views.SignatureEncoder;

/**
 * A list's advanced category settings: whether the list may have several category groups
 * (category sets), and a row that opens the help article about them.
 */
public final class AdvancedCategorySettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Resolved on the first getValue, and updateAdapter reads it on every refresh.
     */
    public final LazyValue listId = new LazyValue(new ValueSupplier(this, 7));
    public final ConfigurableSection adapter = new ConfigurableSection(0);

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = getString(R.string.list_settings_advanced_category_settings_row_title);
    }

    @Override
    public final void H0() {
        super.H0();
        // The fragment is subscribed to the bus only between J0 and H0, so list changes posted
        // while it is paused are not received.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        // Refreshing on resume picks up any list change missed while the fragment was
        // unregistered.
        updateAdapter();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setVerticalLayout(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        view.setFocusableInTouchMode(true);
        // The callback passes the switch's new value to didChangeAllowsCategorySets, and the
        // payload opens the help screen through showAboutCategorySetsUI.
        this.adapter.callback = new ActionHandler(1, this, AdvancedCategorySettingsFragment.class, "didChangeAllowsCategorySets", "didChangeAllowsCategorySets(Z)V", 0, 0, 0);
        this.adapter.payload = new NavigationAction(0, this, AdvancedCategorySettingsFragment.class, "showAboutCategorySetsUI", "showAboutCategorySetsUI()V", 0, 0, 3);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        // Returning true tells the caller that this fragment handled the back press.
        return true;
    }

    @Subscribe
    public final void onListsDidChangeEvent(ShoppingListDidChangeEvent event) {
        updateAdapter();
    }

    public final void updateAdapter() {
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById((String) this.listId.getValue());
        // A list that is gone shows the switch off.
        this.adapter.isEnabled = shoppingList != null && shoppingList.list.getAllowsMultipleListCategoryGroups();
        // updateItems(true) rebuilds the rows so that the switch shows the new isEnabled.
        this.adapter.updateItems(true);
    }
}
