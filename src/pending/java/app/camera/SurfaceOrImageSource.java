/*
 * Wraps either a Surface, as type 0, or a z.i1_2 holder, as type 1, as a sized source. The holder
 * constructor fixes the format at 34, and the bare-surface one uses the default size with format
 * 0. f() gives the matching future.
 */
package app.camera;

import android.util.Size;
import android.view.Surface;

public final class SurfaceOrImageSource extends f0.q0_2 {
    public final int sourceType;
    public final Object source;

    public SurfaceOrImageSource(Surface surface, Size size, int format) {
        super(size, format);
        this.sourceType = 0;
        this.source = surface;
    }

    public SurfaceOrImageSource(z.i1_2 surfaceRequestHolder, Size size) {
        super(size, 34);
        this.sourceType = 1;
        this.source = surfaceRequestHolder;
    }

    public SurfaceOrImageSource(Surface surface) {
        super(f0.q0_2.k, 0);
        this.sourceType = 0;
        this.source = surface;
    }

    @Override
    public final f9.d_2 f() {
        // A surface is wrapped through i0.h_2.c; any non-zero type is cast to the holder, and the
        // holder's stored future f is returned.
        switch (sourceType) {
            case 0:
                return i0.h_2.c((Surface) source);
            default:
                z.i1_2 surfaceRequestHolder = (z.i1_2) source;
                return surfaceRequestHolder.f;
        }
    }
}
