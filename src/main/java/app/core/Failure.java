/*
 * DeserializeResult variant that carries a failure message and no other data.
 */
package app.core;

import app.util2.DeserializeResult;

public final class Failure extends DeserializeResult {
    public final String message;

    public Failure(String str) {
        super();
        this.message = str;
    }
}
