package app.ui.lists;

import com.google.android.material.textfield.TextInputLayout;
import app.editing.EditSession;
import android.text.Editable;

/**
 * The library text watchers that the decompiler merged into SwitchingTextWatcher (an edit
 * session's change tracking, Material's TextInputLayout counter and placeholder), moved out
 * unchanged; only the libraries create them. Stays out of the build.
 */
public final class LibrarySwitchingTextWatcher {
    public final int changeKind;
    public final Object target;

    public LibrarySwitchingTextWatcher(Object obj, int kind) {
        this.changeKind = kind;
        this.target = obj;
    }

    public final void afterTextChanged(Editable editable) {
        switch (this.changeKind) {
            case 6:
                ((EditSession) this.target).getTracker().endChange();
                return;
            // Any kind not listed is treated as a TextInputLayout target.
            default: {
                TextInputLayout layout = (TextInputLayout) this.target;
                layout.u(!layout.H1, false);
                if (layout.v0) {
                    layout.n(editable);
                }
                if (layout.D0) {
                    layout.v(editable);
                }
                return;
            }
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.changeKind) {
            // Kind 6 pairs beginChange here with endChange in afterTextChanged, so every edit is
            // wrapped in one tracker change.
            case 6:
                ((EditSession) this.target).getTracker().beginChange();
                // falls through
        }
    }
}
