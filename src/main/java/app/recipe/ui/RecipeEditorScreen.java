/*
 * Lists the recipe editor's screens, each with an int value, and fills byValue when the class
 * loads so a screen can be found from its stored number; for example, 2 maps to EditSteps.
 */
package app.recipe.ui;

import java.util.LinkedHashMap;

public enum RecipeEditorScreen {
    Root(0),
    EditIngredients(1),
    EditSteps(2);

    public static final RecipeNavigation Companion = new RecipeNavigation();
    public static final LinkedHashMap byValue;
    public final int value;

    static {
        RecipeEditorScreen[] values = values();
        // The map's initial capacity comes from a helper call on the number of constants and is
        // raised to at least 16.
        int b10 = ne.w_2.c(values.length);
        if (b10 < 16) {
            b10 = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(b10);
        for (RecipeEditorScreen recipeEditorScreen : values) {
            linkedHashMap.put(Integer.valueOf(recipeEditorScreen.value), recipeEditorScreen);
        }
        byValue = linkedHashMap;
    }

    RecipeEditorScreen(int i9) {
        this.value = i9;
    }
}
