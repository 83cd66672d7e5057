/*
 * Inflates and draws one folder row. The constructor looks up every child view the layout must
 * contain and keeps the ones bind needs; bind copies a FolderItemRowModel onto those views,
 * greying text and icon when the model is not selected. The selected field, set on each bind, also
 * answers isSelectable. bindSelectionCircle runs the inherited selection-circle logic and then
 * decides the accessory button's visibility from the bound item. Swipe and drag are reported as
 * enabled for every instance, and getImageView hands out the reorder control's image.
 */
package app.list.rows;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.ListItem;
import app.recycler.SelectableItem;

import app.core.ShoppingListWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageHolder;
import app.melnomex.SelectionIndicator;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.ListIconDrawables;

import com.lorribex.anylist.R;

import app.webview.EventListItemBinding;

import databinding.MealPlanAddEntriesBinding;

import pcov.proto.Model;

import databinding.FullRecipeBinding;

import app.selectionbinding.SelectableRowBackgroundBinding;

import swipe.SwipeDragCallbacks;

import helpers.ViewBinder;
import app.util2.ViewInflater;
import views.ViewTints;

public final class FolderListRowViewHolder extends BaseRowViewHolder implements SwipeDragCallbacks, ImageHolder, SelectionIndicator {
    /**
     * Starts true from the constructor and is overwritten on each bind with the model's selected
     * flag; isSelectable returns it.
     */
    public boolean selected;
    /**
     * These two constants make every folder row swipeable and draggable, whatever the bound model
     * says.
     */
    public final boolean swipeEnabled = true;
    public final boolean reorderable = true;
    public final MealPlanAddEntriesBinding bindings;
    public final TextView nameText;
    public final TextView itemsRemainingText;
    public final TextView sharedUsersText;
    public final ImageButton accessoryButton;
    public final ImageView icon;
    public final View topDivider;
    public final View selectableBackground;
    /**
     * Read by bindSelectionCircle; nothing in this class sets it to anything but true.
     */
    public boolean accessoryVisible = true;

