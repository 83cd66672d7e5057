/*
 * Immutable holder for one int value fixed at construction.
 */
package app.ui;

public final class IntHolder {
    public final int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
