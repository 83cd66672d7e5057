package app.ui;

import app.melnomex.ListItemBase;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

/** Image row of the what's-new screen; carries the drawable resource it shows. */
public final class ListSortFragment extends ListItemBase {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final Integer imageRes;

    public ListSortFragment(Integer imageRes) {
        this.imageRes = imageRes;
    }

    @Override
    public final String getIdentifier() {
        return "ListSortFragment-" + this.imageRes;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        return other instanceof ListSortFragment && java.util.Objects.equals(this.imageRes, ((ListSortFragment) other).imageRes) && super.isContentEqual(other);
    }
}
