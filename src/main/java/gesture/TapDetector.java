package gesture;

/**
 * Taps that TouchHandler's default kind reports: on each finger-up it clears tapArmed when the last
 * tap is more than 300 ms old, calls onTap, then arms again and notes the time.
 */
public abstract class TapDetector {
    public long lastTapTime;
    public boolean tapArmed;

    public abstract void onTap();
}
