package app.util2;

/**
 * The outcome of turning a timer into JSON or back: a Success holding the value, or a TimerError
 * holding what went wrong. Callers tell the two apart with instanceof.
 */
public abstract class DeserializeResult {
}
