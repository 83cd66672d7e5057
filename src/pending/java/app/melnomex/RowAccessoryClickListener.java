package app.melnomex;

import android.view.View;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.SelectableItem;

import java.util.Set;

/**
 * One listener class for two roles, picked by which constructor was used: mode 0 forwards a row
 * click, mode 1 toggles selection.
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
                this.presenter.onRowClicked(this.holder);
                return;
            default:
                BaseRowViewHolder holder = this.holder;
                if (holder.isSelectable()) {
                    ListItem itemData = holder.getItemData();
                    BaseRowAdapter presenter = this.presenter;
                    // Selectable items toggle membership in the adapter's identifier set; anything
                    // else is passed on as a plain row selection.
                    if (itemData instanceof SelectableItem && ((SelectableItem) itemData).canBeSelected()) {
                        Set selectedIdentifiers = presenter.selectedIdentifiers;
                        // Outside multi-select mode, clicks on selectable items do nothing.
                        if (presenter.actionMode != null) {
                            ListItem itemData2 = holder.getItemData();
                            if (itemData2 instanceof SelectableItem) {
                                // remove returning false means the item was not selected, so it is
                                // added; each click flips the state.
                                if (!selectedIdentifiers.remove(itemData2.getIdentifier())) {
                                    selectedIdentifiers.add(itemData2.getIdentifier());
                                }
                                presenter.updateItems(true);
                            }
                        }
                    } else {
                        presenter.onRowSelected(holder);
                    }
                }
        }
    }
}
