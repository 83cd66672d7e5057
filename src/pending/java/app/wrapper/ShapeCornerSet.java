/*
 * Immutable holder for the four corner sizes of a shape, plus one shared zero-size corner.
 */
package app.wrapper;

import shape.AbsoluteCornerSize;
import shape.CornerSize;

public final class ShapeCornerSet{
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public static final AbsoluteCornerSize zeroCorner = new AbsoluteCornerSize(0.0F);

    /**
     * Parameters are taken as topLeft, bottomRight, topRight, bottomLeft, which is not the field
     * order, so callers must pass them in exactly this sequence.
     */
    public ShapeCornerSet(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft){
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
