/*
 * Lets the user change which recipes belong to one destination recipe collection, whose id comes
 * from the fragment arguments. getSelectedIngredientIds reports the recipe ids already in that
 * collection, and setSearchText takes a recipe id. If the recipe is a member, setSearchText runs a
 * SyncOperationTask and shows the removed-recipe message. Otherwise it runs an OperationTask and
 * shows the added-recipe message. Each task runs inside TagSearchHelper.runInTransaction. While
 * resumed, the fragment listens on the shared event bus and answers collection changes by posting
 * EmptyStateHolder.INSTANCE.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import com.lorribex.anylist.R;

import org.greenrobot.eventbus.Subscribe;

import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.ui.EmptyStateHolder;
import helpers.SnackbarHelper;
import app.search.ResourceStrings;
import sync.OperationTask;
import app.sync2.SyncOperationTask;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import math.DateHelper;

import java.util.List;
import java.util.Set;

public final class AddToCollectionFragment extends SelectRecipesBaseFragment {
    /**
     * The constructor fixes all three flags to true; isSearchActive reports allowsCreate rather
     * than a field of its own.
     */
    public final boolean showsSearchAction;
    public final boolean allowsCreate;
    public final boolean allowsRemove;

    public AddToCollectionFragment() {
        showsSearchAction = true;
        allowsCreate = true;
        allowsRemove = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here balances the register in onResume, so bus events reach this fragment
        // only between resume and pause.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
    }

    /**
     * Returns a one-element set holding the destination collection id, not recipe ids;
     * getDestinationCollectionId throws if the argument is missing.
     */
    @Override
    public final Set getSelectedRecipeIds() {
        String destinationCollectionId = this.getDestinationCollectionId();
        return SetsKt.setOf(destinationCollectionId);
    }

    /**
     * Looks the destination collection up in RecipeCollectionStore and returns its recipe ids as a
     * set. An unknown id yields the empty set, so every recipe then counts as not a member.
     */
    @Override
    public final Set getSelectedIngredientIds() {
        BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
        String collectionId = this.getDestinationCollectionId();
        collectionStore.getClass();
        RecipeCollectionModel collection = (RecipeCollectionModel) collectionStore.findById(collectionId);
        if (collection != null) {
            return CollectionsKt.toSet(collection.getRecipeIds());
        }
        return EmptySet.INSTANCE;
    }

    @Override
    public final boolean isSearchActive() {
        return allowsCreate;
    }

    public final boolean allowsRemove() {
        return allowsRemove;
    }

    /**
     * Treats text as a recipe id and chooses the branch from membership read just before the
     * write. Example: if the collection holds {r1, r2}, text r2 takes the SyncOperationTask
     * branch, and text r3 takes the OperationTask branch with the one-element list [r3].
     */
    @Override
    public final void setSearchText(String text) {
        Set selectedIds = this.getSelectedIngredientIds();
        if (selectedIds.contains(text)) {
            String destinationCollectionId = this.getDestinationCollectionId();
            int writeOptions = BaseTable.defaultOptions;
            SyncOperationTask remover = new SyncOperationTask(destinationCollectionId, 11, text);
            // The transaction runs before the recipe and collection are looked up, so the snackbar
            // uses names read after the write.
            TagSearchHelper.runInTransaction(true, remover);
            BaseTable recipeStore = RecipeStore.INSTANCE;
            recipeStore.getClass();
            Recipe recipe = (Recipe) recipeStore.findById(text);
            BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
            String destinationCollectionId_2 = this.getDestinationCollectionId();
            collectionStore.getClass();
            RecipeCollectionModel collection = (RecipeCollectionModel) collectionStore.findById(destinationCollectionId_2);
            // The snackbar is skipped when either record is not found or the fragment has no view;
            // the write has already run by then.
            if (recipe != null && collection != null) {
                Lazy appLabel = ResourceStrings.appLabel;
                String msg = recipe.getName();
                String name = collection.getName();
                Spanned nameRemovedMsg = ResourceStrings.getFormattedHtml(new Object[]{msg, name}, R.string.removed_recipe_from_collection_msg);
                View view = this.getView();
                if (view != null) {
                    SnackbarHelper.show(view, nameRemovedMsg);
                    return;
                }
            }
        } else {
            String recipeId = text;
            List recipeIds = DateHelper.listOf(recipeId);
            String destinationCollectionId_3 = this.getDestinationCollectionId();
            int writeOptions_2 = BaseTable.defaultOptions;
            OperationTask creator = new OperationTask(13, destinationCollectionId_3, recipeIds);
            TagSearchHelper.runInTransaction(true, creator);
            BaseTable recipeStore_2 = RecipeStore.INSTANCE;
            recipeStore_2.getClass();
            Recipe recipe_2 = (Recipe) recipeStore_2.findById(text);
            BaseTable collectionStore_2 = RecipeCollectionStore.INSTANCE;
            String id = this.getDestinationCollectionId();
            collectionStore_2.getClass();
            RecipeCollectionModel collection_2 = (RecipeCollectionModel) collectionStore_2.findById(id);
            if (recipe_2 != null && collection_2 != null) {
                Lazy appLabel_2 = ResourceStrings.appLabel;
                String msg_2 = recipe_2.getName();
                String name_2 = collection_2.getName();
                Spanned nameAddedMsg = ResourceStrings.getFormattedHtml(new Object[]{msg_2, name_2}, R.string.added_recipe_to_collection_msg);
                View view_2 = this.getView();
                if (view_2 != null) {
                    SnackbarHelper.show(view_2, nameAddedMsg);
                }
            }
        }

    }

    /**
     * Rebroadcasts any collection change as EmptyStateHolder.INSTANCE on the same bus; nothing in
     * the event is read beyond the null check.
     */
    @Subscribe
    public final void onRecipeCollectionDidChange(RecipeCollectionsChangedEvent event) {
        event.getClass();
        EventBusHolder.bus.post(EmptyStateHolder.INSTANCE);
    }

    public final boolean showsSearchAction() {
        return showsSearchAction;
    }

    /**
     * Uses the destination collection's name as the subtitle, or null when the store has no
     * collection with that id.
     */
    @Override
    public final String getSubtitle() {
        BaseTable collectionStore = RecipeCollectionStore.INSTANCE;
        String collectionId = this.getDestinationCollectionId();
        collectionStore.getClass();
        RecipeCollectionModel collection = (RecipeCollectionModel) collectionStore.findById(collectionId);
        String name = collection != null ? collection.getName() : null;
        return name;
    }

    /**
     * Reads the collection id from the arguments. With no arguments or no such key, id stays null
     * and getClass throws NullPointerException, so every caller needs the fragment created with
     * this argument.
     */
    public final String getDestinationCollectionId() {
        String id = null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            id = arguments.getString("com.lorribex.anylist.destination_collection_id");
        }
        id.getClass();
        return id;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.title = this.getString(R.string.add_to_collection);
    }

}
