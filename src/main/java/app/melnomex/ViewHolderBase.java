/*
 * Abstract ListItemBase subclass that only claims the next registry view type number when it
 * loads.
 */
package app.melnomex;

import app.recycler.RowTypeRegistry;

public abstract class ViewHolderBase extends ListItemBase {
    public static final int typeId = RowTypeRegistry.nextViewType++;
}
