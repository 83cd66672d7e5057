/*
 * Supplies the rows and view holders for a recipe collection screen that is shown as a list or as
 * a grid of cards. buildRows produces one of two shapes. While isSearching is set, it emits a
 * section of name matches and a section of ingredient matches. Otherwise it emits an optional sort
 * promotion followed by one row per recipe, or a single empty-state row that carries the
 * add-recipes footer. Row flags come from state shared with the base adapter: actionMode,
 * selectionOrder and selectedRecipeId, with recipe rows keyed as "Recipe-" plus the recipe ID.
 * Swipe, drag, bulk and detach events go to the listener fields, so those fields, recipes,
 * collectionSettings and collectionType must be set before the paths that read them run.
 */
package app.recipe.detail;

import app.ui.ActionDispatcher2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemBundle;
import app.core.Recipe;

import nd.DefaultItemDecoration;
import accessory.IconAccessory;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.melnomex.BasicRow;
import app.melnomex.TitledItem;

import app.icons.IconSetSpacingDecoration;
import app.icons.IconSetSpanSizeLookup;

import app.shopping.AppContextProvider;
import app.recipe.ui.RecipeLayoutStyle;
import app.list.display.RecipeCollectionType;

import app.list.rows.ItemRow;

import app.mealplan.ActionFunction2;

import app.recipe.ui.DispatchTask;
import app.recipe.ui.RecipeActionContinuation;
import app.recipe.ui.RecipeActionDispatcher;
import app.recipe.ui.RecipeEditorCallback;
import app.recipe.ui.SwitchLambda;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import math.DateHelper;
import app.shopping.ItemDecoration;

