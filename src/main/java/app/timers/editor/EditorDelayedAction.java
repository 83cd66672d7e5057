/*
 * A Runnable whose action code picks one of the timer editor's deferred steps. Codes 0 and 1 do
 * the same thing: each posts a ViewActionRunnable with code 2 to the minutes field of the inline
 * timer input, so it runs on a later pass of that view's queue. Any other code shows the editor's
 * duration-too-long alert. Codes 0 and 1 need the inline input view to exist, or an
 * uninitialized-property exception is thrown.
 */
package app.timers.editor;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorDelayedAction implements Runnable
{
    public final int action;
    public final TimerEditorFragment editor;

    public EditorDelayedAction(TimerEditorFragment editor, int action)
    {
        super();
        this.action = action;
        this.editor = editor;
    }

    @Override
    public final void run()
    {
        switch (this.action)
        {
            case 0:
                InlineTimerInputView inputView;
                inputView = editor.inlineTimerInputView;
                if (inputView == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("inlineTimerInputView");
                    throw null;
                }

                inputView.minutesEditText.post(new ViewActionRunnable(inputView, 2));
                break;

            case 1:
                InlineTimerInputView inputView2;
                inputView2 = editor.inlineTimerInputView;
                if (inputView2 == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("inlineTimerInputView");
                    throw null;
                }

                inputView2.minutesEditText.post(new ViewActionRunnable(inputView2, 2));
                break;

            default:
                editor.showDurationTooLongAlert();
                break;
        }
    }
}
