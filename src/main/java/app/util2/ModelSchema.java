package app.util2;

/**
 * The kind of key that a model table is stored under. Each table names one by a shared instance
 * of a subclass, compared by identity; it carries nothing else.
 */
public abstract class ModelSchema {
}
