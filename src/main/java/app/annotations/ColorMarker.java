/*
 * Declares a marker annotation with no elements, used only by its presence.
 */
package app.annotations;

public @interface ColorMarker {
}
