/*
 * Sets a starter list's hide-categories flag from value, whatever kind holds. It saves the changed
 * settings locally first, then queues a "set-should-hide-categories" operation on the starter-list
 * settings manager to sync the change.
 */
package app.sync2;

import app.core.BaseSettingsEditor;
import app.core.ListSettingsModel;
import app.inject.Supplier;
import app.sync.UserDataManager;
import kotlin.Unit;
import logging.Logger2;
import pcov.proto.Model;

/**
 * Sets one flag of a starter list's settings and syncs the change. Kind 10 is "hide categories",
 * which the starter list screen's show and hide categories menu items switch.
 */
public final class ListFlagTask implements Supplier {
    public final String listId;
    public final int kind;
    public final boolean value;

    public ListFlagTask(String listId, int kind, boolean value) {
        this.listId = listId;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        // With no settings to edit, nothing is saved or queued.
        BaseSettingsEditor editor = ListSettingsRepository.getOrCreateListSettings(ItemAdapter.instance, listId);
        if (editor == null) {
            return Unit.INSTANCE;
        }
        editor.builder.setShouldHideCategories(value);
        // Builds from a copy of the editor's builder, so the editor's own builder is left as it
        // was.
        ListSettingsModel settings = new ListSettingsModel((Model.PBListSettings) ((Model.PBListSettings.Builder) editor.builder.clone()).build());
        ItemAdapter.mapper.saveObject(settings);
        Model.PBListSettingsOperation.Builder operation = ListSettingsRepository.newListSettingsOperation("set-should-hide-categories");
        if (operation == null) {
            return Unit.INSTANCE;
        }
        // A new builder from the saved settings; the flag is set on it again so the operation
        // carries the new value.
        Model.PBListSettings.Builder changed = ListSettingsRepository.newListSettingsBuilder(settings);
        changed.setShouldHideCategories(value);
        operation.setUpdatedSettings(changed.build());
        UserDataManager manager = UserDataManager.instance;
        // With no manager loaded, the local save stands but the change is never queued, and the
        // method returns null instead of Unit.
        if (manager == null) {
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        manager.starterListSettingsManager.getOperationsQueue().addEntry(operation.build());
        return Unit.INSTANCE;
    }
}
