package app.core;

import java.util.Set;

/**
 * Whether a list item passes a store filter: it is assigned to one of the filter's stores or, when
 * the filter includes unassigned items, to no store at all.
 */
public final class StoreFilterPredicate implements ze.l_2 {
    public final Set storeIds;
    public final boolean includesUnassignedItems;

    public StoreFilterPredicate(Set storeIds, boolean includesUnassignedItems) {
        this.storeIds = storeIds;
        this.includesUnassignedItems = includesUnassignedItems;
    }

    public boolean matches(ListItem item) {
        if (this.includesUnassignedItems && item.getStoreIds().size() == 0) {
            return true;
        }
        return ne.i.w(this.storeIds, item.getStoreIds()).size() > 0;
    }

    @Override
    public Object f(Object item) {
        return matches((ListItem) item);
    }
}
