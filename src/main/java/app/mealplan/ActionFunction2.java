/*
 * Routes one-argument callbacks from meal plan and recipe screens to the right fragment action,
 * with the branch fixed when the object is built. Each call to f casts obj to what its branch
 * expects and casts the object in X to the fragment or section that branch works on. Branches edit
 * recipe and ingredient fields, open recipes and photos, clear cooking state, set the iCalendar
 * option and confirm recipe deletion. Every branch returns me.l_2.a, except cases 13 and 14, which
 * return null when UserDataManager.instance is unset.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import app.cache.CacheManager;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.timers.editor.TimerEditorFragment;
import app.core.Accounts;
import app.core.ActiveTimer;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeEditor;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import logging.Logger;
import app.anylist.api.ApiClient;
import app.support2.PhotoViewerIntents;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.BooleanEvent;
import app.recipe.ui.CookingStateDialogFragment;
import app.recipe.ui.EditIngredientsFragment;
import app.recipe.ui.FragmentStateViewModel;
import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.RecipeNameChangeHandler;
import app.recipe.ui.ICalendarSubscriptionSection;
import app.recipe.ui.IngredientEditFragment;
import app.recipe.ui.MealPlanICalendarFragment;
import app.recipe.ui.RecipeActions;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeDetailFragment3;
import app.recipe.ui.RecipeDetailFragment5;
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.recipe.ui.RecipeSourceEditFragment;
import app.search.ResourceStrings;
import app.sync.UserDataManager;
import app.sync2.MobileSettingsSync;
import app.sync2.MealPlanCalendarCallback;
import app.timers.editor.TimerEditorMode;
import app.ui.HelpArticleFragment;
import app.ui.UiActionLambda;
import app.ui.lists.DialogClickListener2;
import text.StringJoiner;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import pcov.proto.Model;

import java.util.Collection;
import java.util.HashMap;

public final class ActionFunction2 extends af.j_2 implements ze.l_2 {
    /**
     * Picks the branch of f for this instance. Cases 0 to 28 have their own handlers, and any
     * other value falls to the default branch, which removes recipes.
     */
    public final int caseIndex;

    /**
     * The first seven values go unchanged to the superclass constructor. Only caseIndex is kept
     * here, and it never changes afterwards.
     */
    public ActionFunction2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.caseIndex = caseIndex;
    }

    /**
     * The caller must pass an obj of the type the branch casts to, such as a String, a Number, a
     * View, a Collection or a Boolean. Any other type fails with a ClassCastException inside that
     * branch.
     */
    @Override
    public final Object f(Object obj) {
        me.l_2 unit = me.l_2.a;
        switch (caseIndex) {
            case 0:
                MealPlanHelpPage listener = (MealPlanHelpPage) obj;
                MealPlanTemplatesFragment baseFragment22 = (MealPlanTemplatesFragment) this.X;
                // Only the templates help page opens anything. Any other MealPlanHelpPage value
                // falls through and just returns.
                if (listener == MealPlanHelpPage.AboutMealPlanTemplates) {
                    String title = baseFragment22.l0(R.string.meal_plan_templates_title);
                    Bundle BundleBuilder = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", "/articles/meal-plan-templates/", "com.lorribex.anylist.utm_campaign", "meal-plan-templates-promo");
                    // The title key goes into the bundle only when the string lookup gives a
                    // value. The article path and the campaign tag are always set.
                    if (title != null) {
                        BundleBuilder.putString("com.lorribex.anylist.title", title);
                    }
                    Context context0 = baseFragment22.U0();
                    int initFlag = BaseNavigationActivity.initFlag;
                    // The bundle built above, with the HelpArticleFragment class, is what this
                    // call receives along with the fragment's context.
                    baseFragment22.a1(b5_2.b(context0, af.s_2.a(HelpArticleFragment.class), BundleBuilder), null);
                }
                return unit;
            case 1:
                String str = (String) obj;
                ((BaseRecipeCollectionsFragment) this.X).onTextEntered(str);
                return unit;
            case 2:
                String recipeName = (String) obj;
                RecipeEditFragment recipeEditFragment = (RecipeEditFragment) this.X;
                // An empty name is not written, so clearing the field keeps the last name the
                // builder had. The view is refreshed in both cases.
                if (recipeName.length() > 0) {
                    RecipeEditor recipeEditor = recipeEditFragment.recipeBuilder;
                    // When the builder has not been set, this branch ends in a thrown exception
                    // through the throw null below, and the name is never written.
                    if (recipeEditor == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    recipeEditor.builder.setName(recipeName);
                }
                recipeEditFragment.refreshRecipeView();
                return unit;
            case 3:
                // Cases 3 and 4 do the same work. The Number is cut to an int before the
                // fragment's rating helper runs.
                RecipeEditFragment.applyRating((RecipeEditFragment) this.X, ((Number) obj).intValue());
                return unit;
            case 4:
                RecipeEditFragment.applyRating((RecipeEditFragment) this.X, ((Number) obj).intValue());
                return unit;
            case 5:
                String str2 = (String) obj;
                IngredientEditFragment ingredientEditFragment = (IngredientEditFragment) this.X;
                // Cases 5, 6 and 7 share one pattern. They write a single field of the shared
                // ingredient builder and then push the builder to the adapter, so the list shows
                // the edit right away.
                Model.PBIngredient.Builder builder = ingredientEditFragment.ingredientBuilder;
                if (builder == null) {
                    af.k_2.f("mIngredientBuilder");
                    throw null;
                }
                builder.setName(str2);
                ingredientEditFragment.syncIngredientToAdapter();
                return unit;
            case 6:
                String quantity = (String) obj;
                IngredientEditFragment ingredientEditFragment2 = (IngredientEditFragment) this.X;
                Model.PBIngredient.Builder builder2 = ingredientEditFragment2.ingredientBuilder;
                if (builder2 == null) {
                    af.k_2.f("mIngredientBuilder");
                    throw null;
                }
                builder2.setQuantity(quantity);
                ingredientEditFragment2.syncIngredientToAdapter();
                return unit;
            case 7:
                String note = (String) obj;
                IngredientEditFragment ingredientEditFragment3 = (IngredientEditFragment) this.X;
                Model.PBIngredient.Builder builder3 = ingredientEditFragment3.ingredientBuilder;
                if (builder3 == null) {
                    af.k_2.f("mIngredientBuilder");
                    throw null;
                }
                builder3.setNote(note);
                ingredientEditFragment3.syncIngredientToAdapter();
                return unit;
            case 8:
                Object[] formatArgs = new Object[1];
                Collection collection = (Collection) obj;
                // The collection size is used twice: as the count that picks the plural form and
                // as the one format argument. For example, 3 ingredients pick the plural title
                // with 3 filled in.
                q2.a0_2 viewController = (EditIngredientsFragment) this.X;
                int size = collection.size();
                me.i appLabel = ResourceStrings.appLabel;
                formatArgs[0] = size;
                Spanned alertTitle = ResourceStrings.getHtmlQuantityString(R.plurals.confirm_delete_ingredients_alert_title, size, formatArgs);
                // The collection rides inside the UiActionLambda, so the ingredients are removed
                // only if the user confirms with the delete button.
                DialogHelper.showConfirmation(viewController.U0(), null, alertTitle, ResourceStrings.getStringById(R.string.delete), new UiActionLambda(22, viewController, collection), 16);
                return unit;
            case 9:
                String str3 = (String) obj;
                RecipeSourceEditFragment recipeSourceEditFragment = (RecipeSourceEditFragment) this.X;
                // Cases 9 and 10 each store one source field on the fragment and then push both
                // stored source values through pushSourceEdits.
                recipeSourceEditFragment.updatedSourceName = str3;
                recipeSourceEditFragment.pushSourceEdits();
                return unit;
            case 10:
                String str4 = (String) obj;
                RecipeSourceEditFragment recipeSourceEditFragment2 = (RecipeSourceEditFragment) this.X;
                recipeSourceEditFragment2.updatedSourceURL = str4;
                recipeSourceEditFragment2.pushSourceEdits();
                return unit;
            case 11:
                String str5 = (String) obj;
                ((FullRecipeFragment) this.X).openRecipe(str5, null, null);
                return unit;
            case 12:
                String str6 = (String) obj;
                FullRecipeFragment fullRecipeFragment = (FullRecipeFragment) this.X;
                // A missing event id gives null, so nothing opens. An event without a recipe is
                // skipped as well.
                CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(str6);
                if (event != null && event.hasRecipe()) {
                    // The event id is passed along with the recipe id, so the opened recipe is
                    // tied to this meal plan entry.
                    fullRecipeFragment.openRecipe(event.getRecipeId(), str6, null);
                }
                return unit;
            case 13:
                View photoView = (View) obj;
                RecipeDetailFragment2 EventFragment2 = (RecipeDetailFragment2) this.X;
                // Cases 13 and 14 are the same flow for two detail fragments. They open the
                // full-screen photo viewer only when the recipe has a photo id and that photo file
                // is already cached.
                Recipe recipe = EventFragment2.recipe;
                if (recipe == null) {
                    af.k_2.f("recipe");
                    throw null;
                }
                String photoID = recipe.getPhotoId();
                if (photoID != null) {
                    UserDataManager syncManager = UserDataManager.instance;
                    // This is the only path in f that returns null instead of me.l_2.a. It is
                    // logged and happens only when a photo id exists but no UserDataManager is
                    // loaded.
                    if (syncManager == null) {
                        Logger.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    CacheManager cacheManager = syncManager.cacheManager;
                    // When the cached file is absent the tap does nothing, so an uncached photo
                    // never opens an empty viewer.
                    if (cacheManager.getPhotoFile(photoID).exists()) {
                        Bundle BundleBuilder2 = PhotoViewerIntents.buildArguments(photoID, 14, null);
                        Intent intent = PhotoViewerIntents.createIntent(EventFragment2.U0(), BundleBuilder2);
                        String string = EventFragment2.l0(R.string.full_screen_photo_image_transition);
                        // The tapped view and the transition name string feed the scene
                        // transition, so the photo animates from its place in the list into the
                        // viewer.
                        Bundle BundleBuilder3 = FragmentUtils.sceneTransitionOptions(EventFragment2, photoView, string);
                        EventFragment2.U0().startActivity(intent, BundleBuilder3);
                    }
                }
                return unit;
            case 14:
                View photoView2 = (View) obj;
                RecipeDetailFragment3 EventFragment3 = (RecipeDetailFragment3) this.X;
                Recipe recipe2 = EventFragment3.recipe;
                if (recipe2 == null) {
                    af.k_2.f("recipe");
                    throw null;
                }
                String photoID2 = recipe2.getPhotoId();
                if (photoID2 != null) {
                    UserDataManager syncManager2 = UserDataManager.instance;
                    if (syncManager2 == null) {
                        Logger.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    CacheManager cacheManager2 = syncManager2.cacheManager;
                    if (cacheManager2.getPhotoFile(photoID2).exists()) {
                        Bundle BundleBuilder4 = PhotoViewerIntents.buildArguments(photoID2, 14, null);
                        Intent intent2 = PhotoViewerIntents.createIntent(EventFragment3.U0(), BundleBuilder4);
                        String string2 = EventFragment3.l0(R.string.full_screen_photo_image_transition);
                        Bundle BundleBuilder5 = FragmentUtils.sceneTransitionOptions(EventFragment3, photoView2, string2);
                        EventFragment3.U0().startActivity(intent2, BundleBuilder5);
                    }
                }
                return unit;
            case 15:
                String str7 = (String) obj;
                ((RecipeDetailFragment3) this.X).saveRecipeNotes(str7);
                return unit;
            case 16:
                // Cases 16 and 17 both pass the Number, cut to an int, to the same rating setter.
                RecipeDetailFragment3.setRecipeRating((RecipeDetailFragment3) this.X, ((Number) obj).intValue());
                return unit;
            case 17:
                RecipeDetailFragment3.setRecipeRating((RecipeDetailFragment3) this.X, ((Number) obj).intValue());
                return unit;
            case 18:
                String recipeId = (String) obj;
                CookingStateDialogFragment cookingStateFragment = (CookingStateDialogFragment) this.X;
                // The recipe is closed with the lone-recipe hiding off, so a single recipe left
                // is still listed after the reload.
                cookingStateFragment.showRecipes = false;
                MobileSettingsSync.removeRecipeCookingState(recipeId, null);
                cookingStateFragment.reloadData(true);
                return unit;
            case 19:
                String eventId = (String) obj;
                CookingStateDialogFragment cookingStateFragment2 = (CookingStateDialogFragment) this.X;
                // An unknown event id leaves everything as it is. The event's own recipe id and
                // the event id together pick which cooking state is removed before the reload.
                CalendarEvent event2 = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId);
                if (event2 != null) {
                    // This flag is cleared before the state is removed and the list reloads,
                    // mirroring how case 18 clears showRecipes.
                    cookingStateFragment2.showEvents = false;
                    MobileSettingsSync.removeRecipeCookingState(event2.getRecipeId(), eventId);
                    cookingStateFragment2.reloadData(true);
                }
                return unit;
            case 20:
                String note2 = (String) obj;
                Recipe recipe3 = ((RecipeDetailFragment5) this.X).recipe;
                if (recipe3 == null) {
                    af.k_2.f("recipe");
                    throw null;
                }
                // When the recipe has no proto yet, a fresh PBRecipe builder is used, so the note
                // is still saved on an otherwise empty message.
                GeneratedMessageLite recipeProto = (GeneratedMessageLite) recipe3.proto;
                Model.PBRecipe.Builder builder4;
                if (recipeProto == null || (builder4 = (Model.PBRecipe.Builder) recipeProto.toBuilder()) == null) {
                    builder4 = Model.PBRecipe.newBuilder();
                }
                builder4.setNote(note2);
                // The builder is cloned before build, and the built message is wrapped in a new
                // Recipe. That new Recipe, not the fragment's recipe, is what RecipeActions
                // receives.
                GeneratedMessageLite build = ((Model.PBRecipe.Builder) builder4.clone()).build();
                Model.PBRecipe pBRecipe = (Model.PBRecipe) build;
                Recipe updatedRecipe = new Recipe(pBRecipe);
                TagSearchHelper.perform(true, new RecipeActions(2, updatedRecipe, false));
                return unit;
            case 21:
                int intValue = ((Number) obj).intValue();
                RecipeDetailFragment5 recipeDetailFragment5 = (RecipeDetailFragment5) this.X;
                String str8 = recipeDetailFragment5.recipeID;
                if (str8 == null) {
                    af.k_2.f("recipeID");
                    throw null;
                }
                // Tapping a step toggles it. With step 3 selected, a tap on 3 saves 0, while a tap
                // on 5 saves 5.
                int selectedStepNumber = Accounts.getCookingState(str8, recipeDetailFragment5.eventID).getSelectedStepNumber();
                String str9 = recipeDetailFragment5.recipeID;
                if (selectedStepNumber == intValue) {
                    if (str9 == null) {
                        af.k_2.f("recipeID");
                        throw null;
                    }
                    MobileSettingsSync.saveRecipeStepNumber(str9, 0, recipeDetailFragment5.eventID);
                } else {
                    if (str9 == null) {
                        af.k_2.f("recipeID");
                        throw null;
                    }
                    MobileSettingsSync.saveRecipeStepNumber(str9, intValue, recipeDetailFragment5.eventID);
                }
                return unit;
            case 22:
                ActiveTimer timer = (ActiveTimer) obj;
                RecipeDetailFragment5 recipeDetailFragment52 = (RecipeDetailFragment5) this.X;
                // The mode comes from the timer. A running timer opens in VIEW. A stopped timer
                // with a duration, such as 300, opens in QUICK_CREATE. A stopped timer with a
                // duration of 0 opens in CREATE.
                TimerEditorMode mode = timer.isRunning() ? TimerEditorMode.VIEW : timer.duration > 0L ? TimerEditorMode.QUICK_CREATE : TimerEditorMode.CREATE;
                String recipeID = timer.recipeId;
                String str11 = recipeDetailFragment52.recipeID;
                if (str11 == null) {
                    af.k_2.f("recipeID");
                    throw null;
                }
                // The third argument compares the timer's recipe id and event id with this
                // fragment's recipeID and eventID. It feeds newInstance, and the fragment is
                // tagged "timer_editor".
                TimerEditorFragment.newInstance(mode, timer, af.k_2.a(recipeID, str11) && af.k_2.a(timer.eventId, recipeDetailFragment52.eventID))
                        .g1(recipeDetailFragment52.e0(), "timer_editor");
                return unit;
            case 23:
                RecipeDetailFragment5.setRating((RecipeDetailFragment5) this.X, ((Number) obj).intValue());
                return unit;
            case 24:
                RecipeDetailFragment5.setRating((RecipeDetailFragment5) this.X, ((Number) obj).intValue());
                return unit;
            case 25:
                Boolean enabled = (Boolean) obj;
                // The section holds another ActionFunction2, and this branch only hands the
                // Boolean on to it. The case chosen in that instance decides what happens next.
                ActionFunction2 switchListener = ((ICalendarSubscriptionSection) this.X).switchListener;
                if (switchListener == null) {
                    af.k_2.f("onChangeICalendarEnabledListener");
                    throw null;
                }
                switchListener.f(enabled);
                return unit;
            case 26:
                boolean booleanValue = (Boolean) obj;
                FragmentStateViewModel fragmentStateViewModel = ((MealPlanICalendarFragment) this.X).viewModel;
                if (fragmentStateViewModel == null) {
                    af.k_2.f("mMealPlanSubscribeToCalendarViewModel");
                    throw null;
                }
                // The new value is posted to the view model's state holder before the request is
                // sent, so the switch shows the change while the request is still running.
                fragmentStateViewModel.stateHolder.j(new BooleanEvent(booleanValue));
                RecipeNameChangeHandler resultHandler = new RecipeNameChangeHandler(fragmentStateViewModel, booleanValue);
                Model.PBMealPlanSetICalendarEnabledRequest.Builder builder5 = Model.PBMealPlanSetICalendarEnabledRequest.newBuilder();
                builder5.setShouldEnableIcalendarGeneration(booleanValue);
                AbstractMessageLite build2 = (Model.PBMealPlanSetICalendarEnabledRequest) builder5.build();
                ApiClient apiClient = ApiClient.authenticatedClient;
                HashMap dataParams = new HashMap<>();
                // The request proto is serialised to bytes under the "icalendar_request" key. The
                // callback wraps the handler built from the view model and the new value.
                dataParams.put("icalendar_request", build2.toByteArray());
                apiClient.postMultipart("/data/meal-planning-calendar/set-icalendar-enabled", dataParams, new MealPlanCalendarCallback(resultHandler));
                return unit;
            case 27:
                Recipe recipe4 = (Recipe) obj;
                RecipeRestorationFragment recipeRestorationFragment = ((RecipeCollectionFragment) this.X).parentHost;
                // When the collection has no parent host, the tapped recipe is ignored.
                if (recipeRestorationFragment != null) {
                    recipeRestorationFragment.showRecipe(recipe4.getId(), true);
                }
                return unit;
            case 28:
                Collection recipeSet = (Collection) obj;
                q2.a0_2 recipeCollectionFragment = (RecipeCollectionFragment) this.X;
                Context context = recipeCollectionFragment.U0();
                MessageLite linkedUsersMessage = UserDefaults.INSTANCE.getMessage("ALRecipeDataLinkedUsersKey");
                Model.PBEmailUserIDPairList linkedUsersList;
                // A stored message of any other type is treated like a missing one, and the code
                // falls back to the ne.r_2.C collection for the count.
                if (linkedUsersMessage instanceof Model.PBEmailUserIDPairList) {
                    linkedUsersList = (Model.PBEmailUserIDPairList) linkedUsersMessage;
                } else {
                    linkedUsersList = null;
                }
                Collection linkedUsers;
                if (linkedUsersList == null) {
                    linkedUsers = ne.r_2.C;
                } else {
                    linkedUsers = linkedUsersList.getEmailUserIdPairList();
                }
                int linkedUserCount = linkedUsers.size();
                String quantityString = recipeCollectionFragment.k0().getQuantityString(R.plurals.confirm_delete_recipes_alert_title, recipeSet.size(), Integer.valueOf(recipeSet.size()));
                String string3 = recipeCollectionFragment.l0(R.string.action_cannot_be_undone_message);
                // With linked users, the sync warning comes before the undo warning, joined by a
                // blank line. Two linked users give the message with 2 and the plural of people, a
                // blank line, then the cannot-be-undone text.
                if (linkedUserCount > 0) {
                    String msg = recipeCollectionFragment.m0(new Object[]{linkedUserCount, recipeCollectionFragment.k0().getQuantityString(R.plurals.people, linkedUserCount)}, R.string.recipe_change_will_sync_to_other_users_msg);
                    string3 = msg + "\n\n" + string3;
                }
                me.i appLabel2 = ResourceStrings.appLabel;
                String stringById = ResourceStrings.getStringById(R.string.cancel);
                String stringById2 = ResourceStrings.getStringById(R.string.delete);
                w3.n_2 dialogBuilder = new w3.n_2(context);
                h.d_2 alertParams = (h.d_2) dialogBuilder.Y;
                alertParams.d = quantityString;
                alertParams.f = string3;
                dialogBuilder.g(stringById, null);
                // Cancel has no listener. Delete carries the recipe set and the fragment, so
                // nothing is removed unless the user confirms.
                dialogBuilder.k(stringById2, new DialogClickListener2(4, recipeSet, recipeCollectionFragment));
                h.h_2 dialog = dialogBuilder.c();
                dialog.show();
                // -1 is the value of Android's DialogInterface.BUTTON_POSITIVE. When a TextView
                // comes back for it, its text is tinted with the delete red color.
                TextView viewD = dialog.d(-1);
                if (viewD != null) {
                    viewD.setTextColor(context.getColor(R.color.deleteRedColor));
                }
                return unit;
            default:
                // Every caseIndex outside 0 to 28 lands here, treating obj as the recipes to
                // remove from the collection fragment.
                Collection export = (Collection) obj;
                ((RecipeCollectionFragment) this.X).removeRecipes(export);
                return unit;
        }
    }
}
