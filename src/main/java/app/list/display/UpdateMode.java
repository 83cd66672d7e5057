/*
 * Two update choices, Live and Deferred, with ordinals 0 and 1.
 */
package app.list.display;

public enum UpdateMode {
    Live,
    Deferred;
}
