/*
 * Gets the RecyclerView that ViewPager2 keeps in its private mRecyclerView field by reflection. It
 * returns null when the field cannot be found or does not hold a RecyclerView.
 */
package app.util2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public abstract class ViewPagerReflector {

    public static final RecyclerView getRecyclerView(ViewPager2 pager) {
        Field recyclerViewField;
        try {
            // Any failure to find the field, for example under a different library layout, yields
            // null instead of an exception.
            recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");

        } catch (Exception e) {
            return null;
        }

        // The field is private, so access has to be granted before get.
        recyclerViewField.setAccessible(true);

        Object fieldValue;
        try {
            fieldValue = recyclerViewField.get(pager);
        } catch (IllegalAccessException e) {
            // Rethrown unchecked, without wrapping
            throw sneakyThrow(e);
        }
        if (fieldValue instanceof RecyclerView) {
            return (RecyclerView) fieldValue;
        } else {
            return null;
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without being declared or
     * wrapped. The RuntimeException return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
