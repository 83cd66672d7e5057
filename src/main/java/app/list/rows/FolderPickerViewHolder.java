/*
 * Binds a FolderRow into one folder picker row. The constructor inflates the layout and looks up
 * its child views once, and it fails with a message naming the first required view that is absent.
 * Each bind call then sets the icon's indentation, the folder name and text colour, the visibility
 * of the selection background, and the folder's icon with its tint.
 */
package app.list.rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import pcov.proto.Model;

import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.melnomex.BaseRowViewHolder;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.recycler.ListItem;

public final class FolderPickerViewHolder extends BaseRowViewHolder {
    public final TextView folderNameView;
    public final ImageView folderIconView;
    public final View selectionIndicatorView;

    public FolderPickerViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_list_folder_picker_row, false), 0);
        View rowLayout = this.itemView;
        this.selectable = true;
        // missingId always holds the id being looked up. Each successful lookup moves it to the
        // next id, so the error below names the first view that returned null.
        int missingId = R.id.folder_item_folder_icon;
        ImageView imageView = (ImageView) ViewBinder.findChildViewById(rowLayout, R.id.folder_item_folder_icon);
        if (imageView != null) {
            missingId = R.id.folder_item_name;
            TextView textView = (TextView) ViewBinder.findChildViewById(rowLayout, R.id.folder_item_name);
            if (textView != null) {
                missingId = R.id.row_content_view;
                // This view is only checked for presence; it is not kept in a field.
                if ((ConstraintLayout) ViewBinder.findChildViewById(rowLayout, R.id.row_content_view) != null) {
                    missingId = R.id.selectable_row_background_binding;
                    View backgroundView = ViewBinder.findChildViewById(rowLayout, R.id.selectable_row_background_binding);
                    if (backgroundView != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) rowLayout;
                        this.folderNameView = textView;
                        this.folderIconView = imageView;
                        this.selectionIndicatorView = backgroundView;
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The message is built from the
        // resource name of that id.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rowLayout.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void bind(ListItem item) {
        super.bind(item);
        FolderRow folderRow = (FolderRow) item;
        ListFolder folder = folderRow.folder;
        ViewGroup.LayoutParams layoutParams = this.folderIconView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // The left margin is 12dp plus indent times the sum of the icon drawable's intrinsic width
        // and 8dp. For example, with indent 2, a 72px icon and dpToPx giving 36 for 12 and 24 for
        // 8, the margin is 36 + 2 × (72 + 24) = 228px. The cast requires the icon's layout params
        // to be margin params.
        marginLayoutParams.leftMargin = DensityUtils.dpToPx(12) + ((folderRow.indent * this.folderIconView.getDrawable().getIntrinsicWidth()) + (DensityUtils.dpToPx(8) * folderRow.indent));
        String name = folder.getIdentifier();
        // The root folder shows the localized lists title instead of a stored name; every other
        // folder shows its own name.
        if (name.equals(ListFolderRegistry.getRootFolderId())) {
            name = ResourceStrings.getStringById(R.string.lists);
        } else {
            name = folder.getName();
        }
        this.folderNameView.setText(name);
        // Selectable rows use dark gray text with the background VISIBLE (0). Unselectable rows
        // use the lightest gray with the background GONE (8).
        if (folderRow.selectable) {
            this.folderNameView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
            this.selectionIndicatorView.setVisibility(0);
        } else {
            this.folderNameView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor));
            this.selectionIndicatorView.setVisibility(8);
        }
        Model.PBIcon PBIcon = folder.getFolderIcon();
        int iconResourceId = ListDisplayHelpers.getIconResourceId(PBIcon);
        // A resource id of 0 means the folder's icon maps to no drawable, so the default list icon
        // is tinted with the folder colour instead. When an icon does map, the filter is reset to
        // 0 if there is no tint, so a reused view does not keep an earlier row's tint.
        if (iconResourceId != 0) {
            this.folderIconView.setImageResource(iconResourceId);
            Integer tintColor = ListDisplayHelpers.getTintColor(PBIcon);
            if (tintColor != null) {
                this.folderIconView.setColorFilter(tintColor.intValue());
            } else {
                this.folderIconView.setColorFilter(0);
            }
        } else {
            this.folderIconView.setImageResource(R.drawable.icon_sets_default_list_icon);
            this.folderIconView.setColorFilter(ThemeColors.getFolderTint(folder.getFolderColor()));
        }
    }
}
