/*
 * Edits one recipe, held as a protobuf builder, and writes it back to the local store when the
 * user saves. onViewStateRestored must run first: it builds originalRecipe, recipeBuilder and both
 * collection ID lists from the arguments or the saved state, and most later methods fail through
 * Preconditions.fail while these are null. Every edit changes recipeBuilder and then calls
 * refreshRecipeView, which builds a fresh Recipe from it and hands it to the adapter. The
 * adapter's row listeners open sub-editors whose results come back through the launcher fields.
 * Cancel and Back lead to confirmDiscardChanges, and Save leads to saveRecipe.
 */
package app.recipe.ui;

import app.util2.AppLog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import math.DateHelper;

import helpers.DialogHelper;
import helpers.ClassNames;
import helpers.FragmentUtils;
import app.util2.HashUtils;

import app.ui.AccountCreator;
import app.ui.BaseFragment;
import app.ui.DurationPickerFragment;
import app.ui.PhotoResultListener;
import app.ui.RateRecipeFragment;
import app.ui.RecyclerViewFragment;
import app.ui.SwitchingObserver;
import app.ui.ToolbarConfig;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.mealplan.ClickHandler;
import app.recipe.detail.RecipeEditAdapter;
import app.core.Accounts;
import app.core.Transactions;
import app.core.Recipe;
import app.core.RecipeEditor;
import app.core.CameraZoomController;
import app.icons.IconSet;
import app.icons.IconSets;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.sync.SyncEntity;
import sync.OperationTask;
import app.sync.UserDataManager;
import app.sync2.ShoppingListActions;
import app.sync2.SyncOperationTask;
import app.search.ErrorReporter;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger2;

import app.cache.CacheManager;

import fragments.HostActivity;


import lazy.LazyValue;

import collections.ArrayUtils;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import runtime.ClassMappings;
import reflect.KClass;
import checks.Preconditions;

import views.SignatureEncoder;

import app.texteditor.TextEditorIntents;

import regex.StringReplacer;

import app.crypto.GroceryLogger;

import text.StringJoiner;

import pcov.proto.Model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Hosts the recipe edit list and answers the photo callbacks of PhotoResultListener; the photo
 * methods below share sourcePhotoFile, photoRemoved and the photo IDs in recipeBuilder.
 */
public final class RecipeEditFragment extends RecyclerViewFragment implements ToolbarConfig, PhotoResultListener {
    /**
     * Local image file for the recipe's source photo. Its path is kept across recreation through
     * the saved state. confirmDiscardChanges deletes it when nothing changed, and saveRecipe
     * deletes it once it has been cached or left unused.
     */
    public File sourcePhotoFile;
    /**
     * Decoded form of sourcePhotoFile, filled on the first refreshRecipeView that needs it and
     * reused after that.
     */
    public Bitmap sourcePhotoBitmap;
    /**
     * Set to true by onPhotoStarted, onPhotoSaved and onPhotoError. Once true, sourcePhotoFile is
     * no longer shown as the icon and is not cached on save.
     */
    public boolean photoRemoved;
    /**
     * View model whose result LiveData is observed in onViewStateRestored; its createAccount is
     * called with the recipe's first photo URL when that URL begins with "http".
     */
    public AccountCreator sourcePhotoDownloader;
    /**
     * Recipe parsed from the arguments. It never takes restored edits, so it stays the baseline
     * for hasUnsavedChanges and for pushRecipeChanges in saveRecipe.
     */
    public Recipe originalRecipe;
    /**
     * Working copy that every edit changes; saved as bytes in onSaveInstanceState and read back on
     * recreation.
     */
    public RecipeEditor recipeBuilder;
    /**
     * Collection IDs the recipe belonged to when the editor opened. List.equals depends on order,
     * so the same IDs in a different order count as a change.
     */
    public List originalCollectionIDs;
    /**
     * Collection IDs currently selected. saveRecipe compares this list with originalCollectionIDs
     * to find the collections to add the recipe to and to remove it from.
     */
    public List collectionIDs;
    public boolean photoEnabled;
    /**
     * Each value comes from a RecipeEditorDeferredAction built with its own code, 4 to 7. Callers
     * read it through getValue and cast the result to Boolean or Number.
     */
    public final LazyValue isNewRecipe;
    public final LazyValue isDuplicate;
    /**
     * When true, hasUnsavedChanges always reports changes, so saveRecipe always writes, and a
     * toast follows the save.
     */
    public final LazyValue isRecipeShared;
    /**
     * Read as a Number in refreshRecipeView and passed to the adapter as freeImportsRemaining.
     */
    public final LazyValue initialRating;
    /**
     * Decides whether onResume should still open the initial screen from the arguments and give
     * the name field focus for a duplicate.
     */
    public boolean isInitialLaunch;
    /**
     * Deleting is allowed by default. onViewCreated turns it off for new recipes.
     */
    public final RecipeEditAdapter recipeAdapter;
    /**
     * Result launchers, one for each sub-editor. Each is built in the constructor with a
     * RecipeEditorEventHandler whose code selects what happens to the returned data.
     */
    public final q2.t_2 ingredientsLauncher;
    public final q2.t_2 addIngredientsLauncher;
    public final q2.t_2 prepStepsLauncher;
    public final q2.t_2 recipeViewLauncher;
    public final q2.t_2 photoLauncher;
    public final q2.t_2 notesLauncher;
    public final q2.t_2 nutritionLauncher;

