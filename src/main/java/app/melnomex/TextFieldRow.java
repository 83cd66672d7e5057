/*
 * Immutable description of one editable text field row, carrying its text, hint, keyboard
 * settings, validator, editor action and text watcher. The constructor applies a flags bitmask in
 * which set bits replace arguments with defaults. isContentEqual decides whether to redraw from
 * text, hint, enabled and multiline only. The class is not final, so a subclass can pass its own
 * view type.
 */
package app.melnomex;

import checks.Preconditions;

import app.ui.lists.ListFunctionAdapter;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import functions.Callback;
import app.inject.Supplier;

public class TextFieldRow implements ListItem {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final String autofillHint;
    public final boolean enabled;
    public final String hint;
    public final int imeOptions;
    public final int inputType;
    public final String text;
    public final ListFunctionAdapter textWatcher;
    public final boolean multiline;
    public final String identifier;
    public final Callback validator;
    public final Supplier action;
    public final int viewType;

    public TextFieldRow(String identifier, String text, String hint, int inputType, String autofillHint, int imeOptions, Callback validator, Supplier action, ListFunctionAdapter textWatcher, boolean enabled, int viewType, int flags) {
        // Bit 4096 replaces the passed viewType with this class's registered VIEW_TYPE. Without
        // that bit, the caller's value is kept as given.
        if ((flags & 4096) != 0) {
            viewType = VIEW_TYPE;
        }
        text.getClass();
        if ((flags & 8) != 0) {
            inputType = 32769;
        }
        if ((flags & 16) != 0) {
            autofillHint = null;
        }
        if ((flags & 32) != 0) {
            imeOptions = 0;
        }
        // Unlike the other bits, bit 64 sets nothing to null: multiline is true unless 64 is set.
        // The other bits work as follows: 8 sets a fixed input type, 16 clears the autofill hint,
        // 32 sets imeOptions to 0, 128, 256 and 512 drop the validator, action and watcher, and
        // 1024 forces enabled.
        boolean multiline = (flags & 64) == 0;
        if ((flags & 128) != 0) {
            validator = null;
        }
        if ((flags & 256) != 0) {
            action = null;
        }
        if ((flags & 512) != 0) {
            textWatcher = null;
        }
        if ((flags & 1024) != 0) {
            enabled = true;
        }
        this.identifier = identifier;
        this.text = text;
        this.hint = hint;
        this.inputType = inputType;
        this.autofillHint = autofillHint;
        this.imeOptions = imeOptions;
        this.multiline = multiline;
        this.validator = validator;
        this.action = action;
        this.textWatcher = textWatcher;
        this.enabled = enabled;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof TextFieldRow) {
            String str = ((TextFieldRow)other).text;
            // hint is compared by calling equals on this row's hint, so that hint must be
            // non-null. Changes to input type, validator, action or watcher do not count as
            // content changes.
            return Preconditions.areEqual(this.text, str) && this.hint.equals(((TextFieldRow)other).hint) && this.enabled == ((TextFieldRow)other).enabled && this.multiline == ((TextFieldRow)other).multiline && ListItem.super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
