package nd;

import app.shopping.ItemDecoration;

/**
 * The decoration of a row that asks for none of its own; every default row shares the one
 * instance, so two rows match when both have it.
 */
public final class DefaultItemDecoration extends ItemDecoration {
    public static final DefaultItemDecoration INSTANCE = new DefaultItemDecoration();
    public static final DefaultItemDecoration DEFAULT = INSTANCE;

    private DefaultItemDecoration() {
    }

    @Override
    public boolean matches(ItemDecoration statement) {
        return statement instanceof DefaultItemDecoration;
    }
}
