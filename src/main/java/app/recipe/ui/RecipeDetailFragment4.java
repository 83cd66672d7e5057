/*
 * Builds and refreshes the header of a recipe detail screen: name, source link, leftovers placard,
 * rating, collections count, last prepared or upcoming date, meal plan label and details, prep and
 * cook times, servings, photo and cook button. B0 inflates the layout and binds each view into
 * binding. N0 attaches the click and touch listeners and fills the meal plan details text.
 * updateViews writes everything else from the state held by the RecipeDetailFragment that V0
 * returns. updateViews runs from J0 and again from each event handler, so it resets every view an
 * earlier pass may have changed. D0 cancels the app bar animation started by scrollToSelection and
 * drops binding, after which the view getters must not run.
 */
package app.recipe.ui;

import app.core.DefaultInstance;

import app.core.ListSortOrder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALEditText;

import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import app.bindings.AppBarBinding;
import app.bindings.RecipeDetailBinding;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.QuantityParser;
import app.core.Recipe;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.melnomex.ImageLoadable;
import app.list.display.AppNightMode;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync.KeyHolder;
import app.ui.BaseFragment;
import app.ui.RateRecipeFragment;
import app.ui.SortOrderComparator;
import app.ui.lists.DetailFocusListener;
import app.ui.lists.SwitchingTextWatcher;

import e7.d8_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pcov.proto.Model;

/**
 * Every call to V0 below is cast to RecipeDetailFragment, for the detail state, the app bar
 * binding and the cook-button decision, so this fragment only works while V0 returns one.
 */
public final class RecipeDetailFragment4 extends BaseFragment implements ImageLoadable, EditMarker {
    /**
     * Set by B0 only after every required view was found, and set to null again by D0; the getters
     * below dereference it without a check, and K0 is the one reader that tests it for null first.
     */
    public RecipeDetailBinding binding;
    /**
     * Registered at construction like photoLauncher, with the same second argument; the two differ
     * only by the index passed to ActivityResultHandler (1 here, 0 there).
     */
    public final q2.t_2 editLauncher;
    public final q2.t_2 photoLauncher;
    /**
     * Holds the animation that scrollToSelection starts, so that a later scroll or D0 can cancel
     * it; null when none has been started or after D0.
     */
    public ValueAnimator scrollAnimator;

    public RecipeDetailFragment4() {
        // Both registrations run in the constructor, once per instance, before any lifecycle
        // method of this fragment.
        this.photoLauncher = (q2.t_2) registerForResult(new ActivityResultHandler(this, 0), new f.a_2(2));
        this.editLauncher = (q2.t_2) registerForResult(new ActivityResultHandler(this, 1), new f.a_2(2));
    }

