// Stands for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (shortened name): the real strategies under the names the code reads.
package p4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class m_2 {
    /** CENTER_INSIDE */
    public static final DownsampleStrategy b = DownsampleStrategy.CENTER_INSIDE;
    /** FIT_CENTER */
    public static final DownsampleStrategy c = DownsampleStrategy.FIT_CENTER;
    /** CENTER_OUTSIDE */
    public static final DownsampleStrategy d = DownsampleStrategy.CENTER_OUTSIDE;

    private m_2() {
    }
}
