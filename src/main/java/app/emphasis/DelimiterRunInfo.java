/*
 * Immutable record of a delimiter run's length and whether that run can open or close.
 */
package app.emphasis;

public final class DelimiterRunInfo {
  public final boolean canOpen;
  public final boolean canClose;
  public final int length;

  public DelimiterRunInfo(int length, boolean canOpen, boolean canClose) {
    this.length = length;
    this.canOpen = canOpen;
    this.canClose = canClose;
  }
}
