/*
 * Stateless singleton marker state; use the shared INSTANCE.
 */
package app.recipe.ui;

import app.ui.BaseHandler;

public final class EmptyState extends BaseHandler {
    public static final EmptyState INSTANCE = new EmptyState();
}
