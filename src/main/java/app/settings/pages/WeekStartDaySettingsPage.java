/*
 * Lets the user pick the first day of the week: an automatic row showing the default Calendar's
 * first day, seven day rows numbered 1 to 7, and a footer. A tap reports 0 for automatic, or the
 * day number parsed from the row identifier, to dayListener, and firstDayOfWeekValue marks the
 * matching row.
 */
package app.settings.pages;

import app.ui.ValueSupplier2;

import app.ui.settings.WeekStartDayListener;

import com.lorribex.anylist.R;

import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

import regex.StringReplacer;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem2;
import app.melnomex.ButtonListItem;
import app.search.ResourceStrings;

import checks.Preconditions;

import text.StringJoiner;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import lazy.LazyValue;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

public final class WeekStartDaySettingsPage extends BaseRowAdapter {
    /**
     * Day name array, built on first use and indexed by Calendar day numbers 1 to 7, so it needs
     * at least eight entries.
     */
    public final LazyValue dayNames = new LazyValue(new ValueSupplier2(19));

    // region Listeners
    public WeekStartDayListener dayListener;
    // endregion

    // region Data
    public int firstDayOfWeekValue;
    // endregion

    @Override
    public List buildRows() {
        ArrayList<ListItem> arrayList = new ArrayList();
        // getFirstDayOfWeek returns a day from 1 to 7 for the default locale; that day's name
        // becomes the automatic row's subtitle.
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        LazyValue lv = this.dayNames;
        String[] valueArray = (String[]) lv.getValue();
        valueArray.getClass();
        String firstDayName = valueArray[firstDayOfWeek];

        arrayList.add(new ButtonListItem(
                "AUTOMATIC_ROW", ResourceStrings.getStringById(R.string.automatic),
                firstDayName, null, null, false, true, false, false,
                (this.firstDayOfWeekValue == 0 ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523704
        ));

        // The loop index is both the name index and the stored value, so row i is marked when
        // firstDayOfWeekValue equals i.
        for (int i = 1; i < 8; ++ i) {
            lv = this.dayNames;
            String identifier = StringJoiner.prefixedId(i, "DAY_ROW_");
            String[] dayNames = (String[]) lv.getValue();
            dayNames.getClass();
            arrayList.add(new ButtonListItem(
                    identifier, dayNames[i],
                    null, null, null, false, true, false, false,
                    (this.firstDayOfWeekValue == i ? SelectedRowState.SELECTED
                            : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
            ));
        }

        arrayList.add(new TextRowItem2("FOOTER_TEXT_ROW",
                ResourceStrings.getCharSequence(R.string.meal_plan_week_start_day_setting_explanatory_text),
                null, 0, 252));
        return arrayList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();
        String id = i.getIdentifier();

        // 0 stands for the automatic choice, matching the firstDayOfWeekValue check in buildRows.
        if (Preconditions.areEqual(id, "AUTOMATIC_ROW")) {
            WeekStartDayListener listener = this.dayListener;
            if (listener != null) {
                listener.select(0);
            } else {
                Preconditions.throwUninitialized("onDidClickDayListener");
                throw null;
            }
        } else if (StringReplacer.startsWith(id, "DAY_ROW_", false)) {
            // substring(8) drops the eight-character DAY_ROW_ prefix, so DAY_ROW_3 yields 3; a
            // remainder that is not an integer throws NumberFormatException.
            int day = Integer.parseInt(id.substring(8));
            WeekStartDayListener listener = this.dayListener;
            if (listener != null) {
                listener.select(day);
            } else {
                Preconditions.throwUninitialized("onDidClickDayListener");
                throw null;
            }
        }
    }
}
