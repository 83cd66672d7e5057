/*
 * Adapts a protobuf Alexa list into a list row that uses the button row's view type, takes its
 * title from the list name and always reports itself highlighted.
 */
package app.list.rows;

import app.melnomex.ListItemBase;
import app.melnomex.ButtonListItem;
import pcov.proto.Model;
import app.recycler.ListItem;

public final class AlexaListItem extends ListItemBase {
  public final Model.PBAlexaList alexaList;
  public final int viewType = ButtonListItem.viewType;
  public final boolean selectable = true;

  public AlexaListItem(Model.PBAlexaList alexaList) {
    this.alexaList = alexaList;
  }

  @Override
  public CharSequence getTitle() {
    return alexaList.getName();
  }

  @Override
  public int getViewType() {
    return viewType;
  }

  @Override
  public boolean isContentEqual(ListItem listItem) {
    return listItem instanceof AlexaListItem
        && super.isContentEqual(listItem);
  }

  @Override
  public String getIdentifier() {
    // Prefixes the raw list identifier, so a list whose identifier is "abc" yields the row
    // identifier "AlexaList-abc".
    return "AlexaList-" + alexaList.getIdentifier();
  }

  @Override
  public boolean isHighlighted() {
    return selectable;
  }
}
