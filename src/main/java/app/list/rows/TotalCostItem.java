/*
 * Represents the total-cost row, which holds label and cost text and has a fixed identifier that
 * every instance shares.
 */
package app.list.rows;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class TotalCostItem implements ListItem {
  public static final int viewType = RowTypeRegistry.nextViewType++;

  public final CharSequence label;
  public final CharSequence cost;

  public TotalCostItem(CharSequence label, CharSequence cost) {
    this.label = label;
    this.cost = cost;
  }

  @Override
  public int getViewType() {
    return viewType;
  }

  @Override
  public boolean isContentEqual(ListItem obj) {
    if (obj instanceof TotalCostItem) {
      TotalCostItem item = (TotalCostItem) obj;
      // Uses the texts' own equals, so a String and a different CharSequence type holding the same
      // characters need not compare equal.
      return label.equals(item.label)
          && cost.equals(item.cost)
          && ListItem.super.isContentEqual(obj);
    }
    return false;
  }

  @Override
  public String getIdentifier() {
    return "TOTAL_COST_ROW";
  }
}
