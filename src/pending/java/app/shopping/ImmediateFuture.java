package app.shopping;

import app.grocery.ui.GroceryHelpers;
import java.util.concurrent.TimeUnit;

/**
 * Already complete: it is never cancelled, and get never blocks.
 */
public final class ImmediateFuture implements DetailItem {
    public final Float value;

    static {
        new com.google.android.gms.internal.play_billing.r0_2(1, ImmediateFuture.class);
    }

    public ImmediateFuture(Float f) {
        this.value = f;
    }

    @Override
    public final boolean cancel(boolean z) {
        return false;
    }

    @Override
    public final Object get(long j, TimeUnit timeUnit) {
        // Forces an exception for a null unit even though the timeout is ignored.
        timeUnit.getClass();
        return this.value;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final String toString() {
        String base = super.toString();
        // The value must be non-null here or toString fails.
        String valueText = this.value.toString();
        return GroceryHelpers.concat4(base, "[status=SUCCESS, result=[", valueText, "]]");
    }

    @Override
    public Object get() {
        return this.value;
    }
}
