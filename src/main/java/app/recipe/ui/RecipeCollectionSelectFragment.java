/*
 * Lets the user choose recipe collections, starting from identifiers passed in through fragment
 * arguments, and returns the chosen identifiers to the calling activity. y0 reads the starting
 * selection from saved state or arguments, K0 saves it again, and finishWithResult, reached from
 * popBackStack, hands it back under the same key. refreshAdapter gives the shared adapter one of
 * two lists, chosen by the search flag and the query: the store's full list, or the last search
 * results stored by e. J0 and the collections-changed handler refill the RecipeSearchFilter kept
 * under key 101 with the store's list and the current query before redrawing.
 */
package app.recipe.ui;

import views.SignatureEncoder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.FragmentUtils;
import app.util2.UuidStrings;
import logging.Logger2;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;
import app.events.EventBusHolder;
import app.recipe.detail.RecipeCollectionsAdapter;
import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.UiActionLambda;
import widgets.SearchBar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

public final class RecipeCollectionSelectFragment extends RecyclerViewFragment implements ToolbarConfig, x2.a_2 {
    /**
     * Only one adapter exists for the fragment's lifetime: N0 attaches it to the recycler view,
     * and refreshAdapter changes its collections, selection and search flag in place.
     */
    public final RecipeCollectionsAdapter adapter;
    /**
     * True while the search bar replaces the normal toolbar. It chooses the toolbar layout,
     * decides whether the search filter is refilled, and decides which list refreshAdapter shows.
     * y0 restores it and K0 saves it.
     */
    public boolean showingSearchUi;
    /**
     * Neither the constructor nor y0 leaves this null, so refreshAdapter can call length() on it
     * without a check.
     */
    public String searchQuery;
    /**
     * Built in the constructor from a CollectionResultHandler and the contract.
     * showCreateRecipeCollectionUI launches the editor intent through it.
     */
    public final q2.t_2 collectionEditorLauncher;
    /**
     * Holds the last list passed to e and stays null until the first one arrives. refreshAdapter
     * shows it only while searching with a query of at least one character.
     */
    public List collections;
    /**
     * Starts as an empty LinkedHashSet and is replaced in y0. Its contents become the result array
     * in both K0 and finishWithResult. If y0 returns early because identifiers are missing, the
     * empty set stays.
     */
    public Set selectedIds = new LinkedHashSet<>();

    public RecipeCollectionSelectFragment() {
        RecipeCollectionsAdapter adapter = new RecipeCollectionsAdapter();
        // This value is temporary: the first refreshAdapter call replaces it with selectedIds.
        adapter.selectedCollectionIds = ne.t_2.C;
        this.adapter = adapter;
        this.searchQuery = "";
        f.a_2 contract = new f.a_2(2);
        // Q0 is called in the constructor, so the final launcher is set before any other method of
        // this fragment runs.
        this.collectionEditorLauncher = (q2.t_2) this.Q0(new CollectionResultHandler(this), contract);
    }

    /**
     * Gives the adapter the current selection and one list, then redraws, animated or not. The
     * search results are used only when showingSearchUi is true and searchQuery is non-empty. For
     * example, with the search bar open but nothing typed, the store's full list is shown and
     * searchActive is false.
     */
    public void refreshAdapter(boolean animate) {
        RecipeCollectionsAdapter adapter = this.adapter;

        Set selectedIds = this.selectedIds;
        // The adapter gets the same Set object as selectedIds, not a copy, so later changes to the
        // set are visible to it.
        adapter.selectedCollectionIds = selectedIds;
        if (!this.showingSearchUi || this.searchQuery.length() <= 0) {
            RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
            List allCollections = store.getAllCollections();
            adapter.collections = allCollections;
            adapter.searchActive = false;
        } else {
            List fetchedCollections = this.collections;
            // If no results have arrived yet, ne.r_2.C is used so the adapter never receives null.
            if (fetchedCollections == null) {
                fetchedCollections = ne.r_2.C;
            }

            adapter.collections = fetchedCollections;
            adapter.searchActive = true;
        }

        adapter.updateItems(animate);
    }