    /**
     * Reads the recipe and the optional calendar event from getDetailState and writes them into
     * the bound views, section by section. It dereferences binding, so it may only run between B0
     * and D0. Each branch sets both the shown and the hidden form of a view (text, drawable,
     * clickable, visibility), because the same views are refreshed many times.
     */
    public final void updateViews() {
        final Recipe sourceRecipe = this.getDetailState().recipe;
        RecipeDetailBinding recipeDetailBinding = this.binding;
        recipeDetailBinding.recipeDetailRecipeName.setText(sourceRecipe.getName());
        TextView sourceText = recipeDetailBinding.recipeDetailRecipeSource;
        String sourceLabel = this.getDetailState().recipe.getSourceUrl();
        if (sourceLabel.length() == 0) {
            sourceLabel = null;
        } else {
            String host = android.net.Uri.parse(sourceLabel).getHost();
            if (host != null && host.length() != 0) {
                sourceLabel = host;
            }
            // Mobile hosts are shown without their "m." prefix
            if (jf.t_2.n(sourceLabel, "m.", false) && sourceLabel.length() > 2) {
                // The length check above keeps a label that is exactly "m." from being cut down to
                // an empty string.
                String substring = sourceLabel.substring(2);
                sourceLabel = substring;
            }
        }
        // The source name is used only when the URL is empty; a non-empty URL without a host keeps
        // the URL text instead.
        if (sourceLabel == null) {
            sourceLabel = this.getDetailState().recipe.getSourceName();
        }
        // With neither URL nor name, the row is hidden, and its click, drawable and text are
        // cleared in case an earlier pass had set them.
        if (sourceLabel.length() == 0) {
            sourceText.setClickable(false);
            sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            sourceText.setText("");
            sourceText.setVisibility(8);
        } else {
            // Whether the row acts as a link depends on getValidSourceUrl, not on the label: a
            // label taken from a URL that getValidSourceUrl rejects still falls to the plain name
            // format below.
            boolean hasSourceLink = this.getDetailState().recipe.getValidSourceUrl() != null;
            if (hasSourceLink) {
                sourceText.setClickable(true);
                sourceText.setOnClickListener(new RecipeActionListener(this, 3));
                sourceText.setOnTouchListener(new TouchHandler(0, sourceText, sourceLabel));
                sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, sourceText.getContext().getDrawable(R.drawable.ic_recipe_source_arrow), (Drawable) null);
                Context context = sourceText.getContext();
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(sourceText, android.content.res.ColorStateList.valueOf(d8_2.a(context, R.attr.colorPrimary)));
                String fromText = ResourceStrings.getString(R.string.primary_recipe_details_source_url_from);
                // The text becomes "<from text> <label>" and only the label is colored. With a
                // from-text of "From" and label "example.com", spanStart is 5 and the span covers
                // 5 to 16.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromText);
                spannableStringBuilder.append(" ");
                int spanStart = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) sourceLabel);
                Context context2 = sourceText.getContext();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(d8_2.a(context2, R.attr.colorPrimary)), spanStart, sourceLabel.length() + spanStart, 18);
                sourceText.setText(spannableStringBuilder);
            } else {
                sourceText.setClickable(false);
                sourceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                sourceText.setText(ResourceStrings.formatString(new Object[]{sourceLabel}, R.string.primary_recipe_details_source_name_format));
            }
            // Both label branches make the row visible again after the empty case may have hidden
            // it.
            sourceText.setVisibility(0);
        }
        // The placard shows only when there is a calendar event flagged as leftover; with no event
        // it stays hidden.
        boolean isLeftover = false;
        View leftoversPlacard = recipeDetailBinding.leftoversPlacard;
        CalendarEvent calendarEvent = this.getDetailState().calendarEvent;
        if (calendarEvent != null && calendarEvent.pbEvent.getIsLeftover()) {
            isLeftover = true;
        }
        leftoversPlacard.setVisibility(isLeftover ? 0 : 8);
        recipeDetailBinding.recipeDetailRating.setRating(sourceRecipe.recipe.getRating());
        // Zero collections shows the not-set text; any other count uses the plural resource, e.g.
        // 3 gives the "3 collections" form of recipe_number_of_collections.
        int size = this.getDetailState().recipe.getListsWithRecipe().size();
        if (size == 0) {
            getCollectionsTextView().setText(getText(R.string.not_set));
        } else {
            getCollectionsTextView().setText(ResourceStrings.getQuantityString(R.plurals.recipe_number_of_collections, size, Integer.valueOf(size)));
        }
        Drawable drawable = getCollectionsTextView().getContext().getDrawable(R.drawable.ic_stack_24px);
        // setCompoundDrawables uses the bounds set on the drawable, so they are fixed to 16dp
        // here; mutate before tinting keeps the tint from reaching other users of the same
        // drawable resource.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
        Drawable drawableMutate = drawable.mutate();
        Context context3 = getCollectionsTextView().getContext();
        drawableMutate.setTint(d8_2.a(context3, R.attr.colorPrimary));
        getCollectionsTextView().setCompoundDrawables(drawable, null, null, null);
        getCollectionsTextView().setCompoundDrawablePadding(DensityUtils.dpToPx(2));
        // The labeled block below ends in one of three states: a past prepared date, an upcoming
        // meal-plan date, or a dash. Only the dash case breaks out early, so it skips the shared
        // styling that makes the row clickable.
        String recipeUid = getRecipeId();
        Date lastPreparedDate = MealPlanEventTable.lastPreparedDate(recipeUid);
        lastPrepared:
        {
            if (lastPreparedDate != null) {
                recipeDetailBinding.recipeDetailLastPreparedLabel.setText(l0(R.string.recipe_last_prepared_header_text));
                TextView textView = getLastPreparedTextView();
                Locale posixLocale = CalendarUtils.POSIX;
                // Style 2 of getDateInstance is DateFormat.MEDIUM; its localized pattern is handed
                // to CalendarUtils.dateFormat to build the formatter actually used.
                DateFormat dateInstance = DateFormat.getDateInstance(2);
                DateFormat dateFormat = CalendarUtils.dateFormat(((SimpleDateFormat) dateInstance).toLocalizedPattern());
                textView.setText(dateFormat.format(lastPreparedDate));
            } else {
                String recipeUid2 = getRecipeId();
                Model.PBCalendarEventType eventType = Model.PBCalendarEventType.MealPlanCalendarEvent;
                // With no past date, the recipe's meal-plan events are sorted with
                // SortOrderComparator(1) wrapped in SortComparator, and the first one after
                // sorting supplies the upcoming date.
                List events = MealPlanEventTable.cache.getEventsForRecipe(recipeUid2, eventType);
                SortOrderComparator sortOrderComparator = new SortOrderComparator(1);
                List sortedEvents = ne.i.L(events, new SortComparator(sortOrderComparator, 0));
                // The size test runs first, so get(0) is never reached on an empty list; an empty
                // list or an undated first event gives the grey dash, no chevron and a disabled
                // container.
                if (sortedEvents.size() <= 0 || ((CalendarEvent) sortedEvents.get(0)).getDate() == null) {
                    getLastPreparedTextView().setText("–");
                    getLastPreparedTextView().setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
                    getLastPreparedTextView().setCompoundDrawables(null, null, null, null);
                    getLastPreparedContainer().setClickable(false);
                    getLastPreparedContainer().setEnabled(false);
                    break lastPrepared;
                }
                recipeDetailBinding.recipeDetailLastPreparedLabel.setText(l0(R.string.recipe_last_prepared_upcoming_header_text));
                TextView lastPreparedTextView = getLastPreparedTextView();
                Locale posixLocale2 = CalendarUtils.POSIX;
                DateFormat dateInstance2 = DateFormat.getDateInstance(2);
                DateFormat dateFormat2 = CalendarUtils.dateFormat(((SimpleDateFormat) dateInstance2).toLocalizedPattern());
                Date upcomingDate = ((CalendarEvent) sortedEvents.get(0)).parseDate();
                lastPreparedTextView.setText(dateFormat2.format(upcomingDate));
            }
            // Reached from both date branches; it restores the color, chevron, clickable and
            // enabled state that an earlier dash pass may have removed from these same views.
            getLastPreparedTextView().setTextColor(d8_2.a(U0(), R.attr.colorPrimary));
            Drawable drawable2 = U0().getDrawable(R.drawable.ic_popup_menu_chevron_24px);
            drawable2.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
            Drawable drawableMutate2 = drawable2.mutate();
            Context contextU0 = U0();
            int color = d8_2.a(contextU0, R.attr.colorPrimary);
            drawableMutate2.setTint(color);
            getLastPreparedTextView().setCompoundDrawables(null, null, drawable2, null);
            getLastPreparedContainer().setClickable(true);
            getLastPreparedContainer().setEnabled(true);
        }
        // The label text and color are set only when a calendar event exists; N0 hides this row's
        // container when there is no event or the event has no calendar id.
        CalendarEvent lastPreparedEvent = this.getDetailState().calendarEvent;
        if (lastPreparedEvent != null) {
            Label label = (Label) LabelStore.INSTANCE.getById(lastPreparedEvent.getLabelId());
            String labelName;
            if (label != null) {
                labelName = label.getName();
            } else {
                labelName = ResourceStrings.getString(R.string.none);
            }
            recipeDetailBinding.recipeDetailMealPlanLabel.setText(labelName);
            int labelColor;
            if (label != null) {
                // A stored hex such as "FF8800" becomes "#FF8800"; Color.parseColor throws
                // IllegalArgumentException for text it cannot read as a color.
                labelColor = Color.parseColor("#".concat(label.getHexColor()));
            } else {
                // With no label the text reads "none" and uses the primary color, and the chevron
                // below is tinted to match the text either way.
                labelColor = d8_2.a(U0(), R.attr.colorPrimary);
            }
            recipeDetailBinding.recipeDetailMealPlanLabel.setTextColor(labelColor);
            Drawable drawable3 = U0().getDrawable(R.drawable.ic_popup_menu_chevron_24px);
            drawable3.setBounds(0, 0, DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
            Drawable drawableMutate3 = drawable3.mutate();
            drawableMutate3.setTint(labelColor);
            recipeDetailBinding.recipeDetailMealPlanLabel.setCompoundDrawables(null, null, drawable3, null);
        }
        View detailsLayout = getMealPlanDetailsTextView();
        // Everything up to the return needs CurrentUser.currentUser to be non-null; with no user
        // the whole block is skipped and the method ends at the rg.f_2.k call below.
        if (CurrentUser.currentUser != null) {
            // The meal plan details field is enabled only while CurrentUser.hasSubscription() is
            // true, and onUserSubscriptionDidChange reruns this so the flag follows changes.
            detailsLayout.setEnabled(CurrentUser.hasSubscription());
            float f = k0().getConfiguration().fontScale;
            // Large font scales switch to the short titles
            boolean useShortTitles = f >= 1.5f;
            // With fontScale 1.3 the full titles are used and with 1.5 the short ones; the same
            // flag also selects the short form of the durations below.
            if (useShortTitles) {
                recipeDetailBinding.recipeDetailPrepTimeHeaderText.setText(R.string.recipe_detail_prep_time_title_short);
                recipeDetailBinding.recipeDetailCookTimeHeaderText.setText(R.string.recipe_detail_cook_time_title_short);
            } else {
                recipeDetailBinding.recipeDetailPrepTimeHeaderText.setText(R.string.recipe_detail_prep_time_title);
                recipeDetailBinding.recipeDetailCookTimeHeaderText.setText(R.string.recipe_detail_cook_time_title);
            }
            int prepTime = this.getDetailState().recipe.pbRecipe.getPrepTime();
            // Prep and cook times of zero or less show a dash instead of a formatted duration.
            recipeDetailBinding.recipeDetailPrepTime.setText(prepTime > 0 ? ErrorReporter.formatDuration(prepTime, useShortTitles) : "–");
            int cookTime = this.getDetailState().recipe.pbRecipe.getCookTime();
            recipeDetailBinding.recipeDetailCookTime.setText(cookTime > 0 ? ErrorReporter.formatDuration(cookTime, useShortTitles) : "–");
            CalendarEvent calendarEvent2 = this.getDetailState().calendarEvent;
            // The calendar event's own scale wins over the recipe's scale factor whenever an event
            // is present.
            double scaleFactor = calendarEvent2 != null ? calendarEvent2.getRecipeScale() : this.getDetailState().recipe.getScaleFactor();
            TextView textView2 = recipeDetailBinding.recipeDetailServingsHeaderText;
            String servingsTitle;
            // An exact scale of 1.0 keeps the plain servings title; any other value, e.g. 2.0, has
            // its QuantityParser text put into the scaled title resource.
            if (scaleFactor == 1.0d) {
                servingsTitle = useShortTitles ? l0(R.string.recipe_detail_servings_title_short) : l0(R.string.recipe_detail_servings_title);
            } else {
                String scaleText = QuantityParser.formatQuantity(QuantityParser.INSTANCE, scaleFactor, false, 14);
                servingsTitle = useShortTitles ? m0(new Object[]{scaleText}, R.string.recipe_detail_servings_scaled_title_short)
                        : m0(new Object[]{scaleText}, R.string.recipe_detail_servings_scaled_title);
            }
            textView2.setText(servingsTitle);
            // An empty servings string shows a dash; otherwise getScaledServings receives the
            // calendar event, which may be null.
            recipeDetailBinding.recipeDetailServings.setText(this.getDetailState().recipe.getServings().length() > 0 ? this.getDetailState().recipe.getScaledServings(this.getDetailState().calendarEvent) : "–");
            // With a photo id, the image is center-cropped, filled by loadPhoto and opens on
            // click; without one, the recipe's icon resource is centered instead.
            if (this.getDetailState().recipe.getPhotoId() != null) {
                getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadPhoto();
                getImageView().setOnClickListener(new RecipeActionListener(this, 4));
            } else {
                getImageView().setScaleType(ImageView.ScaleType.CENTER);
                getImageView().setImageResource(this.getDetailState().recipe.getIconResource());
            }
            recipeDetailBinding.recipeDetailCookRecipeButton.setVisibility(((RecipeDetailFragment) V0()).shouldShowCookButton() ? 0 : 8);
            return;
        }
        rg.f_2.k("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    // Saves a copy of the recipe with the new rating
    public static final void didRateRecipe(RecipeDetailFragment4 fragment, int rating) {
        if (rating == fragment.getDetailState().recipe.pbRecipe.getRating()) {
            return;
        }
        Recipe currentRecipe = fragment.getDetailState().recipe;
        GeneratedMessageLite message = currentRecipe.recipe;
        // The rating is compared against pbRecipe, while the copy is built from the recipe field;
        // when that field is null, a fresh builder gives a message that carries only the new
        // rating.
        Model.PBRecipe.Builder recipeBuilder = message != null ? (Model.PBRecipe.Builder) message.toBuilder() : null;
        if (recipeBuilder == null) {
            recipeBuilder = Model.PBRecipe.newBuilder();
        }
        recipeBuilder.setRating(rating);
        // toBuilder gives a separate builder, so setting the rating leaves the message held by the
        // current Recipe unchanged; the new Recipe wraps the built copy.
        GeneratedMessageLite builtMessage = ((Model.PBRecipe.Builder) recipeBuilder.clone()).build();
        Recipe recipe = new Recipe((Model.PBRecipe) builtMessage);
        int tableVersion = BaseTable.version;
        TagSearchHelper.perform(true, new RecipeActions(2, recipe, false));
    }

    @Override
    public final View B0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = cloneInflater(inflater).inflate(R.layout.fragment_recipe_detail_header, viewGroup, false);
        LinearLayout root = (LinearLayout) viewInflate;
        int missingId;
        bind:
        {
            missingId = R.id.leftovers_placard;
            TextView leftoversPlacard = (TextView) e7.j_2.a(viewInflate, R.id.leftovers_placard);
            if (leftoversPlacard == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_collections;
            TextView collections = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_collections);
            if (collections == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_collections_container;
            LinearLayout collectionsContainer = (LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_collections_container);
            if (collectionsContainer == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_collections_label;
            // Looked up only to require its presence; the binding does not keep this view, and the
            // same holds for the other lookups whose result is not stored.
            if ((TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_collections_label) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_cook_recipe_button;
            MaterialButton cookRecipeButton = (MaterialButton) e7.j_2.a(viewInflate, R.id.recipe_detail_cook_recipe_button);
            if (cookRecipeButton == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_cook_time;
            TextView cookTime = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_cook_time);
            if (cookTime == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_cook_time_container;
            if ((LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_cook_time_container) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_cook_time_header_text;
            TextView cookTimeHeaderText = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_cook_time_header_text);
            if (cookTimeHeaderText == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_info_box;
            ConstraintLayout infoBox = (ConstraintLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_info_box);
            if (infoBox == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_last_prepared;
            TextView lastPrepared = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_last_prepared);
            if (lastPrepared == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_last_prepared_container;
            LinearLayout lastPreparedContainer = (LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_last_prepared_container);
            if (lastPreparedContainer == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_last_prepared_label;
            TextView lastPreparedLabel = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_last_prepared_label);
            if (lastPreparedLabel == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_details;
            ALEditText mealPlanDetails = (ALEditText) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_details);
            if (mealPlanDetails == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_details_container;
            LinearLayout mealPlanDetailsContainer = (LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_details_container);
            if (mealPlanDetailsContainer == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_details_header_text;
            if ((TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_details_header_text) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_label;
            TextView mealPlanLabel = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_label);
            if (mealPlanLabel == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_label_container;
            LinearLayout mealPlanLabelContainer = (LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_label_container);
            if (mealPlanLabelContainer == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_meal_plan_label_label;
            if ((TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_meal_plan_label_label) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_prep_time;
            TextView prepTime = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_prep_time);
            if (prepTime == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_prep_time_container;
            if ((LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_prep_time_container) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_prep_time_header_text;
            TextView prepTimeHeaderText = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_prep_time_header_text);
            if (prepTimeHeaderText == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_rating;
            RatingBar rating = (RatingBar) e7.j_2.a(viewInflate, R.id.recipe_detail_rating);
            if (rating == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_rating_container;
            LinearLayout ratingContainer = (LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_rating_container);
            if (ratingContainer == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_rating_label;
            if ((TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_rating_label) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_recipe_image_view;
            ShapeableImageView recipeImageView = (ShapeableImageView) e7.j_2.a(viewInflate, R.id.recipe_detail_recipe_image_view);
            if (recipeImageView == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_recipe_name;
            TextView recipeName = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_recipe_name);
            if (recipeName == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_recipe_source;
            TextView recipeSource = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_recipe_source);
            if (recipeSource == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_servings;
            TextView servings = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_servings);
            if (servings == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_servings_container;
            if ((LinearLayout) e7.j_2.a(viewInflate, R.id.recipe_detail_servings_container) == null) {
                break bind;
            }
            missingId = R.id.recipe_detail_servings_header_text;
            TextView servingsHeaderText = (TextView) e7.j_2.a(viewInflate, R.id.recipe_detail_servings_header_text);
            if (servingsHeaderText == null) {
                break bind;
            }
            // binding is assigned only after every lookup has succeeded, so a missing view leaves
            // the field as it was.
            this.binding = new RecipeDetailBinding(root, leftoversPlacard, collections, collectionsContainer,
                    cookRecipeButton, cookTime, cookTimeHeaderText, infoBox, lastPrepared,
                    lastPreparedContainer, lastPreparedLabel, mealPlanDetails, mealPlanDetailsContainer, mealPlanLabel,
                    mealPlanLabelContainer, prepTime, prepTimeHeaderText, rating, ratingContainer,
                    recipeImageView, recipeName, recipeSource, servings, servingsHeaderText);
            return root;
        }
        // Reached only through a break above; getResourceName turns missingId into the resource
        // name shown in the message, and the method then returns null instead of a view.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void D0() {
        this.N0 = true;
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.scrollAnimator = null;
        this.binding = null;
    }

    @Override
    public final Integer getPlaceholderId() {
        return Integer.valueOf(R.drawable.recipe_placeholder);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        if (!getDetailState().eventMissing && !getDetailState().recipeMissing) {
            View view = P0;
            if (view != null) {
                view.post(new DeferredTask(this, 2));
            }
            updateViews();
        }
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        if (this.binding != null) {
            outState.putString("com.lorribex.anylist.meal_plan_detail_text", String.valueOf(getMealPlanDetailsTextView().getText()));
        }
    }

    @Override
    public final String getPhotoFileName() {
        return getDetailState().recipe.getPhotoId();
    }

    @dh.j_2
    public final void onEventDidChange(DefaultInstance event) {
        updateViews();
    }

    @dh.j_2
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        updateViews();
    }

    @dh.j_2
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        updateViews();
    }

    @dh.j_2
    public final void photoDidDownloadEvent(KeyHolder event) {
        if (af.k_2.a(this.getDetailState().recipe.getPhotoId(), event.key)) {
            loadPhoto();
        }
    }

    public final LinearLayout getLastPreparedContainer() {
        // These view getters read binding without a null check, so calling them before B0 binds or
        // after D0 clears it throws NullPointerException.
        RecipeDetailBinding recipeDetailBinding = this.binding;
        LinearLayout lastPreparedContainer = recipeDetailBinding.recipeDetailLastPreparedContainer;
        return lastPreparedContainer;
    }

    public final TextView getLastPreparedTextView() {
        RecipeDetailBinding recipeDetailBinding = this.binding;
        TextView lastPreparedTextView = recipeDetailBinding.recipeDetailLastPrepared;
        return lastPreparedTextView;
    }

    public final CalendarEventViewModel getDetailState() {
        // Fetched from V0 on each call and not cached, so every refresh sees the current recipe
        // and calendar event.
        return ((RecipeDetailFragment) V0()).getViewModel();
    }

    public final ALEditText getMealPlanDetailsTextView() {
        RecipeDetailBinding recipeDetailBinding = this.binding;
        ALEditText mealPlanDetailsTextView = recipeDetailBinding.recipeDetailMealPlanDetails;
        return mealPlanDetailsTextView;
    }

    @Override
    public final ImageView getPhotoImageView() {
        RecipeDetailBinding recipeDetailBinding = this.binding;
        ImageView recipeImageView = recipeDetailBinding.recipeDetailRecipeImageView;
        return recipeImageView;
    }

    public final TextView getCollectionsTextView() {
        RecipeDetailBinding recipeDetailBinding = this.binding;
        TextView recipeDetailCollections = recipeDetailBinding.recipeDetailCollections;
        return recipeDetailCollections;
    }

    public final String getRecipeId() {
        // The identifier keys the last-prepared and meal-plan event lookups in updateViews.
        return getDetailState().recipe.getIdentifier();
    }

    // Offsets the app bar so the line holding the cursor stays visible
    public final void scrollToSelection() {
        // Does nothing unless the app bar's behavior is an AppBarLayout.Behavior, the details
        // field has focus and its text has been laid out.
        AppBarBinding appBarBinding = ((RecipeDetailFragment) V0()).binding;
        AppBarLayout appBarLayout = (AppBarLayout) appBarBinding.appBarLayout;
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior behavior = ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        AppBarLayout.Behavior appBarBehavior;
        if (behavior instanceof AppBarLayout.Behavior) {
            appBarBehavior = (AppBarLayout.Behavior) behavior;
        } else {
            appBarBehavior = null;
        }
        if (appBarBehavior == null) {
            return;
        }
        ALEditText aLEditText = this.getMealPlanDetailsTextView();
        if (aLEditText.hasFocus()) {
            Rect rect = new Rect();
            // An empty Rect offset into app bar coordinates gives the field's top inside the app
            // bar, which is added to the line positions from the text layout.
            appBarLayout.offsetDescendantRectToMyCoords(aLEditText, rect);
            int textTop = rect.top;
            Layout layout = aLEditText.getLayout();
            if (layout == null) {
                return;
            }
            int lineForOffset = layout.getLineForOffset(aLEditText.getSelectionStart());
            int lineTop = layout.getLineTop(lineForOffset) + textTop;
            int lineBottom = layout.getLineBottom(lineForOffset) + textTop;
            int paddedLineBottom = DensityUtils.dpToPx(20) + lineBottom;
            int visibleHeight = ((ConstraintLayout) appBarBinding.root).getHeight() - ((CoordinatorLayout) appBarBinding.coordinatorLayout).getPaddingBottom();
            int targetOffset;
            // An offset of 0 or below means the bar is scrolled up by that much. With
            // visibleHeight 1000, offset 0 and a padded line bottom of 1200, the line lies below
            // view and the target is -200. With offset -300 and lineTop 100, the line lies above
            // view and the target is -100.
            if (paddedLineBottom > visibleHeight - appBarBehavior.getTopAndBottomOffset()) {
                targetOffset = -(paddedLineBottom - visibleHeight);
            } else {
                if (lineTop >= -appBarBehavior.getTopAndBottomOffset()) {
                    return;
                }
                targetOffset = -lineTop;
            }
            int currentOffset = appBarBehavior.getTopAndBottomOffset();
            // When the target equals the current offset nothing moves, and a running animation is
            // left alone.
            if (currentOffset == targetOffset) {
                return;
            }
            ValueAnimator valueAnimator = this.scrollAnimator;
            if (valueAnimator != null) {
                // A running animation is cancelled so that two animators never write the offset at
                // the same time.
                valueAnimator.cancel();
            }
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(currentOffset, targetOffset);
            valueAnimatorOfInt.setDuration(200L);
            valueAnimatorOfInt.setInterpolator(new DecelerateInterpolator());
            final AppBarLayout.Behavior offsetBehavior = appBarBehavior;
            // Each frame writes the animated value straight into the behavior's offset over the
            // 200 ms decelerating run.
            valueAnimatorOfInt.addUpdateListener(animation -> offsetBehavior.setTopAndBottomOffset((Integer) animation.getAnimatedValue()));
            valueAnimatorOfInt.start();
            // Kept so that the next call or D0 can cancel this run.
            this.scrollAnimator = valueAnimatorOfInt;
        }
    }

    @Override
    public final void H0() {
        // Passes this to EventBusHolder.bus.k, the counterpart of the bus.i call made in J0.
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @Override
    public final void y0(Bundle bundle) {
        // Any fragment that i1() finds under these tags gets its callback pointed back to this
        // instance, so one already present when this fragment is created reports here. Ratings are
        // routed to didRateRecipe through SwitchLambda.
        super.y0(bundle);
        androidx.fragment.app.Fragment rateFragment = i1().findFragmentByTag("rate_recipe_fragment");
        if (rateFragment instanceof RateRecipeFragment) {
            ((RateRecipeFragment) rateFragment).callback = new SwitchLambda(1, this, RecipeDetailFragment4.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 2);
        }
        androidx.fragment.app.Fragment lastPreparedFragment = i1().findFragmentByTag("last_prepared_fragment");
        // The fragment stored under "last_prepared_fragment" is matched as a
        // RecipeCollectionPickerDialog and receives this instance as its collectionAdapterHolder.
        if (lastPreparedFragment instanceof RecipeCollectionPickerDialog) {
            ((RecipeCollectionPickerDialog) lastPreparedFragment).collectionAdapterHolder = this;
        }
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        RecipeDetailBinding recipeDetailBinding = this.binding;
        recipeDetailBinding.recipeDetailCookRecipeButton.setOnClickListener(new RecipeActionListener(this, 5));
        recipeDetailBinding.recipeDetailRatingContainer.setOnClickListener(new RecipeActionListener(this, 6));
        recipeDetailBinding.recipeDetailRatingContainer.setOnTouchListener(new AlphaOnTouchListener(this, 0));
        recipeDetailBinding.recipeDetailCollectionsContainer.setOnClickListener(new RecipeActionListener(this, 0));
        recipeDetailBinding.recipeDetailCollectionsContainer.setOnTouchListener(new AlphaOnTouchListener(this, 1));
        getLastPreparedContainer().setOnClickListener(new RecipeActionListener(this, 1));
        getLastPreparedContainer().setOnTouchListener(new AlphaOnTouchListener(this, 2));
        recipeDetailBinding.recipeDetailMealPlanLabelContainer.setOnTouchListener(new AlphaOnTouchListener(this, 3));
        recipeDetailBinding.recipeDetailMealPlanLabelContainer.setOnClickListener(new RecipeActionListener(this, 2));
        LinearLayout linearLayout = recipeDetailBinding.recipeDetailMealPlanLabelContainer;
        CalendarEvent calendarEvent = this.getDetailState().calendarEvent;
        // A null event and an event whose calendar id is null both hide these containers; only an
        // event with a calendar id shows the label and details rows.
        linearLayout.setVisibility((calendarEvent != null ? calendarEvent.pb.getCalendarId() : null) != null ? 0 : 8);
        LinearLayout linearLayout2 = recipeDetailBinding.recipeDetailMealPlanDetailsContainer;
        CalendarEvent calendarEvent2 = this.getDetailState().calendarEvent;
        linearLayout2.setVisibility((calendarEvent2 != null ? calendarEvent2.pb.getCalendarId() : null) != null ? 0 : 8);
        ALEditText mealPlanDetailsText = getMealPlanDetailsTextView();
        mealPlanDetailsText.setInputType(180225);
        mealPlanDetailsText.setClearFocusOnDismissKeyboard(true);
        // Text saved by K0 takes priority over the event's details, so edits made before
        // recreation are kept.
        if (bundle != null) {
            getMealPlanDetailsTextView().setText(bundle.getString("com.lorribex.anylist.meal_plan_detail_text"));
        } else {
            ALEditText mealPlanDetailsText2 = getMealPlanDetailsTextView();
            CalendarEvent calendarEvent3 = this.getDetailState().calendarEvent;
            mealPlanDetailsText2.setText(calendarEvent3 != null ? calendarEvent3.getDetails() : null);
        }
        // The listeners are added after the text is set, so filling the field here does not reach
        // SwitchingTextWatcher.
        getMealPlanDetailsTextView().setOnFocusChangeListener(new DetailFocusListener(this, 1));
        getMealPlanDetailsTextView().addTextChangedListener(new SwitchingTextWatcher(this, 2));
    }

    /** The header's photo view (ImageLoadable's view, as this header's own code names it). */
    public final ImageView getImageView() {
        return getPhotoImageView();
    }
}
