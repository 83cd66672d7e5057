/*
 * Continues quoted step lines while typing. When a newline follows a line that starts with '>',
 * onTextChanged marks the caret with a span, and afterTextChanged, later in the same edit, inserts
 * "> " at that mark.
 */
package app.recipe.ui;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

public final class MultilineStepWatcher implements TextWatcher {
    public boolean insertPending;

    @Override
    public void afterTextChanged(Editable s) {
        if(s == null || !insertPending) {
            return;
        }

        int spanStart = s.getSpanStart("AL_MULTILINE_STEP_INSERTION");
        if(spanStart != -1) {
            s.insert(spanStart, "> ");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        // Resetting here at the start of every edit keeps the inserted "> " from triggering
        // another insertion.
        insertPending = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null || count <= 0) {
            return;
        }
        int end = start + count;

        // a new line typed after a line starting with '>' marks where the next "> " goes
        if(s.charAt(end - 1) == '\n') {
            // Scans back only to the nearest earlier newline; the line that follows it decides,
            // and the scan stops there either way.
            for(int i = end - 2; i >= 0; i--) {
                if(s.charAt(i) == '\n') {
                    if(s.charAt(i + 1) == '>') {
                        insertPending = true;
                        ((Spannable)s).setSpan("AL_MULTILINE_STEP_INSERTION", end, end, 0);
                        break;
                    }

                    break;
                }
            }
        }
    }
}
