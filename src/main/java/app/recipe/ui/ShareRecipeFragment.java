/*
 * Shows the share options for one recipe and carries them out: emailing it as text with or without
 * an attached export file, sending it as text to the share sheet, and printing it. The recipe is
 * looked up in the recipe store by a lazily supplied ID. It is reloaded when the view state is
 * restored, on every resume and on each recipes-changed event received while resumed. Sharing
 * builds a text body and an optional file, grants URI access to the chooser's targets and starts
 * the chooser through a result launcher. A recipe missing at restore is reported and the screen
 * closes; one that disappears later brings up a deleted-on-another-device dialog.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.ui.PrintingWebClient;
import app.ui.RecyclerViewFragment;
import dialogs.ListDialogBuilder;
import app.ui.ToolbarConfig;
import checks.Preconditions;
import app.mealplan.DetailRowsAdapter;
import app.mealplan.MultiDispatchListener;
import org.greenrobot.eventbus.Subscribe;
import text.StringJoiner;
import app.util2.CloseUtils;
import helpers.DialogHelper;
import app.grocery.ui.GroceryHelpers;
import lazy.LazyValue;
import collections.ArrayUtils;
import collections.ListUtils;
import app.events.EventBusHolder;
import app.core.CalendarEvent;
import app.core.IngredientFormatter2;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeProtoConverter;
import app.core.RecipeStore;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import pcov.proto.Model;

public final class ShareRecipeFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set only by loadRecipe and kept unchanged when a later lookup fails.
     */
    public Recipe recipe;
    /**
     * Both lazy values come from RecipeArgumentSupplier, using modes 1 and 2. The descriptor may
     * be null, which means no meal-plan event applies.
     */
    public final LazyValue recipeId = new LazyValue(new RecipeArgumentSupplier(this, 1));
    public final LazyValue eventDescriptor = new LazyValue(new RecipeArgumentSupplier(this, 2));
    public final DetailRowsAdapter adapter = new DetailRowsAdapter(2);
    /**
     * Result launcher used to start the share chooser.
     */
    public final q2.t_2 shareLauncher = (q2.t_2) Q0(new MultiDispatchListener(this, 9), new f.a_2(2));

    /**
     * Builds a SEND intent with the recipe name as subject and a plain-text body. When attachFile
     * is true, it also writes the recipe to a cache file and attaches that file's content URI. The
     * body comes from a fresh store lookup by ID rather than from the recipe field. Any failure,
     * including a checked I/O error, is rethrown unchanged.
     */
    public final void shareRecipe(boolean attachFile) {
        try {
            String shareText;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            Recipe recipe = this.recipe;
            if (recipe == null) {
                Preconditions.throwUninitialized("recipe");
                throw null;
            }
            intent.putExtra("android.intent.extra.SUBJECT", recipe.getName());
            Uri uri;
            if (attachFile) {
                Recipe recipe2 = this.recipe;
                if (recipe2 == null) {
                    Preconditions.throwUninitialized("recipe");
                    throw null;
                }
                // The recipe is converted to its export form and wrapped in an archive holding
                // only this recipe; the archive's protobuf bytes become the file content.
                Model.PBXRecipe proto = RecipeProtoConverter.toExportRecipe(recipe2.recipe, true);
                Model.PBXRecipeArchive.Builder archiveBuilder = Model.PBXRecipeArchive.newBuilder();
                archiveBuilder.addRecipes(proto);
                Model.PBXRecipeArchive archive = (Model.PBXRecipeArchive) archiveBuilder.build();
                File shareFile = createShareFile();
                byte[] archiveBytes = archive.toByteArray();
                archiveBytes.getClass();
                FileOutputStream outputStream = new FileOutputStream(shareFile);
                // On a write error, the stream is closed with the error passed along and the error
                // is rethrown. On success, it is closed before the URI is made, so the file is
                // complete when shared.
                try {
                    outputStream.write(archiveBytes);
                } catch (Throwable writeError) {
                    CloseUtils.closeFinally(outputStream, writeError);
                    throw writeError;
                }
                outputStream.close();
                // The content URI comes from the FileProvider whose authority is the package name
                // plus .fileprovider, so the file can stay in the app's cache directory.
                uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", shareFile);
                intent.putExtra("android.intent.extra.STREAM", uri);
            } else {
                uri = null;
            }
            Recipe sharedRecipe = (Recipe) RecipeStore.INSTANCE.getRecipe((String) recipeId.getValue());
            // A descriptor, when present, is resolved to its meal-plan event so that servings and
            // ingredient lines are formatted for that event; otherwise they are formatted with a
            // null event.
            Model.PBCalendarEventDescriptor descriptor = (Model.PBCalendarEventDescriptor) eventDescriptor.getValue();
            CalendarEvent calendarEvent;
            if (descriptor != null) {
                MealPlanEventTable.INSTANCE.getClass();
                calendarEvent = MealPlanEventTable.findEventByDescriptor(descriptor);
            } else {
                calendarEvent = null;
            }
            // If the recipe is no longer in the store the body is empty, though a file attached
            // above is still sent.
            if (sharedRecipe != null) {
                Model.PBRecipe recipeProto = sharedRecipe.recipe;
                shareText = ((Object) sharedRecipe.getName()) + "\n";
                String source = sharedRecipe.getSourceDisplayName();
                if (source.length() > 0) {
                    shareText = shareText + ResourceStrings.getFormattedString(new Object[]{source}, R.string.share_recipe_source_label) + "\n";
                }
                int prepTime = recipeProto.getPrepTime();
                int cookTime = recipeProto.getCookTime();
                String servingsText = sharedRecipe.getServingsText(calendarEvent);
                // The time and servings block, preceded by a blank line, appears only when prep
                // time, cook time or servings text is present. Each line in it appears only when
                // its own value is present.
                if (prepTime > 0 || cookTime > 0 || servingsText.length() > 0) {
                    shareText = shareText + "\n";
                    if (prepTime > 0) {
                        shareText = shareText + ResourceStrings.getStringById(R.string.share_recipe_prep_time_label).toUpperCase(Locale.getDefault()) + ": " + ErrorReporter.formatDuration(prepTime, false) + "\n";
                    }
                    if (cookTime > 0) {
                        shareText = shareText + ResourceStrings.getStringById(R.string.share_recipe_cook_time_label).toUpperCase(Locale.getDefault()) + ": " + ErrorReporter.formatDuration(cookTime, false) + "\n";
                    }
                    if (servingsText.length() > 0) {
                        shareText = shareText + ResourceStrings.getStringById(R.string.share_recipe_servings_label).toUpperCase(Locale.getDefault()) + ": " + servingsText + "\n";
                    }
                }
                List<Model.PBIngredient> ingredients = sharedRecipe.getIngredients();
                if (!ingredients.isEmpty()) {
                    shareText = StringJoiner.appendLine(shareText, "\n", ResourceStrings.getStringById(R.string.share_recipe_ingredients_label).toUpperCase(Locale.getDefault()));
                }
                // A blank line follows the ingredients header only when the first ingredient is
                // not a heading, because a heading line already starts with a newline.
                if (!ingredients.isEmpty() && !((Model.PBIngredient) ListUtils.first(ingredients)).getIsHeading()) {
                    shareText = shareText + "\n";
                }
                // Headings become "# name" lines preceded by a blank line; other ingredients
                // become bullet lines.
                for (Model.PBIngredient ingredient : ingredients) {
                    String formattedIngredient = IngredientFormatter2.formatScaledIngredient(ingredient, sharedRecipe, calendarEvent);
                    shareText = shareText + (ingredient.getIsHeading() ? GroceryHelpers.concat3("\n# ", formattedIngredient, "\n") : GroceryHelpers.concat3("• ", formattedIngredient, "\n"));
                }
                List<String> steps = sharedRecipe.getPreparationSteps();
                if (!steps.isEmpty()) {
                    shareText = StringJoiner.appendLine(shareText, "\n", ResourceStrings.getStringById(R.string.share_recipe_prep_steps_label).toUpperCase(Locale.getDefault()));
                    // Steps with a hash prefix are copied as headings and do not advance the
                    // counter, so the steps "# Dough", "Mix", "Knead" give "# Dough", "1. Mix",
                    // "2. Knead".
                    int stepNumber = 1;
                    for (String step : steps) {
                        if (SearchUtils.hasHashPrefix(step)) {
                            shareText = GroceryHelpers.concat4(shareText, "\n", step, "\n");
                        } else {
                            shareText = shareText + "\n" + stepNumber + ". " + step + "\n";
                            stepNumber++;
                        }
                    }
                }
                String notes = sharedRecipe.getNote();
                if (notes.length() > 0) {
                    shareText = StringJoiner.appendLine(GroceryHelpers.concat4(shareText, "\n", ResourceStrings.getStringById(R.string.share_recipe_notes_label).toUpperCase(Locale.getDefault()), "\n"), notes, "\n");
                }
                String nutritionInfo = sharedRecipe.getNutritionalInfo();
                if (nutritionInfo.length() > 0) {
                    shareText = StringJoiner.appendLine(GroceryHelpers.concat4(shareText, "\n", ResourceStrings.getStringById(R.string.share_recipe_nutrition_label).toUpperCase(Locale.getDefault()), "\n"), nutritionInfo, "\n");
                }
                String sourceUrl = sharedRecipe.getSourceUrl();
                if (sourceUrl.length() > 0) {
                    shareText = shareText + "\n" + ResourceStrings.getStringById(R.string.share_recipe_source_url_label).toUpperCase(Locale.getDefault()) + "\n" + sourceUrl + "\n";
                }
            } else {
                shareText = "";
            }
            // With a file attached, the body gets a ====== separator followed by the attached-file
            // instructions.
            intent.putExtra("android.intent.extra.TEXT",
                    attachFile ? (shareText + "\n======\n\n" + getString(R.string.share_recipe_attached_file_instructions)) + "\n"
                    : shareText);
            Intent chooser = Intent.createChooser(intent, null);
            // URI permission is granted to the package of each activity the chooser resolves to,
            // because the receiving app is not known until the user picks one.
            if (uri != null) {
                List<ResolveInfo> resolveInfos = requireActivity().getPackageManager().queryIntentActivities(chooser, 65536);
                resolveInfos.getClass();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    requireActivity().grantUriPermission(resolveInfo.activityInfo.packageName, uri, 1);
                }
            }
            chooser.getClass();
            launchActivity(chooser, this.shareLauncher, null);
        } catch (Throwable error) {
            // Rethrows the throwable as it is, so a checked exception escapes without being
            // declared or wrapped.
            throw rethrow(error);
        }
    }

    /** Email Recipe: asks whether the recipe goes as text alone or with its file (which the app imports) attached. */
    public final void onClickEmailRecipe() {
        // The Attach File button uses DialogClickListener mode 1 and Text Only uses mode 0; the
        // dialog can also be dismissed without choosing either.
        ListDialogBuilder builder = new ListDialogBuilder(getThemedContext());
        builder.setMessage(getString(R.string.share_recipe_attach_file_alert_message));
        builder.setPositiveButton(getString(R.string.share_recipe_attach_file), new DialogClickListener(this, 1));
        builder.setNegativeButton(getString(R.string.share_recipe_text_only), new DialogClickListener(this, 0));
        builder.setCancelable(true);
        builder.create().show();
    }

    /** Send Recipe Link: the share sheet with the recipe as text, which holds its source link when it has one. */
    public final void showRecipeLinkShareSheetUI() {
        // Passing false means no export file is written and no URI permission is granted.
        shareRecipe(false);
    }

    /** Print Recipe: the recipe as a page in a WebView whose client prints it once it has loaded. */
    public final void showPrintRecipeUI() {
        // Text zoom is fixed at 100 percent so the device's font scaling does not change the
        // printed page.
        WebView web = new WebView(requireContext());
        web.setWebViewClient(new PrintingWebClient(this, 4));
        web.getSettings().setTextZoom(100);
        // The name, every ingredient line and every step are HTML-escaped before going into the
        // markup, so characters such as < or & print literally; ingredients are formatted with no
        // meal-plan event.
        String page = GroceryHelpers.concat3("<div style=\"font-size:x-large;font-weight:bold;padding-bottom:0.8em;\">", TextUtils.htmlEncode(recipe.getName()), "</div>\n");
        for (Model.PBIngredient ingredient : (List<Model.PBIngredient>) recipe.getIngredients()) {
            page = GroceryHelpers.concat4(page, "<div>", TextUtils.htmlEncode(IngredientFormatter2.formatScaledIngredient(ingredient, recipe, null)), "</div>\n");
        }
        for (String step : (List<String>) recipe.getPreparationSteps()) {
            page = GroceryHelpers.concat4(page, "<p>", TextUtils.htmlEncode(step), "</p>\n");
        }
        // The page is loaded with a null base URL and a half-inch print margin.
        web.loadDataWithBaseURL(null, "<html><head><style>@page {margin: 0.5in;}</style></head><body>".concat(page).concat("</body></html>"), "text/HTML", "UTF-8", null);
    }

    /**
     * Builds the file path under cache/recipe_sharing from the recipe name: the listed characters
     * are dropped and whitespace runs collapse to one space, so "Mom's  Pie: v2" becomes "Moms Pie
     * v2.anylistrecipes". The same name always gives the same path, so a new share overwrites the
     * earlier file for that name.
     */
    public final File createShareFile() {
        File shareDirectory = new File(requireContext().getCacheDir(), "recipe_sharing");
        shareDirectory.mkdirs();
        List invalidChars = ArrayUtils.toList(new Character[]{'|', '\\', '?', '*', '<', '>', '\"', '\'', '/', ':', '[', ']', '+'});
        Recipe recipe = this.recipe;
        if (recipe == null) {
            Preconditions.throwUninitialized("recipe");
            throw null;
        }
        String recipeName = recipe.getName();
        ArrayList keptChars = new ArrayList();
        for (char c : recipeName.toCharArray()) {
            if (!invalidChars.contains(Character.valueOf(c))) {
                keptChars.add(Character.valueOf(c));
            }
        }
        Pattern whitespacePattern = Pattern.compile("\\s+");
        whitespacePattern.getClass();
        String fileName = whitespacePattern.matcher(ListUtils.joinToString(keptChars, "", null, null, null, 62)).replaceAll(" ");
        return new File(shareDirectory, fileName.concat(".anylistrecipes"));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume means recipe-change events arrive only
        // while the fragment is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        EventBusHolder.bus.register(this);
        // A recipe found on resume refreshes the rows; if it is not found, scheduleDeferredAction
        // runs instead of the screen closing.
        if (loadRecipe()) {
            this.adapter.updateItems(true);
        } else {
            scheduleDeferredAction();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        DetailRowsAdapter detailRowsAdapter = this.adapter;
        // The adapter's item, changeListener and secondaryListener callbacks are bound to
        // emailing, link sharing and printing, in that order.
        RecipeActionContinuation actionListener = new RecipeActionContinuation(0, this, ShareRecipeFragment.class, "onClickEmailRecipe", "onClickEmailRecipe()V", 0, 0, 22);
        detailRowsAdapter.getClass();
        detailRowsAdapter.item = actionListener;
        DetailRowsAdapter detailRowsAdapter2 = this.adapter;
        RecipeActionContinuation actionListener2 = new RecipeActionContinuation(0, this, ShareRecipeFragment.class, "showRecipeLinkShareSheetUI", "showRecipeLinkShareSheetUI()V", 0, 0, 23);
        detailRowsAdapter2.changeListener = actionListener2;
        DetailRowsAdapter detailRowsAdapter3 = this.adapter;
        RecipeActionContinuation actionListener3 = new RecipeActionContinuation(0, this, ShareRecipeFragment.class, "showPrintRecipeUI", "showPrintRecipeUI()V", 0, 0, 24);
        detailRowsAdapter3.secondaryListener = actionListener3;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final boolean popBackStack() {
        // Back handling always navigates back and reports the event as consumed.
        navigateBack();
        return true;
    }

    /**
     * Reloads on each recipes-changed event. When the recipe is gone and the fragment still has a
     * context, a dialog says it was deleted elsewhere, with RecipeArgumentSupplier mode 0 as its
     * action.
     */
    @Subscribe
    public final void onRecipesDidChangeEvent(ListSortOrder listSortOrder) {
        listSortOrder.getClass();
        if (loadRecipe()) {
            this.adapter.updateItems(true);
            return;
        }
        Context context = getContext();
        if (context != null) {
            DialogHelper.show(context, null, getString(R.string.recipe_deleted_on_another_device_message), new RecipeArgumentSupplier(this, 0));
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // A recipe missing after restore is reported with its ID and the screen is left; the title
        // is set only when loading succeeds.
        if (!loadRecipe()) {
            IllegalStateException illegalStateException = new IllegalStateException("Failed to create ShareRecipeFragment, missing recipe");
            LazyValue lazyValue = recipeId;
            ErrorReporter.report(illegalStateException, null, Collections.singletonMap("recipeID", (String) lazyValue.getValue()), 2);
            navigateBack();
            return;
        }
        this.title = getString(R.string.share_recipe_fragment_title);
    }

    /**
     * Looks the recipe up by the lazy ID, stores it only when found and returns whether it was
     * found, so a failed lookup leaves any earlier recipe in place.
     */
    public final boolean loadRecipe() {
        String id = (String) recipeId.getValue();
        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getRecipe(id);
        if (recipe == null) {
            return false;
        }
        this.recipe = recipe;
        return true;
    }

    /**
     * The cast to the type parameter is unchecked and erased, so the throwable is thrown as
     * itself; the return type lets callers write throw rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
