/*
 * Holds a single shared instance, created when the class initializes.
 */
package app.core;

import util.ObjectBase;

public final class SharedObject extends ObjectBase {
    public static final SharedObject INSTANCE = new SharedObject();
}
