/*
 * Hosts an hours, minutes and seconds entry made of three TimerEditText fields inflated from a
 * layout, and keeps the current value as a normalized Time in currentTime. applyFieldValue clamps
 * one field's value, normalizes the result and reports it through notifyTimeChanged to
 * onTimeChangedListener. Values set from outside go through setTime, which rewrites all three
 * fields while updatingText is raised. Focus, editor-action, click, insets and layout-change
 * handling are delegated to listener objects built in the constructor. While the view is detached,
 * the change listener is parked and then restored on reattachment.
 */
package com.lorribex.anylist.ui.timers;

import app.search.ErrorReporter;

import app.ui.LayoutChangeHandler;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.lists.DetailFocusListener;

import com.lorribex.anylist.R;

import math.IntMath;

import app.mealplan.MultiDispatchListener;
import app.mealplan.ClickHandler;

import java.util.Arrays;
import java.util.Locale;


import androidx.core.view.ViewCompat;


public final class InlineTimerInputView extends FrameLayout {

    /**
     * Captured once at construction, so formatTwoDigits keeps using the locale that was the
     * default when the view was built.
     */
    public final Locale                  locale;
    /**
     * Starts at 0:00:00; the writers in this class normalize it, applyFieldValue at once and
     * setTime by the same clamping rules.
     */
    public       Time                    currentTime = new Time(0, 0, 0);
    public       OnTimeChangedListener   onTimeChangedListener;
    /**
     * Read by hideKeyboard and hideKeyboardAndFadeOverlay, which do nothing while it is null; it
     * is not assigned within this class.
     */
    public       TimerEditText           focusedEditText;
    /**
     * True only while updateEditTexts is rewriting the fields; while it is true, setTime rewrites
     * the fields even when the time is unchanged.
     */
    public       boolean                 updatingText;
    public       boolean                 hasPendingLayout;
    public final TimerEditText           hoursEditText;
    public final TimerEditText           minutesEditText;
    public final TimerEditText           secondsEditText;
    public final View                    selectionOverlay;
    public final LinearLayout            fieldsContainer;
    /**
     * Holds the change listener while the view is detached from the window, so no callbacks go
     * out; onAttachedToWindow moves it back.
     */
    private      OnTimeChangedListener   detachedTimeListener;

    public InlineTimerInputView(Context context) {
        this(context, null, 0);
    }

