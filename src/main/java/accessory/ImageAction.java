package accessory;

import math.ItemStyle;

/** A row with an image at its trailing end, tinted with imageColor when it is set. */
public final class ImageAction extends ItemStyle {
    public final int imageRes;
    public final Integer imageColor;

    public ImageAction(int imageRes, Integer imageColor) {
        this.imageRes = imageRes;
        this.imageColor = imageColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageAction && ((ImageAction) other).imageRes == imageRes
                && java.util.Objects.equals(((ImageAction) other).imageColor, imageColor);
    }

    @Override
    public int hashCode() {
        return imageRes * 31 + java.util.Objects.hashCode(imageColor);
    }
}
