package app.search;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Clears a text field when the clear button at its end (its end compound drawable) is tapped.
 */
public final class ClearTextTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EditText editText = (EditText) view;
        Drawable clearButton = editText.getCompoundDrawables()[2];
        if (clearButton == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        int buttonStart = editText.getWidth() - editText.getPaddingRight() - clearButton.getIntrinsicWidth();
        if (event.getX() >= buttonStart) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
