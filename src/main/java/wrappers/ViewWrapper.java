package wrappers;

import app.webview.EventListItemBinding;

/**
 * The multi-role holder under the name the row bindings use: with role 22 its value is the view of
 * a row's selectable background.
 */
public class ViewWrapper extends EventListItemBinding {
    public ViewWrapper(Object value, int type) {
        super(value, type);
    }
}
