package app.core;

import app.util2.ModelSchema;

/**
 * The kind posted when the stores table did change; one shared instance.
 */
public final class StoreSchema extends ModelSchema {
    public static final StoreSchema INSTANCE = new StoreSchema();
}
