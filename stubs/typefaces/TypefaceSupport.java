// Stand-in for androidx.core's TypefaceCompat, holding its one implementation.
package typefaces;

import helpers.TypefaceImpl;

public final class TypefaceSupport {
    public static final TypefaceImpl impl = new TypefaceImpl();

    private TypefaceSupport() {}
}
