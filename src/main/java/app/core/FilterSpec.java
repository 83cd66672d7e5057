/*
 * Wraps a store filter protobuf message as a BaseItem, exposing its identifier, name and store id
 * list. getName and getEntries only delegate to storeName and storeIds.
 */
package app.core;

import com.google.protobuf.MessageLite;

import java.util.List;

import pcov.proto.Model;

public final class FilterSpec extends BaseItem {
    public final Model.PBStoreFilter filter;

    public FilterSpec(Model.PBStoreFilter pBStoreFilter) {
        super(pBStoreFilter);
        this.filter = pBStoreFilter;
    }

    @Override
    public final String getIdentifier() {
        String identifier = this.filter.getIdentifier();
        // getClass is a null guard: a null identifier throws NullPointerException here instead of
        // reaching callers.
        identifier.getClass();
        return identifier;
    }

    @Override
    public final MessageLite getProto() {
        return this.filter;
    }

    public final String storeName() {
        String name = this.filter.getName();
        name.getClass();
        return name;
    }

    public final String getName() {
        return storeName();
    }

    public final List<String> storeIds() {
        List<String> storeIdsList = this.filter.getStoreIdsList();
        // The list is returned as the message's getter gives it; the getClass call only rejects
        // null.
        storeIdsList.getClass();
        return storeIdsList;
    }
    /** The filter's stores (what it lets through). */
    public final List<String> getEntries() {
        return storeIds();
    }
}
