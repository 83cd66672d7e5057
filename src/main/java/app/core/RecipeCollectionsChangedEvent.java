/*
 * Memberless ModelSchema subclass whose only content is one shared INSTANCE.
 */
package app.core;

import app.util2.ModelSchema;

public final class RecipeCollectionsChangedEvent extends ModelSchema {
    public static final RecipeCollectionsChangedEvent INSTANCE = new RecipeCollectionsChangedEvent();
}
