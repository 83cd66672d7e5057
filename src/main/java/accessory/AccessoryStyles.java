package accessory;

import math.ItemStyle;

/** A row with nothing at its trailing end. There is one, under the names callers use. */
public final class AccessoryStyles extends ItemStyle {
    public static final AccessoryStyles INSTANCE = new AccessoryStyles();
    public static final AccessoryStyles DEFAULT = INSTANCE;
    public static final AccessoryStyles NONE = INSTANCE;
    public static final AccessoryStyles UNSELECTED = INSTANCE;
    public static final AccessoryStyles STYLE = INSTANCE;
    public static final AccessoryStyles defaultAccessory = INSTANCE;

    private AccessoryStyles() {
    }
}
