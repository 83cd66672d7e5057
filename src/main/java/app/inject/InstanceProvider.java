/*
 * Holds one object given at construction and returns it from get, so a fixed value can be supplied
 * wherever a ScopedProvider is expected.
 */
package app.inject;

import android.view.accessibility.AccessibilityNodeInfo;

public final class InstanceProvider implements ScopedProvider  {
    public final Object instance;

    public InstanceProvider(Object o) {
        this.instance = o;
    }

    public static InstanceProvider of(Object instance) {
        if (instance != null) {
            return new InstanceProvider(instance);
        }
        com.google.protobuf.a_2.k("instance cannot be null");
        return null;
    }

    /**
     * Wraps accessibility collection-item info for the given cell; the heading flag passed to
     * obtain is always false.
     */
    public static InstanceProvider collectionItem(boolean selected, int rowIndex,
                                                  int rowSpan, int columnIndex, int columnSpan)
    {
        return new InstanceProvider(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan, columnIndex, columnSpan, false, selected
                )
        );
    }

    @Override
    public Object get() {
        return instance;
    }
}
