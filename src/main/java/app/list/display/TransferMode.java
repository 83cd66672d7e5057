/*
 * Two transfer choices, Move and Copy, with ordinals 0 and 1.
 */
package app.list.display;

public enum TransferMode {
    Move,
    Copy;
}
