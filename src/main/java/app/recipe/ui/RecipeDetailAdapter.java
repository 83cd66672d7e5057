/*
 * Builds the row list for a recipe's detail screen and creates the view holders those rows need.
 * buildRows reads the recipe, the optional cooking session and the flag fields. It then emits
 * header rows and one row per preparation element (headings and numbered steps, each step carrying
 * the timers parsed from its text when enabled), or a no-steps row, and ends with a spacer.
 * Listener fields are handed to the rows, and the ones a chosen layout needs must be set before
 * rows are built. The timer regex is cached in TimerPatterns, shared across calls and keyed by the
 * current locale.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;
import math.DateHelper;

import app.util2.LocaleStrings;
import parsing.TimerPatterns;

import app.core.Accounts;
import app.core.ActiveTimer;
import app.core.CalendarEvent;
import app.core.ParsedTimerRange;
import app.core.Recipe;

import app.mealplan.ActionFunction2;
import app.mealplan.RowViewHolder;

import app.recipe.detail.FullRecipePrepTimeCookTimeRatingRow;
import app.recipe.detail.FullRecipePrepTimeCookTimeRow;
import app.recipe.detail.RecipeDetailViewHolder;
import app.recipe.detail.RecipeStepHeadingItem;
import app.recipe.detail.RecipeStepItem;
import app.recipe.detail.SectionHeaderViewHolder;
import app.recipe.detail.SimpleRecipeItem;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.IndexedItem;
import app.melnomex.SectionRow;
import app.melnomex.SimpleListItem;
import app.melnomex.TextFieldHolder;
import app.melnomex.TextFieldItem;

import app.list.rows.ItemRow;
import app.list.display.AppNightMode;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.ui.ActionHandler;
import app.grocery.ui.GroceryHelpers;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.IndexedValue;
import collections.ListUtils;

import sequences.FilteredSequence;
import sequences.MappedSequence;
import sequences.MatchCollector;

import regex.Pattern2;
import regex.StringReplacer;

import transforms.JoinTransform;
import checks.Preconditions;
import lazy.LazyValue;
import support.DeliveryStateMapper;
import text.StringJoiner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class RecipeDetailAdapter extends BaseRowAdapter {
    /**
     * Click callbacks passed into header and placeholder rows. buildRows calls Preconditions.fail
     * for whichever of them the chosen layout needs when it is null, so set them before the rows
     * are built.
     */
    public ze.a_2 onDidClickPrepTimeListener;
    public ze.a_2 onDidClickCookTimeListener;
    public ze.a_2 onDidClickRatingListener;
    public ze.a_2 onDidClickStepsHeaderListener;
    /**
     * Receives the notes field's end-of-editing event; it is required only when the non-compact
     * header is built.
     */
    public ActionFunction2 onRecipeNotesFieldDidEndEditingListener;
    /**
     * Optional: when null, selecting a step row does nothing; otherwise onRowSelected passes it
     * the step's text.
     */
    public ActionFunction2 onStepEditedListener;
    public ActionFunction2 onTimerEditedListener;
    /**
     * Must be set before buildRows, which fails through Preconditions.fail on null.
     */
    public Recipe recipe;
    /**
     * May be null; then the selected-step lookup and every ActiveTimer use a null session
     * identifier.
     */
    public CalendarEvent cookingSession;
    /**
     * When true, the header is only the prep/cook row, shown only if showTimesRow; when false, it
     * is the prep/cook/rating row, the notes field and a steps heading.
     */
    public boolean useCompactHeader = true;
    public boolean showTimesRow = true;
    /**
     * Chooses, for a recipe without steps, between an actionable section row and a plain message
     * row.
     */
    public boolean showEmptyStepsPlaceholder = true;
    /**
     * When false, no timer pattern is built or matched and every step row gets an empty timer
     * list.
     */
    public boolean parseTimersInSteps = true;
    /**
     * When false, no stored selection is read and the selected step number stays 0, meaning none.
     */
    public boolean selectStepFromSession = true;
    /** The list view these rows are shown in, for the spacer below the timer button. */
    public View hostView;
    /** True while a step edit is handed to the listener, so the rebuild it causes waits. */
    public boolean dispatching;

    @Override
    public final BaseRowViewHolder createRowViewHolder(final ViewGroup parent, final int viewType) {
        // The checks run in order and any view type not listed goes to the base adapter.
        BaseRowViewHolder viewHolder;
        if (viewType == FullRecipePrepTimeCookTimeRow.VIEW_TYPE) {
            viewHolder = new RecipeDetailViewHolder(parent, 0);
        } else if (viewType == FullRecipePrepTimeCookTimeRatingRow.VIEW_TYPE) {
            viewHolder = new RowViewHolder(parent, 4);
        } else if (viewType == SimpleRecipeItem.viewType) {
            viewHolder = new RecipeDetailViewHolder(parent, 1);
        } else if (viewType == RecipeStepItem.viewTypeCounter) {
            viewHolder = new RowViewHolder(parent, 5);
        } else if (viewType == RecipeStepHeadingItem.VIEW_TYPE) {
            viewHolder = new SectionHeaderViewHolder(parent, 0);
        } else if (viewType == TextFieldItem.typeId) {
            viewHolder = new TextFieldHolder(parent, R.layout.view_full_recipe_notes_row);
        } else {
            viewHolder = super.createRowViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public final List<ListItem> buildRows() {
        final List<ListItem> rows = new ArrayList<>();

        // A null recipe goes to Preconditions.fail; the throw null that follows makes sure the
        // method cannot continue, and the same pattern guards each required listener below.
        Recipe recipe = this.recipe;
        if (recipe == null) {
            Preconditions.fail("recipe");
            throw null;
        }

        CalendarEvent cookingSession = this.cookingSession;

        // Header rows and step rows are built only when the recipe has preparation elements;
        // otherwise a single no-steps row stands in for all of them.
        if (!recipe.getPreparationSteps().isEmpty()) {
            // Get the selected step number.
            int selectedStepNumber;
            // The stored selection is read by recipe identifier and session identifier, the latter
            // null when no cooking session is set.
            if (selectStepFromSession) {
                int sessionStoreState = Accounts.storeState;
                String eventIdentifier = null;
                if (cookingSession != null) {
                    eventIdentifier = cookingSession.getIdentifier();
                }
                selectedStepNumber = Accounts.getRecipeState(recipe.getIdentifier(), eventIdentifier).getSelectedStepNumber();
            } else {
                selectedStepNumber = 0;
            }

            // True for any non-zero number, even one outside the recipe's step count, unlike
            // hasValidSelectedStep below.
            boolean hasSelectedStep = (selectedStepNumber != 0);

            if (this.useCompactHeader) {
                if (this.showTimesRow) {
                        // The prep and cook listeners are checked only when the times row is
                        // actually added.
                        ze.a_2 onDidClickPrepTimeListener = this.onDidClickPrepTimeListener;
                        if (onDidClickPrepTimeListener == null) {
                            Preconditions.fail("onDidClickPrepTimeListener");
                            throw null;
                        }

                        ze.a_2 onDidClickCookTimeListener = this.onDidClickCookTimeListener;
                        if (onDidClickCookTimeListener == null) {
                            Preconditions.fail("onDidClickCookTimeListener");
                            throw null;
                        }

                        FullRecipePrepTimeCookTimeRow fullRow = new FullRecipePrepTimeCookTimeRow(
                            recipe,
                            onDidClickPrepTimeListener,
                            onDidClickCookTimeListener
                        );
                        rows.add(fullRow);
                }
            } else {
                ze.a_2 onDidClickPrepTimeListener = this.onDidClickPrepTimeListener;
                if (onDidClickPrepTimeListener == null) {
                    Preconditions.fail("onDidClickPrepTimeListener");
                    throw null;
                }

                ze.a_2 onDidClickCookTimeListener = this.onDidClickCookTimeListener;
                if (onDidClickCookTimeListener == null) {
                    Preconditions.fail("onDidClickCookTimeListener");
                    throw null;
                }

                // The rating listener is needed only by this fuller row, so the compact header
                // never checks it.
                ze.a_2 onDidClickRatingListener = this.onDidClickRatingListener;
                if (onDidClickRatingListener == null) {
                    Preconditions.fail("onDidClickRatingListener");
                    throw null;
                }

                FullRecipePrepTimeCookTimeRatingRow row = new FullRecipePrepTimeCookTimeRatingRow(
                    recipe,
                    onDidClickPrepTimeListener,
                    onDidClickCookTimeListener,
                    onDidClickRatingListener
                );
                rows.add(row);

                String notes = recipe.getNote();
                LazyValue lazyResources = ResourceStrings.lazyResources;
                CharSequence placeholder = ResourceStrings.getCharSequence(R.string.add_note);
                ActionFunction2 onRecipeNotesFieldDidEndEditingListener = this.onRecipeNotesFieldDidEndEditingListener;
                if (onRecipeNotesFieldDidEndEditingListener == null) {
                    Preconditions.fail("onRecipeNotesFieldDidEndEditingListener");
                    throw null;
                }

                // The notes field starts with the recipe note, shows the add-note string as its
                // placeholder and is given the notes listener.
                TextFieldItem textFieldItem = new TextFieldItem(
                    "RecipeNotesRow",
                    notes,
                    null,
                    placeholder,
                    false,
                    false,
                    false,
                    null,
                    onRecipeNotesFieldDidEndEditingListener,
                    31124
                );
                rows.add(textFieldItem);
            }

            // The steps title row exists only in the non-compact layout and is wired to the
            // steps-header listener.
            if (!this.useCompactHeader) {
                LazyValue lazyResources = ResourceStrings.lazyResources;
                String title = ResourceStrings.getStringById(R.string.full_recipe_prep_steps_header_text);
                ze.a_2 onDidClickStepsHeaderListener = this.onDidClickStepsHeaderListener;
                if (onDidClickStepsHeaderListener == null) {
                    Preconditions.fail("onDidClickStepsHeaderListener");
                    throw null;
                }

                SimpleRecipeItem item = new SimpleRecipeItem(
                    "StepsHeaderRow",
                    title,
                    onDidClickStepsHeaderListener
                );
                rows.add(item);
            }

            // Steps are numbered from 1 and bounded by getStepIndexes().size(); for a recipe with
            // three steps a stored value of 5 or -1 is invalid, so no heading is highlighted.
            boolean hasValidSelectedStep = selectedStepNumber > 0 && selectedStepNumber <= recipe.getStepIndexes().size();
            int activeHeadingIndex = -1;

            // Walks the elements up to the selected step, remembering the position of the last
            // heading seen. Example: for [H1, chop, H2, fry, serve], with H marking headings, and
            // selection 2, headings at positions 0 then 2 are seen before fry is counted as step
            // 2, so activeHeadingIndex ends at 2.
            if (hasValidSelectedStep) {
                // Find the heading that precedes the selected step.
                int stepIndex = 0;
                int elementIndex = 0;
                for (final Iterator<String> iterator = recipe.getPreparationSteps().iterator(); iterator.hasNext(); ) {
                    final String step = iterator.next();

                    if (SearchUtils.hasHashPrefix(step)) {
                        activeHeadingIndex = elementIndex;
                    } else {
                        stepIndex++;

                        // Stopping here keeps later headings from replacing the one that owns the
                        // selected step.
                        if (stepIndex == selectedStepNumber) {
                            break;
                        }
                    }
                    elementIndex++;
                }
            }

            // Only non-heading elements advance stepNumber, so the first step is 1, matching the
            // numbering of selectedStepNumber.
            int stepNumber = 0;
            // activeHeadingIndex is compared with the positions from withIndex, so both loops must
            // count element positions the same way.
            for (final Iterator iterator = ListUtils.withIndex(recipe.getPreparationSteps()).iterator(); iterator.hasNext(); ) {
                final IndexedValue indexedValue = (IndexedValue) iterator.next();

                final int index = indexedValue.index;
                final String step = (String) indexedValue.value;

                if (SearchUtils.hasHashPrefix(step)) {
                    ListItem item;

                    int textColor;
                    int accentColor;

                    // Without a valid selection, every heading uses the normal text and tint
                    // colors; with one, the heading of the selected step is tinted and all others
                    // are dimmed to the lightest gray.
                    if (!hasValidSelectedStep) {
                        textColor = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
                        accentColor = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                    } else if (activeHeadingIndex == index) {
                        textColor = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                        accentColor = AppNightMode.getCurrentContext().getColor(R.color.defaultTintColor);
                    } else {
                        textColor = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
                        accentColor = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
                    }

                    // The heading gets its text with the prefix stripped and the number of the
                    // last step before it, 0 when it precedes every step.
                    item = new RecipeStepHeadingItem(SearchUtils.stripHashPrefix(step), stepNumber, textColor, accentColor);
                    rows.add(item);
                } else {
                    stepNumber += 1;
                    boolean isStepSelected = (stepNumber == selectedStepNumber);

                    List<ActiveTimer> timers;
                    // The timer pattern is shared through TimerPatterns, so it is built once per
                    // locale and reused by every step and every later rebuild.
                    if (this.parseTimersInSteps) {
                        AnyListApp appInstance = AnyListApp.instance;
                        AnyListApp context = AppContextProvider.getApplication();
                        Locale locale = Locale.getDefault();
                        String localeKey = LocaleStrings.languageTag(locale, "-");

                        // The cached timer pattern is rebuilt whenever the locale changes.
                        if (!Preconditions.areEqual(TimerPatterns.cachedLocaleKey, localeKey) || TimerPatterns.cachedPattern == null) {
                            TimerPatterns.cachedLocaleKey = localeKey;
                            TimerPatterns.cachedPattern = null;
                        }

                        Pattern p = TimerPatterns.cachedPattern;
                        if (p == null) {
                            // English locales use the localized resource patterns alone; other
                            // locales also accept TimerPatterns.alternationFor of the same
                            // resource, joined with '|'.
                            boolean isEn = StringReplacer.localeStartsWith(localeKey, "en", false);
                            String hoursEn = context.getString(R.string.timer_parsing_hours_pattern);
                            String minutesEn = context.getString(R.string.timer_parsing_minutes_pattern);
                            String secondsEn = context.getString(R.string.timer_parsing_seconds_pattern);
                            String hoursAlt = hoursEn;
                            String minutesAlt = minutesEn;
                            String secondsAlt = secondsEn;
                            if (!isEn) {
                                hoursAlt = StringJoiner.join(hoursEn, "|", TimerPatterns.alternationFor(context, R.string.timer_parsing_hours_pattern));
                                minutesAlt = StringJoiner.join(minutesEn, "|", TimerPatterns.alternationFor(context, R.string.timer_parsing_minutes_pattern));
                                secondsAlt = StringJoiner.join(secondsEn, "|", TimerPatterns.alternationFor(context, R.string.timer_parsing_seconds_pattern));
                            }

                            String conjunction = context.getString(R.string.timer_parsing_conjunction_pattern);

                            // A plus sign always counts as a conjunction between units.
                            String conjunctionAlt2 = conjunction + "|" + "\\+";
                            if (!isEn) {
                                conjunctionAlt2 = StringJoiner.join(conjunctionAlt2, "|", TimerPatterns.alternationFor(context,
                                    R.string.timer_parsing_conjunction_pattern));
                            }

                            String rangeEn = context.getString(R.string.timer_parsing_range_pattern);

                            // Ranges also accept the hyphen-minus, en dash, em dash, figure dash
                            // and Unicode hyphen.
                            String rangeAlt = rangeEn + "|-|\u2013|\u2014|\u2012|\u2010";
                            if (!isEn) {
                                rangeAlt = StringJoiner.join(rangeAlt, "|", TimerPatterns.alternationFor(context,
                                    R.string.timer_parsing_range_pattern));
                            }

                            String moreEn = context.getString(R.string.timer_parsing_more_pattern);
                            String moreWordPattern = moreEn;
                            if (!isEn) {
                                moreWordPattern = StringJoiner.join(moreEn, "|", TimerPatterns.alternationFor(context,
                                    R.string.timer_parsing_more_pattern));
                            }

                            // Optional word matched by the more-pattern, which must be followed by
                            // whitespace before the unit.
                            String moreWordOptionalAlt = GroceryHelpers.concat3("(?:(?:", moreWordPattern, ")\\s+)?");

                            // A quantity is an integer, a decimal with '.' or ',' (spaces allowed
                            // after the separator), a whole number plus fraction such as 1 1/2, or
                            // a bare fraction such as 3/4.
                            String qtyPattern = "(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)";

                            // A range is two quantities around a range separator, then whitespace,
                            // the optional more-word and a captured unit; for example, if the
                            // minutes resource matches minutes, 10-15 minutes captures 10, 15 and
                            // minutes.
                            String rangePattern = GroceryHelpers.appendToString(DeliveryStateMapper.buildPattern(
                                "(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)\\s*(?:", rangeAlt,
                                ")\\s*(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)\\s+", moreWordOptionalAlt, "(")
                                .append(minutesAlt).append("|").append(hoursAlt).append("|"), secondsAlt, ")");

                            // A compound starts with hours and may add minutes and then seconds,
                            // each optionally after a conjunction, so 1 hour + 30 minutes is one
                            // match when the unit resources match those words; minutes or seconds
                            // without hours fall to the patterns below.
                            String compoundPattern = GroceryHelpers.appendToString(DeliveryStateMapper.buildPattern(
                                "(?:(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)\\s*(?:", hoursAlt, "))(?:\\s*(?:",
                                conjunctionAlt2, ")?\\s*(?:(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)\\s*(?:")
                                .append(minutesAlt).append(")))?(?:\\s*(?:").append(conjunctionAlt2)
                                .append(")?\\s*(?:(\\d+(?:[.,]\\s*\\d+|\\s+\\d+/\\d+)?|\\d+/\\d+)\\s*(?:"), secondsAlt,
                                ")))?");

                            String minutesOnlyPattern = qtyPattern + "\\s*" + moreWordOptionalAlt + "(?:" + minutesAlt + ")";

                            String secondsOnlyPattern = qtyPattern + "\\s*" + moreWordOptionalAlt + "(?:" + secondsAlt + ")";

                            // Alternatives are tried left to right at each position: range,
                            // hours-led compound, minutes alone, seconds alone, all bounded by
                            // word boundaries.
                            String pat = DeliveryStateMapper.buildPattern("\\b(?:", rangePattern, "|", compoundPattern, "|")
                                .append(minutesOnlyPattern).append("|").append(secondsOnlyPattern)
                                .append(")\\b").toString();

                            try {
                                // Flag 2 is Pattern.CASE_INSENSITIVE.
                                p = Pattern.compile(pat, 2);
                            } catch (Exception e) {
                                // If the assembled pattern does not compile, a fixed English
                                // pattern with whole-number quantities is used instead, and it is
                                // cached like the full one until the locale key changes.
                                p = Pattern.compile("\\b(?:" + "(\\d+)\\s*(?:hours?|hrs?|h)" + "|" + "(\\d+)\\s*(?:minutes?|mins?|m)" + "|"
                                    + "(\\d+)\\s*(?:seconds?|secs?|s)" + ")\\b", 2);
                            }
                            TimerPatterns.cachedPattern = p;
                        }

                        // Every match in the step is mapped and filtered through JoinTransform
                        // instances and collected as ParsedTimerRange values.
                        MappedSequence matches = Pattern2.findAll(new Pattern2(p), step);
                        JoinTransform transform = new JoinTransform(21);
                        MappedSequence mapped = new MappedSequence(matches, transform, 1);
                        JoinTransform predicate = new JoinTransform(13);
                        FilteredSequence filtered = new FilteredSequence(mapped, false, predicate);
                        Iterable parsed = MatchCollector.toList(filtered);

                        timers = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(parsed, 10));
                        for (final ParsedTimerRange timer : (Iterable<ParsedTimerRange>) parsed) {
                            // Each parsed duration becomes an ActiveTimer tied to the recipe, the
                            // session if any, the step text, its number and the matched text
                            // range.
                            timers.add(new ActiveTimer(
                                timer.hours,
                                timer.minutes,
                                timer.seconds,
                                null,
                                recipe.getIdentifier(),
                                cookingSession != null ? cookingSession.getIdentifier() : null,
                                step,
                                stepNumber,
                                timer.stepTextRange,
                                3089
                            ));
                        }
                    } else {
                        timers = EmptyList.INSTANCE;
                    }

                    ActionHandler actionHandler = new ActionHandler(this, 21);

                    RecipeStepItem item = new RecipeStepItem(
                        step,
                        stepNumber,
                        isStepSelected,
                        hasSelectedStep,
                        isStepSelected,
                        timers,
                        this.parseTimersInSteps,
                        actionHandler
                    );
                    rows.add(item);
                }
            }
        } else {
            // With the placeholder, the no-steps text heads a section whose single row shows the
            // add-steps title and calls the steps-header listener, which must therefore be set.
            if (this.showEmptyStepsPlaceholder) {
                LazyValue lazyResources = ResourceStrings.lazyResources;
                String header = ResourceStrings.getStringById(R.string.no_steps_empty_table_text);
                String actionTitle = ResourceStrings.getStringById(R.string.add_prep_steps);
                ze.a_2 onDidSelectRowListener = this.onDidClickStepsHeaderListener;
                if (onDidSelectRowListener == null) {
                    Preconditions.fail("onDidClickStepsHeaderListener");
                    throw null;
                }

                SectionRow sectionRow = new SectionRow(header, null, null, DateHelper.singletonList(new ItemRow(
                        "NoStepsRow",
                        "",
                        actionTitle,
                        onDidSelectRowListener)), 6);
                rows.add(sectionRow);
            } else {
                // Otherwise the same text is shown as a plain row inset 16dp from the top, and no
                // listener is needed.
                LazyValue lazyResources = ResourceStrings.lazyResources;
                String text = ResourceStrings.getStringById(R.string.no_steps_empty_table_text);
                int topInset = DensityUtils.dpToPx(16);
                SimpleListItem messageItem = new SimpleListItem(
                    22,
                    topInset,
                    "NoStepsRow",
                    text,
                    true,
                    false
                );
                rows.add(messageItem);
            }
        }

        // The spacer height comes from the timer_fab_scroll_inset dimension when the host view can
        // supply resources, else 88dp converted to pixels.
        int topInset;
        View hostView = this.hostView;
        Context context;
        Resources resources;
        if (hostView != null && (context = hostView.getContext()) != null && (resources = context.getResources()) != null) {
            topInset = resources.getDimensionPixelSize(R.dimen.timer_fab_scroll_inset);
        } else {
            topInset = DensityUtils.dpToPx(88);
        }

        // Added after every branch, so the spacer is always the final row.
        IndexedItem spacer = new IndexedItem("fab_spacer", topInset);
        rows.add(spacer);

        return rows;
    }

    @Override
    public final void onRowSelected(final BaseRowViewHolder rowViewHolder) {
        // Only step rows react; other row types are ignored here.
        ListItem item = rowViewHolder.getItemData();

        if (item instanceof RecipeStepItem) {
            if (this.onStepEditedListener != null) {
                // dispatching is raised only for the duration of the listener call and lowered
                // before the rows are refreshed.
                this.dispatching = true;
                String stepText = ((RecipeStepItem)item).text;
                this.onStepEditedListener.invoke(stepText);
                this.dispatching = false;
                // Rows are refreshed without animation once the listener has returned.
                refreshRows(false);
                return;
            }
        }
    }

    /** Rebuilds the rows from the recipe and cooking session. */
    public final void refreshRows(boolean animated) {
        updateItems(animated);
    }

    /** Redraws the steps after the running timers changed. */
    public final void setTimerActive(boolean animated) {
        // Does the same work as refreshRows.
        updateItems(animated);
    }
}
