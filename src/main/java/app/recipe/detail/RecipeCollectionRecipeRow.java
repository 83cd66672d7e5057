/*
 * Binds one RecipeCollectionRecipeItem into a recipe collection row. The constructor inflates the
 * row layout, looks up each required child view and gathers them into a ListBinding; bind then
 * fills those views from the item every time the holder is bound. bind derives the title and
 * ingredient text from any search selection, a secondary line from the collection's sort order,
 * and the rating, image size, photo or icon, divider, accessory and delete-row background. It also
 * stores swipeEnabled and selectionMode for isSwipeEnabled and isDragEnabled, so those answers
 * follow the most recently bound item. A downloaded-photo event arriving through EventBus is
 * forwarded to onPhotoDownloaded.
 */
package app.recipe.detail;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import app.core.ItemBundle;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ImageHolder;
import app.melnomex.ImageLoadable;
import app.melnomex.SelectionIndicator;
import app.list.display.AppNightMode;
import app.mealplan.ClickHandler;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync.KeyHolder;

import collections.CollectionUtils;

import org.greenrobot.eventbus.Subscribe;

import helpers.ViewBinder;
import app.util2.ViewInflater;

import databinding.FullRecipeBinding;

import app.recycler.ListItem;

import wrappers.ViewWrapper;

import app.shopping.ItemDecoration;
import math.ItemStyle;
import math.ListBinding;

import app.webview.EventListItemBinding;

import accessory.ActionRow;
import accessory.BadgeRow;
import accessory.SelectedRowState;
import accessory.CustomAction;
import accessory.IconAccessory;

import pcov.proto.Model.PBRecipe;
import pcov.proto.Model.PBRecipeCollectionSettings;
import pcov.proto.Model.PBRecipeCollectionSettings.SortOrder;

import app.matching.SearchMatch;

