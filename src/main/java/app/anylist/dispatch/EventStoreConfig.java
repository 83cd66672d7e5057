/*
 * Holds five immutable limits for an event store, along with a shared `DEFAULT` instance.
 * `toString`, `equals` and `hashCode` all cover the same five fields, so two configs with equal
 * values are interchangeable as map keys.
 */
package app.anylist.dispatch;

public final class EventStoreConfig {

    /**
     * 10485760 bytes is 10 × 1024 × 1024, and 10000 ms is ten seconds. Arguments follow the
     * constructor's field order.
     */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes="
                + this.maxStorageSizeInBytes
                + ", loadBatchSize="
                + this.loadBatchSize
                + ", criticalSectionEnterTimeoutMs="
                + this.criticalSectionEnterTimeoutMs
                + ", eventCleanUpAge="
                + this.eventCleanUpAge
                + ", maxBlobByteSizePerRow="
                + this.maxBlobByteSizePerRow
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // `instanceof` also returns false for null, so `equals(null)` is false.
        if (o instanceof EventStoreConfig) {
            EventStoreConfig eventStoreConfig = (EventStoreConfig) o;
            return this.maxStorageSizeInBytes == eventStoreConfig.maxStorageSizeInBytes
                    && this.loadBatchSize == eventStoreConfig.loadBatchSize
                    && this.criticalSectionEnterTimeoutMs
                    == eventStoreConfig.criticalSectionEnterTimeoutMs
                    && this.eventCleanUpAge == eventStoreConfig.eventCleanUpAge
                    && this.maxBlobByteSizePerRow == eventStoreConfig.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32 bits. Each field is then
        // XORed in and multiplied by 1000003, in a fixed order, so reordering the steps changes
        // every hash.
        long j = this.maxStorageSizeInBytes;
        int i = (int) (j ^ (j >>> 32));
        long j2 = this.eventCleanUpAge;
        return ((((((((i ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003)
                                ^ this.criticalSectionEnterTimeoutMs)
                        * 1000003)
                ^ ((int) ((j2 >>> 32) ^ j2)))
                * 1000003)
                ^ this.maxBlobByteSizePerRow;
    }
}
