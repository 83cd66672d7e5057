/*
 * One shared ModelSchema instance that adds no state of its own.
 */
package app.core;

import app.util2.ModelSchema;

public final class FallbackColumnType extends ModelSchema {

    public static final FallbackColumnType INSTANCE = new FallbackColumnType();
}
