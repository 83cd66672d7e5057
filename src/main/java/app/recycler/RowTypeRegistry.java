package app.recycler;

public final class RowTypeRegistry {

    /**
     * The next free view type: each row class takes one (nextViewType++) when it is loaded, so
     * every row class gets its own. Mutable static with no guard.
     */
    public static int nextViewType;
}
