/*
 * A ListCache whose rows come from the IngredientItemFactory table and whose caches are cleared
 * when its annotated handler receives a ListItemSerializerType event.
 */
package app.core;

public final class ListItemCacheInvalidator2 extends ListCache {
    public ListItemCacheInvalidator2() {
    }

    @Override
    public final BaseTable getDataSource() {
        BaseTable itemMatcher = IngredientItemFactory.INSTANCE;
        return itemMatcher;
    }

    @dh.j_2
    public final void onListItemInvalidateCacheEvent(ListItemSerializerType event) {
        super.clearCaches();
    }
}
