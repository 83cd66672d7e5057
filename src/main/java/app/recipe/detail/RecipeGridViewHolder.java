/*
 * A recycler view holder draws one recipe as a card in a recipe collection grid. The constructor
 * inflates the grid item layout and checks that every required child view is present. bind then
 * fills the card from a RecipeCollectionRecipeItem: the title, any matched search detail, the
 * source, a line for the active sort order, the rating, a photo or icon, and an optional actions
 * button. Photo loading works through the ImageLoadable methods, which hand back the photo id, the
 * image view and the placeholder. Download events from the event bus are forwarded to
 * onPhotoDownloaded.
 */
package app.recipe.detail;

import app.ui.ViewClickListener;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorribex.anylist.R;

import app.core.ItemBundle;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;
import app.search.CalendarUtils;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync.KeyHolder;
import app.ui.TextColorSpan;

import bindings.GridItemBinding;

import collections.CollectionUtils;
import collections.EmptyLists;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import functions.Callback;

import app.matching.SearchMatch;

import ranges.StepRange;

import app.recycler.ListItem;

import app.camera.TaskRunnable;

import app.util2.KeyboardHelper;
import app.util2.ViewInflater;
import helpers.ViewBinder;

import swipe.SwipeDragCallbacks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class RecipeGridViewHolder extends BaseRowViewHolder implements SwipeDragCallbacks, ImageLoadable {
    /**
     * Style 2 is DateFormat.MEDIUM. This format shows the creation date when the collection is
     * sorted by date created.
     */
    public static final DateFormat DATE_FORMAT_MEDIUM = DateFormat.getDateInstance(2);
    /**
     * Built once in the static block below and used to format the next meal plan date when sorting
     * by date prepared.
     */
    public static final SimpleDateFormat LOCALIZED_DATE_FORMAT;
    /**
     * Copied from the item's showCheckbox on every bind. isDragEnabled returns it, so only those
     * rows can be dragged.
     */
    public boolean highlighted;
    public final GridItemBinding viewBindings;
    public final ImageView imageView;
    public final int placeholderResId;

    static {
        // Takes the localized pattern of the default-locale medium date format and builds a new
        // format from it. The cast relies on getDateInstance returning a SimpleDateFormat.
        DateFormat dateInstance = DateFormat.getDateInstance(2);
        String localizedPattern = ((SimpleDateFormat) dateInstance).toLocalizedPattern();
        LOCALIZED_DATE_FORMAT = (SimpleDateFormat) CalendarUtils.createDateFormat(localizedPattern);
    }

    public RecipeGridViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_recipe_collection_recipe_grid_item, false), 0);
        View view = this.itemView;
        selectable = true;
        // missingId always holds the ID that is about to be looked up. It moves forward before
        // each lookup, so the first lookup that returns null leaves the ID of the missing view
        // behind. For example, if the recipe icon is absent, the error names
        // recipe_collection_recipe_icon.
        int missingId = R.id.actions_button;
        ImageButton actionsButton = (ImageButton) ViewBinder.findChildView(view, R.id.actions_button);
        View parentView = null;
        if (actionsButton != null) {
            missingId = R.id.recipe_collection_grid_bottom_spacer;
            // The spacer, image container, separator, text container and row content view are only
            // checked for presence. They are not kept in the bindings.
            if (ViewBinder.findChildView(view, R.id.recipe_collection_grid_bottom_spacer) != null) {
                missingId = R.id.recipe_collection_image_container;
                if ((ConstraintLayout) ViewBinder.findChildView(view, R.id.recipe_collection_image_container) != null) {
                    missingId = R.id.recipe_collection_image_view_separator;
                    if (ViewBinder.findChildView(view, R.id.recipe_collection_image_view_separator) != null) {
                        missingId = R.id.recipe_collection_recipe_icon;
                        ImageView recipeIcon = (ImageView) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_icon);
                        if (recipeIcon != null) {
                            missingId = R.id.recipe_collection_recipe_image;
                            ImageView recipeImage = (ImageView) ViewBinder.findChildView(view,
                                    R.id.recipe_collection_recipe_image);
                            if (recipeImage != null) {
                                missingId = R.id.recipe_collection_recipe_name;
                                TextView recipeName = (TextView) ViewBinder.findChildView(view,
                                        R.id.recipe_collection_recipe_name);
                                if (recipeName != null) {
                                    missingId = R.id.recipe_collection_recipe_rating;
                                    RatingBar ratingBar = (RatingBar) ViewBinder.findChildView(view,
                                            R.id.recipe_collection_recipe_rating);
                                    if (ratingBar != null) {
                                        missingId = R.id.recipe_collection_recipe_rating_wrapper;
                                        FrameLayout ratingWrapper = (FrameLayout) ViewBinder.findChildView(view,
                                                R.id.recipe_collection_recipe_rating_wrapper);
                                        if (ratingWrapper != null) {
                                            missingId = R.id.recipe_collection_recipe_source;
                                            TextView recipeSource = (TextView) ViewBinder.findChildView(view,
                                                    R.id.recipe_collection_recipe_source);
                                            if (recipeSource != null) {
                                                missingId = R.id.recipe_collection_sort_property;
                                                TextView sortProperty = (TextView) ViewBinder.findChildView(view,
                                                        R.id.recipe_collection_sort_property);
                                                if (sortProperty != null) {
                                                    missingId = R.id.recipe_search_result_ingredients;
                                                    TextView ingredients = (TextView) ViewBinder.findChildView(view,
                                                            R.id.recipe_search_result_ingredients);
                                                    if (ingredients != null) {
                                                        missingId = R.id.recipe_text_container;
                                                        if ((LinearLayout) ViewBinder.findChildView(view,
                                                                R.id.recipe_text_container) != null) {
                                                            missingId = R.id.row_content_view;
                                                            if ((ConstraintLayout) ViewBinder.findChildView(view,
                                                                    R.id.row_content_view) != null) {
                                                                // The cast assumes the layout's root view is a
                                                                // MaterialCardView. Any other root type throws
                                                                // ClassCastException.
                                                                MaterialCardView cardView = (MaterialCardView) view;
                                                                this.viewBindings = new GridItemBinding(actionsButton,
                                                                        recipeIcon, recipeImage, recipeName, ratingBar,
                                                                        ratingWrapper, recipeSource, sortProperty,
                                                                        ingredients);
                                                                this.imageView = recipeImage;
                                                                this.placeholderResId = R.drawable.recipe_placeholder;
                                                                // The task is posted to the button's parent view, so
                                                                // it runs later on the UI thread and not inside the
                                                                // constructor. If the button has no View parent,
                                                                // nothing is posted.
                                                                ViewParent buttonParent = actionsButton.getParent();
                                                                if (buttonParent instanceof View) {
                                                                    parentView = (View) buttonParent;
                                                                }
                                                                if (parentView != null) {
                                                                    parentView.post(new TaskRunnable(13, this,
                                                                            parentView));
                                                                }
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
        }
        // This line runs only when one of the lookups above returned null. The message uses the
        // resource name of missingId.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final Integer getPlaceholderId() {
        return Integer.valueOf(this.placeholderResId);
    }

    @Override
    public final void bind(ListItem item) {
        // Throws NullPointerException on a null item before any view is touched.
        item.getClass();
        super.bind(item);
        // The cast assumes the adapter only binds RecipeCollectionRecipeItem rows here. Any other
        // item type throws ClassCastException.
        RecipeCollectionRecipeItem recipeItem = (RecipeCollectionRecipeItem) item;
        // Holders are recycled, so the selectable flag and the view states are set again on every
        // bind rather than only once in the constructor.
        this.selectable = true;
        View view = this.itemView;
        KeyboardHelper.enableViewTree(view);
        // The selected state mirrors whether the row can be reordered, and the activated state
        // mirrors the item's activated flag.
        view.setSelected(recipeItem.reorderable);
        view.setActivated(recipeItem.activated);
        Recipe recipe = recipeItem.recipe;
        Model.PBRecipeCollectionSettings recipeCollectionSettings = recipeItem.settings;
        ItemBundle selectionItem = recipeItem.selection;
        this.highlighted = recipeItem.showCheckbox;
        GridItemBinding bindings = this.viewBindings;
        TextView nameView = (TextView) bindings.recipeName;
        ImageView iconView = (ImageView) bindings.recipeIcon;
        // With a search selection, the title comes from the selection's recipe, and its matched
        // ranges are shown bold in the search-result title color. Without a match, the range list
        // is empty, so the name is shown with no highlighting.
        if (selectionItem != null) {
            SearchMatch match = selectionItem.item;
            List matchRanges = match != null ? match.ranges : EmptyLists.EMPTY;
            List titleStyles = CollectionUtils.listOf(new CharacterStyle[]{new TextColorSpan(Objects.requireNonNull(
                    ContextCompat.getColorStateList(view.getContext(), R.color.grid_item_search_result_title_text_color))),
                    new StyleSpan(1)});
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
            titleBuilder.append(SearchUtils.highlightMatches(selectionItem.recipe.getName(), matchRanges, titleStyles, false));
            nameView.setText(titleBuilder);
        } else {
            nameView.setText(recipe.getName());
        }
        TextView ingredientsView = (TextView) bindings.ingredientsView;
        if (selectionItem != null) {
            SpannableStringBuilder detailBuilder = new SpannableStringBuilder();
            // The loop runs index from 0 up to lastIndex inclusive and stops when they are equal.
            // A negative lastIndex skips the loop and leaves the detail text empty.
            int lastIndex = new StepRange(0, selectionItem.getEntryKeys().size() - 1, 1).last;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    // A comma goes before every entry except the first. For example, three matched
                    // keys come out as "a, b, c".
                    if (index > 0) {
                        detailBuilder.append(", ");
                    }
                    // Each key is highlighted with the range list at the same position in
                    // getEntryValues, so the two lists must run in parallel. A fresh bold-italic
                    // span list in the detail color is built for each entry, because spans cannot
                    // be shared between ranges.
                    detailBuilder.append(SearchUtils.highlightMatches((String) selectionItem.getEntryKeys().get(index),
                            (List) selectionItem.getEntryValues().get(index),
                            CollectionUtils.listOf(new CharacterStyle[]{new TextColorSpan(Objects.requireNonNull(
                                    ContextCompat.getColorStateList(view.getContext(),
                                            R.color.grid_item_search_result_detail_text_color))), new StyleSpan(3)}),
                            index == 0));
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            // Flag 33 is SPAN_INCLUSIVE_INCLUSIVE. The whole detail text is made italic on top of
            // the per-match styles. On empty text the span covers 0 to 0.
            detailBuilder.setSpan(new StyleSpan(2), 0, detailBuilder.length(), 33);
            ingredientsView.setText(detailBuilder);
            // 0 is VISIBLE and 8 is GONE. The ingredients line stays visible only when at least
            // one entry produced text.
            ingredientsView.setVisibility(detailBuilder.length() > 0 ? 0 : 8);
        } else {
            ingredientsView.setVisibility(8);
        }
        TextView sourceView = (TextView) bindings.sourceView;
        String sourceName = recipe.getSourceName();
        Model.PBRecipe recipeInternal = recipe.recipe;
        // The source line shows only for a non-empty source name, filled into the display
        // template. Otherwise it is removed from the layout.
        if (sourceName.length() > 0) {
            sourceView.setText(ResourceStrings.getFormattedString(new Object[]{sourceName},
                    R.string.recipe_source_display_name_template));
            sourceView.setVisibility(0);
        } else {
            sourceView.setVisibility(8);
        }
        TextView sortPropertyView = (TextView) bindings.sortPropertyView;
        // The sort order is compared as an int against the enum numbers, and each branch picks
        // what the sort-property line shows.
        int recipesSortOrder = recipeCollectionSettings.getRecipesSortOrder();
        if (recipesSortOrder == Model.PBRecipeCollectionSettings.SortOrder.DateCreatedSortOrder.getNumber()) {
            // The creation timestamp is in seconds, held as a double, and is scaled to
            // milliseconds for Date. For example, 1.5 becomes 1500 ms. A value of zero or below
            // shows the unknown-date text.
            if (recipeInternal.getCreationTimestamp() > 0.0) {
                Date date = new Date((long) (recipeInternal.getCreationTimestamp() * 1000));
                sortPropertyView.setText(DATE_FORMAT_MEDIUM.format(date));
            } else {
                sortPropertyView.setText(ResourceStrings.getStringById(R.string.recipe_creation_date_unknown));
            }
            sortPropertyView.setVisibility(0);
        } else if (recipesSortOrder == Model.PBRecipeCollectionSettings.SortOrder.CookTimeSortOrder.getNumber()) {
            // A cook time of zero or less hides the line. Otherwise the value is formatted by
            // formatMinutes and placed into the cook time template.
            int cookTime = recipeInternal.getCookTime();
            if (cookTime > 0) {
                sortPropertyView.setText(ResourceStrings.getFormattedString(
                        new Object[]{ErrorReporter.formatMinutes(cookTime, false)}, R.string.recipe_collection_cook_time));
                sortPropertyView.setVisibility(0);
            } else {
                sortPropertyView.setVisibility(8);
            }
        } else if (recipesSortOrder == Model.PBRecipeCollectionSettings.SortOrder.PrepTimeSortOrder.getNumber()) {
            int prepTime = recipeInternal.getPrepTime();
            if (prepTime > 0) {
                sortPropertyView.setText(ResourceStrings.getFormattedString(
                        new Object[]{ErrorReporter.formatMinutes(prepTime, false)}, R.string.recipe_collection_prep_time));
                sortPropertyView.setVisibility(0);
            } else {
                sortPropertyView.setVisibility(8);
            }
        } else if (recipesSortOrder == Model.PBRecipeCollectionSettings.SortOrder.DatePreparedSortOrder.getNumber()) {
            // The line shows the next meal plan date for this recipe, or the never-prepared text
            // when there is none, so it stays visible in both cases.
            Date nextEventDate = MealPlanEventTable.getNextEventDate(recipe.getIdentifier());
            if (nextEventDate != null) {
                sortPropertyView.setText(ResourceStrings.getFormattedString(
                        new Object[]{LOCALIZED_DATE_FORMAT.format(nextEventDate)}, R.string.recipe_collection_date_prepared));
            } else {
                sortPropertyView.setText(ResourceStrings.getStringById(R.string.recipe_collection_never_prepared));
            }
            sortPropertyView.setVisibility(0);
        } else if (recipesSortOrder == Model.PBRecipeCollectionSettings.SortOrder.TimesPreparedSortOrder.getNumber()) {
            // The count of past meal plan events picks the plural form. For example, 1 and 5 use
            // different quantity strings, while 0 falls back to the never-prepared text.
            int pastEventCount = MealPlanEventTable.countPastEvents(recipe.getIdentifier());
            if (pastEventCount > 0) {
                sortPropertyView.setText(ResourceStrings.getHtmlQuantityString(R.plurals.recipe_collection_times_prepared,
                        pastEventCount, Integer.valueOf(pastEventCount)));
            } else {
                sortPropertyView.setText(ResourceStrings.getStringById(R.string.recipe_collection_never_prepared));
            }
            sortPropertyView.setVisibility(0);
        } else {
            sortPropertyView.setVisibility(8);
        }
        RatingBar ratingBar = (RatingBar) bindings.ratingBar;
        if (!recipeItem.showRating) {
            ratingBar.setVisibility(8);
        } else {
            int rating = recipeInternal.getRating();
            // When the collection is sorted by rating, the bar shows even at 0 stars, so unrated
            // recipes still line up in the sorted grid. Otherwise a 0 rating hides the bar.
            if (rating > 0 || recipeCollectionSettings.getRecipesSortOrder() == Model.PBRecipeCollectionSettings.SortOrder.RatingSortOrder.getNumber()) {
                ratingBar.setRating(rating);
                ratingBar.setVisibility(0);
                ((FrameLayout) bindings.ratingWrapper).setContentDescription(
                        ResourceStrings.getHtmlQuantityString(R.plurals.content_description_rating, rating, rating));
            } else {
                ratingBar.setVisibility(8);
            }
        }
        // When a photo id exists, photo loading starts and the image view replaces the icon.
        // Otherwise the recipe's icon resource is shown and the image view is hidden.
        if (recipe.getPhotoId() != null) {
            loadPhoto();
            this.imageView.setVisibility(0);
            iconView.setVisibility(8);
        } else {
            iconView.setImageResource(recipe.getIconResource());
            iconView.setVisibility(0);
            this.imageView.setVisibility(8);
        }
        ImageButton imageButton = (ImageButton) bindings.actionsButton;
        // The actions button appears only when the item has a click callback. Clearing the
        // listener otherwise stops a recycled holder from firing a previous item's callback.
        Callback callback = recipeItem.onClick;
        if (callback != null) {
            imageButton.setVisibility(0);
            imageButton.setOnClickListener(new ViewClickListener(callback, 3));
        } else {
            imageButton.setVisibility(8);
            imageButton.setOnClickListener(null);
        }
    }

    @Override
    public final String getPhotoFileName() {
        // Returns null when the holder is bound to nothing or to a different item type, and
        // otherwise the recipe's photo id.
        ListItem itemData = getItemData();
        RecipeCollectionRecipeItem recipeItem;
        if (itemData instanceof RecipeCollectionRecipeItem) {
            recipeItem = (RecipeCollectionRecipeItem) itemData;
        } else {
            recipeItem = null;
        }
        if (recipeItem != null) {
            return recipeItem.recipe.getPhotoId();
        }
        return null;
    }

    @Override
    public final boolean isSwipeEnabled() {
        // Swiping is always turned off for grid cards.
        return false;
    }

    @Override
    public final boolean isDragEnabled() {
        return this.highlighted;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Long press starts a drag whenever dragging is allowed, and isDragEnabled decides that
        // from highlighted.
        return true;
    }

    /**
     * An event bus subscriber method. It null-checks the event and then passes it to
     * onPhotoDownloaded.
     */
    @Subscribe
    public final void photoDidDownloadEvent(KeyHolder event) {
        event.getClass();
        onPhotoDownloaded(event);
    }

    @Override
    public final ImageView getImageView2() {
        return this.imageView;
    }
}
