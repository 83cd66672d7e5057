/*
 * Item wrapping one PBValue message, which it returns as its proto; RecipeSettingsItem reads the
 * identifier and int value from this same field.
 */
package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class RecipeDataItem extends RecipeSettingsItem {
    public final Model.PBValue value;

    @Override 
    public final MessageLite getProto() {
        return this.value;
    }

    public RecipeDataItem(Model.PBValue value) {
        super(value);
        this.value = value;
    }
}