    public InlineTimerInputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InlineTimerInputView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);

        Locale localeDefault = Locale.getDefault();
        this.locale = localeDefault;

        // Attaches the layout's views as children of this FrameLayout; the lookups below cast by
        // id and throw ClassCastException if an id points at a different view type.
        LayoutInflater.from(context).inflate(
                R.layout.view_inline_timer_input, this, true
        );

        View findViewById = findViewById(R.id.inline_timer_fields_container);
        this.fieldsContainer = (LinearLayout) findViewById;

        View findViewById2 = findViewById(R.id.hours_edit_text);
        this.hoursEditText = (TimerEditText) findViewById2;

        View findViewById3 = findViewById(R.id.minutes_edit_text);
        this.minutesEditText = (TimerEditText) findViewById3;

        View findViewById4 = findViewById(R.id.seconds_edit_text);
        this.secondsEditText = (TimerEditText) findViewById4;

        View findViewById5 = findViewById(R.id.selection_overlay);
        this.selectionOverlay = findViewById5;

        // Only the seconds field gets a length limit, three characters.
        this.secondsEditText.setFilters(
                new InputFilter.LengthFilter[]{
                        new InputFilter.LengthFilter(3)
                });

        // Each field gets its own watcher carrying that field and its upper bound: 24 for hours,
        // 59 for minutes and seconds.
        this.hoursEditText.addTextChangedListener(new FieldTextWatcher(this, TimeField.HOURS, 24));
        this.minutesEditText.addTextChangedListener(new FieldTextWatcher(this, TimeField.MINUTES, 59));
        this.secondsEditText.addTextChangedListener(new FieldTextWatcher(this, TimeField.SECONDS, 59));

        // One listener instance is shared by all three fields.
        DetailFocusListener focusListener =
                new DetailFocusListener(this, 2);
        this.hoursEditText.setOnFocusChangeListener(focusListener);
        this.minutesEditText.setOnFocusChangeListener(focusListener);
        this.secondsEditText.setOnFocusChangeListener(focusListener);

        // Editor action listeners are tagged 0, 1 and 2 in hours, minutes, seconds order.
        this.hoursEditText.setOnEditorActionListener(
                new EditorActionListener(this, 0));
        this.minutesEditText.setOnEditorActionListener(
                new EditorActionListener(this, 1));
        this.secondsEditText.setOnEditorActionListener(
                new EditorActionListener(this, 2));

        // Cleared in onDetachedFromWindow and reinstalled in onAttachedToWindow.
        MultiDispatchListener insetsListener =
                new MultiDispatchListener(this, 25);

        ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener);

        setOnClickListener(new ClickHandler(this, 24));

        // fitTextSizes does nothing at zero width, so before a finished layout pass the fit waits
        // for a layout change.
        if (isLaidOut() && !isLayoutRequested()) {
            fitTextSizes(this);
        } else {
            addOnLayoutChangeListener(
                    new LayoutChangeHandler(this, 6));
        }
    }

    public static void onFieldFocused(TimerEditText timerEditText) {
        selectAllOnFocus(timerEditText);
    }

    public static void onKeyboardDismissed(InlineTimerInputView inlineTimerInputView) {
        hideKeyboardAndFadeOverlay(inlineTimerInputView);
    }

    /**
     * Casts unconditionally, so it must only be given a TimerEditText.
     */
    private static final void selectAllOnFocus(View view) {
        ((TimerEditText) view).selectAllText();
    }

    /**
     * Does nothing unless a field holds focus; otherwise it hides the keyboard and clears focus,
     * then fades the overlay.
     */
    private static final void hideKeyboardAndFadeOverlay(InlineTimerInputView inlineTimerInputView) {
        if (inlineTimerInputView.focusedEditText != null) {
            inlineTimerInputView.hideKeyboard();
            inlineTimerInputView.fadeOutSelectionOverlay();
        }
    }

    /**
     * Measures only the hours field and applies one size to every TextView in fieldsContainer.
     * Nothing changes while the width is 0 or when "00" already fits the content width.
     */
    public static final void fitTextSizes(InlineTimerInputView inlineTimerInputView) {
        ViewGroup viewGroup = inlineTimerInputView.fieldsContainer;
        TimerEditText timerEditText = inlineTimerInputView.hoursEditText;
        int n = timerEditText.getWidth();
        if (n > 0) {
            int n2 = n - timerEditText.getPaddingStart() - timerEditText.getPaddingEnd();
            float f = timerEditText.getPaint().measureText("00");
            if (!(f <= n2)) {
                // Scales the text size by the fit ratio. Example: a 200px width with 20px padding
                // on each side leaves 160px; if "00" measures 200px at a 60px size, the new size
                // is 160 / 200 * 60 = 48px.
                float f2 = n2 / f * timerEditText.getTextSize();
                // A 32sp floor. With scaledDensity 2 that is 64px, so the 48px from the example
                // becomes 64px. Unit 0 below sets the size in pixels.
                float f3 = inlineTimerInputView.getResources().getDisplayMetrics().scaledDensity * 32.0f;
                float f4 = Math.max(f2, f3);
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof TextView) {
                        ((TextView) childAt).setTextSize(0, f4);
                    }
                }
            }
        }
    }

    // Moves focus to the field that follows the given one.
    public static final void focusField(InlineTimerInputView inlineTimerInputView, TimeField timeField) {
        // SECONDS has no successor, so timerEditText stays null and the instanceof check below
        // skips focusing.
        TimerEditText timerEditText = null;

        switch (timeField) {
            case HOURS:
                timerEditText = inlineTimerInputView.minutesEditText;
                break;
            case MINUTES:
                timerEditText = inlineTimerInputView.secondsEditText;
                break;
            case SECONDS:
                break;
            default:
                // Reached only for a constant not handled above; if ErrorReporter.unreachable
                // returns, nothing is focused.
                ErrorReporter.unreachable();
                break;
        }

        if (timerEditText instanceof TimerEditText) {
            timerEditText.requestFocus();
            timerEditText.selectAllText();
        }
    }

    /**
     * Time.copy receives currentTime, the clamped value in the chosen field's slot with zeros in
     * the others, and a different trailing int per field. Unlike setTime, this does not rewrite
     * the field texts.
     */
    public static final void applyFieldValue(InlineTimerInputView inlineTimerInputView, TimeField timeField, int n) {
        Time time = null;

        switch (timeField) {
            case HOURS:
                time = Time.copy(
                        inlineTimerInputView.currentTime,
                        IntMath.clamp(n, 24),
                        0, 0, 6
                );
                break;
            case MINUTES:
                time = Time.copy(
                        inlineTimerInputView.currentTime,
                        0,
                        IntMath.clamp(n, 59),
                        0, 5
                );
                break;
            case SECONDS:
                time = Time.copy(
                        inlineTimerInputView.currentTime,
                        0, 0,
                        IntMath.clamp(n, 59),
                        3
                );
                break;
            default:
                ErrorReporter.unreachable();
                break;
        }

        // Null only after the default branch, in which case nothing is stored or reported.
        if (time instanceof Time) {
            inlineTimerInputView.currentTime = time;
            inlineTimerInputView.currentTime = normalizeTime(inlineTimerInputView.currentTime);
            inlineTimerInputView.notifyTimeChanged();
        }
    }

    public static final TimerEditText getEditTextForField(InlineTimerInputView inlineTimerInputView, TimeField timeField) {
        TimerEditText timerEditText = null;

        switch (timeField) {
            case HOURS:
                timerEditText = inlineTimerInputView.hoursEditText;
                break;
            case MINUTES:
                timerEditText = inlineTimerInputView.minutesEditText;
                break;
            case SECONDS:
                timerEditText = inlineTimerInputView.secondsEditText;
                break;
            default:
                // If ErrorReporter.unreachable returns, the method returns null.
                ErrorReporter.unreachable();
                break;
        }

        return timerEditText;
    }

    // A value of 24 hours or more drops the minutes and seconds.
    public static Time normalizeTime(Time time) {
        int hours   = IntMath.clamp(time.hours, 24);
        int minutes = IntMath.clamp(time.minutes, 59);
        int seconds = IntMath.clamp(time.seconds, 59);
        if (hours >= 24) {
            minutes = 0;
            seconds = 0;
            hours = 24;
        }
        return new Time(hours, minutes, seconds);
    }

    /**
     * The system service may be null or another type, so the cast is guarded. Focus is cleared
     * even when no InputMethodManager was found.
     */
    public final void hideKeyboard() {
        if (focusedEditText != null) {
            Context  context = getContext();
            Object   service = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            InputMethodManager inputMethodManager =
                    service instanceof InputMethodManager
                            ? (InputMethodManager) service : null;

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        focusedEditText.getWindowToken(), 0
                );
            }
            focusedEditText.clearFocus();
        }
    }

    /**
     * Pads to two digits using the captured locale's digits: 5 gives "05" and 24 gives "24". Wider
     * values are not cut.
     */
    public final String formatTwoDigits(int n) {
        return String.format(
                locale, "%02d", Arrays.copyOf(new Object[]{n}, 1));
    }

    /**
     * Animates the overlay's alpha to 0 over 200 ms, then runs FadeOutEndAction when the animation
     * ends.
     */
    public final void fadeOutSelectionOverlay() {
        selectionOverlay.animate()
                .alpha(0.0f)
                .setDuration(200L)
                .withEndAction(
                        new FadeOutEndAction(
                                this, 0)
                )
                .start();
    }

    /**
     * Re-normalizes currentTime before reporting, so the listener sees a value of 24 hours or more
     * as 24:00:00. The stored value updates even when no listener is set.
     */
    public final void notifyTimeChanged() {
        Time normalized = normalizeTime(currentTime);
        currentTime = normalized;
        OnTimeChangedListener listener = onTimeChangedListener;
        if (listener != null) {
            listener.onTimeChanged(normalized.hours, normalized.minutes, normalized.seconds);
        }
    }

    /**
     * Applies the same clamping as normalizeTime, then rewrites all three fields; no listener is
     * called here. An unchanged value is skipped unless updatingText is set.
     */
    public final void setTime(int n, int n2, int n3) {
        int hours   = IntMath.clamp(n, 24);
        int minutes = IntMath.clamp(n2, 59);
        int seconds = IntMath.clamp(n3, 59);
        if (hours >= 24) {
            minutes = 0;
            seconds = 0;
            hours = 24;
        }
        Time newTime = new Time(hours, minutes, seconds);

        if (newTime.equals(currentTime) && !updatingText) {
            return;
        }

        currentTime = newTime;
        updateEditTexts();
    }

    /**
     * Writes two-digit text into each field and moves each cursor to the end. The setText calls
     * fire the fields' text watchers while updatingText is true.
     */
    public final void updateEditTexts() {
        updatingText = true;

        String hoursText   = formatTwoDigits(currentTime.hours);
        String minutesText = formatTwoDigits(currentTime.minutes);
        String secondsText = formatTwoDigits(currentTime.seconds);

        hoursEditText.setText(hoursText);
        minutesEditText.setText(minutesText);
        secondsEditText.setText(secondsText);

        hoursEditText.setSelection(hoursText.length());
        minutesEditText.setSelection(minutesText.length());
        secondsEditText.setSelection(secondsText.length());

        updatingText = false;
    }

    /**
     * Also drops any listener parked while detached, so reattachment does not overwrite the new
     * one.
     */
    public final void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
        this.detachedTimeListener = null;
    }

    /**
     * Restores the parked listener only if none was set in the meantime, then empties the parking
     * slot.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewCompat.setOnApplyWindowInsetsListener(this, new MultiDispatchListener(this, 25));
        if (onTimeChangedListener == null) {
            onTimeChangedListener = detachedTimeListener;
        }
        detachedTimeListener = null;
    }

    /**
     * Removes the insets listener and parks the change listener, so notifyTimeChanged reports to
     * no one while the view is detached.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
        detachedTimeListener = onTimeChangedListener;
        onTimeChangedListener = null;
    }
}
