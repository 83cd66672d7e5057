/*
 * View holder that reuses a basic row and lays a small, skewed white label over its image view,
 * showing up to two leading characters of the row's title. The constructor resizes the image to a
 * 44dp square, creates the label and constrains it to the image. bind then builds the label text
 * from the bound ButtonListItem's title: it lower-cases the text and title-cases the first
 * character.
 */
package app.recipe.detail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.search.DensityUtils;
import com.lorribex.anylist.R;
import app.recycler.ListItem;
import regex.StringUtils;
import widgets.SkewedTextView;

import java.util.Locale;
import java.util.Objects;

/*
* View holder for recipe source rows.
*
* Uses a fixed-size image view and draws the first letters of the source name on top of it.
*/
public final class RecipeSourceIconViewHolder extends BasicRow {

    // Properties
    public final SkewedTextView sourceIconText;

    // Initialization

    public RecipeSourceIconViewHolder(ViewGroup parent) {
        super(parent);
        parent.getClass();

        // Format image view appropriately
        View imageView = this.binding.imageView;
        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        imageViewLayoutParams.getClass();
        // The cast assumes the image view sits in a ConstraintLayout. Any other layout params type
        // throws ClassCastException here.
        ViewGroup.MarginLayoutParams imageViewLayoutParamsClass = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) imageViewLayoutParams;
        imageViewLayoutParamsClass.width = DensityUtils.dpToPx(44);
        imageViewLayoutParamsClass.height = DensityUtils.dpToPx(44);
        imageView.setLayoutParams(imageViewLayoutParamsClass);

        // Create text field for source name
        SkewedTextView sourceNameText = new SkewedTextView(
                Objects.requireNonNull(itemView.getContext()),
                null
        );
        // The label is kept in a field so bind can update its text without looking the view up
        // again.
        this.sourceIconText = sourceNameText;
        // The id must be set before the constraints below, because they refer to the label by
        // R.id.recipe_source_icon_text.
        sourceNameText.setId(R.id.recipe_source_icon_text);
        sourceNameText.setTextSize(12);
        sourceNameText.setYSkew(-14);
        sourceNameText.setTextColor(Color.WHITE);
        sourceNameText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        ViewGroup.MarginLayoutParams sourceNameTextParams = new i1.e_2(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // A 2dp top margin and a 7dp start margin offset the label from the image's top and start
        // edges.
        sourceNameTextParams.topMargin = DensityUtils.dpToPx(2);
        sourceNameTextParams.setMarginStart(DensityUtils.dpToPx(7));
        sourceNameText.setLayoutParams(sourceNameTextParams);

        // Add text field to layout
        ConstraintLayout constraintLayout = this.binding.contentView;
        constraintLayout.addView(sourceNameText);
        i1.n_2 constraintSet = new i1.n_2();
        constraintSet.d(constraintLayout);
        // Pin the text's top (3), bottom (4), start (6) and end (7) edges to those of the image view
        constraintSet.e(
                R.id.recipe_source_icon_text, 3,
                R.id.basic_row_image_view, 3
        );
        constraintSet.e(
                R.id.recipe_source_icon_text, 4,
                R.id.basic_row_image_view, 4
        );
        constraintSet.e(
                R.id.recipe_source_icon_text, 6,
                R.id.basic_row_image_view, 6
        );
        constraintSet.e(
                R.id.recipe_source_icon_text, 7,
                R.id.basic_row_image_view, 7
        );
        constraintSet.a(constraintLayout);
    }

    // Data binding
    
    @Override
    public void bind(ListItem item) {
        item.getClass();
        super.bind(item);

        // Any bound item that is not a ButtonListItem throws ClassCastException.
        ButtonListItem buttonListItem = (ButtonListItem) item;

        CharSequence title = buttonListItem.title;
        // A null title produces an empty label.
        if (title == null) {
            title = "";
        }

        // First two characters of the source name
        String sourceName = StringUtils.toLowerCaseDefault(
                (title.length() > 2 ? title.subSequence(0, 2).toString() : title).toString()
        );

        // Titles longer than two characters keep only their first two. If the lower-cased text is
        // "ep", the label becomes "Ep". An empty string skips the case change.
        String sourceIconText = sourceName;
        if (sourceName.length() > 0) {
            StringBuilder sourceNameBuilder = new StringBuilder();

            // Title-case the first character
            char firstChar = sourceName.charAt(0);
            Locale defaultLocale = Locale.getDefault();
            defaultLocale.getClass();
            String firstCharString = String.valueOf(firstChar);
            firstCharString.getClass();
            String firstCharUpperString = firstCharString.toUpperCase(defaultLocale);
            firstCharUpperString.getClass();
            // Some characters upper-case to several letters: "ß" becomes "SS", which is cut down
            // to its first letter plus the rest lower-cased in the root locale, giving "Ss". One
            // specific character keeps its full upper-case form from the locale.
            if (firstCharUpperString.length() > 1) {
                // The upper-case form spans several characters
                char letterNto = '\u0149';
                if (firstChar != letterNto) {
                    char firstCharUpper = firstCharUpperString.charAt(0);
                    String firstCharLowerString = firstCharUpperString.substring(1);
                    firstCharLowerString.getClass();
                    Locale rootLocale = Locale.ROOT;
                    firstCharLowerString = firstCharLowerString.toLowerCase(rootLocale);
                    firstCharLowerString.getClass();
                    firstCharUpperString = firstCharUpper + firstCharLowerString;
                }
            } else {
                String firstCharUpperString2 = String.valueOf(firstChar);
                firstCharUpperString2.getClass();
                firstCharUpperString2 = firstCharUpperString2.toUpperCase(Locale.ROOT);
                firstCharUpperString2.getClass();
                // When the default-locale and root upper-case forms agree, Character.toTitleCase
                // is used instead, which differs for digraphs such as "ǆ" becoming "ǅ". When they
                // differ, as with "i" under a Turkish locale giving "İ", the locale form is kept.
                if (firstCharUpperString.equals(firstCharUpperString2)) {
                    char firstCharTitle = Character.toTitleCase(firstChar);
                    firstCharUpperString = String.valueOf(firstCharTitle);
                }
            }
            sourceNameBuilder.append(firstCharUpperString);
            // Only the first character changes. The second is appended as it was.
            firstCharUpperString = sourceName.substring(1);
            firstCharUpperString.getClass();
            sourceNameBuilder.append(firstCharUpperString);
            sourceIconText = sourceNameBuilder.toString();
        }

        this.sourceIconText.setText(sourceIconText);
    }
    
}
