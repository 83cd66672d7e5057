/*
 * Handles two actions for a CategorizeItemFragment: the toolbar search action and an activity
 * result. A result carries either one serialized edited category, created with the next sort
 * index, or a set of picked categories, each created unless its key already exists in the
 * fragment's group. In both paths, when the group's last cached category is the "other" system
 * category, the new ids are inserted before it and the reordered id list is saved. The search
 * action puts the fragment into search mode and points the search loader at the group's categories
 * and the current query.
 */
package app.ui.lists;

import android.content.Intent;
import android.view.MenuItem;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.TagSearchHelper;
import app.sync2.CategoryCreateTask;
import app.sync2.CategoryOrderUpdater;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import app.util2.UuidStrings;
import app.ui.NavigationFragment;
import databinding.FilterBarBinding;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import collections.CollectionUtils2;
import collections.ListUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

// menu click listener and activity result callback for CategorizeItemFragment
public final class CategoryMenuHandler implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    /**
     * Fragment whose category group, binding, search state and updatedCategoryId this handler
     * reads and writes; it is also passed as the loader callbacks.
     */
    public final CategorizeItemFragment f;

    public CategoryMenuHandler(CategorizeItemFragment fragment) {
        this.f = fragment;
    }

    // handles the result of editing a new category or of picking categories
    @Override
    public void onActivityResult(Object output) {
        // The output is cast to ActivityResult, so any other type throws ClassCastException.
        ActivityResult result = (ActivityResult)output;
        result.getClass();
        Intent intent = result.getData();
        // Only RESULT_OK (-1) with a data intent is processed; a cancelled result or a missing
        // intent changes nothing.
        if (result.getResultCode() == -1 && intent != null) {
            byte[] arr = intent.getByteArrayExtra("com.lorribex.anylist.serialized_edited_category_pb");
            ListCategoryWrapper fromPb;
            // Without the serialized category extra, the intent is read as a category selection in
            // the else branch below.
            if (arr == null) {
                fromPb = null;
            } else {
                try {
                    // A malformed payload propagates unwrapped as InvalidProtocolBufferException
                    // instead of being caught here.
                    fromPb = new ListCategoryWrapper(Objects.requireNonNull(Model.PBListCategory.parseFrom(arr)));
                } catch (InvalidProtocolBufferException e) {
                    throw rethrow(e);
                }
            }
            CategorizeItemFragment f = this.f;
            if (fromPb != null) {
                // add the edited category as a new category
                Model.PBListCategory.Builder newCatBuilder;
                GeneratedMessageLite category = fromPb.category;
                // Starts from a builder copy of the edited message so its identifier and other
                // fields are kept; a null category falls back to an empty builder.
                newCatBuilder = category == null ? null : (Model.PBListCategory.Builder)category.toBuilder();
                if (newCatBuilder == null) {
                    newCatBuilder = Model.PBListCategory.newBuilder();
                    newCatBuilder.getClass();
                }
                boolean hasOtherCategory = false;
                ListCategoryTable listCategoryTable = ListCategoryTable.INSTANCE;
                String categoryGroupId = f.getCategoryGroupId();
                listCategoryTable.getClass();
                // The cached categories are read before the new one is created, so the id list
                // built from them does not yet contain it.
                List categoriesToEdit = ListCategoryTable.getCachedCategories(categoryGroupId);
                if (!categoriesToEdit.isEmpty() &&
                    "other".equals(((ListCategoryWrapper)ListUtils.last(categoriesToEdit)).getSystemCategory())) {
                    hasOtherCategory = true;
                }
                ArrayList sortedCategoryIds = new ArrayList();
                Iterator it = categoriesToEdit.iterator();
                while (it.hasNext()) {
                    sortedCategoryIds.add(((ListCategoryWrapper)it.next()).getIdentifier());
                }
                listCategoryTable = ListCategoryTable.INSTANCE;

                String catGroupId = f.getCategoryGroupId();
                listCategoryTable.getClass();
                // The new category takes one more than the value getSortIndex returns for the
                // group, e.g. 4 gives 5.
                int sortIndex = ListCategoryTable.getSortIndex(catGroupId) + 1;
                // sets the sort index of the new category
                newCatBuilder.setSortIndex(sortIndex);
                String id = newCatBuilder.getIdentifier();
                id.getClass();
                // Records the new category's id on the fragment before refreshItems runs.
                f.updatedCategoryId = id;
                Model.PBListCategory pb = (Model.PBListCategory)newCatBuilder.clone().build();
                pb.getClass();
                ListCategoryWrapper newCat = new ListCategoryWrapper(pb);
                // Creates the category inside a transaction through CategoryCreateTask.
                TagSearchHelper.runInTransaction(true, new CategoryCreateTask(newCat, 0));
                if (hasOtherCategory) {
                    // the "other" category stays last
                    int pos = sortedCategoryIds.size() - 1;
                    // With ids [a, b, other], pos is 2 and the list becomes [a, b, new, other].
                    sortedCategoryIds.add(pos, newCat.getIdentifier());
                    // The saved order is rewritten only when an "other" category exists; otherwise
                    // only the sort index set above orders the new category.
                    CategoryOrderUpdater.updateSortedCategoryIds(f.getCategoryGroupId(), sortedCategoryIds);
                }
                // Refreshes the list first, then posts the row update to the RecyclerView so it
                // runs after the work currently on the UI thread.
                f.refreshItems();
                FilterBarBinding filterBarBinding = f.binding;
                filterBarBinding.getClass();
                Object recyclerView = filterBarBinding.recyclerView;
                ((ALRecyclerView)recyclerView).post(new CategoryRowRefresher(f, newCat, 1));
            }
            else {
                // add the picked categories that the group does not have yet
                List selectedCategories = CategoryIntents.getSelectedCategories(intent);
                // Picked categories are sorted with SortingComparator so the created categories
                // receive sort indexes in that order.
                List sortedCategories = ListUtils.sortedWith(selectedCategories, new SortingComparator(0));
                // Nothing happens when no categories were picked or when the fragment's group is
                // not found.
                if (!sortedCategories.isEmpty()) {
                    String catGroupId = f.getCategoryGroupId();
                    ListCategoryGroup listCategoryGroup = (ListCategoryGroup)ListCategoryGroupTable.instance.getById(catGroupId);
                    if (listCategoryGroup != null) {
                        int hasOtherCategory = 0;
                        ListCategoryTable listCategoryTable = ListCategoryTable.INSTANCE;
                        listCategoryTable.getClass();
                        // First sort index for new categories; each created category takes the
                        // next one.
                        int sortIndex = ListCategoryTable.getSortIndex(catGroupId) + 1;
                        // the "other" category, if present, is the last one
                        String groupId = f.getCategoryGroupId();
                        listCategoryTable.getClass();
                        List cachedCategories = ListCategoryTable.getCachedCategories(groupId);
                        if (!cachedCategories.isEmpty() &&
                            "other".equals(((ListCategoryWrapper)ListUtils.last(cachedCategories)).getSystemCategory())) {
                            hasOtherCategory = 1;
                        }
                        groupId = f.getCategoryGroupId();
                        listCategoryTable.getClass();

                        Iterable categoriesForIds = ListCategoryTable.getCachedCategories(groupId);
                        ArrayList sortedCategoryIds = new ArrayList();
                        for (Object item : categoriesForIds) {
                            sortedCategoryIds.add(((ListCategoryWrapper)item).getIdentifier());
                        }

                        // Keys of the existing categories; a picked category whose key is already
                        // present is skipped, so picking an existing category creates no
                        // duplicate.
                        List existingCategoryKeys = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cachedCategories, 10));
                        Iterator keyIt = cachedCategories.iterator();
                        while (keyIt.hasNext()) {
                            existingCategoryKeys.add(((ListCategoryWrapper)keyIt.next()).getKey());
                        }

                        List results = new ArrayList();
                        Iterator selectedIt = sortedCategories.iterator();
                        while (true) {
                            // After the last selection, the created ids are inserted before
                            // "other" in creation order and the order is saved once.
                            if (!selectedIt.hasNext()) {
                                if (hasOtherCategory != 0) {
                                    Iterator newCategoriesIt = results.iterator();
                                    while (newCategoriesIt.hasNext()) {
                                        ListCategoryWrapper wrapper = (ListCategoryWrapper)newCategoriesIt.next();
                                        // The index is recomputed on each pass, so with [a, other]
                                        // and new x, y the list becomes [a, x, other] and then [a,
                                        // x, y, other].
                                        int indexBeforeOtherCategory = sortedCategoryIds.size() - 1;
                                        sortedCategoryIds.add(indexBeforeOtherCategory, wrapper.getIdentifier());
                                    }
                                    CategoryOrderUpdater.updateSortedCategoryIds(catGroupId, sortedCategoryIds);
                                }
                                // refreshItems and the row update run only when exactly one
                                // category was created; with none or several, only the order
                                // saving above takes place.
                                if (results.size() == 1) {
                                    ListCategoryWrapper wrapper = (ListCategoryWrapper)ListUtils.first(results);
                                    f.updatedCategoryId = wrapper.getIdentifier();
                                    f.refreshItems();
                                    FilterBarBinding filterBarBinding = f.binding;
                                    filterBarBinding.getClass();
                                    ALRecyclerView recyclerView = (ALRecyclerView)filterBarBinding.recyclerView;
                                    recyclerView.post(new CategoryRowRefresher(f, wrapper, 0));
                                }
                                break;
                            }
                            Object selectedElement = selectedIt.next();
                            ListCategoryWrapper searchCat = (ListCategoryWrapper)selectedElement;
                            if (!existingCategoryKeys.contains(searchCat.getKey())) {
                                Model.PBListCategory.Builder newCatBuilder = Model.PBListCategory.newBuilder();
                                // Each new category gets a fresh random UUID without hyphens as
                                // its id and copies name, icon and system category from the
                                // selection, while list and group come from the target group.
                                UUID uuid = java.util.UUID.randomUUID();
                                uuid.getClass();
                                String uuidString = UuidStrings.toUnhyphenatedString(uuid);
                                newCatBuilder.setIdentifier(uuidString);
                                newCatBuilder.setCategoryGroupId(catGroupId);
                                newCatBuilder.setListId(listCategoryGroup.getListId());
                                newCatBuilder.setName(searchCat.getDisplayName());
                                newCatBuilder.setIcon(searchCat.getIcon());
                                newCatBuilder.setSystemCategory(searchCat.getSystemCategory());
                                newCatBuilder.setSortIndex(sortIndex);
                                // Increments only for created categories, so skipped duplicates
                                // leave no gaps in the sort indexes.
                                ++sortIndex;
                                Model.PBListCategory pb = (Model.PBListCategory)newCatBuilder.build();
                                pb.getClass();
                                ListCategoryWrapper newCategoryWrapper = new ListCategoryWrapper(pb);
                                TagSearchHelper.runInTransaction(true, new CategoryCreateTask(newCategoryWrapper, 0));
                                results.add(newCategoryWrapper);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false for any other item lets other handlers process it.
        if (item.getItemId() != R.id.search_categories_action)
            return false;

        CategorizeItemFragment f = this.f;
        // Search mode is set before the toolbar refresh so the refresh reads the new state.
        f.isShowingSearchUi = true;
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(f);
        navigationFragment.getClass();
        navigationFragment.refreshToolbar();
        // focus the search view and bring up the keyboard
        KeyboardHelper.showKeyboard(navigationFragment.getCenterView());

        // Reuses the loader with id 100 if it exists, otherwise creates it with the fragment as
        // callbacks.
        LoaderManager billingFlow = LoaderManager.getInstance(f);
        Loader loader = billingFlow.getLoader(100);
        if (loader == null) {
            loader = billingFlow.initLoader(100, null, f);
        }
        loader.getClass();
        // The loader under that id must be a SearchResultsLoader; any other type throws
        // ClassCastException.
        SearchResultsLoader searchResultsLoader = (SearchResultsLoader)loader;

        ListCategoryTable listCategoryTable = ListCategoryTable.INSTANCE;
        String categoryGroupId = this.f.getCategoryGroupId();
        listCategoryTable.getClass();

        // Replaces the searched items with the group's current categories and clears the loader's
        // cache so results are recomputed.
        searchResultsLoader.items = ListCategoryTable.getCachedCategories(categoryGroupId);
        searchResultsLoader.cache.clear();
        searchResultsLoader.onContentChanged();
        // Restores the fragment's last query; a null query throws NullPointerException at
        // getClass.
        String lastQuery = f.searchQuery;
        lastQuery.getClass();
        searchResultsLoader.query = lastQuery;
        searchResultsLoader.onContentChanged();
        return true;
    }

    // throws the given exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as an unchecked type, so a checked exception propagates without a throws
        // clause at the call site; the method never returns, and callers write throw rethrow(e)
        // only to satisfy flow analysis.
        throw (T)throwable;
    }
}
