/*
 * Displays a calendar event row from a CalendarSettings model, built on BasicRow. The constructor
 * restyles the inherited image and text container once and appends six extra text views; bind then
 * fills or hides each of them on every rebind, starting from what super.bind has already set.
 * Search results drive highlighted item and label lists and a scale note on the title, while the
 * image comes from the event's recipe photo or from an icon. getPhotoFileName and getPlaceholderId
 * serve the ImageLoadable side for the currently bound item, and photoDidDownloadEvent passes
 * download events to onPhotoDownloaded.
 */
package app.browse.rows;

import app.ui.FallbackImageSpan;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.Label;
import app.core.LabelStore;
import app.core.QuantityParser;
import app.core.Recipe;
import app.core.RecipeStore;

import app.melnomex.BasicRow;
import app.melnomex.ImageLoadable;

import app.icons.IconSets;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.matching.SearchMatch;
import app.recycler.ListItem;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.sync.KeyHolder;

import pcov.proto.Model;

public final class EventRowViewHolder extends BasicRow implements ImageLoadable
{
    /**
     * Extra lines below the base row text: titleView2 lists the event's items, subtitleView2 the
     * matched labels, statusView the event's label, followed by the leftovers placard, the note
     * and the event count.
     */
    public final TextView titleView2;

    public final TextView subtitleView2;

    public final TextView statusView;

    public final TextView leftoversPlacard;

    public final TextView noteView;

    public final TextView countView;

    public final ImageView imageView;

    /**
     * Returned by getPlaceholderId; set once to the recipe placeholder.
     */
    public final int placeholderResId;

    @Override public Integer getPlaceholderId()
    { return placeholderResId; }

    @Override public ImageView getPhotoImageView()
    { return imageView; }

    public EventRowViewHolder(ViewGroup parent)
    {
        super(parent);

        // The image gets an 8dp margin on every side except the end, crops to fill its bounds and
        // clips to its rounded 4dp background outline.
        ImageView imageView = binding.imageView;

        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // The cast below needs margin-style layout params; requireNonNull fails fast when the
        // image has no params at all.
        Objects.requireNonNull(params);
        ((ViewGroup.MarginLayoutParams) params).setMargins(
            DensityUtils.dpToPx(8),
            DensityUtils.dpToPx(8),
            DensityUtils.dpToPx(0),
            DensityUtils.dpToPx(8));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.rounded_corners_image_view_background_4dp);
        imageView.setClipToOutline(true);

        LinearLayout linearLayout = binding.textContainer;
        // The text container's vertical padding becomes 4dp, and its horizontal padding is kept.
        linearLayout.setPadding(
            linearLayout.getPaddingLeft(),
            DensityUtils.dpToPx(4),
            linearLayout.getPaddingRight(),
            DensityUtils.dpToPx(4));

        // Each added view uses LayoutParams(-2, -2), which is WRAP_CONTENT in both directions, and
        // is appended to the container in field order, so that order is their order within it.
        TextView titleView2 = new TextView(itemView.getContext());
        titleView2.setTypeface(null, Typeface.ITALIC);
        ViewGroup.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleView2.setLayoutParams(titleParams);
        // Item names wrap to at most two lines.
        titleView2.setMaxLines(2);
        linearLayout.addView(titleView2);
        this.titleView2 = titleView2;

