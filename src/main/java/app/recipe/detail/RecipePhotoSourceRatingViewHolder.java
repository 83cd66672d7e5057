/*
 * Binds a recipe's photo, source and rating into one row and wires their buttons to click codes.
 * The constructor verifies every required view and fails with the name of the first one absent,
 * then keeps references to the views bind updates. Photo loading goes through the ImageLoadable
 * side: bind calls loadPhoto, and getImageView2, getPlaceholderId and getPhotoFileName supply what
 * that contract asks for. Downloaded-photo events arrive through the EventBus subscriber at the
 * end.
 */
package app.recipe.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.ErrorHelper;
import com.lorribex.anylist.R;

import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;
import app.list.rows.RowClickListener2;
import app.recycler.ListItem;
import app.sync.KeyHolder;
import viewutil.ThemeColors;
import helpers.ViewBinder;
import app.util2.ViewInflater;
import views.ViewTints;

import org.greenrobot.eventbus.Subscribe;

public final class RecipePhotoSourceRatingViewHolder 
    extends BaseRowViewHolder 
    implements ImageLoadable
{
    public final TextView sourceText;
    public final RatingBar ratingBar;
    public final Button sourceButton;
    public final Button ratingButton;
    public final ImageView photoImageView;
    public final int placeholderResId;

    public RecipePhotoSourceRatingViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_full_recipe_photo_source_rating_row, false), 0);
        this.selectable = true;

        // Every view of the layout must be present; the id of the first missing one is reported.
        View view = itemView;
        // missingId is advanced just before each lookup, so when a lookup returns null it already
        // names that view.
        int missingId = R.id.recipe_image_view;
        if ((ImageView) ViewBinder.findView(view, R.id.recipe_image_view) != null) {
            missingId = R.id.recipe_rating_button;
            Button ratingButtonView = (Button) ViewBinder.findView(view, R.id.recipe_rating_button);
            if (ratingButtonView != null) {
                missingId = R.id.recipe_rating_header_text;
                if ((TextView) ViewBinder.findView(view, R.id.recipe_rating_header_text) != null) {
                    missingId = R.id.recipe_rating_view;
                    RatingBar ratingView = (RatingBar) ViewBinder.findView(view, R.id.recipe_rating_view);
                    if (ratingView != null) {
                        missingId = R.id.recipe_source_button;
                        Button sourceButtonView = (Button) ViewBinder.findView(view, R.id.recipe_source_button);
                        if (sourceButtonView != null) {
                            missingId = R.id.recipe_source_header_text;
                            if ((TextView) ViewBinder.findView(view, R.id.recipe_source_header_text) != null) {
                                missingId = R.id.recipe_source_text;
                                TextView sourceTextView = (TextView) ViewBinder.findView(view, R.id.recipe_source_text);
                                if (sourceTextView != null) {
                                    missingId = R.id.row_content_view;
                                    if ((ConstraintLayout) ViewBinder.findView(view, R.id.row_content_view) != null) {
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        this.sourceText = sourceTextView;
                                        this.ratingBar = ratingView;
                                        this.sourceButton = sourceButtonView;
                                        this.ratingButton = ratingButtonView;
                                        // The image view is fetched again by id; the earlier check
                                        // only proved that it exists.
                                        this.photoImageView = (ImageView) view.findViewById(R.id.recipe_image_view);

                                        placeholderResId = R.drawable.recipe_placeholder;

                                        // Clipping to the outline makes the photo follow the
                                        // background's rounded shape instead of drawing square
                                        // corners over it.
                                        photoImageView.setBackgroundResource(R.drawable.rounded_corners_bordered_image_view_background);
                                        photoImageView.setClipToOutline(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if some view is missing. throw null ends construction even if fail returns,
        // so no holder with unassigned final fields is returned.
        ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final ImageView getImageView2() {
        return photoImageView;
    }

    @Override
    public Integer getPlaceholderId() {
        return placeholderResId;
    }

    @Override
    public void bind(ListItem itemData) {
        super.bind(itemData);
        FullRecipePhotoSourceRatingRow row = (FullRecipePhotoSourceRatingRow) itemData;
        Recipe recipe = row.recipe;

        // A null source name falls back to the display name, and the result must not be null,
        // because its length is read next.
        String sourceName = recipe.getSourceName();
        if (sourceName == null) {
            sourceName = recipe.getSourceDisplayName();
        }

        String sourceUrl = recipe.getSourceUrl();
        // There are three cases. With no name, the not-set text shows in grey and the source
        // button is hidden. A name with a non-empty URL shows in the primary colour with a tinted
        // arrow, and the button becomes clickable with code 15. A name without a URL shows in grey
        // with no arrow and no button.
        if (sourceName.length() == 0) {
            sourceText.setText(itemView.getContext().getText(R.string.not_set));
            sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            sourceText.setTextColor(itemView.getContext().getColor(R.color.lightGrayTextColor));
            // The listener is cleared explicitly because a holder bound again to another row would
            // otherwise keep the previous listener.
            sourceButton.setOnClickListener(null);
            sourceButton.setVisibility(View.GONE);
        } else if (sourceUrl != null && sourceUrl.length() != 0) {
            sourceText.setText(sourceName);
            sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, itemView.getContext().getDrawable(R.drawable.ic_recipe_source_arrow), null);
            ViewTints.tintCompoundDrawables(sourceText, ThemeColors.resolveColor(itemView.getContext(), R.attr.colorPrimary));
            sourceText.setTextColor(ThemeColors.resolveColor(itemView.getContext(), R.attr.colorPrimary));
            sourceButton.setVisibility(View.VISIBLE);
            sourceButton.setOnClickListener(new RowClickListener2(itemData, 15));
        } else {
            sourceText.setText(sourceName);
            sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            sourceText.setTextColor(itemView.getContext().getColor(R.color.lightGrayTextColor));
            sourceButton.setOnClickListener(null);
            sourceButton.setVisibility(View.GONE);
        }

        int rating = recipe.recipe.getRating();
        // The integer rating goes straight to the bar, and the rating button reports code 16.
        ratingBar.setRating(rating);
        ratingButton.setOnClickListener(new RowClickListener2(itemData, 16));

        String photoFileName = recipe.getPhotoId();
        // With a photo id, the image is cropped to fill, loading is started and tapping reports
        // code 17. Without one, the recipe's icon is centred unscaled and taps are cleared.
        if (photoFileName != null) {
            photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            loadPhoto();
            photoImageView.setOnClickListener(new RowClickListener2(itemData, 17));
        } else {
            photoImageView.setScaleType(ImageView.ScaleType.CENTER);
            getImageView2().setImageResource(recipe.getIconResource());
            photoImageView.setOnClickListener(null);
        }
    }

    @Override
    public final String getPhotoFileName() {
        // Reads the item currently bound, so it returns null whenever that item is missing or of
        // another row type.
        ListItem itemData = getItemData();
        FullRecipePhotoSourceRatingRow row;
        if (itemData instanceof FullRecipePhotoSourceRatingRow) {
            row = (FullRecipePhotoSourceRatingRow) itemData;
        } else {
            row = null;
        }

        if (row != null) {
            return row.recipe.getPhotoId();
        } else {
            return null;
        }
    }

    @Subscribe
    public final void photoDidDownloadEvent(KeyHolder info) {
        onPhotoDownloaded(info);
    }
}
