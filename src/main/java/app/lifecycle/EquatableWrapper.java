/*
 * Wraps a BaseItem so that equality compares the wrapped values through Equality.areEqual, while
 * the hash combines the value with a fixed float constant.
 */
package app.lifecycle;

import java.util.Arrays;

import app.core.BaseItem;
import lang.Equality;

public final class EquatableWrapper {
    public final BaseItem value;

    public EquatableWrapper(BaseItem value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EquatableWrapper && Equality.areEqual(this.value, ((EquatableWrapper)other).value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value, 0.0F});
    }
}
