/*
 * A data-free ItemState, shared through the single INSTANCE.
 */
package app.ui;

public final class EmptyState extends ItemState {
	public static final EmptyState INSTANCE = new EmptyState();
}
