/*
 * Declares an abstract base type with no members or behavior.
 */
package app.recipe.ui;

public abstract class BaseEmptyState {}
