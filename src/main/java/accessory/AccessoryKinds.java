package accessory;

import math.ItemStyle;

/** A row marked as new, with a small dot at its trailing end. There is one. */
public final class AccessoryKinds extends ItemStyle {
    public static final AccessoryKinds INSTANCE = new AccessoryKinds();
    public static final AccessoryKinds DEFAULT = INSTANCE;

    private AccessoryKinds() {
    }
}
