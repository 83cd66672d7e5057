/*
 * Shared single instance of a BaseHandler subclass that declares no members.
 */
package app.recipe.ui;

import app.ui.BaseHandler;

public final class NoOpHandler extends BaseHandler {

    public static final NoOpHandler instance;

    static {
        NoOpHandler handler = new NoOpHandler();
        instance = handler;
    }
}
