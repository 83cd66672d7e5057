/*
 * One view holder class serves four row kinds chosen by an integer: prep and cook time buttons, a
 * section header, a pair of scale pickers and a rating bar. The constructor inflates the matching
 * layout and stores two of its views in primaryView and secondaryView, whose concrete type depends
 * on the kind. bind later casts them back according to the stored viewType, so the two switches
 * must agree on which number means which layout. getScaleFraction turns the fraction picker's
 * position back into a number.
 */
package app.recipe.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.QuantityParser;
import app.core.Recipe;

import app.melnomex.BaseRowViewHolder;

import app.list.rows.RowClickListener2;
import app.recycler.ListItem;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.pickers.RecipeRatingRow;

import app.util2.ViewInflater;

import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;

import ranges.IntRange;
import ranges.IntRangeIterator;

import math.MathUtils;

import java.util.ArrayList;

public final class RecipeDetailViewHolder extends BaseRowViewHolder {

    public final View primaryView;
    public final View secondaryView;

    public final int viewType;

    public RecipeDetailViewHolder(ViewGroup parent, int i) {
        // Layouts by kind: 1 is the header, 2 the scale pickers, 3 the rating row, and any other
        // value the prep and cook time row.
        super(ViewInflater.inflate(parent, (i == 1) ?
                            R.layout.view_full_recipe_section_header :
                            (i == 2 ? 
                                    R.layout.view_recipe_custom_scale_picker : 
                                    (i == 3 ?
                                            R.layout.view_rating_row : 
                                            R.layout.view_full_recipe_prep_time_cook_time_row)), 
                    false), 0);

        // default is listed first, but it still catches only values other than 1, 2 and 3. Each
        // branch assigns both final view fields exactly once.
        switch (i) { 
            // Prep time and cook time buttons
            default: {
                View view = itemView;
                selectable = true;

                View buttonView = view.findViewById(R.id.recipe_prep_time_button);
                primaryView = (Button) buttonView;
                View detailButtonView = view.findViewById(R.id.recipe_cook_time_button);
                secondaryView = (Button) detailButtonView;
                break;
            }

            // Section header
            case 1: {
                View view = itemView;
                selectable = true;

                View textView = view.findViewById(R.id.section_header_text);
                TextView headerTextView = (TextView) textView;
                View buttonView = view.findViewById(R.id.section_header_button);
                primaryView = (Button) buttonView;
                secondaryView = headerTextView;
                break;
            }

            // Custom scale pickers
            case 2: {
                View view = itemView;
                selectable = true;

                View wholePicker = view.findViewById(R.id.recipe_scale_whole_part_picker);
                primaryView = (NumberPicker) wholePicker;
                View fractionPicker = view.findViewById(R.id.recipe_scale_fraction_part_picker);
                secondaryView = (NumberPicker) fractionPicker;

                NumberPicker wholeNumberPicker = (NumberPicker) primaryView;
                // Wrapping is off, so the wheel stops at 0 and at 100 instead of cycling from the
                // largest multiplier back to none.
                wholeNumberPicker.setWrapSelectorWheel(false);
                wholeNumberPicker.setMinValue(0);
                wholeNumberPicker.setMaxValue(100);

                // One label is built for each value from 0 to 100, 101 in all, matching the
                // picker's positions. Zero is shown as a dash meaning no whole part.
                IntRange intRange = new IntRange(wholeNumberPicker.getMinValue(), wholeNumberPicker.getMaxValue(), 1);
                int collectionSizeOrDefault = CollectionUtils2.collectionSizeOrDefault(intRange, 10);
                ArrayList arrayList = new ArrayList(collectionSizeOrDefault);
                
                for (IntRangeIterator iterator = (IntRangeIterator) intRange.iterator(); iterator.hasNext; )  {
                    int next = iterator.nextInt();
                    arrayList.add((next == 0) ?
                            "-" : String.valueOf(next));
                }
                Object[] wholeValues = arrayList.toArray(new String[0]);
                wholeNumberPicker.setDisplayedValues((String[]) wholeValues);

                NumberPicker fractionNumberPicker = (NumberPicker) secondaryView;
                fractionNumberPicker.setWrapSelectorWheel(false);
                fractionNumberPicker.setMinValue(0);
                fractionNumberPicker.setMaxValue(5);

                // Six labels cover positions 0 to 5. Position 0 is a dash for no fraction, and
                // getScaleFraction maps positions 1 to 5 to 0.25, 1/3, 0.5, 2/3 and 0.75.
                Object[] fractionValues = CollectionUtils.listOf(new String[] {"-", "\u00bc", "\u2153", "\u00bd", "\u2154", "\u00be"}).toArray(new String[0]);
                fractionNumberPicker.setDisplayedValues((String[]) fractionValues);
                break;
            }

            // Rating bar
            case 3: {
                View view = itemView;
                selectable = true;

                View ratingView = view.findViewById(R.id.rating_bar);
                // The rating bar is the primary view. Its wrapper is kept separately because bind
                // puts the spoken content description on the wrapper, not on the bar.
                primaryView = (RatingBar) ratingView;
                View ratingBarWrapperView = view.findViewById(R.id.rating_bar_wrapper);
                secondaryView = ratingBarWrapperView;
                break;
            }
        }
        
        // Stored last and read by bind to choose the same branch the constructor took.
        viewType = i;
    }

