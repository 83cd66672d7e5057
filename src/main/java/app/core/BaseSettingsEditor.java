package app.core;

import pcov.proto.Model;

/**
 * An editor over a list's settings: a builder started from the stored settings (or from empty
 * settings when there are none yet), which subclasses build into a new settings record.
 */
public abstract class BaseSettingsEditor {
    public final Model.PBListSettings.Builder builder;

    public BaseSettingsEditor(Model.PBListSettings settings) {
        this.builder = settings != null ? settings.toBuilder() : Model.PBListSettings.newBuilder();
    }
}
