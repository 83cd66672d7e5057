// Stand-in for the Play billing library's immutable list (shortened name; Play billing is not served).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class r_2 extends p_2 {
    /** The empty list. */
    public static final r_2 X = new r_2(new ArrayList<>());

    private final List<Object> elements;

    r_2(List<Object> elements) {
        this.elements = elements;
    }

    /** copyOf */
    public static r_2 l(Collection<?> elements) {
        return new r_2(new ArrayList<Object>(elements));
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
