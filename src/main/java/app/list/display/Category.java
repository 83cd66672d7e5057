package app.list.display;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The kind of a new list: a grocery list (alphabetical, grocery autocomplete), a categorized list
 * or a basic to-do list. The code is what arguments and saved state store.
 */
public enum Category {
    Grocery(0),
    Categorized(1),
    Basic(2);

    /** Each kind by its code. */
    public static final Map<Integer, Category> BY_CODE = new LinkedHashMap<>();

    static {
        for (Category category : values()) {
            BY_CODE.put(category.value, category);
        }
    }

    public final int value;
    // The same code, as other callers name it.
    public final int kind;
    public final int identifier;

    Category(int value) {
        this.value = value;
        this.kind = value;
        this.identifier = value;
    }
}
