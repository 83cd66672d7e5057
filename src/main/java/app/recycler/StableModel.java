/*
 * Decides whether two list items show the same content. Both must be StableModel instances with
 * matching enabled state, icon resource and description. By default the icon is the delete
 * drawable and the description is null.
 */
package app.recycler;

import checks.Preconditions;

import com.lorribex.anylist.R;

public interface StableModel {

  boolean isEnabled();

  default boolean hasSameContent(ListItem otherItem) {
    if (!(otherItem instanceof StableModel)) {
      return false;
    }
    StableModel o = (StableModel) otherItem;
    if (isEnabled() != o.isEnabled()) {
      return false;
    }
    if (!Preconditions.areEqual(getIconRes(), o.getIconRes())) {
      return false;
    }
    if (!Preconditions.areEqual(getDescription(), o.getDescription())) {
      return false;
    }
    return true;
  }

  default String getDescription() {
    return null;
  }

  default Integer getIconRes() {
    return R.drawable.ic_delete;
  }
}
