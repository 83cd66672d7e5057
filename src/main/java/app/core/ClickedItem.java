/*
 * Wraps a list item with the way it was offered, for use as an entry in suggestion sets.
 */
package app.core;

public final class ClickedItem {
   public final ListItem item;
   public final ListItemStatus type;
   /** The same status, as the list screen reads it. */
   public final ListItemStatus status;
   public Object tag;

   public ClickedItem(ListItem item, ListItemStatus type) {
      super();
      this.item = item;
      this.type = type;
      this.status = type;
   }

   public ClickedItem(ListItem item) {
      this(item, ListItemStatus.None);
   }

   /**
    * Equality and hashing look only at the item, so two entries that differ only in status or tag
    * count as one in a set.
    */
   @Override
   public final int hashCode() {
      return this.item.caseInsensitiveHash(0);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ClickedItem) {
         ListItem otherItem = ((ClickedItem) other).item;
         return this.item.matchesItem(otherItem, 0);
      }

      return false;
   }
}
