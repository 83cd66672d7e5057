/*
 * Shows a dialog with a month wheel and a year wheel, and keeps the chosen month and year in two
 * public fields. onCreate fills those fields from saved state if there is any, else from the
 * fragment arguments. onCreateDialog then builds the wheels from the fields, so the fields must be
 * set before the dialog is built. PickerValueListener writes each wheel change back into the same
 * fields, and onSaveInstanceState stores them under the keys onCreate reads, so a selection
 * survives recreation. The go button hands off to ConfirmDialogListener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import dialogs.ListDialogBuilder;
import collections.CollectionUtils2;
import dialogs.AlertParams;
import runtime.AdaptedFunctionReference;
import ranges.IntSequence;
import ranges.IntStepIterator;
import ranges.IntStepRange;
import app.search.CalendarUtils;

import com.lorribex.anylist.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class MonthYearPickerDialog extends BaseDialogFragment {
    /**
     * Zero-based month, 0 for the first month to 11 for the last, matching both the month wheel's
     * range and Calendar.MONTH.
     */
    public int month;
    /**
     * Full calendar year, used directly as the year wheel's value.
     */
    public int year;
    public ActionDispatcher yearPickerState;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys match the ones onCreate reads, so a recreated dialog reopens on the last
        // chosen month and year rather than the initial arguments.
        bundle.putInt("com.lorribex.anylist.month", this.month);
        bundle.putInt("com.lorribex.anylist.year", this.year);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String string;
        Context context = h1();
        ListDialogBuilder listDialogBuilder = new ListDialogBuilder(context);
        AlertParams params = (AlertParams) listDialogBuilder.params;
        Bundle arguments = this.getArguments();
        // Without an argument Bundle the dialog simply has no title.
        if (arguments != null) {
            string = arguments.getString("com.lorribex.anylist.title");
        } else {
            string = null;
        }
        params.title = string;
        View pickerView = View.inflate(context, R.layout.picker_month_year, null);
        params.customView = pickerView;
        View monthView = pickerView.findViewById(R.id.dialog_month_picker);
        monthView.getClass();
        NumberPicker numberPicker = (NumberPicker) monthView;
        // Wrapping lets the month wheel go from the last month straight back to the first.
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(11);
        numberPicker.setValue(this.month);
        DateFormat createDateFormat = CalendarUtils.createDateFormat("MMMM");
        Calendar newCalendar = CalendarUtils.newCalendar(null);
        // Field 5 is Calendar.DAY_OF_MONTH; pinning it to 1 keeps month changes from rolling over,
        // since on the 31st setting a 30-day month would jump to the following month and show the
        // wrong name.
        newCalendar.set(5, 1);
        // Builds one full month name (pattern MMMM) for each wheel value 0 through 11, so the
        // label array has exactly 12 entries, one per wheel position.
        IntSequence months = new IntStepRange(numberPicker.getMinValue(), numberPicker.getMaxValue(), 1);
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(months, 10));
        Iterator it = months.iterator();
        while (((IntStepIterator) it).hasMore) {
            // Field 2 is Calendar.MONTH, so wheel value n gets the name of month n.
            newCalendar.set(2, ((IntStepIterator) it).nextInt());
            arrayList.add(createDateFormat.format(newCalendar.getTime()));
        }
        numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
        numberPicker.setOnValueChangedListener(new PickerValueListener(this, 0));
        View yearView = pickerView.findViewById(R.id.dialog_year_picker);
        yearView.getClass();
        NumberPicker numberPicker2 = (NumberPicker) yearView;
        // Years don't wrap. The range runs from the year of the default start date to the year of
        // the end of next year, both read through field 1, Calendar.YEAR.
        numberPicker2.setWrapSelectorWheel(false);
        newCalendar.setTime(CalendarUtils.getDefaultStartDate());
        numberPicker2.setMinValue(newCalendar.get(1));
        newCalendar.setTime(CalendarUtils.endOfNextYear());
        numberPicker2.setMaxValue(newCalendar.get(1));
        numberPicker2.setValue(this.year);
        numberPicker2.setOnValueChangedListener(new PickerValueListener(this, 1));
        // The go button's handling is delegated to a ConfirmDialogListener built with this
        // fragment.
        listDialogBuilder.setPositiveButton(R.string.go, new ConfirmDialogListener(this, 2));
        Dialog dialog = listDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Integer num;
        int intValue;
        super.onCreate(bundle);
        Integer num2 = null;
        // Saved state takes priority over the arguments, so recreation keeps the user's latest
        // pick. Without saved state the arguments must exist: a null Bundle leaves num null and
        // getClass() throws a NullPointerException. A Bundle that lacks the key gives 0 from
        // getInt.
        if (bundle != null) {
            num = Integer.valueOf(bundle.getInt("com.lorribex.anylist.month"));
        } else {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                num = Integer.valueOf(arguments.getInt("com.lorribex.anylist.month"));
            } else {
                num = null;
            }
            num.getClass();
        }
        this.month = num.intValue();
        if (bundle != null) {
            intValue = bundle.getInt("com.lorribex.anylist.year");
        } else {
            Bundle arguments2 = this.getArguments();
            if (arguments2 != null) {
                num2 = Integer.valueOf(arguments2.getInt("com.lorribex.anylist.year"));
            }
            // The year follows the same rule: with no saved state and no arguments, this line
            // throws.
            num2.getClass();
            intValue = num2.intValue();
        }
        this.year = intValue;
    }
}
