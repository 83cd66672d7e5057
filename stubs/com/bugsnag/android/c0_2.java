// Stand-in for the library tasks that R8 gathered under one shortened name in the Bugsnag package (services that are not served here: delivery, measurement, ML Kit logging); running one sends nothing.
package com.bugsnag.android;

public class c0_2 implements Runnable {
    public final Object X;
    public final Object Y;
    public final Object Z;
    public final int kind;

    public c0_2(Object first, Object second, Object third) {
        this(first, second, third, 0);
    }

    public c0_2(Object first, Object second, Object third, int kind) {
        this.X = first;
        this.Y = second;
        this.Z = third;
        this.kind = kind;
    }

    public c0_2(Object first, Object second, boolean flag, Object third, int kind) {
        this(first, second, third, kind);
    }

    @Override
    public void run() {
    }
}
