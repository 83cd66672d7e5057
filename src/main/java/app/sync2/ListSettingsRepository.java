/*
 * Base class that turns a list id into an editable settings object and builds the sync operations
 * for it. Subclasses supply the store and the editor factory. getOrCreateListSettings looks a
 * record up by list id, then by a user-scoped hash of that id, and otherwise starts a new record
 * keyed by the hash. The static builders fill operation metadata and copy identity fields from a
 * saved model, and enqueueListSettingsOperation adds the finished operation to the list-settings
 * sync queue.
 */
package app.sync2;

import account.CurrentUser;

import app.core.BaseSettingsEditor;
import app.core.ListSettingsModel;
import app.core.TableMapper;

import app.search.ErrorReporter;

import app.sync.SyncEntity;
import app.sync.UserDataManager;

import collections.MapUtils;

import com.google.protobuf.GeneratedMessageLite;

import app.util2.UuidStrings;

import java.util.UUID;

import lazy.Pair;

import logging.Logger2;

import pcov.proto.Model;

/*
Реализует методы для получения настроек листа:
- создаёт операции синхронизации настроек
*/
public abstract class ListSettingsRepository {
    /**
     * Adds the operation to the queue of the list-settings entity on the global UserDataManager;
     * when no manager is loaded, the operation is not queued and only a warning is logged.
     */
    public static void enqueueListSettingsOperation(Model.PBListSettingsOperation operation) {
        UserDataManager manager = UserDataManager.instance;
        if (manager != null) {
            SyncEntity handler = manager.listSettingsManager;
            handler.getOperationsQueue().addEntry(operation);
            return;
        }
        Logger2.warn("called currentSyncManager when no SyncManager is loaded");
    }

    /**
     * Follows the same metadata steps as the other operation factories: a random id, the current
     * user's id and the handler id. It returns null, with a warning, when no user is signed in.
     */
    public static Model.PBListSettingsOperation.Builder newListSettingsOperation(String handlerId) {
        Model.PBListSettingsOperation.Builder operation = Model.PBListSettingsOperation.newBuilder();
        CurrentUser currentUser = CurrentUser.current;
        if (currentUser != null) {
            String userID = currentUser.userId;
            Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            int defaultClass = operationClass.getNumber();

            Model.PBOperationMetadata.Builder metadata = Model.PBOperationMetadata.newBuilder();

            UUID uuid = UUID.randomUUID();
            metadata.setOperationId(UuidStrings.toUnhyphenatedString(uuid));

            metadata.setUserId(userID);
            metadata.setHandlerId(handlerId);
            if (defaultClass != operationClass.getNumber()) {
                metadata.setOperationClass(defaultClass);
            }

            GeneratedMessageLite builtMetadata = metadata.build();
            operation.setMetadata((Model.PBOperationMetadata) builtMetadata);
            return operation;
        }
        Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    /**
     * Copies only the identifier, user id, list id and timestamp from the saved model, so callers
     * set just the changed field on top and send a partial record.
     */
    public static Model.PBListSettings.Builder newListSettingsBuilder(ListSettingsModel settings) {
        Model.PBListSettings.Builder builder = Model.PBListSettings.newBuilder();
        builder.setIdentifier(settings.getIdentifier());
        Model.PBListSettings listSettings = settings.settings;
        String userId = listSettings.getUserId();
        builder.setUserId(userId);
        String listId = listSettings.getListId();
        builder.setListId(listId);
        builder.setTimestamp(listSettings.getTimestamp());
        return builder;
    }

    /**
     * Returns an editor for the list's settings; the result is null only when a new record is
     * needed and no user is signed in.
     */
    public static BaseSettingsEditor getOrCreateListSettings(ListSettingsRepository repository, String listId) {
        // The first lookup uses the list id directly as the record id.
        ListSettingsModel existingSettings = (ListSettingsModel) repository.getStore().getById(listId);
        BaseSettingsEditor settings = null;
        // Запись могла быть сохранена без идентификатора списка
        if (existingSettings == null && listId.length() > 0) {
            repository.getStore();
            // The fallback key is the user-scoped hash of the list id, the same key a new record
            // gets below.
            String settingsId = TableMapper.userScopedHash(listId);
            existingSettings = (ListSettingsModel) repository.getStore().getById(settingsId);
            if (existingSettings != null) {
                settings = repository.createEntry(existingSettings);
                // The record found by hash lacked its list id, so the editor's builder gets the id
                // restored before it is returned, and the report carries both ids.
                settings.builder.setListId(listId);
                ErrorReporter.report(new IllegalStateException("ALListSettingsObjectMissingListID"), null,
                        MapUtils.mapOf(new Pair("listID", listId), new Pair("settingID", settingsId)));
            }
        }

        // There are three outcomes. A record found by list id gives a plain editor, nothing found
        // gives a new editor, and a record found by hash gives the repaired editor from above.
        if (existingSettings != null && settings == null) {
            return repository.createEntry(existingSettings);
        } else if (existingSettings == null) {
            // A null model asks createEntry for an empty editor, whose builder then gets the
            // hashed id, the user id and the list id.
            BaseSettingsEditor editor = repository.createEntry((ListSettingsModel) null);
            repository.getStore();
            String settingsId = TableMapper.userScopedHash(listId);
            Model.PBListSettings.Builder builder = editor.builder;
            builder.setIdentifier(settingsId);
            CurrentUser currentUser = CurrentUser.current;
            // Without a signed-in user, the new editor is not returned; null comes back instead,
            // so callers must null-check.
            if (currentUser != null) {
                builder.setUserId(currentUser.userId);
                builder.setListId(listId);
                return editor;
            }
            Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
            return null;
        } else {
            return settings;
        }
    }

    // Хранилище настроек списков
    public abstract TableMapper getStore();

    // Создаёт редактор настроек
    public abstract BaseSettingsEditor createEntry(ListSettingsModel entry);
}
