/*
 * An EditText for one timer field that strips the usual editing chrome: no long-press, no cursor,
 * no visible selection highlight, replaced selection handles and no text context-menu actions.
 * Touches go to a GestureDetector first. Touches it does not consume end, when the finger lifts on
 * a focused field, in a posted TimerEditTextAction and a click.
 */
package com.lorribex.anylist.ui.timers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lorribex.anylist.R;

import app.imagezoom.GestureHandler;
import app.timers.editor.NoOpActionModeCallback;
import app.timers.editor.TimerEditTextAction;

import androidx.appcompat.widget.AppCompatEditText;


public final class TimerEditText extends AppCompatEditText {

    /**
     * Built in every constructor with a GestureHandler tagged 1; onTouchEvent consults it before
     * the default handling.
     */
    public final GestureDetector gestureDetector;

    /**
     * The three constructors repeat the same setup, so a change to one belongs in all three.
     */
    public TimerEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.editTextStyle);
        gestureDetector = new GestureDetector(getContext(), new GestureHandler(this, 1));
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        setCursorVisible(false);
        // Highlight color 0 is fully transparent, so selected text shows no background.
        setHighlightColor(0);
    }

    public TimerEditText(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        gestureDetector = new GestureDetector(getContext(), new GestureHandler(this, 1));
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        setCursorVisible(false);
        setHighlightColor(0);
    }

    public TimerEditText(Context context) {
        super(context);
        gestureDetector = new GestureDetector(getContext(), new GestureHandler(this, 1));
        setLongClickable(false);
        setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        setCursorVisible(false);
        setHighlightColor(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Re-applied on every draw, so the cursor stays hidden even if something turns it back on.
        setCursorVisible(false);
        super.onDraw(canvas);
    }

    @Override
    public Drawable getTextSelectHandle() {
        return new HandleDrawable();
    }

    @Override
    public Drawable getTextSelectHandleLeft() {
        return new HandleDrawable();
    }

    @Override
    public Drawable getTextSelectHandleRight() {
        return new HandleDrawable();
    }

    @Override
    public final boolean performLongClick() {
        // Reports the long click as handled, so the default long-press behaviour never runs.
        return true;
    }

    @Override
    public final boolean onTextContextMenuItem(int i) {
        // Returning false refuses every context-menu action, such as cut, copy or paste.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }

        boolean result = super.onTouchEvent(motionEvent);
        // Action 1 is ACTION_UP. When the finger lifts on a focused field, the action is posted to
        // run after this event and performClick fires.
        if (motionEvent.getAction() == 1 && isFocused()) {
            post(new TimerEditTextAction(this, 1));
            super.performClick();
        }
        return result;
    }

    public final void selectAllText() {
        CharSequence text = getText();
        if (text != null) {
            // Selects from 0 to the text length; nothing happens when getText returns null.
            setSelection(0, text.length());
        }
    }
}
