/*
 * Builds the running totals settings rows for one list. There is a toggle for showing running
 * totals and, when showsRunningTotals is true, one row each for the left and right total types,
 * labelled by labelFor. listID and the change listener must be set before buildRows, and both
 * total types must be set while totals are shown. Each missing one throws, naming the field. Taps
 * on the left and right rows go to their own listeners.
 */
package app.list.rows;

import app.core.ListRepository;

import app.melnomex.BaseRowViewHolder;

import app.melnomex.ButtonListItem;

import app.list.display.RunningTotalType;

import app.search.ResourceStrings;

import app.ui.lists.ActionDispatcher;

import app.ui.lists.ListActionHandler2;

import com.lorribex.anylist.R;

import accessory.ToggleSetting;

import checks.Preconditions;

import app.recycler.BaseRowAdapter;

import app.search.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public final class RunningTotalsSettingsController extends BaseRowAdapter {
    public ActionDispatcher onDidSelectRightRunningTotalRowListener;

    public ActionDispatcher onDidSelectLeftRunningTotalRowListener;

    public ListActionHandler2 onDidChangeShowsRunningTotalsListener;
    public RunningTotalType rightRunningTotalType;
    public RunningTotalType leftRunningTotalType;
    public boolean showsRunningTotals;

    public String listID;

    /**
     * The label is chosen by the enum's ordinal, so reordering the RunningTotalType constants
     * changes which label each one gets. Ordinals 0 to 3 give none, all items, remaining items and
     * crossed off items.
     */
    public static String labelFor(RunningTotalType type) {
        switch (type.ordinal()) {
            case 0:
                return ResourceStrings.getStringById(R.string.running_total_setting_none);
            case 1:
                return ResourceStrings.getStringById(R.string.running_total_setting_all_items);
            case 2:
                return ResourceStrings.getStringById(R.string.running_total_setting_remaining_items);
            case 3:
                return ResourceStrings.getStringById(R.string.running_total_setting_crossed_off_items);
            // Any other ordinal is reported through ErrorReporter.fail and, if that call returns,
            // yields null.
            default:
                ErrorReporter.fail();
                return null;
        }
    }

    @Override
    public final List buildRows() {
        ArrayList mutableList = new ArrayList();

        String format = ResourceStrings.getStringById(R.string.show_running_totals_row_title);
        ListRepository repository = ListRepository.INSTANCE;
        String id = this.listID;
        // The toggle's state comes from the repository's stored setting for listID, so a list
        // whose totals are hidden gets the toggle switched off.
        if (id != null) {
            boolean showsTotals = false;
            if (!repository.shouldHideRunningTotals(id)) {
                showsTotals = true;
            }

            ListActionHandler2 actionHandler = this.onDidChangeShowsRunningTotalsListener;
            if (actionHandler == null) {
                Preconditions.throwUninitializedProperty("onDidChangeShowsRunningTotalsListener");
                throw null;
            }
            ToggleSetting toggleSetting = new ToggleSetting(showsTotals, actionHandler);
            mutableList.add(new ButtonListItem("SHOW_RUNNING_TOTALS_ROW", format, null, null, null, false, true, false, false, toggleSetting, null
                , null, 0, null, null, 0, 523708));
            // The type rows follow the showsRunningTotals field, not the repository value read
            // above, so the two can differ until the field is updated.
            if (this.showsRunningTotals) {
                String stringById = ResourceStrings.getStringById(R.string.running_total_left_side_row_title);
                RunningTotalType leftType = this.leftRunningTotalType;
                if (leftType != null) {
                    String labelFor = labelFor(leftType);
                    mutableList.add(new ButtonListItem("LEFT_RUNNING_TOTAL_TYPE_ROW", stringById, labelFor, null, null, false, true, false, false,
                            null, null, null, 0, null, null, 0, 524216));
                    String stringById2 = ResourceStrings.getStringById(R.string.running_total_right_side_row_title);
                    RunningTotalType rightType = this.rightRunningTotalType;
                    if (rightType != null) {
                        String labelFor2 = labelFor(rightType);
                        mutableList.add(new ButtonListItem("RIGHT_RUNNING_TOTAL_TYPE_ROW", stringById2, labelFor2, null, null, false, true, false, false,
                                null, null, null, 0, null, null, 0, 524216));
                    } else {
                        Preconditions.throwUninitializedProperty("rightRunningTotalType");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitializedProperty("leftRunningTotalType");
                    throw null;
                }
            }
            return mutableList;
        }
        Preconditions.throwUninitializedProperty("listID");
        throw null;
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder baseRowViewHolder) {
        String identifier = baseRowViewHolder.getItemData().getIdentifier();
        // The toggle row is not matched here. Its handler was given to the ToggleSetting in
        // buildRows.
        if (Preconditions.areEqual(identifier, "LEFT_RUNNING_TOTAL_TYPE_ROW")) {

            ActionDispatcher listener = this.onDidSelectLeftRunningTotalRowListener;
            if (listener != null) {
                listener.invoke();
            } else {
                Preconditions.throwUninitializedProperty("onDidSelectLeftRunningTotalRowListener");
                throw null;
            }
        } else if (Preconditions.areEqual(identifier, "RIGHT_RUNNING_TOTAL_TYPE_ROW")) {
            // As with the left row, a missing listener throws only when this row is tapped.
            ActionDispatcher listener = this.onDidSelectRightRunningTotalRowListener;
            if (listener != null) {
                listener.invoke();
            } else {
                Preconditions.throwUninitializedProperty("onDidSelectRightRunningTotalRowListener");
                throw null;
            }
        }
    }
}
