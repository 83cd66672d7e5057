/*
 * Wraps a FutureTask so that a waiting thread of the same owner runs the pending task itself
 * instead of blocking. Both get forms take that step first. Cancel, isCancelled and isDone pass
 * straight to the task.
 */
package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class OwnedFuture implements Future {
  public final FutureTask task;

  @Override
  public final Object get(long timeout, TimeUnit unit) {
    try {
      runTaskIfOwned();
      return task.get(timeout, unit);
    } catch (Throwable t) {
      // Rethrows the original exception unwrapped, checked or not, such as a TimeoutException.
      throw rethrow(t);
    }
  }

  public final ThreadOwner owner;

  public OwnedFuture(FutureTask task, ThreadOwner owner) {
    this.task = task;
    this.owner = owner;
  }

  public final void runTaskIfOwned() {
    FutureTask myTask = task;
    if (myTask.isDone()) {
      return;
    }
    Thread thread = Thread.currentThread();
    // A thread that is not an OwnedThread counts as owner null, so with a null owner any such
    // thread runs the task inline.
    OwnedThread ownedThread = thread instanceof OwnedThread ? (OwnedThread) thread : null;
    // Run the task inline when the calling thread belongs to the same owner.
    if ((ownedThread != null ? ownedThread.owner : null) == owner) {
      // FutureTask.run returns at once if another thread has already started or finished the task,
      // so it runs at most once.
      myTask.run();
    }
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    boolean result;
    result = task.cancel(mayInterruptIfRunning);

    return result;
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    runTaskIfOwned();
    return task.get();
  }

  @Override
  public final boolean isCancelled() {
    boolean result;
    result = task.isCancelled();

    return result;
  }

  @Override
  public final boolean isDone() {
    boolean result;
    result = task.isDone();

    return result;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
