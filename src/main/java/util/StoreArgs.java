package util;

import android.os.Bundle;

import java.util.Collection;

/** The arguments of the store picker for several items at once (BulkStorePickerFragment). */
public final class StoreArgs {
    private StoreArgs() {
    }

    /**
     * selectedStoreIds are the stores every item has; mixedStateStoreIds the stores any of them
     * has, which the picker marks as mixed where they are not selected.
     */
    public static Bundle create(String listId, Collection itemIds, Collection selectedStoreIds,
            Collection mixedStateStoreIds, CharSequence subtitle) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.list_id", listId);
        args.putStringArray("com.lorribex.anylist.list_item_ids", (String[]) itemIds.toArray(new String[0]));
        args.putStringArray("com.lorribex.anylist.original_selected_store_ids", (String[]) selectedStoreIds.toArray(new String[0]));
        args.putStringArray("com.lorribex.anylist.original_mixed_state_store_ids", (String[]) mixedStateStoreIds.toArray(new String[0]));
        args.putCharSequence("com.lorribex.anylist.subtitle", subtitle);
        return args;
    }
}
