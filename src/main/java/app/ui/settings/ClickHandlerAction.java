/*
 * ChangePasswordState variant holding a CallbackHolder handler supplied at construction.
 */
package app.ui.settings;

import app.ui.CallbackHolder;

final public class ClickHandlerAction extends ChangePasswordState {
    public final CallbackHolder handler;

    public ClickHandlerAction(CallbackHolder handler) {
        this.handler = handler;
    }
}
