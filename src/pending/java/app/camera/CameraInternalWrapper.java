package app.camera;

/**
 * A simple wrapper around camera info that also holds a camera config.
 */
public final class CameraInternalWrapper extends f0.u0_2 {
    public final f0.z_2 cameraInternal;
    public final f0.t_2 cameraConfig;

    /**
     * Both arguments are stored as given, and the same camera info is also passed to the
     * superclass.
     */
    public CameraInternalWrapper(f0.z_2 cameraInternal, f0.t_2 cameraConfig) {
        super(cameraInternal);
        this.cameraInternal = cameraInternal;
        this.cameraConfig = cameraConfig;
        cameraConfig.v();
        // Reads both options, with false as the default.
        f0.g_2 option = f0.t_2.n;
        Boolean defaultValue = Boolean.FALSE;
        Boolean value = (Boolean) cameraConfig.d(option, defaultValue);

        value = (Boolean) cameraConfig.d(f0.t_2.o, defaultValue);
    }

    @Override
    public final boolean k() {
        return this.cameraInternal.k();
    }

    @Override
    public final androidx.lifecycle.b0_2 n() {
        return this.cameraInternal.n();
    }

    /**
     * This returns the wrapped info itself rather than this wrapper, so callers reach the
     * underlying instance.
     */
    @Override
    public final f0.z_2 e() {
        return this.cameraInternal;
    }


}
