/*
 * Wraps one PBStore message as a table item, reading its identifier and name straight from the
 * message. The fields store and pb are the same reference, and identifier(), name() and
 * getStoreIdentifier() return what the getters they call return.
 */
package app.core;

import com.google.protobuf.MessageLite;
import pcov.proto.Model;

public final class GroceryStoreRecord extends BaseItem {
    public final Model.PBStore store;
    // The same message, as other callers name it.
    public final Model.PBStore pb;

    @Override
    public final String getIdentifier() {
        String id = this.store.getIdentifier();
        return id;
    }

    @Override
    public final MessageLite getProto() {
        return this.store;
    }

    public GroceryStoreRecord(Model.PBStore store2) {
        super(store2);
        this.store = store2;
        this.pb = store2;
    }

    public final String identifier() {
        return getIdentifier();
    }

    public final String name() {
        return getName();
    }

    public final String getName() {
        String name = this.store.getName();
        return name;
    }
    public final String getStoreIdentifier() {
        return getIdentifier();
    }
}
