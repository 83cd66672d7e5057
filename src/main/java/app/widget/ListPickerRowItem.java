/*
 * Describes one row in a list picker: a list's id, title, subtitle and icon data, plus an optional
 * click listener, exposed through the row accessors the recycler reads. The constructor derives
 * the identifier from the list id and fixes every flag except hasAction. All rows of the class
 * share one view type. Content equality checks the displayed fields first and only then defers to
 * the base class.
 */
package app.widget;

import app.inject.Supplier;
import app.melnomex.ListItemBase;
import app.list.display.ListDisplayHelpers;
import app.recipe.ui.MultiActionHandler;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.Toggleable;
import app.ui.lists.OneArgFunctionReference;

import pcov.proto.Model;

public final class ListPickerRowItem extends ListItemBase implements Toggleable {
   public final boolean enabled;
   public final String identifier;
   public final MultiActionHandler action;
   public final boolean hasAction;
   public final int iconResource;
   public final Model.PBIcon icon;
   public final String listId;
   public final String subtitle;
   public final boolean selectable;
   public final int tintColor;
   public final String title;
   public final boolean visible;
   public final int viewType;
   /**
    * Read and incremented once, when the class is initialized, so every instance shares this value
    * and the registry counter moves past it for the next row class.
    */
   public static final int viewTypeId = RowTypeRegistry.nextViewType++;

   @Override
   public final Integer getStartIconRes() {
      // Returns the tint colour derived from the icon, not a resource id; the Integer may be null,
      // as the null check in the multiple-lists widget builder allows.
      return ListDisplayHelpers.getTintColor(this.icon);
   }

   @Override
   public final Integer getLeadingIconRes() {
      return ListDisplayHelpers.getIconResourceId(this.icon);
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final boolean isHighlighted() {
      // Tied to the selectable field, which the constructor always sets to true.
      return this.selectable;
   }

   @Override
   public final CharSequence getTitle() {
      return this.title;
   }

   @Override
   public final String getIdentifier() {
      return this.identifier;
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.subtitle;
   }

   @Override
   public final boolean isContentEqual(ListItem other) {
      if (other instanceof ListPickerRowItem) {
         ListPickerRowItem row = (ListPickerRowItem) other;
         String otherListId = row.listId;
         // This row's listId, title and subtitle must be non-null, since equals is called on them.
         // Icons are compared through isSameIcon, not by reference. Any difference in these six
         // fields returns false without consulting the base class.
         if (this.listId.equals(otherListId) && this.title.equals(row.title) && this.subtitle.equals(row.subtitle) && ListDisplayHelpers.isSameIcon(this.icon, row.icon) && this.iconResource == row.iconResource && this.tintColor == row.tintColor) {
            return super.isContentEqual(other);
         }
      }

      return false;
   }

   @Override
   public final int getViewType() {
      return this.viewType;
   }

   @Override
   public final boolean isSelectable() {
      // Constant false, whatever the fields hold; the selectable field feeds isHighlighted
      // instead.
      return false;
   }

   @Override
   public final boolean isDividerVisible() {
      // True only when a listener was passed to the constructor.
      return this.hasAction;
   }

   @Override
   public final boolean isEditable() {
      return this.visible;
   }

   @Override
   public final Supplier getImage() {
      // The supplier handed out is the MultiActionHandler built in the constructor.
      return this.action;
   }

   public ListPickerRowItem(String listId, String title, String subtitle, Model.PBIcon icon, int iconResource, int tintColor, OneArgFunctionReference listener) {
      this.listId = listId;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.iconResource = iconResource;
      this.tintColor = tintColor;
      // For example, listId "abc" gives "MultipleListsWidgetConfigurationListRow-abc".
      this.identifier = "MultipleListsWidgetConfigurationListRow-".concat(listId);
      this.viewType = viewTypeId;
      this.visible = true;
      this.selectable = true;
      this.enabled = true;
      // With a null listener hasAction is false, but the action handler below is still created,
      // holding that null listener.
      this.hasAction = listener != null;
      this.action = new MultiActionHandler(24, listener, this);
   }
}
