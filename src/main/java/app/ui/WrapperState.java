/*
 * BaseHandler subclass that carries one PhotoSource in wrapped, fixed at construction.
 */
package app.ui;


public final class WrapperState extends BaseHandler {
    public final PhotoSource wrapped;

    public WrapperState(PhotoSource wrapped) {
        super();
        this.wrapped = wrapped;
    }
}
