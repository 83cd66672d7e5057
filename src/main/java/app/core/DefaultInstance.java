/*
 * Provides one shared INSTANCE of ModelSchema with nothing added.
 */
package app.core;

import app.util2.ModelSchema;

public final class DefaultInstance extends ModelSchema {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
