package app.recycler;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.EditText;

import androidx.core.os.OperationCanceledException;
import androidx.recyclerview.widget.RecyclerView;

import analysis.CalendarEventViewHolder;
import analysis.CategoryCache;
import analysis.DetailPlaceholderFragment;
import analysis.ImageAnalysisResult;
import analysis.NavigationArgs;

import app.melnomex.EditableRowHost;

import concurrent.ResultCompleter;


import metadata.StoreListFragment;

import runtime.Checks;
import runtime.IntHolder;
import runtime.ResultHolder;

/**
 * One Runnable serving two jobs picked by mode: 0 restores text and cursor in an edited row, 1
 * delivers an image analysis result or cancels it.
 */
public final class DeferredAction implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DeferredAction(NavigationArgs owner, DetailPlaceholderFragment cropRect, Matrix matrix, DetailPlaceholderFragment source, Rect region,
                          CategoryCache consumer, ResultCompleter sessionStore) {
        this.mode = 1;
        this.first = owner;
        this.second = cropRect;
        this.third = matrix;
        // The fields are assigned differently per constructor; run must read the same slots in the
        // same order, so keep both in step.
        this.sixth = source;
        this.extra = region;
        this.fourth = consumer;
        this.fifth = sessionStore;
    }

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

                // The row is looked up by identifier at run time, not by a saved position, because
                // rows may have moved since this was posted.
                int position = adapter.indexOfIdentifier((String) key.value);
                RecyclerView recyclerView = adapter.recyclerView;
                EditableRowHost host = null;
                // Null when the list is detached or the row is off screen; then nothing is
                // restored.
                RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(position) : null;
                if (holder instanceof EditableRowHost) {
                    host = (EditableRowHost) holder;
                }

                if (host != null) {
                    EditText editText = host.findEditText(intValue);
                    if (editText != null) {
                        editText.requestFocus();
                        Object nextValue = textValue.value;
                        if (nextValue != null) {
                            // A pending new text wins and the saved selection is reapplied to it.
                            host.setText(intValue, (CharSequence) nextValue);
                            editText.setSelection(selectionStart.value, selectionEnd.value);
                        } else if (Checks.areEqual(copyValue.value, editText.getText().toString())) {
                            editText.setSelection(selectionStart.value, selectionEnd.value);
                        } else {
                            CharSequence current = editText.getText();
                            editText.setSelection(current != null ? current.length() : 0);
                        }
                    }
                }
                break;

            default:
                NavigationArgs owner = (NavigationArgs) first;
                DetailPlaceholderFragment cropRect = (DetailPlaceholderFragment) second;
                Matrix matrix = (Matrix) third;
                DetailPlaceholderFragment source = (DetailPlaceholderFragment) sixth;
                Rect region = (Rect) extra;
                CategoryCache consumer = (CategoryCache) fourth;
                ResultCompleter sessionStore =
                        (ResultCompleter) fifth;
                // A detached owner must still settle the completer, or whoever waits on it never
                // finishes.
                if (owner.attached) {
                    StoreListFragment bundle = cropRect.getInfo().getBundle();
                    long timestamp = cropRect.getInfo().getTimestamp();
                    // skipRotation forces 0 so the result reports no rotation.
                    int rotation = owner.skipRotation ? 0 : owner.rotation;
                    int flags = cropRect.getInfo().getFlags();
                    CalendarEventViewHolder finalImageInfo = new CalendarEventViewHolder(bundle, timestamp, rotation, matrix, flags);
                    ImageAnalysisResult analysisResult = new ImageAnalysisResult(source, null, finalImageInfo);
                    if (!region.isEmpty()) {
                        Rect clipped = new Rect(region);
                        // Keeps the crop inside the image bounds; a region wholly outside becomes
                        // empty.
                        if (!clipped.intersect(0, 0, analysisResult.width, analysisResult.height)) {
                            clipped.setEmpty();
                        }
                        synchronized (analysisResult.lock) {
                        }
                    }
                    consumer.process(analysisResult);
                    // Completed only after the consumer has processed the result.
                    sessionStore.complete(null);
                } else {
                    sessionStore.fail(
                            new OperationCanceledException("ImageAnalysis is detached"));
                }
                break;
        }
    }
}
