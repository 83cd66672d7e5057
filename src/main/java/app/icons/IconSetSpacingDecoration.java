/*
 * Computes per-cell offsets for several grid lists, using kind to choose which adapter to cast and
 * read: kind 0 the icon set, 1 meal plan events, 2 a calendar events browse section, and anything
 * else a recipe collection. Each branch finds the cell's index among its own data and takes the
 * column as that index modulo the column count. It then splits the spacing so neighbouring cells
 * share the gaps evenly. The casts require kind to match the adapter passed in.
 */
package app.icons;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.rows.CalendarEventsBrowseSection;
import app.browse.rows.CalendarSettings;
import app.core.ItemBundle;
import app.core.ListItemEntry;
import app.core.Recipe;
import app.mealplan.AboutSection;
import app.mealplan.MealPlanEventsAdapter;
import app.recipe.detail.RecipeCollectionRecipeItem;
import app.recipe.detail.RecipeCollectionAdapter;
import app.recipe.detail.RecipeSortOrder;
import app.search.DensityUtils;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListItem;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Grid cell spacing shared by the icon set, meal plan events, calendar events and recipe search lists.
public final class IconSetSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    public final RecyclerView.Adapter adapter;

    public IconSetSpacingDecoration(RecyclerView.Adapter recyclerAdapter, int i) {
        this.kind = i;
        this.adapter = recyclerAdapter;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.kind) {
            case 0:
                int position = recyclerView.getChildAdapterPosition(view);
                // -1 is RecyclerView.NO_POSITION, returned for views without an adapter position,
                // and such views get no offset.
                if (position == -1) {
                    return;
                }
                IconSetAdapter iconSetAdapter = (IconSetAdapter) this.adapter;
                ListItem listItem = (ListItem) ((ArrayList) iconSetAdapter.getRows()).get(position);
                // Headers and the no-results row keep zero offsets, so they run edge to edge.
                if (listItem instanceof IconSetEntryItem) {
                    int dpToPx = DensityUtils.dpToPx(iconSetAdapter.spacing);
                    float f = dpToPx;
                    float f2 = 2;
                    // The spacing in pixels is split in two: the floor half goes to left and top,
                    // and the rest to right and bottom. A cell's right offset plus its neighbour's
                    // left offset then equals the full spacing; with 33 px, the floor is 16 and
                    // the rest 17. spanCount must be positive, because it is the modulus.
                    int floor = (int) ((float) Math.floor(f / f2));
                    int i = dpToPx - floor;
                    int i2 = ((IconSetEntryItem) listItem).index;
                    int i3 = iconSetAdapter.spanCount;
                    int i4 = i2 % i3;
                    // The first column drops its left offset and the last column drops its right,
                    // so icons sit flush with the grid edges.
                    rect.left = i4 == 0 ? 0 : floor;
                    rect.right = i4 == i3 - 1 ? 0 : i;
                    rect.top = floor;
                    rect.bottom = i;
                    return;
                }
                return;
            case 1:
                MealPlanEventsAdapter mealPlanEventsAdapter = (MealPlanEventsAdapter) this.adapter;
                int i5 = mealPlanEventsAdapter.gridSpacingDp;
                int position2 = recyclerView.getChildAdapterPosition(view);
                if (position2 != -1 && position2 <= mealPlanEventsAdapter.getItems().size()) {
                    ListItem listItem2 = (ListItem) mealPlanEventsAdapter.getItems().get(position2);
                    if (listItem2 instanceof CalendarSettings) {
                        List list = mealPlanEventsAdapter.events;
                        if (list == null) {
                            Preconditions.throwUninitialized("events");
                            throw null;
                        }
                        // indexOf finds the first matching event, so equal events share the column
                        // of the first one.
                        int indexOf = list.indexOf(((CalendarSettings) listItem2).event);
                        if (indexOf != -1) {
                            int i6 = indexOf % mealPlanEventsAdapter.spanCount;
                            // Half the spacing in dp uses integer division, so 15 dp gives 7 dp
                            // before conversion.
                            int dpToPx2 = DensityUtils.dpToPx((i5 / 2) / 1);
                            // Only the first row, with indexes below spanCount, gets a top offset,
                            // and only when no promotion is shown.
                            if (indexOf < mealPlanEventsAdapter.spanCount && mealPlanEventsAdapter.promoType == AboutSection.None) {
                                rect.top = DensityUtils.dpToPx(i5 / 1);
                            }
                            // The half spacing is shared out by column so every gap between cells
                            // equals that half and both outer edges get the full half. With 3
                            // columns and 12 px, column 0 gets left 12 and right 4, column 1 gets
                            // 8 and 8, and column 2 gets 4 and 12.
                            int i7 = (dpToPx2 * i6) / mealPlanEventsAdapter.spanCount;
                            rect.left = dpToPx2 - i7;
                            rect.right = ((i6 + 1) * dpToPx2) / mealPlanEventsAdapter.spanCount;
                            rect.bottom = DensityUtils.dpToPx((i5 / 2) / 1);
                        }
                    }
                }
                return;
            case 2:
                CalendarEventsBrowseSection calendarEventsBrowseSection = (CalendarEventsBrowseSection) this.adapter;
                int i8 = calendarEventsBrowseSection.margin;
                int i9 = calendarEventsBrowseSection.columnCount;
                int position3 = recyclerView.getChildAdapterPosition(view);
                if (position3 != -1 && position3 <= calendarEventsBrowseSection.getItems().size()) {
                    ListItem listItem3 = (ListItem) calendarEventsBrowseSection.getItems().get(position3);
                    int size = calendarEventsBrowseSection.getItems().size();
                    if (listItem3 instanceof CalendarSettings) {
                        ListItemEntry listItemEntry = calendarEventsBrowseSection.eventCollection;
                        if (listItemEntry == null) {
                            Preconditions.throwUninitialized("eventCollection");
                            throw null;
                        }
                        // The column comes from the event's place in the collection, while the
                        // total used below is the count of all rows in the section.
                        int indexOf2 = listItemEntry.events.indexOf(((CalendarSettings) listItem3).event);
                        if (indexOf2 != -1) {
                            int i10 = indexOf2 % i9;
                            int dpToPx3 = DensityUtils.dpToPx((i8 / 2) / 1);
                            // Every cell here gets the full margin on top.
                            rect.top = DensityUtils.dpToPx(i8 / 1);
                            int i11 = indexOf2 + 1;
                            // The first and last cells get a double outer margin
                            rect.left = indexOf2 == 0 ? dpToPx3 * 2 : dpToPx3 - ((dpToPx3 * i10) / i9);
                            // The last-cell check compares against the total row count, so it
                            // matches only when this event is the final row.
                            rect.right = i11 == size ? dpToPx3 * 2 : ((i10 + 1) * dpToPx3) / i9;
                            rect.bottom = DensityUtils.dpToPx((i8 / 2) / 1);
                        }
                    }
                }
                return;
            default:
                RecipeCollectionAdapter recipeSearchAdapter = (RecipeCollectionAdapter) this.adapter;
                int i12 = recipeSearchAdapter.itemSpacing;
                int position4 = recyclerView.getChildAdapterPosition(view);
                if (position4 != -1 && position4 <= recipeSearchAdapter.getItems().size()) {
                    ListItem listItem4 = (ListItem) recipeSearchAdapter.getItems().get(position4);
                    if (listItem4 instanceof RecipeCollectionRecipeItem) {
                        int i13 = -1;
                        if (recipeSearchAdapter.isSearching) {
                            // Look the recipe up in the name results first, then in the ingredient results
                            Iterable iterable = recipeSearchAdapter.nameSearchResults;
                            List identifiers = EmptyList.INSTANCE;
                            if (iterable != null) {
                                ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                                for (Iterator it = iterable.iterator(); it.hasNext(); it = it) {
                                    arrayList.add(((ItemBundle) it.next()).recipe.identifier());
                                }
                                identifiers = arrayList;
                            }
                            Recipe recipe = ((RecipeCollectionRecipeItem) listItem4).recipe;
                            // The index comes from whichever result block holds the recipe, so
                            // columns restart at 0 in the ingredient block.
                            int indexOf3 = identifiers.indexOf(recipe.identifier());
                            if (indexOf3 != -1) {
                                i13 = indexOf3;
                            } else {
                                identifiers = EmptyList.INSTANCE;
                                Iterable iterable2 = recipeSearchAdapter.ingredientSearchResults;
                                if (iterable2 != null) {
                                    ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable2, 10));
                                    for (Iterator it2 = iterable2.iterator(); it2.hasNext(); it2 = it2) {
                                        arrayList2.add(((ItemBundle) it2.next()).recipe.identifier());
                                    }
                                    identifiers = arrayList2;
                                }
                                i13 = identifiers.indexOf(recipe.identifier());
                            }
                        } else {
                            // Outside a search, the index is the recipe's place in the recipes
                            // list, which must be set by then.
                            List list2 = recipeSearchAdapter.recipes;
                            if (list2 != null) {
                                i13 = list2.indexOf(((RecipeCollectionRecipeItem) listItem4).recipe);
                            } else {
                                Preconditions.throwUninitialized("recipes");
                                throw null;
                            }
                        }
                        if (i13 != -1) {
                            int i14 = recipeSearchAdapter.columnCount;
                            int i15 = i13 % i14;
                            int dpToPx4 = DensityUtils.dpToPx((i12 / 2) / 1);
                            // The first row gets a top offset during a search or when no sort is
                            // chosen.
                            if (i13 < i14 && (recipeSearchAdapter.isSearching || recipeSearchAdapter.sortOption == RecipeSortOrder.None)) {
                                rect.top = DensityUtils.dpToPx(i12 / 1);
                            }
                            // This uses the same even split as the meal plan case, with
                            // columnCount as the column count.
                            int i16 = (dpToPx4 * i15) / recipeSearchAdapter.columnCount;
                            rect.left = dpToPx4 - i16;
                            rect.right = ((i15 + 1) * dpToPx4) / recipeSearchAdapter.columnCount;
                            rect.bottom = DensityUtils.dpToPx((i12 / 2) / 1);
                        }
                    }
                }
                return;
        }
    }
}
