package app.core;

import app.util2.ModelSchema;

/**
 * The kind posted when the list categories did change; one shared instance.
 */
public final class CollectionSettingsHost extends ModelSchema {
    public static final CollectionSettingsHost INSTANCE = new CollectionSettingsHost();
}
