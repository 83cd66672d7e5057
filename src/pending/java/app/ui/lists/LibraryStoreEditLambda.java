package app.ui.lists;

import coroutines.ExecutionContext;
import locks.CountingLock;
import locks.LockWaiter;
import locks.OwnedLock;
import app.list.rows.LambdaDispatcher;
import app.recipe.ui.UnitValue;

/**
 * The kotlinx.coroutines kinds that the decompiler merged into StoreEditLambda (a continuation's
 * cancellation handler over a Function1, the Mutex owner release and the Semaphore permit release),
 * moved out unchanged; nothing in the app creates them. Stays out of the build.
 */
public final class LibraryStoreEditLambda {
	public final int actionId;
	public final Object target;

	public final Object invoke(Object a, Object b, Object c) {
		Object retVal;
		switch (actionId) {
			case 1:
				// LambdaDispatcher
				LambdaDispatcher dispatcher = (LambdaDispatcher) target;
				Throwable error = (Throwable) a;
				ExecutionContext g = (ExecutionContext) c;
				dispatcher.apply(error);
				break;

			case 3:
				// OwnedLock
				OwnedLock subscriber = (OwnedLock) this.target;
				Throwable throwable = (Throwable) a;
				ExecutionContext g3 = (ExecutionContext) c;
				// The owner is cleared before unlock, which is called with a null owner.
				OwnedLock.OWNER_UPDATER.set(subscriber, null);
				subscriber.unlock((Object) null);
				break;

			default:
				// CountingLock
				CountingLock receiver = (CountingLock) target;
				Throwable throwable2 = (Throwable) a;
				ExecutionContext g2 = (ExecutionContext) c;
				receiver.release();
				retVal = UnitValue.INSTANCE;
				return retVal;
		}
		retVal = UnitValue.INSTANCE;
		return retVal;
	}

	/**
	 * The waiter is ignored; this constructor always selects the lock-release case 3.
	 */
	public LibraryStoreEditLambda(OwnedLock subscriber, LockWaiter waiter) {
		actionId = 3;
		target = subscriber;
	}
}
