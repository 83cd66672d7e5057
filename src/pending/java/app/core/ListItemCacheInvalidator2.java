package app.core;

/**
 * Invalidates the inherited cache whenever a list item cache invalidation event arrives.
 */
public final class ListItemCacheInvalidator2 extends MealPlanActionsFragment {
    public ListItemCacheInvalidator2() {
    }

    @Override
    public final DescriptorChangedEvent getDescriptor() {
        DescriptorChangedEvent itemMatcher = ItemMatcher.INSTANCE;
        return itemMatcher;
    }

    @dh.j_2
    public final void onListItemInvalidateCacheEvent(CategoryPickerFragment event) {
        super.invalidate();
    }
}
