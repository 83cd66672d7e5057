/*
 * Warns, at most once per five seconds, when five frames with format -1 arrive within five
 * seconds. It keeps only the timestamps of the last five such frames.
 */
package vision.detector;

import android.os.SystemClock;
import android.util.Log;

import checks.Assertions;

import app.image.RotatedImage;

import java.util.LinkedList;

import app.util2.TagLogger;

public final class StreamingFormatChecker {

    public static final TagLogger logger =
            new TagLogger("StreamingFormatChecker", 1, "");
    public final LinkedList eventTimestamps = new LinkedList();
    public long lastWarningTime = -1L;

    public final void checkFrame(RotatedImage rotatedImage) {
        int format = rotatedImage.format;
        // Frames with any other format are ignored and leave the stored timestamps as they are.
        if (format == -1) {
            long now = SystemClock.elapsedRealtime();
            eventTimestamps.add(Long.valueOf(now));
            if (eventTimestamps.size() > 5) {
                eventTimestamps.removeFirst();
            }
            if (eventTimestamps.size() == 5) {
                Long first = (Long) eventTimestamps.peekFirst();
                Assertions.checkNotNull(first);
                // Frames at 0, 1000, 2000, 3000 and 4000 ms trigger a warning at 4000. A frame at
                // 5000 has a 4000 ms window but only 1000 ms since the warning, so the next
                // warning needs a frame at 9000 or later.
                if (now - first < 5000L && (lastWarningTime == -1L
                        || now - lastWarningTime >= 5000L)) {
                    lastWarningTime = now;
                    TagLogger log = logger;
                    if (Log.isLoggable(log.tag, 5)) {
                        Log.w("StreamingFormatChecker", log.format(
                                "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit."));
                    }
                }
            }
        }
    }
}
