/*
 * Two cutout-handling choices, read by RootInsetConfig as its horizontalStrategy.
 */
package app.ui;

public enum CutoutMode {
    ApplyWhenRequested,
    ForceInLandscape
}
