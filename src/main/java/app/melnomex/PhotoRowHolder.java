/*
 * Selectable row holding one ImageView that plugs into ImageLoadable. It supplies the view, the
 * recipe placeholder and a file name, and it forwards KeyHolder events to onPhotoDownloaded.
 * Construction inflates the photo row layout and stops at once if the image view is absent.
 */
package app.melnomex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.sync.KeyHolder;
import helpers.ViewBinder;
import app.util2.ViewInflater;

public final class PhotoRowHolder extends BaseRowViewHolder implements ImageLoadable {
    public final ImageView imageView;
    public final int placeholderResId;

    public PhotoRowHolder(ViewGroup parent) {
        // Inflated in the super call because the base holder needs the view.
        super(ViewInflater.inflate(parent, R.layout.view_photo_row, false), 0);
        View view = itemView;
        selectable = true;
        // When image_view is missing, an error naming the resource is raised before any field is
        // assigned, and throw null turns into a NullPointerException if that call returns.
        ImageView foundImageView = (ImageView) ViewBinder.findChildViewById(view, R.id.image_view);
        if (foundImageView == null) {
            com.google.protobuf.a_2.k("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.image_view)));
            throw null;
        }
        // The layout root must be a ConstraintLayout
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        this.imageView = foundImageView;
        this.placeholderResId = R.drawable.recipe_placeholder;
    }

    @Override
    public Integer getPlaceholderId() {
        return Integer.valueOf(this.placeholderResId);
    }

    @Override
    public ImageView getImageView2() {
        return this.imageView;
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        // No item type can be bound to this row
        throw new ClassCastException();
    }

    @Override
    public String getPhotoFileName() {
        getItemData();
        return null;
    }

    /**
     * Receives KeyHolder events and passes each one on, so that the key check and any reload
     * happen in ImageLoadable.
     */
    @dh.j_2
    public void photoDidDownloadEvent(KeyHolder event) {
        onPhotoDownloaded(event);
    }
}
