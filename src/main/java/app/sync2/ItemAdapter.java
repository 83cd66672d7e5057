/*
 * Supplies the list-settings repository with its table mapper, the shared
 * StarterListSettingsSchema instance, and builds editable entries from settings models.
 */
package app.sync2;

import app.core.BaseSettingsEditor;
import app.core.ListSettingsEntry;
import app.core.ListSettingsModel;
import app.core.StarterListSettingsSchema;
import app.core.TableMapper;

public final class ItemAdapter extends ListSettingsRepository {
    
    public static final ItemAdapter instance = new ItemAdapter();
    
    public static final StarterListSettingsSchema mapper = StarterListSettingsSchema.INSTANCE;
    
    @Override
    public final TableMapper getStore() {
        return mapper;
    }
    
    @Override
    public final BaseSettingsEditor createEntry(ListSettingsModel base) {
        ListSettingsModel base2 = base;
        // A null model still yields an entry, built with null settings instead of throwing.
        if (base2 == null) return new ListSettingsEntry(null);
        return new ListSettingsEntry(base2.settings);
    }
    
}
