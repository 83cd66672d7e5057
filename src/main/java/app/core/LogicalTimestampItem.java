/*
 * Wraps a logical timestamp message as a BaseItem, exposing its identifier and the message itself
 * through the two overrides.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class LogicalTimestampItem extends BaseItem
{
    public final Model.PBLogicalTimestamp timestamp;

    public LogicalTimestampItem(Model.PBLogicalTimestamp timestamp)
    {
        super(timestamp);
        this.timestamp = timestamp;
    }

    @Override
    public final String getIdentifier()
    {
        return timestamp.getIdentifier();
    }

    @Override
    public final MessageLite getProto()
    {
        return timestamp;
    }
}