    /**
     * In search mode, fills the navigation fragment's center view with a SearchBar. The bar starts
     * with searchQuery as its text, and its dismiss, search-click and text-change callbacks point
     * back to this fragment. In normal mode, shows the optional subtitle and the selection menu
     * instead.
     */
    @Override
    public void onToolbarSet(Toolbar toolbar) {
        if (this.showingSearchUi) {
            NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);

            SearchBar searchView = navigationFragment.attachCenterView();
            searchView.setText(this.searchQuery);
            searchView.setHint(this.l0(R.string.search_recipe_collections_action_title));

            searchView.setUserDidDismissKeyboardListener(new UiActionLambda(26, searchView, this));
            // The same callback class serves both listeners; the second argument tells the two
            // apart.
            searchView.setDidClickSearchListener(new TextInputCallback(this, 0));
            searchView.setSearchTextDidChangeListener(new TextInputCallback(this, 1));

            // Back navigation uses ClickHandler with 0 in search mode and with 1 in normal mode.
            BaseFragment.setBackNavigation(toolbar, new ClickHandler(this, 0));
        } else {
            BaseFragment.setBackNavigation(toolbar, new ClickHandler(this, 1));
            Bundle args = this.n0;

            String subtitle = null;
            if (args != null) {
                // The subtitle is optional: if the arguments bundle or the key is missing, the
                // toolbar subtitle is left unchanged.
                subtitle = args.getString("com.lorribex.anylist.subtitle");
            }

            if (subtitle != null) {
                toolbar.setSubtitle(subtitle);
            }

            toolbar.inflateMenu(R.menu.select_recipe_collections_actions);
            // Menu clicks go to a CollectionResultHandler, the same class the constructor gives to
            // Q0 for the editor result.
            toolbar.setOnMenuItemClickListener(new CollectionResultHandler(this));
        }
    }

    @Override
    public void C0() {
        this.N0 = true;
        // Uses the same key, 101, as J0 and the collections-changed handler.
        s.g_2.s(this).n(101);
    }

    @Override
    public void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @Override
    public y2.b_2 I() {
        // Builds the filter from the same Activity that finishWithResult later sets the result on.
        return new RecipeSearchFilter(this.S0(), 1);
    }

    @Override
    public void J0() {
        NavigationFragment navigationFragment;

        super.J0();
        EventBusHolder.bus.i(this);

        navigationFragment = FragmentUtils.findNavigationFragment(this);
        // If no navigation fragment is found, the toolbar refresh is skipped.
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        // Only search mode uses the filter. Its values are replaced with the store's current list
        // and its resultCache is cleared before the query is applied again. This way the query
        // runs against the current collections, not an earlier list.
        if (this.showingSearchUi) {
            s.g_2 loaderManager = s.g_2.s(this);
            y2.b_2 searchLoaderBase = loaderManager.t(101);
            // Reuses the object stored under 101. If none exists yet, one is created by passing
            // this fragment.
            if (searchLoaderBase == null) {
                searchLoaderBase = loaderManager.y(101, this);
            }

            RecipeSearchFilter searchLoader = (RecipeSearchFilter)searchLoaderBase;
            RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
            List allCollections = store.getAllCollections();

            searchLoader.values = allCollections;
            searchLoader.resultCache.clear();
            searchLoader.d();

            String searchQuery = this.searchQuery;

            searchLoader.query = searchQuery;
            searchLoader.d();
            searchLoader.d();
        }

        // Redraws with animation using whatever this.collections holds at this point. e replaces
        // that list once new results arrive.
        this.refreshAdapter(true);
    }

    /**
     * Saves the selection as a String array, plus the query and the search flag, under the keys y0
     * reads. A recreated fragment therefore comes back with the same selection and mode.
     */
    @Override
    public void K0(Bundle outState) {
        super.K0(outState);
        Set selectedCollectionIDs = this.selectedIds;
        outState.putStringArray("com.lorribex.anylist.selected_recipe_collection_ids", (String[])selectedCollectionIDs.toArray(new String[0]));
        outState.putString("com.lorribex.anylist.search_query", this.searchQuery);
        outState.putBoolean("com.lorribex.anylist.is_showing_search_ui", this.showingSearchUi);
    }

    @Override
    public void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(this.adapter);

        // Tapping the create row calls showCreateRecipeCollectionUI through this handler. The
        // class, name and signature strings identify that method.
        RecipeActionContinuation actionHandler = new RecipeActionContinuation(0, this, RecipeCollectionSelectFragment.class, "showCreateRecipeCollectionUI", "showCreateRecipeCollectionUI()V", 0, 0, 20);
        adapter.createCollectionListener = actionHandler;

        // Row taps go to onUserDidChangeSelectionStateForCollectionID with a collection identifier
        // and a boolean, as the signature string shows.
        adapter.collectionClickListener = new RecipeActionDispatcher(2, this, RecipeCollectionSelectFragment.class, "onUserDidChangeSelectionStateForCollectionID", "onUserDidChangeSelectionStateForCollectionID(Ljava/lang/String;Z)V", 0, 0, 13);
    }

    /**
     * Takes a new result list, redraws without animation, and scrolls to the top only when the
     * identifier lists before and after differ. For example, results A,B followed by A,B keep the
     * scroll position, while A followed by A,C scrolls to position 0.
     */
    @Override
    public void e(y2.b_2 loader, Object data) {
        List newValue = (List)data;

        // The old list is kept before this.collections is overwritten, because it is the only
        // reference left for the comparison below.
        Iterable previousValue = this.collections;
        this.collections = newValue;

        // The redraw runs before any scrolling, so the list already shows the new results when it
        // jumps.
        this.refreshAdapter(false);

        List oldCollectionIDs = null;
        if (previousValue != null) {
            oldCollectionIDs = new ArrayList(ne.k_2.h(previousValue, 10));
            for (Object value : previousValue) {
                RecipeCollectionModel collection = (RecipeCollectionModel)value;
                oldCollectionIDs.add(collection.getIdentifier());
            }
        }

        // Either identifier list stays null when its source is null, as the old one is on the
        // first delivery.
        List newCollectionIDs = null;
        if (this.collections != null) {
            newCollectionIDs = new ArrayList(ne.k_2.h(this.collections, 10));
            for (Object value : this.collections) {
                RecipeCollectionModel collection = (RecipeCollectionModel)value;
                newCollectionIDs.add(collection.getIdentifier());
            }
        }

        // Scroll back to the top when the set of results changes.
        if (!af.k_2.a(oldCollectionIDs, newCollectionIDs)) {
            ALRecyclerView recyclerView = this.getRecyclerView();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void q(y2.b_2 loader) {
    }

    /**
     * Back always ends the screen, returning the current selection as the result, and reports the
     * press as handled. In search mode the keyboard is hidden first.
     */
    @Override
    public boolean popBackStack() {
        if (this.showingSearchUi) {
            FragmentUtils.hideKeyboard(this);
        }

        finishWithResult();
        return true;
    }

    /**
     * Runs the same steps as J0 when recipe collections change: refresh the toolbar, refill the
     * search filter if searching, then redraw with animation.
     */
    @dh.j_2
    public void onRecipeCollectionsDidChangeEvent(RecipeCollectionsChangedEvent event) {
        NavigationFragment navigationFragment;

        navigationFragment = FragmentUtils.findNavigationFragment(this);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }

        if (this.showingSearchUi) {
            s.g_2 loaderManager = s.g_2.s(this);
            y2.b_2 searchLoaderBase = loaderManager.t(101);
            if (searchLoaderBase == null) {
                searchLoaderBase = loaderManager.y(101, this);
            }

            RecipeSearchFilter searchLoader = (RecipeSearchFilter)searchLoaderBase;
            RecipeCollectionStore store = RecipeCollectionStore.INSTANCE;
            List allCollections = store.getAllCollections();

            searchLoader.values = allCollections;
            searchLoader.resultCache.clear();
            searchLoader.d();

            String searchQuery = this.searchQuery;

            searchLoader.query = searchQuery;
            searchLoader.d();
            searchLoader.d();
        }

        this.refreshAdapter(true);
    }

    /**
     * Only saved state restores the query and the search flag. The selection comes from saved
     * state when present, otherwise from the arguments. A missing bundle or identifier array logs
     * a failure and returns early, so neither selectedIds nor title is set.
     */
    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        if (savedInstanceState != null) {
            String query = savedInstanceState.getString("com.lorribex.anylist.search_query");
            // A missing query becomes an empty string, so searchQuery is never null.
            this.searchQuery = query != null ? query : "";
            this.showingSearchUi = savedInstanceState.getBoolean("com.lorribex.anylist.is_showing_search_ui");
        }

        Set selectedIDs = null;
        if (savedInstanceState == null) {
            Bundle args = this.n0;
            if (args == null) {
                Logger2.logFailure("SELECTED_RECIPE_COLLECTION_IDS_KEY is required");
                return;
            }

            String[] selectedCollectionIDs = args.getStringArray("com.lorribex.anylist.selected_recipe_collection_ids");
            if (selectedCollectionIDs == null) {
                Logger2.logFailure("SELECTED_RECIPE_COLLECTION_IDS_KEY is required");
                return;
            }

            selectedIDs = ne.h_2.k(selectedCollectionIDs);
        } else {
            String[] selectedCollectionIDs = savedInstanceState.getStringArray("com.lorribex.anylist.selected_recipe_collection_ids");
            if (selectedCollectionIDs == null) {
                Logger2.logFailure("SELECTED_RECIPE_COLLECTION_IDS_KEY is required");
                return;
            }

            selectedIDs = ne.h_2.k(selectedCollectionIDs);
        }

        // Reached only when an identifier array was found in the chosen bundle.
        this.selectedIds = selectedIDs;

        this.title = this.l0(R.string.select_recipe_collections_title);
    }

    /**
     * Returns the selection as a String array under the same key the arguments used to pass it in.
     * The result code is -1, which is Activity.RESULT_OK. The fragment is then dismissed.
     */
    public void finishWithResult() {
        Intent resultIntent = new Intent();

        Set selectedCollectionIDs = this.selectedIds;
        resultIntent.putExtra("com.lorribex.anylist.selected_recipe_collection_ids", (String[])selectedCollectionIDs.toArray(new String[0]));

        Activity activity = this.S0();
        activity.setResult(-1, resultIntent);

        FragmentUtils.dismiss(this);
    }

    /**
     * Prepares an unsaved PBRecipeCollection that carries only a new identifier and opens the
     * collection editor with it. The editor's result comes back through collectionEditorLauncher.
     */
    public void showCreateRecipeCollectionUI() {
        Model.PBRecipeCollection.Builder collectionBuilder = Model.PBRecipeCollection.newBuilder();

        UUID uuid = UUID.randomUUID();

        // The new collection's identifier is a random UUID written without hyphens.
        collectionBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));

        MessageLite collectionProto = ((GeneratedMessageLite.Builder)collectionBuilder).build();

        Bundle config = new Bundle();
        config.putByteArray("com.lorribex.anylist.serialized_collection_pb", collectionProto.toByteArray());
        config.putInt("com.lorribex.anylist.collection_settings_style", 0);

        Context context = this.U0();

        Intent intent = b5_2.b(context, af.s_2.a(CollectionEditFragment.class), config);
        // Launching through collectionEditorLauncher sends the editor's result to the
        // CollectionResultHandler given to Q0 in the constructor.
        this.launchActivity(intent, this.collectionEditorLauncher, null);
    }
}