        TextView subtitleView2 = new TextView(itemView.getContext());
        subtitleView2.setTypeface(null, Typeface.ITALIC);
        ViewGroup.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-2, -2);
        subtitleView2.setLayoutParams(subtitleParams);
        subtitleView2.setMaxLines(2);
        linearLayout.addView(subtitleView2);
        this.subtitleView2 = subtitleView2;

        TextView statusView = new TextView(itemView.getContext());
        ViewGroup.LayoutParams statusParams = new LinearLayout.LayoutParams(-2, -2);
        statusView.setLayoutParams(statusParams);
        linearLayout.addView(statusView);
        this.statusView = statusView;

        // The placard text is set only here; bind only toggles its visibility.
        TextView leftoversPlacard = new TextView(itemView.getContext());

        leftoversPlacard.setText(ResourceStrings.getString(R.string.leftovers_placard_text));
        leftoversPlacard.setTextSize(11f);
        leftoversPlacard.setTextColor(-1);
        leftoversPlacard.setTypeface(Typeface.create("sans-serif-medium", 0));
        leftoversPlacard.setBackgroundResource(R.drawable.meal_plan_leftovers_placard_background);
        leftoversPlacard.setPaddingRelative(
            DensityUtils.dpToPx(4),
            DensityUtils.dpToPx(2),
            DensityUtils.dpToPx(4),
            DensityUtils.dpToPx(2));

        ViewGroup.LayoutParams leftoversParams = new LinearLayout.LayoutParams(-2, -2);
        leftoversPlacard.setLayoutParams(leftoversParams);

        linearLayout.addView(leftoversPlacard);
        this.leftoversPlacard = leftoversPlacard;

        TextView noteView = new TextView(itemView.getContext());
        noteView.setTypeface(null, Typeface.ITALIC);

        ViewGroup.LayoutParams noteParams = new LinearLayout.LayoutParams(-2, -2);
        noteView.setLayoutParams(noteParams);

        linearLayout.addView(noteView);
        this.noteView = noteView;

        TextView countView = new TextView(itemView.getContext());
        countView.setTypeface(null, Typeface.ITALIC);

        ViewGroup.LayoutParams countParams = new LinearLayout.LayoutParams(-2, -2);
        countView.setLayoutParams(countParams);

        linearLayout.addView(countView);
        this.countView = countView;

        // The base subtitle is held to one line and ellipsized at the end.
        subtitleView.setMaxLines(1);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);

        // The same binding image view is the photo target returned by getPhotoImageView.
        this.imageView = binding.imageView;
        this.placeholderResId = R.drawable.recipe_placeholder;
    }

    @Override public void bind(ListItem item)
    {
        Objects.requireNonNull(item);

        // super.bind must run first, because the scale note below is appended to the text it left
        // in titleView.
        super.bind(item);

        CalendarEvent event = ((CalendarSettings) item).event;

        // The pending state follows the model's leftover flag, while the placard further down
        // follows the event's own leftover field.
        hasPendingState = ((CalendarSettings) item).leftover;
        bottomDivider.setActivated(((CalendarSettings) item).activated);

        EventBase searchResult = ((CalendarSettings) item).searchResult;
        // A scale note appears only in search results, and only when the recipe scale differs from
        // 1.0. For a scale of 2, the formatted quantity is put into the scale message, which is
        // colored like titleView2's default text, sized 16dp and appended after a space.
        if (searchResult != null && event.hasRecipe())
        {
            double scale = event.getRecipeScale();
            if (scale != 1.0)
            {
                Object scaleText = QuantityParser.formatQuantity(QuantityParser.INSTANCE, scale, false, 14);

                Spanned extra = ResourceStrings.getFormattedHtml(new Object[] { scaleText }, R.string.recipe_event_search_result_scale);
                SpannableStringBuilder source = new SpannableStringBuilder(extra);

                source.setSpan(new ForegroundColorSpan(titleView2.getTextColors().getDefaultColor()),
                    0,
                    source.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                source.setSpan(new AbsoluteSizeSpan(16, true),
                    0,
                    source.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableStringBuilder appended = new SpannableStringBuilder(titleView.getText());
                appended.append(" ");
                appended.append(source);

                titleView.setText(appended);
            }
        }

        // A missing label or an empty name span hides statusView and clears its text, so a rebound
        // view keeps nothing from its previous item.
        Label label = (Label) LabelStore.INSTANCE.getById(event.getLabelId());
        CharSequence title = label != null ? label.buildNameSpan() : null;
        if (title == null || title.length() == 0)
        {
            statusView.setVisibility(View.GONE);
            statusView.setText(null);
        }
        else
        {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(title);
        }

        // Texts of the matched list items in search order; null outside a search.
        ArrayList<String> matchedItemNames;
        if (searchResult != null)
        {
            Iterable<SearchMatch> itemMatches = searchResult.itemMatches;
            matchedItemNames = new ArrayList<>(ne.k_2.h(itemMatches, 10));
            for (SearchMatch match : itemMatches)
            {
                matchedItemNames.add(match.text);
            }
        }
        else
        {
            matchedItemNames = null;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The attachment icon goes first whenever the drawable resolves. It is sized to 24dp
        // square and spans the first of two spaces, and the second space separates it from the
        // names. titleView2 is still hidden when no name follows.
        Drawable drawable = itemView.getContext().getDrawable(R.drawable.ic_event_list_item_attachment);
        if (drawable != null)
        {
            drawable.mutate();
            drawable.setBounds(0, 0, DensityUtils.dpToPx(24), DensityUtils.dpToPx(24));
            SpannableStringBuilder iconBuilder = new SpannableStringBuilder("  ");
            iconBuilder.setSpan(new FallbackImageSpan(drawable),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(iconBuilder);
        }

        // hasItems decides the view's visibility and also whether a comma separator comes before
        // the next name.
        boolean hasItems = false;
        if (matchedItemNames != null && !matchedItemNames.isEmpty())
        {
            // itemRanges is built from the same matches in the same order, so index i pairs each
            // name with its own ranges.
            Iterable<SearchMatch> itemMatches = searchResult.itemMatches;
            ArrayList itemRanges = new ArrayList<>(ne.k_2.h(itemMatches, 10));
            for (SearchMatch match : itemMatches)
            {
                itemRanges.add(match.ranges);
            }

            List<? extends CharacterStyle> styles = ne.j_2.c(
                new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)),
                new StyleSpan(Typeface.BOLD));

            int index = 0;
            for (String rawName : matchedItemNames)
            {
                SpannableString spannableString = new SpannableString(rawName);
                int length = rawName.length();

                Iterator rangeIter = ((List) itemRanges.get(index)).iterator();
                while (rangeIter.hasNext())
                {
                    ff.a_2 range = (ff.c_2) rangeIter.next();
                    int start = range.C;
                    int last = range.X;
                    // A range is applied only when both its start and its last index fall inside
                    // the name; setSpan's end is exclusive, hence last + 1. For the name Eggs
                    // (length 4), a range of 1..2 highlights gg, while a range of 2..5 is skipped.
                    if (start < length && last < length)
                    {
                        for (CharacterStyle span : styles)
                        {
                            // CharacterStyle.wrap gives a fresh span object each time, because
                            // setting one span object again on a Spannable moves it instead of
                            // adding another highlight.
                            spannableString.setSpan(
                                CharacterStyle.wrap(span),
                                range.C,
                                last + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                if (!hasItems)
                {
                    hasItems = true;
                }
                else
                {
                    spannableStringBuilder.append(", ");
                }

                spannableStringBuilder.append(spannableString);
                index++;
            }
        }

        // With showsAllItems set, the event's remaining items follow the matched ones without
        // highlight, and any item whose name equals a matched name is skipped so it is not listed
        // twice. For example, items Eggs and Milk with a match on Eggs give Eggs (highlighted),
        // Milk.
        if (((CalendarSettings) item).showsAllItems)
        {
            List eventItems = event.getEventListItems();

            Set matchedNames = ne.i.T(matchedItemNames == null ? ne.r_2.C : matchedItemNames);

            for (Model.PBCalendarEventListItem pbItem : (List<Model.PBCalendarEventListItem>) eventItems)
            {
                if (matchedNames.contains(pbItem.getName()))
                {
                    continue;
                }
                if (!hasItems)
                {
                    hasItems = true;
                }
                else
                {
                    spannableStringBuilder.append(", ");
                }
                spannableStringBuilder.append(pbItem.getName());
            }
        }

        if (hasItems)
        {
            titleView2.setText(spannableStringBuilder);
            titleView2.setVisibility(View.VISIBLE);
        }
        else
        {
            titleView2.setVisibility(View.GONE);
        }

        // Label matches follow the same pattern as item matches, but they are built only when
        // showsLabels is set, get no icon and go into subtitleView2.
        ArrayList<String> matchedLabelNames;
        if (searchResult != null)
        {
            Iterable<SearchMatch> labelMatches = searchResult.labelMatches;
            matchedLabelNames = new ArrayList<>(ne.k_2.h(labelMatches, 10));
            for (SearchMatch match : labelMatches)
            {
                matchedLabelNames.add(match.text);
            }
        }
        else
        {
            matchedLabelNames = null;
        }

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        boolean hasLabels = false;
        if (((CalendarSettings) item).showsLabels && matchedLabelNames != null && !matchedLabelNames.isEmpty())
        {
            Iterable<SearchMatch> labelMatches = searchResult.labelMatches;
            ArrayList labelRanges = new ArrayList<>(ne.k_2.h(labelMatches, 10));
            for (SearchMatch match : labelMatches)
            {
                labelRanges.add(match.ranges);
            }

            List<? extends CharacterStyle> styles = ne.j_2.c(
                new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)),
                new StyleSpan(Typeface.BOLD));

            int rangeIndex = 0;
            for (String item2 : matchedLabelNames)
            {
                SpannableString spannableString = new SpannableString(item2);
                int length2 = item2.length();

                Iterator rangeIter2 = ((List) labelRanges.get(rangeIndex)).iterator();
                while (rangeIter2.hasNext())
                {
                    ff.a_2 range2 = (ff.c_2) rangeIter2.next();
                    int start2 = range2.C;
                    int last2 = range2.X;
                    if (start2 < length2 && last2 < length2)
                    {
                        for (CharacterStyle spanStyle : styles)
                        {
                            spannableString.setSpan(
                                CharacterStyle.wrap(spanStyle),
                                range2.C,
                                last2 + 1,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                if (!hasLabels)
                {
                    hasLabels = true;
                }
                else
                {
                    spannableStringBuilder1.append(", ");
                }

                spannableStringBuilder1.append(spannableString);
                rangeIndex++;
            }
        }

        if (hasLabels)
        {
            subtitleView2.setText(spannableStringBuilder1);
            subtitleView2.setVisibility(View.VISIBLE);
        }
        else
        {
            subtitleView2.setVisibility(View.GONE);
        }

        // Label events show a fixed queue message instead of the event details.
        String dateString;
        if (event.isLabelEvent())
        {
            dateString = ResourceStrings.getString(R.string.recent_recipe_in_queue);
        }
        else
        {
            dateString = event.getDetails();
        }

        String finalDate = dateString;
        // The note is shown only when the model asks for it and the chosen text is non-empty;
        // otherwise it is hidden and cleared.
        if (((CalendarSettings) item).hasNote && (dateString.length() != 0 ? false : true) == false)
        {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(finalDate);
        }
        else
        {
            noteView.setVisibility(View.GONE);
            noteView.setText(null);
        }

        if (!((CalendarSettings) item).showsEventCount)
        {
            countView.setVisibility(View.GONE);
            countView.setText(null);
        }
        else
        {
            countView.setVisibility(View.VISIBLE);

            CharSequence countMessage;
            int n = ((CalendarSettings) item).eventCount;

            // Zero has its own string; any other count picks the plural form for n and also passes
            // n as the format argument.
            if (n == 0)
            {
                countMessage = ResourceStrings.getString(R.string.meal_plan_event_count_zero);
            }
            else
            {
                int quantity = n;
                countMessage = ResourceStrings.getQuantityString(R.plurals.meal_plan_event_count, n, quantity);
            }

            countView.setText(countMessage);
        }

        int leftoverState;
        if (event.pbEvent.getIsLeftover())
        {
            leftoverState = View.VISIBLE;
        }
        else
        {
            leftoverState = View.GONE;
        }

        leftoversPlacard.setVisibility(leftoverState);

        ViewGroup.LayoutParams params2 = imageView.getLayoutParams();
        // The image is square: its side is sizeOverride when given and 44dp otherwise, and width
        // and height are written only when they differ.
        Integer imgSize = ((CalendarSettings) item).sizeOverride;
        if (imgSize == null)
        {
            imgSize = Integer.valueOf(DensityUtils.dpToPx(44));
        }

        int size = imgSize;

        if (params2.width != size)
        {
            params2.width = size;
        }
        if (params2.height != size)
        {
            params2.height = size;
        }

        // The image source is chosen in this order: a recipe with a photo id calls loadPhoto, and
        // a recipe without one uses its own icon. A recipe id not found in RecipeStore falls back
        // to the recipe card icon. A non-recipe event uses its icon, or the default meal plan note
        // icon when that resolves to 0.
        if (event.hasRecipe())
        {
            Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(event.getRecipeId());
            if (recipe != null)
            {
                String photoId = recipe.getPhotoId();

                if (photoId == null || photoId.length() == 0)
                {
                    setImageResourceId(recipe.getIconResource());
                }
                else
                {
                    loadPhoto();
                }
            }
            else
            {
                setImageResourceId(ListDisplayHelpers.getIconResourceId(IconSets.recipeCardIcon()));
            }
        }
        else
        {
            int iconResId = ListDisplayHelpers.getIconResourceId(event.getIconOrDefault());
            if (iconResId != 0)
            {
                setImageResourceId(iconResId);
            }
            else
            {
                setImageResourceId(R.drawable.icon_sets_default_meal_plan_note_icon);
            }
        }

        // The content container's start margin becomes the leading image's width plus its start
        // and end margins, so text begins after that image; for example, a width of 40 with
        // margins of 8 and 4 gives 52.
        params2 = leadingImageView.getLayoutParams();
        Objects.requireNonNull(params2);

        ViewGroup.MarginLayoutParams marginParams =
            (ViewGroup.MarginLayoutParams) params2;

        int leadingWidth = marginParams.width;
        int leadingMargin = marginParams.getMarginStart();
        int leadingMarginEnd = marginParams.getMarginEnd();

        int accessoryWidth = leadingWidth + leadingMargin + leadingMarginEnd;

        params2 = contentContainer.getLayoutParams();
        Objects.requireNonNull(params2);
        ((ViewGroup.MarginLayoutParams) params2).setMarginStart(accessoryWidth);

        // Rows are at least 56dp tall.
        rootLayout.setMinHeight(DensityUtils.dpToPx(56));
    }

    /**
     * A null event is rejected; any other event is passed to onPhotoDownloaded.
     */
    @dh.j_2
    public final void photoDidDownloadEvent(KeyHolder evt)
    {
        Objects.requireNonNull(evt);
        onPhotoDownloaded(evt);
    }

    /**
     * Returns the recipe's photo id, or null when the bound item is not a CalendarSettings, its
     * event has no recipe, or the recipe is missing from RecipeStore.
     */
    @Override public String getPhotoFileName()
    {
        ListItem item = itemData;
        CalendarSettings settings = item instanceof CalendarSettings
            ? (CalendarSettings) item : null;

        if (settings != null)
        {
            CalendarEvent event = settings.event;
            if (event.hasRecipe())
            {
                Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(event.getRecipeId());
                if (recipe != null)
                {
                    return recipe.getPhotoId();
                }
            }
        }

        return null;
    }
}
