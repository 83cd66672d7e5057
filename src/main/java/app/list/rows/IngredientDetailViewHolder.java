/*
 * Shows one ingredient row with a recipe line beneath it. bind casts the item to a
 * RecipeIngredientRow and prints the formatted ingredient. It then builds the recipe line with the
 * ingredient's event date, or with the recipe name alone when the date is empty or fails to parse.
 * The row's highlighted flag is copied into pinned during bind and drives both the highlight
 * background and isSelectable. Swipes are on and drag is off.
 */
package app.list.rows;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.recycler.ListItem;

import app.core.IngredientFormatter2;
import app.melnomex.BaseRowViewHolder;
import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.ValueSupplier2;

import swipe.SwipeDragCallbacks;

import viewutil.ThemeColors;
import app.util2.ViewInflater;
import views.ViewTints;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import pcov.proto.Model;

public final class IngredientDetailViewHolder extends BaseRowViewHolder implements SwipeDragCallbacks {
    /**
     * Built once in the static block and shared by every holder; bind reads its value as a
     * DateFormat to print event dates.
     */
    public static final me.i dateFormat;
    public final TextView ingredientText;
    public final TextView recipeText;
    public final View separatorBinding;
    public final View rowBackgroundBinding;
    public boolean supportsSwipes;
    /**
     * Starts true and is overwritten by each bind with the row's highlighted flag, which
     * isSelectable then reports.
     */
    public boolean pinned;

    static {
        ValueSupplier2 supplier = new ValueSupplier2(18);
        dateFormat = new me.i(supplier);
    }

    public IngredientDetailViewHolder(ViewGroup parent) {
        this(ViewInflater.inflate(parent, R.layout.view_list_item_detail_ingredient_row, false));
    }

    private IngredientDetailViewHolder(View view) {
        super(view, 0);
        selectable = true;
        ingredientText = (TextView) view.findViewById(R.id.list_item_detail_ingredient);
        recipeText = (TextView) view.findViewById(R.id.list_item_detail_recipe);
        separatorBinding = view.findViewById(R.id.list_item_detail_ingredient_separator);
        rowBackgroundBinding = view.findViewById(R.id.selectable_row_background_binding);
        supportsSwipes = true;
        pinned = true;
    }

    @Override
    public final void bind(ListItem rowItem) {
        try {
            // The base class binds first; the cast below throws ClassCastException for any item
            // that is not a RecipeIngredientRow.
            super.bind(rowItem);
            RecipeIngredientRow recipeIngredientRow = (RecipeIngredientRow) rowItem;
            boolean highlighted = pinned = recipeIngredientRow.highlighted;
            // 0 and 8 are View.VISIBLE and View.GONE, so the highlight background shows only for
            // highlighted rows.
            rowBackgroundBinding.setVisibility(highlighted ? 0 : 8);
            Model.PBItemIngredient itemIngredient = recipeIngredientRow.ingredient;
            Model.PBIngredient modelIngredient = itemIngredient.getIngredient();
            ingredientText.setText(IngredientFormatter2.formatIngredient(modelIngredient));
            Spanned displayText;
            // An empty event date skips parsing and leaves displayText null, so the recipe-only
            // string below is used.
            if (itemIngredient.getEventDate().length() > 0) {
                // A malformed date makes parse throw ParseException, which leaves the date null.
                Date date;
                try {
                    date = CalendarUtils.createIsoDateFormat().parse(itemIngredient.getEventDate());
                } catch (ParseException e) {
                    date = null;
                }
                if (date != null) {
                    String formattedDate = ((DateFormat) dateFormat.getValue()).format(date);
                    displayText = ResourceStrings.getFormattedHtml(new Object[]{itemIngredient.getRecipeName(), formattedDate}, R.string.list_item_single_recipe_event);
                } else {
                    displayText = null;
                }
            } else {
                displayText = null;
            }
            // Reached with null for an empty or unparseable date; for example, an event date of
            // "bad" leaves the line showing just the recipe name.
            if (displayText == null) {
                displayText = ResourceStrings.getFormattedHtml(new Object[]{itemIngredient.getRecipeName()}, R.string.list_item_single_recipe);
            }
            TextView textView = recipeText;
            textView.setText(displayText);
            Context context = itemView.getContext();
            ViewTints.setTint(textView, ThemeColors.resolveColor(context, R.attr.colorPrimary));
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            // Hides the recipe line when the formatted resource string comes out empty, and shows
            // it otherwise.
            textView.setVisibility(textView.getText().length() != 0 ? 0 : 8);
            separatorBinding.setVisibility(0);
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable itself, so this throw is never reached; it
            // only tells the compiler that the method ends here.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean isSelectable() {
        return pinned;
    }

    @Override
    public final boolean isSwipeEnabled() {
        return supportsSwipes;
    }

    @Override
    public final boolean isDragEnabled() {
        return false;
    }

    // Rethrows checked exceptions (such as from date parsing) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