    @Override
    public void bind(ListItem itemData) {
        // Each branch first lets the base class bind the item, then casts it to the row type that
        // kind expects. An item of another type throws ClassCastException.
        switch (viewType) {
            // Prep time and cook time buttons
            case 0: {
                super.bind(itemData);
                FullRecipePrepTimeCookTimeRow row = (FullRecipePrepTimeCookTimeRow) itemData;
                Recipe recipe = row.recipe;

                int prepTime = recipe.recipe.getPrepTime();
                CharSequence prepTimeText;
                // A time of zero or below shows the not-set text instead of a formatted duration;
                // for example, a prep time of 0 reads as not set.
                if (prepTime > 0) {
                    prepTimeText = ErrorReporter.formatDuration(prepTime, false);
                } else {
                    prepTimeText = itemView.getContext().getText(R.string.not_set);
                }
                ((Button)primaryView).setText(prepTimeText);
                ((Button)primaryView).setOnClickListener(new RowClickListener2(itemData, 18));

                // The cook time follows the same rule. Its button gets its own click code so the
                // listener can tell the two buttons apart.
                int cookTime = recipe.recipe.getCookTime();
                CharSequence cookTimeText;
                if (cookTime > 0) {
                    cookTimeText = ErrorReporter.formatDuration(cookTime, false);
                } else {
                    cookTimeText = itemView.getContext().getText(R.string.not_set);
                }
                ((Button)secondaryView).setText(cookTimeText);
                ((Button)secondaryView).setOnClickListener(new RowClickListener2(itemData, 19));
                break;
            }

            // Section header
            case 1: {
                super.bind(itemData);
                SimpleRecipeItem row = (SimpleRecipeItem) itemData;
                ((TextView)secondaryView).setText(row.text);
                ((Button)primaryView).setOnClickListener(new RowClickListener2(itemData, 25));
                break;
            }

            // Custom scale pickers
            case 2:
                super.bind(itemData);
                // The pickers are positioned from the row's scale. Then each picker gets its own
                // ScaleValueChangeListener holding this holder and the item, with 0 for the whole
                // picker and 1 for the fraction picker.
                CustomScaleRow customScaleRow = (CustomScaleRow) itemData;
                double scale = customScaleRow.scale;

                double wholePart = MathUtils.wholePart(scale);
                ((NumberPicker) primaryView).setValue((int)wholePart);

                // The whole picker is set to the whole part cast to int. Only what remains after
                // subtracting it can select a fraction.
                double remainder = scale - wholePart;
                // Remainders at or below 0.0001 count as none, so floating-point leftovers on a
                // whole scale leave the fraction picker on its dash.
                if (remainder > 0.0001) {
                    // The remainder is turned into fraction text and looked up among the picker's
                    // labels. A remainder without a matching label falls back to position 0.
                    String fractionString = QuantityParser.toVulgarFractionText(remainder);
                    String[] displayedValues = ((NumberPicker) secondaryView).getDisplayedValues();
                    // getClass() throws at once if the picker has no displayed values, before
                    // indexOf could be handed null.
                    displayedValues.getClass();
                    int index = ArrayUtils.indexOf(displayedValues, fractionString);
                    if (index != -1) {
                        ((NumberPicker) secondaryView).setValue(index);
                    } else {
                        ((NumberPicker) secondaryView).setValue(0);
                    }
                } else {
                    ((NumberPicker) secondaryView).setValue(0);
                }

                ((NumberPicker) primaryView).setOnValueChangedListener(
                        new ScaleValueChangeListener(this, itemData, 0));
                ((NumberPicker) secondaryView).setOnValueChangedListener(
                        new ScaleValueChangeListener(this, itemData, 1));

                break;

            // Rating bar
            default: {
                // Any kind other than 0, 1 and 2 binds as a rating row.
                super.bind(itemData);
                RecipeRatingRow row = (RecipeRatingRow) itemData;

                ((RatingBar)primaryView).setRating((float) row.rating);
                // The description goes on the wrapper. The rating serves both to pick the plural
                // form and as the format argument.
                secondaryView.setContentDescription(
                        ResourceStrings.getHtmlQuantityString(
                                R.plurals.content_description_rating, 
                                row.rating, 
                                new Object[]{row.rating}));
                break;
            }
        }
    }

    /**
     * Maps the fraction picker's position to a decimal: position 4 gives 0.6666666666666666, and
     * position 0 or any unlisted value gives 0.0. It only works on a holder built with kind 2,
     * where secondaryView is a NumberPicker.
     */
    public double getScaleFraction() {
        int value = ((NumberPicker) secondaryView).getValue();

        double scale;
        switch (value) {
            case 1:
                scale = 0.25;
                break;
            case 2:
                scale = 0.3333333333333333;
                break;
            case 3:
                scale = 0.5;
                break;
            case 4: 
                scale = 0.6666666666666666;
                break;
            case 5:
                scale = 0.75;
                break;
            default:
                scale = 0.0;
                break;
        }
        return scale;
    }
}
