// Stand-in for the library tasks that R8 gathered under one shortened name in the Bugsnag package (services that are not served here); running one sends nothing.
package com.bugsnag.android;

public class u1_2 implements Runnable {
    public final Object[] args;
    public final int kind;

    public u1_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.args = new Object[]{first, second, third, fourth};
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
