/*
 * Lists two modes as enum constants: detecting edges, or always applying.
 */
package app.ui;

public enum EdgeMode {
    DetectEdges,
    AlwaysApply
}
