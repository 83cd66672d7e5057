package app.util2;

/**
 * The kind of value that a model table holds. Each table names one by a shared instance of a
 * subclass, compared by identity, and posts that instance on the event bus whenever its rows
 * change, so subscribers listen for the tables they show.
 */
public abstract class ModelAdapter {
}
