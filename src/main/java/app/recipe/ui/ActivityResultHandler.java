/*
 * Receives activity results for a recipe detail screen and applies them, picking the action by the
 * type fixed at construction. Type 0 reads the chosen recipe collection ids and compares them with
 * the collections that now hold the recipe. It then runs one transaction per added or removed
 * collection while the recipe content sync queue is paused. Any other type stores the returned
 * label id as the event label on the fragment's detail state. A result other than RESULT_OK, or
 * one without an Intent, changes nothing.
 */
package app.recipe.ui;

import android.content.Intent;

import math.DateHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.BaseTable;
import app.core.RecipeCollectionModel;
import app.core.TagSearchHelper;
import sync.OperationTask;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import app.sync2.SyncOperationTask;
import collections.ArrayUtils;
import collections.EmptyStringArray;
import collections.SetUtils;
import logging.Logger2;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int type;
    public final RecipeDetailFragment4 fragment;

    public ActivityResultHandler(RecipeDetailFragment4 fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        int type = this.type;
        RecipeDetailFragment4 fragment = this.fragment;
        // The callback parameter is untyped, so the result is cast here; a result of any other
        // class throws ClassCastException.
        e.a_2 result = (e.a_2) o;
        switch (type) {
            case 0: {
                result.getClass();
                Intent data = result.data;
                // -1 is Activity.RESULT_OK; a cancelled picker or a missing Intent leaves every
                // collection membership as it is.
                if (result.resultCode == -1 && data != null) {
                    String[] ids = data.getStringArrayExtra("com.lorribex.anylist.selected_recipe_collection_ids");
                    Set collection_ids;
                    if (ids != null) {
                        collection_ids = ArrayUtils.toSet(ids);
                    } else {
                        collection_ids = EmptyStringArray.INSTANCE;
                    }

                    ArrayList model_list = fragment.getDetailState().recipe.getListsWithRecipe();
                    HashSet current_ids = new HashSet<>();
                    int count = model_list.size();
                    int i = 0;
                    while (i < count) {
                        Object model = model_list.get(i);
                        i++;
                        current_ids.add(((RecipeCollectionModel) model).getIdentifier());
                    }

                    // Set differences in both directions: with current {a, b} and selected {b, c},
                    // removed is {a} and added is {c}. Memberships that did not change cause no
                    // work.
                    Iterable removed_ids = SetUtils.minus(current_ids, collection_ids);
                    Iterable added_ids = SetUtils.minus(collection_ids, current_ids);

                    // If no manager is loaded, nothing is applied and only an error is logged, so
                    // the picked collections are dropped.
                    UserDataManager manager = UserDataManager.instance;
                    if (manager != null) {
                        SyncEntity contentManager = manager.recipeContentManager;
                        contentManager.getClass();
                        // The queue is paused around all the add and remove transactions; each
                        // loop iteration runs its own separate transaction.
                        contentManager.setQueuePaused(true);
                        for (String item : (Iterable<String>) added_ids) {
                            List recipeIds = DateHelper.listOf(fragment.getRecipeId());
                            item.getClass();
                            int tableFlags = BaseTable.flags;
                            TagSearchHelper.runInTransaction(true, new OperationTask(13, item, recipeIds));
                        }

                        for (String item : (Iterable<String>) removed_ids) {
                            String recipeId = fragment.getRecipeId();
                            item.getClass();
                            int tableFlags = BaseTable.flags;
                            TagSearchHelper.runInTransaction(true, new SyncOperationTask(item, 11, recipeId));
                        }

                        // The manager is read again here rather than reusing manager; if it is
                        // gone by now, the queue is left paused and an error is logged.
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager != null) {
                            SyncEntity currentContentManager = currentManager.recipeContentManager;
                            currentContentManager.getClass();
                            currentContentManager.setQueuePaused(false);
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                }

                return;
            }
            default: {
                result.getClass();
                Intent data = result.data;
                if (result.resultCode == -1 && data != null) {
                    // getStringExtra yields null when the extra is missing, and that null is
                    // passed on to setEventLabel unchanged.
                    String labelId = data.getStringExtra("com.lorribex.anylist.saved_label_id");
                    fragment.getDetailState().setEventLabel(labelId);
                }
                return;
            }
        }
    }
}
