package app.core;

import storage.ValueFormat;

/**
 * Shared value format instance with no behaviour of its own.
 */
public final class PlaceholderType extends ValueFormat {
    public static final PlaceholderType INSTANCE = new PlaceholderType();
}
