package app.sync2;

import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.inject.Supplier;
import kotlin.Unit;
import pcov.proto.Model;

/**
 * A deferred change of one on/off setting of a list: kind picks the setting, value is its new
 * state. get() stores it in the list's settings, then sends a list-settings operation carrying the
 * updated settings. Kinds: 0 hide categories, 1 hide crossed-off items, 2 recent-items
 * autocomplete, 3 favorites autocomplete, 4 hide store names, 5 location notifications, 6 hide
 * running totals, 7 hide prices, 8 grocery autocomplete, 9 remember item categories.
 */
public final class ListSettingChange implements Supplier {
    public final String listId;
    public final int kind;
    public final boolean value;

    public ListSettingChange(String listId, int kind, boolean value) {
        this.listId = listId;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        ListSettingsEditor editor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
        if (editor == null) {
            return Unit.INSTANCE;
        }
        apply(editor.builder);
        ListSettingsModel settings = editor.buildSettings();
        ListSettingsStore.store.saveObject(settings);
        Model.PBListSettingsOperation.Builder operation = ListSettingsRepository.newListSettingsOperation(operationName());
        Model.PBListSettings.Builder updated = ListSettingsRepository.newListSettingsBuilder(settings);
        apply(updated);
        ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(operation, updated.build()));
        return Unit.INSTANCE;
    }

    private void apply(Model.PBListSettings.Builder builder) {
        switch (kind) {
            case 0 -> builder.setShouldHideCategories(value);
            case 1 -> builder.setShouldHideCompletedItems(value);
            case 2 -> builder.setRecentItemsAutocompleteEnabled(value);
            case 3 -> builder.setFavoritesAutocompleteEnabled(value);
            case 4 -> builder.setShouldHideStoreNames(value);
            case 5 -> builder.setLocationNotificationsEnabled(value);
            case 6 -> builder.setShouldHideRunningTotals(value);
            case 7 -> builder.setShouldHidePrices(value);
            case 8 -> builder.setGenericGroceryAutocompleteEnabled(value);
            default -> builder.setShouldRememberItemCategories(value);
        }
    }

    private String operationName() {
        return switch (kind) {
            case 0 -> "set-should-hide-categories";
            case 1 -> "set-should-hide-completed-items";
            case 2 -> "set-recent-items-autocomplete-enabled";
            case 3 -> "set-favorites-autocomplete-enabled";
            case 4 -> "set-should-hide-store-names";
            case 5 -> "set-location-notifications-enabled";
            case 6 -> "set-should-hide-running-totals";
            case 7 -> "set-should-hide-prices";
            case 8 -> "set-generic-grocery-autocomplete-enabled";
            default -> "set-should-remember-item-categories";
        };
    }
}
