/*
 * Builds a list of label rows followed by one row for creating a label, and routes taps and drags
 * to listeners set by the owner. labels and the listeners must all be set before rows are built or
 * used. Dragging is allowed only between the first and last label rows, and a move the listener
 * rejects rebuilds the rows.
 */
package app.mealplan;

import app.browse.rows.LabelRow;
import app.core.Label;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.search.ResourceStrings;
import ze.p_2;
import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class LabelListFragment extends BaseRowAdapter {

    /**
     * buildRows reads this list as Label objects. It must be set first, because a for-each over
     * null throws.
     */
    public List labels;

    public CalendarAction onDidClickLabelListener;

    public CalendarAction onRemoveLabelListener;

    public ActionDispatcher onCreateLabelListener;

    public p_2 onMoveLabelListener;

    @Override
    public final List buildRows() {
        ArrayList arrayList = new ArrayList<>();
        // The remove listener is checked for each label, so an empty list builds rows even when
        // that listener is unset.
        for (Label label : (List<Label>) labels) {
            CalendarAction removeListener = onRemoveLabelListener;
            if (removeListener == null) {
                af.k_2.f("onRemoveLabelListener");
                throw null;
            }
            arrayList.add(new LabelRow(label, removeListener));
        }
        me.i appLabel = ResourceStrings.appLabel;
        String title = ResourceStrings.getStringById(R.string.create_label_button_title);
        Integer icon = R.drawable.ic_app_bar_add;
        // The "CreateLabelRow" identifier must match the check in onRowClicked, or taps on this
        // row reach no listener.
        arrayList.add(new TextRowItem("CreateLabelRow", title, icon, null, false, false, 488));
        return arrayList;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder helper) {
        ListItem item = helper.getItemData();
        String identifier = item.getIdentifier();
        if (item instanceof LabelRow) {
            CalendarAction clickListener = onDidClickLabelListener;
            if (clickListener == null) {
                af.k_2.f("onDidClickLabelIDListener");
                throw null;
            }
            // Label rows are checked before the identifier, so only the label id goes to the
            // listener.
            clickListener.f(((LabelRow) item).label.getId());
            return;
        }
        if (af.k_2.a(identifier, "CreateLabelRow")) {
            ActionDispatcher createListener = onCreateLabelListener;
            if (createListener == null) {
                af.k_2.f("onCreateLabelListener");
                throw null;
            }
            createListener.invoke();
        }
    }

    @Override
    public final void onDragComplete(ListItem item, int targetPosition) {
        // A dropped row that is not a label, such as the create row, skips the listener and just
        // rebuilds.
        LabelRow labelRow = item instanceof LabelRow ? (LabelRow) item : null;
        if (labelRow == null) {
            updateItems(false);
            return;
        }
        p_2 moveListener = onMoveLabelListener;
        if (moveListener == null) {
            af.k_2.f("onMoveLabelListener");
            throw null;
        }
        // A false result rebuilds the rows with updateItems(false), so the list goes back to the
        // order the labels still have.
        if (!(Boolean) moveListener.i(labelRow.label.getId(), targetPosition)) {
            updateItems(false);
        }
    }

    /**
     * With 3 labels, rows 0 to 2 are labels and row 3 is the create row. That gives first 0 and
     * last 2, so only positions 0 to 2 can be drag targets. With no labels, both bounds stay -1.
     */
    @Override
    public final boolean canDragPosition(int targetPosition) {
        // Find first label index
        Iterator iterator = getItems().iterator();
        int firstLabelIndex = 0;
        int lastLabelIndex;
        while (true) {
            boolean hasNext = iterator.hasNext();
            lastLabelIndex = -1;
            if (!hasNext) {
                firstLabelIndex = -1;
                break;
            }
            if (iterator.next() instanceof LabelRow) {
                break;
            }
            firstLabelIndex++;
        }

        // Find last label index
        List items = getItems();
        ListIterator revIter = items.listIterator(items.size());
        while (revIter.hasPrevious()) {
            if (revIter.previous() instanceof LabelRow) {
                // After previous(), nextIndex() is the index of the row just returned, which is
                // the last label's position.
                lastLabelIndex = revIter.nextIndex();
                break;
            }
        }

        return firstLabelIndex <= targetPosition && targetPosition <= lastLabelIndex;
    }
}
