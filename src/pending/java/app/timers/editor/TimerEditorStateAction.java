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

    public final int kind;
    public final TimerEditorFragment editor;

    public TimerEditorStateAction(TimerEditorFragment editor, int classId) {
        this.kind = classId;
        this.editor = editor;
    }

    @Override
    public final Object perform() {
        TimerEditorFragment editor = this.editor;
        switch (this.kind){
            case 0: {
                // Each case sets mode first, so every call below runs with the new mode already in
                // place.
                editor.mode = TimerEditorMode.VIEW;
                editor.configureDialogCancelable();
                View view0 = editor.viewModeContainer;
                if (view0 == null) {
                    Preconditions.throwUninitializedPropertyAccess("viewModeContainer");
                    // If the call above returns, throw null raises NullPointerException, so
                    // execution never goes on with a null view.
                    throw null;
                }
                view0.setVisibility(View.VISIBLE);
                editor.bindTimerDataToViews();
                editor.styleEditModeButtons();
                View view1 = editor.rootView;
                if (view1 != null) {
                    editor.bindQuickTimeButtons(view1);
                }
                editor.bindButtonListeners();

                // Only view mode registers the editor on the bus and starts the countdown. Create
                // and edit modes do neither.
                EventBus bus = EventBusHolder.bus;
                if (!bus.isRegistered(editor)) {
                    bus.register(editor);
                }
                editor.startCountdownUpdater();
                return Unit.INSTANCE;
            }
            case 1: {
                editor.mode = TimerEditorMode.CREATE;
                editor.configureDialogCancelable();
                editor.updateButtonsForMode();
                 editor.bindTimerDataToViews();
                View view2 = editor.rootView;
                if (view2 != null) {
                    editor.bindQuickTimeButtons(view2);
                }
                editor.bindButtonListeners();
                View view3 = editor.inlineTimerInputView;
                if (view3 == null) {
                    Preconditions.throwUninitializedPropertyAccess("inlineTimerInputView");
                    throw null;
                }
                // This runs 150 ms after the mode switch rather than immediately.
                view3.postDelayed(new ViewCompatHelper(this.editor,0), 150L);
                return Unit.INSTANCE;
            }
            case 2: {
                editor.mode = TimerEditorMode.EDIT;
                editor.configureDialogCancelable();
                editor.bindTimerDataToViews();
                View view4 = editor.rootView;
                if (view4 != null) {
                    editor.bindQuickTimeButtons(view4);
                }
                editor.bindButtonListeners();
                editor.styleUpdateModeButtons();
                editor.updateStartButtonState();
                return Unit.INSTANCE;
            }
            case 3:
                // Navigation only happens while the fragment is added to its host, so a late
                // callback after detaching does nothing.
                if (editor.isAddedToHost()) {
                    editor.navigateBack();
                }

                return Unit.INSTANCE;
            default:
                if (editor.isAddedToHost()) {
                    editor.requireFragmentManager();
                }
        }
        return Unit.INSTANCE;
    }
}
