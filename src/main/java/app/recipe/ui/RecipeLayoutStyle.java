package app.recipe.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/** How a recipe collection shows its recipes; value is what the preferences keep (1 when unset). */
public enum RecipeLayoutStyle {
    List(1),
    Grid(2);

    public static final Map<Integer, RecipeLayoutStyle> byValue = new LinkedHashMap<>();

    static {
        for (RecipeLayoutStyle style : values()) {
            byValue.put(style.value, style);
        }
    }

    public final int value;

    RecipeLayoutStyle(int value) {
        this.value = value;
    }
}
