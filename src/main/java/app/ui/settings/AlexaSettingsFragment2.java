/*
 * Shows the Alexa settings screen as a recycler list backed by an AlexaSettingsPage adapter, whose
 * row listeners are bound in onViewCreated to methods of this fragment. y0 sets the title, obtains
 * the AlexaViewModel, observes its events and sends a version-check request. Between J0 and H0 the
 * fragment is registered on the event bus, and every linking, skill-status, default-list,
 * list-settings or unlinked-lists event leads to updateListPermissionsSummary. That method
 * recounts Alexa-enabled lists, pushes the account flags, summary text and stored skill status
 * into the adapter, then rebuilds its items.
 */
package app.ui.settings;

import app.core.ListSettingsKey;

import app.core.Accounts;
import app.core.ListFolderRegistry;
import core.DefaultListIdForAlexaEvent;
import app.core.ListRepository;
import core.AlexaAccountLinkingStatusEvent;
import core.UnlinkedAlexaListsEvent;
import app.events.EventBusHolder;
import app.mealplan.MultiDispatchListener;
import app.anylist.api.ApiClient;
import app.search.DefaultHolder;
import app.search.SecurePrefs;
import app.settings.pages.AlexaSettingsPage;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.ToolbarConfig;
import app.ui.lists.AlexaViewModel;
import app.util.BaseInterpolator;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlexaSettingsFragment2 extends RecyclerViewFragment implements ToolbarConfig {

    public final AlexaSettingsPage adapter;
    public final q2.t_2 permissionLauncher;
    public AlexaViewModel viewModel;
    public final me.i isLargeScreen;


    @Override
    public void onToolbarSet(Toolbar toolbar) {
        // The same Boolean value also drives setLegacyLinkingDisabled in
        // updateListPermissionsSummary, so it decides both the navigation icon and that adapter
        // flag.
        if ((Boolean) isLargeScreen.getValue()) {
            BaseFragment.setCloseNavigation(this, toolbar);
        } else {
            setupBackToolbar(toolbar);
        }
    }

    public AlexaSettingsFragment2() {


        // These starting values (legacy true, empty subtitle) only last until J0 calls
        // updateListPermissionsSummary, which overwrites both.
        AlexaSettingsPage page = new AlexaSettingsPage();
        page.setLegacyAccount(true);
        page.setListPermissionsSubtitle("");

        this.adapter = page;

        this.isLargeScreen = new me.i(new app.ui.settings.SettingsActionSupplier(this, 0));

        this.permissionLauncher = (q2.t_2) Q0(new MultiDispatchListener(this, 20), new f.a_2(2));
    }

    @Override
    public void H0() {
        super.H0();
        // Mirrors the register call in J0, so the subscriber methods below only run between J0 and
        // H0.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        // Recomputed at once because any bus events posted while unregistered were not delivered.
        updateListPermissionsSummary();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ALRecyclerView recyclerView = getRecyclerView();
        views.SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(adapter);

        // Each SettingsClickActions binds one adapter row callback to the method of this fragment
        // named in its arguments.
        adapter.setOnManageSkillListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showManageAlexaSkillAlert", "showManageAlexaSkillAlert()V", 0, 0, 9));

        adapter.setOnShowEnableSkillInstructionsListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showEnableSkillInstructionsUI", "showEnableSkillInstructionsUI()V", 0, 0, 10));

        adapter.setOnLearnMoreListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showHelpUI", "showHelpUI()V", 0, 0, 11));

        adapter.setOnListPermissionsListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showListPermissionsUI", "showListPermissionsUI()V", 0, 0, 12));

        adapter.setOnDefaultListListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showDefaultListUI", "showDefaultListUI()V", 0, 0, 13));

        adapter.setOnLegacySettingsListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showLegacySettingsUI", "showLegacySettingsUI()V", 0, 0, 14));
        adapter.setOnSkillStatusListener(new SettingsClickActions(0, this, AlexaSettingsFragment2.class, "showSkillStatusUI", "showSkillStatusUI()V", 0, 0, 15));

    }

    @Override
    public boolean popBackStack() {
        // Back is always handled here, so true is returned unconditionally.
        navigateBack();
        return true;
    }

    /**
     * Each of the five handlers ignores its event payload and recomputes the whole summary.
     */
    @dh.j_2
    public void onAlexaAccountLinkingStatusDidChange(AlexaAccountLinkingStatusEvent event) {
        updateListPermissionsSummary();
    }

    @dh.j_2
    public void onAlexaSkillStatusDidChange(DefaultHolder event) {
        updateListPermissionsSummary();
    }

    @dh.j_2
    public void onDefaultListIDForAlexaDidChange(DefaultListIdForAlexaEvent event) {
        updateListPermissionsSummary();
    }

    @dh.j_2
    public void onListSettingsDidChange(ListSettingsKey event) {
        updateListPermissionsSummary();
    }

    @dh.j_2
    public void onUnlinkedAlexaListsDidChange(UnlinkedAlexaListsEvent event) {
        updateListPermissionsSummary();
    }

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        title = getString(R.string.alexa_settings_title);

        // The provider is built from this fragment's store t() and factory g0(); if no key can be
        // derived for the class, the error branch runs and viewModel stays unassigned.
        androidx.lifecycle.z0_2 store = t();
        androidx.lifecycle.x0_2 factory = g0();
        rc.g1_2 provider = e.e_2.p(factory, store, factory, k());
        af.f_2 viewModelClass = af.s_2.a(AlexaViewModel.class);
        String key = e7.m8_2.a(viewModelClass);

        if (key != null) {
            // Prefixing the key with the default-key string makes this lookup share an instance
            // with any default ViewModelProvider lookup of the same class on the same store.
            AlexaViewModel vm = viewModel = (AlexaViewModel) provider.i(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key));
            AlexaViewModel model = vm;
            model.getEvents().observe(this, new ResultObserver(this, 13));

            // Sent on every y0 call; the response goes to BaseInterpolator(22).
            ApiClient.authenticatedClient.get("/data/version-check", new BaseInterpolator(22));
        } else {
            o9.e_2.p("Local and anonymous classes can not be ViewModels");
        }
    }

    public final void updateListPermissionsSummary() {
        try {
            // Only lists under the root folder are counted.
            List<String> listIds = ListFolderRegistry.INSTANCE.getListIds(ListFolderRegistry.getRootFolderId(), true, false);
            int enabledCount = 0;
            for (String listId : listIds) {
                if (ListRepository.INSTANCE.isEnabledForAlexa(listId)) {
                    enabledCount++;
                }
            }

            // enabledCount counts elements of listIds, so it never exceeds totalCount; with 0
            // enabled the no-lists text is used whatever the total, 1 of 1 uses the
            // single-argument string, and 2 of 5 passes (2, 5) to the x-of-y string.
            int totalCount = listIds.size();
            String summary = enabledCount == 0 ?
                    getString(R.string.alexa_list_permissions_no_lists_enabled) :
                    (totalCount == 1 ?
                            m0(new Object[]{enabledCount}, R.string.alexa_list_permissions_x_of_1_list_enabled) :
                            m0(new Object[]{enabledCount, totalCount}, R.string.alexa_list_permissions_x_of_y_lists_enabled));

            adapter.setAlexaSyncEnabled(Accounts.isAlexaLinked());
            // Legacy is true only when the skill has both list read and list write permission.
            adapter.setLegacyAccount(Accounts.current().getAlexaSkillHasListReadPermission() && Accounts.current().getAlexaSkillHasListWritePermission());
            adapter.setLegacyLinkingDisabled((Boolean) isLargeScreen.getValue());
            adapter.setListPermissionsSubtitle(summary);
            adapter.setPermissionsAllowed(enabledCount > 0);

            // A missing stored status yields null for setSkillStatus; a malformed one throws
            // JSONException, which is rethrown unchanged through rethrowUnchecked.
            String statusString = SecurePrefs.getSecurePrefs().getString("AlexaSkillStatus", null);
            JSONObject status = statusString != null ? new JSONObject(statusString) : null;
            adapter.setSkillStatus(status);

            // Called after every setter so the rebuild sees all the new values together.
            adapter.updateItems(true);
        } catch (JSONException ex) {
            throw rethrowUnchecked(ex);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown as is; the
        // RuntimeException return type only lets callers write throw so the catch block ends
        // there.
        throw (T) thrown;
    }


}
