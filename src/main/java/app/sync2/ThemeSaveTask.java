/*
 * Deferred Supplier task that saves a custom list theme and queues its sync operation. Mode 0
 * writes the dark-theme field under handler save-custom-dark-theme; any other mode writes the
 * regular theme field under save-custom-theme. Both paths fetch or create the list's settings, set
 * the theme, save the rebuilt model to the list store, and then queue a partial settings record.
 * That record holds the model's ids, its timestamp and the theme.
 */
package app.sync2;

import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;

import kotlin.Unit;

import pcov.proto.Model;

import app.inject.Supplier;

public final class ThemeSaveTask implements Supplier {
    /**
     * 0 selects the dark theme; every other value selects the regular theme.
     */
    public final int mode;
    public final String listId;
    public final Model.PBListTheme theme;

    public ThemeSaveTask(String listId, Model.PBListTheme theme, int mode) {
        this.mode = mode;
        this.listId = listId;
        this.theme = theme;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0:
                {
                    ListSettingsEditor updatedSettings = (ListSettingsEditor)
                            ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, this.listId);
                    // A null editor means a new record was needed while no user was signed in, so
                    // nothing is saved or queued, but the task still returns Unit.
                    if (updatedSettings != null) {
                        updatedSettings.builder.setCustomDarkTheme(this.theme);
                        // The built model is both saved and used as the source of the partial
                        // record's ids and timestamp.
                        ListSettingsModel savedTheme = updatedSettings.buildSettings();
                        ListSettingsStore.store.saveObject(savedTheme);
                        Model.PBListSettingsOperation.Builder themeOperation = ListSettingsRepository
                                .newListSettingsOperation("save-custom-dark-theme");
                        Model.PBListSettings.Builder themeSettings = ListSettingsRepository.newListSettingsBuilder(savedTheme);
                        // The theme is set again on the partial record because
                        // newListSettingsBuilder copies only identity fields and the timestamp.
                        themeSettings.setCustomDarkTheme(this.theme);
                        Model.PBListSettingsOperation operation = (Model.PBListSettingsOperation)
                                ListOperations.buildSettingsOperation(themeOperation, themeSettings.build());
                        ListSettingsRepository.enqueueListSettingsOperation(operation);
                    }
                    // Both branches return Unit.INSTANCE whether or not anything was saved, so the
                    // caller cannot tell the two cases apart from the result.
                    return Unit.INSTANCE;
                }
            default:
                {
                    ListSettingsEditor updatedSettings = (ListSettingsEditor)
                            ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, this.listId);
                    // The same null rule as the dark-theme branch applies here.
                    if (updatedSettings != null) {
                        updatedSettings.builder.setCustomTheme(this.theme);
                        ListSettingsModel savedTheme = updatedSettings.buildSettings();
                        ListSettingsStore.store.saveObject(savedTheme);
                        Model.PBListSettingsOperation.Builder themeOperation = ListSettingsRepository
                                .newListSettingsOperation("save-custom-theme");
                        Model.PBListSettings.Builder themeSettings = ListSettingsRepository.newListSettingsBuilder(savedTheme);
                        themeSettings.setCustomTheme(this.theme);
                        Model.PBListSettingsOperation operation = (Model.PBListSettingsOperation)
                                ListOperations.buildSettingsOperation(themeOperation, themeSettings.build());
                        ListSettingsRepository.enqueueListSettingsOperation(operation);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
