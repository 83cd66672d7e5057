package app.timers.editor;

import com.lorribex.anylist.ui.timers.OnTimeChangedListener;

/**
 * Takes the time typed into the editor's inline input over to its pickers, so the two stay in step.
 */
public final class TimeChangedListener implements OnTimeChangedListener {
    public final TimerEditorFragment editor;
    public final int kind;

    public TimeChangedListener(TimerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void onTimeChanged(int hours, int minutes, int seconds) {
        // The input's own updates from the pickers come back here; they are not written again.
        if (editor.isUpdatingInlineInput) {
            return;
        }
        editor.isUpdatingPickers = true;
        editor.hoursPicker.setValue(hours);
        editor.minutesPicker.setValue(minutes);
        editor.secondsPicker.setValue(seconds);
        editor.isUpdatingPickers = false;
        editor.onPickerValueChanged();
    }
}
