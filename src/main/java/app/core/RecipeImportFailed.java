package app.core;

/**
 * A recipe import outcome: the import failed (a server error or an answer that could not be read).
 */
public final class RecipeImportFailed {
}
