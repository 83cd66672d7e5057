package app.core;

import storage.TableSchema;

/**
 * Schema singleton with no extra definitions of its own.
 */
public final class FallbackColumnType extends TableSchema {

    public static final FallbackColumnType INSTANCE = new FallbackColumnType();
}
