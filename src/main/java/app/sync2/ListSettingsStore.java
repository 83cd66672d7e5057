package app.sync2;

import app.core.BaseTable;
import app.core.BaseSettingsEditor;
import app.core.ListRepository;
import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.core.TableMapper;
import app.core.TagSearchHelper;
import app.core.TagSearchHelper;

import app.list.display.ListDisplayHelpers;

import checks.Preconditions;

import pcov.proto.Model;

public final class ListSettingsStore extends ListSettingsRepository {
    public static final ListSettingsStore INSTANCE = new ListSettingsStore();
    public static final ListRepository store = ListRepository.INSTANCE;

    // Функция обновления иконки списка
    public static void saveListIcon(Model.PBIcon listIcon, String listId) {
        ListRepository repository = ListSettingsStore.store;
        // Иконка не изменилась
        if (repository.getById(listId) != null && ListDisplayHelpers.isSameIcon(repository.getIcon(listId), listIcon)) {
            return;
        }
        // Read but not used.
        int transactionState = BaseTable.transactionDepth;
        // The update runs inside a transaction; the number 1 selects the icon task variant.
        TagSearchHelper.runInTransaction(true, new IconUpdateTask(listId, listIcon, 1));
    }

    /** Sets the list's category group; nothing happens when it is the one set already. */
    public static void setDefaultCategoryGroupId(String categoryGroupId, String listId) {
        ListSettingsModel settings = (ListSettingsModel) store.getById(listId);
        if (settings != null && Preconditions.equal(settings.getListCategoryGroupId(), categoryGroupId)) {
            return;
        }
        int transactionState = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 8, categoryGroupId));
    }

    /** Sets the list's store filter ("" for none); nothing happens when it is the one set already. */
    public static void setStoreFilterId(String storeFilterId, String listId) {
        ListRepository repository = ListSettingsStore.store;
        // getStoreFilterId's result must be non-null for a stored list, or this call throws.
        if (repository.getById(listId) != null && repository.getStoreFilterId(listId).equals(storeFilterId)) {
            return;
        }
        int transactionState = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 7, storeFilterId));
    }

    /** Sets the list's theme; nothing happens when it is the one set already. */
    public static void setListTheme(String themeId, String listId) {
        ListRepository repository = ListSettingsStore.store;
        if (repository.getById(listId) != null && Preconditions.equal(repository.getThemeId(listId), themeId)) {
            return;
        }
        int transactionState = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 5, themeId));
    }

    @Override
    public final TableMapper getStore() {
        return store;
    }

    @Override
    public final BaseSettingsEditor createEntry(ListSettingsModel entry) {
        // A null entry gives an editor over empty settings.
        ListSettingsModel model = (ListSettingsModel) entry;
        if (model == null) {
            return new ListSettingsEditor((Model.PBListSettings) null);
        }
        return new ListSettingsEditor(model.settings);
    }
}
