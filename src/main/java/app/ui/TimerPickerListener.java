/*
 * Reacts to NumberPicker changes according to kind. Kinds 0 and 1 store the new value as the hours
 * or the minutes on a TimePickerDialogFragment, which ConfirmDialogListener kind 0 later passes to
 * that dialog's callback. Any other kind treats the value as the hours picker of a
 * TimerEditorFragment and keeps its inline timer display and change handling in step.
 */
package app.ui;

import android.widget.NumberPicker;

import checks.Preconditions;
import app.timers.editor.TimerEditorFragment;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

public final class TimerPickerListener implements NumberPicker.OnValueChangeListener {
    public final Object target;
    public final int kind;
    public TimerPickerListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (kind) {
            case 0:
                TimePickerDialogFragment timePickerDialog = (TimePickerDialogFragment) target;
                timePickerDialog.hours = newVal;
                return;
            case 1:
                TimePickerDialogFragment timePickerDialog2 = (TimePickerDialogFragment) target;
                timePickerDialog2.minutes = newVal;
                return;
            default:
                TimerEditorFragment timerEditorFragment = (TimerEditorFragment) target;
                // Changes that arrive while the fragment is being removed are ignored, so the
                // pickers are not read during teardown.
                if (!timerEditorFragment.isRemoving()) {
                    // A full day or more leaves no room for minutes and seconds.
                    if (newVal >= 24) {
                        NumberPicker numberPicker = timerEditorFragment.minutesPicker;
                        if (numberPicker == null) {
                            Preconditions.throwUninitializedProperty("minutesPicker");
                            throw null;
                        }

                        // NumberPicker.setValue does not call the value-change listener, so these
                        // resets do not re-enter this method; for example, 24 h 30 m 15 s becomes
                        // 24 h 0 m 0 s.
                        numberPicker.setValue(0);
                        NumberPicker numberPicker2 = timerEditorFragment.secondsPicker;
                        if (numberPicker2 == null) {
                            Preconditions.throwUninitializedProperty("secondsPicker");
                            throw null;
                        }

                        numberPicker2.setValue(0);
                    }

                    // isUpdatingPickers is true only while the inline view is being set from the
                    // pickers, and it is cleared before onPickerValueChanged runs.
                    timerEditorFragment.isUpdatingPickers = true;
                    InlineTimerInputView inlineTimerInputView = timerEditorFragment.inlineTimerInputView;
                    if (inlineTimerInputView == null) {
                        Preconditions.throwUninitializedProperty("inlineTimerInputView");
                        throw null;
                    }

                    int hours = newVal;
                    NumberPicker numberPicker3 = timerEditorFragment.minutesPicker;
                    if (numberPicker3 == null) {
                        Preconditions.throwUninitializedProperty("minutesPicker");
                        throw null;
                    }

                    int duration = numberPicker3.getValue();
                    NumberPicker numberPicker4 = timerEditorFragment.secondsPicker;
                    if (numberPicker4 == null) {
                        Preconditions.throwUninitializedProperty("secondsPicker");
                        throw null;
                    }

                    // Minutes and seconds are read back after any reset above, so setTime receives
                    // zeros for them when the hours are 24 or more.
                    int num3 = numberPicker4.getValue();
                    inlineTimerInputView.setTime(hours, duration, num3);
                    timerEditorFragment.isUpdatingPickers = false;
                    timerEditorFragment.onPickerValueChanged();
                }

                return;
        }
    }
}
