/*
 * Restores focus, text and cursor in one text field of an editable row once the list can show it
 * again. run() finds the row's position from the identifier in a result holder and fetches the
 * bound view holder. It then focuses the field chosen by the integer. All holders are read only
 * when run() executes, so values written into them after this object is built still take effect.
 */
package app.recycler;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.EditText;

import androidx.core.os.OperationCanceledException;
import androidx.recyclerview.widget.RecyclerView;


import app.melnomex.EditableRowHost;




import runtime.Checks;
import runtime.IntHolder;
import runtime.ResultHolder;

public final class DeferredAction implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DeferredAction(BaseRowAdapter adapter, ResultHolder key, Integer intValue, ResultHolder textValue,
                          IntHolder selectionStart, IntHolder selectionEnd, ResultHolder copyValue) {
        this.mode = 0;
        this.first = adapter;
        this.extra = intValue;
        this.second = key;
        this.third = textValue;
        this.fourth = selectionStart;
        this.fifth = selectionEnd;
        this.sixth = copyValue;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseRowAdapter adapter = (BaseRowAdapter) first;
                ResultHolder key = (ResultHolder) second;
                Integer intValue = (Integer) extra;
                ResultHolder textValue = (ResultHolder) third;
                IntHolder selectionStart = (IntHolder) fourth;
                IntHolder selectionEnd = (IntHolder) fifth;
                ResultHolder copyValue = (ResultHolder) sixth;

                // If the list is detached (recyclerView null) or no holder is bound at that
                // position, host stays null and the whole restore is skipped.
                int position = adapter.indexOfIdentifier((String) key.value);
                RecyclerView recyclerView = adapter.recyclerView;
                EditableRowHost host = null;
                RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
                if (holder instanceof EditableRowHost) {
                    host = (EditableRowHost) holder;
                }

                if (host != null) {
                    EditText editText = host.findEditText(intValue);
                    if (editText != null) {
                        editText.requestFocus();
                        // There are three cases. If new text is given, it is set and the saved
                        // selection applied. If the field still holds the copied text, the saved
                        // bounds still fit it and are reapplied. Otherwise the text changed under
                        // us, so the cursor goes to its end: for "abc" the selection becomes 3.
                        Object nextValue = textValue.value;
                        if (nextValue != null) {
                            host.setText(intValue, (CharSequence) nextValue);
                            editText.setSelection(selectionStart.value, selectionEnd.value);
                        } else if (Checks.areEqual(copyValue.value, editText.getText().toString())) {
                            editText.setSelection(selectionStart.value, selectionEnd.value);
                        } else {
                            CharSequence current = editText.getText();
                            // Checking for null text avoids a crash and falls back to position 0.
                            editText.setSelection(current != null ? current.length() : 0);
                        }
                    }
                }
                break;

        }
    }
}
