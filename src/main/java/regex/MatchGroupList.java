// Kotlin's read-only list views as the app's code names them: kind 1 is a list seen in reverse
// (asReversed), kind 0 the group texts of a match.
package regex;

import java.util.AbstractList;
import java.util.List;

public final class MatchGroupList extends AbstractList {
    private final List list;
    private final int kind;

    public MatchGroupList(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object get(int index) {
        if (kind == 1) {
            int size = list.size();
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + (size - 1) + "].");
            }
            return list.get(size - 1 - index);
        }
        return list.get(index);
    }

    @Override
    public java.util.Iterator iterator() {
        return kind == 1 ? new collections.IteratorWrapper(list) : super.iterator();
    }

    @Override
    public int size() {
        return list.size();
    }
}
