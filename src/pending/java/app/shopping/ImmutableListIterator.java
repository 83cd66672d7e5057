/*
 * Walks a NavigationArgs list by index in both directions with one cursor. next reads at the
 * cursor and then advances it; previous steps back and then reads; set and add are rejected. The
 * size is taken once at construction, so the bounds ignore later changes to the list.
 */
package app.shopping;

import collect.BaseIterator;
import common.IllegalArgumentMessages;
import java.util.ListIterator;
import logging.Logger2;

/** Index-based iterator over a list that does not allow changes. */
public final class ImmutableListIterator extends BaseIterator
    implements ListIterator {

  public final int size;
  public int cursor;
  public final NavigationArgs list;

  public ImmutableListIterator(NavigationArgs list,
      int startIndex) {
    super(4);

    final int size = list.size();
    // Valid starts run from 0 to size inclusive; a start of size places the cursor after the last
    // element.
    if (startIndex < 0 || startIndex > size) {
      Logger2.reportIndexError(IndexMessages.positionIndexMessage(startIndex, "index", size));
    }
    this.size = size;
    this.cursor = startIndex;
    this.list = list;
  }

  public final Object elementAt(int index) {
    return list.get(index);
  }

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      IllegalArgumentMessages.noSuchElement();
      return null;
    }
    return elementAt(cursor++);
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      IllegalArgumentMessages.noSuchElement();
      return null;
    }
    // From cursor 2, previous returns element 1 and leaves the cursor at 1, so nextIndex then
    // reports 1 and previousIndex reports 0.
    return elementAt(--cursor);
  }

  @Override
  public final int previousIndex() {
    return cursor - 1;
  }

  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }
}
