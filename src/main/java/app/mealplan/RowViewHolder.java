/*
 * Binds list rows of several layouts through one view holder, with the layout picked by an integer
 * view type. Type 2 is a meal plan date header, 3 an event list items header, 4 a recipe prep
 * time, cook time and rating row, 5 a recipe step and 6 a collapsible section header. Other values
 * fall back to an empty-table footer. The constructor inflates the layout and stores its views in
 * four untyped slots whose meaning changes per type, and bind casts them back by the same
 * viewType. The footer is read back by bind's case 1 and type 6 by its default branch. For steps,
 * bind also colours and decorates timer text from live TimerManager state.
 */
package app.mealplan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.browse.rows.EventListHeaderModel;
import app.browse.rows.MealPlanDateItem;
import checks.Preconditions;
import collections.ListUtils;
import app.core.ActiveTimer;
import app.core.CalendarEvent;
import app.core.RichTextUtils;
import app.core.TimerManager;
import app.search.ErrorReporter;
import app.list.display.AppNightMode;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.LabelItem;
import functions.Callback;
import app.inject.Supplier;
import databinding.MealPlanAddEntriesBinding;
import lazy.LazyValue;
import app.ui.lists.SortingComparator;
import app.ui.lists.SyncOperationTask;
import ranges.TextRange;
import app.ui.binding.RecipeTimesBinding;
import app.recipe.detail.ClickableIconSpan;
import app.recipe.detail.EmojiStartupInitializer;
import app.recipe.detail.FullRecipePrepTimeCookTimeRatingRow;
import app.recipe.detail.RecipeLinkMovementMethod;
import app.recipe.detail.RecipeStepItem;
import app.recipe.detail.TimerIconSpan;
import app.recipe.ui.DispatchTask;
import regex.StringUtils;
import app.list.rows.ItemRow;
import app.list.rows.RowClickListener2;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.search.CalendarUtils;
import helpers.ViewBinder;
import app.util2.ViewInflater;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import pcov.proto.Model;

public final class RowViewHolder extends BaseRowViewHolder {
    /**
     * Fixed at construction. bind switches on it, so it must match the layout whose views the
     * constructor put in the slots.
     */
    public final int viewType;
    /**
     * The four slots are typed loosely because each view type stores different views in them.
     * Check the constructor branch for a type before changing a cast in bind.
     */
    public Object primaryView;
    public TextView secondaryText;
    public View tertiaryView;
    public Object actionView;

    /**
     * Uses view type 0 and leaves all four slots null. bind's case 0 dereferences every slot, so
     * they must be assigned before such a row is bound.
     */
    public RowViewHolder(View view) {
        super(view, 0);
        this.viewType = 0;
    }

