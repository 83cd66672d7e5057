/*
 * Root screen for picking recipes: it lists recipes through RecipeListAdapter, offers toolbar
 * actions to create or search recipes, and opens a sub-screen for recipe sources. It registers on
 * the event bus in J0 and unregisters in H0; while registered, changes to recipe collections
 * refresh whether the not-in-collection row is shown. Recipes created through pickerLauncher come
 * back to SelectRecipesMenuListener.l, which sets the returned recipe id as the search text.
 */
package app.recipe.ui;

import views.SignatureEncoder;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.ui.BaseFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import org.greenrobot.eventbus.Subscribe;

import helpers.FragmentUtils;

import kotlin.collections.EmptySet;

import app.events.EventBusHolder;

import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;

import java.util.Set;

public final class RecipeRootFragment extends RecyclerViewFragment implements ToolbarConfig {

    public final RecipeListAdapter recipeListAdapter;

    public final q2.t_2 pickerLauncher;

    public RecipeRootFragment() {
        RecipeListAdapter adapter = new RecipeListAdapter();
        // Starts with an empty set so the adapter holds a non-null selection until onViewCreated
        // supplies the real one.
        adapter.selectedCollectionIds = EmptySet.INSTANCE;
        this.recipeListAdapter = adapter;
        f.a_2 activityResultContract = new f.a_2(2);
        // Results from this launcher are handled by SelectRecipesMenuListener.l, which reads the
        // returned recipe id.
        this.pickerLauncher = (q2.t_2) Q0(new SelectRecipesMenuListener(this), activityResultContract);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        q2.a0_2 navigationFragment = FragmentUtils.findAncestor(this);
        navigationFragment.getClass();
        q2.a0_2 fragment = navigationFragment.E0;
        // A back button is added only when the enclosing navigation fragment's E0 is a
        // SelectRecipesBaseFragment with navigation disabled.
        if ((fragment instanceof SelectRecipesBaseFragment) && !((SelectRecipesBaseFragment) fragment).isNavigationEnabled()) {
            this.setupBackToolbar(toolbar);
        }
        toolbar.inflateMenu(R.menu.select_recipes_root_actions);
        // The create action stays visible only while the search results source reports an active
        // search.
        if (!FragmentUtils.getSearchResultsSource(this).isSearchActive()) {
            toolbar.getMenu().findItem(R.id.create_recipe_action).setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new SelectRecipesMenuListener(this));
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
        RecipeCollectionStore.Companion.getClass();
        // The not-in-collection row is shown only when at least one recipe collection exists; the
        // same check runs in the event handler so the list stays current while this screen is
        // registered.
        boolean isEmpty = RecipeCollectionStore.collectionStore().getAll().isEmpty();
        RecipeListAdapter recipeListAdapter = this.recipeListAdapter;
        recipeListAdapter.showNotInCollection = !isEmpty;
        recipeListAdapter.updateItems(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        RecipeListAdapter recipeListAdapter = this.recipeListAdapter;
        recyclerView.setAdapter(recipeListAdapter);
        // The adapter is given the selected recipe ids from the search results source, so the
        // selection shown here comes from that source.
        Set selectedRecipeIds = FragmentUtils.getSearchResultsSource(this).getSelectedRecipeIds();
        recipeListAdapter.getClass();
        recipeListAdapter.selectedCollectionIds = selectedRecipeIds;
        // Both listeners are function references bound to this fragment, wired to
        // showRecipeSourcesUI and showRecipeCollection.
        recipeListAdapter.recipeSourcesListener = new ActionListener(0, this, RecipeRootFragment.class, "showRecipeSourcesUI", "showRecipeSourcesUI()V", 0, 0, 21);
        recipeListAdapter.recipeCollectionListener = new RecipeActionDispatcher(2, this, RecipeRootFragment.class, "showRecipeCollection",
                "showRecipeCollection(Ljava/lang/String;Lcom/lorribex/anylist/model/utils/ModelTypes$RecipeCollectionType;)V",
                0, 0, 14);
    }

    /** By Source: the recipe sources screen, whose tapped source shows its recipes here to select. */
    public final void showRecipeSourcesUI() {
        NavigationFragment navigationFragment = FragmentUtils.navigationFragment(this);
        navigationFragment.getClass();
        navigationFragment.pushFragment(new BaseRecipeCollectionsFragment(), true);
    }

    @Subscribe
    public final void onRecipeCollectionsDidChangeEvent(RecipeCollectionsChangedEvent recipeCollectionsChangedEvent) {
        RecipeCollectionStore.Companion.getClass();
        boolean isEmpty = RecipeCollectionStore.collectionStore().getAll().isEmpty();
        RecipeListAdapter recipeListAdapter = this.recipeListAdapter;
        recipeListAdapter.showNotInCollection = !isEmpty;
        recipeListAdapter.updateItems(true);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = l0(R.string.recipe_root_fragment_title);
    }
}
