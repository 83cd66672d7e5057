/*
 * Per-list cache of list items, with the table supplied by subclasses through getDataSource. On
 * the main thread, the first request for a list id fetches its items and files them under four
 * maps: the items, their identifiers, the checked items and the unchecked items; later requests
 * reuse them. Other threads always query. A low-memory event replaces every map.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.events.NoOpHolder;

public abstract class ListCache {
    public HashMap listsByKey = new HashMap();
    public HashMap idsByKey = new HashMap();
    public HashMap checkedByKey = new HashMap();
    public HashMap uncheckedByKey = new HashMap();
    public HashMap categoryCache = new HashMap();
    public HashMap itemDetailsCache = new HashMap();
    public HashMap groupCache = new HashMap();

    public final void clearCaches() {
        // New maps are assigned rather than the old ones cleared, so a caller holding a previous
        // map or list keeps its contents.
        this.listsByKey = new HashMap();
        this.idsByKey = new HashMap();
        this.checkedByKey = new HashMap();
        this.uncheckedByKey = new HashMap();
        this.categoryCache = new HashMap();
        this.itemDetailsCache = new HashMap();
        this.groupCache = new HashMap();
    }

    public final List getItemsForList(String listId) {
        if (!af.k_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            return fetchItemsForList(listId);
        }
        // A null or empty list id returns ne.r_2.C and caches nothing.
        if (listId != null && listId.length() != 0) {
            List list = (List) this.listsByKey.get(listId);
            if (list == null) {
                list = fetchItemsForList(listId);
                this.listsByKey.put(listId, list);
                // Identifiers, checked items and unchecked items keep the order of the fetched
                // list.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                for (ListItem listItem : (List<ListItem>) list) {
                    arrayList.add(listItem.getIdentifier());
                    if (listItem.item.getChecked()) {
                        arrayList2.add(listItem);
                    } else {
                        arrayList3.add(listItem);
                    }
                }
                this.idsByKey.put(listId, arrayList);
                this.checkedByKey.put(listId, arrayList2);
                this.uncheckedByKey.put(listId, arrayList3);
            }
            return list;
        }
        return ne.r_2.C;
    }

    public final List fetchItemsForList(String listId) {
        // Null or empty ids never reach the table.
        if (listId == null || listId.length() == 0) {
            return ne.r_2.C;
        }
        return getDataSource().queryObjects("listId = ?", new String[]{listId}, false);
    }

    public abstract BaseTable getDataSource();

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder noOpHolder) {
        clearCaches();
    }
}
