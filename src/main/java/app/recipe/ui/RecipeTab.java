package app.recipe.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tabs of a recipe (the detail screen and the cooking screen): its position in the pager and
 * the id the cooking state keeps for the selected tab.
 */
public enum RecipeTab {
    Ingredients(0, 0),
    Steps(1, 1),
    Notes(2, 2);

    public static final RecipeNavigation navigation = RecipeNavigation.instance;
    public static final RecipeNavigation Companion = RecipeNavigation.instance;
    public static final Map<Integer, RecipeTab> byPosition = new LinkedHashMap<>();
    public static final Map<Integer, RecipeTab> byId = new LinkedHashMap<>();

    static {
        for (RecipeTab tab : values()) {
            byPosition.put(tab.position, tab);
            byId.put(tab.tabId, tab);
        }
    }

    public final int position;
    public final int tabId;

    RecipeTab(int position, int tabId) {
        this.position = position;
        this.tabId = tabId;
    }

    /** The tab at the pager position; an unknown position is an error. */
    public static RecipeTab fromPosition(int position) {
        RecipeTab tab = byPosition.get(position);
        if (tab == null) {
            throw new IllegalArgumentException("unknown tab position");
        }
        return tab;
    }
}
