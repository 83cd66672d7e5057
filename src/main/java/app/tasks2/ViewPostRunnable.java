/*
 * Runs one of several deferred UI actions, chosen by caseId, with first and second as that
 * action's two arguments, each cast to the type its case expects. Most cases scroll a
 * BaseRowAdapter to a row whose id is a type prefix plus an item id. Others widen touch targets,
 * attach a badge to the window's decor view, publish state through LiveData, start an activity, or
 * navigate between recipe screens. Cases read the fragment's current state when they run, not when
 * the object is built. Case 20 shows the intended use: it posts another instance, with case 22, to
 * a RecyclerView so that step runs after the current pass.
 */
package app.tasks2;

import app.ui.EmptyStateHolder;
import app.ui.NavigationBadgeView;
import app.ui.WrapperState;
import app.ui.AccountCreator;
import app.ui.RecyclerViewFragment;
import app.ui.lists.RetailerPickerFragment;
import app.ui.lists.RetailerZipcodeFragment;
import app.ui.lists.StarterListFragment;
import app.ui.lists.ShoppingListFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PhotoSource;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanAddEntriesFragment3;
import app.util2.KeyboardHelper;

import app.recipe.ui.RecipeCollectionSelectFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.RecipeIngredientsFragment;
import app.recipe.ui.EditIngredientsFragment;


import checks.Preconditions;
import runtime.ResultHolder;
import app.refs.FlagHolder;

import app.analytics.SdkHolder;
import app.delivery.DeliveryOption;
import app.sdk.DeliveryOptionData;
import app.sdk.SigningConfig;
import availability.AvailabilityCache;
import app.serialization.OptionSerializer;
import app.recycler.BaseRowAdapter;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView;
import app.list.rows.StarterListItemRow;
import app.recipe.ui.RecipeLayoutStyle;
import app.list.display.RecipeCollectionType;
import app.core.RecipeCollectionStore;
import app.search.DensityUtils;
import collections.ListUtils;
import app.recipe.detail.RecipeCollectionItem;
import app.recipe.detail.RecipeCollectionsAdapter;
import app.recipe.detail.RecipesHomeSection;
import app.recipe.detail.RecipeCollectionAdapter;
import app.recipe.detail.RecipeCollectionRecipeItem;
import app.recipe.detail.RecipeDetailAdapter;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;

import pcov.proto.Model;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

