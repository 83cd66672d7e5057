/*
 * Represents a row that shows a title beside an icon drawn at size 64 and is identified by a
 * caller-supplied string. Its content check compares the icon before deferring to the base class,
 * and it reports no subtitle and is always highlighted.
 */
package app.list.rows;

import app.melnomex.ListItemBase;
import lang.Equality;
import pcov.proto.Model;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class IconItem extends ListItemBase {
  /**
   * Takes the next number from the shared registry counter once, when the class initializes, so
   * this row class gets its own view type.
   */
  public static final int viewType = RowTypeRegistry.nextViewType++;

  public final String identifier;
  public final String title;
  public final Model.PBIcon icon;
  public final boolean selectable = true;

  public IconItem(String identifier, String title, Model.PBIcon icon, int n) {
    this.identifier = identifier;
    this.title = title;
    this.icon = icon;
  }

  @Override
  public Integer getIconSize() {
    return 64;
  }

  @Override
  public CharSequence getTitle() {
    return title;
  }

  @Override
  public int getViewType() {
    return viewType;
  }

  @Override
  public boolean isContentEqual(ListItem other) {
    if (!(other instanceof IconItem)) {
      return false;
    }
    // A changed icon alone marks the content as different, even when the base comparison would
    // match.
    if (!Equality.areEqual(icon, ((IconItem) other).icon)) {
      return false;
    }
    return super.isContentEqual(other);
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public CharSequence getSubtitle() {
    return null;
  }

  @Override
  public boolean isHighlighted() {
    return selectable;
  }
}
