/*
 * Declares a single callback through which an implementer receives a ValueSource.
 */
package app.callbacks;

public interface ValueSink {
    void setSource(ValueSource source);
}
