/*
 * Value-change listener for the editor's minutes picker (action 0) or seconds picker (any other
 * action), keeping the inline text input and the editor in step with the wheels. Each change is
 * ignored while the editor is being removed. Otherwise the picker is forced to 0 when the hours
 * wheel is at 24 or more. Then the full hours, minutes and seconds are written to the inline input
 * and the editor is notified.
 */
package app.timers.editor;

import android.widget.NumberPicker;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import kotlin.jvm.internal.Intrinsics;

public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener
{
    /**
     * 0 means the event's value is minutes; any other value means seconds.
     */
    public final int action;
    public final TimerEditorFragment editor;
    /**
     * The picker this listener serves; the hours cap resets it to 0.
     */
    public final NumberPicker picker;

    public PickerValueChangeListener(TimerEditorFragment editor,
            NumberPicker picker, int action)
    {
        super();
        this.action = action;
        this.editor = editor;
        this.picker = picker;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int updatedValue)
    {
        TimerEditorFragment editor;
        NumberPicker hoursPicker;
        int hours;

        switch (this.action)
        {
            case 0:
                editor = this.editor;
                // Nothing is written while the fragment is being removed.
                if (!editor.isRemoving())
                {
                    hoursPicker = editor.hoursPicker;
                    if (hoursPicker == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("hoursPicker");
                        throw null;
                    }

                    // At 24 hours or more, minutes must be zero. Example: with hours at 24 and
                    // minutes moved to 15, the picker snaps back to 0 and 24:00:00 is written
                    // instead of 24:15:00.
                    if (hoursPicker.getValue() >= 24)
                    {
                        this.picker.setValue(0);
                        updatedValue = 0;
                    }

                    // isUpdatingPickers is true only while setTime runs, and it is cleared before
                    // onPickerValueChanged is called.
                    editor.isUpdatingPickers = true;
                    InlineTimerInputView timerInputView = editor.inlineTimerInputView;
                    if (timerInputView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("inlineTimerInputView");
                        throw null;
                    }

                    NumberPicker hoursPicker2 = editor.hoursPicker;
                    if (hoursPicker2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("hoursPicker");
                        throw null;
                    }

                    hours = hoursPicker2.getValue();
                    NumberPicker secondsPicker = editor.secondsPicker;
                    if (secondsPicker == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("secondsPicker");
                        throw null;
                    }

                    // Hours and seconds are read from their pickers; only the minutes come from
                    // this event.
                    timerInputView.setTime(hours, updatedValue, secondsPicker.getValue());
                    editor.isUpdatingPickers = false;
                    editor.onPickerValueChanged();
                }

                return;

            default:
                editor = this.editor;
                if (!editor.isRemoving())
                {
                    hoursPicker = editor.hoursPicker;
                    if (hoursPicker == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("hoursPicker");
                        throw null;
                    }

                    // The same 24-hour cap as above, applied to the seconds.
                    if (hoursPicker.getValue() >= 24)
                    {
                        this.picker.setValue(0);
                        updatedValue = 0;
                    }

                    editor.isUpdatingPickers = true;
                    InlineTimerInputView timerInputView = editor.inlineTimerInputView;
                    if (timerInputView == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("inlineTimerInputView");
                        throw null;
                    }

                    NumberPicker hoursPicker2 = editor.hoursPicker;
                    if (hoursPicker2 == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("hoursPicker");
                        throw null;
                    }

                    hours = hoursPicker2.getValue();
                    NumberPicker minutesPicker = editor.minutesPicker;
                    if (minutesPicker == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("minutesPicker");
                        throw null;
                    }

                    // Seconds come from the event; hours and minutes come from their pickers.
                    timerInputView.setTime(hours, minutesPicker.getValue(), updatedValue);
                    editor.isUpdatingPickers = false;
                    editor.onPickerValueChanged();
                }

                return;
        }
    }
}
