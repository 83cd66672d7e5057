/*
 * Shows a selectable list of categories and hands the chosen ones back to the calling activity.
 * onCreate seeds the selected IDs into the mutable selectedCategoryIDs set, from the bundle held
 * in n0 on first creation or from saved state on recreation. onSaveInstanceState writes the set
 * back, and updateAdapter pushes it to the CategoryPickerSection adapter on each resume.
 * onViewCreated binds adapter clicks to fragment methods through dispatchers that carry the
 * method's name. In edit mode the toolbar has cancel and done, and saveSelectionAndFinish puts the
 * selected categories into the result intent as a protobuf group and pops the fragment.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import checks.Preconditions;
import collections.ArrayUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import app.core.ListCategoryWrapper;
import lazy.LazyValue;
import logging.Logger2;
import a2.ToolbarMenuListener;
import app.list.rows.CategoryPickerSection;
import app.ui.BaseFragment;
import app.ui.ClickForwarder;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;
import views.SignatureEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pcov.proto.Model;

public final class CategoryPickerFragment
extends RecyclerViewFragment
implements ToolbarConfig
{

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        boolean isEditMode;
        // Edit mode decides the toolbar: a close button labelled cancel plus a done menu item when
        // it is set, and a plain back button when it is not.
        isEditMode = (Boolean) this.isEditModeLazy.getValue();
        if (isEditMode) {
            int cancelStringId = R.string.cancel;
            ClickForwarder action = new ClickForwarder(this, 1);
            BaseFragment.setCloseNavigationWithLabel(
                    toolbar, cancelStringId, action
            );
            toolbar.inflateMenu(R.menu.done_menu_item);
            ToolbarMenuListener actionHandler_ = new ToolbarMenuListener(this, 20);
            toolbar.setOnMenuItemClickListener(actionHandler_);
        } else {
            this.setupBackToolbar(toolbar);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-pushes the categories and the current selection into the adapter on every resume.
        this.updateAdapter();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Bundle target = bundle;
        super.onSaveInstanceState(target);
        String key = "com.lorribex.anylist.selected_category_ids";
        Set<String> ids_ = this.selectedCategoryIDs;
        // selectedCategoryIDs stays null when onCreate returned early on a missing key, and saving
        // then fails outright instead of storing an empty array.
        if (ids_ == null) {
            Preconditions.fail("selectedCategoryIDs");
            throw null;
        }
        // Bundle stores string arrays rather than sets, so the set goes in as an array and
        // onCreate converts it back.
        String[] array = ids_.toArray(new String[0]);
        target.putStringArray(key, array);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Bundle target = bundle;
        view.getClass();
        super.onViewCreated(view, target);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setup(1, recyclerView);
        CategoryPickerSection categoryAdapter;
        categoryAdapter = this.categoryAdapter;
        recyclerView.setAdapter(categoryAdapter);
        Class spec = CategoryPickerFragment.class;
        // Each dispatcher carries this fragment, the class, and the name and signature of the
        // method it stands for. The trailing int differs for each dispatcher.
        ActionDispatcher selectAllAction = new ActionDispatcher(
                0, this, spec, "selectAll", "selectAll()V", 0, 0, 8
        );
        categoryAdapter = this.categoryAdapter;
        categoryAdapter.getClass();
        categoryAdapter.didClickSelectAllListener = selectAllAction;
        ActionDispatcher deselectAllAction = new ActionDispatcher(
                0, this, spec, "deselectAll", "deselectAll()V", 0, 0, 9
        );
        categoryAdapter.didClickDeselectAllListener = deselectAllAction;
        // This click passes the clicked category's ID, as the String in its signature shows, so it
        // uses ListActionHandler2 instead of ActionDispatcher.
        ListActionHandler2 didClickCategoryIDListener = new ListActionHandler2(
                1,
                this,
                spec,
                "didClickCategoryID",
                "didClickCategoryID(Ljava/lang/String;)V",
                0,
                0,
                18
        );
        categoryAdapter.didClickCategoryIDListener = didClickCategoryIDListener;
        ActionDispatcher didClickNoneRowListener = new ActionDispatcher(
                0, this, spec, "didClickNoneRow", "didClickNoneRow()V", 0, 0, 10
        );
        categoryAdapter.didClickNoneRowListener = didClickNoneRowListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle savedInstanceState_ = savedInstanceState;
        // A null saved state means first creation, so the initial selection comes from the bundle
        // in n0. On recreation the array saved by onSaveInstanceState is used, so changes made
        // before recreation survive.
        if (savedInstanceState_ == null) {
            BaseBundle arguments_ = this.n0;
            // A missing bundle or key logs and returns early. That leaves selectedCategoryIDs null
            // and also skips the title lookup below.
            if (arguments_ == null) {
                Logger2.logError("SELECTED_CATEGORY_IDS_KEY must not be null");
                return;
            }
            String key = "com.lorribex.anylist.selected_category_ids";
            String[] selected_category_ids = arguments_.getStringArray(key);
            if (selected_category_ids == null) {
                Logger2.logError("SELECTED_CATEGORY_IDS_KEY must not be null");
                return;
            }
            // Duplicate IDs in the array collapse into a single set entry.
            this.selectedCategoryIDs = ArrayUtils.toMutableSet(selected_category_ids);
        } else {
            String[] selected_category_ids = savedInstanceState_.getStringArray(
                    "com.lorribex.anylist.selected_category_ids"
            );
            if (selected_category_ids == null) {
                Logger2.logError("SELECTED_CATEGORY_IDS_KEY must not be null");
                return;
            }
            this.selectedCategoryIDs = ArrayUtils.toMutableSet(selected_category_ids);
        }
        // The title is read from n0 in both branches, including on recreation. A missing title
        // only logs.
        BaseBundle arguments_ = this.n0;
        if (arguments_ != null) {
            String key = "com.lorribex.anylist.title";
            String string_ = arguments_.getString(key);
            if (string_ != null) {
                this.title = string_;
                // Returning here on success means the error below is logged only when the bundle
                // or the title key is missing.
                return;
            }
        }
        Logger2.logError("TITLE_KEY must not be null");
    }

    /**
     * Confirms the selection. The result keeps the order of categoriesLazy, not the order in which
     * items were picked: categories [A, B, C] with selection {C, A} give a group of A then C.
     * Selected IDs with no matching category are dropped.
     */
    public final void saveSelectionAndFinish() {
        Intent intent = new Intent();
        Model.PBListCategoryGroup.Builder pBListCategoryGroup_Builder_ = Model.PBListCategoryGroup.newBuilder();
        Iterable categories = (List) this.categoriesLazy.getValue();
        ArrayList selectedCategories = new ArrayList();
        for (Object item_ : categories) {
            ListCategoryWrapper category_ = (ListCategoryWrapper) item_;
            Set<String> ids_ = this.selectedCategoryIDs;
            // The check sits inside the loop, so an empty category list never reaches it.
            if (ids_ == null) {
                Preconditions.fail("selectedCategoryIDs");
                throw null;
            }
            String id_ = category_.getIdentifier();
            if (ids_.contains(id_)) {
                selectedCategories.add(item_);
            }
        }
        ArrayList categoryProtos = new ArrayList<Object>(CollectionUtils2.collectionSizeOrDefault(selectedCategories, 10));
        for (Object item_ : selectedCategories) {
            ListCategoryWrapper category_ = (ListCategoryWrapper) item_;
            Model.PBListCategory pBListCategory_ = category_.category;
            categoryProtos.add(pBListCategory_);
        }
        pBListCategoryGroup_Builder_.addAllCategories((Iterable) categoryProtos);
        Model.PBListCategoryGroup categoryGroup_ = pBListCategoryGroup_Builder_.build();
        String key = "com.lorribex.anylist.serialized_categories";
        // The group travels as serialized protobuf bytes under the serialized-categories key, and
        // the receiver has to parse it as a PBListCategoryGroup.
        byte[] bytes_ = categoryGroup_.toByteArray();
        intent.putExtra(key, bytes_);
        // -1 equals Activity.RESULT_OK, so the caller receives a successful result that carries
        // the intent.
        this.requireActivity().setResult(-1, intent);
        FragmentUtils.popFromBackStack(this);
    }

    /**
     * Gives the adapter the categories, the selection as converted by ListUtils.toSet, and the
     * none-row and select-all flags, then calls updateItems. It fails if selectedCategoryIDs was
     * never set.
     */
    public final void updateAdapter() {
        List categories_ = (List) this.categoriesLazy.getValue();
        CategoryPickerSection categoryAdapter_ = this.categoryAdapter;
        categoryAdapter_.getClass();
        categories_.getClass();
        categoryAdapter_.categories = categories_;
        Set<String> ids_ = this.selectedCategoryIDs;
        if (ids_ == null) {
            Preconditions.fail("selectedCategoryIDs");
            throw null;
        }
        categoryAdapter_.selectedCategoryIDs = ListUtils.toSet(ids_);
        categoryAdapter_.showNoneRow = (Boolean) this.showsNoneRowLazy.getValue();
        categoryAdapter_.showSelectAllRow = (Boolean) this.showsAllRowLazy.getValue();
        boolean isItemListActive = true;
        categoryAdapter_.updateItems(isItemListActive);
    }

    /**
     * Null until onCreate fills it. onSaveInstanceState, saveSelectionAndFinish and updateAdapter
     * all treat null as a failed precondition.
     */
    public Set selectedCategoryIDs;
    public final LazyValue categoriesLazy;
    public final LazyValue showsAllRowLazy;
    public final LazyValue showsNoneRowLazy;
    public final LazyValue isEditModeLazy;
    public final CategoryPickerSection categoryAdapter;

    /**
     * Each LazyValue wraps a CategoriesSource whose mode selects what it supplies: 0 the category
     * list, 1 the select-all flag, 2 the none-row flag, and 3 edit mode, matching how each value
     * is cast where it is read.
     */
    public CategoryPickerFragment() {
        CategoriesSource categoriesSource = new CategoriesSource(this, 0);
        this.categoriesLazy = new LazyValue(categoriesSource);
        CategoriesSource showsAllSource_ = new CategoriesSource(this, 1);
        this.showsAllRowLazy = new LazyValue(showsAllSource_);
        CategoriesSource showsNoneSource_ = new CategoriesSource(this, 2);
        this.showsNoneRowLazy = new LazyValue(showsNoneSource_);
        CategoriesSource isEditModeSource_ = new CategoriesSource(this, 3);
        this.isEditModeLazy = new LazyValue(isEditModeSource_);
        this.categoryAdapter = new CategoryPickerSection();
    }

}
