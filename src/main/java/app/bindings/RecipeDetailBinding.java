/*
 * Holds the header views of the recipe detail screen as final fields, set once by the constructor
 * from views the caller has already found, so a binding never changes after it is built. The
 * fields come in groups: the recipe's image, name, source and rating; the info box with cook time,
 * prep time and servings beside their header texts; and the collections, last-prepared date and
 * meal plan details, each with its container and, for the last two, a label. Nothing is inflated
 * or looked up here; whoever builds it supplies every view.
 */
package app.bindings;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.ui.widgets.ALEditText;

/** Views of fragment_recipe_detail_header, the header of the recipe detail screen. */
public final class RecipeDetailBinding {
    /**
     * The header's root view, a LinearLayout.
     */
    public final LinearLayout root;
    public final TextView leftoversPlacard;
    public final TextView recipeDetailCollections;
    public final LinearLayout recipeDetailCollectionsContainer;
    public final MaterialButton recipeDetailCookRecipeButton;
    /**
     * Cook time, prep time and servings each come as a pair of TextViews: a value and its header
     * text.
     */
    public final TextView recipeDetailCookTime;
    public final TextView recipeDetailCookTimeHeaderText;
    public final ConstraintLayout recipeDetailInfoBox;
    public final TextView recipeDetailLastPrepared;
    public final LinearLayout recipeDetailLastPreparedContainer;
    public final TextView recipeDetailLastPreparedLabel;
    /**
     * The meal plan details are an ALEditText rather than a TextView, unlike the other text fields
     * of the header.
     */
    public final ALEditText recipeDetailMealPlanDetails;
    public final LinearLayout recipeDetailMealPlanDetailsContainer;
    public final TextView recipeDetailMealPlanLabel;
    public final LinearLayout recipeDetailMealPlanLabelContainer;
    public final TextView recipeDetailPrepTime;
    public final TextView recipeDetailPrepTimeHeaderText;
    /**
     * The rating is a RatingBar and has its own container LinearLayout, like the collections,
     * last-prepared and meal plan rows.
     */
    public final RatingBar recipeDetailRating;
    public final LinearLayout recipeDetailRatingContainer;
    /**
     * The recipe image is a Material ShapeableImageView.
     */
    public final ShapeableImageView recipeDetailRecipeImageView;
    public final TextView recipeDetailRecipeName;
    public final TextView recipeDetailRecipeSource;
    public final TextView recipeDetailServings;
    public final TextView recipeDetailServingsHeaderText;

    /**
     * Takes the views in the order the fields are declared and stores each one unchanged; no
     * argument is checked, so a null passed in stays null in its field.
     */
    public RecipeDetailBinding(LinearLayout root, TextView leftoversPlacard, TextView recipeDetailCollections,
            LinearLayout recipeDetailCollectionsContainer, MaterialButton recipeDetailCookRecipeButton,
            TextView recipeDetailCookTime, TextView recipeDetailCookTimeHeaderText, ConstraintLayout recipeDetailInfoBox,
            TextView recipeDetailLastPrepared, LinearLayout recipeDetailLastPreparedContainer,
            TextView recipeDetailLastPreparedLabel, ALEditText recipeDetailMealPlanDetails,
            LinearLayout recipeDetailMealPlanDetailsContainer, TextView recipeDetailMealPlanLabel,
            LinearLayout recipeDetailMealPlanLabelContainer, TextView recipeDetailPrepTime,
            TextView recipeDetailPrepTimeHeaderText, RatingBar recipeDetailRating, LinearLayout recipeDetailRatingContainer,
            ShapeableImageView recipeDetailRecipeImageView, TextView recipeDetailRecipeName,
            TextView recipeDetailRecipeSource, TextView recipeDetailServings, TextView recipeDetailServingsHeaderText) {
        this.root = root;
        this.leftoversPlacard = leftoversPlacard;
        this.recipeDetailCollections = recipeDetailCollections;
        this.recipeDetailCollectionsContainer = recipeDetailCollectionsContainer;
        this.recipeDetailCookRecipeButton = recipeDetailCookRecipeButton;
        this.recipeDetailCookTime = recipeDetailCookTime;
        this.recipeDetailCookTimeHeaderText = recipeDetailCookTimeHeaderText;
        this.recipeDetailInfoBox = recipeDetailInfoBox;
        this.recipeDetailLastPrepared = recipeDetailLastPrepared;
        this.recipeDetailLastPreparedContainer = recipeDetailLastPreparedContainer;
        this.recipeDetailLastPreparedLabel = recipeDetailLastPreparedLabel;
        this.recipeDetailMealPlanDetails = recipeDetailMealPlanDetails;
        this.recipeDetailMealPlanDetailsContainer = recipeDetailMealPlanDetailsContainer;
        this.recipeDetailMealPlanLabel = recipeDetailMealPlanLabel;
        this.recipeDetailMealPlanLabelContainer = recipeDetailMealPlanLabelContainer;
        this.recipeDetailPrepTime = recipeDetailPrepTime;
        this.recipeDetailPrepTimeHeaderText = recipeDetailPrepTimeHeaderText;
        this.recipeDetailRating = recipeDetailRating;
        this.recipeDetailRatingContainer = recipeDetailRatingContainer;
        this.recipeDetailRecipeImageView = recipeDetailRecipeImageView;
        this.recipeDetailRecipeName = recipeDetailRecipeName;
        this.recipeDetailRecipeSource = recipeDetailRecipeSource;
        this.recipeDetailServings = recipeDetailServings;
        this.recipeDetailServingsHeaderText = recipeDetailServingsHeaderText;
    }
}
