/*
 * A ModelSchema subclass that only adds one shared instance, INSTANCE.
 */
package app.core;

import app.util2.ModelSchema;

public final class ListSettingsTypeHolder extends ModelSchema {
    public static final ListSettingsTypeHolder INSTANCE = new ListSettingsTypeHolder();
}
