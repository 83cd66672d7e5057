// Stand-in for the measurement library's configuration flag (shortened name; Firebase measurement is not served): with no flag service, a flag keeps its default.
package com.google.android.gms.internal.measurement;

public class k4_2 {
    /** The state that flags share (none here). */
    public static final Object g = new Object();

    public final Object factory;
    public final String name;
    public final Object defaultValue;
    public final int type;

    public k4_2(Object factory, String name, Object defaultValue, int type) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;
    }

    /** The flag's value: its default. */
    public Object b() {
        return defaultValue;
    }

    static k4_2 of(String name, Object defaultValue) {
        return new k4_2(null, name, defaultValue, defaultValue instanceof Long ? 0
                : defaultValue instanceof Boolean ? 1 : defaultValue instanceof Double ? 2 : 3);
    }
}
