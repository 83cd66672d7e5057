/*
 * Serves as the focus listener for three kinds of owner, chosen by kind. Kind 0 toggles a
 * ShoppingListFragment's search mode and positions its autocomplete dropdown when focus arrives.
 * Kind 1 saves a calendar event's details when the field loses focus, either as a queued update of
 * the stored event in Live mode or into the view model's edited copy, and then updates the parent
 * recipe detail fragment's header state. Kind 2 tracks which timer field of an
 * InlineTimerInputView has focus and, when it loses focus, parses, clamps and writes its number
 * into the current time.
 */
package app.ui.lists;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;
import com.lorribex.anylist.ui.timers.TimerEditText;

import math.RangeUtils;
import app.ui.BaseHandler;
import app.recipe.ui.CalendarEventViewModel;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeDetailFragment4;
import app.recipe.ui.ScrollToDetailsState;
import app.recipe.ui.UnitValue;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.MealPlanEventTable;
import app.core.RecurringEventEditor;
import app.list.display.UpdateMode;
import app.events.EventBusHolder;
import app.sync2.ListOperations;
import app.camera.TaskRunnable;
import app.timers.editor.TimerEditTextAction;
import com.lorribex.anylist.ui.timers.Time;
import regex.NumberParser;

import pcov.proto.Model;

public final class DetailFocusListener implements View.OnFocusChangeListener {
    // selects which focus handler runs
    public final int kind;

    // owner of the focused field
    public final Object target;

    public DetailFocusListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any kind other than 0, 1 or 2 does nothing.
        switch (this.kind) {
            case 0:
                ShoppingListFragment f = (ShoppingListFragment)this.target;
                // Focus events that arrive after the fragment is detached are ignored.
                if (!f.isAdded()) {
                    return;
                }
                if (hasFocus) {
                    f.positionAutocompleteDropdown(null);
                }
                f.setSearchMode(hasFocus);
                return;

            case 1:
                // view: EditText for the event details
                view.getClass();
                EditText editText = (EditText)view;
                // save the details once the field loses focus
                if (!hasFocus) {
                    String newDetails = editText.getText().toString();
                    CalendarEventViewModel state = ((RecipeDetailFragment4)this.target).getDetailState();
                    newDetails.getClass();
                    CalendarEvent event = state.calendarEvent;

                    // Nothing is saved when there is no event or when the text is unchanged.
                    if (event != null && !(event.getDetails().equals(newDetails))) {
                        // In Live mode the stored event is looked up by its descriptor and the
                        // change is queued as a calendar task; if no stored event matches, the
                        // edit is dropped.
                        if (state.saveMode == UpdateMode.Live) {
                            Model.PBCalendarEventDescriptor descriptor = event.toDescriptor();
                            MealPlanEventTable.INSTANCE.getClass();
                            CalendarEvent existingEvent = MealPlanEventTable.findEventByDescriptor(descriptor);
                            if (existingEvent != null) {
                                CalendarEventBuilder bld = null;
                                // Recurring event records get a RecurringEventEditor and other
                                // events a plain CalendarEventBuilder; both expose the builder
                                // used below.
                                if (existingEvent instanceof CalendarEventRecord) {
                                    CalendarEventRecord eventRecord =
                                            (CalendarEventRecord)existingEvent;
                                    bld = new RecurringEventEditor(eventRecord.event);
                                }
                                else {
                                    bld = new CalendarEventBuilder(existingEvent.event);
                                }

                                bld.builder.setDetails(newDetails);
                                CalendarEvent update = bld.build();
                                ListOperations.queueCalendarTask(update, "set-event-details", true);
                            }
                        } else {
                            // only update the edited copy of the event
                            CalendarEventBuilder eventBuilder = state.createEventEditor();
                            if (eventBuilder != null) {
                                eventBuilder.builder.setDetails(newDetails);
                                state.calendarEvent = eventBuilder.build();
                                EventBusHolder.bus.post(UnitValue.INSTANCE);
                            }
                        }
                    }
                }
                // This part runs on both focus gain and loss, after any save above.
                RecipeDetailFragment recipeDetailFragment = (RecipeDetailFragment)((RecipeDetailFragment4)this.target).requireParentFragment();
                recipeDetailFragment.mIsHeaderReady = hasFocus;
                if (hasFocus) {
                    BaseHandler displayMode = recipeDetailFragment.mDisplayMode;
                    // An existing ScrollToDetailsState is replaced by a new one built with true;
                    // any other display mode is kept as it is.
                    if (displayMode instanceof ScrollToDetailsState) {
                        displayMode = new ScrollToDetailsState(true);
                    }
                    recipeDetailFragment.mDisplayMode = displayMode;
                    // The header is refreshed only in split mode.
                    if (recipeDetailFragment.isSplitMode()) {
                        recipeDetailFragment.refreshHeader();
                    }
                }
                return;

            case 2:
                InlineTimerInputView timerView = (InlineTimerInputView)this.target;
                // Views other than TimerEditText are ignored.
                if (!(view instanceof TimerEditText)) {
                    break;
                }
                if (hasFocus) {
                    TimerEditText timerEditText = (TimerEditText)view;
                    // On focus the field is recorded as the focused one, then work is posted to
                    // the timer view and, after 50 ms, to the field itself.
                    timerView.focusedEditText = timerEditText;
                    timerView.post(new TaskRunnable(27, timerView, timerEditText));
                    timerEditText.postDelayed(new TimerEditTextAction(timerEditText, 0), 50L);
                    InputMethodManager inputMethodManager = null;
                    Object systemService = timerView.getContext().getSystemService("input_method");
                    // The keyboard task is posted only when the input method service is an
                    // InputMethodManager.
                    if (systemService instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager)systemService;
                    }
                    if (inputMethodManager != null) {
                        view.post(new TaskRunnable(28, inputMethodManager, view));
                    }
                } else if (view.equals(timerView.focusedEditText)) {
                    timerView.focusedEditText = null;
                    timerView.fadeOutSelectionOverlay();
                    TimerEditText timerText = (TimerEditText)view;
                    Editable text = timerText.getText();
                    String timeString;
                    Integer parsed;
                    int value;
                    // Empty or non-numeric text counts as 0.
                    if (text != null && (timeString = text.toString()) != null && (parsed = NumberParser.toIntOrNull(timeString)) != null) {
                        value = parsed;
                    } else {
                        value = 0;
                    }
                    Time newTime;
                    if (timerText.equals(timerView.hoursEditText)) {
                        // Hours are capped at 24 and minutes and seconds at 59, e.g. 75 typed in
                        // the minutes field becomes 59; values are capped only from above.
                        newTime = Time.copy(timerView.currentTime, RangeUtils.coerceAtMost(value, 24), 0, 0, 6);
                    } else if (timerText.equals(timerView.minutesEditText)) {
                        newTime = Time.copy(timerView.currentTime, 0, RangeUtils.coerceAtMost(value, 59), 0, 5);
                    } else {
                        // A field that is none of the three keeps the current time, which is still
                        // normalized below.
                        boolean isSeconds = timerText.equals(timerView.secondsEditText);
                        newTime = timerView.currentTime;
                        if (isSeconds) {
                            newTime = Time.copy(newTime, 0, 0, RangeUtils.coerceAtMost(value, 59), 3);
                        }
                    }
                    timerView.currentTime = newTime;
                    // normalizeTime is applied before the fields are redrawn from the stored time.
                    timerView.currentTime = InlineTimerInputView.normalizeTime(newTime);
                    timerView.updateEditTexts();
                }
                break;
        }
    }
}
