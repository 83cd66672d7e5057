package tasks;

/**
 * Receives the result of a task that finished successfully.
 */
public interface SuccessListener {
    void accept(Object result);
}
