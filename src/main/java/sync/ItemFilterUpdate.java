/*
 * get() loads or creates the list's settings editor and writes the chosen total type into it. It
 * then saves the built settings locally, builds a sync operation named after the side, and
 * enqueues it carrying settings with the same field set. kind picks the field in all three places,
 * and any kind other than 0 acts on the right total.
 */
package sync;

import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.inject.Supplier;
import app.list.display.RunningTotalType;
import app.sync2.ListOperations;
import app.sync2.ListSettingsRepository;
import app.sync2.ListSettingsStore;
import kotlin.Unit;
import pcov.proto.Model;

/**
 * Sets which items one of a list's two running totals adds up, and syncs it: kind 0 the left
 * total, kind 1 the right one.
 */
public final class ItemFilterUpdate implements Supplier {
    public final String listId;
    public final RunningTotalType type;
    public final int kind;

    public ItemFilterUpdate(String listId, RunningTotalType type, int kind) {
        this.listId = listId;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        ListSettingsEditor editor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
        // Without an editor nothing is saved or synced.
        if (editor == null) {
            return Unit.INSTANCE;
        }
        if (kind == 0) {
            editor.builder.setLeftRunningTotalType(type.value);
        } else {
            editor.builder.setRightRunningTotalType(type.value);
        }
        // The save comes before the operation is made, so if operation is null below, the local
        // change stays but nothing is queued.
        ListSettingsModel settings = editor.buildSettings();
        ListSettingsStore.store.saveObject(settings);
        Model.PBListSettingsOperation.Builder operation = ListSettingsRepository.newListSettingsOperation(
                kind == 0 ? "set-left-running-total-type" : "set-right-running-total-type");
        if (operation == null) {
            return Unit.INSTANCE;
        }
        // The field is set again on this builder, so the queued operation carries the new type
        // whatever the builder starts from.
        Model.PBListSettings.Builder changed = ListSettingsRepository.newListSettingsBuilder(settings);
        if (kind == 0) {
            changed.setLeftRunningTotalType(type.value);
        } else {
            changed.setRightRunningTotalType(type.value);
        }
        ListSettingsRepository.enqueueListSettingsOperation(
                (Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(operation, changed.build()));
        // Unit is returned for Kotlin callers of the supplier.
        return Unit.INSTANCE;
    }
}
