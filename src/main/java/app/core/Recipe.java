/*
 * Wraps a recipe protobuf message for reading and works out display values from it. These include
 * an icon resource with a default fallback, a source name taken from the stored name or the URL
 * host, a source URL that parses, and servings scaled by the recipe's factor or by a calendar
 * event's factor. It also compares two recipes field by field, and finds the recipe collections
 * whose recipe ids include this recipe's identifier.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.icons.IconSets;
import app.list.display.ListDisplayHelpers;
import app.search.SearchUtils;
import okhttp3.HttpUrl;
import collections.CollectionUtils;
import pcov.proto.Model;
import regex.StringChecks;

public final class Recipe extends BaseItem {

    @Override
    public final String getIdentifier() {
        String identifier = this.recipe.getIdentifier();
        return identifier;
    }

    /**
     * Held under two field names that point to the same message.
     */
    public final Model.PBRecipe recipe;
    // The same message, as other callers name it.
    public final Model.PBRecipe pbRecipe;

    public Recipe(Model.PBRecipe recipe) {
        super(recipe);
        this.recipe = recipe;
        this.pbRecipe = recipe;
    }

    @Override
    public final MessageLite getProto() {
        return this.recipe;
    }

    /**
     * An unset scale factor counts as 1.0, meaning unscaled.
     */
    public final double getScaleFactor() {
        if (this.recipe.hasScaleFactor()) {
            return this.recipe.getScaleFactor();
        }
        return 1.0d;
    }

    /**
     * An empty icon name, or one that resolves to resource id 0, falls back to the default
     * recipe-card icon. Built-in icon names get the "classic_recipe_icons/" prefix before lookup,
     * so a built-in name `n` resolves as "classic_recipe_icons/n".
     */
    public final int getIconResource() {
        boolean z;
        String icon = this.recipe.getIcon();
        if (icon.length() == 0) {
            return ListDisplayHelpers.getIconResourceId(IconSets.recipeCardIcon());
        }
        Model.PBIcon.Builder newBuilder = Model.PBIcon.newBuilder();
        z = IconSets.builtinIconNames.contains(icon);
        if (z) {
            StringBuilder sb = new StringBuilder();
            sb.append("classic_recipe_icons/").append(icon);
            icon = sb.toString();
        }
        newBuilder.setIconName(icon);
        Model.PBIcon build = newBuilder.build();
        int iconResourceId = ListDisplayHelpers.getIconResourceId(build);
        return iconResourceId == 0 ? ListDisplayHelpers.getIconResourceId(IconSets.recipeCardIcon()) : iconResourceId;
    }

    public final List getIngredients() {
        List<Model.PBIngredient> ingredientsList = this.recipe.getIngredientsList();
        return ingredientsList;
    }

    public final String getName() {
        String name = this.recipe.getName();
        return name;
    }

    public final String getNote() {
        String note = this.recipe.getNote();
        return note;
    }

    public final String getNutritionalInfo() {
        String nutritionalInfo = this.recipe.getNutritionalInfo();
        return nutritionalInfo;
    }

    /**
     * Only the first photo id is used; null means the recipe has no photo.
     */
    public final String getPhotoId() {
        List<String> photoIdsList = this.recipe.getPhotoIdsList();
        if (photoIdsList.isEmpty()) {
            return null;
        }
        return (String) photoIdsList.get(0);
    }

    public final List getPreparationSteps() {
        List<String> preparationStepsList = this.recipe.getPreparationStepsList();
        return preparationStepsList;
    }

    /**
     * Keeps the store's ordered collection order, listing each collection that contains this
     * recipe's identifier.
     */
    public final ArrayList getListsWithRecipe() {
        String identifier = getIdentifier();
        ArrayList orderedCollections = RecipeCollectionStore.getOrderedCollections();
        ArrayList arrayList = new ArrayList();
        Iterator it = orderedCollections.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((RecipeCollectionModel) next).getRecipeIds().contains(identifier)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public final String getServings() {
        String servings = this.recipe.getServings();
        return servings;
    }

    /**
     * Uses the source name if it is set, otherwise the URL's host, otherwise the raw URL; "" is
     * returned when both name and URL are empty. A leading "m." is removed when more text follows,
     * so host "m.example.com" becomes "example.com". The lower-cased result, using the default
     * locale, is then looked up in the codec map, and a hit replaces it with the mapped name.
     */
    public final String getSourceDisplayName() {
        String sourceName = getSourceName();
        String sourceUrl = getSourceUrl();
        String str = null;
        if (sourceName.length() > 0) {
            str = sourceName;
        } else if (sourceUrl.length() > 0) {
            sourceName = SearchUtils.extractHost(sourceUrl);
            if (sourceName == null || sourceName.length() == 0) {
                sourceName = sourceUrl;
            }
            str = sourceName;
        }
        if (str != null && StringChecks.startsWith(str, "m.", false) && str.length() > 2) {
            str = str.substring(2);
        }
        if (str != null) {
            Map codec = (Map) CodecHolder.primaryCodec.getValue();
            Locale locale = Locale.getDefault();
            String lowerCase = str.toLowerCase(locale);
            String str2 = (String) codec.get(lowerCase);
            if (str2 != null) {
                str = str2;
            }
        }
        return str == null ? "" : str;
    }

    public final String getSourceDomain() {
        String sourceUrl = getSourceUrl();
        if (sourceUrl.length() > 0) {
            return SearchUtils.extractHost(sourceUrl);
        }
        return null;
    }

    public final String getSourceName() {
        String sourceName = this.recipe.getSourceName();
        return sourceName;
    }

    public final String getSourceUrl() {
        String sourceUrl = this.recipe.getSourceUrl();
        return sourceUrl;
    }

    public final String getValidSourceUrl() {
        String sourceUrl = getSourceUrl();
        String sourceUrl2 = getSourceUrl();
        boolean z = false;
        try {
            z = HttpUrl.get(sourceUrl2) != null;
        } catch (IllegalArgumentException e2) {
        }
        if (z) {
            return sourceUrl;
        }
        if (!StringChecks.startsWith(sourceUrl, "http://", false)) {
            String a2 = "http://".concat(sourceUrl);
            boolean z2 = false;
            try {
                z2 = HttpUrl.get(a2) != null;
            } catch (IllegalArgumentException e3) {
            }
            if (z2) {
                return "http://".concat(sourceUrl);
            }
        }
        return null;
    }

    /**
     * Compares the recipe's content fields, including name, icon, note, source, photos, scale,
     * creation time, nutrition, times, servings, rating and steps, but not the identifier.
     * Ingredients must match pairwise in order, with the flag passed through to
     * `IngredientFormatter2.isSameIngredient`. The first difference found returns false.
     */
    public final boolean isContentEqual(Recipe recipe2, boolean z) {
        if (!(getName().equals(recipe2.getName())))
            return false;
        String icon = this.recipe.getIcon();
        String icon2 = recipe2.recipe.getIcon();
        if (!(icon.equals(icon2)) || !getNote().equals(recipe2.getNote())) {
            return false;
        }
        if (!(getSourceName().equals(recipe2.getSourceName()))) {
            return false;
        }
        if (!(getSourceUrl().equals(recipe2.getSourceUrl()))) {
            return false;
        }
        List<String> photoIdsList = this.recipe.getPhotoIdsList();
        List<String> photoIdsList2 = recipe2.recipe.getPhotoIdsList();
        if (!(photoIdsList.equals(photoIdsList2)) || this.recipe.getScaleFactor() != recipe2.recipe.getScaleFactor() || this.recipe.getCreationTimestamp() != recipe2.recipe.getCreationTimestamp() || !getNutritionalInfo().equals(recipe2.getNutritionalInfo()) || this.recipe.getCookTime() != recipe2.recipe.getCookTime() || this.recipe.getPrepTime() != recipe2.recipe.getPrepTime() || !getServings().equals(recipe2.getServings()) || this.recipe.getRating() != recipe2.recipe.getRating()) {
            return false;
        }
        if (!(getPreparationSteps().equals(recipe2.getPreparationSteps()))) {
            return false;
        }
        List ingredients = getIngredients();
        List ingredients2 = recipe2.getIngredients();
        // Checking the sizes first makes the pairwise `get(i)` below stay in range.
        if (ingredients.size() != ingredients2.size()) {
            return false;
        }
        int i = 0;
        for (Object next : ingredients) {
            int i2 = i + 1;
            if (i >= 0) {
                if (!IngredientFormatter2.isSameIngredient((Model.PBIngredient) next, (Model.PBIngredient) ingredients2.get(i), z))
                    return false;
                i = i2;
            } else {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
        }
        return true;
    }

    /**
     * Steps that start with "# " are section headers and are left out; the order of the remaining
     * steps is kept.
     */
    public final List getPreparationStepsWithoutHeaders() {
        Model.PBRecipe pBRecipe = this.recipe;
        Iterable preparationStepsList = pBRecipe.getPreparationStepsList();
        ArrayList arrayList = new ArrayList();
        Iterator it = preparationStepsList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = (String) next;
            if (!StringChecks.startsWith(str, "# ", false)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    public final String getServingsText(CalendarEvent listContext) {
        return getScaledServings(listContext);
    }

    public final String getServingsText() {
        return getScaledServings(null);
    }

    /**
     * A calendar event's recipe scale takes precedence over the recipe's own factor. Empty
     * servings give "". A scale of exactly 1.0 returns the text unchanged; any other scale, such
     * as 0.5, runs the text through `QuantityParser.scaleQuantityText`.
     */
    public final String getScaledServings(CalendarEvent listContext) {
        double d2;
        String servings = getServings();
        if (servings.length() == 0) {
            return "";
        }
        if (listContext != null) {
            d2 = listContext.getRecipeScale();
        } else {
            d2 = getScaleFactor();
        }
        if (d2 == 1.0d) {
            return servings;
        }
        return QuantityParser.INSTANCE.scaleQuantityText(d2, servings);
    }
    // More names other screens call.
    public final String photoId() {
        return getPhotoId();
    }

    /** The preparation steps that are numbered (headers left out). */
    public final List getStepIndexes() {
        return getPreparationStepsWithoutHeaders();
    }
    /** The recipe's link (its source URL made valid), or null when it has none. */
    public final String getSourceLink() {
        return getValidSourceUrl();
    }

    /** The recipe's icon, as a drawable resource. */
    public final int getIcon() {
        return getIconResource();
    }

    /** The recipe collections that hold the recipe. */
    public final ArrayList getCollections() {
        // Unlike `getListsWithRecipe`, this queries every stored collection directly, so the
        // results come in query order.
        ArrayList collections = new ArrayList();
        String identifier = getIdentifier();
        for (Object collection : RecipeCollectionStore.INSTANCE.queryObjects(null, null, false)) {
            if (((RecipeCollectionModel) collection).getRecipeIds().contains(identifier)) {
                collections.add(collection);
            }
        }
        return collections;
    }
}
