/*
 * Holds one mutable boolean flag that callers read and set directly.
 */
package app.flags;

public final class FlagHolder {
    public boolean enabled;
}
