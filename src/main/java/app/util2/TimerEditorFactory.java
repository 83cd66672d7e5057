/*
 * Builds a TimerEditorFragment whose arguments carry the edit mode, the timer serialized to a
 * string, and whether a recipe is already being viewed. A failed serialization is logged to
 * CrashLogger, recorded, and passed to ErrorReporter.
 */
package app.util2;

import android.os.Bundle;

import com.lorribex.anylist.model.TimerException;
import com.lorribex.anylist.model.TimerSerializer;

import app.search.ErrorReporter;
import app.core.ActiveTimer;
import app.core.Success;
import app.core.TimerError;
import app.timers.editor.TimerEditorFragment;
import app.timers.editor.TimerEditorMode;

/**
 * Shared helper for creating {@link TimerEditorFragment} instances.
 */
public abstract class TimerEditorFactory {

    /**
     * Creates a {@link TimerEditorFragment} for the given timer, or returns {@code null} if the
     * timer data could not be serialized.
     */
    public static TimerEditorFragment createTimerEditor(TimerEditorMode mode, ActiveTimer timer, boolean isAlreadyViewingRecipe) {
        // A null timer throws NullPointerException before serialization starts.
        timer.getClass();
        DeserializeResult timerDataResult = TimerSerializer.Companion.getDefault().serialize(timer);
        if (!(timerDataResult instanceof Success)) {
            if (timerDataResult instanceof TimerError) {
                TimerException exception = ((TimerError) timerDataResult).exception;
                CrashLogger.log("TimerEditorFragment: Failed to serialize timer data - " + exception.getMessage());
                CrashLogger.recordException(exception);
                ErrorReporter.throwIllegalState("Failed to serialize timer data", exception);
                return null;
            }
            // This line is reached only for a result that is neither Success nor TimerError, and
            // null is returned if the reporter call returns.
            ErrorReporter.throwNoWhenBranchMatched();
            return null;
        }
        String timerData = (String) ((Success) timerDataResult).data;
        TimerEditorFragment editor = new TimerEditorFragment();
        Bundle arguments = new Bundle();
        // The mode is stored by its enum constant name, so renaming a TimerEditorMode constant
        // changes the stored value.
        arguments.putString("mode", mode.name());
        arguments.putString("timer_data", timerData);
        arguments.putBoolean("is_already_viewing_recipe", isAlreadyViewingRecipe);
        editor.setArguments(arguments);
        return editor;
    }


}
