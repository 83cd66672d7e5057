/*
 * A BaseMarker carrying one EntryKind, fixed at construction.
 */
package app.ui;

import app.model.EntryKind;

public final class WrappedSource extends BaseMarker {
    public final EntryKind source;

    public WrappedSource(EntryKind source) {
        super();
        this.source = source;
    }
}
