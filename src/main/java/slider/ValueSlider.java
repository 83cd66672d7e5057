/*
 * A SeekBar that is its own change listener: setMinValue sets both the field and the bar's lower
 * bound, setValue and getValue go straight to the progress, and each change is passed to the
 * Kotlin listener only when the user made it.
 */
package slider;

import android.content.Context;
import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/**
 * A slider over whole numbers from a lowest value up; the listener gets the new value after each
 * change the user makes.
 */
public final class ValueSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public int minValue;
    public Function1 didChangeValueListener;

    public ValueSlider(Context context) {
        super(context);
        // Registering itself here is what routes every progress change into onProgressChanged
        // below.
        setOnSeekBarChangeListener(this);
    }

    public final void setMinValue(int minValue) {
        this.minValue = minValue;
        setMin(minValue);
    }

    public final void setValue(int value) {
        setProgress(value);
    }

    public final int getValue() {
        return getProgress();
    }

    public final void setDidChangeValueListener(Function1 listener) {
        this.didChangeValueListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Function1 listener = this.didChangeValueListener;
        // setValue from code reports fromUser false, so it never notifies; with no listener set,
        // user changes are ignored.
        if (fromUser && listener != null) {
            listener.invoke(Integer.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
