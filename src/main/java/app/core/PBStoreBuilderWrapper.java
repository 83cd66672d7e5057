/*
 * Gives CategoryData a PBStore builder. It is a copy-builder of the given store, or an empty
 * builder when the source is null, and newBuilder returns the same builder on every call, so edits
 * accumulate in one place.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class PBStoreBuilderWrapper extends CategoryData {
    public final Model.PBStore.Builder builder;

    public PBStoreBuilderWrapper(Model.PBStore source) {
        super();
        Model.PBStore.Builder sourceBuilder = source == null ? null : source.toBuilder();
        if (sourceBuilder != null) {
            this.builder = sourceBuilder;
        } else {
            Model.PBStore.Builder builder = Model.PBStore.newBuilder();
            this.builder = builder;
        }
    }

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }
}
