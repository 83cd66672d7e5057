/*
 * Clears the owning operation queue's pushing-timestamp entry from user defaults when run. Both
 * branches of the switch remove the same key, so taskId does not change the effect. The return
 * value is always the field me.l_2.a.
 */
package app.sync;

import app.core.PreferenceStore;
import app.core.UserDefaults;

public final class ReloadTask implements ze.a_2 {

    public final int taskId;
    public final OperationQueue owner;

    public ReloadTask(OperationQueue queue, int type) {
        this.taskId = type;
        this.owner = queue;
    }

    @Override
    public final Object a() {
        switch (taskId) {
            case 0:
                UserDefaults.INSTANCE.remove(owner.getPushingTimestampKey());
                break;
            default:
                PreferenceStore userDefaults = UserDefaults.INSTANCE;
                String key = owner.getPushingTimestampKey();
                userDefaults.remove(key);
                break;
        }
        return me.l_2.a;
    }
}
