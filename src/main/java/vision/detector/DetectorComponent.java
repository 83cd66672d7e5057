/*
 * Empty abstract marker type, and DetectorFactory rejects any component registered under it.
 */
package vision.detector;

public abstract class DetectorComponent {}
