/*
 * Row adapter serving two unrelated screens, chosen by kind, and the type of payload depends on
 * that kind. Kind 0 builds a zip code entry field and a footer, with payload holding the field's
 * text-change listener. Any other kind treats payload as a list of recipe step strings: lines with
 * a hash prefix become headings and the other lines become numbered steps. Kind 1 also supplies
 * its own view holders for step and heading rows, and every other view type goes to the base
 * adapter.
 */
package app.ui.lists;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.recycler.BaseRowAdapter;
import kotlin.collections.EmptyList;
import app.list.display.AppNightMode;
import checks.Preconditions;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem2;
import app.mealplan.RowViewHolder;
import app.recipe.detail.RecipeStepHeadingItem;
import app.recipe.detail.RecipeStepItem;
import app.recipe.detail.SectionHeaderViewHolder;
import app.search.ResourceStrings;
import app.search.SearchUtils;

public final class StepsRowsAdapter extends BaseRowAdapter {

   /**
    * Has to be set before buildRows runs; for kind 0 it holds a ListFunctionAdapter, and for any
    * other kind a List of String steps.
    */
   public Object payload;
   public final int kind;

   public StepsRowsAdapter(int kind) {
      this.kind = kind;
   }

   @Override
   public void onHolderBindStart(BaseRowViewHolder viewHolder) {
      // Both branches call the same no-op, so binding start does nothing for any kind.
      switch (this.kind) {
         default:
            this.onBindNothing(viewHolder);
            return;
         case 1:
            this.onBindNothing(viewHolder);
      }
   }

   @Override
   public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
      // Only kind 1 has custom holders; after the case, control falls out of the switch to the
      // base method for unmatched view types and for all other kinds.
      switch (this.kind) {
         case 1:
            if (viewType == RecipeStepItem.viewTypeCounter) {
               return new RowViewHolder(parent, 5);
            }

            if (viewType == RecipeStepHeadingItem.VIEW_TYPE) {
               return new SectionHeaderViewHolder(parent, 0);
            }
      }

      return super.createRowViewHolder(parent, viewType);
   }

   @Override
   public final List buildRows() {
      switch (this.kind) {
         case 0: {
            ArrayList rows = new ArrayList<>();
            String hint = ResourceStrings.invoke(R.string.zipcode_field_hint);
            ListFunctionAdapter listener = (ListFunctionAdapter) this.payload;
            // A missing listener ends with an exception instead of building a field that nothing
            // listens to.
            if (listener == null) {
               Preconditions.throwUninitialized("onZipcodeTextChangedListener");
               throw null;
            }

            rows.add(new TextFieldRow("EnterZipcodeZipcodeRow", "", hint, 2, null, 3, null, null, listener, false, 0, 7632));
            CharSequence footer = ResourceStrings.getCharSequence(R.string.online_shopping_enter_zipcode_footer_text);
            rows.add(new TextRowItem2("EnterZipcodeFooterRow", footer, null, 0, 252));
            return rows;
         }
         default: {
            ArrayList rows = new ArrayList<>();
            List steps = (List) this.payload;
            if (steps == null) {
               Preconditions.throwUninitialized("steps");
               throw null;
            }

            // An empty list gives a single section row with the no-steps text in place of step
            // rows.
            if (steps.isEmpty()) {
               String emptyText = ResourceStrings.invoke(R.string.no_steps_empty_table_text);
               rows.add(new SectionRow(emptyText, null, null, null, 14));
            } else {
               Iterator iterator = steps.iterator();
               // Counts only non-heading lines, so a heading carries the number of steps before
               // it. Example: ["#Prep", "Chop", "#Cook", "Boil"] gives heading Prep 0, step Chop
               // 1, heading Cook 1, step Boil 2.
               int stepNumber = 0;
               while (iterator.hasNext()) {
                  String step = (String) iterator.next();
                  Object row;
                  // heading lines do not advance the step number
                  if (SearchUtils.hasHashPrefix(step)) {
                     int color = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
                     // The hash prefix is removed before display, and the heading uses the dark
                     // gray text color of the current context.
                     String heading = SearchUtils.stripHashPrefix(step);
                     row = new RecipeStepHeadingItem(heading, stepNumber, color, null);
                  } else {
                     ++stepNumber;
                     row = new RecipeStepItem(step, stepNumber, false, false, false, EmptyList.INSTANCE, true, null);
                  }
                  rows.add(row);
               }
            }

            return rows;
         }
      }
   }

   private final void onBindNothing(BaseRowViewHolder viewHolder) {
   }
}