public final class ViewPostRunnable implements Runnable {
    /**
     * Selects the branch in run; the handled values are 2, 3 and 7 through 27.
     */
    public final int caseId;
    /**
     * The meaning and type of first and second depend on caseId; a value of the wrong type makes
     * run throw ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    public ViewPostRunnable(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // A caseId not listed does nothing.
        int i = this.caseId;
        // Only case 9 uses this; it starts true and turns false when no session is found.
        Boolean bool = true;
        // Shared by cases 15 and 16, which both scroll an ingredient editor's list.
        RecipeIngredientsFragment recipeIngredientsAdapter;
        switch (i) {
            // Case 2 scrolls to the row with id str only if the fragment is still bound and its
            // adapter is a BaseRowAdapter; otherwise it does nothing.
            case 2:
                RecyclerViewFragment recyclerViewFragment = (RecyclerViewFragment) this.first;
                String str = (String) this.second;
                if (recyclerViewFragment.isBound()) {
                    Adapter currentAdapter = recyclerViewFragment.getRecyclerView().getAdapter();
                    BaseRowAdapter baseRowAdapter = currentAdapter instanceof BaseRowAdapter ? (BaseRowAdapter) currentAdapter : null;
                    if (baseRowAdapter != null) {
                        BaseRowAdapter.scrollToRow$default(baseRowAdapter, str, false, false, null, 30);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Case 3 publishes to the creator's result LiveData: a non-null source is wrapped
                // in WrapperState, and null becomes the shared EmptyStateHolder.INSTANCE.
                PhotoSource folderSortListener = (PhotoSource) this.first;
                MutableLiveData resultData = ((AccountCreator) this.second).result;
                if (folderSortListener != null) {
                    // LiveData.setValue may only be called on the main thread, so this case must
                    // run there.
                    resultData.setValue(new WrapperState(folderSortListener));
                    return;
                } else {
                    resultData.setValue(EmptyStateHolder.INSTANCE);
                    return;
                }
            case 7:
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.first;
                Editable editable = (Editable) this.second;
                // The binding may be gone by the time this runs, so the field is filled and the
                // keyboard shown only while it still exists.
                if (shoppingListFragment.hasBinding()) {
                    shoppingListFragment.getAddItemField().setText(editable);
                    KeyboardHelper.show(shoppingListFragment.getAddItemField());
                }
                return;
            case 8:
                ShoppingListFragment shoppingListFragment2 = (ShoppingListFragment) this.first;
                Integer num = (Integer) this.second;
                shoppingListFragment2.positionAutocompleteDropdown(num);
                return;
            case 9:
                ResultHolder resultHolder = (ResultHolder) this.first;
                FlagHolder flagHolder = (FlagHolder) this.second;
                // Case 9 stores the current session in the holder and sets the flag to whether one
                // exists; for example, no session gives a null value and flag false.
                resultHolder.value = SigningConfig.getCurrentSession();
                if (resultHolder.value == null) {
                    bool = false;
                }
                flagHolder.flag = bool.booleanValue();
                return;
            case 10:
                // The same RetailerZipcodeFragment is passed for both fragment parameters.
                SigningConfig.runSeries((String) this.first, (RetailerZipcodeFragment) this.second, (RetailerZipcodeFragment) this.second);
                return;
            case 11:
                RetailerPickerFragment retailerPickerFragment = (RetailerPickerFragment) this.first;
                DeliveryOptionData deliveryOptionData = (DeliveryOptionData) this.second;
                Context requireContext = retailerPickerFragment.requireContext();
                String name = deliveryOptionData.name;
                SigningConfig signingConfig = SigningConfig.INSTANCE;
                // The retailer is looked up by the option's name; if none is known, the fragment
                // shows the unknown-retailer message and no activity starts.
                DeliveryOption deliveryOption = AvailabilityCache.find(name);
                if (deliveryOption != null) {
                    // Before the shopping activity starts, the config is reset, the picker becomes
                    // its callback, and the option is handed to SdkHolder.
                    SigningConfig.reset();
                    SigningConfig.callback = retailerPickerFragment;
                    SdkHolder.setDeliveryOption(deliveryOption);
                    requireContext.startActivity(GroceryShoppingActivity.newIntent(true, deliveryOption.partner, new OptionSerializer().serialize(deliveryOption), 2));
                    return;
                }
                retailerPickerFragment.showConnectionError(requireContext.getString(R.string.msg_unknown_retailer));
                return;
            case 12:
                String starterListId = (String) this.first;
                StarterListFragment starterListFragment = (StarterListFragment) this.second;
                int itemType = StarterListItemRow.TYPE;
                // Builds the row id from the type prefix, so id "abc" targets row
                // "StarterListItem-abc"; the keyboard then opens on the add field.
                String rowId = "StarterListItem-".concat(starterListId);
                BaseRowAdapter.scrollToRow$default(starterListFragment.listAdapter, rowId, false, false, null, 30);
                KeyboardHelper.show(starterListFragment.getAddItemField());
                return;
            case 13:
                MealPlanAddEntriesFragment3 mealPlanAddEntriesFragment3 = (MealPlanAddEntriesFragment3) this.first;
                View view = (View) this.second;
                // Case 13 extends the button's touch area to the full height of view, keeping its
                // left and right edges. For example, hit rect (10,20,110,60) with view height 200
                // becomes (10,0,110,200).
                Button button = (Button) mealPlanAddEntriesFragment3.getBinding().secondary;
                Rect rect = new Rect();
                button.getHitRect(rect);
                rect.top = 0;
                rect.bottom = view.getHeight();
                view.setTouchDelegate(new TouchDelegate(rect, button));
                return;
            case 14:
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.first;
                ALRecyclerView aLRecyclerView = (ALRecyclerView) this.second;
                // getWidth is 0 until the list has been laid out, so this case needs layout to be
                // done; the width is stored before the adapter is rebuilt with
                // updateAdapter(true).
                mealPlanIdeasFragment.viewMode = aLRecyclerView.getWidth();
                mealPlanIdeasFragment.updateAdapter(true);
                return;
            case 15:
                EditIngredientsFragment editIngredientsFragment = (EditIngredientsFragment) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                recipeIngredientsAdapter = editIngredientsFragment.adapter;
                // Case 15 scrolls to the first ingredient in the list, using row id
                // "RecipeIngredient-" plus its identifier.
                String identifier = ((Model.PBIngredient) ListUtils.first(arrayList)).getIdentifier();
                BaseRowAdapter.scrollToRow$default(recipeIngredientsAdapter, "RecipeIngredient-".concat(identifier), false, false, null, 30);
                return;
            case 16:
                EditIngredientsFragment editIngredientsFragment2 = (EditIngredientsFragment) this.first;
                Model.PBIngredient.Builder builder = (Model.PBIngredient.Builder) this.second;
                recipeIngredientsAdapter = editIngredientsFragment2.adapter;
                // Case 16 does the same as case 15 but takes the identifier from a single
                // ingredient builder.
                String identifier2 = builder.getIdentifier();
                BaseRowAdapter.scrollToRow$default(recipeIngredientsAdapter, "RecipeIngredient-".concat(identifier2), false, false, null, 30);
                return;
            case 17:
                FullRecipeFragment fullRecipeFragment = (FullRecipeFragment) this.first;
                Bundle bundle = (Bundle) this.second;
                fullRecipeFragment.restoreFromArguments(bundle);
                return;
            case 18:
                FullRecipeFragment fullRecipeFragment2 = (FullRecipeFragment) this.first;
                Toolbar toolbar = (Toolbar) this.second;
                // Case 18 does nothing unless the fragment still has both its view and its
                // binding.
                if (fullRecipeFragment2.getView() != null && fullRecipeFragment2.fullRecipeBinding != null) {
                    // The badge is created lazily on first use
                    NavigationBadgeView recentRecipesBadge = fullRecipeFragment2.recentRecipesBadge;
                    if (recentRecipesBadge == null) {
                        Context badgeContext = fullRecipeFragment2.requireContext();
                        recentRecipesBadge = new NavigationBadgeView(badgeContext);
                        fullRecipeFragment2.recentRecipesBadge = recentRecipesBadge;
                    }
                    // A view that already has a parent makes addView throw IllegalStateException,
                    // so the badge is first detached from any earlier parent.
                    ViewParent parent = recentRecipesBadge.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(recentRecipesBadge);
                    }
                    Activity activity = fullRecipeFragment2.getActivity();
                    ViewGroup viewGroup2 = null;
                    Window window;
                    // The decor view is reached through the activity's window; with no activity or
                    // window it is null and the badge is not added.
                    View decorView = (activity == null || (window = activity.getWindow()) == null) ? null : window.getDecorView();
                    if (decorView instanceof ViewGroup) {
                        viewGroup2 = (ViewGroup) decorView;
                    }
                    if (viewGroup2 != null) {
                        // The badge is placed over the toolbar: margins are the toolbar's window
                        // position plus dimension offsets. For example, toolbar at (0,72) with
                        // offsets 24 and 8 gives margins 24 and 80.
                        int[] iArr = new int[2];
                        toolbar.getLocationInWindow(iArr);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.leftMargin = iArr[0] + fullRecipeFragment2.getResources().getDimensionPixelSize(R.dimen.navigation_badge_left_offset);
                        layoutParams.topMargin = iArr[1] + fullRecipeFragment2.getResources().getDimensionPixelSize(R.dimen.navigation_badge_top_offset);
                        layoutParams.gravity = 8388659;
                        recentRecipesBadge.setLayoutParams(layoutParams);
                        // The raised elevation draws the badge above sibling views in the decor
                        // view that sit at lower elevation.
                        recentRecipesBadge.setElevation(16.0f);
                        viewGroup2.addView(recentRecipesBadge);
                    }
                    // The cooking badge is updated even when no decor view was found to hold the
                    // badge.
                    fullRecipeFragment2.updateCookingBadge();
                    return;
                }
                return;
            case 19:
                FullRecipeFragment fullRecipeFragment3 = (FullRecipeFragment) this.first;
                View view2 = (View) this.second;
                // Case 19 grows the timer button's hit rect by 16dp on every side and lets view2
                // pass touches in that area to the button. At 3 pixels per dp, rect
                // (100,200,156,256) becomes (52,152,204,304).
                Rect rect2 = new Rect();
                FloatingActionButton floatingActionButton = fullRecipeFragment3.timerFab;
                // A null timerFab is reported through Preconditions.throwUninitialized instead of
                // a NullPointerException.
                if (floatingActionButton != null) {
                    floatingActionButton.getHitRect(rect2);
                    int dpToPx = DensityUtils.dpToPx(16);
                    rect2.top -= dpToPx;
                    rect2.bottom += dpToPx;
                    rect2.left -= dpToPx;
                    rect2.right += dpToPx;
                    FloatingActionButton floatingActionButton2 = fullRecipeFragment3.timerFab;
                    if (floatingActionButton2 != null) {
                        view2.setTouchDelegate(new TouchDelegate(rect2, floatingActionButton2));
                        return;
                    } else {
                        Preconditions.throwUninitialized("timerFab");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("timerFab");
                    throw null;
                }
            case 20:
                RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) this.first;
                RecipeLayoutStyle layoutStyle = (RecipeLayoutStyle) this.second;
                // Case 20 applies the new layout style. If a recipe is waiting to be shown, it
                // posts case 22 so the scroll runs after the restyled list is laid out.
                if (recipeCollectionFragment.isBound()) {
                    recipeCollectionFragment.setLayoutStyle(layoutStyle);
                    String str3 = recipeCollectionFragment.initialVisibleRecipeId;
                    if (str3 != null && recipeCollectionFragment.isBound()) {
                        recipeCollectionFragment.getRecyclerView().post(new ViewPostRunnable(22, recipeCollectionFragment, str3));
                        return;
                    }
                    return;
                }
                return;
            case 21:
                RecipeCollectionFragment recipeCollectionFragment2 = (RecipeCollectionFragment) this.first;
                Collection collection = (Collection) this.second;
                if (recipeCollectionFragment2.isAdded()) {
                    BaseRowAdapter recipeAdapter = recipeCollectionFragment2.getRecipeAdapter();
                    // Case 21 targets the first id in the collection, for example "Recipe-r1" for
                    // id r1.
                    String str4 = (String) ListUtils.firstElement(collection);
                    int itemType2 = RecipeCollectionRecipeItem.viewType;
                    String str5 = "Recipe-".concat(str4);
                    RecyclerView recyclerView = recipeAdapter.recyclerView;
                    if (recyclerView != null) {
                        int indexOfRow = recipeAdapter.indexOfRow(str5);
                        // indexOfRow returns -1 when no row has that id; the case then does
                        // nothing.
                        if (indexOfRow != -1) {
                            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) recyclerView.findViewHolderForAdapterPosition(indexOfRow);
                            if (viewHolder != null) {
                                View view3 = viewHolder.itemView;
                                Rect rect3 = new Rect();
                                // Skip scrolling when the row is already visible enough
                                if (view3.getGlobalVisibleRect(rect3) && rect3.height() >= DensityUtils.dpToPx(44)) {
                                    return;
                                }
                            }
                            // A row that is missing from the view holders, off screen, or shown
                            // below the limit is scrolled to.
                            recipeAdapter.scrollToRow(str5, false, true, true, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 22:
                RecipeCollectionFragment recipeCollectionFragment3 = (RecipeCollectionFragment) this.first;
                String str6 = (String) this.second;
                if (recipeCollectionFragment3.isAdded()) {
                    RecipeCollectionAdapter recipeAdapter2 = recipeCollectionFragment3.getRecipeAdapter();
                    int itemType3 = RecipeCollectionRecipeItem.viewType;
                    BaseRowAdapter.scrollToRow$default(recipeAdapter2, "Recipe-".concat(str6), false, false, null, 30);
                    // The pending id is cleared after the scroll, so the initial recipe is
                    // scrolled to only once.
                    recipeCollectionFragment3.initialVisibleRecipeId = null;
                    return;
                }
                return;
            case 23:
                Intent intent = (Intent) this.first;
                RecipeCollectionFragment recipeCollectionFragment4 = (RecipeCollectionFragment) this.second;
                // getStringExtra returns null when the intent has no recipe id extra; that null is
                // passed on to performSearch.
                String stringExtra = intent.getStringExtra("com.lorribex.anylist.recipe_id");
                recipeCollectionFragment4.performSearch(stringExtra);
                return;
            case 24:
                RecipeDetailFragment recipeDetailFragment = (RecipeDetailFragment) this.first;
                String str7 = (String) this.second;
                // Case 24 opens the recipe through the parent host and does nothing when there is
                // none.
                RecipeRestorationFragment parentHost = recipeDetailFragment.mParentHost;
                if (parentHost != null) {
                    parentHost.showRecipe(str7, false);
                    return;
                }
                return;
            case 25:
                RecipeCollectionsFragment recipeCollectionsFragment = (RecipeCollectionsFragment) this.first;
                String str8 = (String) this.second;
                RecipesHomeSection adapter = recipeCollectionsFragment.getAdapter();
                int itemType4 = RecipeCollectionItem.viewType;
                BaseRowAdapter.scrollToRow$default(adapter, "RecipeCollection-".concat(str8), false, false, null, 22);
                return;
            case 26:
                Intent intent2 = (Intent) this.first;
                RecipeCollectionsFragment recipeCollectionsFragment2 = (RecipeCollectionsFragment) this.second;
                // Case 26 first pushes the current collection as All Recipes with the recipe id,
                // then shows that recipe; each step is skipped if the adapter has no navigator at
                // that moment.
                String currentId = RecipeCollectionStore.getCurrentId();
                String stringExtra2 = intent2.getStringExtra("com.lorribex.anylist.recipe_id");
                RecipeRestorationFragment recipeRestorationFragment = recipeCollectionsFragment2.getAdapter().navigator;
                if (recipeRestorationFragment != null) {
                    recipeRestorationFragment.pushRecipeCollection(currentId, RecipeCollectionType.AllRecipes, stringExtra2, false);
                }
                RecipeRestorationFragment recipeRestorationFragment2 = recipeCollectionsFragment2.getAdapter().navigator;
                if (recipeRestorationFragment2 != null) {
                    recipeRestorationFragment2.showRecipe(stringExtra2, false);
                    return;
                }
                return;
            case 27:
                RecipeCollectionSelectFragment recipeCollectionSelectFragment = (RecipeCollectionSelectFragment) this.first;
                String str9 = (String) this.second;
                // Case 27 scrolls the selection list to row "RecipeCollection-" plus the given id.
                RecipeCollectionsAdapter recipeCollectionAdapter = recipeCollectionSelectFragment.adapter;
                BaseRowAdapter.scrollToRow$default(recipeCollectionAdapter, "RecipeCollection-".concat(str9), false, false, null, 30);
                return;
        }
    }
}
