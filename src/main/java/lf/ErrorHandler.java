package lf;

/**
 * Receives an error that a background step could not handle itself (SwitchLambda kind 16 passes it on).
 */
public interface ErrorHandler {
    void handleError(Throwable error);
}
