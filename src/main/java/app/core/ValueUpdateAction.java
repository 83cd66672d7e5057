/*
 * Deferred action that, when a() runs, stores a timestamp under an identifier in a PreferenceStore
 * as a RecipeDataItem and then adds that identifier to pendingKeys.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

public final class ValueUpdateAction implements ze.a_2 {
    public final PreferenceStore owner;
    public final long timeMillis;
    public final String identifier;

    @Override
    public final Object a() {
        Model.PBValue.Builder newBuilder = Model.PBValue.newBuilder();
        newBuilder.setIdentifier(this.identifier);
        // Milliseconds become fractional seconds: 1500 ms is stored as 1.5.
        newBuilder.setDoubleValue(this.timeMillis / 1000.0d);
        GeneratedMessageLite build = ((Model.PBValue.Builder) newBuilder.clone()).build();
        RecipeDataItem recipeDataItem = new RecipeDataItem((Model.PBValue)build);

        PreferenceStore preferenceStore = this.owner;
        preferenceStore.save(recipeDataItem);
        // The identifier joins pendingKeys only after save has returned.
        preferenceStore.pendingKeys.add(this.identifier);
        return me.l_2.a;
    }

    public ValueUpdateAction(PreferenceStore preferenceStore, String identifier, long timeMillis) {
        this.owner = preferenceStore;
        this.identifier = identifier;
        this.timeMillis = timeMillis;
    }
}
