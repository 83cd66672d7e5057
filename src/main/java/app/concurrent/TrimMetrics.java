/*
 * Immutable pair of trim counts with value equality and a readable `toString`.
 */
package app.concurrent;

public final class TrimMetrics {
    public final int itemsTrimmed;
    public final int dataTrimmed;

    public TrimMetrics(int itemsTrimmed, int dataTrimmed) {
        this.itemsTrimmed = itemsTrimmed;
        this.dataTrimmed = dataTrimmed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimMetrics)) {
            return false;
        }
        TrimMetrics trimMetrics = (TrimMetrics) obj;
        return this.itemsTrimmed == trimMetrics.itemsTrimmed && this.dataTrimmed == trimMetrics.dataTrimmed;
    }

    @Override
    public final int hashCode() {
        // This matches 31 × items + data, so (2, 5) hashes to 2 × 31 + 5 = 67.
        return Integer.hashCode(this.dataTrimmed) + (Integer.hashCode(this.itemsTrimmed) * 31);
    }

    @Override
    public final String toString() {
        return "TrimMetrics(itemsTrimmed=" + this.itemsTrimmed + ", dataTrimmed=" + this.dataTrimmed + ')';
    }
}
