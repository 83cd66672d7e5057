/*
 * Shows the Alexa settings screen as a recycler list of the user's shopping lists, with the
 * identifiers of lists linked to Alexa as the adapter's selection. Row actions are routed through
 * three listeners to showLegacySkillHelpUI, toggleAnyListListLinkedWithAlexa and
 * showUnsyncedAlexaListsUI. The fragment is on the event bus between J0 and H0, and linking,
 * list-settings and unlinked-list events rebuild the adapter through refreshAdapterState. Losing
 * the Alexa link or either list permission leaves the screen. y0 obtains the AlexaViewModel and
 * observes its events.
 */
package app.ui.settings;

import app.core.ListSettingsKey;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;
import app.core.Accounts;
import app.core.ListRepository;
import app.core.ShoppingListWrapper;
import app.core.ShoppingListTable;
import core.AlexaAccountLinkingStatusEvent;
import core.UnlinkedAlexaListsEvent;
import app.events.EventBusHolder;
import app.ui.lists.AlexaViewModel;
import app.recipe.ui.SwitchLambda;
import app.list.rows.SettingsSectionRows;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import views.SignatureEncoder;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.List;

public final class AlexaSettingsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public AlexaViewModel viewModel;
    public final SettingsSectionRows adapter;

    public AlexaSettingsFragment() {
        // The adapter starts with the ne.r_2.C items and ne.t_2.C selection until
        // refreshAdapterState replaces both.
        SettingsSectionRows settingsSectionRows = new SettingsSectionRows(2);
        settingsSectionRows.items = ne.r_2.C;
        settingsSectionRows.selectedIDs = ne.t_2.C;
        adapter = settingsSectionRows;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void H0() {
        super.H0();
        // Pairs with the register call in J0 so the fragment is not left subscribed to the bus.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        // Rebuilding on each J0 picks up list or link changes made while the fragment was
        // unsubscribed and missed their events.
        refreshAdapterState();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        SettingsSectionRows settingsSectionRows = this.adapter;
        recyclerView.setAdapter(settingsSectionRows);
        // Each listener gets this fragment as receiver plus a target method name and JVM
        // signature; the secondary one targets a method taking a list identifier string.
        settingsSectionRows.primaryListener = new SettingsClickActions(0, this, AlexaSettingsFragment.class, "showLegacySkillHelpUI", "showLegacySkillHelpUI()V", 0, 0, 22);
        settingsSectionRows.secondaryListener = new SwitchLambda(1, this, AlexaSettingsFragment.class, "toggleAnyListListLinkedWithAlexa",
                "toggleAnyListListLinkedWithAlexa(Ljava/lang/String;)V", 0, 0, 26);
        settingsSectionRows.tertiaryListener = new SettingsClickActions(0, this, AlexaSettingsFragment.class, "showUnsyncedAlexaListsUI", "showUnsyncedAlexaListsUI()V", 0, 0, 23);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @dh.j_2
    public final void onAlexaAccountLinkingStatusDidChange(AlexaAccountLinkingStatusEvent event) {
        // The screen stays only while Alexa is linked and the skill holds both list read and list
        // write permission; losing any of the three navigates back instead of refreshing.
        if (Accounts.isAlexaLinked() && Accounts.getCurrent().getAlexaSkillHasListReadPermission() && Accounts.getCurrent().getAlexaSkillHasListWritePermission()) {
            refreshAdapterState();
            return;
        }
        FragmentUtils.navigateBack(this);
    }

    @dh.j_2
    public final void onListSettingsDidChange(ListSettingsKey event) {
        refreshAdapterState();
    }

    @dh.j_2
    public final void onUnlinkedAlexaListsDidChange(UnlinkedAlexaListsEvent event) {
        refreshAdapterState();
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        title = getString(R.string.alexa_settings_title);
        androidx.lifecycle.z0_2 store = t();
        androidx.lifecycle.x0_2 factory = g0();
        // The provider is built over this fragment's view-model store and factory, and the
        // instance is requested under the default key prefix joined with the class name.
        rc.g1_2 provider = e.e_2.p(factory, store, factory, k());
        af.f_2 modelClass = af.s_2.a(AlexaViewModel.class);
        String className = e7.m8_2.a(modelClass);
        // A class with no name cannot form that key, so that case passes the message to o9.e_2.p
        // instead of creating a view model.
        if (className != null) {
            AlexaViewModel alexaViewModel = viewModel = (AlexaViewModel) provider.i(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            ResultObserver observer = new ResultObserver(this, 16);
            // Observing with this fragment as lifecycle owner lets ResultObserver handle
            // view-model events only for the fragment's lifetime.
            alexaViewModel.getEvents().observe(this, observer);
            return;
        }
        o9.e_2.p("Local and anonymous classes can not be ViewModels");
    }

    public final void refreshAdapterState() {
        // Unlinked Alexa lists are kept unless the check of their state against "archived" passes,
        // and isEnabled becomes true when at least one is kept.
        Iterable unlinkedAlexaListsList = Accounts.getCurrent().getUnlinkedAlexaListsList();
        ArrayList activeUnlinkedLists = new ArrayList<>();
        for (Object element : unlinkedAlexaListsList) {
            if (!af.k_2.a(((Model.PBAlexaList) element).getState(), "archived")) {
                activeUnlinkedLists.add(element);
            }
        }
        SettingsSectionRows settingsSectionRows = this.adapter;
        settingsSectionRows.isEnabled = activeUnlinkedLists.size() > 0;
        // Rows show every shopping list in getAllSorted order, and the selection is the subset of
        // their identifiers that ListRepository reports as linked to Alexa.
        List lists = ShoppingListTable.instance.getAllSorted();
        settingsSectionRows.items = lists;
        ArrayList identifiers = new ArrayList<>(ne.k_2.h(lists, 10));
        for (Object item : lists) {
            identifiers.add(((ShoppingListWrapper) item).getIdentifier());
        }
        ArrayList linkedIdentifiers = new ArrayList<>();
        for (Object identifier : identifiers) {
            if (ListRepository.INSTANCE.isLinkedToAlexa((String) identifier)) {
                linkedIdentifiers.add(identifier);
            }
        }
        settingsSectionRows.selectedIDs = linkedIdentifiers;
        // The redraw comes after items, isEnabled and selectedIDs are all set, so the rows are
        // built from one consistent state.
        settingsSectionRows.updateItems(true);
    }
}
