/*
 * Sets up list-settings sync on top of ListSettingsSyncer. It returns fixed endpoint paths, a
 * queue key, an operation label, a timestamp identifier, the ListRepository store, and a parser
 * that wraps each settings message in a ListSettingsModel.
 */
package app.sync;

import pcov.proto.Model;
import app.core.ListRepository;
import app.core.ListSettingsModel;
import app.core.TableMapper;
import app.core.TimestampRepository;

public final class ListSettingsSync extends ListSettingsSyncer {
   public final String updatePath;
   public final String allPath;
   public final String operationsKey;
   public final String timestampIdentifier;
   public final ListRepository store;
   public final String operationKey;

   public ListSettingsSync(String name) {
      super(name);
      this.updatePath = "/data/list-settings/update";
      this.allPath = "/data/list-settings/all";
      this.operationsKey = "list-setting-operations";
      this.timestampIdentifier = "list-settings-timestamp";
      this.store = ListRepository.INSTANCE;
      // operationKey is a label kept apart from operationsKey, the queue key set above.
      this.operationKey = "List Settings";
      // A saved row under the timestamp identifier starts the entity Loaded; the lookup goes
      // through the getter, so timestampIdentifier must be assigned before this line.
      if (TimestampRepository.INSTANCE.getById(this.getTimestampIdentifier()) != null) {
         this.setState(SyncState.Loaded);
      }

   }

   @Override
   public final String getOperationsKey() {
      return this.operationsKey;
   }

   @Override
   public final String getAllPath() {
      return this.allPath;
   }

   @Override
   public final String getUpdatePath() {
      return this.updatePath;
   }

   @Override
   public final String getOperationKey() {
      return this.operationKey;
   }

   @Override
   public final String getTimestampIdentifier() {
      return this.timestampIdentifier;
   }

   @Override
   public final TableMapper getStore() {
      return this.store;
   }

   @Override
   public final ListSettingsModel parseSettings(Model.PBListSettings settings) {
      // Each call builds a new ListSettingsModel from the given message.
      return new ListSettingsModel(settings);
   }
}
