/*
 * Sets a TextView's line height to an exact pixel count and rejects negative counts.
 */
package app.shopping;

import android.widget.TextView;
import logging.Logger2;

public abstract class TextViewUtils {

  public static void applyLineSpacing(TextView textView, int lineSpacePixel) {
    if (lineSpacePixel < 0) {
      Logger2.reportInvalidArgument();
      return;
    }

    final int fontMetrics = textView.getPaint().getFontMetricsInt(null);
    if (lineSpacePixel != fontMetrics) {
      // getFontMetricsInt(null) gives the font's own spacing; asking for 20 against 16 adds 4
      // extra pixels, and equal values change nothing.
      textView.setLineSpacing(lineSpacePixel - fontMetrics, 1.0f);
    }
  }

}