import swipe.SwipeDragCallbacks;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RecipeCollectionRecipeRow extends BaseRowViewHolder implements ImageLoadable, ActionRow, BadgeRow, SwipeDragCallbacks, SelectionIndicator, ImageHolder {
    /**
     * Medium date style in the default locale, used to show a recipe's creation date.
     */
    public static final DateFormat dateFormat = DateFormat.getDateInstance(2);
    /**
     * Built once from the default locale's medium date pattern and used to format the meal-plan
     * date under the date-prepared sort order.
     */
    public static final SimpleDateFormat localizedDatePattern;
    public boolean swipeEnabled;
    /**
     * Set from the item's showCheckbox on each bind and returned by isDragEnabled.
     */
    public boolean selectionMode;
    public final ImageView recipeImageView;
    public final int placeholderResId;
    public final ListBinding views;
    public final ImageView leadingAccessoryImage;

    static {
        Locale posixLocale = CalendarUtils.posixLocale;
        String localizedPattern = ((SimpleDateFormat) DateFormat.getDateInstance(2)).toLocalizedPattern();
        localizedDatePattern = (SimpleDateFormat) CalendarUtils.createDateFormat(localizedPattern);
    }

    public RecipeCollectionRecipeRow(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_recipe_collection_recipe_row, false), 0);
        View view = this.itemView;
        this.selectable = true;
        // missingId is updated before each lookup, so if a lookup returns null the error message
        // names the first view that was not found.
        int missingId = R.id.accessory_view_container;
        FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildView(view, R.id.accessory_view_container);
        if (frameLayout != null) {
            missingId = R.id.bottom_separator;
            View bottomSeparatorView = ViewBinder.findChildView(view, R.id.bottom_separator);
            if (bottomSeparatorView != null) {
                missingId = R.id.delete_row_background_binding;
                View deleteRowView = ViewBinder.findChildView(view, R.id.delete_row_background_binding);
                if (deleteRowView != null) {
                    FullRecipeBinding bind = FullRecipeBinding.bind(deleteRowView);
                    missingId = R.id.leading_accessory_image;
                    ImageView imageView = (ImageView) ViewBinder.findChildView(view, R.id.leading_accessory_image);
                    if (imageView != null) {
                        missingId = R.id.leading_controls_container;
                        // Presence-only checks: these containers must exist in the layout but are
                        // not kept.
                        if (((ConstraintLayout) ViewBinder.findChildView(view, R.id.leading_controls_container)) != null) {
                            missingId = R.id.multiple_selection_circle_binding;
                            ImageView selectableIv = (ImageView) ViewBinder.findChildView(view, R.id.multiple_selection_circle_binding);
                            if (selectableIv != null) {
                                missingId = R.id.recipe_collection_recipe_image;
                                ImageView imageView2 = (ImageView) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_image);
                                if (imageView2 != null) {
                                    missingId = R.id.recipe_collection_recipe_name;
                                    TextView textView = (TextView) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_name);
                                    if (textView != null) {
                                        missingId = R.id.recipe_collection_recipe_rating;
                                        RatingBar ratingBar = (RatingBar) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_rating);
                                        if (ratingBar != null) {
                                            missingId = R.id.recipe_collection_recipe_rating_wrapper;
                                            FrameLayout frameLayout2 = (FrameLayout) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_rating_wrapper);
                                            if (frameLayout2 != null) {
                                                missingId = R.id.recipe_collection_recipe_source;
                                                TextView textView2 = (TextView) ViewBinder.findChildView(view, R.id.recipe_collection_recipe_source);
                                                if (textView2 != null) {
                                                    missingId = R.id.recipe_collection_sort_property;
                                                    TextView textView3 = (TextView) ViewBinder.findChildView(view, R.id.recipe_collection_sort_property);
                                                    if (textView3 != null) {
                                                        missingId = R.id.recipe_search_result_ingredients;
                                                        TextView textView4 = (TextView) ViewBinder.findChildView(view, R.id.recipe_search_result_ingredients);
                                                        if (textView4 != null) {
                                                            missingId = R.id.recipe_text_container;
                                                            if (((LinearLayout) ViewBinder.findChildView(view, R.id.recipe_text_container)) != null) {
                                                                missingId = R.id.reorder_control_binding;
                                                                View reorderControlView = ViewBinder.findChildView(view, R.id.reorder_control_binding);
                                                                if (reorderControlView != null) {
                                                                    EventListItemBinding binding = new EventListItemBinding((ImageView) reorderControlView, 14);
                                                                    missingId = R.id.row_content_view;
                                                                    if (((ConstraintLayout) ViewBinder.findChildView(view, R.id.row_content_view)) != null) {
                                                                        missingId = R.id.selectable_row_background_binding;
                                                                        View selectableBackgroundView = ViewBinder.findChildView(view, R.id.selectable_row_background_binding);
                                                                        if (selectableBackgroundView != null) {
                                                                            ViewWrapper wrapper = new ViewWrapper(selectableBackgroundView, 22);
                                                                            ConstraintLayout row = (ConstraintLayout) view;
                                                                            // Collects the found views so bind and the accessor
                                                                            // methods reach them through a single field.
                                                                            ListBinding listBinding = new ListBinding();
                                                                            listBinding.accessoryContainer = frameLayout;
                                                                            listBinding.bottomSeparator = bottomSeparatorView;
                                                                            listBinding.deleteRowBinding = bind;
                                                                            listBinding.title = textView;
                                                                            listBinding.ratingBar = ratingBar;
                                                                            listBinding.ratingWrapper = frameLayout2;
                                                                            listBinding.source = textView2;
                                                                            listBinding.sortProperty = textView3;
                                                                            listBinding.ingredients = textView4;
                                                                            listBinding.reorderControl = binding;
                                                                            listBinding.selectableBackground = wrapper;
                                                                            this.views = listBinding;
                                                                            this.leadingAccessoryImage = imageView;
                                                                            this.recipeImageView = imageView2;
                                                                            this.placeholderResId = R.drawable.recipe_placeholder;
                                                                            // The rounded background plus clipToOutline clips
                                                                            // the recipe image to rounded corners.
                                                                            imageView2.setBackgroundResource(R.drawable.rounded_corners_image_view_background);
                                                                            imageView2.setClipToOutline(true);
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
                }
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public Integer getPlaceholderId() {
        return Integer.valueOf(this.placeholderResId);
    }

    @Override
    public void bind(ListItem data) {
        RecipeCollectionRecipeItem item = (RecipeCollectionRecipeItem) data;
        // Reset on every bind because a reused holder may carry state from its previous item.
        this.selectable = true;
        super.bind(data);
        ListBinding listBinding = this.views;
        ViewWrapper selectableBackground = (ViewWrapper) listBinding.selectableBackground;
        FullRecipeBinding deleteRow = (FullRecipeBinding) listBinding.deleteRowBinding;
        View view = (View) selectableBackground.value;
        // The selectable background mirrors the item's activated flag.
        view.setActivated(item.activated);
        ItemDecoration header = item.header;
        ImageView leadingAccessoryImage = this.leadingAccessoryImage;
        // Only an IconAccessory header shows the leading icon, tinted with its color; any other
        // header hides it. The start margin is 16dp plus padding times 12dp when the bound data is
        // a ButtonListItem. For example, padding 1 on a screen where 1dp is 2px gives 32 + 24 =
        // 56px.
        if (header instanceof IconAccessory) {
            IconAccessory tintedIconStyle = (IconAccessory) header;
            int iconResId = tintedIconStyle.iconRes;
            Integer tintColor = tintedIconStyle.iconColor;
            leadingAccessoryImage.setImageResource(iconResId);
            leadingAccessoryImage.setColorFilter(tintColor.intValue());
            leadingAccessoryImage.setVisibility(0);
            ListItem data2 = getItemData();
            int paddingInDps = data2 instanceof ButtonListItem ? ((ButtonListItem) data2).padding * DensityUtils.dpToPx(12) : 0;
            ViewGroup.LayoutParams layoutParams = leadingAccessoryImage.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(DensityUtils.dpToPx(16) + paddingInDps);
        } else {
            leadingAccessoryImage.setVisibility(8);
        }
        Recipe recipe = item.recipe;
        PBRecipeCollectionSettings settings = item.settings;
        ItemBundle selection = item.selection;
        // Stored for isDragEnabled, so drag follows the checkbox flag of the last bound item.
        this.selectionMode = item.showCheckbox;
        ((View) selectableBackground.value).setVisibility(0);
        TextView textView = (TextView) listBinding.title;
        View itemView = this.itemView;
        // With a selection, the title comes from the selection's recipe name with matched ranges
        // shown bold in the search-result color. Without a selection, the plain recipe name is
        // used.
        if (selection != null) {
            SearchMatch matches = selection.item;
            List terms = matches != null ? matches.ranges : ne.r_2.C;
            List spans = CollectionUtils.listOf(new ForegroundColorSpan(itemView.getContext().getColor(R.color.searchResultTextColor)), new StyleSpan(1));
            textView.setText(SearchUtils.highlightMatches(selection.recipe.getName(), terms, spans, false));
        } else {
            textView.setText(recipe.getName());
        }
        // The color is read from the current night-mode context on every bind, so reused rows pick
        // up a theme change.
        textView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
        TextView textView2 = (TextView) listBinding.ingredients;
        // Each entry key is highlighted with the ranges stored at the same index in the entry
        // values, styled bold-italic in the detail color. The parts are joined with ", " and the
        // whole text is made italic with an exclusive-exclusive span. For example, keys flour and
        // sugar give "flour, sugar".
        if (selection != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int last = new ff.c_2(0, selection.getEntryKeys().size() - 1, 1).X;
            // A negative bound appends nothing, leaving the text empty so the view is hidden
            // below.
            if (last >= 0) {
                int index = 0;
                while (true) {
                    if (index > 0) {
                        spannableStringBuilder.append((CharSequence) ", ");
                    }
                    List spans = CollectionUtils.listOf(new ForegroundColorSpan(itemView.getContext().getColor(R.color.searchResultDetailTextColor)), new StyleSpan(3));
                    String str = (String) selection.getEntryKeys().get(index);
                    CharSequence highlightMatches = SearchUtils.highlightMatches(str, (List) selection.getEntryValues().get(index), spans, index == 0);
                    spannableStringBuilder.append(highlightMatches);
                    // The loop includes the bound itself, then stops; index 0 alone gets the true
                    // flag in highlightMatches.
                    if (index == last) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            spannableStringBuilder.setSpan(new StyleSpan(2), 0, spannableStringBuilder.length(), 33);
            textView2.setText(spannableStringBuilder);
            textView2.setVisibility(spannableStringBuilder.length() > 0 ? 0 : 8);
        } else {
            textView2.setVisibility(8);
        }
        TextView textView3 = (TextView) listBinding.source;
        String source = recipe.getSourceDisplayName();
        PBRecipe proto = recipe.recipe;
        // An empty source name hides the line instead of showing an empty template.
        if (source.length() > 0) {
            textView3.setText(ResourceStrings.getFormattedString(new Object[]{source}, R.string.recipe_source_display_name_template));
            textView3.setVisibility(0);
        } else {
            textView3.setVisibility(8);
        }
        textView3.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
        TextView textView4 = (TextView) listBinding.sortProperty;
        // The secondary line depends on the collection's sort order. Creation date, date prepared
        // and times prepared always show text, with a fallback string when there is no data. Cook
        // and prep time hide the line when the value is zero. Any other order hides it.
        int recipesSortOrder = settings.getRecipesSortOrder();
        if (recipesSortOrder == SortOrder.DateCreatedSortOrder.getNumber()) {
            if (proto.getCreationTimestamp() > 0.0d) {
                // The timestamp is in seconds as a double; multiplying by 1000 before the cast
                // keeps millisecond precision, so 1.5 becomes 1500ms. Zero or negative values fall
                // to the unknown-date string.
                Date date = new Date((long) (proto.getCreationTimestamp() * 1000));
                textView4.setText(dateFormat.format(date));
            } else {
                textView4.setText(ResourceStrings.getStringById(R.string.recipe_creation_date_unknown));
            }
            textView4.setVisibility(0);
        } else if (recipesSortOrder == SortOrder.CookTimeSortOrder.getNumber()) {
            int cookTime = proto.getCookTime();
            if (cookTime > 0) {
                // Cook time is in minutes, formatted by ErrorReporter.formatMinutes and inserted
                // into the cook-time template.
                textView4.setText(ResourceStrings.getFormattedString(new Object[]{ErrorReporter.formatMinutes(cookTime, false)}, R.string.recipe_collection_cook_time));
                textView4.setVisibility(0);
            } else {
                textView4.setVisibility(8);
            }
        } else if (recipesSortOrder == SortOrder.PrepTimeSortOrder.getNumber()) {
            int prepTime = proto.getPrepTime();
            if (prepTime > 0) {
                textView4.setText(ResourceStrings.getFormattedString(new Object[]{ErrorReporter.formatMinutes(prepTime, false)}, R.string.recipe_collection_prep_time));
                textView4.setVisibility(0);
            } else {
                textView4.setVisibility(8);
            }
        } else if (recipesSortOrder == SortOrder.DatePreparedSortOrder.getNumber()) {
            String recipeId = recipe.getId();
            // Looks up a meal-plan date for this recipe; null means the never-prepared string is
            // shown.
            Date nextEventDate = MealPlanEventTable.getNextEventDate(recipeId);
            if (nextEventDate != null) {
                textView4.setText(ResourceStrings.getFormattedString(new Object[]{localizedDatePattern.format(nextEventDate)}, R.string.recipe_collection_date_prepared));
            } else {
                textView4.setText(ResourceStrings.getStringById(R.string.recipe_collection_never_prepared));
            }
            textView4.setVisibility(0);
        } else if (recipesSortOrder == SortOrder.TimesPreparedSortOrder.getNumber()) {
            String recipeId2 = recipe.getId();
            // Counts past meal-plan events for this recipe; a count of 3 picks the plural form
            // with 3, and 0 shows never prepared.
            int countPastEvents = MealPlanEventTable.countPastEvents(recipeId2);
            if (countPastEvents > 0) {
                textView4.setText(ResourceStrings.getHtmlQuantityString(R.plurals.recipe_collection_times_prepared, countPastEvents, Integer.valueOf(countPastEvents)));
            } else {
                textView4.setText(ResourceStrings.getStringById(R.string.recipe_collection_never_prepared));
            }
            textView4.setVisibility(0);
        } else {
            textView4.setVisibility(8);
        }
        textView4.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
        RatingBar ratingBar = (RatingBar) listBinding.ratingBar;
        if (!item.showRating) {
            ratingBar.setVisibility(8);
        } else {
            int rating = proto.getRating();
            // When the rating flag is on, an unrated recipe still shows its empty stars under
            // rating sort order, so every row in that order lines up. The wrapper receives a
            // plural content description for accessibility.
            if (rating > 0 || settings.getRecipesSortOrder() == SortOrder.RatingSortOrder.getNumber()) {
                ratingBar.setRating(rating);
                ratingBar.setVisibility(0);
                ((FrameLayout) listBinding.ratingWrapper).setContentDescription(ResourceStrings.getHtmlQuantityString(R.plurals.content_description_rating, rating, Integer.valueOf(rating)));
            } else {
                ratingBar.setVisibility(8);
            }
        }
        ViewGroup.LayoutParams layoutParams2 = this.recipeImageView.getLayoutParams();
        Integer imageSize = item.imageSize;
        int intValue2;
        // A null imageSize falls back to 72dp. The layout params are written only when width or
        // height differ from the target.
        if (imageSize != null) {
            intValue2 = imageSize.intValue();
        } else {
            intValue2 = DensityUtils.dpToPx(72);
        }
        if (layoutParams2.width != intValue2) {
            layoutParams2.width = intValue2;
        }
        if (layoutParams2.height != intValue2) {
            layoutParams2.height = intValue2;
        }
        String photoFileName = recipe.getPhotoId();
        // A recipe with a photo id loads the photo; otherwise the recipe's icon resource fills the
        // same image view.
        if (photoFileName != null) {
            this.loadPhoto();
        } else {
            setImageResourceId(recipe.getIconResource());
        }
        View bottomSeparator = (View) listBinding.bottomSeparator;
        bottomSeparator.setVisibility(item.showDivider ? 0 : 8);
        ((FrameLayout) listBinding.accessoryContainer).removeAllViews();
        ItemStyle swipeActions = item.swipeActions;
        // A SelectedRowState marks the row selected; a CustomAction wires the action view's click;
        // any other style adds nothing here.
        if (swipeActions instanceof SelectedRowState) {
            this.onSelected();
        } else if (swipeActions instanceof CustomAction) {
            this.getActionView().setOnClickListener(new ClickHandler(swipeActions, 16));
        }
        // Swipe follows the item's editable flag, not its swipeable flag.
        this.swipeEnabled = item.editable;
        Integer iconResId2 = item.iconResId;
        // Both background icons get the delete icon, or are cleared so a reused holder shows no
        // stale icon.
        if (iconResId2 != null) {
            ((ImageView) deleteRow.primaryIcon).setImageResource(iconResId2.intValue());
            ((ImageView) deleteRow.secondaryIcon).setImageResource(iconResId2.intValue());
        } else {
            ((ImageView) deleteRow.primaryIcon).setImageDrawable(null);
            ((ImageView) deleteRow.secondaryIcon).setImageDrawable(null);
        }
        // The subtitle labels both sides of the delete background; a null subtitle leaves them
        // empty.
        String subtitle = item.subtitle;
        ((TextView) deleteRow.primaryText).setText(subtitle);
        ((TextView) deleteRow.secondaryText).setText(subtitle);
    }

    @Override
    public String getPhotoFileName() {
        // Reads the currently bound data and returns null unless it is a recipe item, so a call
        // before binding or on other data yields no file name.
        ListItem itemData = getItemData();
        RecipeCollectionRecipeItem recipeCollectionRecipeItem = itemData instanceof RecipeCollectionRecipeItem ? (RecipeCollectionRecipeItem) itemData : null;
        if (recipeCollectionRecipeItem != null) {
            return recipeCollectionRecipeItem.recipe.getPhotoId();
        }
        return null;
    }

    @Override
    public boolean isSwipeEnabled() {
        return this.swipeEnabled;
    }

    @Override
    public FrameLayout getAccessoryContainer() {
        return (FrameLayout) this.views.accessoryContainer;
    }

    @Override
    public boolean isDragEnabled() {
        // Drag is tied to the checkbox flag stored in bind, not to the item's reorderable flag.
        return this.selectionMode;
    }

    @Override
    public ImageView getImageView() {
        // Returns the reorder handle's image view from the binding built in the constructor.
        return (ImageView) ((EventListItemBinding) this.views.reorderControl).value;
    }

    @Override
    public FrameLayout getTrailingContainer() {
        // Returns the same container as getAccessoryContainer.
        return (FrameLayout) this.views.accessoryContainer;
    }

    @Subscribe
    public void photoDidDownloadEvent(KeyHolder holder) {
        onPhotoDownloaded(holder);
    }

    @Override
    public ImageView getPhotoImageView() {
        // The recipe image view that loadPhoto fills, and that shows the icon resource when the
        // recipe has no photo.
        return this.recipeImageView;
    }
}
