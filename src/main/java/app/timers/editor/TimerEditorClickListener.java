/*
 * Handles clicks for several buttons of TimerEditorFragment with one listener type, using kind to
 * pick the action that onClick runs on the shared editor. Several kinds simply call an editor
 * method such as startTimer, dismiss or addTime. The others read editor fields that are null until
 * the fragment binds them; each such read throws when the field is still null, so those kinds must
 * only be clicked after the fragment has set up its pickers, views, animator and timerData.
 */
package app.timers.editor;

import dialogs.AlertParams;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.ActiveTimer;
import app.core.TimerManager;
import app.events.EventBusHolder;
import app.recipe.ui.RecipeNavigation;
import app.search.ResourceStrings;

import dialogs.ListDialogBuilder;

import checks.Preconditions;

import org.greenrobot.eventbus.EventBus;


import androidx.appcompat.app.AlertDialog;

import regex.StringUtils;

import lazy.LazyValue;

public final class TimerEditorClickListener
implements View.OnClickListener {

    /**
     * Cases 0 to 10 each have a branch; any other value takes the default branch.
     */
    public final int kind;
    public final TimerEditorFragment editor;

    public TimerEditorClickListener(TimerEditorFragment fragment, int classId) {
        this.kind = classId;
        this.editor = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Shared by cases 0 and 7, which both start a transition through the editor's animator.
        EditorModeAnimator editorAnimator;
        TimerEditorFragment editor = this.editor;
        // Stays null unless case 5 finds the edited timer again through its notification id.
        ActiveTimer result = null;
        switch (this.kind){
            case 0: {
                // The countdown updater is unregistered first, so tick events stop updating the
                // countdown text before the switch to edit mode.
                CountdownTextUpdater countdownUpdater = editor.countdownUpdater;
                if (countdownUpdater != null) {
                    EventBus bus = EventBusHolder.bus;
                    if (bus.isRegistered(countdownUpdater)) {
                        bus.unregister(countdownUpdater);
                    }
                }
                editorAnimator = editor.editorAnimator;
                if (editorAnimator == null) {
                    Preconditions.throwUninitializedPropertyAccess("editorAnimator");
                    throw null;
                }
                // Action kind 2 sets the editor up for EDIT mode and is handed to runTransition.
                editorAnimator.runTransition(new TimerEditorStateAction(editor,2));
                break;
            }
            case 1: {
                // Cancelling happens only through CancelTimerClickListener on the positive button;
                // the negative button has no listener and just closes the dialog.
                ListDialogBuilder builder = new ListDialogBuilder(editor.requireContext());
                LazyValue appLabel = ResourceStrings.appLabel;
                String title = ResourceStrings.getStringById(R.string.cancel_timer);
                AlertParams params = (AlertParams) builder.alertParams;
                params.mTitle = title;
                params.mMessage = ResourceStrings.getStringById(R.string.cancel_timer_confirmation);
                builder.setPositiveButton(ResourceStrings.getStringById(R.string.cancel_timer), new CancelTimerClickListener(editor,0));
                builder.setNegativeButton(ResourceStrings.getStringById(R.string.keep_timer), null);
                AlertDialog alertBuilder = builder.create();
                alertBuilder.show();
                // The button is read after show because getButton returns null before the dialog
                // is created; -1 is DialogInterface.BUTTON_POSITIVE.
                TextView button = alertBuilder.getButton(-1);
                if (button != null) {
                    button.setTextColor(editor.requireContext().getColor(R.color.errorRedColor));
                }
                break;
            }
            case 2: {
                // The editor is dismissed before the recipe is opened; when recipeArgumentsFor
                // returns null no activity is started.
                editor.dismiss();
                ActiveTimer timerData = editor.timerData;
                if (timerData == null) {
                    Preconditions.throwUninitializedPropertyAccess("timerData");
                    throw null;
                }
                Bundle bundle = RecipeNavigation.recipeArgumentsFor(timerData, false, true);
                if (bundle != null) {
                    editor.startActivity(RecipeNavigation.fullRecipeIntent(editor.requireContext(), bundle), null);
                }
                break;
            }
            // Cases 3 and 8 both start the timer, and cases 4 and 6 both dismiss.
            case 3:
                editor.startTimer();
                break;
            case 4:
                editor.dismiss();
                break;
            case 5: {
                NumberPicker hoursPicker = editor.hoursPicker;
                if (hoursPicker == null) {
                    Preconditions.throwUninitializedPropertyAccess("hoursPicker");
                    throw null;
                }
                // The timer is changed only when isValidDuration and checkPermissions both return
                // true for the picked values, for example 0, 5 and 30; otherwise the click returns
                // and the editor stays open.
                int hours = hoursPicker.getValue();
                NumberPicker minutesPicker = editor.minutesPicker;
                if (minutesPicker == null) {
                    Preconditions.throwUninitializedPropertyAccess("minutesPicker");
                    throw null;
                }
                int minutes = minutesPicker.getValue();
                NumberPicker secondsPicker = editor.secondsPicker;
                if (secondsPicker == null) {
                    Preconditions.throwUninitializedPropertyAccess("secondsPicker");
                    throw null;
                }
                int seconds = secondsPicker.getValue();
                if (editor.isValidDuration(hours, minutes, seconds)) {
                    if (editor.checkPermissions(hours, minutes, seconds)) {
                        EditText editText = editor.timerNameEditText;
                        if (editText == null) {
                            Preconditions.throwUninitializedPropertyAccess("timerNameEditText");
                            throw null;
                        }
                        String name = editText.getText().toString();
                        // A blank name is passed on as null rather than as an empty or whitespace
                        // string.
                        String value = (String) (StringUtils.isBlank(name) ? null : name);
                        TimerManager timerManager = TimerManager.INSTANCE;
                        ActiveTimer timerData = editor.timerData;
                        if (timerData == null) {
                            Preconditions.throwUninitializedPropertyAccess("timerData");
                            throw null;
                        }
                        TimerManager.setTimerFromDuration(timerData, hours, minutes, seconds, value);
                        ActiveTimer updatedTimerData = editor.timerData;
                        if (updatedTimerData == null) {
                            Preconditions.throwUninitializedPropertyAccess("timerData");
                            throw null;
                        }

                        // The timer is looked up again by notification id so timerData refers to
                        // the manager's current object; with a null id or no match the old
                        // reference is kept.
                        Number notificationId = updatedTimerData.notificationId;
                        if (notificationId != null) {
                            result = TimerManager.getTimer(notificationId.intValue());
                        }

                        if (result != null) {
                            editor.timerData = result;
                        }

                        editor.dismiss();
                        return;
                    }
                }
    
                return;
            }
            case 6:
                editor.dismiss();
                break;
            case 7:
                editorAnimator = editor.editorAnimator;
                if (editorAnimator == null) {
                    Preconditions.throwUninitializedPropertyAccess("editorAnimator");
                    throw null;
                }
                // Action kind 1 sets the editor up for CREATE mode.
                editorAnimator.runTransition(new TimerEditorStateAction(editor,1));
                break;
            case 8:
                editor.startTimer();
                break;
            case 9:
                // Cases 9, 10 and the default differ only in the two numbers given to addTime: (0,
                // 30), (1, 0) and (5, 0).
                editor.addTime(0, 30);
                break;
            case 10:
                editor.addTime(1, 0);
                break;
            default:
                editor.addTime(5, 0);
        }

    }
}
