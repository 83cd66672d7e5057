// Kotlin's IndexedValue (an element with its index, as withIndex yields) as the app's code names it.
package collections;

import java.util.Objects;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexed = (IndexedValue) other;
        return index == indexed.index && Objects.equals(value, indexed.value);
    }

    @Override
    public int hashCode() {
        return index * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + value + ")";
    }
}
