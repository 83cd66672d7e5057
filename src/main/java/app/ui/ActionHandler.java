package app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.core.CalendarEventRecord;
import app.core.CategoryEditor;
import app.core.ListCategoryWrapper;
import app.core.MealPlanTemplate;
import app.core.Recipe;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.core.Transactions;
import app.mealplan.MealPlanTemplateFragment;
import app.recipe.ui.RecipeActions;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeSortDialogFragment;
import app.recipe.ui.RecyclerDialogFragment;
import app.sync2.SyncOperationTask;
import functions.Callback;
import pcov.proto.Model;
import app.mealplan.ListItemsLoader;
import app.mealplan.MealPlanSearchFragment;
import app.recipe.ui.RecipeNotesFragment;
import app.sync2.CreateItemTask;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.ListSearchFragment;

/**
 * A one-argument (or, run as a function of none, no-argument) callback whose work is chosen by
 * kind; owner is the screen, view or view model it acts on. The window-insets kinds register the
 * view whose bottom padding follows the system bars and the keyboard.
 */
public final class ActionHandler implements ze.l_2, ze.a_2 {
    public final Object owner;
    public final int kind;

    public ActionHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        return f(null);
    }

    @Override
    public final Object f(Object value) {
        switch (kind) {
            case 0: {
                // The photo download (a picked web search result) has started, or ended with the
                // photo stored under its id, the downloaded file, or nothing.
                PhotoCaptureFragment fragment = (PhotoCaptureFragment) owner;
                if (value instanceof DefaultInstanceHolder) {
                    fragment.progressDialog = android.app.ProgressDialog.show(fragment.requireContext(), null, null, true);
                    break;
                }
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                    fragment.progressDialog = null;
                }
                PhotoResultListener listener = fragment.getPhotoListener();
                PhotoSource photo = value instanceof WrapperState ? ((WrapperState) value).wrapped : null;
                if (photo instanceof FileSource) {
                    // Saved as a taken or picked photo is.
                    fragment.externalPhotoFile = ((FileSource) photo).file;
                    fragment.saveExternalPhoto();
                } else if (photo instanceof PhotoIdSource && listener != null) {
                    listener.onPhotoSaved(((PhotoIdSource) photo).photoId);
                } else if (photo == null && listener != null) {
                    listener.onPhotoCancelled();
                }
                break;
            }
            case 2:
            case 4:
            case 9:
            case 15:
            case 28: {
                // The screen's root, the view the insets block was given, keeps clear of the
                // navigation bar and the keyboard.
                ViewInsetsController controller = (ViewInsetsController) value;
                ViewInsetsController.addView(controller, controller.view);
                break;
            }
            case 11:
                // The icon grid scrolls clear of the navigation bar and the keyboard.
                ViewInsetsController.addView((ViewInsetsController) value, (View) owner);
                break;
            case 3:
                // The account request has finished: its result goes to the screen's observers.
                ((SignalViewModel) owner).signal.postValue(value);
                break;
            case 12: {
                // A suggested existing category replaces the one being edited.
                CategoryEditFragment fragment = (CategoryEditFragment) owner;
                fragment.mEditedCategory = new CategoryEditor(((ListCategoryWrapper) value).category);
                fragment.updateAdapter();
                break;
            }
            case 13: {
                ListSearchFragment fragment = (ListSearchFragment) owner;
                fragment.searchQuery = String.valueOf(value);
                fragment.refreshSearchResults();
                break;
            }
            case 14: {
                // The share's outcome: the list's people again, or the alert with the error (the
                // connection error where the answer said nothing).
                app.ui.lists.ShareListFragment fragment = (app.ui.lists.ShareListFragment) owner;
                if (value instanceof app.ui.lists.StringPair) {
                    app.ui.lists.StringPair error = (app.ui.lists.StringPair) value;
                    if (error.first == null && error.second == null) {
                        helpers.DialogHelper.showGenericError(fragment.getThemedContext());
                    } else {
                        helpers.DialogHelper.showAlert(fragment.getThemedContext(), error.first, error.second, null);
                    }
                } else if (fragment.hasList()) {
                    fragment.updateRows();
                }
                break;
            }
            case 16: {
                MealPlanSearchFragment fragment = (MealPlanSearchFragment) owner;
                fragment.searchQuery = String.valueOf(value);
                UserDefaults.INSTANCE.setString(fragment.searchQuery, "ALMealPlanSearchQuery");
                Loader loader = LoaderManager.getInstance(fragment).getLoader(100);
                if (loader != null) {
                    ListItemsLoader listItemsLoader = (ListItemsLoader) loader;
                    listItemsLoader.setFilterText(fragment.searchQuery);
                    listItemsLoader.clearResults();
                    listItemsLoader.onContentChanged();
                }
                break;
            }
            case 17:
                // Undo: the removed template entry is added back.
                TagSearchHelper.runInTransaction(true, new CreateItemTask((CalendarEventRecord) owner, 0));
                break;
            case 18: {
                // The template's new name, from the rename dialog's field.
                MealPlanTemplate template = ((MealPlanTemplateFragment) owner).getTemplate();
                if (template != null) {
                    String name = ((EditText) value).getText().toString().trim();
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(template.getIdentifier(), 9, name));
                }
                break;
            }
            case 19: {
                // A tapped row's value goes to whoever opened the dialog, which then closes.
                RecyclerDialogFragment dialog = (RecyclerDialogFragment) owner;
                if (dialog.resultListener != null) {
                    ((Callback) dialog.resultListener).invoke(value);
                }
                dialog.dismiss();
                break;
            }
            case 20: {
                // The servings typed in the dialog are saved on the recipe.
                RecipeDetailFragment2 fragment = (RecipeDetailFragment2) owner;
                Recipe recipe = fragment.recipe;
                if (recipe == null) {
                    break;
                }
                Model.PBRecipe.Builder builder = ((Model.PBRecipe) recipe.recipe).toBuilder();
                builder.setServings(((EditText) value).getText().toString());
                Transactions.run(true, new RecipeActions(2, new Recipe(builder.build()), false));
                break;
            }
            case 21: {
                // A step's timer was tapped: it goes to the screen, which opens the timer editor for it.
                app.recipe.ui.RecipeDetailAdapter adapter = (app.recipe.ui.RecipeDetailAdapter) owner;
                if (adapter.onTimerEditedListener != null) {
                    adapter.onTimerEditedListener.f(value);
                }
                break;
            }
            case 22: {
                // A recipe's meal plan date was tapped (its event's id): the dialog closes and the
                // meal plan tab shows the event, as a meal plan widget's tap on it does.
                app.recipe.ui.RecipeCollectionPickerDialog dialog = (app.recipe.ui.RecipeCollectionPickerDialog) owner;
                android.app.Activity activity = dialog.getActivity();
                dialog.dismiss();
                if (activity instanceof com.lorribex.anylist.ui.MainActivity) {
                    ((com.lorribex.anylist.ui.MainActivity) activity).openEvent((app.core.CalendarEvent) app.core.MealPlanEventTable.INSTANCE.getById((String) value));
                } else if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, com.lorribex.anylist.ui.MainActivity.class)
                            .putExtra("meal-plan-event-id", (String) value).setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                break;
            }
            case 23:
                ((app.recipe.ui.RecipeIngredientsFragment2) owner).addAllIngredientsToList();
                break;
            case 24:
                ((RecipeNotesFragment) owner).saveNotes(String.valueOf(value));
                break;
            case 25:
                ((com.lorribex.anylist.ui.recipes.RecipeImportActivity) owner).showImportResult(value);
                break;
            case 27: {
                // The chosen sort order goes to the screen that opened the dialog, which then closes.
                RecipeSortDialogFragment dialog = (RecipeSortDialogFragment) owner;
                if (dialog.onSortOrderChanged != null) {
                    ((Callback) dialog.onSortOrderChanged).invoke(value);
                }
                dialog.dismiss();
                break;
            }
            case 29:
                // A source of the mediator changed: the mediator takes on its value.
                ((androidx.lifecycle.MutableLiveData) owner).setValue(value);
                break;
            default:
                break;
        }
        return me.l_2.a;
    }
}
