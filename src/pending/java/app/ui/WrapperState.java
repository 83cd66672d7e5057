package app.ui;

import math.StateValue;

/**
 * Holds one wrapped state value.
 */
public final class WrapperState extends BaseHandler {
    public final StateValue wrapped;

    public WrapperState(StateValue wrapped) {
        super();
        this.wrapped = wrapped;
    }
}
