/*
 * Shared singleton of ModelSchema with no members of its own.
 */
package app.core;

import app.util2.ModelSchema;

public final class ListSettingsKey extends ModelSchema {
    public static final ListSettingsKey INSTANCE = new ListSettingsKey();
}
