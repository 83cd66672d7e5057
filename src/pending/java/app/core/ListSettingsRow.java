package app.core;

import pcov.proto.Model;

/**
 * ListSettingsRecord built from a PBListSettings, adding no behaviour of its own.
 */
public final class ListSettingsRow extends ListSettingsRecord {
    public ListSettingsRow(Model.PBListSettings pBListSettings) {
        super(pBListSettings);
    }
}
