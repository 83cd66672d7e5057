/*
 * Successful DeserializeResult wrapping a data object; equality, hash code and text form all
 * delegate to that object.
 */
package app.core;

import app.util2.DeserializeResult;

public final class Success extends DeserializeResult {
    public final Object data;

    public Success(Object obj) {
        this.data = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two Success values are equal when their data objects are equal; data must be non-null
        // here and in hashCode.
        return (obj instanceof Success) && this.data.equals(((Success) obj).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
