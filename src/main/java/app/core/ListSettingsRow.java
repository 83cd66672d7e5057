package app.core;

import pcov.proto.Model;

/**
 * ListSettingsModel built from a PBListSettings, adding no behaviour of its own.
 */
public final class ListSettingsRow extends ListSettingsModel {
    public ListSettingsRow(Model.PBListSettings pBListSettings) {
        super(pBListSettings);
    }
}
