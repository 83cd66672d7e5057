/*
 * Lists the fit modes, from none to fitting height or width.
 */
package app.imagezoom;

public enum ImageFitMode {
    NONE,
    FIT_TO_SCREEN,
    FIT_IF_BIGGER,
    FIT_HEIGHT,
    FIT_WIDTH
}
