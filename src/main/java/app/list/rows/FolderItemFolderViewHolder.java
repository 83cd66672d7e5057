/*
 * Holds the views of one folder row. The constructor inflates the row layout and resolves its
 * child views, and bind fills name, icon and divider from a FolderItemFolderRow. The swipe, drag
 * and selection hooks read flags fixed at construction. The reorder control is kept inside
 * bindings and handed out through getImageView, while bindSelectionCircle shows or hides the
 * accessory button each time selection state is redrawn.
 */
package app.list.rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ListFolder;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageHolder;
import app.melnomex.SelectionIndicator;
import app.list.display.ListDisplayHelpers;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import databinding.FullRecipeBinding;

import app.recycler.ListItem;
import app.recycler.SelectableItem;

import holders.ViewWrapper;

import app.webview.EventListItemBinding;

import pcov.proto.Model;

import swipe.SwipeDragCallbacks;

public final class FolderItemFolderViewHolder extends
        BaseRowViewHolder
        implements SwipeDragCallbacks, ImageHolder, SelectionIndicator {

    public final ViewWrapper bindings;
    public final ImageButton accessoryButton;
    public final TextView nameText;
    public final boolean reorderable;
    public final boolean deletable;
    public final View dividerView;
    public final ImageView iconView;
    public boolean accessoryVisible;

    public FolderItemFolderViewHolder(ViewGroup parentGroup) {
        super(ViewInflater.inflate(parentGroup, R.layout.view_list_folder_folder_row, false), 0);

        View rootContainer = this.itemView;
        // Marks every holder of this class as selectable through the inherited field.
        this.selectable = true;

        // missingId is advanced just before each lookup, so when one fails it still names that
        // view; the nested checks stop at the first absent child.
        int missingId = R.id.accessory_button;
        ImageButton button = (ImageButton) ViewBinder.findChildViewById(rootContainer, R.id.accessory_button);
        if (button != null) {
            missingId = R.id.delete_row_background_binding;
            View deleteBackground = ViewBinder.findChildViewById(rootContainer, R.id.delete_row_background_binding);
            if (deleteBackground != null) {
                // The delete background goes to its binding helper but is not kept; the bottom
                // divider, row content view and selectable background below are likewise only
                // checked for presence.
                FullRecipeBinding.bindDeleteRowBackground(deleteBackground);
                missingId = R.id.folder_item_folder_icon;
                ImageView folderIcon = (ImageView) ViewBinder.findChildViewById(rootContainer, R.id.folder_item_folder_icon);
                if (folderIcon != null) {
                    missingId = R.id.folder_item_list_bottom_divider;
                    if (ViewBinder.findChildViewById(rootContainer, R.id.folder_item_list_bottom_divider) != null) {
                        missingId = R.id.folder_item_list_top_divider;
                        View topDivider = ViewBinder.findChildViewById(rootContainer, R.id.folder_item_list_top_divider);
                        if (topDivider != null) {
                            missingId = R.id.folder_item_name;
                            TextView folderName = (TextView) ViewBinder.findChildViewById(rootContainer, R.id.folder_item_name);
                            if (folderName != null) {
                                missingId = R.id.multiple_selection_circle_binding;
                                View selectionCircleView = ViewBinder.findChildViewById(rootContainer, R.id.multiple_selection_circle_binding);
                                if (selectionCircleView != null) {
                                    ImageView selectionCircle = (ImageView) selectionCircleView;
                                    missingId = R.id.reorder_control_binding;
                                    View reorderControlView = ViewBinder.findChildViewById(rootContainer, R.id.reorder_control_binding);
                                    if (reorderControlView != null) {
                                        ImageView reorderControl = (ImageView) reorderControlView;
                                        // The reorder image is wrapped so getImageView can read it
                                        // back out of bindings.
                                        EventListItemBinding reorderBinding = new EventListItemBinding(reorderControl, 14);
                                        missingId = R.id.row_content_view;
                                        if ((ConstraintLayout) ViewBinder.findChildViewById(rootContainer, R.id.row_content_view) != null) {
                                            missingId = R.id.selectable_row_background_binding;
                                            if (ViewBinder.findChildViewById(rootContainer, R.id.selectable_row_background_binding) != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) rootContainer;
                                                this.bindings = new ViewWrapper(button, folderIcon, topDivider, folderName, reorderBinding);
                                                this.nameText = folderName;
                                                this.accessoryButton = button;
                                                this.iconView = folderIcon;
                                                this.dividerView = topDivider;
                                                // These flags are final and set only here, so swipe
                                                // and drag are enabled for every holder of this
                                                // class.
                                                this.deletable = true;
                                                this.reorderable = true;
                                                this.accessoryVisible = true;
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
        // Reached only when a lookup returned null; e.g. if the name TextView is absent, missingId
        // is still folder_item_name and its resource name goes into the message.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootContainer.getResources().getResourceName(missingId)));
        throw (RuntimeException) null;
    }

    @Override
    public final void bind(ListItem holdingItem) {
        super.bind(holdingItem);
        FolderItemFolderRow simplest = ((FolderItemFolderRow) holdingItem);
        ListFolder listFolder = simplest.folder;

        this.nameText.setText(listFolder.getName());
        Model.PBIcon proProtobuf = simplest.icon;
        // A zero resource id means the icon has no drawable, which selects the default folder
        // image branch below.
        int boundsRect = ListDisplayHelpers.getIconResourceId(proProtobuf);
        ImageView bumpyRect = this.iconView;
        if (boundsRect != 0) {
            bumpyRect.setImageResource(boundsRect);
            Integer filteredColors = ListDisplayHelpers.getTintColor(proProtobuf);
            if (filteredColors != null) {
                bumpyRect.setColorFilter(filteredColors.intValue());
            } else {
                // A color of 0 is passed when no tint is given, so a tint left by an earlier bind
                // of this recycled view is replaced.
                bumpyRect.setColorFilter(0);
            }
        } else {
            // Without an icon, the default folder drawable is tinted from the folder's own color
            // through the theme helper.
            bumpyRect.setImageResource(R.drawable.icon_sets_default_folder_icon);
            bumpyRect.setColorFilter(ThemeColors
                    .getFolderTint(listFolder.getFolderColor()));
        }
        boolean basicVersion = simplest.showDivider;
        // VISIBLE (0) when showDivider is set, GONE (8) otherwise; the divider toggled is the top
        // one.
        this.dividerView.setVisibility(!basicVersion ? 8 : 0);
    }

    @Override
    public final boolean isSwipeEnabled() {
        return this.deletable;
    }

    @Override
    public final boolean isDragEnabled() {
        return this.reorderable;
    }

    @Override
    public final ImageView getImageView() {
        // The reorder control's ImageView, stored as the value of the binding built in the
        // constructor.
        return (ImageView) ((EventListItemBinding) this.bindings.reorderControl).value;
    }

    @Override
    public final void bindSelectionCircle() {
        SelectionIndicator.super.bindSelectionCircle();
        // The accessory shows only when accessoryVisible is set and the bound item cannot
        // currently be selected; e.g. a SelectableItem whose canBeSelected returns true hides it.
        // Items that are not a SelectableItem follow accessoryVisible alone.
        boolean bumpyVibration = this.accessoryVisible;
        ListItem singleVibration = this.getItemData();
        if (bumpyVibration && singleVibration instanceof SelectableItem) {
            bumpyVibration = !((SelectableItem) singleVibration).canBeSelected();
        }
        this.accessoryButton.setVisibility(bumpyVibration ? 0 : 8);
    }
}
