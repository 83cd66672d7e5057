/*
 * Copies a NumberPicker's new value into the dialog's month or year field each time the wheel
 * moves.
 */
package app.ui;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int pickerIndex;
    public final MonthYearPickerDialog dialog;

    public PickerValueListener(MonthYearPickerDialog monthYearPickerDialog, int i) {
        this.pickerIndex = i;
        this.dialog = monthYearPickerDialog;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int i, int i2) {
        // Index 0 stores the new value as the month; any other index stores it as the year.
        switch (this.pickerIndex) {
            case 0:
                this.dialog.month = i2;
                return;
            default:
                this.dialog.year = i2;
                return;
        }
    }
}
