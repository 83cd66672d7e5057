/*
 * Supplies one of three values about a list-item editor, picked by the variant given at
 * construction. Variant 0 yields whether the editor is the recent-items list, variant 1 reads the
 * associated shopping-list ID from the editor's argument bundle, and any other variant reads the
 * associated favorite-items list ID.
 */
package app.ui.lists;

import android.os.BaseBundle;

import app.inject.Supplier;
import logging.Logger2;

public final class AssociatedIdProvider implements Supplier {

    public final ListItemEditor2Fragment editor;

    public final int variant;

    public AssociatedIdProvider(ListItemEditor2Fragment listItemEditor2, int i10) {
        this.variant = i10;
        this.editor = listItemEditor2;
    }

    @Override // app.inject.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.editor.isRecentItemsList());
            case 1:
                ListItemEditor2Fragment listItemEditor2 = this.editor;
                BaseBundle bundle = listItemEditor2.n0;
                // A null bundle and a missing key take the same path: an error is logged and null
                // is returned instead of thrown, so callers must handle null.
                if (bundle != null) {
                    String str4 = bundle.getString("com.lorribex.anylist.associated_shopping_list_id_key");
                    if (str4 != null) {
                        return str4;
                    }
                }
                Logger2.error("ASSOCIATED_SHOPPING_LIST_ID_KEY must not be null");
                return null;
            default:
                ListItemEditor2Fragment listItemEditor22 = this.editor;
                BaseBundle bundle2 = listItemEditor22.n0;
                if (bundle2 != null) {
                    String str5 = bundle2.getString("com.lorribex.anylist.associated_favorite_items_list_id_key");
                    if (str5 != null) {
                        return str5;
                    }
                }
                // A missing favorites ID is logged only when the editor is the recent-items list;
                // otherwise null comes back with no log.
                if (listItemEditor22.isRecentItemsList()) {
                    Logger2.error("ASSOCIATED_FAVORITE_ITEMS_LIST_ID_KEY must not be null");
                }
                return null;
        }
    }
}
