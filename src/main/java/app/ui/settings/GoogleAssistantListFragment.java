package app.ui.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import core.GoogleAssistantAccountLinkingStatusEvent;
import app.core.ListRepository;
import app.core.ListSettingsKey;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.events.EventBusHolder;
import app.list.rows.SettingsSectionRows;
import app.search.SecurePrefs;
import app.recipe.ui.SwitchLambda;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import app.ui.lists.GoogleAssistantLinkViewModel;
import views.SignatureEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google Assistant settings screen that the settings tab's Google Assistant row opens: whether
 * the account syncs with the Assistant, help and the Assistant app's own settings, and a switch
 * per list that links the list to the Assistant or unlinks it. The rows are SettingsSectionRows'
 * Assistant variant (1); help and the Assistant settings are SettingsClickActions 20 and 21, a
 * list's switch SwitchLambda 25, and the linking progress and errors come back through
 * ResultObserver 15.
 */
public final class GoogleAssistantListFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final SettingsSectionRows adapter = new SettingsSectionRows(1);
    public GoogleAssistantLinkViewModel mGoogleAssistantListLinkingViewModel;
    /** Opens the Assistant app's settings; the rows are rebuilt when it comes back. */
    public final e.c_2 assistantSettingsLauncher =
            Q0((e.b_2) result -> refreshAdapterState(), new f.a_2(2));

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = getString(R.string.google_assistant_sync_row_title);
        mGoogleAssistantListLinkingViewModel = new ViewModelProvider(this).get(GoogleAssistantLinkViewModel.class);
        mGoogleAssistantListLinkingViewModel.getResultLiveData().observe(this, new ResultObserver(this, 15));
    }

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
        refreshAdapterState();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);
        Class owner = GoogleAssistantListFragment.class;
        adapter.primaryListener = new SwitchLambda(1, this, owner, "toggleAnyListListLinkedWithGoogleAssistant",
                "toggleAnyListListLinkedWithGoogleAssistant(Ljava/lang/String;)V", 0, 0, 25);
        adapter.secondaryListener = new SettingsClickActions(0, this, owner, "showHelpAndTipsUI", "showHelpAndTipsUI()V", 0, 0, 20);
        adapter.tertiaryListener = new SettingsClickActions(0, this, owner, "openAssistantSettings", "openAssistantSettings()V", 0, 0, 21);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @dh.j_2
    public final void googleAssistantAccountLinkingDidChange(GoogleAssistantAccountLinkingStatusEvent event) {
        refreshAdapterState();
    }

    @dh.j_2
    public final void onListSettingsDidChange(ListSettingsKey event) {
        refreshAdapterState();
    }

    /** All lists, the ones linked to the Assistant switched on, and whether the account syncs. */
    public final void refreshAdapterState() {
        adapter.isEnabled = SecurePrefs.isAccountLinkedToGoogleAssistant();
        List lists = ShoppingListTable.instance.getAllSorted();
        ArrayList linkedIdentifiers = new ArrayList();
        for (Object item : lists) {
            String identifier = ((ShoppingListWrapper) item).getIdentifier();
            if (ListRepository.INSTANCE.isLinkedToGoogleAssistant(identifier)) {
                linkedIdentifiers.add(identifier);
            }
        }
        adapter.items = lists;
        adapter.selectedIDs = linkedIdentifiers;
        adapter.updateItems(true);
    }
}