import g3.o1_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public class RecipeCollectionAdapter extends BaseRowAdapter {
    /**
     * Reads the registry counter's current value and advances it once, when the class initializes,
     * so this type differs from every other type drawn from the same counter. buildRows tags the
     * single no-search-results row with it, and createRowViewHolder gives that row its style.
     */
    public static final int emptyViewType = RowTypeRegistry.nextViewType++;
    public af.j_2 didClickRecipeListener;
    public boolean footerHidden;
    public RecipeActionContinuation addRecipesListener;
    public RecipeEditorCallback onRowRemovedListener;
    public RecipeActionDispatcher onMoveRecipeListener;
    public ActionFunction2 onRemoveRecipeIDsFromCollectionListener;
    public ActionFunction2 onConfirmDeleteRecipeIDsListener;
    public RecipeActionDispatcher onRecipeSelectedListener;
    public SwitchLambda onRecipeRowListener;
    /**
     * Null search lists are treated as having no matches. recipes, by contrast, must be set before
     * buildRows runs outside search, because an unset value there ends in throw null.
     */
    public List<ItemBundle> ingredientSearchResults;
    public List<ItemBundle> nameSearchResults;
    public List<Recipe> recipes;
    /**
     * Decides between list rows and grid cards in createRowViewHolder. In buildRows it also picks
     * the kind of header row and whether metadata is shown.
     */
    public RecipeLayoutStyle displayMode = RecipeLayoutStyle.List;
    public int columnCount = 1;
    public final int itemSpacing = 16;
    public final IconSetSpanSizeLookup onSwipeListener = new IconSetSpanSizeLookup(this, 2);
    public final IconSetSpacingDecoration onDragListener = new IconSetSpacingDecoration(this, 3);

    /**
     * Passed to every recipe row. An unset value ends in throw null whenever buildRows has recipe
     * rows or the sort promotion to build.
     */
    public Model.PBRecipeCollectionSettings collectionSettings;
    public boolean isSearching;
    /** The collection screen's swipe helper, attached again when the layout changes. */
    public androidx.recyclerview.widget.ItemTouchHelper swipeSubscription;
    /** The collection screen that shows these rows. */
    public app.recipe.ui.RecipeCollectionFragment host;
    /** Whether the collection's recipes come from a smart filter. */
    public boolean hasSmartFilter;
    /** Whether the recipes show as a grid of cards. */
    public boolean isGrid;
    public RecipeCollectionType collectionType;
    /**
     * When false, every recipe row gets DefaultItemDecoration. When true, a row gets
     * IconAccessory(0) if its recipe is checked and IconAccessory(1) otherwise.
     */
    public boolean reorderEnabled;
    /**
     * Passed to each recipe row. isReorderingActive also requires it, together with an active
     * action mode, before it reports true.
     */
    public boolean showAddedDate;
    public boolean showRecipeMetadata;
    /**
     * Adds a move click handler to recipe rows, but only while no action mode is active.
     */
    public boolean showMoveActions;

    /**
     * ID of the row drawn as selected. buildRows compares it with each recipe's identifier, so
     * null selects no row, and onHolderDetached switches that row's activated state off and on.
     */
    public String selectedRecipeId;
    /**
     * Text of the single row shown when both search result lists are empty. A null value falls
     * back to the no-results string.
     */
    public String searchQuery;

    /**
     * Only SortRecipes adds the sort promotion row at the top of the non-search rows.
     */
    public RecipeSortOrder sortOption = RecipeSortOrder.None;
    /**
     * hasStateBackground returns this value, so list rows always get the instant state-change
     * background unless a subclass overrides hasStateBackground.
     */
    public final boolean stateBackgroundEnabled = true;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup group, int viewType) {
        // Recipe rows become a list row or a grid card depending on displayMode. Any type other
        // than the recipe type and emptyViewType is built by the base adapter.
        if (viewType == RecipeCollectionRecipeItem.viewType) {
            if (displayMode == RecipeLayoutStyle.List) {
                RecipeCollectionRecipeRow row = new RecipeCollectionRecipeRow(group);
                // An exit fade of zero on the row's StateListDrawable background makes the
                // previous state's drawable disappear at once when the state flips, as it does
                // when setRecipeActivated toggles it. A background of any other class is left
                // unchanged.
                if (hasStateBackground()) {
                    Drawable background = ((View) ((wrappers.ViewWrapper) row.views.selectableBackground).value).getBackground();
                    DrawableContainer container;
                    if (background instanceof StateListDrawable) {
                        container = (StateListDrawable) background;
                    } else {
                        container = null;
                    }
                    if (container != null) {
                        container.setExitFadeDuration(0);
                    }
                }
                return row;
            }
            return new RecipeGridViewHolder(group);
        }
        if (viewType == emptyViewType) {
            BasicRow holder = new BasicRow(group);
            // Both the holder's C view and its root layout take the background color of the
            // current mode: the grid color in Grid mode and the plain recycler color otherwise.
            int colorRes = displayMode == RecipeLayoutStyle.Grid ? com.lorribex.anylist.R.color.recipeCollectionGridRecyclerBackground
                    : com.lorribex.anylist.R.color.recyclerBackgroundColor;
            int color = group.getContext().getColor(colorRes);
            holder.C.setBackgroundColor(color);
            holder.rootLayout.setBackgroundColor(color);
            int textColor = AppContextProvider.getContext().getColor(com.lorribex.anylist.R.color.lightestGrayTextColor);
            TextView textView = holder.titleView;
            textView.setTextColor(textColor);
            textView.setTextSize(24.0F);
            // Gravity 17 is Gravity.CENTER, and the layout params of -1 and -2 are MATCH_PARENT
            // and WRAP_CONTENT. The large 24sp text therefore spans the row, centered, with 32dp
            // of top padding converted to pixels by dpToPx.
            textView.setGravity(17);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            textView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            return holder;
        }
        return super.createRowViewHolder(group, viewType);
    }

    @Override
    public void onHolderDetached(BaseRowViewHolder holder) {
        ListItem itemData = holder.getItemData();
        // Only recipe rows react here. Their recipe is passed to the listener returned by
        // getDidClickRecipeListener.
        if (itemData instanceof RecipeCollectionRecipeItem) {
            Recipe recipe = ((RecipeCollectionRecipeItem) itemData).recipe;
            suppressDiff = true;
            // selectedRecipeId is read once before the listener call and again after it. If the
            // listener changes the selection, the old row is deactivated and the new one
            // activated; if the selection is unchanged, the same row is switched off and back on.
            // suppressDiff stays true across all three calls and is cleared afterwards.
            String idStr = selectedRecipeId;
            if (idStr != null) {
                setRecipeActivated(idStr, false);
            }
            getDidClickRecipeListener().f(recipe);
            String idStr2 = selectedRecipeId;
            if (idStr2 != null) {
                setRecipeActivated(idStr2, true);
            }
            suppressDiff = false;
        }
    }

    @Override
    public final void onItemSwiped(BaseRowViewHolder holder) {
        BaseRowViewHolder viewHolder = holder;
        ListItem itemData = viewHolder.getItemData();
        // Rows that aren't recipe rows are ignored, and without an onRowRemovedListener a swipe
        // has no effect here.
        if (itemData instanceof RecipeCollectionRecipeItem) {
            Recipe recipe = ((RecipeCollectionRecipeItem) itemData).recipe;
            RecipeEditorCallback recipeEditorCallback = onRowRemovedListener;
            if (recipeEditorCallback != null) {
                recipeEditorCallback.invoke(recipe);
            }
        }
    }

    @Override
    public final boolean canDragPosition(int position) {
        // Rows before the first recipe row, such as search headers or the sort promotion, can't be
        // dragged. With the promotion at 0 and recipes from 1, position 0 fails and position 1
        // passes. With no recipe rows, getFirstRecipeIndex returns -1, so every position passes.
        return position >= getFirstRecipeIndex();
    }

    @Override
    public final void onDragComplete(ListItem item, int position) {
        if (item instanceof RecipeCollectionRecipeItem) {
            RecipeCollectionRecipeItem recipeItem = (RecipeCollectionRecipeItem) item;
            // Converts the adapter position into a position among the recipes. With one promotion
            // row at 0 and a drop at position 3, the listener receives 2.
            int firstRecipeIndex = position - getFirstRecipeIndex();
            RecipeActionDispatcher onMoveRecipeListener = this.onMoveRecipeListener;
            // An unset onMoveRecipeListener calls af.k_2.f with the field name, and throw null
            // then raises a NullPointerException if that call returns.
            if (onMoveRecipeListener == null) {
                af.k_2.f("onMoveRecipeListener");
                throw null;
            } else if (!((Boolean) onMoveRecipeListener.invoke(recipeItem.recipe.getIdentifier(), firstRecipeIndex)).booleanValue()) {
                updateItems(false);
            } else {
                if (displayMode == RecipeLayoutStyle.Grid) {
                    updateItems(false);
                }
            }
        } else {
            // Dropping a row that isn't a recipe row also calls updateItems(false).
            updateItems(false);
        }
    }

    @Override
    public final void onBulkActionSelected(int action) {
        // The LinkedHashSet keeps the selection order and drops duplicate recipe IDs.
        Set<String> recipeIDs = new LinkedHashSet();

        Map<String, ? extends ListItem> itemMap = getItemMap();
        Set<String> selectedIdentifiers = (Set<String>) ne.i.T(selectionOrder);
        for (String identifier : selectedIdentifiers) {
            // A selected identifier contributes nothing if no row in the item map matches it or if
            // its row isn't a recipe row.
            ListItem selectedItem = itemMap.get(identifier);
            RecipeCollectionRecipeItem recipeItem = null;
            if (selectedItem instanceof RecipeCollectionRecipeItem) {
                recipeItem = (RecipeCollectionRecipeItem) selectedItem;
            }
            if (recipeItem != null) {
                recipeIDs.add(recipeItem.recipe.getIdentifier());
            }
        }
        // Each of the two known action IDs requires its own listener and reaches throw null when
        // that listener is unset. Any other action ID builds the set and does nothing more.
        if (action == com.lorribex.anylist.R.id.recipe_collection_bulk_remove_recipes_from_collection_action) {
            ActionFunction2 removeListener = onRemoveRecipeIDsFromCollectionListener;
            if (removeListener != null) {
                removeListener.f(recipeIDs);
            } else {
                af.k_2.f("onRemoveRecipeIDsFromCollectionListener");
                throw null;
            }
        } else if (action == com.lorribex.anylist.R.id.recipe_collection_bulk_delete_recipes_action) {
            ActionFunction2 deleteIDsListener = onConfirmDeleteRecipeIDsListener;
            if (deleteIDsListener != null) {
                deleteIDsListener.f(recipeIDs);
            } else {
                af.k_2.f("onConfirmDeleteRecipeIDsListener");
                throw null;
            }
        }

    }

    @Override
    public final List buildRows() {
        if (isSearching) {
            List items = new ArrayList();
            List nameSearchResults = this.nameSearchResults;
            // Null result lists are replaced by ne.r_2.C before isEmpty is called on them.
            if (nameSearchResults == null) {
                nameSearchResults = ne.r_2.C;
            }
            List ingredientSearchResults2 = this.ingredientSearchResults;
            if (ingredientSearchResults2 == null) {
                ingredientSearchResults2 = ne.r_2.C;
            }
            boolean nameResultsEmpty = nameSearchResults.isEmpty();
            boolean ingredientResultsEmpty = ingredientSearchResults2.isEmpty();
            // With no matches of either kind, the search shows only one row. It is typed
            // emptyViewType, so createRowViewHolder gives it the large centered style.
            if (nameResultsEmpty && ingredientResultsEmpty) {
                // The row's text is the search query itself when one is set; only a null query
                // uses the no-results string.
                String searchQuery = this.searchQuery;
                if (searchQuery == null) {
                    me.i label = ResourceStrings.lazyResources;
                    searchQuery = ResourceStrings.getStringById(com.lorribex.anylist.R.string.no_recipe_search_results_text);
                }
                int type = emptyViewType;
                items.add(new ButtonListItem("NoSearchResultsRow", searchQuery, null, null, null, false, false, false, false, null, null, null, type, null, null, 0, 491260));
            } else {
                Model.PBRecipeCollectionSettings collectionSettings = this.collectionSettings;
                if (collectionSettings == null) {
                    af.k_2.f("collectionSettings");
                    throw null;
                } else {
                    // Move buttons depend on the action mode: while an action mode is active, no
                    // search row gets a click handler.
                    boolean inActionMode = this.actionMode != null;
                    boolean shouldShowMoveButton = this.showMoveActions && !inActionMode;
                    if (!nameResultsEmpty) {
                        // List mode uses a TitledItem header and Grid mode a SectionHeaderItem.
                        // Both carry the same identifier and header text.
                        if (this.displayMode == RecipeLayoutStyle.List) {
                            me.i label2 = ResourceStrings.lazyResources;
                            String stringById = ResourceStrings.getStringById(com.lorribex.anylist.R.string.recipe_name_search_results_header);
                            items.add(new TitledItem("RecipeNameResultsHeaderRow", stringById));
                        } else {
                            me.i label3 = ResourceStrings.lazyResources;
                            String stringById2 = ResourceStrings.getStringById(com.lorribex.anylist.R.string.recipe_name_search_results_header);
                            items.add(new SectionHeaderItem(4, "RecipeNameResultsHeaderRow", stringById2, false));
                        }
                        int size = nameSearchResults.size();
                        int index = 0;
                        for (Object obj : nameSearchResults) {
                            int nextIndex = index + 1;
                            // index starts at 0 and only grows, so it can become negative only
                            // after int overflow. In that case ne.j_2.g is called before throw
                            // null.
                            if (index < 0) {
                                ne.j_2.g();
                                throw null;
                            }
                            ItemBundle itemBundle = (ItemBundle) obj;
                            ItemDecoration itemDecoration = !this.reorderEnabled ? DefaultItemDecoration.INSTANCE : isRecipeChecked(itemBundle.recipe.getIdentifier()) ? (new IconAccessory(0)) : (new IconAccessory(1));
                            RecipeClickHandler clickHandler = null;
                            if (shouldShowMoveButton) {
                                clickHandler = new RecipeClickHandler(this, itemBundle, 0);
                            }
                            // hasNext is true for every name result except the last. With 3
                            // results, indices 0 and 1 get true and index 2 gets false. Ingredient
                            // rows always pass false.
                            boolean hasNext = index < size - 1;
                            Recipe recipe = itemBundle.recipe;
                            boolean showAddedDate = this.showAddedDate;
                            // Metadata is shown only in List mode; in Grid mode showRecipeMetadata
                            // has no effect.
                            boolean showRecipeMetadata = this.displayMode == RecipeLayoutStyle.List && this.showRecipeMetadata;
                            // String.equals returns false for null, so a null selectedRecipeId
                            // marks no row as selected.
                            boolean isSelected = recipe.getIdentifier().equals(this.selectedRecipeId);
                            boolean isChecked = this.isRecipeChecked(itemBundle.recipe.getIdentifier());
                            boolean isReorderingActive = this.isReorderingActive();
                            items.add(new RecipeCollectionRecipeItem(recipe, collectionSettings, itemBundle, showAddedDate, isSelected, inActionMode, isChecked, isReorderingActive, showRecipeMetadata, null, null, hasNext, clickHandler, itemDecoration, null, 145672));
                            index = nextIndex;
                        }
                    }

                    // The ingredient section is appended after the name section, so when both have
                    // matches the name rows come first.
                    if (!ingredientResultsEmpty) {
                        if (this.displayMode == RecipeLayoutStyle.List) {
                            me.i label5 = ResourceStrings.lazyResources;
                            String stringById5 = ResourceStrings.getStringById(com.lorribex.anylist.R.string.recipe_ingredient_results_header);
                            items.add(new TitledItem("RecipeIngredientResultsHeaderRow", stringById5));
                        } else {
                            me.i label6 = ResourceStrings.lazyResources;
                            String stringById6 = ResourceStrings.getStringById(com.lorribex.anylist.R.string.recipe_ingredient_results_header);
                            items.add(new SectionHeaderItem(4, "RecipeIngredientResultsHeaderRow", stringById6, false));
                        }

                        for (Object obj : ingredientSearchResults2) {
                            ItemBundle itemBundle = (ItemBundle) obj;
                            ItemDecoration itemDecoration = !this.reorderEnabled ? DefaultItemDecoration.INSTANCE : isRecipeChecked(itemBundle.recipe.getIdentifier()) ? (new IconAccessory(0)) : (new IconAccessory(1));
                            RecipeClickHandler clickHandler = null;
                            if (shouldShowMoveButton) {
                                clickHandler = new RecipeClickHandler(this, itemBundle, 1);
                            }

                            Recipe recipe = itemBundle.recipe;
                            boolean showAddedDate = this.showAddedDate;
                            boolean showRecipeMetadata = this.displayMode == RecipeLayoutStyle.List && this.showRecipeMetadata;
                            boolean isSelected = recipe.getIdentifier().equals(this.selectedRecipeId);
                            boolean isChecked = this.isRecipeChecked(itemBundle.recipe.getIdentifier());
                            boolean isReorderingActive = this.isReorderingActive();
                            items.add(new RecipeCollectionRecipeItem(recipe, collectionSettings, itemBundle, showAddedDate, isSelected, inActionMode, isChecked, isReorderingActive, showRecipeMetadata, null, null, false, clickHandler, itemDecoration, null, 162056));
                        }
                    }
                }
            }

            return items;
        } else {
            List items = new ArrayList();
            List<Recipe> recipes = this.recipes;
            if (recipes == null) {
                af.k_2.f("recipes");
                throw null;
            }

            // The footer appears only inside the empty-state row, as a one-item list, or as
            // ne.r_2.C when getFooterRow returns null.
            ListItem footerRow = getFooterRow();
            List footerRows = footerRow != null ? DateHelper.listOf(footerRow) : ne.r_2.C;

            // An empty collection returns a single SectionRow with the empty-state text and the
            // footer. This happens before the promotion and collectionSettings checks, so those
            // values need not be set in that case.
            if (recipes.isEmpty()) {
                me.i label7 = ResourceStrings.lazyResources;
                String stringById7 = ResourceStrings.getStringById(com.lorribex.anylist.R.string.empty_recipe_collection_no_recipes_text);
                items.add(new SectionRow(stringById7, null, null, footerRows, 6));
                return items;
            }

            List promoListItems = new ArrayList();
            if (this.sortOption == RecipeSortOrder.SortRecipes) {
                me.i label9 = ResourceStrings.lazyResources;
                String stringById9 = ResourceStrings.getStringById(com.lorribex.anylist.R.string.recipe_sort_promo_title);
                RecipeCollectionType collectionType = this.collectionType;
                if (collectionType == null) {
                    af.k_2.f("collectionType");
                    throw null;
                }

                CharSequence charSequence;
                // The All Recipes collection gets its own subtitle. Any other collection picks
                // between the unsorted and sorted subtitles by comparing its stored recipes sort
                // order with ManualSortOrder's number.
                if (collectionType == RecipeCollectionType.AllRecipes) {
                    charSequence = ResourceStrings.getCharSequence(com.lorribex.anylist.R.string.recipe_sort_promo_subtitle_all_recipes);
                } else {
                    Model.PBRecipeCollectionSettings settings = this.collectionSettings;
                    if (settings == null) {
                        af.k_2.f("collectionSettings");
                        throw null;
                    }

                    charSequence = settings.getRecipesSortOrder() == Model.PBRecipeCollectionSettings.SortOrder.ManualSortOrder.getNumber()
                            ? ResourceStrings.getCharSequence(com.lorribex.anylist.R.string.recipe_sort_promo_subtitle_collection_unsorted)
                            : ResourceStrings.getCharSequence(com.lorribex.anylist.R.string.recipe_sort_promo_subtitle_collection);
                }

                DispatchTask dispatchTask = new DispatchTask(this, 10);
                Integer integer = 8;
                promoListItems.add(new ButtonRow("FEATURE_PROMOTION_ROW", stringById9, charSequence, null, null, dispatchTask, null, integer, 11760));
            }

            // The promotion comes before the recipe rows, which is why drag positions are offset
            // by getFirstRecipeIndex.
            items.addAll(promoListItems);
            Model.PBRecipeCollectionSettings collectionSettings = this.collectionSettings;
            if (collectionSettings == null) {
                af.k_2.f("collectionSettings");
                throw null;
            }

            boolean inActionMode = actionMode != null;
            boolean shouldShowMoveButton = this.showMoveActions && !inActionMode;

            for (Recipe recipe : recipes) {
                ItemDecoration itemDecoration = !this.reorderEnabled ? DefaultItemDecoration.INSTANCE : isRecipeChecked(recipe.getIdentifier()) ? (new IconAccessory(0)) : (new IconAccessory(1));
                // Collection rows use an ActionDispatcher2 for the move action instead of
                // RecipeClickHandler, and they pass null where search rows pass their ItemBundle.
                ActionDispatcher2 clickHandler = null;
                if (shouldShowMoveButton) {
                    clickHandler = new ActionDispatcher2(16, this, recipe);
                }

                boolean showAddedDate = this.showAddedDate;
                boolean showRecipeMetadata = this.displayMode == RecipeLayoutStyle.List && this.showRecipeMetadata;
                boolean isSelected = recipe.getIdentifier().equals(this.selectedRecipeId);
                boolean isChecked = this.isRecipeChecked(recipe.getIdentifier());
                boolean isReorderingActive = this.isReorderingActive();
                items.add(new RecipeCollectionRecipeItem(recipe, collectionSettings, null, showAddedDate, isSelected, inActionMode, isChecked, isReorderingActive, showRecipeMetadata, null, null, false, clickHandler, itemDecoration, null, 162060));
            }

            return items;
        }

    }

    /**
     * Returns null when footerHidden is set or when the collection is Sponsored. Otherwise it
     * returns a footer row with the instruction text, the add-recipes label and
     * addRecipesListener, which may be null. An unset collectionType reaches throw null only when
     * the footer isn't hidden.
     */
    public ListItem getFooterRow() {
        if (!this.footerHidden) {
            RecipeCollectionType collectionType = this.collectionType;
            if (collectionType == null) {
                af.k_2.f("collectionType");
                throw null;
            } else if (collectionType != RecipeCollectionType.Sponsored) {
                me.i label = ResourceStrings.lazyResources;
                String instructions = ResourceStrings.getStringById(com.lorribex.anylist.R.string.empty_recipe_collection_footer_text);
                String addRecipesText = ResourceStrings.getStringById(com.lorribex.anylist.R.string.add_recipes);
                RecipeActionContinuation listener = this.addRecipesListener;
                return new ItemRow("EmptyCollectionFooterRow", instructions, addRecipesText, listener);
            }
        }

        return null;
    }

    /**
     * Scans the current items in order and returns the position of the first recipe row. It
     * returns -1 when there is none, as when only the empty-state or no-results row is shown.
     */
    public final int getFirstRecipeIndex() {
        int index = 0;

        for (ListItem item : (List<ListItem>) (getItems())) {
            if (item instanceof RecipeCollectionRecipeItem) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Casts the stored af.j_2 to ze.l_2 for onHolderDetached. An unset listener calls af.k_2.f
     * with the field name and then reaches throw null.
     */
    public final ze.l_2 getDidClickRecipeListener() {
        af.j_2 listener = didClickRecipeListener;
        if (listener == null) {
            af.k_2.f("didClickRecipeListener");
            throw null;
        } else {
            return (ze.l_2) (listener);
        }
    }

    public boolean hasStateBackground() {
        return stateBackgroundEnabled;
    }

    /**
     * Recipe rows are keyed "Recipe-" plus the recipe ID; setRecipeActivated looks up the same
     * key. The result tells whether that key is contained in ne.i.T(selectionOrder).
     */
    public boolean isRecipeChecked(String recipeID) {
        int viewType = RecipeCollectionRecipeItem.viewType;
        String identifier = "Recipe-".concat(recipeID);
        return ne.i.T(this.selectionOrder).contains(identifier);
    }

    /**
     * Flips the activated state of an already bound row view directly, without rebuilding rows. It
     * does nothing when the recipe has no row, when no RecyclerView is attached, or when
     * findViewHolderForItemId finds no holder for that row's item ID.
     */
    public final void setRecipeActivated(String recipeID, boolean activated) {
        int viewType = RecipeCollectionRecipeItem.viewType;
        int index = indexOfIdentifier("Recipe-".concat(recipeID));
        if (index == -1) {
            return;
        }

        RecyclerView recyclerView = this.recyclerView;

        o1_2 holder = recyclerView != null ? (o1_2) recyclerView.findViewHolderForItemId(c(index)) : null;
        // List rows activate their selectable background view and grid cards activate their C
        // view. Any other holder type is left alone.
        if (holder instanceof RecipeCollectionRecipeRow) {
            ((View) ((wrappers.ViewWrapper) ((RecipeCollectionRecipeRow) holder).views.selectableBackground).value).setActivated(activated);
            return;
        }
        if (holder instanceof RecipeGridViewHolder) {
            ((RecipeGridViewHolder) holder).C.setActivated(activated);
        }
    }

    /**
     * True only while an action mode is active and showAddedDate is set. Every recipe row built by
     * buildRows receives this result.
     */
    public boolean isReorderingActive() {
        return this.actionMode != null && this.showAddedDate;
    }
}
