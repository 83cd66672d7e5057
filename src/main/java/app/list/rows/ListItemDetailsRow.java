/*
 * Immutable recycler row for one list item's details view: it holds the item, seven display flags
 * and six nullable action suppliers and callbacks. Loading the class takes the next view type from
 * the shared RowTypeRegistry counter. isContentEqual decides whether an existing row can be kept,
 * and it requires the item, every flag and every handler to match. RowClickListener2 reads
 * firstAction, secondAction and thirdAction for action codes 1, 2 and 3.
 */
package app.list.rows;

import app.core.ListItem;
import checks.Preconditions;
import functions.Callback;
import app.inject.Supplier;
import app.recycler.RowTypeRegistry;

public final class ListItemDetailsRow implements app.recycler.ListItem {
    /**
     * The counter is read and then incremented, so each row class that does this gets its own
     * number. The value depends on the order in which the classes are initialised, so it must not
     * be stored or compared across runs.
     */
    public static final int TYPE = RowTypeRegistry.nextViewType++;

    public final ListItem item;
    public final boolean showsPrimaryDetails;
    public final boolean showsSecondaryDetails;
    public final boolean showsTertiaryDetails;
    public final boolean showsQuaternaryDetails;
    public final boolean showsFlag;
    public final boolean showsFlagTwo;
    public final boolean showsFlagThree;
    public final Supplier firstAction;
    public final Supplier secondAction;
    public final Callback firstValueHandler;
    public final Supplier thirdAction;
    public final Callback firstSelectionHandler;
    public final Callback secondSelectionHandler;

    public ListItemDetailsRow(ListItem item, boolean showsPrimaryDetails, boolean showsSecondaryDetails, boolean showsTertiaryDetails, boolean quaternaryDetails, boolean showsFlag, boolean showsFlagTwo, boolean showsFlagThree, Supplier firstAction, Supplier secondAction, Callback firstValueHandler, Supplier thirdAction, Callback firstSelectionHandler, Callback secondSelectionHandler) {
        this.item = item;
        this.showsPrimaryDetails = showsPrimaryDetails;
        this.showsSecondaryDetails = showsSecondaryDetails;
        this.showsTertiaryDetails = showsTertiaryDetails;
        // The constructor parameter quaternaryDetails feeds showsQuaternaryDetails. Every other
        // parameter keeps its field's name.
        this.showsQuaternaryDetails = quaternaryDetails;
        this.showsFlag = showsFlag;
        this.showsFlagTwo = showsFlagTwo;
        this.showsFlagThree = showsFlagThree;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstValueHandler = firstValueHandler;
        this.thirdAction = thirdAction;
        this.firstSelectionHandler = firstSelectionHandler;
        this.secondSelectionHandler = secondSelectionHandler;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }

    @Override
    public boolean isContentEqual(app.recycler.ListItem otherItem) {
        boolean flagThreeEquals;
        if (otherItem instanceof ListItemDetailsRow) {
            ListItemDetailsRow otherRow = (ListItemDetailsRow) otherItem;
            // Both rows must agree on the item, all seven flags and all six handlers. The handlers
            // are compared through Preconditions.areEqual, so a row rebuilt with new handler
            // objects may count as changed even when every flag is the same.
            flagThreeEquals = this.item.matchesItem(otherRow.item, 0) && this.showsSecondaryDetails == otherRow.showsSecondaryDetails && this.showsPrimaryDetails == otherRow.showsPrimaryDetails && this.showsTertiaryDetails == otherRow.showsTertiaryDetails && this.showsQuaternaryDetails == otherRow.showsQuaternaryDetails && this.showsFlag == otherRow.showsFlag && this.showsFlagTwo == otherRow.showsFlagTwo && this.showsFlagThree == otherRow.showsFlagThree && Preconditions.areEqual(this.firstAction, otherRow.firstAction) && Preconditions.areEqual(this.secondAction, otherRow.secondAction) && Preconditions.areEqual(this.firstValueHandler, otherRow.firstValueHandler) && Preconditions.areEqual(this.thirdAction, otherRow.thirdAction) && Preconditions.areEqual(this.firstSelectionHandler, otherRow.firstSelectionHandler) && Preconditions.areEqual(this.secondSelectionHandler, otherRow.secondSelectionHandler);
        } else {
            // A row of any other class is never equal content.
            flagThreeEquals = false;
        }

        // The row-specific check and the interface default must both pass.
        return flagThreeEquals && app.recycler.ListItem.super.isContentEqual(otherItem);
    }

    @Override
    public String getIdentifier() {
        // Every instance returns this same constant, so two of these rows in one list share an
        // identity.
        return "LIST_ITEM_DETAILS_PRIMARY_ROW";
    }
}
