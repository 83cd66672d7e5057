package app.core;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * What the recipe search loader searches and remembers: the query, the recipes and collections,
 * the results per query and the normalized texts the matcher keeps.
 */
public final class SearchState {
    public String query = "";
    public List recipes = Collections.emptyList();
    public Collection collections = Collections.emptyList();
    public final LinkedHashMap cache = new LinkedHashMap();
    public final LinkedHashMap ingredientNames = new LinkedHashMap();
}
