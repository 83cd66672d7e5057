/*
 * Holds three lists as first, second and third, in the order the constructor receives them, typed
 * only as Object.
 */
package app.core;

import java.util.List;

public final class Triple {

    public final Object first;

    public final Object second;

    public final Object third;

    public Triple(String str, List list, List list2, List list3) {
        this.first = list;
        this.second = list2;
        this.third = list3;
    }
}
