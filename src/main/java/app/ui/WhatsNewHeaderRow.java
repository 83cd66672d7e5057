package app.ui;

import app.melnomex.ListItemBase;
import app.recycler.RowTypeRegistry;

/** Header row of the what's-new screen, shown when the adapter shows templates. */
public final class WhatsNewHeaderRow extends ListItemBase {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    @Override
    public final String getIdentifier() {
        return "WhatsNewHeaderRow";
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
