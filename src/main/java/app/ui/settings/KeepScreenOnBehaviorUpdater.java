/*
 * Applies a chosen keep-screen-on behavior when invoked through f. The value is written into the
 * locally stored PBMobileAppSettings, a sync operation carrying just that field is queued, and
 * KeepScreenOnChangedEvent is posted so KeepScreenOnFragment redraws its rows. The constructor
 * only forwards the bound-method description to its superclass.
 */
package app.ui.settings;

import com.google.protobuf.MessageLite;

import app.core.PreferenceStore;
import core.KeepScreenOnChangedEvent;
import app.core.UserDefaults;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.sync2.MobileSettingsSync;

import pcov.proto.Model;

public final class KeepScreenOnBehaviorUpdater extends af.j_2 implements ze.l_2 {
    // Stores the chosen behavior locally, queues it for sync and announces the change.
    @Override
    public final Object f(Object o) {
        // The argument must be a KeepScreenOnBehavior; any other type throws ClassCastException
        // here.
        Model.PBMobileAppSettings.KeepScreenOnBehavior behavior = (Model.PBMobileAppSettings.KeepScreenOnBehavior) o;
        PreferenceStore store = UserDefaults.INSTANCE;
        MessageLite unwrap = store.getMessage("ALAppSettings");
        // Building from the stored message keeps every other setting and changes only the behavior
        // before it is saved back under the same key.
        Model.PBMobileAppSettings.Builder builder = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) unwrap);
        builder.setKeepScreenOnBehavior(behavior.getNumber());
        store.setMessage(builder.build(), "ALAppSettings");
        Model.PBMobileAppSettingsOperation.Builder newMobileSettingsOperation = MobileSettingsSync.newMobileSettingsOperation("set-keep-screen-on-behavior");
        // The queued operation carries a fresh settings message holding just the behavior, tagged
        // "set-keep-screen-on-behavior", rather than the whole stored settings.
        Model.PBMobileAppSettings.Builder newMobileSettings = MobileSettingsSync.newMobileSettings();
        newMobileSettings.setKeepScreenOnBehavior(behavior.getNumber());
        MobileSettingsSync.enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(newMobileSettingsOperation, newMobileSettings.build()));
        EventBusHolder.bus.post(KeepScreenOnChangedEvent.INSTANCE);
        return me.l_2.a;
    }

    public KeepScreenOnBehaviorUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }
}
