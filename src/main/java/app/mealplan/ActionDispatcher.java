/*
 * Maps a numeric action id to one UI action on a meal-plan or recipe screen. The id is fixed when
 * the object is built, so each instance performs the same action every time. get() casts the
 * inherited receiver to the fragment type that id expects, which can be a note detail, notes
 * promo, template, recipe edit, ingredient edit, source section, full recipe or recipe detail
 * fragment. It then opens a dialog, picker or activity, or starts a sync or list update. A
 * receiver of the wrong type makes the cast throw ClassCastException. The premium-only branches
 * check the current user and premium status before doing any work.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.EditText;

import app.ui.PhotoChoices;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import account.CurrentUser;
import dialogs.AlertParams;
import app.core.Accounts;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.IngredientItemFactory;
import app.core.Label;
import app.core.LabelStore;
import app.core.ListItem;
import app.core.ListStore;
import app.core.MealPlanTemplate;
import app.core.TagSearchHelper;
import app.sync.OperationQueue;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeEditor;
import app.core.ShoppingListTable;
import app.core.UserDefaults;
import dialogs.ListDialogBuilder;
import app.inject.Supplier;
import app.grocery.ui.GroceryHelpers;
import app.icons.IconSet;
import app.icons.IconSetEntry;
import app.icons.IconSetFragment;
import app.icons.IconSetGroup;
import app.icons.IconSets;
import app.list.display.ListDisplayHelpers;
import logging.Logger2;
import app.recipe.ui.EditIngredientFragment;
import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.RecipeCollectionSelectFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeEditorDeferredAction;
import app.recipe.ui.RecipeEditorScreen;
import app.recipe.ui.RecipeFormHandler;
import app.recipe.ui.RecipeNavigation;
import app.recipe.ui.RecipeSourceEditFragment;
import app.recipe.ui.ScaleRecipeFragment;
import app.recipe.ui.SelectRecipesBaseFragment;
import app.recipe.ui.SourceInfoSection;
import app.recycler.BaseRowAdapter;
import runtime.AdaptedFunctionReference;
import runtime.ClassMappings;
import checks.Preconditions;
import app.search.ResourceStrings;
import app.icons.IconSets;
import util.Lists;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import app.sync2.ListItemsTask;
import text.StringJoiner;
import app.texteditor.TextEditorIntents;
import app.ui.ActionHandler;
import app.ui.DurationPickerFragment;
import app.ui.RateRecipeFragment;
import app.ui.ValueSupplier;
import helpers.DialogHelper;
import app.util2.EditTextUtils;
import app.util2.KeyboardHelper;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import lazy.LazyValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

public final class ActionDispatcher extends AdaptedFunctionReference implements Supplier {

    /**
     * Chooses the branch in get(). Ids 0 to 28 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int actionId;

    /**
     * The reference metadata goes to the AdaptedFunctionReference base unchanged. Only actionId is
     * stored here, and receiver must match the fragment type that the chosen id casts to.
     */
    public ActionDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int actionId) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.actionId = actionId;
    }

    /**
     * Every handled branch returns kotlin.Unit.INSTANCE, except the no-user guards, which report an
     * error and return null instead.
     */
    @Override
    public final Object get() {
        // Ids 0 and 7 run the same static call. Case 6 and the fallback path of case 5 both open
        // the list picker with a null argument.
        switch (this.actionId) {
            case 0:
                MealPlanNoteDetailFragment.showNewEventListItemUI((MealPlanNoteDetailFragment) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 1:
                // The user check must come before isPremium. With no current user an error is
                // reported and null is returned instead of Unit. Cases 2 and 26 use the same
                // guard.
                MealPlanNoteDetailFragment labelFragment = (MealPlanNoteDetailFragment) this.receiver;
                labelFragment.getClass();
                if (CurrentUser.user == null) {
                    Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                // Non-premium users get only the upgrade prompt and never see the label list.
                if (!CurrentUser.isPremium()) {
                    DialogHelper.showUpgradePrompt(labelFragment.requireContext());
                    return kotlin.Unit.INSTANCE;
                }
                LabelStore.INSTANCE.getClass();
                Iterable labels = LabelStore.getLabels();
                // The names list is presized with collectionSizeOrDefault, using 10 as the
                // fallback size, and filled with each label's name in the order the store gives.
                ArrayList labelNames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(labels, 10));
                Iterator labelIterator = labels.iterator();
                while (labelIterator.hasNext()) {
                    labelNames.add(((Label) labelIterator.next()).getName());
                }
                // The order of options matters. Label names come first, then None, then Create
                // Label. With three labels, positions 0 to 2 are labels, 3 is None and 4 is Create
                // Label. The click listener gets this same option list along with the original
                // labels.
                ArrayList labelOptions = new ArrayList(labelNames);
                String noneTitle = labelFragment.getString(R.string.none);
                noneTitle.getClass();
                labelOptions.add(noneTitle);
                String createLabelTitle = labelFragment.getString(R.string.create_label);
                createLabelTitle.getClass();
                labelOptions.add(createLabelTitle);
                Context labelContext = labelFragment.requireContext();
                ListDialogBuilder dialogBuilder = new ListDialogBuilder(labelContext);
                CharSequence[] labelItems = (CharSequence[]) labelOptions.toArray(new CharSequence[0]);
                MealPlanDialogClickListener mealPlanDialogClickListener = new MealPlanDialogClickListener(labelOptions, labelFragment, labels, 0);
                // The items and the click listener are written straight into the builder's
                // AlertParams, so both must be set before show().
                AlertParams dialogParams = (AlertParams) dialogBuilder.params;
                dialogParams.items = labelItems;
                dialogParams.itemClickListener = mealPlanDialogClickListener;
                dialogBuilder.show();
                return kotlin.Unit.INSTANCE;
            case 2:
                MealPlanNoteDetailFragment iconFragment = (MealPlanNoteDetailFragment) this.receiver;
                iconFragment.getClass();
                if (CurrentUser.user == null) {
                    Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                if (!CurrentUser.isPremium()) {
                    DialogHelper.showUpgradePrompt(iconFragment.requireContext());
                    return kotlin.Unit.INSTANCE;
                }
                LinkedHashMap iconSetCache = IconSets.cache;
                LazyValue appLabel = ResourceStrings.appLabel;
                // This title belongs to the first group, which holds only the default note icon
                // built below.
                String groupTitle = ResourceStrings.getStringById(R.string.default_meal_plan_event_icon_group);
                // The default entry is a PBIcon named default_meal_plan_note_icon, with the
                // keyword list containing "note" and an empty third list.
                Model.PBIcon.Builder iconBuilder = Model.PBIcon.newBuilder();
                iconBuilder.setIconName("default_meal_plan_note_icon");
                GeneratedMessageLite builtIcon = iconBuilder.build();
                builtIcon.getClass();
                Model.PBIcon noteIcon = (Model.PBIcon) builtIcon;
                List noteKeywords = Lists.of("note");
                List defaultEntries = Lists.of(new IconSetEntry(noteIcon, noteKeywords, EmptyList.INSTANCE));
                IconSetGroup defaultGroup = new IconSetGroup("default-event-icons", groupTitle, defaultEntries);
                // The food-and-cooking set is parsed from its raw JSON resource on every tap. Only
                // the group with identifier food-and-cooking-recipes is dropped, and all the
                // others keep their order.
                Iterable foodGroups = IconSets.parseIconSet(IconSets.loadJson(R.raw.food_and_cooking_icon_set)).iconGroups;
                ArrayList filteredGroups = new ArrayList();
                for (Object foodGroup : foodGroups) {
                    if (!((IconSetGroup) foodGroup).identifier.equals("food-and-cooking-recipes")) {
                        filteredGroups.add(foodGroup);
                    }
                }
                IconSet emojiSet = IconSets.emojiIconSet();
                // Groups appear in this order: the default note group, the filtered food groups,
                // then the emoji groups.
                ArrayList eventGroups = new ArrayList();
                eventGroups.add(defaultGroup);
                eventGroups.addAll(filteredGroups);
                eventGroups.addAll(emojiSet.iconGroups);
                IconSet eventIconSet = new IconSet("icon-set-meal-plan-events", eventGroups);
                // The bundle below carries only the set id, not the set, so the cache entry under
                // that same id is what links the two. It is rebuilt and replaces any earlier entry
                // on each tap, and it must be written before the launch.
                IconSets.cache.put("icon-set-meal-plan-events", eventIconSet);
                String eventIconTitle = iconFragment.getString(R.string.select_list_icon_title);
                Bundle eventIconBundle = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", "icon-set-meal-plan-events");
                // The title is added only when non-null. The icon set id is always in the bundle.
                if (eventIconTitle != null) {
                    eventIconBundle.putString("com.lorribex.anylist.title", eventIconTitle);
                }
                Context iconContext = iconFragment.requireContext();
                int eventLaunchMode = BaseNavigationActivity.launchMode;
                // This launch goes through menuLauncher. The template icon picker in case 10 uses
                // pickerLauncher instead.
                iconFragment.launchActivity(b5_2.b(iconContext, ClassMappings.forClass(IconSetFragment.class), eventIconBundle), iconFragment.menuLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MealPlanNoteDetailFragment) this.receiver).showSelectDateDialog(0);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((MealPlanNoteDetailFragment) this.receiver).syncWithServer();
                return kotlin.Unit.INSTANCE;
            case 5:
                MealPlanNoteDetailFragment listFragment = (MealPlanNoteDetailFragment) this.receiver;
                listFragment.getClass();
                // If no ingredient list id is stored, or the id no longer matches a list in
                // ShoppingListTable, the list picker opens instead and no items are touched.
                String listId = Accounts.getListIdForRecipeIngredients2();
                if (listId == null || ShoppingListTable.instance.getById(listId) == null) {
                    listFragment.launchListPicker(null);
                } else {
                    CalendarEvent event = listFragment.getEvent();
                    ArrayList ingredients = new ArrayList();
                    // Each event list item is turned into an ingredient for this event. It is kept
                    // only when ListStore finds a matching item on the target list and that item
                    // is unchecked, so items with no match or already checked are skipped.
                    Iterator itemIterator = ((List) event.getEventListItems()).iterator();
                    while (itemIterator.hasNext()) {
                        Model.PBItemIngredient ingredient = ListDisplayHelpers.toIngredientItem((Model.PBCalendarEventListItem) itemIterator.next(), event);
                        IngredientItemFactory.INSTANCE.getClass();
                        ListItem listItem = ListStore.findItemByKey(ingredient, listId);
                        if (listItem != null && !listItem.item.getChecked()) {
                            ingredients.add(ingredient);
                        }
                    }
                    // When no ingredient qualified, nothing runs. Otherwise a single
                    // ListItemsTask, holding all of them and the list id, runs inside a
                    // transaction.
                    if (!ingredients.isEmpty() && !ingredients.isEmpty()) {
                        int pendingCount = BaseTable.pendingCount;
                        TagSearchHelper.runInTransaction(true, new ListItemsTask(ingredients, listId, true));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 6:
                ((MealPlanNoteDetailFragment) this.receiver).launchListPicker(null);
                return kotlin.Unit.INSTANCE;
            case 7:
                MealPlanNoteDetailFragment.showNewEventListItemUI((MealPlanNoteDetailFragment) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 8:
                ((MealPlanNotesPromoFragment) this.receiver).addNewEvent();
                return kotlin.Unit.INSTANCE;
            case 9:
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.receiver;
                MealPlanTemplate template = mealPlanTemplateFragment.getTemplate();
                // With no template loaded, no dialog appears and Unit is still returned.
                if (template != null) {
                    Context templateContext = mealPlanTemplateFragment.requireContext();
                    EditText templateNameField = new EditText(templateContext);
                    templateNameField.setInputType(40961);
                    // The field is prefilled with the current template name before the defaults
                    // are applied.
                    templateNameField.setText(template.getName());
                    EditTextUtils.applyDefaults(templateNameField);
                    String templateNameTitle = mealPlanTemplateFragment.getString(R.string.meal_plan_template_name_field_title);
                    templateNameTitle.getClass();
                    String templateSaveTitle = mealPlanTemplateFragment.getString(R.string.save);
                    templateSaveTitle.getClass();
                    // The Save action goes to an ActionHandler built with this fragment and id 18.
                    DialogHelper.showTextFieldDialog(templateContext, templateNameTitle, templateNameField, templateSaveTitle, new ActionHandler(mealPlanTemplateFragment, 18));
                }
                return kotlin.Unit.INSTANCE;
            case 10:
                MealPlanTemplateFragment templateIconFragment = (MealPlanTemplateFragment) this.receiver;
                templateIconFragment.getClass();
                LinkedHashMap templateIconCache = IconSets.cache;
                ArrayList templateGroups = new ArrayList();
                // Unlike case 2, the template set has no default group and keeps every food group,
                // the recipes group included. Food groups come first, then the emoji groups.
                templateGroups.addAll(IconSets.parseIconSet(IconSets.loadJson(R.raw.food_and_cooking_icon_set)).iconGroups);
                templateGroups.addAll(IconSets.emojiIconSet().iconGroups);
                IconSet templateIconSet = new IconSet("icon-set-meal-plan-templates", templateGroups);
                // This is cached under the id placed in the bundle below, replacing any earlier
                // set with that id, before the picker launches.
                IconSets.cache.put("icon-set-meal-plan-templates", templateIconSet);
                String templateIconTitle = templateIconFragment.getString(R.string.select_template_icon_title);
                Bundle templateIconBundle = GroceryHelpers.bundleOf("com.lorribex.anylist.icon_set_id", "icon-set-meal-plan-templates");
                if (templateIconTitle != null) {
                    templateIconBundle.putString("com.lorribex.anylist.title", templateIconTitle);
                }
                Context templateIconContext = templateIconFragment.requireContext();
                int templateLaunchMode = BaseNavigationActivity.launchMode;
                templateIconFragment.launchActivity(b5_2.b(templateIconContext, ClassMappings.forClass(IconSetFragment.class), templateIconBundle), templateIconFragment.pickerLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 11:
                RecipeEditFragment cookTimeFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor cookTimeEditor = cookTimeFragment.recipeBuilder;
                // The recipe edit cases all require recipeBuilder to be initialized. If it is
                // missing, throwUninitialized is called with the field name and the branch ends
                // with a throw.
                if (cookTimeEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                // The cook time is treated as seconds and split into whole hours plus the
                // remaining whole minutes, with leftover seconds dropped. For example, 5430 gives
                // 5430/3600 = 1 hour and (5430 - 3600)/60 = 30 minutes, and the last 30 seconds
                // are lost.
                int cookTime = cookTimeEditor.builder.getCookTime();
                int cookHours = cookTime / 3600;
                int cookMinutes = (cookTime - (3600 * cookHours)) / 60;
                String cookTimeTitle = cookTimeFragment.getString(R.string.edit_recipe_edit_cook_time_fragment_title);
                cookTimeTitle.getClass();
                Bundle cookTimeBundle = new Bundle();
                cookTimeBundle.putString("com.lorribex.anylist.title", cookTimeTitle);
                cookTimeBundle.putInt("com.lorribex.anylist.hours", cookHours);
                cookTimeBundle.putInt("com.lorribex.anylist.minutes", cookMinutes);
                DurationPickerFragment cookTimePicker = new DurationPickerFragment();
                cookTimePicker.setArguments(cookTimeBundle);
                // The callback references saveCookTime with two int parameters through
                // RecipeActionDispatcher id 1. The prep time picker in case 22 uses id 2 for
                // savePrepTime.
                cookTimePicker.callback = new RecipeActionDispatcher(2, cookTimeFragment, RecipeEditFragment.class, "saveCookTime", "saveCookTime(II)V", 0, 0, 1);
                cookTimeFragment.showFragment(cookTimePicker, "edit_cook_time_fragment");
                return kotlin.Unit.INSTANCE;
            case 12:
                RecipeEditFragment servingsFragment = (RecipeEditFragment) this.receiver;
                Context servingsContext = servingsFragment.requireContext();
                EditText servingsField = new EditText(servingsContext);
                RecipeEditor servingsEditor = servingsFragment.recipeBuilder;
                if (servingsEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                // The servings text is appended to the empty field. The cursor is moved to its end
                // only after the dialog is shown.
                servingsField.append(servingsEditor.builder.getServings());
                servingsField.setInputType(32769);
                String servingsTitle = servingsFragment.getString(R.string.edit_recipe_servings_row_title);
                String servingsSaveTitle = servingsFragment.getString(R.string.save);
                servingsSaveTitle.getClass();
                // The Save action goes to a RecipeFormHandler built with this fragment and id 0.
                DialogHelper.showTextFieldDialog(servingsContext, servingsTitle, servingsField, servingsSaveTitle, new RecipeFormHandler(servingsFragment, 0));
                servingsField.setSelection(servingsField.getText().length());
                return kotlin.Unit.INSTANCE;
            case 13:
                RecipeEditFragment collectionsFragment = (RecipeEditFragment) this.receiver;
                // Both collectionIDs and recipeBuilder must be initialized. The ids are passed
                // through ListUtils.toList and then turned into a String array for the bundle.
                List collectionIds = collectionsFragment.collectionIDs;
                if (collectionIds == null) {
                    Preconditions.throwUninitialized("mCollectionIDs");
                    throw null;
                }
                Collection selectedCollectionIds = ListUtils.toList(collectionIds);
                RecipeEditor collectionsEditor = collectionsFragment.recipeBuilder;
                if (collectionsEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                String name = collectionsEditor.builder.getName();
                name.getClass();
                Bundle collectionsBundle = new Bundle();
                collectionsBundle.putStringArray("com.lorribex.anylist.selected_recipe_collection_ids", (String[]) selectedCollectionIds.toArray(new String[0]));
                // The recipe name becomes the collection picker's subtitle, next to the ids that
                // are currently selected.
                collectionsBundle.putString("com.lorribex.anylist.subtitle", name);
                Context collectionsContext = collectionsFragment.requireContext();
                int collectionsLaunchMode = BaseNavigationActivity.launchMode;
                // This launch goes through nutritionLauncher.
                collectionsFragment.launchActivity(b5_2.b(collectionsContext, ClassMappings.forClass(RecipeCollectionSelectFragment.class), collectionsBundle), collectionsFragment.nutritionLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 14:
                RecipeEditFragment deleteFragment = (RecipeEditFragment) this.receiver;
                deleteFragment.getClass();
                // Any stored value that is not a PBEmailUserIDPairList, including a missing one,
                // counts as having no linked users, so size ends up 0.
                MessageLite linkedUsersMessage = UserDefaults.INSTANCE.getMessage("ALRecipeDataLinkedUsersKey");
                Model.PBEmailUserIDPairList linkedUsersList;
                if (linkedUsersMessage instanceof Model.PBEmailUserIDPairList) {
                    linkedUsersList = (Model.PBEmailUserIDPairList) linkedUsersMessage;
                } else {
                    linkedUsersList = null;
                }
                List linkedUsers = EmptyList.INSTANCE;
                if (linkedUsersList != null) {
                    linkedUsers = linkedUsersList.getEmailUserIdPairList();
                    linkedUsers.getClass();
                }
                int size = linkedUsers.size();
                LazyValue lazyValue = ResourceStrings.appLabel;
                RecipeEditor deleteEditor = deleteFragment.recipeBuilder;
                if (deleteEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                String recipeName = deleteEditor.builder.getName();
                recipeName.getClass();
                // The dialog title is the confirm-delete HTML string with the recipe name filled
                // in.
                Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{recipeName}, R.string.confirm_delete_placeholder_message);
                String deleteMessage = deleteFragment.getString(R.string.action_cannot_be_undone_message);
                deleteMessage.getClass();
                // A sync warning is prepended only when at least one user is linked. For example,
                // with 2 linked users the message becomes the formatted "2" plus the plural people
                // sentence, a blank line, and then the cannot-be-undone text. With 0 users only
                // the cannot-be-undone text remains.
                if (size > 0) {
                    String peopleLabel = deleteFragment.getResources().getQuantityString(R.plurals.people, size);
                    String syncMessage = deleteFragment.getFormattedString(new Object[]{Integer.valueOf(size), peopleLabel}, R.string.recipe_change_will_sync_to_other_users_msg);
                    syncMessage.getClass();
                    StringBuilder sb = new StringBuilder();
                    sb.append(syncMessage);
                    sb.append("\n\n");
                    sb.append(deleteMessage);
                    deleteMessage = sb.toString();
                }
                // getContext returns null when the fragment is not attached. In that case no alert
                // is shown, yet Unit is still returned.
                Context deleteContext = deleteFragment.getContext();
                if (deleteContext != null) {
                    String deleteTitle = deleteFragment.getString(R.string.delete);
                    deleteTitle.getClass();
                    // Confirming runs a RecipeEditorDeferredAction for this fragment with id 0.
                    DialogHelper.showDestructiveAlert(deleteContext, formattedHtml, deleteMessage, deleteTitle, new RecipeEditorDeferredAction(deleteFragment, 0), 16);
                }
                return kotlin.Unit.INSTANCE;
            case 15:
                RecipeEditFragment listenerFragment = (RecipeEditFragment) this.receiver;
                listenerFragment.getClass();
                // The photo choices are shown for this fragment directly, with no check on
                // recipeBuilder.
                PhotoChoices.show(listenerFragment);
                return kotlin.Unit.INSTANCE;
            case 16:
                ((RecipeEditFragment) this.receiver).showEditIngredientsUI();
                return kotlin.Unit.INSTANCE;
            case 17:
                ((RecipeEditFragment) this.receiver).showEditPrepStepsUI();
                return kotlin.Unit.INSTANCE;
            case 18:
                RecipeEditFragment notesFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor notesEditor = notesFragment.recipeBuilder;
                if (notesEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                String note = notesEditor.builder.getNote();
                // A null note becomes an empty string, so the text editor always receives text.
                if (note == null) {
                    note = "";
                }
                String notesTitle = notesFragment.getString(R.string.edit_recipe_edit_notes_title);
                notesTitle.getClass();
                // The notes and nutrition cases build their arguments the same way, with 12 as the
                // first argument and null as the last. Only the text, the title and the launcher
                // differ.
                Bundle notesBundle = TextEditorIntents.createArguments(12, note, notesTitle, null);
                // The notes editor launches through recipeViewLauncher, while case 19 uses
                // photoLauncher.
                notesFragment.launchActivity(TextEditorIntents.createIntent(notesFragment.requireContext(), notesBundle), notesFragment.recipeViewLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 19:
                RecipeEditFragment nutritionFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor nutritionEditor = nutritionFragment.recipeBuilder;
                if (nutritionEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                String nutritionalInfo = nutritionEditor.builder.getNutritionalInfo();
                if (nutritionalInfo == null) {
                    nutritionalInfo = "";
                }
                String nutritionTitle = nutritionFragment.getString(R.string.edit_recipe_edit_nutrition_title);
                nutritionTitle.getClass();
                Bundle nutritionBundle = TextEditorIntents.createArguments(12, nutritionalInfo, nutritionTitle, null);
                nutritionFragment.launchActivity(TextEditorIntents.createIntent(nutritionFragment.requireContext(), nutritionBundle), nutritionFragment.photoLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 20:
                RecipeEditFragment sourceFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor sourceNameEditor = sourceFragment.recipeBuilder;
                if (sourceNameEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                // A null source name and a null URL each become empty strings before both go into
                // one bundle. recipeBuilder is checked again before the URL is read.
                String sourceName = sourceNameEditor.builder.getSourceName();
                if (sourceName == null) {
                    sourceName = "";
                }
                RecipeEditor sourceUrlEditor = sourceFragment.recipeBuilder;
                if (sourceUrlEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                String sourceUrl = sourceUrlEditor.builder.getSourceUrl();
                Bundle sourceBundle = StringJoiner.bundleOf("com.lorribex.anylist.source_name", sourceName, "com.lorribex.anylist.source_url", sourceUrl == null ? "" : sourceUrl);
                Context sourceContext = sourceFragment.requireContext();
                int sourceLaunchMode = BaseNavigationActivity.launchMode;
                // This launch goes through notesLauncher.
                sourceFragment.launchActivity(b5_2.b(sourceContext, ClassMappings.forClass(RecipeSourceEditFragment.class), sourceBundle), sourceFragment.notesLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 21:
                RecipeEditFragment ratingFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor ratingEditor = ratingFragment.recipeBuilder;
                if (ratingEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                Bundle ratingBundle = new Bundle();
                // The current rating is passed as a float. The callback references didRateRecipe
                // with a single int parameter through ActionFunction2 id 4.
                ratingBundle.putFloat("com.lorribex.anylist.rating", ratingEditor.builder.getRating());
                RateRecipeFragment rateRecipeFragment = new RateRecipeFragment();
                rateRecipeFragment.setArguments(ratingBundle);
                rateRecipeFragment.callback = new ActionFunction2(1, ratingFragment, RecipeEditFragment.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 4);
                ratingFragment.showFragment(rateRecipeFragment, "rate_recipe_fragment");
                return kotlin.Unit.INSTANCE;
            case 22:
                RecipeEditFragment prepTimeFragment = (RecipeEditFragment) this.receiver;
                RecipeEditor prepTimeEditor = prepTimeFragment.recipeBuilder;
                if (prepTimeEditor == null) {
                    Preconditions.throwUninitialized("mRecipeBuilder");
                    throw null;
                }
                // This is the same split as the cook time in case 11. For example, 2700 seconds
                // gives 2700/3600 = 0 hours and 2700/60 = 45 minutes.
                int prepTime = prepTimeEditor.builder.getPrepTime();
                int prepHours = prepTime / 3600;
                int prepMinutes = (prepTime - (3600 * prepHours)) / 60;
                String prepTimeTitle = prepTimeFragment.getString(R.string.edit_recipe_edit_prep_time_fragment_title);
                prepTimeTitle.getClass();
                Bundle prepTimeBundle = new Bundle();
                prepTimeBundle.putString("com.lorribex.anylist.title", prepTimeTitle);
                prepTimeBundle.putInt("com.lorribex.anylist.hours", prepHours);
                prepTimeBundle.putInt("com.lorribex.anylist.minutes", prepMinutes);
                DurationPickerFragment prepTimePicker = new DurationPickerFragment();
                prepTimePicker.setArguments(prepTimeBundle);
                prepTimePicker.callback = new RecipeActionDispatcher(2, prepTimeFragment, RecipeEditFragment.class, "savePrepTime", "savePrepTime(II)V", 0, 0, 2);
                prepTimeFragment.showFragment(prepTimePicker, "edit_prep_time_fragment");
                return kotlin.Unit.INSTANCE;
            case 23:
                EditIngredientFragment editIngredientFragment = (EditIngredientFragment) this.receiver;
                editIngredientFragment.getClass();
                // Focus moves to the row identified as IngredientQuantityRow. Case 24 does the
                // same for SourceNameRow.
                BaseRowAdapter.focusRow(editIngredientFragment, "IngredientQuantityRow");
                return kotlin.Unit.INSTANCE;
            case 24:
                SourceInfoSection sourceRowFragment = (SourceInfoSection) this.receiver;
                sourceRowFragment.getClass();
                BaseRowAdapter.focusRow(sourceRowFragment, "SourceNameRow");
                return kotlin.Unit.INSTANCE;
            case 25:
                FullRecipeFragment fullRecipeFragment = (FullRecipeFragment) this.receiver;
                Context browseContext = fullRecipeFragment.requireContext();
                int browseLaunchMode = BaseNavigationActivity.launchMode;
                // Unlike the other launches here, this intent comes from
                // BaseNavigationActivity.createIntent with no arguments bundle, and it goes
                // through browseLauncher.
                fullRecipeFragment.launchActivity(BaseNavigationActivity.createIntent(browseContext, ClassMappings.forClass(SelectRecipesBaseFragment.class), null), fullRecipeFragment.browseLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 26:
                RecipeDetailFragment2 scaleFragment = (RecipeDetailFragment2) this.receiver;
                scaleFragment.getClass();
                if (CurrentUser.user == null) {
                    Logger2.reportError("currentUser should only be called when a user exists (check currentUserExists property)");
                    return null;
                }
                // Non-premium users see the recipe-scaling feature prompt rather than the generic
                // upgrade prompt used in cases 1 and 2.
                if (!CurrentUser.isPremium()) {
                    String featureTitle = scaleFragment.getString(R.string.recipe_scaling_feature_title);
                    featureTitle.getClass();
                    String featureMessage = scaleFragment.getString(R.string.recipe_scaling_feature_message);
                    featureMessage.getClass();
                    DialogHelper.showFeaturePrompt(scaleFragment.requireContext(), featureTitle, "recipe_scaling", featureMessage, null);
                    return kotlin.Unit.INSTANCE;
                }
                // A recipe shown for a calendar event takes the event's scale factor. Otherwise it
                // uses the recipe's own factor. recipe must be initialized in both paths, because
                // its servings are read next.
                CalendarEvent calendarEvent = scaleFragment.calendarEvent;
                double scaleFactor;
                if (calendarEvent != null) {
                    scaleFactor = calendarEvent.getScaleFactor();
                } else {
                    Recipe scaleRecipe = scaleFragment.recipe;
                    if (scaleRecipe == null) {
                        Preconditions.throwUninitialized("recipe");
                        throw null;
                    }
                    scaleFactor = scaleRecipe.getScaleFactor();
                }
                Recipe servingsRecipe = scaleFragment.recipe;
                if (servingsRecipe == null) {
                    Preconditions.throwUninitialized("recipe");
                    throw null;
                }
                String servings = servingsRecipe.getServings();
                Bundle scaleBundle = new Bundle();
                scaleBundle.putDouble("com.lorribex.anylist.scale_factor", scaleFactor);
                scaleBundle.putString("com.lorribex.anylist.servings", servings);
                Context scaleContext = scaleFragment.requireContext();
                int scaleLaunchMode = BaseNavigationActivity.launchMode;
                // The current scale factor and servings are handed to the scaling screen through
                // photoLauncher.
                scaleFragment.launchActivity(b5_2.b(scaleContext, ClassMappings.forClass(ScaleRecipeFragment.class), scaleBundle), scaleFragment.photoLauncher, null);
                return kotlin.Unit.INSTANCE;
            case 27:
                RecipeDetailFragment2 detailServingsFragment = (RecipeDetailFragment2) this.receiver;
                Context detailServingsContext = detailServingsFragment.requireContext();
                EditText detailServingsField = new EditText(detailServingsContext);
                detailServingsField.setInputType(32769);
                Recipe detailServingsRecipe = detailServingsFragment.recipe;
                if (detailServingsRecipe == null) {
                    Preconditions.throwUninitialized("recipe");
                    throw null;
                }
                // Unlike case 12, the field is filled with setText and the keyboard is opened
                // explicitly. The Save action goes to ActionHandler id 20.
                detailServingsField.setText(detailServingsRecipe.getServings());
                String detailServingsTitle = detailServingsFragment.getString(R.string.edit_recipe_servings_row_title);
                detailServingsTitle.getClass();
                String detailSaveTitle = detailServingsFragment.getString(R.string.save);
                detailSaveTitle.getClass();
                DialogHelper.showTextFieldDialog(detailServingsContext, detailServingsTitle, detailServingsField, detailSaveTitle, new ActionHandler(detailServingsFragment, 20));
                KeyboardHelper.showKeyboard(detailServingsField);
                return kotlin.Unit.INSTANCE;
            case 28:
                RecipeDetailFragment2 editRecipeFragment = (RecipeDetailFragment2) this.receiver;
                Recipe recipeToEdit = editRecipeFragment.recipe;
                if (recipeToEdit == null) {
                    Preconditions.throwUninitialized("recipe");
                    throw null;
                }
                ArrayList recipeCollections = recipeToEdit.getCollections();
                // The id of each collection the recipe belongs to is collected in order, so the
                // edit screen starts with those collections selected.
                ArrayList recipeCollectionIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(recipeCollections, 10));
                int collectionCount = recipeCollections.size();
                int index = 0;
                while (index < collectionCount) {
                    Object recipeCollection = recipeCollections.get(index);
                    index++;
                    recipeCollectionIds.add(((RecipeCollectionModel) recipeCollection).getId());
                }
                RecipeNavigation navigation = RecipeNavigation.instance;
                Bundle editRecipeBundle = new Bundle();
                // The edit screen receives the serialized recipe, is_new_recipe set to false, the
                // collection ids and an initial screen id of 1.
                editRecipeBundle.putByteArray("com.lorribex.anylist.serialized_recipe_pb", recipeToEdit.toBytes());
                editRecipeBundle.putBoolean("com.lorribex.anylist.is_new_recipe", false);
                editRecipeBundle.putStringArray("com.lorribex.anylist.recipe_collection_ids", (String[]) recipeCollectionIds.toArray(new String[0]));
                editRecipeBundle.putInt("com.lorribex.anylist.initial_screen_id", 1);
                Context editRecipeContext = editRecipeFragment.requireContext();
                int editRecipeLaunchMode = BaseNavigationActivity.launchMode;
                // This uses plain startActivity rather than launchActivity with a launcher, unlike
                // the other launches in this switch.
                editRecipeFragment.startActivity(b5_2.b(editRecipeContext, ClassMappings.forClass(RecipeEditFragment.class), editRecipeBundle), null);
                return kotlin.Unit.INSTANCE;
            default:
                // Every id outside 0 to 28 lands here, so the receiver must be a
                // RecipeDetailFragment2. The uncheck-all confirmation hands its action to a
                // ValueSupplier built with this fragment and id 27.
                RecipeDetailFragment2 uncheckFragment = (RecipeDetailFragment2) this.receiver;
                Context uncheckContext = uncheckFragment.requireContext();
                String uncheckMessage = uncheckFragment.getString(R.string.confirm_uncheck_all_ingredients_message);
                String uncheckTitle = uncheckFragment.getString(R.string.uncheck_all);
                uncheckTitle.getClass();
                DialogHelper.showAlert(uncheckContext, null, uncheckMessage, uncheckTitle, new ValueSupplier(uncheckFragment, 27), null, null, 113);
                return kotlin.Unit.INSTANCE;
        }
    }
}
