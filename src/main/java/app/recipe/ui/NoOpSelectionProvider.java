package app.recipe.ui;

import app.ui.BaseHandler;

/**
 * The recipe detail's keyboard state once the keyboard has gone (the state a new view starts in);
 * ScrollToDetailsState is it showing, NoOpHandler shown and EmptyState hiding.
 */
public final class NoOpSelectionProvider extends BaseHandler {
    public static final NoOpSelectionProvider instance = new NoOpSelectionProvider();
}