    public FolderListRowViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_list_folder_list_row, false), 0);
        // This is the inherited selectable field, independent of this class's own selected field.
        selectable = true;
        View inflate = this.itemView;
        // i always holds the id of the view about to be looked up. If a lookup returns null and
        // control falls out of the nested checks, the message below names exactly that view; for
        // example, a layout lacking the shared-users text leaves i at
        // folder_item_list_shared_users.
        int i = R.id.accessory_button;
        ImageButton button = (ImageButton) ViewBinder.findChildViewById(inflate, R.id.accessory_button);
        if (button != null) {
            i = R.id.delete_row_background_binding;
            View delete = ViewBinder.findChildViewById(inflate, R.id.delete_row_background_binding);
            if (delete != null) {
                // The binding made for the delete background is not stored; only the view's
                // presence is required.
                FullRecipeBinding.bind(delete);
                i = R.id.folder_item_list_bottom_divider;
                // The bottom divider, text container and row content view are checked for
                // presence, but no reference to them is kept.
                if (ViewBinder.findChildViewById(inflate, R.id.folder_item_list_bottom_divider) != null) {
                    i = R.id.folder_item_list_icon;
                    ImageView folderItemListIcon = (ImageView) ViewBinder.findChildViewById(inflate, R.id.folder_item_list_icon);
                    if (folderItemListIcon != null) {
                        i = R.id.folder_item_list_items_remaining;
                        TextView itemsRemaining = (TextView) ViewBinder.findChildViewById(inflate, R.id.folder_item_list_items_remaining);
                        if (itemsRemaining != null) {
                            i = R.id.folder_item_list_name;
                            TextView name = (TextView) ViewBinder.findChildViewById(inflate, R.id.folder_item_list_name);
                            if (name != null) {
                                i = R.id.folder_item_list_shared_users;
                                TextView sharedUsers = (TextView) ViewBinder.findChildViewById(inflate, R.id.folder_item_list_shared_users);
                                if (sharedUsers != null) {
                                    i = R.id.folder_item_list_top_divider;
                                    View topDivider = ViewBinder.findChildViewById(inflate, R.id.folder_item_list_top_divider);
                                    if (topDivider != null) {
                                        i = R.id.folder_item_text_container;
                                        LinearLayout folderItemTextContainer = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.folder_item_text_container);
                                        if (folderItemTextContainer != null) {
                                            i = R.id.multiple_selection_circle_binding;
                                            View selectionCircle = ViewBinder.findChildViewById(inflate, R.id.multiple_selection_circle_binding);
                                            if (selectionCircle != null) {
                                                // The selection-circle and reorder views are cast
                                                // straight to ImageView. A layout that gives those
                                                // ids to another view type therefore fails with a
                                                // ClassCastException instead of the missing-view
                                                // message.
                                                ImageView multipleSelectionCircleBinding = (ImageView) selectionCircle;
                                                i = R.id.reorder_control_binding;
                                                View reorder = ViewBinder.findChildViewById(inflate, R.id.reorder_control_binding);
                                                if (reorder != null) {
                                                    ImageView reorderControlBinding = (ImageView) reorder;
                                                    // getImageView later unwraps this object's value
                                                    // field to reach the reorder image.
                                                    EventListItemBinding reorderControlBinding2 = new EventListItemBinding(reorderControlBinding, 14);
                                                    i = R.id.row_content_view;
                                                    if (((ConstraintLayout) ViewBinder.findChildViewById(inflate, R.id.row_content_view)) != null) {
                                                        i = R.id.selectable_row_background_binding;
                                                        View background = ViewBinder.findChildViewById(inflate, R.id.selectable_row_background_binding);
                                                        if (background != null) {
                                                            SelectableRowBackgroundBinding selectableRowBackgroundBinding = new SelectableRowBackgroundBinding(background);
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                                                            // The binding object keeps the reorder and
                                                            // background wrappers that bind and getImageView
                                                            // read back. The individual views are also kept in
                                                            // fields for direct access.
                                                            this.bindings = new MealPlanAddEntriesBinding(button, folderItemListIcon, itemsRemaining, name, sharedUsers, topDivider, reorderControlBinding2, selectableRowBackgroundBinding);
                                                            this.nameText = name;
                                                            this.itemsRemainingText = itemsRemaining;
                                                            this.sharedUsersText = sharedUsers;
                                                            this.accessoryButton = button;
                                                            this.icon = folderItemListIcon;
                                                            this.topDivider = topDivider;
                                                            this.selectableBackground = background;
                                                            this.accessoryVisible = true;
                                                            // This return is the only way the constructor
                                                            // completes normally; both flags start true until
                                                            // the first bind.
                                                            this.selected = true;
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control lands here after the first failed lookup. The throw on the next line keeps a
        // partly built holder from ever being returned.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        throw null;
    }

    @Override
    public final void bind(ListItem listItem) {
        // The parent bind runs before the cast, so an item of another type reaches it before the
        // cast fails.
        super.bind(listItem);
        FolderItemRowModel folderItemRowModel = (FolderItemRowModel) listItem;

        ((SelectableRowBackgroundBinding) this.bindings.selectableBackground).root.setActivated(folderItemRowModel.editable);
        // Selected rows use the model's tint, and unselected rows use the fixed gray #aaaaaa. That
        // colour later tints the fallback icon, the count drawable and the shared-users drawable.
        int parseColor = folderItemRowModel.selected ? folderItemRowModel.iconTintColor : Color.parseColor("#aaaaaa");
        boolean selectable = folderItemRowModel.selected;
        this.selected = selectable;
        // Visibility 0 is VISIBLE and 8 is GONE, so an unselected row's selectable background
        // takes no space in the layout.
        this.selectableBackground.setVisibility(selectable ? 0 : 8);
        // Unselected rows show all three texts in the lightest gray and fade the icon to a quarter
        // of its opacity. Selected rows restore the darker text and full opacity. Both branches
        // set every one of these values, so a reused view never keeps the previous row's look.
        if (!selectable) {
            this.nameText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor));
            this.itemsRemainingText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor));
            this.sharedUsersText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor));

            this.icon.setAlpha(0.25f);
        } else {
            this.nameText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
            this.itemsRemainingText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
            this.sharedUsersText.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));

            this.icon.setAlpha(1.0f);
        }

        Model.PBIcon folderIcon = folderItemRowModel.icon;

        // A nonzero resource id means the icon maps to a drawable, which is shown with its own
        // tint if it has one, with any earlier filter cleared otherwise. A zero id falls back to
        // the default list icon, tinted with parseColor: the model tint, or gray when not
        // selected.
        int iconResourceId = ListDisplayHelpers.getIconResourceId(folderIcon);
        if (iconResourceId != 0) {
            this.icon.setImageResource(iconResourceId);
            Integer tintColor = ListDisplayHelpers.getTintColor(folderIcon);
            if (tintColor != null) {
                this.icon.setColorFilter(tintColor.intValue());
            } else {
                this.icon.clearColorFilter();
            }
        } else {
            this.icon.setImageResource(R.drawable.icon_sets_default_list_icon);
            this.icon.setColorFilter(parseColor);
        }

        ShoppingListWrapper shoppingListWrapper = folderItemRowModel.folder;
        this.nameText.setText(shoppingListWrapper.getName());

        TextView itemsRemaining = this.itemsRemainingText;
        itemsRemaining.setText(folderItemRowModel.subtitle);
        int itemCount = folderItemRowModel.itemCount;
        // With zero items the start drawable is removed; any other count gets a count-dependent
        // drawable at the start, tinted with parseColor.
        if (itemCount == 0) {
            itemsRemaining.setCompoundDrawablesRelative(null, null, null, null);
        } else {
            itemsRemaining.setCompoundDrawablesRelativeWithIntrinsicBounds(ListIconDrawables.listIconDrawable(itemCount), null, null, null);
            ViewTints.setCompoundDrawableTint(itemsRemaining, parseColor);
        }

        String sharedUserNamesText = shoppingListWrapper.getSharedUserNamesText();
        TextView sharedUsers = this.sharedUsersText;
        sharedUsers.setText(sharedUserNamesText);
        // The tint is set even when the text is empty and the view is about to be hidden.
        ViewTints.setCompoundDrawableTint(sharedUsers, parseColor);
        // Visibility follows the text length, not hasSharedUsers; that flag controls only the top
        // divider below.
        if (sharedUserNamesText.length() > 0) {
            sharedUsers.setVisibility(0);
        } else {
            sharedUsers.setVisibility(8);
        }

        this.topDivider.setVisibility(folderItemRowModel.hasSharedUsers ? 0 : 8);
    }

    @Override
    public final boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public final boolean isDragEnabled() {
        return this.reorderable;
    }

    @Override
    public final ImageView getImageView() {
        // Returns the reorder control's image, unwrapped from the binding, not the folder icon
        // field.
        return (ImageView) ((EventListItemBinding) this.bindings.reorderControl).value;
    }

    @Override
    public final void bindSelectionCircle() {
        // The inherited selection-circle handling runs first; the rest of this method only sets
        // the accessory button.
        SelectionIndicator.super.bindSelectionCircle();
        // Worked cases: with accessoryVisible true and a SelectableItem whose hidesAccessoryButton
        // is true, visibility becomes 8. If the item is not a SelectableItem it stays 0. With
        // accessoryVisible false it is 8 whatever the item.
        int visibility = 0;
        boolean showAccessory = this.accessoryVisible;
        ListItem itemData = getItemData();
        // A selectable item can ask for the accessory button to be hidden.
        if (showAccessory && (itemData instanceof SelectableItem)) {
            visibility = ((SelectableItem) itemData).hidesAccessoryButton() ? 8 : 0;
        } else if (!showAccessory) {
            visibility = 8;
        }
        this.accessoryButton.setVisibility(visibility);
    }

    /**
     * Returns the selected flag from the last bind, or true before any bind.
     */
    @Override
    public final boolean isSelectable() {
        return this.selected;
    }
}
