/*
 * A camera contract that extends two base interfaces. Most hooks default to doing nothing. b() is
 * answered by getCameraSettings, and availability is read through it.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collection;

public interface CameraInternal extends z.k_2, z.j1_2 {
    public default void onCloseRequested() {
    }

    public default void setSessionCallback(f0.t_2 config) {
    }

    /**
     * Available only when g() on the settings returned by b() yields 0.
     */
    public default boolean isCameraAvailable() {
        return this.b().g() == 0;
    }

    public f0.y_2 getCameraControlInternal();

    public f0.k1_2 getCameraConfig();

    /**
     * Every caller that does not override this gets the same shared f0.w_2.a instance.
     */
    public default f0.t_2 getDefaultCameraSettings() {
        f0.t_2 settings = f0.w_2.a;
        return settings;
    }

    public void attachUseCases(Collection useCases);

    public void detachUseCases(ArrayList useCases);

    public f9.d_2 getInitializedFuture();

    public f0.z_2 getCameraSettings();

    @Override
    public default f0.z_2 b() {
        return this.getCameraSettings();
    }

    public default void setDisabled(boolean disabled) {
    }

    public default boolean canSwitchMode() {
        return true;
    }

    public default void setSessionEnabled(boolean enabled) {
    }
}
