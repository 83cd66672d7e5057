package app.ui;

/**
 * Base of the item states: EmptyState when there is none, NamedItem2 for an entry shown under a name.
 */
public abstract class ItemState {
}
