/*
 * Shows the user's unlinked Alexa lists, minus archived ones, in a recycler view whose row
 * listener points at linkAlexaListToAnylist. onCreate resolves the AlexaViewModel and observes its
 * events. onResume calls bus.i and reloads the lists, and onPause calls bus.k. The two @j_2
 * methods either reload the adapter or navigate back. The adapter lives as long as the fragment
 * and is attached again to each new view in onViewCreated.
 */
package app.ui.settings;

import app.ui.ToolbarConfig;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;
import helpers.ViewModelKeys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import app.core.Accounts;
import core.UnlinkedAlexaListsEvent;
import app.core.CameraZoomController;
import core.AlexaAccountLinkingStatusEvent;

import dh.j_2;

import app.events.EventBusHolder;

import app.ui.RecyclerViewFragment;
import app.ui.ResultObserver;
import app.ui.lists.AlexaViewModel;
import app.ui.lists.FieldComparator;
import app.search.NaturalOrderComparator;
import app.settings.pages.AlexaListsSyncPage;

import views.SignatureEncoder;

import app.crypto.GroceryLogger;

import af.f_2;
import af.s_2;

public final class AlexaListsFragment extends RecyclerViewFragment implements ToolbarConfig {
    public AlexaViewModel alexaListsViewModel;
    public final AlexaListsSyncPage adapter;

    /**
     * Builds the adapter once, before any view exists, and seeds alexaLists with ne.r_2.C until
     * loadUnlinkedLists replaces it in onResume.
     */
    public AlexaListsFragment() {
        AlexaListsSyncPage alexaListsSyncPage = new AlexaListsSyncPage();
        alexaListsSyncPage.alexaLists = ne.r_2.C;
        this.adapter = alexaListsSyncPage;
    }

    /**
     * Any linking-status event leaves this screen, whatever the event carries.
     */
    @j_2
    public final void onAlexaAccountLinkingStatusDidChange(AlexaAccountLinkingStatusEvent singleton) {
        FragmentUtils.navigateBack(this);
    }

    /**
     * The event's contents are not read; the lists are reloaded from the current user data.
     */
    @j_2
    public final void onUnlinkedAlexaListsDidChange(UnlinkedAlexaListsEvent alexaListsChangedEvent) {
        loadUnlinkedLists();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.title = getString(R.string.unsynced_alexa_lists_title);
        z0_2 viewModelStore = t();
        x0_2 viewModelFactory = g0();
        rc.g1_2 cameraZoomController = e.e_2.p(viewModelFactory, viewModelStore, viewModelFactory, k());
        f_2 viewModelClass = s_2.a(AlexaViewModel.class);
        String keyFor = ViewModelKeys.keyFor(viewModelClass);
        if (keyFor != null) {
            // The key joins the AndroidX ViewModelProvider default-key prefix with keyFor, so
            // lookups for this class share one key.
            AlexaViewModel alexaViewModel = (AlexaViewModel) cameraZoomController.i(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(keyFor));
            this.alexaListsViewModel = alexaViewModel;
            alexaViewModel.getEvents().observe(this, new ResultObserver(this, 17));
            return;
        }
        // Reached only when keyFor is null, and then no view model is assigned.
        GroceryLogger.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Matches the bus.i call in onResume, so each resume is paired with this call on pause.
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.i(this);
        // Reloading on every resume picks up changes made while the fragment was paused.
        loadUnlinkedLists();
    }

    /**
     * Drops every list whose state is exactly "archived" and passes the rest to ne.i.L with
     * FieldComparator variant 3 over a NaturalOrderComparator. For states active, archived,
     * active, two lists reach the adapter. The check is case-sensitive, so "Archived" is kept.
     */
    public final void loadUnlinkedLists() {
        Iterable unlinkedAlexaListsList = Accounts.getUserData().getUnlinkedAlexaListsList();
        Collection arrayList = new ArrayList();
        Iterator it = unlinkedAlexaListsList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!"archived".equals(((Model.PBAlexaList) next).getState())) {
                arrayList.add(next);
            }
        }
        List sortedLists = ne.i.L((List) arrayList, new FieldComparator(new NaturalOrderComparator(), 3));
        this.adapter.alexaLists = sortedLists;
        // Runs after the new list is assigned, so the adapter rebuilds from the new data.
        this.adapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        // Set after the adapter is attached; the handler targets linkAlexaListToAnylist, which
        // takes one PBAlexaList.
        this.adapter.alexaListListener = new AlexaListLinkHandler(1, this, AlexaListsFragment.class, "linkAlexaListToAnylist", "linkAlexaListToAnylist(Lpcov/proto/Model$PBAlexaList;)V", 0, 0);
    }

    @Override
    public final boolean popBackStack() {
        // Always returns true after navigateBack.
        navigateBack();
        return true;
    }
}
