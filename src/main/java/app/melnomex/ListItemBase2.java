/*
 * Abstract item base whose only content reserves a view type number from the registry when the
 * class loads.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public abstract class ListItemBase2 implements ListItem {
    public static final int typeId = RowTypeRegistry.nextViewType++;
}
