package app.core;

import com.google.protobuf.MessageLite;

/**
 * Row wrapper around a protobuf message; subclasses give its identifier.
 */
public abstract class BaseItem {
    public final MessageLite proto;

    public BaseItem(MessageLite messageLite) {
        this.proto = messageLite;
    }

    public abstract String getIdentifier();

    /** The identifier, as most callers ask for it. */
    public final String getId() {
        return getIdentifier();
    }

    public abstract MessageLite getProto();

    /**
     * Serializes getProto(), not the proto field, so the subclass decides which message is
     * written.
     */
    public final byte[] toBytes() {
        byte[] bArrayToByteArray = getProto().toByteArray();
        return bArrayToByteArray;
    }

    // The short names other callers use for getIdentifier and toBytes.
    public String identifier() {
        return getIdentifier();
    }

    public String id() {
        return getIdentifier();
    }

    public final byte[] serialize() {
        return toBytes();
    }
}
