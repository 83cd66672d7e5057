package app.sync2;

import app.core.BaseRecord;
import app.core.BaseSettingsEditor;
import app.core.SettingsEditor;
import app.core.SettingsRecord;
import app.core.SettingsTableMapper;
import app.core.TableMapper;

/**
 * Supplies the settings table mapper and settings editors to the shared repository logic through a
 * single static instance.
 */
public final class ItemAdapter extends ListSettingsRepository {
    
    public static final ItemAdapter instance = new ItemAdapter();
    
    public static final SettingsTableMapper mapper = SettingsTableMapper.instance;
    
    @Override
    public final TableMapper getTableMapper() {
        return mapper;
    }
    
    @Override
    public final BaseSettingsEditor newEditor(BaseRecord base) {
        SettingsRecord base2 = (SettingsRecord) base;
        // A null record yields an editor over an empty settings message, so callers can create new
        // settings the same way they edit existing ones.
        if (base2 == null) return new SettingsEditor(null);
        return new SettingsEditor(base2.pb);
    }
    
}
