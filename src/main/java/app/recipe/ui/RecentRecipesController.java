/*
 * Builds the list of recent recipes and recent meal plan events, and sends taps and swipes on them
 * to listener fields. Rows come in a fixed order. An about row appears only when both lists are
 * empty; then come a recipes section and an events section, and a browse-recipes row is always
 * last. A row whose identifier equals selectedRecipeId or selectedEventId gets the selected style.
 * createRowViewHolder maps the view types of these rows to holders and resizes the event photo.
 * Taps report identifiers through the select listeners, and swipes through the swipe listeners.
 */
package app.recipe.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import app.browse.rows.CalendarSettings;
import app.browse.rows.EventRowViewHolder;
import app.core.CalendarEvent;
import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.GenericRowHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.mealplan.ActionFunction2;
import app.recipe.detail.RecipeCollectionRecipeItem;
import app.recipe.detail.RecipeCollectionRecipeRow;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import math.ItemStyle;
import accessory.AccessoryStyles;
import accessory.SelectedRowState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class RecentRecipesController extends BaseRowAdapter {
    /**
     * Reads RowTypeRegistry.nextViewType and advances it once, when the class is initialized, so
     * this value is fixed for the life of the process.
     */
    public static final int ABOUT_ROW_VIEW_TYPE = RowTypeRegistry.nextViewType++;
    /**
     * recipes and events must both be set before buildRows runs. It calls isEmpty on each without
     * a null check and casts their entries to Recipe and CalendarEvent.
     */
    public ArrayList recipes;
    public ArrayList events;
    /**
     * Compared with Objects.equals, so null selects a row only if that row's identifier is also
     * null.
     */
    public String selectedRecipeId;
    public String selectedEventId;
    public CloseSelectionListener onDidSelectRecipeIDListener;
    public CloseSelectionListener onDidSelectEventIDListener;
    public RecipeSelectionSupplier onDidSelectBrowseRecipesListener;
    public ActionFunction2 onDidSwipeRecipeIDListener;
    public ActionFunction2 onDidSwipeEventIDListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // The three row kinds here get their own holders; any other view type is handed to the
        // base adapter.
        if (viewType == ABOUT_ROW_VIEW_TYPE) {
            return new GenericRowHolder(parent, R.layout.view_recent_recipes_about_row);
        }
        if (viewType == RecipeCollectionRecipeItem.viewType) {
            return new RecipeCollectionRecipeRow(parent);
        }
        if (viewType == CalendarSettings.VIEW_TYPE_CALENDAR_EVENT) {
            BasicRow holder = new EventRowViewHolder(parent);
            // Resize the row's image to a 72dp square with custom side margins
            View photoView = holder.binding.photoView;
            // The cast assumes the photo view's layout params are MarginLayoutParams; with any
            // other params it throws.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) photoView.getLayoutParams();
            // Both sides use the same dpToPx(72) value, so the photo stays square, with start and
            // end margins of 16 and 12 dp.
            params.width = DensityUtils.dpToPx(72);
            params.height = DensityUtils.dpToPx(72);
            params.setMarginStart(DensityUtils.dpToPx(16));
            params.setMarginEnd(DensityUtils.dpToPx(12));
            photoView.setLayoutParams(params);
            return holder;
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList items = new ArrayList<>();
        ArrayList recipeList = recipes;
        ArrayList eventList = events;

        // The about row stands in for empty content, yet the browse row is still added after it.
        if (recipeList.isEmpty() && eventList.isEmpty()) {
            int aboutRowViewType = ABOUT_ROW_VIEW_TYPE;
            items.add(new ButtonListItem("ABOUT_ROW", null, null, null, null, false, false, false, false, null, null,
                    null, aboutRowViewType, null, null, 0, 491518));
        }

        if (!recipeList.isEmpty()) {
            String recipesHeader = ResourceStrings.getString(R.string.recent_recipes_header_text);
            items.add(new SectionHeaderItem(12, "RECIPES_HEADER_ROW", recipesHeader, false));

            // Every recipe row shares one settings message with alphabetical sort order, built
            // once per call. The entries themselves are not sorted here and keep the order of
            // recipes.
            Model.PBRecipeCollectionSettings.SortOrder order =
                    Model.PBRecipeCollectionSettings.SortOrder.AlphabeticalSortOrder;
            Model.PBRecipeCollectionSettings.Builder builder = Model.PBRecipeCollectionSettings.newBuilder();
            builder.setRecipesSortOrder(order.getNumber());
            GeneratedMessageLite lite = builder.build();
            Model.PBRecipeCollectionSettings recipeCollectionSettings = (Model.PBRecipeCollectionSettings) lite;

            int size = recipeList.size();
            for (int idx = 0; idx < size; idx++) {
                Recipe recipe = (Recipe) recipeList.get(idx);
                ItemStyle selectionStyle;
                if (Objects.equals(selectedRecipeId, recipe.getIdentifier())) {
                    selectionStyle = SelectedRowState.INSTANCE;
                } else {
                    selectionStyle = AccessoryStyles.INSTANCE;
                }
                // true for every row except the one matching selectedRecipeId.
                boolean unselected = selectionStyle.equals(AccessoryStyles.INSTANCE);
                String closeMenuCaption = ResourceStrings.getString(R.string.close);
                // idx + 1 < size is false only for the last row: with 3 recipes, rows 0 and 1 pass
                // true and row 2 passes false.
                items.add(new RecipeCollectionRecipeItem(recipe, recipeCollectionSettings, null, false, false, false,
                        false, false, unselected, closeMenuCaption, null, idx + 1 < size, null, null, selectionStyle,
                        107508));
            }
        }

        if (!eventList.isEmpty()) {
            String eventsHeader = ResourceStrings.getString(R.string.recent_meal_plan_entries_header_text);
            // The events header gets a top line only when a recipes section sits above it.
            boolean insertTopLine = !recipeList.isEmpty();
            items.add(new SectionHeaderItem(8, "EVENTS_HEADER_ROW", eventsHeader, insertTopLine));

            int size = eventList.size();
            for (int idx = 0; idx < size; idx++) {
                CalendarEvent event = (CalendarEvent) eventList.get(idx);
                ItemStyle selectionStyle;
                if (Objects.equals(selectedEventId, event.getIdentifier())) {
                    selectionStyle = SelectedRowState.INSTANCE;
                } else {
                    selectionStyle = AccessoryStyles.INSTANCE;
                }
                // Same last-row rule as for recipes, counted within the events list only.
                boolean hasNextRow = idx + 1 < size;
                boolean unselected = selectionStyle.equals(AccessoryStyles.INSTANCE);
                String closeMenuCaption = ResourceStrings.getString(R.string.close);
                items.add(new CalendarSettings(event, null, false, false, true, false, 0, false, false, false, false,
                        hasNextRow, unselected, closeMenuCaption, null, null, null, null, selectionStyle, 7921646));
            }
        }

        // Always appended, so two empty lists still produce the about row and this row.
        String browseTitle = ResourceStrings.getString(R.string.browse_recipes);
        Integer extrasIcon = R.drawable.ic_toolbar_add;
        items.add(new TextRowItem("BROWSE_RECIPES_BUTTON_ROW", browseTitle, extrasIcon, null, true, false, 376));
        return items;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem data = holder.getItemData();
        // The browse row is matched by identifier first, and other rows by item class; taps on
        // headers or the about row do nothing.
        if (Objects.equals(data.getIdentifier(), "BROWSE_RECIPES_BUTTON_ROW")) {
            onDidSelectBrowseRecipesListener.a();
            return;
        }
        if (data instanceof RecipeCollectionRecipeItem) {
            // The listener gets the recipe identifier, not the item, and must be set, or the tap
            // throws.
            onDidSelectRecipeIDListener.f(((RecipeCollectionRecipeItem) data).recipe.getIdentifier());
            return;
        }
        if (data instanceof CalendarSettings) {
            // Event taps pass the identifier of the row's calendarEvent to the event listener.
            onDidSelectEventIDListener.f(((CalendarSettings) data).calendarEvent.getIdentifier());
            return;
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder holder) {
        ListItem data = holder.getItemData();
        // Only recipe and event rows respond to a swipe, and each passes its identifier to the
        // matching swipe listener.
        if (data instanceof RecipeCollectionRecipeItem) {
            onDidSwipeRecipeIDListener.f(((RecipeCollectionRecipeItem) data).recipe.getIdentifier());
            return;
        }
        if (data instanceof CalendarSettings) {
            onDidSwipeEventIDListener.f(((CalendarSettings) data).calendarEvent.getIdentifier());
            return;
        }
    }
}
