package app.ui;

import app.timers.editor.TimerAlertItem;
import app.timers.editor.TimerEditorFragment;
import app.timers.editor.TimerEditorMode;
import kotlin.Unit;
import app.timers.editor.PresetMode;
import app.timers.editor.TimerEditorAdapter;
import holders.ModeHolder;

/**
 * ActionDispatcher2's kind 23, moved here unchanged and not built: another version of the timer editor, whose alerts each
 * keep a mode (a preset or a custom time) in a TimerEditorAdapter behind a ModeHolder. Those types and the editor's
 * currentMode/applyMode/refreshViews/adapterHolder stand nowhere (this version's TimerEditorFragment keeps one mode), and
 * no caller constructs kind 23.
 */
final class UnusedActionDispatcher2 {
    public int kind;
    public Object payload;
    public Object context;

    public final Object dispatch(Object arg) {
        switch (kind) {
            case 23:
                TimerEditorFragment timerEditorFragment = (TimerEditorFragment) this.payload;
                TimerAlertItem timerAlertItem = (TimerAlertItem) this.context;
                TimerEditorMode mode = (TimerEditorMode) arg;
                mode.getClass();
                // The previous mode is kept so the comparison below can tell whether the preset
                // changed.
                TimerEditorMode previous = timerEditorFragment.currentMode;
                timerEditorFragment.currentMode = mode;
                timerEditorFragment.applyMode(mode);
                timerEditorFragment.refreshViews();
                // The adapter's mode for this alert index is stored unless both old and new are
                // presets with the same presetId, so reselecting the same preset writes nothing.
                if (!(previous instanceof PresetMode) || !(mode instanceof PresetMode) || ((PresetMode) previous).presetId != ((PresetMode) mode).presetId) {
                    ModeHolder modeHolder = timerEditorFragment.adapterHolder;
                    TimerEditorAdapter timerEditorAdapter = modeHolder instanceof TimerEditorAdapter ? (TimerEditorAdapter) modeHolder : null;
                    if (timerEditorAdapter != null) {
                        timerEditorAdapter.modes.put(timerAlertItem.index, mode);
                    }
                }
                return Unit.INSTANCE;
        }
        return null;
    }
}
