package app.ui.lists;

import util.DebugLog;
import app.grocery.ui.GroceryHelpers;

/**
 * CameraX's camera-presence observer (the camera state changes it watches while monitoring), which
 * the decompiler merged into ModalStateObserver as its default kind, moved out unchanged; only
 * CameraX creates it. Stays out of the build.
 */
public final class LibraryModalStateObserver {
    public final Object extra;
    public final Object owner;

    public LibraryModalStateObserver(Object obj, Object obj2) {
        this.owner = obj;
        this.extra = obj2;
    }

    public final void onChanged(Object obj) {
        switch (0) {
            default:
                f0.d0_2 cameraPresenceProvider = (f0.d0_2) this.owner;
                String str = (String) this.extra;
                z.d_2 cameraState = (z.d_2) obj;
                // After monitoring stops, late camera callbacks are dropped.
                if (!cameraPresenceProvider.h.get()) {
                    DebugLog.debug("CameraPresencePrvdr", "Ignore camera state change handling since already stop monitoring");
                    return;
                } else if ((cameraState != null ? cameraState.b : null) != null || (cameraState != null ? cameraState.a : 0) == 5) {
                    StringBuilder concat3 = e.e_2.n("Camera ", str, " state changed to ");
                    concat3.append(GroceryHelpers.transitionStateName(cameraState.a));
                    concat3.append(" with error: ");
                    z.e_2 cameraError = cameraState.b;
                    concat3.append(cameraError != null ? Integer.valueOf(cameraError.a) : null);
                    concat3.append(". Triggering refresh.");
                    DebugLog.info("CameraPresencePrvdr", concat3.toString());
                    bg.i refreshTarget = cameraPresenceProvider.e;
                    if (refreshTarget != null) {
                        refreshTarget.o();
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
