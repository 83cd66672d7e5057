/*
 * Base for items backed by a PBValue, reading the identifier and int value through a cast to
 * RecipeDataItem.
 */
package app.core;

import com.google.protobuf.MessageLite;

public abstract class RecipeSettingsItem extends BaseItem {
    @Override 
    public final String getIdentifier() {
        // Because of the cast, any subclass other than RecipeDataItem fails here with
        // ClassCastException.
        String identifier = ((RecipeDataItem) this).value.getIdentifier();
        return identifier;
    }

    public final int getIntValue() {
        return ((RecipeDataItem) this).value.getIntValue();
    }

    public RecipeSettingsItem(MessageLite messageLite) {
        super(messageLite);
    }
}
