/*
 * Checked exception for timer persistence failures. Because the base class is abstract, only
 * ParseError or SerializationError is created, each wrapped inside TimerError results by
 * TimerSerializer.
 */
package com.lorribex.anylist.model;

public abstract class TimerException extends Exception {
    public static final class ParseError extends TimerException {
        public ParseError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static final class SerializationError extends TimerException {
        public SerializationError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public TimerException(String message, Throwable cause) {
        super(message, cause);
    }
}
