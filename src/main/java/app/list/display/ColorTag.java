package app.list.display;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The colours a list can be tagged with. rawValue is what a list's settings store as
 * list_color_type; declaration order is the order the colours are offered in.
 */
public enum ColorTag {
    LightBlue(0),
    Purple(1),
    Blue(2),
    Green(3),
    Yellow(4),
    Orange(5),
    Red(6),
    Pink(7),
    DarkGray(8);

    /** Each colour by its stored value. */
    public static final Map<Integer, ColorTag> byValue = new LinkedHashMap<>();
    public static final ne.d_2<ColorTag> entries = new ne.d_2<>(values());
    // Kotlin's companion object of the enum; callers only read it.
    public static final Object Companion = new Object();

    static {
        for (ColorTag tag : values()) {
            byValue.put(tag.rawValue, tag);
        }
    }

    public final int rawValue;

    ColorTag(int rawValue) {
        this.rawValue = rawValue;
    }
}
