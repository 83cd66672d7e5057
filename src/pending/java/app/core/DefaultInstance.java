package app.core;

import base.BaseSingleton;

public final class DefaultInstance extends BaseSingleton {
    /**
     * The single shared instance.
     */
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
