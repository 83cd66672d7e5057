package holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.webview.EventListItemBinding;

/**
 * The views of a folder row inside a folder list, as its holder binds them: the accessory button,
 * the folder icon, the divider, the name and the drag handle.
 */
public final class ViewWrapper {
    public final ImageButton accessoryButton;
    public final ImageView folderIcon;
    public final View divider;
    public final TextView folderName;
    public final EventListItemBinding reorderControl;

    public ViewWrapper(ImageButton accessoryButton, ImageView folderIcon, View divider, TextView folderName,
            EventListItemBinding reorderControl) {
        this.accessoryButton = accessoryButton;
        this.folderIcon = folderIcon;
        this.divider = divider;
        this.folderName = folderName;
        this.reorderControl = reorderControl;
    }
}
