/*
 * DeserializeResult variant that carries an error message string as its only field.
 */
package app.core;

import app.util2.DeserializeResult;

public final class ErrorFailure extends DeserializeResult {
    public final String message;

    public ErrorFailure(String str) {
        super();
        this.message = str;
    }
}
