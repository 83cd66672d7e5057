/*
 * Row holder that adds a photo thumbnail to a basic row's trailing area for an
 * EditRecipeIconPhotoRow item. The constructor builds one rounded, center-cropped image view that
 * is reused on every bind. bind then shows the item's photo from a path, a bitmap or an icon, and
 * can swap in a progress bar. As an ImageLoadable it exposes that image view, a placeholder and
 * the current photo path, and it receives photo download events through EventBus.
 */
package app.recipe.detail;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.R;

import app.melnomex.BasicRow;
import app.melnomex.ImageLoadable;
import app.search.DensityUtils;
import app.sync.KeyHolder;

import org.greenrobot.eventbus.Subscribe;

import e7.k6_2;
import e7.l6_2;

import app.recycler.ListItem;

import s8.a_2;
import s8.e_2;
import s8.k_2;

public final class RecipePhotoHolder extends BasicRow implements ImageLoadable {
    public final Integer placeholderResId;
    public final ShapeableImageView photoView;
    public final ShapeableImageView loadableImageView;
    public ProgressBar progressBar;
    public String photoUrl;

    public RecipePhotoHolder(ViewGroup parent) {
        super(parent);

        final ShapeableImageView imageView = new ShapeableImageView(C.getContext());
        // A 72dp square thumbnail with 12dp left and right margins, centered in the trailing
        // frame.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(72),
                                                                                   DensityUtils.dpToPx(72));
        layoutParams.setMargins(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Same corner treatment and an 8dp corner size on all four corners.
        final e_2 topEdge = new e_2(0);
        final e_2 rightEdge = new e_2(0);
        final e_2 bottomEdge = new e_2(0);
        final e_2 leftEdge = new e_2(0);
        // The radius is converted once and reused for each of the four corner size objects.
        final float cornerRadius = DensityUtils.dpToPx(8);
        final k6_2 cornerTreatment = l6_2.a(0);
        final a_2 topLeftSize = new a_2(cornerRadius);
        final a_2 topRightSize = new a_2(cornerRadius);
        final a_2 bottomRightSize = new a_2(cornerRadius);
        final a_2 bottomLeftSize = new a_2(cornerRadius);
        final k_2 shapeModel = new k_2(0);
        shapeModel.a = cornerTreatment;
        shapeModel.b = cornerTreatment;
        shapeModel.c = cornerTreatment;
        shapeModel.d = cornerTreatment;
        shapeModel.e = topLeftSize;
        shapeModel.f = topRightSize;
        shapeModel.g = bottomRightSize;
        shapeModel.h = bottomLeftSize;
        shapeModel.i = topEdge;
        shapeModel.j = rightEdge;
        shapeModel.k = bottomEdge;
        shapeModel.l = leftEdge;
        // The shape is applied once here, so every bind reuses the same rounded view.
        imageView.setShapeAppearanceModel(shapeModel.build());

        this.placeholderResId = R.drawable.recipe_placeholder;
        this.photoView = imageView;
        // Both fields reference the same view: photoView is what bind adds and toggles, and
        // loadableImageView is what getPhotoImageView returns.
        this.loadableImageView = imageView;
    }

    /**
     * EventBus invokes this for posted KeyHolder events, and the key goes on to onPhotoDownloaded.
     */
    @Subscribe
    public void photoDidDownloadEvent(KeyHolder keyHolder) {
        onPhotoDownloaded(keyHolder);
    }

    // BasicRow

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        EditRecipeIconPhotoRow photoRow = (EditRecipeIconPhotoRow) listItem;

        trailingContainer.addView(photoView);

        // If this photoRow has a photo path, load the photo from that path.
        // If this photoRow has a photo, show it in the image view.
        // Otherwise, show its icon resource.
        if (photoRow.photoPath != null) {
            // photoUrl is set before loadPhoto is called, and it is the value getPhotoFileName
            // returns.
            photoUrl = photoRow.photoPath;
            loadPhoto();
        } else if (photoRow.photo != null) {
            showBitmap(photoRow.photo);
        } else {
            photoView.setImageResource(photoRow.iconResId);
            photoView.setVisibility(View.VISIBLE);
        }

        // If requested, show an indeterminate progress bar in place of the photo, creating it
        // on first use. The progress bar is added explicitly to the trailing container.
        if (photoRow.allowEdit) {
            if (progressBar == null) {
                // The bar is built once and kept in the field, so later binds of this holder reuse
                // the same 56dp indeterminate bar with 16dp top, right and bottom margins.
                final ProgressBar progressBar = new ProgressBar(C.getContext());

                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(56),
                                                                                                 DensityUtils.dpToPx(56));
                layoutParams.setMargins(0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));

                progressBar.setLayoutParams(layoutParams);
                progressBar.setIndeterminate(true);
                this.progressBar = progressBar;
            }

            if (progressBar != null) {
                trailingContainer.addView(progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // The photo is hidden while the bar shows, so the bar takes its place.
                photoView.setVisibility(View.GONE);
            }
        } else if (progressBar != null) {
            // Without editing, the bar is hidden if it was ever created, and the photo's
            // visibility stays as the branches above set it.
            progressBar.setVisibility(View.GONE);
        }
    }

    // ImageLoadable -- Getters

    @Override
    public ImageView getPhotoImageView() {
        return loadableImageView;
    }

    @Override
    public Integer getPlaceholderId() {
        // Always the recipe placeholder drawable set in the constructor.
        return placeholderResId;
    }

    @Override
    public String getPhotoFileName() {
        // Null until a row with a photo path is bound, then the last such path. Binding a row
        // without a path keeps the old value.
        return photoUrl;
    }
}
