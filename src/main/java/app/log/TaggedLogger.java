/*
 * Writes formatted messages to the Android log under tag, skipping each one that isLoggable
 * rejects for its level.
 */
package app.log;

import android.util.Log;

import support.DeliveryStateMapper;

public final class TaggedLogger {
    public String tag;
    public int level;

    public TaggedLogger(String str, int i2) {
        this.tag = str;
        this.level = i2;
    }

    public final void debug(String str, Object... objArr) {
        if (isLoggable(3)) {
            Log.d(this.tag, String.format(str, objArr));
        }
    }

    public final void error(Exception exc, String str, Object... objArr) {
        if (isLoggable(2)) {
            Log.e(this.tag, String.format(str, objArr), exc);
        }
    }

    /**
     * Compares DeliveryStateMapper ordinals: debug asks with 3, error with 2 and verbose with 5,
     * and a message passes when the ordinal for this.level is at least the requested one's.
     */
    public final boolean isLoggable(int n2) {
        return DeliveryStateMapper.ordinal(this.level) >= DeliveryStateMapper.ordinal(n2);
    }

    public final void verbose(String str, Object... objArr) {
        if (isLoggable(5)) {
            Log.v(this.tag, String.format(str, objArr));
        }
    }

    public TaggedLogger() {}
}
