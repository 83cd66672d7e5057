/*
 * Retries a compare-and-set on a field until it succeeds, returning false as soon as the field no
 * longer holds the expected value.
 */
package app.shopping;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class AtomicUpdaterUtil {
	public static boolean compareAndSwapField(AtomicReferenceFieldUpdater updater, LastPreparedFragment instance, Object expectedValue, Object newValue) {
		while (!updater.compareAndSet(instance, expectedValue, newValue)) {
			if (updater.get(instance) != expectedValue) {
				return false;
			}
		}
		return true;
	}
}
