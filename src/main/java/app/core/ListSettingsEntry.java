/*
 * Wraps a list-settings proto by handing it to BaseSettingsEditor.
 */
package app.core;

import pcov.proto.Model;

public final class ListSettingsEntry extends BaseSettingsEditor {

    public ListSettingsEntry(Model.PBListSettings pBListSettings) {
        super(pBListSettings);
    }
}
