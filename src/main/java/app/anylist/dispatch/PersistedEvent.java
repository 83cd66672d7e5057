/*
 * Stores an event together with its numeric id and transport context as an immutable value.
 * Equality and hashing use all three fields.
 */
package app.anylist.dispatch;

import transport.EventPayload;
import transport.TransportEvent;

public final class PersistedEvent {
    public final long id;
    public final TransportEvent transportContext;
    public final EventPayload event;

    public PersistedEvent(long id, TransportEvent transportContext, EventPayload event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id="
                + this.id
                + ", transportContext="
                + this.transportContext
                + ", event="
                + this.event
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) o;
            // The fields are compared with `equals`, so a null context or event throws
            // `NullPointerException` here and in `hashCode`; the constructor does not check for
            // null.
            return this.id == persistedEvent.id
                    && this.transportContext.equals(persistedEvent.transportContext)
                    && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // This uses the same pattern as the other value types: the id folded to an int, then each
        // field XORed in and multiplied by 1000003.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode())
                        * 1000003)
                ^ this.event.hashCode();
    }
}
