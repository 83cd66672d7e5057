// Stand-in for ML Kit's MlKitException (ML Kit is not served): a detector's failure with its error code.
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MlKitException(String message, Throwable cause) {
        super(message, cause);
        // 13 is the code of an internal error.
        this.errorCode = 13;
    }
}
