package app.resources;

// Attribute ids of a styleable: three framework attributes followed by the app's own.
public abstract class ResourceAttrs {
    /**
     * The first three ids are framework attributes and the rest are the app's own, so an index
     * into this array depends on this exact order.
     */
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130969069, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969248, 2130969587, 2130969650, 2130969661};
}
