/*
 * Holds one integer error code, fixed at construction, behind z.n_2.
 */
package app.camera;

public final class ErrorCodeHolder implements z.n_2 {
    public final int errorCode;

    public ErrorCodeHolder(int errorCode) {
        this.errorCode = errorCode;
    }
}
