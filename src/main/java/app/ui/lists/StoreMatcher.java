package app.ui.lists;

import java.util.Map;
import java.util.UUID;

import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.Transactions;
import app.util2.UuidStrings;
import functions.Callback;
import pcov.proto.Model;
import sync.OperationTask;

/**
 * Used when items are copied or moved to another list: a store of the source list that the
 * destination list has no store of the same name for is copied into the destination (kind 7),
 * together with the source's filter for that one store, and the copy is returned. The copies are
 * saved and sent as new stores and filters, and storeIdMap remembers the copy for the next item.
 */
public final class StoreMatcher implements Callback {
    public final String destinationListId;
    public final Map singleStoreFilters;
    public final Map storeIdMap;
    public final int kind;

    public StoreMatcher(String destinationListId, Map singleStoreFilters, Map storeIdMap, int kind) {
        this.destinationListId = destinationListId;
        this.singleStoreFilters = singleStoreFilters;
        this.storeIdMap = storeIdMap;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        GroceryStoreRecord source = (GroceryStoreRecord) value;
        Model.PBStore.Builder storeBuilder = Model.PBStore.newBuilder(source.store);
        storeBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
        storeBuilder.setListId(destinationListId);
        GroceryStoreRecord copy = new GroceryStoreRecord(storeBuilder.build());
        Transactions.run(true, new OperationTask(20, copy, "new-store"));
        storeIdMap.put(source.getIdentifier(), copy.getIdentifier());
        FilterSpec sourceFilter = (FilterSpec) singleStoreFilters.get(source.getIdentifier());
        if (sourceFilter != null) {
            Model.PBStoreFilter.Builder filterBuilder = Model.PBStoreFilter.newBuilder(sourceFilter.filter);
            filterBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
            filterBuilder.setListId(destinationListId);
            filterBuilder.clearListCategoryGroupId();
            filterBuilder.clearStoreIds();
            filterBuilder.addStoreIds(copy.getIdentifier());
            Transactions.run(true, new OperationTask(19, new FilterSpec(filterBuilder.build()), "new-store-filter"));
        }
        return copy;
    }
}
