/*
 * invoke branches on kind and returns Unit.INSTANCE in every case, so instances can be handed to
 * anything that takes a Supplier, such as EditorModeAnimator.runTransition. Each mode case sets
 * editor.mode, then calls updateCancelability, before refreshing fields, quick time buttons and
 * button listeners. Kind 3 and all other unlisted kinds dismiss only while the fragment is added,
 * so a call arriving after removal does nothing.
 */
package app.timers.editor;

import android.view.View;

import checks.Preconditions;

import app.events.EventBusHolder;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import app.inject.Supplier;

/**
 * Actions run for TimerEditorFragment, selected by kind: switching to view, create
 * or edit mode, and two navigation actions guarded by the fragment being added.
 */
public final class TimerEditorStateAction
implements Supplier {

    /**
     * 0 is view mode, 1 create mode, 2 edit mode; 3 and any other value dismiss.
     */
    public final int kind;
    public final TimerEditorFragment editor;

    public TimerEditorStateAction(TimerEditorFragment editor, int classId) {
        this.kind = classId;
        this.editor = editor;
    }

    @Override
    public final Object invoke() {
        TimerEditorFragment editor = this.editor;
        switch (this.kind){
            case 0: {
                editor.mode = TimerEditorMode.VIEW;
                editor.updateCancelability();
                View view0 = editor.viewModeContainer;
                // Throws if the container was never bound, before any view changes are made.
                if (view0 == null) {
                    Preconditions.throwUninitializedPropertyAccess("viewModeContainer");
                    throw null;
                }
                view0.setVisibility(View.VISIBLE);
                editor.populateFields();
                editor.configureViewModeButtons();
                View view1 = editor.getView();
                if (view1 != null) {
                    editor.setUpQuickTimeButtons(view1);
                }
                editor.setUpButtonListeners();

                // The registration check matters because EventBus throws when the same subscriber
                // is registered twice.
                EventBus bus = EventBusHolder.bus;
                if (!bus.isRegistered(editor)) {
                    bus.register(editor);
                }
                editor.startCountdownUpdates();
                return Unit.INSTANCE;
            }
            case 1: {
                editor.mode = TimerEditorMode.CREATE;
                editor.updateCancelability();
                editor.configureForMode();
                 editor.populateFields();
                View view2 = editor.getView();
                if (view2 != null) {
                    editor.setUpQuickTimeButtons(view2);
                }
                editor.setUpButtonListeners();
                View view3 = editor.inlineTimerInputView;
                if (view3 == null) {
                    Preconditions.throwUninitializedPropertyAccess("inlineTimerInputView");
                    throw null;
                }
                // EditorDelayedAction kind 0 is posted to run 150 ms later through the inline
                // input view's message queue, after this setup has returned.
                view3.postDelayed(new EditorDelayedAction(this.editor, 0), 150L);
                return Unit.INSTANCE;
            }
            case 2: {
                editor.mode = TimerEditorMode.EDIT;
                editor.updateCancelability();
                editor.populateFields();
                View view4 = editor.getView();
                if (view4 != null) {
                    editor.setUpQuickTimeButtons(view4);
                }
                editor.setUpButtonListeners();
                // Edit mode configures its buttons after the listeners are set, then updates the
                // start button's state.
                editor.configureEditModeButtons();
                editor.updateStartButtonState();
                return Unit.INSTANCE;
            }
            case 3:
                // Guarded so a late call after the fragment has been removed does not dismiss it.
                if (editor.isAdded()) {
                    editor.dismiss();
                }

                return Unit.INSTANCE;
            default:
                if (editor.isAdded()) {
                    editor.dismiss();
                }
        }
        return Unit.INSTANCE;
    }
}
