/*
 * Turns the message from a subclass-supplied builder into protobuf bytes; building from a clone
 * leaves that builder unchanged.
 */
package app.core;

import com.google.protobuf.MessageLite;

public abstract class CategoryData {

    public abstract MessageLite.Builder newBuilder();

    public final byte[] toBytes() {
        MessageLite.Builder data = this.newBuilder();

        byte[] bArrayToByteArray = data.clone().build().toByteArray();
        return bArrayToByteArray;
    }
}
