/*
 * Shows the top block of a full recipe: the photo or a fallback icon, a scale button, a servings
 * header and a servings button. The constructor looks up the four views, then gives the image a
 * bordered rounded background and clips the image to it. bind() chooses between loading the photo
 * and showing the recipe icon. It takes the scale from the item's CalendarEvent when one is
 * present, otherwise from the recipe, and derives both the button title and the servings header
 * from it. Each tappable view gets a RowClickListener2 with its own code (12 photo, 13 scale, 14
 * servings). The ImageLoadable overrides answer with the bound item's photo name, the image view
 * and the placeholder drawable.
 */
package app.recipe.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import org.greenrobot.eventbus.Subscribe;

import app.util2.ViewInflater;

import app.recycler.ListItem;

import app.list.rows.RowClickListener2;

import lazy.LazyValue;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;

import app.core.CalendarEvent;
import app.core.QuantityParser;
import app.core.Recipe;

import app.search.ResourceStrings;

import app.sync.KeyHolder;

public final class FullRecipePhotoScaleServingsViewHolder extends BaseRowViewHolder implements ImageLoadable {
    public final Button scaleButton;
    public final TextView servingsHeaderText;
    public final Button servingsButton;
    public final ImageView recipeImageView;
    public final int placeholderResId;

    public FullRecipePhotoScaleServingsViewHolder(ViewGroup parent) {
        super(inflateRow(parent), 0);
        this.selectable = true;
        View view = this.itemView;
        // Each lookup is null-checked via getClass(), so a layout lacking one of these IDs fails
        // here with a NullPointerException instead of later in bind().
        View scaleButtonView = view.findViewById(R.id.recipe_scale_button);
        scaleButtonView.getClass();
        this.scaleButton = (Button) scaleButtonView;
        View servingsHeaderTextView = view.findViewById(R.id.recipe_servings_header_text);
        servingsHeaderTextView.getClass();
        this.servingsHeaderText = (TextView) servingsHeaderTextView;
        View servingsButtonView = view.findViewById(R.id.recipe_servings_button);
        servingsButtonView.getClass();
        this.servingsButton = (Button) servingsButtonView;
        View recipeImageViewView = view.findViewById(R.id.recipe_image_view);
        recipeImageViewView.getClass();
        this.recipeImageView = (ImageView) recipeImageViewView;
        this.placeholderResId = R.drawable.recipe_placeholder;
        // With clipToOutline set, the photo is clipped to the outline of this background, giving
        // it the rounded corners.
        this.recipeImageView.setBackgroundResource(R.drawable.rounded_corners_bordered_image_view_background);
        this.recipeImageView.setClipToOutline(true);
    }

    private static View inflateRow(ViewGroup parent) {
        parent.getClass();
        return ViewInflater.inflate(parent, R.layout.view_full_recipe_photo_scale_servings_row, false);
    }

    @Override
    public Integer getPlaceholderId() {
        return this.placeholderResId;
    }



    @Override
    public void bind(ListItem item) {
        item.getClass();
        super.bind(item);
        PhotoScaleServingsItem scaleServingItem = (PhotoScaleServingsItem) item;
        Recipe recipe = scaleServingItem.recipe;
        CalendarEvent scaleFactor = scaleServingItem.scaleFactor;
        String photoFileName = recipe.getPhotoId();
        double scale;
        // A recipe with a photo ID gets a center-cropped photo that is clickable. Without one, the
        // icon is centered and the click listener is cleared, so a recycled holder does not keep
        // the previous recipe's photo listener.
        if (photoFileName != null) {
            this.recipeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.loadPhoto();
            this.recipeImageView.setOnClickListener(new RowClickListener2(item, 12));
        } else {
            this.recipeImageView.setScaleType(ImageView.ScaleType.CENTER);
            this.getImageView2().setImageResource(recipe.getIconResource());
            this.recipeImageView.setOnClickListener(null);
        }

        // The event's scale takes precedence; the recipe's own stored scale is used only when the
        // item carries no CalendarEvent.
        if (scaleFactor != null) {
            scale = scaleFactor.getRecipeScale();
        } else {
            scale = recipe.getScaleFactor();
        }

        Object[] formatArgs = new Object[1];
        // The formatted scale is put into the format arguments for the button title and also kept
        // for the scaled servings header below.
        String formattedScale = (String) (formatArgs[0] = QuantityParser.formatQuantity(QuantityParser.INSTANCE, scale, false, 14));
        String scaleString;
        scaleString = this.itemView.getContext().getString(R.string.recipe_detail_scale_factor_button_title, formatArgs);
        this.scaleButton.setText(scaleString);
        this.scaleButton.setOnClickListener(new RowClickListener2(item, 13));

        final String servingsString;
        // Only an exact 1.0 uses the plain servings title. Any other value, such as 2.0, fills the
        // scaled title with the formatted scale.
        if (scale == 1.0) {
            servingsString = this.itemView.getContext().getString(R.string.recipe_detail_servings_title);
        } else {
            servingsString = this.itemView.getContext().getString(R.string.recipe_detail_servings_scaled_title, formattedScale);
        }

        this.servingsHeaderText.setText(servingsString);
        CharSequence servingsText;
        // An empty servings text shows the "not set" string; otherwise the recipe formats its
        // servings for the current scale event, which may be null.
        if (recipe.getServingsText().length() == 0) {
            LazyValue appLabel = ResourceStrings.appLabel;
            servingsText = ResourceStrings.getCharSequence(R.string.not_set);
        } else {
            servingsText = recipe.getScaledServings(scaleFactor);
        }

        this.servingsButton.setText(servingsText);
        this.servingsButton.setOnClickListener(new RowClickListener2(item, 14));
    }




    @Override
    public String getPhotoFileName() {
        // The name is derived from whichever item is currently bound. It is null when nothing is
        // bound or the bound item is of another type.
        ListItem item = this.getItemData();
        PhotoScaleServingsItem servingsItem;
        if (item instanceof PhotoScaleServingsItem) {
            servingsItem = (PhotoScaleServingsItem) item;
        } else {
            servingsItem = null;
        }

        if (servingsItem != null) {
            return servingsItem.recipe.getPhotoId();
        }
        return null;
    }

    /**
     * Invoked by EventBus for posted KeyHolder events while this object is registered; handling is
     * delegated to onPhotoDownloaded.
     */
    @Subscribe
    public void photoDidDownloadEvent(KeyHolder keyHolder) {
        keyHolder.getClass();
        this.onPhotoDownloaded(keyHolder);
    }

    @Override
    public ImageView getImageView2() {
        return this.recipeImageView;
    }
}
