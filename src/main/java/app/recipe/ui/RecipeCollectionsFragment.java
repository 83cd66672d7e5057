/*
 * Shows the recipe collections home list and switches it between normal browsing and editing of
 * the collections. updateViewState reads sharing, promo and uncategorized-recipe state from stores
 * and pushes flags and footer text into the lazily built adapter, then rebuilds its rows. It runs
 * from J0, after bus events about collections or two recipe-data keys, and when editing ends
 * through popBackStack. The editing flag and destination collection survive recreation through K0
 * and y0, and it controls which toolbar menu onToolbarSet inflates. Adding or editing a collection
 * opens CollectionEditFragment through one of two launchers.
 */
package app.recipe.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HelpArticleFragment;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.lists.MenuItemClickListener;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import helpers.FragmentUtils;
import app.util2.UuidStrings;
import swipe.ItemSwipeCallback;
import app.recipe.detail.RecipesHomeSection;
import app.events.EventBusHolder;
import app.core.PreferenceStore;
import app.core.RecipeCollectionStore;
import app.core.RecipeCollectionsChangedEvent;
import app.core.RecipeDataPropertiesChangedEvent;
import app.core.UserDefaults;

import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

public final class RecipeCollectionsFragment
extends RecyclerViewFragment
implements ToolbarConfig {
    /**
     * True while the collections are being rearranged or removed; it decides between the done menu
     * and the root menu, and H0 clears it.
     */
    public boolean isEditingCollections;
    public String destinationCollectionId;
    public final me.i viewModel$delegate;
    public final q2.t_2 editCollectionLauncher;
    public final q2.t_2 addCollectionLauncher;

    public RecipeCollectionsFragment() {
        LazyInitializer initializer = new LazyInitializer(14);
        viewModel$delegate = new me.i(initializer);
        f.a_2 editContract = new f.a_2(2);
        editCollectionLauncher = (q2.t_2) Q0(new DialogResultHandler(this, 0), editContract);
        f.a_2 addContract = new f.a_2(2);
        addCollectionLauncher = (q2.t_2) Q0(new DialogResultHandler(this, 1), addContract);
    }

    /**
     * Builds the sharing footer from the stored linked users; a stored message of any other type
     * counts as an empty list. With no pairs the footer is null. One pair uses the person-name
     * text when the full name is non-empty and the one-person text otherwise. With 3 pairs the
     * multiple-people text is formatted with 3.
     */
    public final void updateViewState() {
        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
        MessageLite message = preferenceStore.getMessage("ALRecipeDataLinkedUsersKey");
        String footerText = null;
        Model.PBEmailUserIDPairList linkedUsers;
        if (message instanceof Model.PBEmailUserIDPairList) {
            linkedUsers = (Model.PBEmailUserIDPairList) message;
        } else {
            linkedUsers = null;
        }
        List pairs;
        if (linkedUsers == null) {
            pairs = ne.r_2.C;
        } else {
            pairs = linkedUsers.getEmailUserIdPairList();
        }
        int size = pairs.size();
        if (size == 1) {
            String fullName = ((Model.PBEmailUserIDPair) ne.i.s(pairs)).getFullName();
            footerText = fullName.length() > 0 ? m0(new Object[]{fullName}, R.string.sharing_recipes_person_name_footer_text)
                    : l0(R.string.sharing_recipes_one_person_footer_text);
        } else if (size > 1) {
            footerText = m0(new Object[]{size}, R.string.sharing_recipes_multiple_people_footer_text);
        }
        getAdapter().footerText = footerText;
        getAdapter().showsCollectionActions = isEditingCollections;
        // The promo shows until the hide flag is stored as true; `showsNotInACollection` is true
        // only when at least one recipe has no collection.
        getAdapter().showsImportPromo = !preferenceStore.getBoolean("ALDidHideRecipeWebImportPromotionKey");
        RecipesHomeSection adapter = getAdapter();
        adapter.showsNotInACollection = RecipeCollectionStore.getInstance().getRecipesWithoutCollection().size() > 0;
        getAdapter().updateItems(true);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // In editing mode only the done item is offered. Otherwise the root menu is used, and its
        // listener gets a freshly generated view id.
        if (isEditingCollections) {
            toolbar.inflateMenu(R.menu.done_menu_item);
            toolbar.setOnMenuItemClickListener(new DialogResultHandler(this, 2));
            return;
        }
        toolbar.inflateMenu(R.menu.recipes_root_actions);
        int generateViewId = View.generateViewId();
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this, generateViewId, 1));
    }

    @Override
    public final void H0() {
        super.H0();
        // Leaving this step always drops editing mode, so a later return starts in normal
        // browsing.
        isEditingCollections = false;
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // Hands this fragment to the bus before refreshing, so the view starts in step with the
        // current stores.
        EventBusHolder.bus.i(this);
        updateViewState();
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // These key strings have no dot after "anylist" and must match y0 character for character,
        // or the state is lost on recreation.
        bundle.putBoolean("com.lorribex.anylistis_editing_recipe_collections", isEditingCollections);
        String destinationCollectionId = this.destinationCollectionId;
        if (destinationCollectionId != null) {
            bundle.putString("com.lorribex.anylistdestination_collection_id", destinationCollectionId);
        }
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        RecyclerView recyclerView = getRecyclerView();
        // The touch helper is stored on the adapter, and each adapter callback below names a
        // method of this fragment with its JVM descriptor.
        recyclerView.setLayoutManager(new LinearLayoutManager(U0()));
        recyclerView.setAdapter(getAdapter());
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(getAdapter(), recyclerView);
        g3.z_2 touchHelper = new g3.z_2(swipeCallback);
        touchHelper.i(recyclerView);
        getAdapter().itemTouchHelper = touchHelper;
        RecipesHomeSection adapter = getAdapter();
        RecipeActionDispatcher reorderAction = new RecipeActionDispatcher(2, this, RecipeCollectionsFragment.class,
                "onReorderRecipeCollection", "onReorderRecipeCollection(Ljava/lang/String;I)Z", 0, 0, 10);
        adapter.onMoveRecipeCollection = reorderAction;
        RecipesHomeSection adapter2 = getAdapter();
        RecipeActionDispatcher removeAction = new RecipeActionDispatcher(2, this, RecipeCollectionsFragment.class,
                "confirmRemoveCollection",
                "confirmRemoveCollection(Lcom/lorribex/anylist/model/RecipeCollection;Z)V", 0, 0, 11);
        adapter2.onRemoveCollection = removeAction;
        RecipesHomeSection adapter3 = getAdapter();
        RecipeActionContinuation aboutImportAction = new RecipeActionContinuation(0, this, RecipeCollectionsFragment.class,
                "showAboutRecipeWebImportUI", "showAboutRecipeWebImportUI()V", 0, 0, 18);
        adapter3.onRecipeImportPromoAction = aboutImportAction;
        RecipesHomeSection adapter4 = getAdapter();
        RecipeActionContinuation dismissPromoAction = new RecipeActionContinuation(0, this, RecipeCollectionsFragment.class,
                "dismissRecipeImportPromoBanner", "dismissRecipeImportPromoBanner()V", 0, 0, 19);
        adapter4.onDismissRecipeImportPromo = dismissPromoAction;
        RecipesHomeSection adapter5 = getAdapter();
        RecipeActionDispatcher collectionActions = new RecipeActionDispatcher(2, this, RecipeCollectionsFragment.class,
                "showActionsMenuForRecipeCollection",
                "showActionsMenuForRecipeCollection(Lcom/lorribex/anylist/model/RecipeCollection;Landroid/view/View;)V",
                0, 0, 12);
        adapter5.onCollectionAction = collectionActions;
    }

    @Override
    public final boolean popBackStack() {
        // Back first leaves editing mode: the flag is cleared, the toolbar is rebuilt so
        // onToolbarSet swaps back to the root menu, and the rows are redrawn. The back action is
        // consumed; outside editing mode it is passed on.
        if (isEditingCollections) {
            isEditingCollections = false;
            NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(this);
            navigationFragment.refreshToolbar();
            updateViewState();
            return true;
        }
        return false;
    }

    @dh.j_2
    public final void onRecipeCollectionsDidChangeEvent(RecipeCollectionsChangedEvent event) {
        updateViewState();
    }

    @dh.j_2
    public final void onRecipeDataPropertiesDidChangeEvent(RecipeDataPropertiesChangedEvent event) {
        // Only changes to the collection order or the import-promo hide flag affect this screen;
        // other keys are ignored.
        String key = event.value;
        if (key.equals("ALRecipeDataOrderedRecipesCollectionIDsKey")) {
            updateViewState();
            return;
        }
        if (key.equals("ALDidHideRecipeWebImportPromotionKey")) {
            updateViewState();
        }
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        // The title is set on every call. The editing flag and destination collection are restored
        // only from a saved bundle, so a fresh start stays out of editing mode.
        title = l0(R.string.recipe_root_fragment_title);
        if (bundle != null) {
            isEditingCollections = bundle.getBoolean("com.lorribex.anylistis_editing_recipe_collections");
            destinationCollectionId = bundle.getString("com.lorribex.anylistdestination_collection_id");
        }
    }

    /** The promo's action: the help article about importing recipes from the web. */
    public final void showAboutRecipeWebImportUI() {
        String title = l0(R.string.about_recipe_web_import_title);
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.help_article_path", "/articles/feature-overview-recipe-import-android/");
        args.putString("com.lorribex.anylist.utm_campaign", "recipe-import-promo");
        args.putString("com.lorribex.anylist.title", title);
        a1(com.google.android.gms.internal.measurement.b5_2.b(U0(), af.s_2.a(HelpArticleFragment.class), args), null);
    }

    /** Hides the import promo for good; the stored flag reaches updateViewState. */
    public final void dismissRecipeImportPromoBanner() {
        new ImportPromoSupplier(this, 0).a();
    }

    /**
     * Each call reads the lazy delegate, so the adapter is built once, on first use, and the same
     * instance is returned afterwards.
     */
    public final RecipesHomeSection getAdapter() {
        return (RecipesHomeSection) viewModel$delegate.getValue();
    }

    /**
     * Starts a new, otherwise empty collection whose identifier is a random UUID with the hyphens
     * removed, 32 hex characters. Settings style 0 is passed to the editor. The insertion index is
     * added only when given, and the result returns through addCollectionLauncher.
     */
    public final void addCollection(Integer insertionIndex) {
        Model.PBRecipeCollection.Builder builder = Model.PBRecipeCollection.newBuilder();
        UUID uuid = UUID.randomUUID();
        builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
        Model.PBRecipeCollection collection = builder.build();
        Bundle bundle = new Bundle();
        byte[] bytes = collection.toByteArray();
        bundle.putByteArray("com.lorribex.anylist.serialized_collection_pb", bytes);
        bundle.putInt("com.lorribex.anylist.collection_settings_style", 0);
        if (insertionIndex != null) {
            bundle.putInt("com.lorribex.anylist.insertion_index", insertionIndex);
        }
        Context context = U0();
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(CollectionEditFragment.class), bundle), addCollectionLauncher, null);
    }
}
