package app.recycler;

import android.view.View;
import androidx.camera.core.CameraControl;
import app.core.BaseTable;
import app.camera.LibraryTaskRunnable;
import app.events.EventBusHolder;
import calendar.NoOpAnimation;
import concurrent.CompleterFuture;
import concurrent.ResultCompleter;
import concurrent.SettableResult;
import controls.ButtonClickListener;
import controls.CaptureControl;
import controls.SessionUpdater;
import controls.SheetBehavior;
import executors.TaskExecutor;
import futures.FutureHelper;
import java.util.HashSet;

/**
 * The modes of StateApplier that the decompiler merged in from libraries, moved unchanged: a
 * bottom sheet behaviour's activation (mode 2) and CameraX's camera-control activation (the other
 * modes). No app code creates them and CameraX is not served, so it stays out.
 */
public final class LibraryStateApplier implements Runnable {
    public final int mode;
    public final Object payload;
    public final boolean flag;

    public LibraryStateApplier(int mode, Object payload, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                boolean lifecycle = flag;
                SheetBehavior lazy = (SheetBehavior) payload;
                // Assignment, not comparison: active always takes the flag, and state is only
                // applied on activation in state 4 or 5.
                if ((lazy.active = lifecycle) && (lazy.state == 4 || lazy.state == 5)) {
                    lazy.applyState(false);
                }
                break;

            default:
                boolean enabled = flag;
                NoOpAnimation animator = (NoOpAnimation) payload;
                // Runs only on a real change, so repeated calls with the same value do nothing.
                if (animator.active != enabled) {
                    animator.active = enabled;
                    if (enabled) {
                        if (animator.pendingUpdate) {
                            CaptureControl control = (CaptureControl) animator.control;
                            ResultCompleter completer = new ResultCompleter();
                            completer.cancellation = new SettableResult();
                            CompleterFuture future = new CompleterFuture(completer);
                            completer.future = future;
                            completer.tag = SessionUpdater.class;
                            try {
                                // If the executor rejects the task, the future fails instead of
                                // hanging.
                                control.executor.execute(new LibraryTaskRunnable(1, control, completer));
                                completer.tag = "updateSessionConfigAsync";
                            } catch (Exception e) {
                                future.setFailure(e);
                            }
                            FutureHelper.wrap(future).addListener(new ButtonClickListener(animator, 8), (TaskExecutor) animator.executor);
                            // Cleared so a later reactivation does not resend the same update.
                            animator.pendingUpdate = false;
                        }
                    } else {
                        CameraControl.OperationCanceledException cause = new CameraControl.OperationCanceledException("The camera control has became inactive.");
                        ResultCompleter task = (ResultCompleter) animator.pendingCompleter;
                        if (task != null) {
                            // On deactivation any pending request fails with a cancellation and is
                            // dropped so it is not failed twice.
                            task.fail(cause);
                            animator.pendingCompleter = null;
                        }
                    }
                }
                break;
        }
    }
}