    /**
     * Every branch marks the row selectable. Branches using ViewBinder check each child in turn
     * and throw on the first one missing, naming it by resource name. Branches using findViewById
     * store whatever is found, null included.
     */
    public RowViewHolder(ViewGroup viewGroup, int viewType) {
        super(inflateView(viewGroup, viewType), 0);
        View view = this.itemView;
        this.viewType = viewType;
        switch (viewType) {
            case 2: {
                this.selectable = true;
                // The id variable is reassigned before each lookup, so a failed check reports
                // exactly that child. For example, a missing day-of-week view gives a message
                // naming meal_plan_date_header_day_of_week.
                int i_meal_plan_calendar_add_entry_button = R.id.meal_plan_calendar_add_entry_button;
                ImageButton imageButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.meal_plan_calendar_add_entry_button);
                if (imageButton != null) {
                    i_meal_plan_calendar_add_entry_button = R.id.meal_plan_date_header_date;
                    TextView textView = (TextView) ViewBinder.findChildViewById(view, R.id.meal_plan_date_header_date);
                    if (textView != null) {
                        i_meal_plan_calendar_add_entry_button = R.id.meal_plan_date_header_day_of_week;
                        TextView textView2 = (TextView) ViewBinder.findChildViewById(view, R.id.meal_plan_date_header_day_of_week);
                        if (textView2 != null) {
                            i_meal_plan_calendar_add_entry_button = R.id.meal_plan_date_header_top_separator;
                            View topSeparator = ViewBinder.findChildViewById(view, R.id.meal_plan_date_header_top_separator);
                            if (topSeparator != null) {
                                ConstraintLayout outer = (ConstraintLayout) view;
                                this.primaryView = new MealPlanAddEntriesBinding(imageButton, textView, textView2, topSeparator);
                                // The day-of-week text goes in secondaryText and the date text in
                                // tertiaryView, the order bind's case 2 reads them in.
                                this.secondaryText = textView2;
                                this.tertiaryView = textView;
                                this.actionView = imageButton;
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i_meal_plan_calendar_add_entry_button)));
            }
            case 3: {
                this.selectable = true;
                // These lookups are unchecked: a missing view leaves its slot null instead of
                // raising the missing-view exception.
                View destinationButton = view.findViewById(R.id.event_list_items_destination_list_button);
                this.primaryView = (Button) destinationButton;
                View destinationHeader = view.findViewById(R.id.event_list_items_destination_list_header);
                this.secondaryText = (TextView) destinationHeader;
                View destinationName = view.findViewById(R.id.event_list_items_destination_list_name);
                this.tertiaryView = (TextView) destinationName;
                View newItemButton = view.findViewById(R.id.event_list_items_new_item_button);
                this.actionView = (Button) newItemButton;
                return;
            }
            case 4: {
                this.selectable = true;
                int i_meal_plan_calendar_add_entry_button = R.id.horizontal_center_guideline;
                // The guidelines and header texts are looked up only to confirm that the layout
                // has them. None of them is kept.
                Guideline centerGuideline = (Guideline) ViewBinder.findChildViewById(view, R.id.horizontal_center_guideline);
                if (centerGuideline != null) {
                    i_meal_plan_calendar_add_entry_button = R.id.one_third_guideline;
                    Guideline oneThirdGuideline = (Guideline) ViewBinder.findChildViewById(view, R.id.one_third_guideline);
                    if (oneThirdGuideline != null) {
                        i_meal_plan_calendar_add_entry_button = R.id.recipe_cook_time_button;
                        Button button = (Button) ViewBinder.findChildViewById(view, R.id.recipe_cook_time_button);
                        if (button != null) {
                            i_meal_plan_calendar_add_entry_button = R.id.recipe_cook_time_header_text;
                            TextView textView = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_cook_time_header_text);
                            if (textView != null) {
                                i_meal_plan_calendar_add_entry_button = R.id.recipe_prep_time_button;
                                Button prepTimeButton = (Button) ViewBinder.findChildViewById(view, R.id.recipe_prep_time_button);
                                if (prepTimeButton != null) {
                                    i_meal_plan_calendar_add_entry_button = R.id.recipe_prep_time_header_text;
                                    TextView textView2 = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_prep_time_header_text);
                                    if (textView2 != null) {
                                        i_meal_plan_calendar_add_entry_button = R.id.recipe_rating_button;
                                        Button ratingButton = (Button) ViewBinder.findChildViewById(view, R.id.recipe_rating_button);
                                        if (ratingButton != null) {
                                            i_meal_plan_calendar_add_entry_button = R.id.recipe_rating_header_text;
                                            TextView ratingHeader = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_rating_header_text);
                                            if (ratingHeader != null) {
                                                i_meal_plan_calendar_add_entry_button = R.id.recipe_rating_view;
                                                RatingBar ratingBar = (RatingBar) ViewBinder.findChildViewById(view, R.id.recipe_rating_view);
                                                if (ratingBar != null) {
                                                    i_meal_plan_calendar_add_entry_button = R.id.two_thirds_guideline;
                                                    Guideline twoThirdsGuideline = (Guideline) ViewBinder.findChildViewById(view, R.id.two_thirds_guideline);
                                                    if (twoThirdsGuideline != null) {
                                                        ConstraintLayout outer = (ConstraintLayout) view;
                                                        this.primaryView = new RecipeTimesBinding(button, prepTimeButton, ratingButton, ratingBar);
                                                        // Button extends TextView, so the prep time button
                                                        // fits the TextView slot. bind's case 4 casts it
                                                        // back to Button.
                                                        this.secondaryText = prepTimeButton;
                                                        this.tertiaryView = button;
                                                        this.actionView = ratingBar;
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
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i_meal_plan_calendar_add_entry_button)));
            }
            case 5: {
                this.selectable = true;
                View stepNumberView = view.findViewById(R.id.step_number_text_view);
                this.secondaryText = (TextView) stepNumberView;
                View stepTextView = view.findViewById(R.id.step_text_view);
                TextView textView3 = (TextView) stepTextView;
                this.tertiaryView = textView3;
                View bottomSeparator = view.findViewById(R.id.step_bottom_separator);
                this.primaryView = bottomSeparator;
                Context context = view.getContext();
                // bind reads this object's appContext for the timer colours and the alarm drawable
                // when it styles this step's text.
                this.actionView = new EmojiStartupInitializer(Objects.requireNonNull(context), (byte) 0);
                // Set once here, since it does not depend on the bound step. A TextView passes
                // touches to clickable spans, such as the timer spans bind adds, only through its
                // movement method.
                textView3.setMovementMethod(new RecipeLinkMovementMethod(this));
                view.setClickable(true);
                view.setFocusable(true);
                return;
            }
            case 6: {
                this.selectable = true;
                int i_meal_plan_calendar_add_entry_button = R.id.collapsible_section_disclosure_text;
                TextView disclosureText = (TextView) ViewBinder.findChildViewById(view, R.id.collapsible_section_disclosure_text);
                if (disclosureText != null) {
                    i_meal_plan_calendar_add_entry_button = R.id.collapsible_section_header_chevron;
                    ImageView imageView = (ImageView) ViewBinder.findChildViewById(view, R.id.collapsible_section_header_chevron);
                    if (imageView != null) {
                        i_meal_plan_calendar_add_entry_button = R.id.section_header_text;
                        TextView textView4 = (TextView) ViewBinder.findChildViewById(view, R.id.section_header_text);
                        if (textView4 != null) {
                            i_meal_plan_calendar_add_entry_button = R.id.section_header_top_divider;
                            View topDivider = ViewBinder.findChildViewById(view, R.id.section_header_top_divider);
                            if (topDivider != null) {
                                ConstraintLayout outer = (ConstraintLayout) view;
                                // Header text, disclosure text, chevron and top divider are read
                                // by bind's default branch as label, subtitle, chevron image and a
                                // view it hides.
                                this.secondaryText = textView4;
                                this.tertiaryView = disclosureText;
                                this.primaryView = imageView;
                                this.actionView = topDivider;
                                return;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i_meal_plan_calendar_add_entry_button)));
            }
            default: {
                this.selectable = true;
                int i_meal_plan_calendar_add_entry_button = R.id.empty_table_footer_button;
                Button button = (Button) ViewBinder.findChildViewById(view, R.id.empty_table_footer_button);
                if (button != null) {
                    i_meal_plan_calendar_add_entry_button = R.id.empty_table_footer_explanation_text;
                    TextView explanationText = (TextView) ViewBinder.findChildViewById(view, R.id.empty_table_footer_explanation_text);
                    if (explanationText != null) {
                        i_meal_plan_calendar_add_entry_button = R.id.empty_table_footer_separator;
                        View footerSeparator = ViewBinder.findChildViewById(view, R.id.empty_table_footer_separator);
                        if (footerSeparator != null) {
                            ConstraintLayout outer = (ConstraintLayout) view;
                            this.primaryView = button;
                            this.secondaryText = explanationText;
                            this.tertiaryView = footerSeparator;
                            // bind's case 1 takes getValue() of this wrapper as the separator's
                            // background Drawable.
                            DispatchTask dispatchTask = new DispatchTask(this, 5);
                            this.actionView = new LazyValue(dispatchTask);
                            return;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i_meal_plan_calendar_add_entry_button)));
            }
        }
    }

    /**
     * Called inside the super(...) argument before any field exists, so it is static and uses only
     * its parameters. Each viewType must map to the layout that the constructor's matching branch
     * searches.
     */
    private static View inflateView(ViewGroup viewGroup, int viewType) {
        View inflated = switch (viewType) {
            case 2 -> ViewInflater.inflate(viewGroup, R.layout.view_meal_plan_list_date_header, false);
            case 3 -> ViewInflater.inflate(viewGroup, R.layout.view_event_list_items_header, false);
            case 4 -> ViewInflater.inflate(viewGroup, R.layout.view_full_recipe_prep_time_cook_time_rating_row, false);
            case 5 -> ViewInflater.inflate(viewGroup, R.layout.view_full_recipe_step_row, false);
            case 6 -> ViewInflater.inflate(viewGroup, R.layout.view_collapsible_section_header, false);
            default -> ViewInflater.inflate(viewGroup, R.layout.empty_table_button_footer, false);
        };
        return inflated;
    }

    @Override
    public final void bind(ListItem item) {
        // Each case casts the slots the way they were filled for that type. In setVisibility, 0 is
        // VISIBLE and 8 is GONE.
        switch (this.viewType) {
            case 0:
                TextView title = (TextView) this.tertiaryView;
                TextView titleLabel = this.secondaryText;
                MaterialButton addButton = (MaterialButton) this.primaryView;
                super.bind(item);
                // When showHeader is set, the title goes on the add button and the plain label is
                // hidden. Otherwise the label shows the title and the button is hidden. The
                // tertiary text is hidden in both cases, and showFooter alone decides the action
                // button.
                TemplateDayHeaderItem rowModel = (TemplateDayHeaderItem) item;
                String rowTitle = rowModel.title;
                if (rowModel.showHeader) {
                    addButton.setText(rowTitle);
                    titleLabel.setVisibility(8);
                    addButton.setVisibility(0);
                } else {
                    titleLabel.setText(rowTitle);
                    titleLabel.setVisibility(0);
                    addButton.setVisibility(8);
                }
                title.setVisibility(8);
                ((ImageButton) this.actionView).setVisibility(rowModel.showFooter ? 0 : 8);
                break;
            case 1:
                super.bind(item);
                ItemRow itemRow = (ItemRow) item;
                Button rowDetail = (Button) this.primaryView;
                rowDetail.setText(itemRow.detail);
                rowDetail.setOnClickListener(new RowClickListener2(item, 0));
                TextView textView = this.secondaryText;
                textView.setText(itemRow.title);
                CharSequence charSequence = textView.getText();
                // An empty title hides the text view entirely rather than leaving an empty gap.
                textView.setVisibility(charSequence.length() == 0 ? 8 : 0);
                View view = this.tertiaryView;
                view.setBackground((Drawable) ((LazyValue) this.actionView).getValue());
                // The row's own background is cleared, which leaves the separator's drawable as
                // the only background set here.
                this.itemView.setBackground(null);
                break;
            case 2:
                MealPlanAddEntriesBinding binding = (MealPlanAddEntriesBinding) this.primaryView;
                super.bind(item);
                MealPlanDateItem rowModel4 = (MealPlanDateItem) item;
                Date date = rowModel4.date;
                // The day-of-week is followed by a comma. The date text uses one of two shared
                // DateFormat values from CalendarEvent, picked by showsFullDate.
                DateFormat dayFormat = (DateFormat) CalendarEvent.lazyDayFormat.getValue();
                String dayString = dayFormat.format(date);
                this.secondaryText.setText(dayString + ",");
                DateFormat format = rowModel4.showsFullDate ? (DateFormat) CalendarEvent.lazyRecipeLookup.getValue() : (DateFormat) CalendarEvent.lazyIconPicker.getValue();
                String formattedDate = format.format(date);
                TextView dateView = (TextView) this.tertiaryView;
                dateView.setText(formattedDate);
                // A thicker separator marks the start of a period.
                int i = rowModel4.emphasizesPeriodStart && CalendarUtils.periodStart(date).equals(date) ? DensityUtils.dpToPx(3) : DensityUtils.dpToPx(1);
                // Example: with emphasizesPeriodStart set, a date equal to
                // CalendarUtils.periodStart of itself gets a 3dp separator. Any other date, or any
                // date with the flag off, gets 1dp. The height is written on every bind, so a
                // reused row does not keep the previous value.
                View view2 = (View) binding.topSeparator;
                view2.getLayoutParams().height = i;
                // Highlighted rows get a fixed gray and others the secondary bar colour. Both
                // branches set it, so a recycled row loses its old highlight.
                if (rowModel4.isHighlighted) {
                    this.itemView.setBackgroundColor(Color.parseColor("#CCCCCC"));
                } else {
                    this.itemView.setBackgroundColor(this.itemView.getContext().getColor(R.color.secondaryBarBackground));
                }
                // Today's header takes the tint colour from AppNightMode's current context, and
                // both text views share whichever colour is chosen.
                int dateTextColor = rowModel4.isToday ? AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor) : this.itemView.getContext().getColor(R.color.mealPlanListDateHeaderTextColor);
                dateView.setTextColor(dateTextColor);
                this.secondaryText.setTextColor(dateTextColor);
                ((ImageButton) binding.addEntryButton).setVisibility(rowModel4.showsAddButton ? 0 : 8);
                break;
            case 3:
                Button button = (Button) this.primaryView;
                TextView textView2 = (TextView) this.tertiaryView;
                super.bind(item);
                EventListHeaderModel rowModel2 = (EventListHeaderModel) item;
                // A non-null firstSection shows the destination header and its button, with the
                // title in tint colour and no top margin, and wires the button with code 10.
                // Without it the destination views are hidden and a fixed title in gray gets an
                // 8dp top margin. Both branches set colour and margin, so a reused row carries
                // nothing over. The new-item button gets code 11 in either case.
                Supplier supplier = rowModel2.firstSection;
                if (supplier != null) {
                    this.secondaryText.setVisibility(0);
                    button.setVisibility(0);
                    textView2.setText(rowModel2.title);
                    textView2.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor));
                    ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
                    button.setOnClickListener(new RowClickListener2(item, 10));
                } else {
                    this.secondaryText.setVisibility(8);
                    button.setVisibility(8);
                    textView2.setText(ResourceStrings.getStringById(R.string.event_list_items_header_title));
                    textView2.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
                    ViewGroup.LayoutParams layoutParams2 = textView2.getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin = DensityUtils.dpToPx(8);
                }
                ((Button) this.actionView).setOnClickListener(new RowClickListener2(item, 11));
                break;
            case 4:
                Button cookTimeButton = (Button) this.tertiaryView;
                super.bind(item);
                // Times and rating come from the recipe's protobuf message. A time of zero or less
                // shows the not_set string instead of a formatted duration, so prep time 0 reads
                // as not set.
                Model.PBRecipe innerRecipe = ((FullRecipePrepTimeCookTimeRatingRow) item).recipe.pbRecipe;
                int prepTime = innerRecipe.getPrepTime();
                CharSequence prepTimeText = prepTime > 0 ? ErrorReporter.formatDuration(prepTime, false) : this.itemView.getContext().getText(R.string.not_set);
                Button prepTimeButton = (Button) this.secondaryText;
                prepTimeButton.setText(prepTimeText);
                // Prep time, cook time and the binding's button each pass the item to
                // RowClickListener2, with codes 20, 21 and 22.
                prepTimeButton.setOnClickListener(new RowClickListener2(item, 20));
                int cookTime = innerRecipe.getCookTime();
                CharSequence cookTimeText = cookTime > 0 ? ErrorReporter.formatDuration(cookTime, false) : this.itemView.getContext().getText(R.string.not_set);
                cookTimeButton.setText(cookTimeText);
                cookTimeButton.setOnClickListener(new RowClickListener2(item, 21));
                // The integer rating is widened to float for setRating.
                int rating = innerRecipe.getRating();
                RatingBar ratingBar = (RatingBar) this.actionView;
                ratingBar.setRating(rating);
                ((RecipeTimesBinding) this.primaryView).button.setOnClickListener(new RowClickListener2(item, 22));
                break;
            case 5:
                TextView stepText = (TextView) this.tertiaryView;
                super.bind(item);
                RecipeStepItem rowModel3 = (RecipeStepItem) item;
                String description = rowModel3.text;
                // The step number label is a format string filled with stepIndex.
                String stepNumString = ResourceStrings.getFormattedString(new Object[]{rowModel3.stepIndex}, R.string.full_recipe_step_number_format);
                this.secondaryText.setText(stepNumString);
                SpannableStringBuilder stepDescription;
                // Timer decoration happens only for expanded steps with at least one timer.
                // Collapsed steps, and expanded ones with an empty timer list, show just the
                // formatted description.
                if (rowModel3.isExpanded) {
                    EmojiStartupInitializer formatter = (EmojiStartupInitializer) this.actionView;
                    List timers = rowModel3.items;
                    Callback onTimerClick = rowModel3.callback;
                    if (timers.isEmpty()) {
                        stepDescription = RichTextUtils.format(description);
                    } else {
                        stepDescription = new SpannableStringBuilder(RichTextUtils.format(description));
                        // plainText is captured once, before any span or insertion, and every
                        // occurrence search runs against it.
                        String plainText = stepDescription.toString();
                        TimerManager.getTimers();
                        List sortedTimers = ListUtils.sorted(timers, new SortingComparator(6));
                        // Start offsets already claimed are kept so that two timers with identical
                        // text land on different occurrences. When the search for a later timer
                        // hits an offset an earlier one took, it steps back and searches again
                        // from just before it.
                        Set usedStarts = new LinkedHashSet<>();
                        for (ActiveTimer timer : (List<ActiveTimer>) sortedTimers) {
                            TextRange range = timer.textRange;
                            if (!range.isEmpty()) {
                                // The range includes last, so end is one past it: first 5 and last
                                // 14 give the ten characters 5 to 14. Empty ranges and ranges
                                // reaching outside the raw description are skipped.
                                int start = range.first;
                                int end = range.last + 1;
                                if (start >= 0 && end <= description.length() && start < end) {
                                    String timerText = description.substring(start, end);
                                    // Search backwards for an occurrence not already claimed by another timer.
                                    int index;
                                    for (index = StringUtils.lastIndexOf(plainText, timerText, start, 4); index >= 0 && usedStarts.contains(index); index--, index = StringUtils.lastIndexOf(plainText,
                                            timerText, index, 4)) {}
                                    // A negative index means no unclaimed occurrence exists at or
                                    // before the start, and the timer is left undecorated.
                                    if (index >= 0) {
                                        usedStarts.add(index);
                                        int spanEnd = timerText.length() + index;
                                        // The span end is checked against the formatted text's
                                        // length, which can differ from the raw description that
                                        // the range offsets refer to.
                                        if (spanEnd <= stepDescription.length()) {
                                            Context context = formatter.appContext;
                                            // Look up the live timer that matches this step's timer.
                                            Iterator iterator = TimerManager.getTimers().iterator();
                                            // The loop leaves candidate as the first live timer
                                            // with the same ownerId and stepIndex and an equal
                                            // non-empty range, or null when none matches.
                                            Object candidate;
                                            ActiveTimer otherTimer;
                                            String otherId;
                                            TextRange otherRange;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    candidate = null;
                                                    break;
                                                }
                                                candidate = iterator.next();
                                                otherTimer = (ActiveTimer) candidate;
                                                otherId = otherTimer.ownerId;
                                                otherRange = otherTimer.textRange;
                                            } while (!Preconditions.areEqual(otherId, timer.ownerId) || otherTimer.stepIndex != timer.stepIndex || range.isEmpty()
                                                    || otherRange.isEmpty() || !otherRange.equals(range));
                                            ActiveTimer matchingTimer = (ActiveTimer) candidate;
                                            // Without a matching live timer the step counts as not
                                            // running, with zero time remaining.
                                            boolean running = matchingTimer != null && matchingTimer.isRunning();
                                            long remainingMillis;
                                            if (matchingTimer != null) {
                                                remainingMillis = matchingTimer.getRemainingMillis();
                                            } else {
                                                remainingMillis = 0L;
                                            }
                                            int timerColor;
                                            // While running, up to 10000 ms remaining is urgent,
                                            // 10001 to 60000 ms is a warning, and anything longer
                                            // uses the green checkmark colour. For example, 45000
                                            // ms gives the warning colour and 90000 ms gives
                                            // green. A timer that is not running uses the default
                                            // tint.
                                            if (running) {
                                                if (remainingMillis <= 10000L) {
                                                    timerColor = context.getColor(R.color.timerUrgentColor);
                                                } else if (10001L <= remainingMillis && remainingMillis < 60001L) {
                                                    timerColor = context.getColor(R.color.timerWarningColor);
                                                } else {
                                                    timerColor = context.getColor(R.color.greenCheckmarkCircleColor);
                                                }
                                            } else {
                                                timerColor = context.getColor(R.color.defaultTintColor);
                                            }
                                            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and style 1 is
                                            // bold. Both spans cover just the timer text, from
                                            // index up to spanEnd.
                                            stepDescription.setSpan(new ForegroundColorSpan(timerColor), index, spanEnd, 33);
                                            stepDescription.setSpan(new StyleSpan(1), index, spanEnd, 33);
                                            Drawable alarmIcon = context.getDrawable(R.drawable.ic_alarm);
                                            // mutate() gives this drawable its own state, so
                                            // tinting it does not recolour other drawables loaded
                                            // from the same resource.
                                            Drawable tintedIcon = alarmIcon.mutate();
                                            tintedIcon.setTint(timerColor);
                                            // Converts 16dp to pixels, truncated toward zero:
                                            // density 2.75 gives 44.
                                            int iconSize = (int) (context.getResources().getDisplayMetrics().density * 16);
                                            tintedIcon.setBounds(0, 0, iconSize, iconSize);
                                            TimerIconSpan iconSpan = new TimerIconSpan(tintedIcon);
                                            // The inserted placeholder character is replaced by the alarm icon span.
                                            stepDescription.insert(index, "\u23f2 ");
                                            // The spans above are exclusive at their start, so
                                            // inserting two characters at index moves them two
                                            // places right. Bold and colour stay on the timer
                                            // text, the icon takes index, and this colour span
                                            // covers the icon and the space after it. Example: ten
                                            // characters at index 5 end up bold on 7 to 16, with
                                            // the icon at 5.
                                            stepDescription.setSpan(iconSpan, index, index + 1, 33);
                                            stepDescription.setSpan(new ForegroundColorSpan(timerColor), index, index + 2, 33);
                                            // Only with a callback is the whole run clickable.
                                            // spanEnd grows by the two inserted characters, so for
                                            // index 5 and length 10 the click span covers 5 to 16:
                                            // the icon, the space and the timer text.
                                            if (onTimerClick != null) {
                                                ClickableIconSpan clickSpan = new ClickableIconSpan(timerColor, tintedIcon,
                                                        new SyncOperationTask(onTimerClick, matchingTimer, timer, 8));
                                                spanEnd += 2;
                                                stepDescription.setSpan(clickSpan, index, spanEnd, 33);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    stepDescription = RichTextUtils.format(description);
                }
                stepText.setText(stepDescription);
                // A first step that is not done is dimmed to 40% opacity. Every other step is
                // fully opaque, and both texts share the same alpha.
                float stepAlpha = (rowModel3.isFirst && !rowModel3.isDone) ? 0.4f : 1.0f;
                this.secondaryText.setAlpha(stepAlpha);
                stepText.setAlpha(stepAlpha);
                ((View) this.primaryView).setVisibility(rowModel3.isEditable ? 0 : 8);
                break;
            default:
                super.bind(item);
                LabelItem labelItem = (LabelItem) item;
                TextView labelTextView = this.secondaryText;
                labelTextView.setText(labelItem.text);
                TextView subtitleTextView = (TextView) this.tertiaryView;
                subtitleTextView.setText(labelItem.subtitle);
                boolean isCheckable = labelItem.checkable;
                ImageView chevronView = (ImageView) this.primaryView;
                // Checkable labels get a right-pointing disclosure icon and others a down-pointing
                // one.
                if (isCheckable) {
                    chevronView.setImageResource(R.drawable.ic_outline_disclosure_right);
                } else {
                    chevronView.setImageResource(R.drawable.ic_outline_disclosure_down);
                }
                // Sizes are in sp. Ordinal 0 gives 14 for both texts, and 1 gives 22 for the label
                // and 19 for the subtitle. Any other ordinal is reported and bind returns at once,
                // so the divider is not hidden for that row.
                switch (labelItem.textSize.ordinal()) {
                    case 0:
                        labelTextView.setTextSize(14.0f);
                        subtitleTextView.setTextSize(14.0f);
                        break;
                    case 1:
                        labelTextView.setTextSize(22.0f);
                        subtitleTextView.setTextSize(19.0f);
                        break;
                    default:
                        ErrorReporter.reportUnexpectedValue();
                        return;
                }
                ((View) this.actionView).setVisibility(8);
                break;
        }
    }
}
