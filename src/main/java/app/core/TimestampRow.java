/*
 * Wraps a PBTimestamp as a BaseItem row, taking its identifier and serialized form from that
 * message.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class TimestampRow extends BaseItem {
    public final Model.PBTimestamp timestamp;

    public TimestampRow(Model.PBTimestamp pBTimestamp) {
        super(pBTimestamp);
        this.timestamp = pBTimestamp;
    }

    @Override
    public final String getIdentifier() {
        // The identifier is read from the wrapped message, not stored separately.
        String stringValue2 = this.timestamp.getIdentifier();
        return stringValue2;
    }

    @Override
    public final MessageLite getProto() {
        return this.timestamp;
    }
}
