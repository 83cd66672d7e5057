package app.shopping;

import binder.BaseBinder;

/**
 * Binder base typed as ServiceInterface; it declares no behavior itself.
 */
public abstract class ServiceStub extends BaseBinder implements ServiceInterface {
    public static final int DEFAULT_CODE = 0;
}
