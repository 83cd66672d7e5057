/*
 * Abstract base type for sharing states; it declares no members.
 */
package app.recipe.ui;

public abstract class SharingState {}
