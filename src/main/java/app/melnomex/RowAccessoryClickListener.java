package app.melnomex;

import android.view.View;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.SelectableItem;

import java.util.Set;

/**
 * One listener class for two roles, picked by which constructor was used: mode 0 is the
 * accessory button's click, mode 1 the row's (a selection toggle in multi-select mode).
 */
public final class RowAccessoryClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseRowAdapter presenter;
    public final BaseRowViewHolder holder;

    public RowAccessoryClickListener(BaseRowAdapter presenter, BaseRowViewHolder holder) {
        this.mode = 0;
        this.presenter = presenter;
        this.holder = holder;
    }

    /**
     * Argument order alone selects mode 1, so swapping the arguments changes the behavior.
     */
    public RowAccessoryClickListener(BaseRowViewHolder holder, BaseRowAdapter presenter) {
        this.mode = 1;
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The row's accessory button.
                this.presenter.onRowSelected(this.holder);
                return;
            default:
                BaseRowViewHolder holder = this.holder;
                if (holder.isSelectable()) {
                    ListItem itemData = holder.getItemData();
                    BaseRowAdapter presenter = this.presenter;
                    // In multi-select mode a selectable item's tap flips its membership in the
                    // selection; any other tap is the row's own action.
                    if (presenter.actionMode != null && itemData instanceof SelectableItem && ((SelectableItem) itemData).canBeSelected()) {
                        Set selectedIdentifiers = presenter.selectionOrder;
                        // remove returning false means the item was not selected, so it is added.
                        if (!selectedIdentifiers.remove(itemData.getIdentifier())) {
                            selectedIdentifiers.add(itemData.getIdentifier());
                        }
                        presenter.updateItems(true);
                    } else {
                        presenter.onRowClicked(holder);
                    }
                }
        }
    }
}
