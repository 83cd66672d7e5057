package app.core;

import app.util2.ModelAdapter;

/**
 * Shared single instance that adds nothing to ModelAdapter.
 */
public final class ListSettingsKey extends ModelAdapter {
    public static final ListSettingsKey INSTANCE = new ListSettingsKey();
}
