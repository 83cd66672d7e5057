/*
 * Declares an empty final class with no members or behavior.
 */
package app.ui.lists;

public final class EmptyPlaceholder2 {}