    /**
     * Handler codes 0, 1 and 3 to 7 go to the launchers. Code 2 is used for the toolbar menu
     * listener in onToolbarSet.
     */
    public RecipeEditFragment() {
        RecipeEditorDeferredAction action = new RecipeEditorDeferredAction(this, 4);
        isNewRecipe = new LazyValue(action);
        RecipeEditorDeferredAction action2 = new RecipeEditorDeferredAction(this, 5);
        isDuplicate = new LazyValue(action2);
        RecipeEditorDeferredAction action3 = new RecipeEditorDeferredAction(this, 6);
        isRecipeShared = new LazyValue(action3);
        RecipeEditorDeferredAction action4 = new RecipeEditorDeferredAction(this, 7);
        initialRating = new LazyValue(action4);
        isInitialLaunch = true;
        RecipeEditAdapter recipeAdapter = new RecipeEditAdapter();
        recipeAdapter.canDelete = true;
        this.recipeAdapter = recipeAdapter;
        RecipeEditorEventHandler handler = new RecipeEditorEventHandler(this, 4);
        f.a_2 contract = new f.a_2(2);
        ingredientsLauncher = (q2.t_2) Q0(handler, contract);
        RecipeEditorEventHandler handler2 = new RecipeEditorEventHandler(this, 5);
        f.a_2 contract2 = new f.a_2(2);
        addIngredientsLauncher = (q2.t_2) Q0(handler2, contract2);
        RecipeEditorEventHandler handler3 = new RecipeEditorEventHandler(this, 6);
        f.a_2 contract3 = new f.a_2(2);
        prepStepsLauncher = (q2.t_2) Q0(handler3, contract3);
        RecipeEditorEventHandler handler4 = new RecipeEditorEventHandler(this, 7);
        f.a_2 contract4 = new f.a_2(2);
        recipeViewLauncher = (q2.t_2) Q0(handler4, contract4);
        RecipeEditorEventHandler handler5 = new RecipeEditorEventHandler(this, 0);
        f.a_2 contract5 = new f.a_2(2);
        photoLauncher = (q2.t_2) Q0(handler5, contract5);
        RecipeEditorEventHandler handler6 = new RecipeEditorEventHandler(this, 1);
        f.a_2 contract6 = new f.a_2(2);
        notesLauncher = (q2.t_2) Q0(handler6, contract6);
        RecipeEditorEventHandler handler7 = new RecipeEditorEventHandler(this, 3);
        f.a_2 contract7 = new f.a_2(2);
        nutritionLauncher = (q2.t_2) Q0(handler7, contract7);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getClass() on the parameter throws NullPointerException when view is null, so a null
        // view fails here.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        RecipeEditAdapter adapter = this.recipeAdapter;
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
        ActionFunction2 onSaveRecipeName = new ActionFunction2(1, this, RecipeEditFragment.class, "saveRecipeName", "saveRecipeName(Ljava/lang/String;)V", 0, 0, 2);
        adapter.getClass();
        adapter.onSaveRecipeNameListener = onSaveRecipeName;
        ActionDispatcher onEditIconPhoto = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditIconPhotoChoices", "showEditIconPhotoChoices()V", 0, 0, 15);
        adapter.onEditIconPhotoListener = onEditIconPhoto;
        ActionDispatcher onEditIngredients = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditIngredientsUI", "showEditIngredientsUI()V", 0, 0, 16);
        adapter.onEditIngredientsListener = onEditIngredients;
        ActionDispatcher onEditPrepSteps = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditPrepStepsUI", "showEditPrepStepsUI()V", 0, 0, 17);
        adapter.onEditPrepStepsListener = onEditPrepSteps;
        ActionDispatcher onEditNotes = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditNotesUI", "showEditNotesUI()V", 0, 0, 18);
        adapter.onEditNotesListener = onEditNotes;
        ActionDispatcher onEditNutrition = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditNutritionUI", "showEditNutritionUI()V", 0, 0, 19);
        adapter.onEditNutritionListener = onEditNutrition;
        ActionDispatcher onEditSource = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditRecipeSourceUI", "showEditRecipeSourceUI()V", 0, 0, 20);
        adapter.onEditSourceListener = onEditSource;
        ActionDispatcher onRateRecipe = new ActionDispatcher(0, this, RecipeEditFragment.class, "showRateRecipeUI", "showRateRecipeUI()V", 0, 0, 21);
        adapter.onEditRatingListener = onRateRecipe;
        ActionDispatcher onEditPrepTime = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditPrepTimeUI", "showEditPrepTimeUI()V", 0, 0, 22);
        adapter.onEditPrepTimeListener = onEditPrepTime;
        ActionDispatcher onEditCookTime = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditCookTimeUI", "showEditCookTimeUI()V", 0, 0, 11);
        adapter.onEditCookTimeListener = onEditCookTime;
        ActionDispatcher onEditServings = new ActionDispatcher(0, this, RecipeEditFragment.class, "showEditServingsUI", "showEditServingsUI()V", 0, 0, 12);
        adapter.onEditServingsListener = onEditServings;
        ActionDispatcher onSelectCollections = new ActionDispatcher(0, this, RecipeEditFragment.class, "showSelectCollectionsUI", "showSelectCollectionsUI()V", 0, 0, 13);
        adapter.onSelectCollectionsListener = onSelectCollections;
        ActionDispatcher onDeleteRecipe = new ActionDispatcher(0, this, RecipeEditFragment.class, "confirmDeleteRecipe", "confirmDeleteRecipe()V", 0, 0, 14);
        adapter.onDeleteRecipeListener = onDeleteRecipe;
        // A recipe that has never been saved has nothing to delete, so the delete row is turned
        // off.
        if (this.isNewRecipe()) {
            adapter.canDelete = false;
        }
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        ClickHandler cancelListener = new ClickHandler(this, 4);
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, cancelListener);
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new RecipeEditorEventHandler(this, 2));
    }

    /**
     * For a recipe that is not shared, returns false only when the built recipe matches
     * originalRecipe under the given strictness and the collection lists are equal. Example: same
     * content, but collections [a, b] against [b, a], returns true. Shared recipes skip every
     * check and always return true. confirmDiscardChanges passes strict true and saveRecipe passes
     * false.
     */
    public final boolean hasUnsavedChanges(boolean strict) {
        if (!isRecipeShared()) {
            Recipe originalRecipe = this.originalRecipe;
            if (originalRecipe == null) {
                Preconditions.fail("mOriginalRecipe");
                throw null;
            }
            RecipeEditor recipeBuilder = this.recipeBuilder;
            if (recipeBuilder == null) {
                Preconditions.fail("mRecipeBuilder");
                throw null;
            }
            if (originalRecipe.isContentEqual(recipeBuilder.buildRecipe(), strict)) {
                List originalCollectionIDs = this.originalCollectionIDs;
                if (originalCollectionIDs == null) {
                    Preconditions.fail("mOriginalCollectionIDs");
                    throw null;
                }
                List collectionIDs = this.collectionIDs;
                if (collectionIDs == null) {
                    Preconditions.fail("mCollectionIDs");
                    throw null;
                }
                if (originalCollectionIDs.equals(collectionIDs)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean isPhotoPending() {
        return true;
    }

    @Override
    public final boolean popBackStack() {
        confirmDiscardChanges();
        return true;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null saved state means a first launch. onResume reads this flag to open the initial
        // screen only once.
        this.isInitialLaunch = savedInstanceState == null;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            byte[] byteArray = arguments.getByteArray("com.lorribex.anylist.serialized_recipe_pb");
            if (byteArray != null) {
                try {
                    // The argument bytes are always the baseline, even on restore, so changes made
                    // before recreation still count as unsaved.
                    Recipe roRecipe = this.originalRecipe = new Recipe(Objects.requireNonNull(Model.PBRecipe.parseFrom(byteArray)));
                    RecipeEditor recipeEditor;
                    if (savedInstanceState != null) {
                        byte[] savedByteArray = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_recipe_pb");
                        // A restore without saved recipe bytes logs and returns, leaving
                        // recipeBuilder unset and skipping the title and dialog callback setup
                        // below.
                        if (savedByteArray == null) {
                            Logger2.logError("serializedRecipePB must not be null");
                            return;
                        }
                        recipeEditor = new RecipeEditor(Model.PBRecipe.parseFrom(savedByteArray));
                    } else {
                        recipeEditor = new RecipeEditor(roRecipe.recipe);
                    }
                    this.recipeBuilder = recipeEditor;
                    // Identifier backfill runs only on a first launch. A restored builder comes
                    // from bytes saved after the backfill, so its ingredients already carry
                    // identifiers.
                    if (savedInstanceState == null) {
                        Iterable pbingredients = recipeEditor.builder.getIngredientsList();
                        pbingredients.getClass();
                        // Ingredients are copied into builders so that their identifiers can be
                        // set before the list is written back.
                        ArrayList<Model.PBIngredient.Builder> builders = new ArrayList<>(CollectionUtils2.sizeOrDefault(pbingredients, 10));
                        for (Model.PBIngredient pbing : (Iterable<Model.PBIngredient>) pbingredients) {
                            builders.add((Model.PBIngredient.Builder) pbing.toBuilder());
                        }

                        // Ingredients without an identifier get one derived from their position, contents and the recipe
                        Iterator iterator = builders.iterator();
                        boolean postRequisiteCode = false;
                        int pos = 0;
                        while (iterator.hasNext()) {
                            int nextPos = pos + 1;
                            Model.PBIngredient.Builder builder = (Model.PBIngredient.Builder) iterator.next();
                            String id = builder.getIdentifier();
                            id.getClass();
                            if (id.length() == 0) {
                                String quantity = builder.getQuantity();
                                String name = builder.getName();
                                String note = builder.getNote();
                                // Example: the ingredient at position 0 with quantity "2 cups" and
                                // name "flour" starts its seed as "0:2 cups:flour", which is
                                // passed on with ":" and the note. The position keeps two
                                // identical lines from sharing a seed.
                                String newId = GroceryHelpers.appendTwo(new StringBuilder().append(pos).append(":").append(quantity).append(":").append(name), ":", note);
                                RecipeEditor recipeEditor1 = this.recipeBuilder;
                                if (recipeEditor1 == null) {
                                    Preconditions.fail("mRecipeBuilder");
                                    throw null;
                                }
                                String key = recipeEditor1.builder.getIdentifier();
                                key.getClass();
                                // The new identifier is HashUtils.nameUuid over the seed and the
                                // recipe's own identifier.
                                builder.setIdentifier(HashUtils.nameUuid(newId, key));
                                // Marks that at least one identifier was added, so the ingredient
                                // list is rewritten only when needed.
                                postRequisiteCode = true;
                            }
                            pos = nextPos;
                        }

                        // Replaces the whole ingredient list with the built copies in the same
                        // order; ingredients that already had identifiers are written back
                        // unchanged.
                        if (postRequisiteCode) {
                            RecipeEditor recipeEditor2 = this.recipeBuilder;
                            if (recipeEditor2 == null) {
                                Preconditions.fail("mRecipeBuilder");
                                throw null;
                            }
                            List<Model.PBIngredient> builtIngredients = new ArrayList<>(CollectionUtils2.sizeOrDefault(builders, 10));
                            for (Model.PBIngredient.Builder ingredientBuilder : builders) {
                                Model.PBIngredient builtIngredient = ingredientBuilder.build();
                                builtIngredients.add(builtIngredient);
                            }
                            Model.PBRecipe.Builder recipeProtoBuilder = recipeEditor2.builder;
                            recipeProtoBuilder.clearIngredients();
                            recipeProtoBuilder.addAllIngredients(builtIngredients);
                        }
                    }
                    Bundle arguments2 = this.getArguments();
                    // Without a collection ID array in the arguments, the recipe starts in no
                    // collections.
                    List list = EmptyList.INSTANCE;
                    String[] array;
                    List originalCollectionIds;
                    if (arguments2 != null
                            && (array = arguments2.getStringArray("com.lorribex.anylist.recipe_collection_ids")) != null) {
                        originalCollectionIds = ArrayUtils.asList(array);
                    } else {
                        originalCollectionIds = list;
                    }
                    this.originalCollectionIDs = originalCollectionIds;
                    // On restore, the saved array is used. If it is missing, the current list
                    // stays empty rather than falling back to the originals.
                    if (savedInstanceState != null) {
                        String[] savedArray = savedInstanceState.getStringArray("com.lorribex.anylist.recipe_collection_ids");
                        if (savedArray != null) {
                            list = ArrayUtils.asList(savedArray);
                        }
                    } else {
                        // On a first launch, the current list starts as the original list itself,
                        // so the two compare equal until a selection changes.
                        list = originalCollectionIds;
                    }
                    this.collectionIDs = list;
                    // The photo file path comes only from saved state, never from the arguments.
                    if (savedInstanceState != null) {
                        String sourcePhotoFilePath = savedInstanceState.getString("com.lorribex.anylist.recipe_source_photo_file");
                        if (sourcePhotoFilePath != null) {
                            this.sourcePhotoFile = new File(sourcePhotoFilePath);
                        }
                    }
                    Recipe originalRecipe = this.originalRecipe;
                    if (originalRecipe == null) {
                        Preconditions.fail("mOriginalRecipe");
                        throw null;
                    }
                    List<String> originalPhotoUrls = originalRecipe.recipe.getPhotoUrlsList();
                    originalPhotoUrls.getClass();
                    // Sets up the photo downloader only when the original recipe has a first photo
                    // URL and no local photo file exists yet, so a restored local file is not
                    // downloaded again.
                    if ((String) ListUtils.firstOrNull(originalPhotoUrls) != null && this.sourcePhotoFile == null) {
                        ViewModelStore store = this.getViewModelStore();
                        ViewModelProvider.Factory vm = this.getDefaultViewModelProviderFactory();
                        CameraZoomController provider = StringJoiner.create(vm, store, vm, this.getDefaultViewModelCreationExtras());
                        KClass klass = ClassMappings.toKClass(AccountCreator.class);
                        String cn = ClassNames.canonicalName(klass);
                        // canonicalName gives null for local and anonymous classes, and no view
                        // model key can be built then. The method returns before the title and
                        // dialog callbacks are set.
                        if (cn == null) {
                            AppLog.logError("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        // The key follows ViewModelProvider's default key format, so a recreated
                        // fragment gets the same AccountCreator back instead of a new one.
                        LiveData result = (this.sourcePhotoDownloader = (AccountCreator) provider.getOrCreateViewModel(klass,
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(cn))).result;
                        RecipeFormHandler formHandler = new RecipeFormHandler(this, 1);
                        // Results are observed for as long as this fragment's lifecycle allows;
                        // they reach RecipeFormHandler code 1 through SwitchingObserver code 4.
                        result.observe(this, new SwitchingObserver(formHandler, 4));
                        Recipe originalRecipe2 = this.originalRecipe;
                        if (originalRecipe2 == null) {
                            Preconditions.fail("mOriginalRecipe");
                            throw null;
                        }
                        List<String> photoUrls = originalRecipe2.recipe.getPhotoUrlsList();
                        photoUrls.getClass();
                        String sourcePhotoUrl = (String) ListUtils.firstOrNull(photoUrls);
                        // A download starts only when the first URL begins with "http"; a URL
                        // beginning "https" also matches. Other URLs create the view model but
                        // start nothing.
                        if (sourcePhotoUrl != null && StringReplacer.startsWith(sourcePhotoUrl, "http", false)) {
                            AccountCreator downloader = this.sourcePhotoDownloader;
                            if (downloader == null) {
                                Preconditions.fail("mSourcePhotoDownloader");
                                throw null;
                            }
                            downloader.createAccount(sourcePhotoUrl, false);
                        }
                    }

                    // The title is chosen in this order: duplicate first, then new recipe,
                    // otherwise edit.
                    this.title = ((Boolean) this.isDuplicate.getValue()).booleanValue() ? this.getString(R.string.duplicate_recipe_action_title)
                            : (this.isNewRecipe() ? this.getString(R.string.new_recipe_title) : this.getString(R.string.edit_recipe_title));
                    // A dialog fragment restored by the FragmentManager is a new instance without
                    // this fragment's callback, so each open picker found by its tag is pointed
                    // back at this instance.
                    androidx.fragment.app.Fragment prepTimeFragment = this.requireFragmentManager().findFragmentByTag("edit_prep_time_fragment");
                    if (prepTimeFragment instanceof DurationPickerFragment) {
                        ((DurationPickerFragment) prepTimeFragment).callback = new RecipeActionDispatcher(2, this, RecipeEditFragment.class, "savePrepTime", "savePrepTime(II)V", 0, 0, 2);
                    }

                    androidx.fragment.app.Fragment fragment = this.requireFragmentManager().findFragmentByTag("edit_cook_time_fragment");
                    if (fragment instanceof DurationPickerFragment) {
                        ((DurationPickerFragment) fragment).callback = new RecipeActionDispatcher(2, this, RecipeEditFragment.class, "saveCookTime", "saveCookTime(II)V", 0, 0, 0);
                    }

                    androidx.fragment.app.Fragment rateFragment = this.requireFragmentManager().findFragmentByTag("rate_recipe_fragment");
                    if (rateFragment instanceof RateRecipeFragment) {
                        ((RateRecipeFragment) rateFragment).callback = new ActionFunction2(1, this, RecipeEditFragment.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 3);
                    }
                    return;
                } catch (InvalidProtocolBufferException e) {
                    // A corrupt recipe byte array is rethrown unchecked, so the screen fails
                    // instead of editing an empty recipe.
                    throw new RuntimeException(e);
                }
            }
        }

        // Reached when the arguments or their recipe bytes are missing; no edit state is built.
        Logger2.logError("SERIALIZED_RECIPE_PB_KEY must not be null");
    }

    public final boolean isNewRecipe() {
        // Unboxes the lazy Boolean; the cast throws if the value is not a Boolean.
        return (boolean) this.isNewRecipe.getValue();
    }

    public final boolean isRecipeShared() {
        return (boolean) this.isRecipeShared.getValue();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.hideKeyboard(this, true);
        RecipeEditor recipeBuilder = this.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        outState.putByteArray("com.lorribex.anylist.serialized_recipe_pb", recipeBuilder.toBytes());
        Collection collectionIDs = this.collectionIDs;
        if (collectionIDs == null) {
            Preconditions.fail("mCollectionIDs");
            throw null;
        }
        outState.putStringArray("com.lorribex.anylist.recipe_collection_ids", (String[]) collectionIDs.toArray(new String[0]));
        File sourcePhotoFile = this.sourcePhotoFile;
        if (sourcePhotoFile != null) {
            outState.putString("com.lorribex.anylist.recipe_source_photo_file", sourcePhotoFile.getAbsolutePath());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        this.refreshRecipeView();
        RecipeEditor recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        String name = recipeEditor.builder.getName();
        name.getClass();
        // && binds tighter than ||. Example: an empty name always requests focus, while a named
        // duplicate requests focus only on its first launch.
        if (name.length() == 0 || this.isInitialLaunch && (Boolean) this.isDuplicate.getValue()) {
            // The 100 ms delay lets the list lay out its rows before the name field is focused.
            ExecutorHolder.monitor.postDelayed(new RecipeNameFocusRunnable(this, 0), 100L);
        }
        if (this.isInitialLaunch) {
            RecipeNavigation helper = RecipeEditorScreen.Companion;
            Bundle arguments = this.getArguments();
            // A missing argument reads as 0. An id with no matching screen falls back to Root.
            int id = arguments != null ? arguments.getInt("com.lorribex.anylist.initial_screen_id") : 0;
            helper.getClass();
            RecipeEditorScreen screen = (RecipeEditorScreen) RecipeEditorScreen.byValue.get(id);

            switch ((screen == null ? RecipeEditorScreen.Root : screen).ordinal()) {
                case 0:
                    break;
                case 1:
                    this.showEditIngredientsUI();
                    break;
                case 2:
                    this.showEditPrepStepsUI();
                    break;
                // For any other screen the method reports and returns before isInitialLaunch is
                // cleared, so the next resume goes through this switch again.
                default:
                    ErrorReporter.report();
                    return;
            }

            this.isInitialLaunch = false;
        }
    }

    /**
     * Sets the rating on the working recipe. When the value is unchanged it returns early and
     * skips the redraw.
     */
    public static final void applyRating(RecipeEditFragment fragment, int rating) {
        RecipeEditor recipeBuilder = fragment.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        if (rating == recipeBuilder.builder.getRating()) {
            return;
        }
        RecipeEditor recipeBuilder2 = fragment.recipeBuilder;
        if (recipeBuilder2 == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        recipeBuilder2.builder.setRating(rating);
        fragment.refreshRecipeView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Uses the strict comparison. With no changes it deletes any local photo file and closes at
     * once. Otherwise it shows a discard prompt whose message depends on whether the recipe is
     * new, and confirming runs RecipeEditorDeferredAction code 1. With no context, nothing happens
     * and the fragment stays open.
     */
    public final void confirmDiscardChanges() {
        FragmentUtils.hideKeyboard(this, true);
        if (!hasUnsavedChanges(true)) {
            File sourcePhotoFile = this.sourcePhotoFile;
            if (sourcePhotoFile != null && sourcePhotoFile.exists()) {
                File file = this.sourcePhotoFile;
                if (file != null) {
                    file.delete();
                }
            }

            FragmentUtils.finishFragment(this);
            return;
        }
        String str = this.isNewRecipe() ? this.getString(R.string.confirm_discard_new_recipe_message) : this.getString(R.string.confirm_discard_recipe_changes_message);
        str.getClass();
        Context context = this.getContext();
        if (context != null) {
            String string = this.getString(R.string.discard);
            string.getClass();
            RecipeEditorDeferredAction onConfirm = new RecipeEditorDeferredAction(this, 1);
            DialogHelper.showConfirmDialog(context, null, str, string, onConfirm, 16);
        }
    }

    @Override
    public final boolean hasPhotoPermission() {
        if (CurrentUser.instance != null) {
            if (!CurrentUser.isPremium()) {
                String title = this.getString(R.string.recipe_photos_feature_title);
                title.getClass();
                String message = this.getString(R.string.recipe_photos_feature_message);
                message.getClass();
                DialogHelper.showFeatureDialog(this.requireContext(), title, "recipe_photos", message, null);
                return false;
            }
            return true;
        }
        Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
        return false;
    }

    @Override
    public final void onPhotoStarted() {
        RecipeEditor recipeBuilder = this.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        recipeBuilder.builder.clearPhotoIds();
        this.photoRemoved = true;
        this.refreshRecipeView();
    }

    @Override
    public final void onPhotoSaved(String str) {
        RecipeEditor recipeBuilder = this.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        Model.PBRecipe.Builder builder = recipeBuilder.builder;
        builder.clearPhotoIds();
        builder.addPhotoIds(str);
        this.photoRemoved = true;
        this.refreshRecipeView();
    }

    @Override
    public final boolean isPhotoEnabled() {
        RecipeEditor recipeEditor = this.recipeBuilder;
        String firstPhotoId = null;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        List<String> photoIdsList = recipeEditor.builder.getPhotoIdsList();
        photoIdsList.getClass();
        return (!photoIdsList.isEmpty() ? (String) photoIdsList.get(0) : firstPhotoId) != null
                || this.sourcePhotoFile != null && !this.photoRemoved;
    }

    @Override
    public final void onPhotoCancelled() {
        Context context = this.getContext();
        if (context != null) {
            String title = this.getString(R.string.photo_download_failed_title);
            String message = this.getString(R.string.photo_download_failed_message);
            DialogHelper.showErrorDialog(context, title, message, null);
        }
    }

    @Override
    public final String getPhotoTag() {
        RecipeEditor recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        String name = recipeEditor.builder.getName();
        name.getClass();
        return name;
    }

    @Override
    public final IconSet getPhotoStyle() {
        ArrayList iconGroups = new ArrayList<>();
        List foodAndCookingGroups = IconSets.parseIconSet(IconSets.loadJson(R.raw.food_and_cooking_icon_set)).iconGroups;
        iconGroups.addAll(foodAndCookingGroups);
        List recipeGridGroups = IconSets.parseIconSet(IconSets.loadJson(R.raw.classic_recipes_icon_set)).iconGroups;
        iconGroups.addAll(recipeGridGroups);
        List emojiGroups = IconSets.emojiIconSet().iconGroups;
        iconGroups.addAll(emojiGroups);

        return new IconSet("icon-set-recipes", iconGroups);
    }

    @Override
    public final boolean canCapturePhoto() {
        if (CurrentUser.instance != null) {
            if (!CurrentUser.isPremium()) {
                String title = this.getString(R.string.recipe_photos_feature_title);
                title.getClass();
                String message = this.getString(R.string.recipe_photos_feature_message);
                message.getClass();
                DialogHelper.showFeatureDialog(this.requireContext(), title, "recipe_photos", message, null);
                return false;
            }
            return true;
        }
        Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
        return false;
    }

    @Override
    public final void onPhotoError(String str) {
        RecipeEditor recipeBuilder = this.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        recipeBuilder.builder.setIcon(str);
        RecipeEditor recipeBuilder2 = this.recipeBuilder;
        if (recipeBuilder2 == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        recipeBuilder2.builder.clearPhotoIds();
        this.photoRemoved = true;
        this.refreshRecipeView();
    }

    @Subscribe
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        event.getClass();
        this.refreshRecipeView();
    }

    /**
     * Builds a new Recipe from the builder on each call and hands it, with the current collection
     * IDs, to the adapter. The premium and photo fields are set only while a current user exists;
     * without one the recipe is already assigned but the items are not redrawn. The bitmap is
     * decoded once and cached, and a failed decode leaves it null, so the next call tries again.
     */
    public final void refreshRecipeView() {
        RecipeEditor recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        Recipe recipe = recipeEditor.buildRecipe();
        RecipeEditAdapter adapter = this.recipeAdapter;
        adapter.getClass();
        adapter.recipe = recipe;
        List recipeCollectionIds = this.collectionIDs;
        if (recipeCollectionIds == null) {
            Preconditions.fail("mCollectionIDs");
            throw null;
        }
        adapter.recipeCollectionIDs = ListUtils.copyOf(recipeCollectionIds);
        if (CurrentUser.instance != null) {
            adapter.isPremium = CurrentUser.isPremium();
            adapter.freeImportsLimited = this.isRecipeShared();
            adapter.freeImportsRemaining = ((Number) this.initialRating.getValue()).intValue();
            adapter.isFavorite = this.photoEnabled && !this.photoRemoved;
            File photoFile = this.sourcePhotoFile;
            if (photoFile != null && !this.photoRemoved) {
                if (this.sourcePhotoBitmap == null) {
                    this.sourcePhotoBitmap = BitmapFactory.decodeFile(photoFile.getPath());
                }
                adapter.iconPhoto = this.sourcePhotoBitmap;
            } else {
                // A removed or missing local photo clears the icon, so the adapter falls back to
                // what the recipe itself holds.
                adapter.iconPhoto = null;
            }
            // The name row commits its text when it loses the focus, as it also does when the
            // list recycles it while scrolling; the list takes no changes then, so they wait.
            androidx.recyclerview.widget.RecyclerView list = adapter.recyclerView;
            if (list != null && list.isComputingLayout()) {
                // The update is posted to the list and runs through DeferredTask code 11 after the
                // current layout pass.
                list.post(new DeferredTask(adapter, 11));
                return;
            }
            adapter.updateItems(true);
            return;
        }
        Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    /**
     * With no ingredients, opens the text editor with empty text to add some, and its result goes
     * to addIngredientsLauncher. Otherwise each ingredient is sent as protobuf bytes in an
     * ArrayList under the serialized_ingredients key to EditIngredientsFragment, with results
     * going to ingredientsLauncher. The two launchers let their handlers tell adding apart from
     * editing.
     */
    public final void showEditIngredientsUI() {
        RecipeEditor recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        List<Model.PBIngredient> ingredients = recipeEditor.builder.getIngredientsList();
        ingredients.getClass();
        if (ingredients.isEmpty()) {
            String title = this.getString(R.string.add_ingredients);
            title.getClass();
            Bundle dialogBundle = TextEditorIntents.createArguments(8, "", title, this.getString(R.string.add_ingredients_subtitle));
            Intent intent = TextEditorIntents.createIntent(this.requireContext(), dialogBundle);
            this.launchActivity(intent, this.addIngredientsLauncher, null);
            return;
        }
        recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        Iterable pbIngredients = recipeEditor.builder.getIngredientsList();
        pbIngredients.getClass();

        Bundle bundle = new Bundle();
        ArrayList list = new ArrayList<>(CollectionUtils2.sizeOrDefault(pbIngredients, 10));
        for (Model.PBIngredient ingredient : (Iterable<Model.PBIngredient>) pbIngredients) {
            list.add(ingredient.toByteArray());
        }

        bundle.putSerializable("com.lorribex.anylist.serialized_ingredients", new ArrayList<>(list));
        Context context = this.requireContext();
        KClass kClass = ClassMappings.toKClass(EditIngredientsFragment.class);
        Intent navBarIntent = b5_2.b(context, kClass, bundle);
        this.launchActivity(navBarIntent, this.ingredientsLauncher, null);
    }

    /**
     * Sends the preparation steps, in order, as a string array; the result comes back through
     * prepStepsLauncher.
     */
    public final void showEditPrepStepsUI() {
        RecipeEditor recipeEditor = this.recipeBuilder;
        if (recipeEditor == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        Collection prepSteps = recipeEditor.builder.getPreparationStepsList();
        prepSteps.getClass();

        Bundle bundle = new Bundle();
        bundle.putStringArray("com.lorribex.anylist.prep_steps", (String[]) prepSteps.toArray(new String[0]));
        Context screen = this.requireContext();
        KClass kClass = ClassMappings.toKClass(EditPrepStepsFragment.class);
        Intent navBarIntent = b5_2.b(screen, kClass, bundle);
        this.launchActivity(navBarIntent, this.prepStepsLauncher, null);
    }

    /**
     * Saves the recipe and closes the editor.
     */
    public final void saveRecipe() {
        // A kept local photo gets a new random ID that replaces all photo IDs and is cached under
        // that ID. The file is deleted either way. If no sync manager is loaded, the method logs
        // and returns without saving or closing.
        File sourcePhotoFile = this.sourcePhotoFile;
        if (sourcePhotoFile != null && sourcePhotoFile.exists()) {
            if (!this.photoRemoved) {
                String photoId = GroceryHelpers.randomId();
                RecipeEditor recipeBuilder = this.recipeBuilder;
                if (recipeBuilder == null) {
                    Preconditions.fail("mRecipeBuilder");
                    throw null;
                }
                Model.PBRecipe.Builder builder = recipeBuilder.builder;
                builder.clearPhotoIds();
                builder.addPhotoIds(photoId);
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
                CacheManager cacheManager = syncManager.cacheManager;
                cacheManager.getClass();
                cacheManager.cachePhoto(sourcePhotoFile, photoId);
            }
            sourcePhotoFile.delete();
        }

        RecipeEditor recipeBuilder = this.recipeBuilder;
        if (recipeBuilder == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        // Photo URLs are always cleared before saving; the photo is kept only through photo IDs.
        recipeBuilder.builder.clearPhotoUrls();
        // Writes only for new recipes or non-strict changes; shared recipes always pass because
        // hasUnsavedChanges returns true for them.
        if (this.isNewRecipe() || this.hasUnsavedChanges(false)) {
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager == null) {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            SyncEntity contentManager = syncManager.recipeContentManager;
            contentManager.getClass();
            // Hold back syncing until all changes of this save are recorded
            contentManager.setQueuePaused(true);
            RecipeEditor recipeBuilder2 = this.recipeBuilder;
            if (recipeBuilder2 == null) {
                Preconditions.fail("mRecipeBuilder");
                throw null;
            }
            Recipe recipe = recipeBuilder2.buildRecipe();
            boolean shared = this.isRecipeShared();
            // The recipe itself is written first, so the collection operations below refer to a
            // stored recipe.
            Transactions.runInTransaction(true, new RecipeActions(2, recipe, shared));
            // A new recipe is added to every selected collection, one transaction per collection.
            if (this.isNewRecipe()) {
                Iterable collectionIDs = this.collectionIDs;
                if (collectionIDs == null) {
                    Preconditions.fail("mCollectionIDs");
                    throw null;
                }
                for (String collectionID : (Iterable<String>) collectionIDs) {
                    List recipeIds = DateHelper.listOf(recipe.getId());
                    collectionID.getClass();
                    Transactions.runInTransaction(true, new OperationTask(13, collectionID, recipeIds));
                }
            } else {
                List originalCollectionIDs = this.originalCollectionIDs;
                if (originalCollectionIDs == null) {
                    Preconditions.fail("mOriginalCollectionIDs");
                    throw null;
                }
                List collectionIDs = this.collectionIDs;
                if (collectionIDs == null) {
                    Preconditions.fail("mCollectionIDs");
                    throw null;
                }
                // Example: original [A, B] and current [B, C] add the recipe to C and remove it
                // from A, while B is left alone.
                if (!originalCollectionIDs.equals(collectionIDs)) {
                    List originalIDs = this.originalCollectionIDs;
                    if (originalIDs == null) {
                        Preconditions.fail("mOriginalCollectionIDs");
                        throw null;
                    }
                    List currentIDs = this.collectionIDs;
                    if (currentIDs == null) {
                        Preconditions.fail("mCollectionIDs");
                        throw null;
                    }
                    Iterable removedIDs = ListUtils.minus(originalIDs, currentIDs);
                    List currentIDs2 = this.collectionIDs;
                    if (currentIDs2 == null) {
                        Preconditions.fail("mCollectionIDs");
                        throw null;
                    }
                    List originalIDs2 = this.originalCollectionIDs;
                    if (originalIDs2 == null) {
                        Preconditions.fail("mOriginalCollectionIDs");
                        throw null;
                    }
                    for (String collectionID : (List<String>) ListUtils.minus(currentIDs2, originalIDs2)) {
                        List recipeIds = DateHelper.listOf(recipe.getId());
                        collectionID.getClass();
                        Transactions.runInTransaction(true, new OperationTask(13, collectionID, recipeIds));
                    }
                    for (String collectionID : (Iterable<String>) removedIDs) {
                        String recipeId = recipe.getId();
                        collectionID.getClass();
                        Transactions.runInTransaction(true, new SyncOperationTask(collectionID, 11, recipeId));
                    }
                }
            }

            // The queue paused above is resumed here. If the sync manager has gone, the method
            // returns with the queue still paused.
            UserDataManager syncManager2 = UserDataManager.instance;
            if (syncManager2 == null) {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            SyncEntity contentManager2 = syncManager2.recipeContentManager;
            contentManager2.getClass();
            contentManager2.setQueuePaused(false);
            String accountId = Accounts.getAccountId();
            // Recipe changes are pushed only while an account ID exists.
            if (accountId != null) {
                Recipe originalRecipe = this.originalRecipe;
                if (originalRecipe == null) {
                    Preconditions.fail("mOriginalRecipe");
                    throw null;
                }
                ShoppingListActions.pushRecipeChanges(recipe, originalRecipe, accountId);
            }
        }

        // Returns the recipe identifier to the calling activity with result code -1, which is
        // Activity.RESULT_OK.
        Intent intent = new Intent();
        RecipeEditor recipeBuilder3 = this.recipeBuilder;
        if (recipeBuilder3 == null) {
            Preconditions.fail("mRecipeBuilder");
            throw null;
        }
        String identifier = recipeBuilder3.builder.getIdentifier();
        identifier.getClass();
        intent.putExtra("com.lorribex.anylist.recipe_id", identifier);
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.setResult(-1, intent);
        }

        FragmentUtils.finishFragment(this);
        // Flag 0 is Toast.LENGTH_SHORT. It confirms that a shared recipe was saved to the user's
        // own recipes.
        if (this.isRecipeShared()) {
            Toast.makeText(this.requireContext(), this.getString(R.string.saved_recipe_to_anylist_toast), 0).show();
        }
    }
}
