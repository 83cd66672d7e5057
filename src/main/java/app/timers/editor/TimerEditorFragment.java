/*
 * Runs the bottom sheet for creating, viewing, editing and quick-starting a countdown timer, with
 * the behaviour chosen by mode. onCreate reads the mode and a serialized timer from the arguments,
 * onCreateDialog sets up the sheet window, and onViewCreated binds the views, fills the hour,
 * minute and second pickers and then calls configureForMode, populateFields and
 * setUpButtonListeners in that order. The pickers are the source of truth for the duration, and
 * the inline input view and the default name are derived from them. Starting goes through
 * isValidDuration, checkPermissions and createTimer, or through onResume when a time is waiting on
 * a permission. In VIEW mode the fragment and a countdown updater listen on the shared event bus,
 * and the sheet closes when its timer is no longer active.
 */
package app.timers.editor;

import dialogs.AlertParams;
import app.core.ActiveTimersChanged;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.TimerError;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.Success;
import app.core.TimeComponents;
import app.core.ActiveTimer;
import app.core.TimerManager;
import dialogs.ListDialogBuilder;
import app.events.EventBusHolder;
import app.insets.InsetsListener;
import checks.Preconditions;
import app.ui.lists.OneArgFunctionReference;
import app.tasks2.ViewPostRunnable;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.EditorActionListener;
import app.ui.TimerPickerListener;
import app.ui.lists.SwitchingTextWatcher;
import app.util2.AppLog;
import app.util2.DeserializeResult;
import app.util2.KeyboardHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lorribex.anylist.R;
import com.lorribex.anylist.model.TimerSerializer;
import com.lorribex.anylist.model.TimerException;
import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TimerEditorFragment extends BottomSheetDialogFragment {
    public EditText timerNameEditText;
    public TextView recipeContextTextView;
    public TextView recipeStepContextTextView;
    public NumberPicker hoursPicker;
    public NumberPicker minutesPicker;
    public NumberPicker secondsPicker;
    public MaterialButton startButton;
    public MaterialButton cancelButton;
    public InlineTimerInputView inlineTimerInputView;
    public boolean isUpdatingPickers;
    /**
     * True only while syncInlineTimerInput is writing picker values into the inline input, so code
     * reacting to that view's changes can tell them apart from user input.
     */
    public boolean isUpdatingInlineInput;
    /**
     * Built in onViewCreated from the view and edit containers and the inline input, so
     * exitEditMode can only run after the view exists.
     */
    public EditorModeAnimator editorAnimator;
    public View viewModeContainer;
    public TextView timerNameTextView;
    public TextView countdownTextView;
    public View recipeInfoContainer;
    public TextView recipeNameTextView;
    public TextView goToStepButton;
    public Button editTimerButton;
    public Button cancelTimerButton;
    public View editModeContainer;
    public Button add30SecondsButton;
    public Button add1MinuteButton;
    public Button add5MinutesButton;
    /**
     * Created in onViewCreated for every mode, but only registered on the bus by
     * startCountdownUpdates in VIEW mode. onPause, onDestroyView and onActiveTimersChanged
     * unregister it, and onDestroyView also drops it so a destroyed view's text is never updated.
     */
    public CountdownTextUpdater countdownUpdater;
    // Time waiting for the user to grant a missing permission
    public Triple<Integer, Integer, Integer> pendingTime;
    /**
     * onResume reads and clears this. If the same permission is still missing when the user
     * returns, the dialog switches to its denied title and message.
     */
    public PermissionType requestedPermission;
    /**
     * While false in CREATE mode, each picker change rewrites the name field with the default name
     * for the current duration. populateFields sets it in EDIT mode, so an edit keeps the existing
     * name.
     */
    public boolean timerNameEdited;
    /**
     * Deserialized in onCreate, then replaced by updated copies in quick mode and after an edit is
     * saved. VIEW mode matches active timers against its notificationId.
     */
    public ActiveTimer timerData;
    /**
     * Hides the go-to button in VIEW mode only for a timer with no step number, since a stepped
     * timer can still jump to its step.
     */
    public boolean isAlreadyViewingRecipe;
    /**
     * Replaced in onCreate from the "mode" argument before any view or dialog is built, and nearly
     * every method switches on it, so changing it later without calling configureForMode leaves
     * the UI out of step.
     */
    public TimerEditorMode mode = TimerEditorMode.CREATE;
    /** The editor's view while it is shown. */
    public View rootView;

    /**
     * A new editor for the timer in the mode; isAlreadyViewingRecipe is set when the editor is
     * opened from the timer's own recipe, so it offers no way back to it.
     */
    public static TimerEditorFragment newInstance(TimerEditorMode mode, ActiveTimer timer, boolean isAlreadyViewingRecipe) {
        // onCreate reads the mode and the timer from the arguments, as the factory writes them.
        return app.util2.TimerEditorFactory.createTimerEditor(mode, timer, isAlreadyViewingRecipe);
    }

    /**
     * Quick mode keeps timerData in step with the pickers: it builds new time components and the
     * default name for them, copies the timer with both, and shows the name both in the view-mode
     * title and in the hidden name field.
     */
    public final void updateQuickTimerFromPickers() {
        int hours = hoursPicker.getValue();
        int minutes = minutesPicker.getValue();
        int seconds = secondsPicker.getValue();
        TimeComponents components = TagSearchHelper.ofHoursMinutesSeconds(hours, minutes, seconds, 99);
        String name = TimerFormatter.defaultTimerName(hours, minutes, seconds);
        timerData = ActiveTimer.copy(timerData, components, name, null, 0L, 1017);
        timerNameTextView.setText(name);
        timerNameEditText.setText(name);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_timer_editor, container, false);
    }

    /**
     * In EDIT mode the keyboard is closed before the transition. Focus comes from the activity
     * first and otherwise from this fragment's view, so an edit field that lost window focus is
     * still found. Clearing focus and telling the inline input that the keyboard is gone keep it
     * from showing a stale editing state. The transition runs in every mode.
     */
    public final void exitEditMode() {
        if (mode == TimerEditorMode.EDIT) {
            View focusedView = requireActivity().getCurrentFocus();
            if (focusedView == null) {
                View root = getView();
                if (root != null) {
                    focusedView = root.findFocus();
                } else {
                    focusedView = null;
                }
            }
            if (focusedView != null) {
                KeyboardHelper.hideKeyboard(focusedView);
            }
            if (focusedView != null) {
                focusedView.clearFocus();
            }
            InlineTimerInputView inputView = inlineTimerInputView;
            if (inputView != null) {
                InlineTimerInputView.onKeyboardDismissed(inputView);
            }
        }
        editorAnimator.runTransition(new TimerEditorStateAction(this, 0));
    }

    /**
     * The back gesture can always close the sheet, but a tap outside does so only in VIEW and
     * QUICK_CREATE. CREATE and EDIT keep the sheet open so an outside tap does not discard a
     * duration being entered.
     */
    public final void updateCancelability() {
        boolean cancelOnTouchOutside;
        switch (mode) {
            case CREATE:
                cancelOnTouchOutside = false;
                break;
            case VIEW:
                cancelOnTouchOutside = true;
                break;
            case EDIT:
                cancelOnTouchOutside = false;
                break;
            case QUICK_CREATE:
                cancelOnTouchOutside = true;
                break;
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        setCancelable(true);
        Dialog dialog = getDialog();
        BottomSheetDialog sheetDialog;
        // When the dialog is absent or not a BottomSheetDialog, only setCancelable takes effect.
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            sheetDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }

    @Override
    public final void onDestroyView() {
        // Both the countdown updater and the fragment itself may be registered, but only in VIEW
        // mode, so each one is checked before it is unregistered.
        CountdownTextUpdater updater = countdownUpdater;
        if (updater != null) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(updater)) {
                bus.unregister(updater);
            }
        }
        CountdownTextUpdater updater1 = countdownUpdater;
        if (updater1 != null) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(updater1)) {
                bus.unregister(updater1);
            }
        }
        // A later onViewCreated builds a fresh updater bound to the new countdown text view.
        countdownUpdater = null;
        EventBus bus = EventBusHolder.bus;
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Quick mode has no running timer yet, so the countdown text shows the full picker duration,
     * for example 0:05:30 formatted from 330000 ms.
     */
    public final void updateCountdownPreview() {
        int hours = hoursPicker.getValue();
        int minutes = minutesPicker.getValue();
        long totalMillis = TagSearchHelper.ofHoursMinutesSecondsOrZero(hours, minutes, secondsPicker.getValue(), 8).totalMillis;
        countdownTextView.setText(ErrorReporter.formatElapsed(totalMillis));
    }

    /**
     * The button is enabled only for a nonzero total. For example, 0:00:00 disables it and 0:00:01
     * enables it. The disabled look keeps full alpha and swaps in the disabled colours instead of
     * fading the button.
     */
    public final void updateStartButtonState() {
        if (startButton != null) {
            long totalSeconds = hoursPicker.getValue() * 3600L;
            totalSeconds = minutesPicker.getValue() * 60L + totalSeconds;
            boolean enabled = totalSeconds + secondsPicker.getValue() > 0L;
            startButton.setEnabled(enabled);
            MaterialButton button = startButton;
            if (!enabled) {
                button.setAlpha(1.0F);
                button.setTextColor(requireContext().getColor(R.color.timerEditorDisabledButtonContent));
                button.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.timerEditorDisabledButtonContent));
                button.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.timerEditorDisabledButtonBackground));
                ColorStateList rippleColors = ContextCompat.getColorStateList(requireContext(), R.color.timerEditorDisabledButtonContent);
                button.setRippleColor(rippleColors != null ? rippleColors.withAlpha(76) : null);
                return;
            }
            // The enabled look repeats the styles configureForMode applies, the update tint for
            // EDIT and the start tint otherwise, so re-enabling restores the mode's own
            // appearance.
            TimerEditorMode currentMode = mode;
            styleTintedButton(button,
                    currentMode == TimerEditorMode.EDIT ? R.color.defaultTintColor : R.color.timerEditorStartButtonTint,
                    currentMode == TimerEditorMode.EDIT ? 31 : 26);
        }
    }

    public final void syncInlineTimerInput() {
        InlineTimerInputView inputView = inlineTimerInputView;
        if (inputView != null) {
            // Suppresses the input view's change callback while it is updated from the pickers
            isUpdatingInlineInput = true;
            inputView.setTime(hoursPicker.getValue(), minutesPicker.getValue(), secondsPicker.getValue());
            isUpdatingInlineInput = false;
            // Each sync in CREATE mode also refreshes the default name until the user types their
            // own.
            if (mode == TimerEditorMode.CREATE && !timerNameEdited) {
                updateDefaultTimerName();
            }
        }
    }

    /**
     * The name comes from the pickers alone, so calling this overwrites any text in the name
     * field.
     */
    public final void updateDefaultTimerName() {
        int hours = hoursPicker.getValue();
        int minutes = minutesPicker.getValue();
        int seconds = secondsPicker.getValue();
        String name = TimerFormatter.defaultTimerName(hours, minutes, seconds);
        timerNameEditText.setText(name);
    }

    /**
     * Countdown updates stop while the sheet is hidden, and onResume restarts them in VIEW mode.
     * The fragment stays registered for active-timer changes.
     */
    @Override
    public final void onPause() {
        CountdownTextUpdater updater = countdownUpdater;
        if (updater != null) {
            EventBus bus = EventBusHolder.bus;
            if (bus.isRegistered(updater)) {
                bus.unregister(updater);
            }
        }
        super.onPause();
    }

    /**
     * A zero total is rejected silently because the start button is already disabled for it. A
     * total over a day shows an alert. For example, 24:00:00 is 86400 s and is accepted, while
     * 24:00:01 is 86401 s and is rejected.
     */
    public final boolean isValidDuration(int hours, int minutes, int seconds) {
        long totalSeconds = minutes * 60L + hours * 3600L + seconds;
        if (totalSeconds <= 0L) {
            return false;
        }
        // Timers are limited to 24 hours
        if (totalSeconds > 86400L) {
            showDurationTooLongAlert();
            return false;
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mode == TimerEditorMode.VIEW) {
            startCountdownUpdates();
        }
        // A time is waiting here when an earlier start was held back for a permission. On return
        // the permissions are checked again in the same order as checkPermissions.
        Triple<Integer, Integer, Integer> time = pendingTime;
        if (time != null) {
            int hours = time.getFirst();
            int minutes = time.getSecond();
            int seconds = time.getThird();
            PermissionType previousRequest = requestedPermission;
            ActiveTimer updatedTimer = null;
            // Cleared before the checks so each return compares only against the permission asked
            // for last.
            requestedPermission = null;
            if (Build.VERSION.SDK_INT >= 31 && !TimerManager.canScheduleExact()) {
                PermissionType type = PermissionType.EXACT_ALARM;
                // pendingTime stays set while a permission is still missing, so the next resume
                // tries again.
                showPermissionDialog(type, hours, minutes, seconds, previousRequest == type);
                return;
            }
            if (TimerManager.notificationsDisabled()) {
                PermissionType type = PermissionType.NOTIFICATIONS;
                showPermissionDialog(type, hours, minutes, seconds, previousRequest == type);
                return;
            }
            if (TimerManager.isFullScreenIntentDisabled()) {
                PermissionType type = PermissionType.FULL_SCREEN_INTENT;
                showPermissionDialog(type, hours, minutes, seconds, previousRequest == type);
                return;
            }
            // Cleared only once every permission is present, so the time is used exactly once.
            pendingTime = null;
            if (mode == TimerEditorMode.EDIT) {
                String name = timerNameEditText.getText().toString();
                // A blank name is passed as null to the timer manager rather than as an empty
                // name.
                if (StringsKt.isBlank(name)) {
                    name = null;
                }
                TimerManager.setTimerFromDuration(timerData, hours, minutes, seconds, name);
                // The timer is fetched again by its id so the view mode that follows shows the
                // updated end time and name. If it is no longer found, timerData keeps its old
                // value.
                Integer timerId = timerData.notificationId;
                if (timerId != null) {
                    updatedTimer = TimerManager.getTimer(timerId.intValue());
                }
                if (updatedTimer != null) {
                    timerData = updatedTimer;
                }
                exitEditMode();
                return;
            }
            createTimer(hours, minutes, seconds);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        m1_2.h(view, 527, new InsetsListener(view, 1));
        rootView = view;
        viewModeContainer = view.findViewById(R.id.view_mode_container);
        editModeContainer = view.findViewById(R.id.edit_mode_container);
        timerNameTextView = (TextView) view.findViewById(R.id.timer_name_text_view);
        countdownTextView = (TextView) view.findViewById(R.id.countdown_text_view);
        recipeInfoContainer = view.findViewById(R.id.recipe_info_container);
        recipeNameTextView = (TextView) view.findViewById(R.id.recipe_name_text_view);
        goToStepButton = (TextView) view.findViewById(R.id.go_to_step_button);
        editTimerButton = (Button) view.findViewById(R.id.edit_timer_button);
        cancelTimerButton = (Button) view.findViewById(R.id.cancel_timer_button);
        timerNameEditText = (EditText) view.findViewById(R.id.timer_name_edit_text);
        TextInputLayout timerNameLayout = (TextInputLayout) view.findViewById(R.id.timer_name_layout);
        recipeContextTextView = (TextView) view.findViewById(R.id.recipe_context_text_view);
        recipeStepContextTextView = (TextView) view.findViewById(R.id.recipe_step_context_text_view);
        hoursPicker = (NumberPicker) view.findViewById(R.id.hours_picker);
        minutesPicker = (NumberPicker) view.findViewById(R.id.minutes_picker);
        secondsPicker = (NumberPicker) view.findViewById(R.id.seconds_picker);
        startButton = (MaterialButton) view.findViewById(R.id.start_timer_button);
        cancelButton = (MaterialButton) view.findViewById(R.id.cancel_button);
        // Chooses between the view and edit button sets by mode, which onCreate has already set.
        setUpQuickTimeButtons(view);
        ViewParent parent = goToStepButton.getParent();
        View parentView;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        if (parentView != null) {
            // Runs after the current layout pass, when the go-to button's parent has been
            // measured.
            parentView.post(new ViewPostRunnable(29, this, parentView));
        }
        inlineTimerInputView = (InlineTimerInputView) view.findViewById(R.id.inline_timer_container);
        // Changes typed into the inline input flow back to the pickers through this listener.
        inlineTimerInputView.setOnTimeChangedListener(new TimeChangedListener(this, 2));
        EditorModeAnimator animator = new EditorModeAnimator();
        animator.viewModeContainer = viewModeContainer;
        animator.editModeContainer = editModeContainer;
        animator.inlineInputView = inlineTimerInputView;
        animator.interpolator = new AccelerateDecelerateInterpolator();
        editorAnimator = animator;
        NumberPicker hours = hoursPicker;
        // The hours picker allows 0 to 24, so with 59 minutes and 59 seconds it can exceed a day.
        // isValidDuration and the add-time checks reject those totals.
        hours.setMinValue(0);
        hours.setMaxValue(24);
        List<String> hourLabels = new ArrayList<>();
        for (int value = 0; value <= 24; value++) {
            hourLabels.add(String.valueOf(value));
        }
        // NumberPicker requires at least max minus min plus one displayed values, so every label
        // list is built over the same range as its picker.
        hours.setDisplayedValues(hourLabels.toArray(new String[0]));
        hours.setOnValueChangedListener(new TimerPickerListener(this, 2));
        NumberPicker minutes = minutesPicker;
        minutes.setMinValue(0);
        minutes.setMaxValue(59);
        List<String> minuteLabels = new ArrayList<>();
        for (int value = 0; value <= 59; value++) {
            minuteLabels.add(String.valueOf(value));
        }
        minutes.setDisplayedValues(minuteLabels.toArray(new String[0]));
        minutes.setOnValueChangedListener(new PickerValueChangeListener(this, minutes, 0));
        NumberPicker seconds = secondsPicker;
        seconds.setMinValue(0);
        seconds.setMaxValue(59);
        List<String> secondLabels = new ArrayList<>();
        for (int value = 0; value <= 59; value++) {
            secondLabels.add(String.valueOf(value));
        }
        seconds.setDisplayedValues(secondLabels.toArray(new String[0]));
        seconds.setOnValueChangedListener(new PickerValueChangeListener(this, seconds, 1));
        // A blank CREATE with no recipe step text starts at 0:00:00 whatever the pickers held
        // before.
        if (mode == TimerEditorMode.CREATE) {
            if (timerData.recipeStepText.isEmpty()) {
                hoursPicker.setValue(0);
                minutesPicker.setValue(0);
                secondsPicker.setValue(0);
            }
        }
        // The inline input is set directly and then synced, so it matches the pickers before any
        // listener or name logic runs.
        inlineTimerInputView.setTime(hoursPicker.getValue(), minutesPicker.getValue(), secondsPicker.getValue());
        syncInlineTimerInput();
        timerNameEditText.addTextChangedListener(new SwitchingTextWatcher(this, 4));
        timerNameEditText.setOnEditorActionListener(new EditorActionListener(this, 4));
        // Visibility and button styles come first, then values, then click listeners.
        // populateFields can move the pickers, and the listeners assume the final mode's buttons.
        configureForMode();
        populateFields();
        setUpButtonListeners();
        Context context = requireContext();
        // Created before the VIEW check below, because startCountdownUpdates does nothing without
        // an updater.
        countdownUpdater = new CountdownTextUpdater(context, countdownTextView, new TimerEditorStateAction(this, 3), new TimerEditorStateAction(this, 4));
        if (mode == TimerEditorMode.CREATE) {
            if (timerData.recipeStepText.isEmpty()) {
                // Delayed by 150 ms only for a blank CREATE, after the sheet has started to
                // appear.
                inlineTimerInputView.postDelayed(new EditorDelayedAction(this, 1), 150L);
            }
        }
        if (mode == TimerEditorMode.VIEW) {
            // Only VIEW mode listens for active-timer changes, through onActiveTimersChanged.
            EventBusHolder.bus.register(this);
            startCountdownUpdates();
        }
        // A timer longer than a day is clamped to 24:00:00 in both the pickers and the inline
        // input, then a follow-up action is posted to run after this pass.
        if (timerData.timeComponents.totalSeconds > 86400L) {
            hoursPicker.setValue(24);
            minutesPicker.setValue(0);
            secondsPicker.setValue(0);
            inlineTimerInputView.setTime(24, 0, 0);
            view.post(new EditorDelayedAction(this, 2));
        }
        // Runs last so the button reflects the final picker values set by any branch above.
        updateStartButtonState();
    }

    @Override
    public final int getTheme() {
        return R.style.TimerEditorBottomSheetDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog. Turning off decor fitting lets the
        // sheet draw behind the system bars, and the insets listener set in onViewCreated pads the
        // content.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        dialog.setOnShowListener(new TimerSheetShowListener(this));
        // Applies the mode's outside-touch rule as soon as the dialog exists.
        updateCancelability();
        return dialog;
    }

    /**
     * Adds minutes and seconds to the pickers, refusing any result above exactly 24 hours. For
     * example, 23:59:00 plus 5 minutes is 86640000 ms, so it is refused and the pickers stay as
     * they were. 0:58:30 plus 1:30 gives 3510 + 90 = 3600 s, which fromSecondsCapped turns into
     * 1:00:00.
     */
    public final void addTimeToPickers(int minutes, int seconds) {
        int hoursValue = hoursPicker.getValue();
        int minutesValue = minutesPicker.getValue();
        TimeComponents current = TagSearchHelper.ofHoursMinutesSecondsOrZero(hoursValue, minutesValue, secondsPicker.getValue(), 8);
        TimeComponents added = TagSearchHelper.ofHoursMinutesSecondsOrZero(0, minutes, seconds, 8);
        if (current.totalMillis + added.totalMillis > 86400000L) {
            showDurationTooLongAlert();
            return;
        }
        // The new total is rebuilt from seconds so that overflow carries into minutes and hours,
        // which the pickers cannot do themselves.
        TimeComponents total = TagSearchHelper.fromSecondsCapped(24, current.totalSeconds + (minutes * 60L + seconds));
        hoursPicker.setValue(total.hours);
        minutesPicker.setValue(total.minutes);
        secondsPicker.setValue(total.seconds);
        syncInlineTimerInput();
        updateStartButtonState();
    }

    /**
     * Text, icon and ripple use the colour at full strength, and the background uses the same
     * colour at the given alpha out of 255. The ripple alpha is always 76.
     */
    public final void styleTintedButton(MaterialButton button, int colorRes, int backgroundAlpha) {
        button.setAlpha(1.0F);
        button.setTextColor(requireContext().getColor(colorRes));
        button.setIconTint(ContextCompat.getColorStateList(requireContext(), colorRes));
        ColorStateList backgroundColors = ContextCompat.getColorStateList(requireContext(), colorRes);
        // ContextCompat can return null for the colour list, and the null is then passed on rather
        // than calling withAlpha on it.
        button.setBackgroundTintList(backgroundColors != null ? backgroundColors.withAlpha(backgroundAlpha) : null);
        ColorStateList rippleColors = ContextCompat.getColorStateList(requireContext(), colorRes);
        button.setRippleColor(rippleColors != null ? rippleColors.withAlpha(76) : null);
    }

    /**
     * Secondary buttons use a fixed background colour and keep the default tint for text, icon and
     * ripple.
     */
    public final void styleSecondaryButton(MaterialButton button) {
        button.setTextColor(requireContext().getColor(R.color.defaultTintColor));
        button.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor));
        button.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.timerEditorSecondaryButtonBackground));
        ColorStateList rippleColors = ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor);
        button.setRippleColor(rippleColors != null ? rippleColors.withAlpha(76) : null);
    }

    /**
     * In EDIT mode the cancel button becomes a revert action and the start button an update
     * action, both with the same icon size and padding as the other modes.
     */
    public final void configureEditModeButtons() {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_size);
        int iconPadding = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_padding);
        cancelButton.setText(ResourceStrings.getString(R.string.revert));
        cancelButton.setIcon(requireContext().getDrawable(R.drawable.ic_undo_24));
        cancelButton.setIconSize(iconSize);
        cancelButton.setIconPadding(iconPadding);
        styleSecondaryButton(cancelButton);
        startButton.setText(ResourceStrings.getString(R.string.update_timer));
        startButton.setIcon(requireContext().getDrawable(R.drawable.ic_check_circle_fill_24px));
        startButton.setIconSize(iconSize);
        startButton.setIconPadding(iconPadding);
        styleTintedButton(startButton, R.color.defaultTintColor, 31);
    }

    /**
     * The first switch picks which container is visible, and the inline input follows the edit
     * container. The second switch styles the buttons of the visible container.
     */
    public final void configureForMode() {
        switch (mode) {
            case VIEW:
            case QUICK_CREATE: {
                viewModeContainer.setVisibility(View.VISIBLE);
                editModeContainer.setVisibility(View.GONE);
                View inputView = inlineTimerInputView;
                if (inputView != null) {
                    inputView.setVisibility(View.GONE);
                }
                break;
            }
            case CREATE:
            case EDIT: {
                viewModeContainer.setVisibility(View.GONE);
                editModeContainer.setVisibility(View.VISIBLE);
                View inputView = inlineTimerInputView;
                if (inputView != null) {
                    inputView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        switch (mode) {
            case CREATE: {
                int iconSize = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_size);
                int iconPadding = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_padding);
                startButton.setText(ResourceStrings.getString(R.string.start_timer));
                startButton.setIcon(requireContext().getDrawable(R.drawable.ic_play_circle_fill_24));
                startButton.setIconSize(iconSize);
                startButton.setIconPadding(iconPadding);
                styleTintedButton(startButton, R.color.timerEditorStartButtonTint, 26);
                cancelButton.setText(ResourceStrings.getString(R.string.cancel));
                cancelButton.setIcon(requireContext().getDrawable(R.drawable.ic_close_circle_fill_24));
                cancelButton.setIconSize(iconSize);
                cancelButton.setIconPadding(iconPadding);
                styleSecondaryButton(cancelButton);
                break;
            }
            case VIEW:
                configureViewModeButtons();
                break;
            case EDIT:
                configureEditModeButtons();
                break;
            // Quick mode reuses the view container's buttons: the second button,
            // cancelTimerButton, is given the start label and tint.
            case QUICK_CREATE: {
                int iconSize = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_size);
                int iconPadding = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_padding);
                MaterialButton editButton = (MaterialButton) editTimerButton;
                editButton.setText(ResourceStrings.getString(R.string.edit_timer));
                editButton.setIcon(requireContext().getDrawable(R.drawable.ic_pencil_24));
                editButton.setIconSize(iconSize);
                editButton.setIconPadding(iconPadding);
                editButton.setTextColor(requireContext().getColor(R.color.defaultTintColor));
                editButton.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor));
                ColorStateList backgroundColors = ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor);
                editButton.setBackgroundTintList(backgroundColors != null ? backgroundColors.withAlpha(31) : null);
                ColorStateList rippleColors = ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor);
                editButton.setRippleColor(rippleColors != null ? rippleColors.withAlpha(76) : null);
                MaterialButton startTimerButton = (MaterialButton) cancelTimerButton;
                startTimerButton.setText(ResourceStrings.getString(R.string.start_timer));
                startTimerButton.setIcon(requireContext().getDrawable(R.drawable.ic_play_circle_fill_24));
                startTimerButton.setIconSize(iconSize);
                startTimerButton.setIconPadding(iconPadding);
                styleTintedButton(startTimerButton, R.color.timerEditorStartButtonTint, 26);
                break;
            }
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        // Called last because the mode decides whether an outside tap closes the sheet.
        updateCancelability();
    }

    /**
     * The edit button gets a tinted background at alpha 31, and the cancel button uses the error
     * colour for text, icon and ripple on its own background colour.
     */
    public final void configureViewModeButtons() {
        int iconSize = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_size);
        int iconPadding = getResources().getDimensionPixelSize(R.dimen.timer_button_icon_padding);
        MaterialButton editButton = (MaterialButton) editTimerButton;
        editButton.setText(ResourceStrings.getString(R.string.edit_timer));
        editButton.setIcon(requireContext().getDrawable(R.drawable.ic_pencil_24));
        editButton.setIconSize(iconSize);
        editButton.setIconPadding(iconPadding);
        ColorStateList backgroundColors = ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor);
        editButton.setBackgroundTintList(backgroundColors != null ? backgroundColors.withAlpha(31) : null);
        editButton.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor));
        editButton.setTextColor(requireContext().getColor(R.color.defaultTintColor));
        ColorStateList rippleColors = ContextCompat.getColorStateList(requireContext(), R.color.defaultTintColor);
        editButton.setRippleColor(rippleColors != null ? rippleColors.withAlpha(76) : null);
        MaterialButton cancelButton = (MaterialButton) cancelTimerButton;
        cancelButton.setText(ResourceStrings.getString(R.string.cancel_timer));
        cancelButton.setIcon(requireContext().getDrawable(R.drawable.ic_close_circle_fill_24));
        cancelButton.setIconSize(iconSize);
        cancelButton.setIconPadding(iconPadding);
        cancelButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.timerEditorCancelTimerButtonBackground));
        cancelButton.setIconTint(ContextCompat.getColorStateList(requireContext(), R.color.errorRedColor));
        cancelButton.setTextColor(requireContext().getColor(R.color.errorRedColor));
        ColorStateList cancelRippleColors = ContextCompat.getColorStateList(requireContext(), R.color.errorRedColor);
        cancelButton.setRippleColor(cancelRippleColors != null ? cancelRippleColors.withAlpha(76) : null);
    }

    /**
     * Delivered on the main thread so it can dismiss the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onActiveTimersChanged(ActiveTimersChanged event) {
        if (mode == TimerEditorMode.VIEW) {
            // Timers are matched by notificationId. An empty list means the viewed timer is gone,
            // so the sheet closes.
            for (Object timer : event.activeTimers) {
                if (Objects.equals(((ActiveTimer) timer).notificationId, timerData.notificationId)) {
                    return;
                }
            }
            // The viewed timer is no longer active
            CountdownTextUpdater updater = countdownUpdater;
            if (updater != null) {
                EventBus bus = EventBusHolder.bus;
                if (bus.isRegistered(updater)) {
                    bus.unregister(updater);
                }
            }
            dismiss();
        }
    }

    /**
     * Validation runs before the permission check, so an invalid duration never triggers a
     * permission prompt. checkPermissions shows its own dialog when it returns false.
     */
    public final void startTimer() {
        int hours = hoursPicker.getValue();
        int minutes = minutesPicker.getValue();
        int seconds = secondsPicker.getValue();
        if (!isValidDuration(hours, minutes, seconds) || !checkPermissions(hours, minutes, seconds)) {
            return;
        }
        createTimer(hours, minutes, seconds);
    }

    /**
     * Also reached from onResume after permissions are granted, so it checks the permissions again
     * before scheduling. Any failure, including a zero duration, reports FALSE with no id to the
     * callback.
     */
    public final void createTimer(int hours, int minutes, int seconds) {
        // Unless the user has typed a name, the field is reset to the default name for the
        // duration being started, so the trimmed text below matches it.
        if (!timerNameEdited) {
            String defaultName = TimerFormatter.defaultTimerName(hours, minutes, seconds);
            timerNameEditText.setText(defaultName);
        }
        String name = StringsKt.trim(timerNameEditText.getText().toString()).toString();
        ActiveTimer newTimer = ActiveTimer.copy(timerData, TagSearchHelper.ofHoursMinutesSeconds(hours, minutes, seconds, 99), name, null, 0L, 249);
        StartTimerCallback callback = new StartTimerCallback(this, hours, minutes, seconds);
        long durationMillis = newTimer.durationMillis;
        if (durationMillis > 0L) {
            if (!TimerManager.canScheduleExact()) {
                AppLog.log("TimerManager: Exact alarm permission required for timer creation");
                callback.invoke(Boolean.FALSE, null);
                return;
            }
            if (TimerManager.notificationsDisabled()) {
                AppLog.log("TimerManager: Notification permission required for timer creation");
                callback.invoke(Boolean.FALSE, null);
                return;
            }
            if (TimerManager.isFullScreenIntentDisabled()) {
                AppLog.log("TimerManager: Full-screen intent permission required for timer creation");
                callback.invoke(Boolean.FALSE, null);
                return;
            }
            // Pick a random five-digit id that no active timer uses
            int timerId;
            ConcurrentHashMap activeTimers;
            do {
                timerId = Random.Default.nextInt(10000, 100000);
                activeTimers = TimerManager.timers;
            } while (activeTimers.containsKey(timerId));
            // The current time is rounded down to a whole second before adding the duration. For
            // example, a clock at 1,234,567 ms with 60,000 ms to run ends at 1,294,000 ms.
            long endTime = System.currentTimeMillis() / 1000L * 1000L + durationMillis;
            String timerName = newTimer.displayName;
            ActiveTimer startedTimer = ActiveTimer.copy(newTimer, null,
                    StringsKt.isBlank(timerName) ? ActiveTimer.recipeStepText(newTimer) : timerName, timerId, endTime, 251);
            // The new timer is stored in the shared map before the alarm, persistence and tick
            // calls, and the listener and callback are told only after those steps.
            activeTimers.put(timerId, startedTimer);
            TimerManager.scheduleAlarm(startedTimer);
            TimerManager.persistTimers();
            TimerManager.scheduleTick();
            TimerManager.getTimerListener().onTimerCreated(startedTimer);
            callback.invoke(Boolean.TRUE, timerId);
            return;
        }
        callback.invoke(Boolean.FALSE, null);
    }

    /**
     * Checks run in a fixed order: exact alarms (only on API 31 and later), then notifications,
     * then full-screen intents. Only the first missing permission is prompted for, with denied set
     * to false on this first ask.
     */
    public final boolean checkPermissions(int hours, int minutes, int seconds) {
        if (Build.VERSION.SDK_INT >= 31 && !TimerManager.canScheduleExact()) {
            showPermissionDialog(PermissionType.EXACT_ALARM, hours, minutes, seconds, false);
            return false;
        }
        if (TimerManager.notificationsDisabled()) {
            showPermissionDialog(PermissionType.NOTIFICATIONS, hours, minutes, seconds, false);
            return false;
        }
        if (TimerManager.isFullScreenIntentDisabled()) {
            showPermissionDialog(PermissionType.FULL_SCREEN_INTENT, hours, minutes, seconds, false);
            return false;
        }
        return true;
    }

    /**
     * CREATE and EDIT change only the pickers, while quick mode also refreshes its timer copy and
     * preview. VIEW extends the live timer.
     */
    public final void addTime(int minutes, int seconds) {
        switch (mode) {
            case CREATE:
            case EDIT:
                addTimeToPickers(minutes, seconds);
                return;
            case VIEW: {
                ActiveTimer activeTimer = null;
                Integer timerId = timerData.notificationId;
                if (timerId != null) {
                    activeTimer = TimerManager.getTimer(timerId.intValue());
                }
                if (activeTimer != null) {
                    // A timer that is not running counts as zero remaining, so only the added time
                    // is compared with the one-day limit. For example, 23h58m left plus 5 minutes
                    // exceeds 86400000 ms and shows the alert.
                    long remainingMillis = activeTimer.isRunning() ? Math.max(0L, activeTimer.endTimeMillis - System.currentTimeMillis()) : 0L;
                    long addedMillis = TagSearchHelper.ofHoursMinutesSecondsOrZero(0, minutes, seconds, 8).totalMillis;
                    if (remainingMillis + addedMillis > 86400000L) {
                        showDurationTooLongAlert();
                        return;
                    }
                    Integer activeTimerId = activeTimer.notificationId;
                    if (activeTimerId != null) {
                        // Nothing happens when the live timer is no longer found or has no id.
                        TimerManager.extendTimer(activeTimerId, addedMillis);
                    }
                }
                return;
            }
            case QUICK_CREATE:
                addTimeToPickers(minutes, seconds);
                updateQuickTimerFromPickers();
                updateCountdownPreview();
                return;
            default:
                ErrorReporter.throwNoWhenBranchMatched();
        }
    }

    /**
     * Called on each picker change, and the default name is refreshed only in CREATE before the
     * user edits the name.
     */
    public final void onPickerValueChanged() {
        updateStartButtonState();
        if (mode == TimerEditorMode.CREATE && !timerNameEdited) {
            updateDefaultTimerName();
        }
    }

    /**
     * VIEW and QUICK_CREATE finish inside the switch. CREATE and EDIT fall through to the shared
     * code after it, which fills the name, the recipe and step context, and the pickers.
     */
    public final void populateFields() {
        switch (mode) {
            case CREATE:
            case EDIT:
                break;
            case VIEW: {
                ActiveTimer timer = timerData;
                String name = timer.displayName;
                int stepNumber = timer.stepNumber;
                timerNameTextView.setText(name);
                String recipeId = timer.recipeId;
                String recipeText;
                // The recipe name needs a non-blank id, an existing recipe and a non-blank name.
                // Otherwise the whole recipe row is hidden.
                if (recipeId != null && !StringsKt.isBlank(recipeId)) {
                    BaseTable recipes = RecipeStore.INSTANCE;
                    Recipe recipe = (Recipe) recipes.getById(recipeId);
                    String recipeName;
                    if (recipe != null) {
                        recipeName = recipe.getName();
                    } else {
                        recipeName = null;
                    }
                    if (recipeName != null && !StringsKt.isBlank(recipeName)) {
                        recipeText = ResourceStrings.getFormattedString(new Object[]{recipeName}, R.string.timer_editor_recipe_name_with_for_prefix);
                    } else {
                        recipeText = null;
                    }
                } else {
                    recipeText = null;
                }
                if (recipeText != null && !StringsKt.isBlank(recipeText)) {
                    recipeNameTextView.setText(recipeText);
                    String buttonText;
                    // A positive step number gives a go-to-step label with that number, and zero
                    // gives a go-to-recipe label.
                    if (stepNumber > 0) {
                        buttonText = ResourceStrings.getFormattedString(new Object[]{stepNumber}, R.string.go_to_step);
                    } else {
                        buttonText = ResourceStrings.getString(R.string.go_to_recipe);
                    }
                    goToStepButton.setText(buttonText);
                    recipeInfoContainer.setVisibility(View.VISIBLE);
                    recipeNameTextView.setVisibility(View.VISIBLE);
                    // The button is hidden only when the user is already on this timer's recipe
                    // and there is no step to jump to.
                    goToStepButton.setVisibility(isAlreadyViewingRecipe && stepNumber == 0 ? View.GONE : View.VISIBLE);
                    return;
                }
                recipeInfoContainer.setVisibility(View.GONE);
                recipeNameTextView.setVisibility(View.GONE);
                goToStepButton.setVisibility(View.GONE);
                return;
            }
            case QUICK_CREATE: {
                // Quick mode loads the timer's duration into the pickers and immediately rebuilds
                // timerData and its default name from them.
                ActiveTimer timer = timerData;
                hoursPicker.setValue(timer.hours);
                minutesPicker.setValue(timer.minutes);
                secondsPicker.setValue(timer.seconds);
                updateQuickTimerFromPickers();
                int stepNumber = timer.stepNumber;
                String stepText;
                if (stepNumber <= 0) {
                    stepText = null;
                } else {
                    stepText = ResourceStrings.getFormattedString(new Object[]{stepNumber}, R.string.recipe_step_format);
                }
                if (stepText != null && !StringsKt.isBlank(stepText)) {
                    recipeNameTextView.setText(stepText);
                    recipeInfoContainer.setVisibility(View.VISIBLE);
                    recipeNameTextView.setVisibility(View.VISIBLE);
                } else {
                    recipeInfoContainer.setVisibility(View.GONE);
                    recipeNameTextView.setVisibility(View.GONE);
                }
                goToStepButton.setVisibility(View.GONE);
                updateCountdownPreview();
                return;
            }
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        ActiveTimer timer = timerData;
        int seconds = timer.seconds;
        int minutes = timer.minutes;
        int hours = timer.hours;
        int stepNumber = timer.stepNumber;
        String name;
        // A CREATE from a recipe step gets a name built from its formatted duration. Otherwise the
        // timer's own display name is used.
        if (mode == TimerEditorMode.CREATE && stepNumber > 0) {
            Object[] formatArgs = {TimerFormatter.formatDuration(hours, minutes, seconds)};
            name = ResourceStrings.format(formatArgs, R.string.timer_name_format).toString();
        } else {
            name = timer.displayName;
        }
        // An empty name in CREATE is replaced by the default picker-based name instead of being
        // shown blank.
        if (mode == TimerEditorMode.CREATE && name.length() == 0) {
            updateDefaultTimerName();
        } else {
            timerNameEditText.setText(name);
        }
        if (mode == TimerEditorMode.EDIT) {
            // Marking the name as edited stops picker changes from replacing the name of a timer
            // being edited.
            timerNameEdited = true;
        }
        String recipeId = timer.recipeId;
        String recipeName;
        if (recipeId != null && !StringsKt.isBlank(recipeId)) {
            BaseTable recipes = RecipeStore.INSTANCE;
            Recipe recipe = (Recipe) recipes.getById(recipeId);
            if (recipe != null) {
                recipeName = recipe.getName();
            } else {
                recipeName = null;
            }
            if (recipeName == null || StringsKt.isBlank(recipeName)) {
                recipeName = null;
            }
        } else {
            recipeName = null;
        }
        TextView contextView = recipeContextTextView;
        if (recipeName != null) {
            contextView.setText(recipeName);
            contextView.setVisibility(View.VISIBLE);
        } else {
            contextView.setVisibility(View.GONE);
        }
        TextView stepContextView = recipeStepContextTextView;
        if (stepNumber > 0) {
            stepContextView.setText(ResourceStrings.format(new Object[]{Integer.valueOf(stepNumber)}, R.string.recipe_step_format));
            stepContextView.setVisibility(View.VISIBLE);
        } else {
            stepContextView.setVisibility(View.GONE);
        }
        if (mode == TimerEditorMode.EDIT) {
            Integer timerId = timer.notificationId;
            ActiveTimer activeTimer;
            if (timerId != null) {
                activeTimer = TimerManager.getTimer(timerId.intValue());
            } else {
                activeTimer = null;
            }
            if (activeTimer != null) {
                // Editing a running timer starts from its remaining time
                TimeComponents remaining = TagSearchHelper.fromSecondsCapped(24, activeTimer.getRemainingMillis() / 1000L);
                hoursPicker.setValue(remaining.hours);
                minutesPicker.setValue(remaining.minutes);
                secondsPicker.setValue(remaining.seconds);
            } else {
                hoursPicker.setValue(hours);
                minutesPicker.setValue(minutes);
                secondsPicker.setValue(seconds);
            }
        } else {
            hoursPicker.setValue(hours);
            minutesPicker.setValue(minutes);
            secondsPicker.setValue(seconds);
        }
        // The inline input is set from the final picker values, then synced to refresh the default
        // name.
        inlineTimerInputView.setTime(hoursPicker.getValue(), minutesPicker.getValue(), secondsPicker.getValue());
        syncInlineTimerInput();
    }

    /**
     * Each mode wires only the buttons in its visible container, and the index passed to each
     * listener selects its action.
     */
    public final void setUpButtonListeners() {
        switch (mode) {
            case CREATE:
                startButton.setOnClickListener(new TimerEditorClickListener(this, 3));
                cancelButton.setOnClickListener(new TimerEditorClickListener(this, 4));
                return;
            case VIEW:
                editTimerButton.setOnClickListener(new TimerEditorClickListener(this, 0));
                cancelTimerButton.setOnClickListener(new TimerEditorClickListener(this, 1));
                goToStepButton.setOnClickListener(new TimerEditorClickListener(this, 2));
                return;
            case EDIT:
                startButton.setOnClickListener(new TimerEditorClickListener(this, 5));
                cancelButton.setOnClickListener(new TimerEditorClickListener(this, 6));
                return;
            case QUICK_CREATE:
                editTimerButton.setOnClickListener(new TimerEditorClickListener(this, 7));
                cancelTimerButton.setOnClickListener(new TimerEditorClickListener(this, 8));
                return;
            default:
                ErrorReporter.throwNoWhenBranchMatched();
        }
    }

    /**
     * CREATE and EDIT use the edit container's add-time buttons, while VIEW and QUICK_CREATE use
     * the view container's. Only the chosen set gets listeners.
     */
    public final void setUpQuickTimeButtons(View view) {
        View buttonsContainer;
        switch (mode) {
            case CREATE:
                buttonsContainer = view.findViewById(R.id.quick_time_buttons_edit);
                break;
            case VIEW:
                buttonsContainer = view.findViewById(R.id.quick_time_buttons_view);
                break;
            case EDIT:
                buttonsContainer = view.findViewById(R.id.quick_time_buttons_edit);
                break;
            case QUICK_CREATE:
                buttonsContainer = view.findViewById(R.id.quick_time_buttons_view);
                break;
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        add30SecondsButton = (Button) buttonsContainer.findViewById(R.id.add_30_seconds_button);
        add1MinuteButton = (Button) buttonsContainer.findViewById(R.id.add_1_minute_button);
        add5MinutesButton = (Button) buttonsContainer.findViewById(R.id.add_5_minutes_button);
        add30SecondsButton.setOnClickListener(new TimerEditorClickListener(this, 9));
        add1MinuteButton.setOnClickListener(new TimerEditorClickListener(this, 10));
        add5MinutesButton.setOnClickListener(new TimerEditorClickListener(this, 11));
    }

    /**
     * The alert has only an OK button with no action, so the pickers or timer keep their previous
     * values.
     */
    public final void showDurationTooLongAlert() {
        ListDialogBuilder builder = new ListDialogBuilder(requireContext());
        String title = getString(R.string.timer_duration_too_long_title);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = getString(R.string.timer_duration_too_long_message);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing mode or timer argument is reported through Preconditions. A timer that fails
        // to deserialize is logged and then raised as an illegal state.
        Bundle arguments = requireArguments();
        String modeName = arguments.getString("mode");
        if (modeName != null) {
            mode = TimerEditorMode.valueOf(modeName);
            String timerJson = arguments.getString("timer_data");
            if (timerJson != null) {
                DeserializeResult result = TimerSerializer.Companion.getDefault().deserialize(timerJson);
                if (result instanceof Success) {
                    timerData = (ActiveTimer) ((Success) result).data;
                    isAlreadyViewingRecipe = arguments.getBoolean("is_already_viewing_recipe", false);
                    // This runs before the dialog and view are built, so the switch to CREATE also
                    // changes the layout and buttons that are chosen.
                    if (mode == TimerEditorMode.QUICK_CREATE) {
                        // Quick timers longer than a day fall back to the full editor
                        if (timerData.timeComponents.totalSeconds > 86400L) {
                            mode = TimerEditorMode.CREATE;
                            return;
                        }
                    }
                    return;
                }
                if (result instanceof TimerError) {
                    TimerException error = ((TimerError) result).exception;
                    AppLog.log("TimerEditorFragment: Failed to deserialize timer data - " + error.getMessage());
                    AppLog.logError(error.getMessage());
                    ErrorReporter.throwIllegalState("Failed to deserialize timer data", error);
                    return;
                }
                ErrorReporter.throwNoWhenBranchMatched();
                return;
            }
            Preconditions.missingArgument("ARG_TIMER_DATA must not be null");
            return;
        }
        Preconditions.missingArgument("ARG_MODE must not be null");
    }

    public final void showPermissionDialog(PermissionType type, int hours, int minutes, int seconds, boolean denied) {
        // Returns early when the fragment is not added, since the dialog needs a context and
        // string resources.
        if (!isAdded()) {
            return;
        }
        // Each prompt holds the first-ask and denied texts and a reference to the TimerManager
        // method that opens the matching permission request for an activity.
        PermissionPrompt prompt;
        switch (type) {
            case EXACT_ALARM:
                prompt = new PermissionPrompt(R.string.timer_exact_alarm_title, R.string.timer_exact_alarm_message,
                        R.string.timer_exact_alarm_denied_title, R.string.timer_exact_alarm_denied_message,
                        new OneArgFunctionReference(1, TimerManager.INSTANCE, TimerManager.class, "requestExactAlarmPermission",
                                "requestExactAlarmPermission(Landroid/app/Activity;)V", 0, 0, 28));
                break;
            case NOTIFICATIONS:
                prompt = new PermissionPrompt(R.string.timer_notifications_title, R.string.timer_notifications_message,
                        R.string.timer_notifications_denied_title, R.string.timer_notifications_denied_message,
                        new OneArgFunctionReference(1, TimerManager.INSTANCE, TimerManager.class, "requestNotificationPermission",
                                "requestNotificationPermission(Landroid/app/Activity;)V", 0, 0, 29));
                break;
            case FULL_SCREEN_INTENT:
                prompt = new PermissionPrompt(R.string.timer_full_screen_title, R.string.timer_full_screen_message,
                        R.string.timer_full_screen_denied_title, R.string.timer_full_screen_denied_message,
                        new OneArgFunctionReference(1, TimerManager.INSTANCE, TimerManager.class, "requestFullScreenIntentPermission",
                                "requestFullScreenIntentPermission(Landroid/app/Activity;)V", 0, 0, 0));
                break;
            default:
                ErrorReporter.throwNoWhenBranchMatched();
                return;
        }
        String title = getString(denied ? prompt.deniedTitleRes : prompt.titleRes);
        String message = getString(denied ? prompt.deniedMessageRes : prompt.messageRes);
        ListDialogBuilder builder = new ListDialogBuilder(requireContext());
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.message = message;
        builder.setConfirmButton(getString(R.string.timer_open_settings),
                new CreateTimerClickListener(this, hours, minutes, seconds, type, (Function1) prompt.requestPermission));
        builder.setNegativeButton(getString(R.string.cancel), new CancelTimerClickListener(this, 1));
        // The dialog cannot be dismissed by an outside tap or back, so the user must pick settings
        // or cancel.
        params.cancelable = false;
        builder.show();
    }

    /**
     * Points the updater at the current timerData, which may have changed after an edit. It
     * registers the updater at most once and updates the text right away instead of waiting for
     * the next event.
     */
    public final void startCountdownUpdates() {
        if (mode == TimerEditorMode.VIEW) {
            CountdownTextUpdater updater = countdownUpdater;
            if (updater != null) {
                updater.timer = timerData;
                EventBus bus = EventBusHolder.bus;
                if (!bus.isRegistered(updater)) {
                    bus.register(updater);
                }
                updater.updateCountdown();
            }
        }
    }

    // The editor's steps under the names the recipe screen's timer actions call them.

    public final void configureDialogCancelable() {
        updateCancelability();
    }

    public final void bindTimerDataToViews() {
        populateFields();
    }

    /** Styles the buttons of the running timer's view (edit, cancel). */
    public final void styleEditModeButtons() {
        configureViewModeButtons();
    }

    public final void configureQuickTimeButtons(View view) {
        setUpQuickTimeButtons(view);
    }

    public final void bindButtonListeners() {
        setUpButtonListeners();
    }

    public final void startCountdownUpdater() {
        startCountdownUpdates();
    }

    /** show(manager, tag) under its shortened name and the manager's shortened type. */
    public final void g1(q2.s0_2 manager, String tag) {
        show(manager.manager, tag);
    }
}
