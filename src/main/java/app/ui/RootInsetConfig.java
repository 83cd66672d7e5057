/*
 * Immutable pair of an EdgeMode and a CutoutMode with value equality, a matching hash and a
 * readable toString.
 */
package app.ui;

public final class RootInsetConfig {
    public final EdgeMode edgeStrategy;
    public final CutoutMode horizontalStrategy;

    public RootInsetConfig(EdgeMode edgeMode, CutoutMode cutoutMode) {
        this.edgeStrategy = edgeMode;
        this.horizontalStrategy = cutoutMode;
    }

    /**
     * Each set bit in i keeps the matching field from rootInsetConfig, and each clear bit
     * substitutes a fixed value: bit 1 controls edgeStrategy (else AlwaysApply) and bit 2 controls
     * horizontalStrategy (else ForceInLandscape). For example, i = 1 keeps the edge mode and
     * forces ForceInLandscape, and i = 3 returns an equal copy.
     */
    public static RootInsetConfig copy$default(RootInsetConfig rootInsetConfig, int i) {
        EdgeMode edgeMode;
        if ((i & 1) != 0) {
            edgeMode = rootInsetConfig.edgeStrategy;
        } else {
            edgeMode = EdgeMode.AlwaysApply;
        }
        CutoutMode cutoutMode;
        if ((i & 2) != 0) {
            cutoutMode = rootInsetConfig.horizontalStrategy;
        } else {
            cutoutMode = CutoutMode.ForceInLandscape;
        }
        return new RootInsetConfig(edgeMode, cutoutMode);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RootInsetConfig)) {
            return false;
        }
        RootInsetConfig rootInsetConfig = (RootInsetConfig) other;
        if (this.edgeStrategy != rootInsetConfig.edgeStrategy) {
            return false;
        }
        return this.horizontalStrategy == rootInsetConfig.horizontalStrategy;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * edge hash + horizontal hash, the same two fields equals
        // compares. Both fields must be non-null here.
        return this.horizontalStrategy.hashCode() + (this.edgeStrategy.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RootInsetConfig(edgeStrategy=" + this.edgeStrategy + ", horizontalStrategy=" + this.horizontalStrategy + ')';
    }
}
