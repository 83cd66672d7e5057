/*
 * Gives a read-only view of a recipe-collection protobuf. The identifier, name and recipe-id list
 * come straight from the message, and getIcon picks the collection's own icon or a default. The
 * same message goes to the base class, is kept here and is returned by getProto.
 */
package app.core;

import app.list.display.ListDisplayHelpers;

import com.google.protobuf.MessageLite;

import java.util.List;

import pcov.proto.Model.PBIcon;
import pcov.proto.Model.PBRecipeCollection;
import pcov.proto.Model.PBRecipeCollectionSettings;

public class RecipeCollectionModel extends BaseItem {

    public final PBRecipeCollection collection;

    public RecipeCollectionModel(PBRecipeCollection collection) {
        super(collection);
        this.collection = collection;
    }

    @Override
    public final String getIdentifier() {
        String identifier = (String)(this.collection.getIdentifier());
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.collection;
    }

    public final PBIcon getIcon() {

        PBRecipeCollectionSettings settings = (PBRecipeCollectionSettings)(this.collection.getCollectionSettings());

        // The stored icon is used only if the settings carry one, its name is non-empty and
        // ListDisplayHelpers maps it to a non-zero resource id. Otherwise the default below is
        // returned.
        PBIcon pbicon = (PBIcon)(settings.hasIcon() ? settings.getIcon() : null);

        if (pbicon != null) {
            String iconName = (String)(pbicon.getIconName());
            if (iconName.length() != 0) {
                if (ListDisplayHelpers.getIconResourceId(pbicon) != 0) {
                    PBIcon _pbicon = pbicon;
                    return _pbicon;
                }
            }
        }

        // Fall back to the default recipe cards icon.
        PBIcon.Builder iconBuilder = PBIcon.newBuilder();
        // A new default icon is built on every call, not cached.
        String cardIcon = "food_and_cooking/stack_of_recipe_cards";
        iconBuilder.setIconName(cardIcon);

        pbicon = (PBIcon)(iconBuilder.build());
        return pbicon;
    }

    public final String getName() {
        String name = (String)(this.collection.getName());
        return name;
    }

    /**
     * Returns the message's list as given; getRecipes and getItems return this same list.
     */
    public final List getRecipeIds() {
        List recipeIdsList = (List)(this.collection.getRecipeIdsList());
        return recipeIdsList;
    }
    // The names other screens count a collection's recipes by.
    public final List getRecipes() {
        return getRecipeIds();
    }

    /**
     * The same list as getRecipeIds, under another name.
     */
    public final List getItems() {
        return getRecipeIds();
    }
}
