/*
 * Wraps one ValueSource in a final field so it can be passed around as a single object.
 */
package app.registry;

import app.callbacks.ValueSource;

public final class SourceHolder {
    public final ValueSource source;

    public SourceHolder(ValueSource source) {
        this.source = source;
    }
}
