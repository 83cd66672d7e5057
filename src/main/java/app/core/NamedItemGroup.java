/*
 * Pairs a name with a list of items, both fixed at construction.
 */
package app.core;

import java.util.List;

public final class NamedItemGroup {
   public final String name;
   public final List items;

   public NamedItemGroup(String name, List items) {
      super();
      this.name = name;
      this.items = items;
   }
}
