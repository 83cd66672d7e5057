/*
 * Holds eleven immutable auto-zoom tuning values. newBuilder hands out a builder preloaded with
 * defaults and with its set-field mask filled, and that builder's build produces instances.
 * DEFAULT is that default set with useConfidenceScore turned off. Instances compare and hash by
 * value, with floats matched by their bit patterns.
 */
package app.shopping;

/**
 * Options to configure auto zoom.
 */
public final class AutoZoomOptions {
  /** Default options with the confidence score turned off. */
  public static final AutoZoomOptions DEFAULT;

  public final int recentFramesContainingPredictedArea;
  public final float recentFramesIou;
  public final float maxCoverage;
  public final boolean useConfidenceScore;
  public final float lowerConfidenceScore;
  public final float higherConfidenceScore;
  public final long zoomIntervalInMillis;
  public final long resetIntervalInMillis;
  public final boolean enableZoomThreshold;
  public final float zoomInThreshold;
  public final float zoomOutThreshold;

  static {
    newBuilder().build();
    // DEFAULT differs from newBuilder().build() only in useConfidenceScore, so the two are not
    // equal.
    final AutoZoomOptionsBuilder builder = newBuilder();
    builder.useConfidenceScore = false;
    // 0x10 is ORed into a mask that newBuilder already set to 0xFFF, so the mask stays 0xFFF.
    builder.setFields |= 0x10;
    DEFAULT = builder.build();
  }

  public AutoZoomOptions(int recentFramesContainingPredictedArea, float recentFramesIou,
      float maxCoverage, boolean useConfidenceScore, float lowerConfidenceScore,
      float higherConfidenceScore, long zoomIntervalInMillis, long resetIntervalInMillis,
      boolean enableZoomThreshold, float zoomInThreshold, float zoomOutThreshold) {
    // Every argument is stored exactly as given; nothing is checked or clamped here.
    this.recentFramesContainingPredictedArea = recentFramesContainingPredictedArea;
    this.recentFramesIou = recentFramesIou;
    this.maxCoverage = maxCoverage;
    this.useConfidenceScore = useConfidenceScore;
    this.lowerConfidenceScore = lowerConfidenceScore;
    this.higherConfidenceScore = higherConfidenceScore;
    this.zoomIntervalInMillis = zoomIntervalInMillis;
    this.resetIntervalInMillis = resetIntervalInMillis;
    this.enableZoomThreshold = enableZoomThreshold;
    this.zoomInThreshold = zoomInThreshold;
    this.zoomOutThreshold = zoomOutThreshold;
  }

  /**
   * Each call returns a new builder, so changing its fields never touches DEFAULT or other
   * builders. The defaults are 5 frames, IoU 0.25, coverage 0.8, confidence scores 0.5 and 0.8, a
   * 1500 ms zoom interval, a 3000 ms reset interval, and thresholds of 0.1 in and 0.05 out.
   */
  public static AutoZoomOptionsBuilder newBuilder() {

    final AutoZoomOptionsBuilder auto = new AutoZoomOptionsBuilder();
    auto.recentFramesContainingPredictedArea = 5;
    auto.recentFramesIou = 0.25f;
    auto.maxCoverage = 0.8f;
    auto.useConfidenceScore = true;
    auto.lowerConfidenceScore = 0.5f;
    auto.higherConfidenceScore = 0.8f;
    auto.zoomIntervalInMillis = 1500;
    auto.resetIntervalInMillis = 3_000;
    auto.enableZoomThreshold = true;
    auto.zoomInThreshold = 0.1f;
    auto.zoomOutThreshold = 0.05f;
    // Marks every option as set.
    auto.setFields = (short) (auto.setFields | 0xFFF);
    return auto;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AutoZoomOptions) {
      AutoZoomOptions that = (AutoZoomOptions) o;
      // Comparing floatToIntBits instead of using == makes NaN fields equal each other and keeps
      // 0.0f apart from -0.0f, which matches how hashCode treats them.
      return recentFramesContainingPredictedArea == that.recentFramesContainingPredictedArea
          && Float.floatToIntBits(recentFramesIou) == Float.floatToIntBits(that.recentFramesIou)
          && Float.floatToIntBits(maxCoverage) == Float.floatToIntBits(that.maxCoverage)
          && useConfidenceScore == that.useConfidenceScore
          && Float.floatToIntBits(lowerConfidenceScore) == Float.floatToIntBits(that.lowerConfidenceScore)
          && Float.floatToIntBits(higherConfidenceScore) == Float.floatToIntBits(that.higherConfidenceScore)
          && zoomIntervalInMillis == that.zoomIntervalInMillis
          && resetIntervalInMillis == that.resetIntervalInMillis
          && enableZoomThreshold == that.enableZoomThreshold
          && Float.floatToIntBits(zoomInThreshold) == Float.floatToIntBits(that.zoomInThreshold)
          && Float.floatToIntBits(zoomOutThreshold) == Float.floatToIntBits(that.zoomOutThreshold);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order from a fixed seed: each step multiplies by 1000003 and
    // XORs in the next field. Booleans become 1231 or 1237, and the two millisecond longs keep
    // only their low 32 bits.
    return ((((((((((0xd55c2b1b ^ recentFramesContainingPredictedArea) * 1000003
        ^ Float.floatToIntBits(recentFramesIou)) * 1000003 ^ Float.floatToIntBits(maxCoverage))
        * 1000003 ^ (useConfidenceScore ? 1231 : 1237)) * 1000003
        ^ Float.floatToIntBits(lowerConfidenceScore)) * 1000003
        ^ Float.floatToIntBits(higherConfidenceScore)) * 1000003 ^ (int) zoomIntervalInMillis)
        * 1000003 ^ (int) resetIntervalInMillis) * 1000003
        ^ (enableZoomThreshold ? 1231 : 1237)) * 1000003 ^ Float.floatToIntBits(zoomInThreshold))
        * 1000003 ^ Float.floatToIntBits(zoomOutThreshold);
  }

  @Override
  public final String toString() {
    // The recentFramesToCheck=10 entry is fixed text and is not read from any field.
    return "AutoZoomOptions{recentFramesToCheck=10, recentFramesContainingPredictedArea="
        + recentFramesContainingPredictedArea + ", recentFramesIou=" + recentFramesIou
        + ", maxCoverage=" + maxCoverage + ", useConfidenceScore=" + useConfidenceScore
        + ", lowerConfidenceScore=" + lowerConfidenceScore + ", higherConfidenceScore="
        + higherConfidenceScore + ", zoomIntervalInMillis=" + zoomIntervalInMillis
        + ", resetIntervalInMillis=" + resetIntervalInMillis + ", enableZoomThreshold="
        + enableZoomThreshold + ", zoomInThreshold=" + zoomInThreshold + ", zoomOutThreshold="
        + zoomOutThreshold + "}";
  }
}
