/*
 * Holds a single shared instance, created when the class initializes.
 */
package app.core;

import util.SharedBase;

public final class SharedInstance extends SharedBase {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
