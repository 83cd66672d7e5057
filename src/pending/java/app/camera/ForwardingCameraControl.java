package app.camera;

/**
 * A control that forwards calls to another.
 */
public final class ForwardingCameraControl extends f0.t0_2 {
    public final f0.y_2 cameraControl;

    /**
     * Creates an instance of this class that forwards calls to the specified control.
     */
    public ForwardingCameraControl(f0.y_2 cameraControl) {
        super(cameraControl);
        this.cameraControl = cameraControl;
    }

    /**
     * e and b go straight to the wrapped control. Everything else is left to the superclass, which
     * was given the same control.
     */
    @Override
    public final f9.d_2 e(boolean torchStatus) {
        return cameraControl.e(torchStatus);
    }

    @Override
    public final f9.d_2 b(float ratio) {
        return cameraControl.b(ratio);
    }
}
