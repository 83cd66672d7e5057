/*
 * Holds the old and new row lists and reports two positions as the same item when the identifiers
 * of the ListItem rows at those positions match.
 */
package app.recycler;

import java.util.List;

import runtime.Checks;

// Compares rows of the old and new lists by identifier.
public final class ItemDiffCallback {

    public final List oldItems;
    public final List newItems;

    public ItemDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        String oldId = ((ListItem) oldItems.get(oldPosition)).getIdentifier();
        return Checks.areEqual(oldId, ((ListItem) newItems.get(newPosition)).getIdentifier());
    }
}
