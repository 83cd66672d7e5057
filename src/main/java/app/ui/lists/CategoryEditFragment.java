/*
 * Lets the user create or edit one list category. The category arrives as serialized protobuf
 * bytes and is kept twice: as an untouched original and as a CategoryEditor working copy, shown
 * through an EditCategorySection adapter. y0 restores both copies from saved state or from the
 * arguments and registers the fragment on the event bus. N0 builds the category autocomplete
 * handler and wires the adapter callbacks, and J0 then pushes the edited copy into the adapter, so
 * these must run in that order. K0 writes both copies back as bytes, and leaving goes through
 * confirmDiscardChanges, which asks before dropping a changed name or icon.
 */
package app.ui.lists;

import app.core.CollectionSettingsHost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import a2.DelayedRunnable;

import views.SignatureEncoder;

import app.ui.ActionHandler;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.NoArgFunctionReference;
import app.ui.ViewActionListener;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.UuidStrings;

import app.list.rows.EditCategorySection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import app.grocery.ui.GroceryHelpers;

import app.events.EventBusHolder;

import pcov.proto.Model;

import app.core.CategoryActionHandler;
import app.core.CategoryEditor;
import app.core.CategoryGroupingItem;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.UserCategoryGroupStore;
import app.core.UserCategoryItem;

import logging.Logger2;

import app.list.display.ExecutorHolder;

public final class CategoryEditFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Each of the three fields below wraps a BundleValueSupplier with its own index (0, 1 and 2);
     * creatingLazy's value is read as a Boolean that picks the create or edit title and whether
     * the browse row shows.
     */
    public final me.i creatingLazy = new me.i(new BundleValueSupplier(this, 0));

    public final boolean isCreatingCategory() {
        return (Boolean) creatingLazy.getValue();
    }

    /**
     * Its value becomes the autocomplete handler's selectedIds in N0.
     */
    public final me.i storeList = new me.i(new BundleValueSupplier(this, 1));

    public final me.i categoryIcons = new me.i(new BundleValueSupplier(this, 2));

    /**
     * The category as loaded; the editor never changes it, and only onListCategoryDidChangeEvent
     * replaces it. confirmDiscardChanges compares the edited copy against it.
     */
    public ListCategoryWrapper mOriginalCategory;
    /**
     * Working copy that takes the user's changes; it starts as a copy of the original, or from its
     * own saved bytes when state is restored.
     */
    public CategoryEditor mEditedCategory;

    /**
     * True only when the original's system category is non-empty and not "other", so an empty one
     * or "other" gives false; the result feeds the adapter's isSystemCategory flag.
     */
    public final boolean hasCustomCategory() {
        ListCategoryWrapper originalCategory = this.mOriginalCategory;
        String systemCategory = originalCategory.getSystemCategory();
        return (systemCategory.length() > 0 && !systemCategory.equals("other"));
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // The navigation button carries the cancel label and is handled by ViewActionListener
        // index 17; clicks on the inflated save menu go to CategoryEditCallbacks index 2.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 17));

        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new CategoryEditCallbacks(this, 2));
    }

    public final EditCategorySection categoryAdapter = new EditCategorySection();

    /**
     * Rebuilds the category from mEditedCategory and copies it and two flags into the adapter
     * before refreshing the rows. It casts autocompleteAdapter to CategoryActionHandler and writes
     * to it, so N0 must already have installed that handler; while the field is still null the
     * write throws NullPointerException.
     */
    public final void updateAdapter() {
        ListCategoryWrapper editedCategory = this.mEditedCategory.buildCategory();
        EditCategorySection mAdapter = this.categoryAdapter;
        mAdapter.category = editedCategory;
        mAdapter.showBrowseCategories = isCreatingCategory();
        mAdapter.isSystemCategory = hasCustomCategory();

        boolean isCreatingCategory = isCreatingCategory();
        CategoryActionHandler categoryActionHandler = (CategoryActionHandler)mAdapter.autocompleteAdapter;
        categoryActionHandler.selectedCategory = mOriginalCategory;
        mAdapter.updateItems(true);
    }

    @Override
    public final void C0() {
        this.N0 = true;
        // Undoes the register call in y0, so bus events stop reaching the fragment.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // Refreshes the rows from the edited copy, then schedules DelayedRunnable index 15 on
        // ExecutorHolder.monitor with a delay of 100.
        this.updateAdapter();
        ExecutorHolder.monitor.schedule(new DelayedRunnable(this, 15), 100L);
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        // The keyboard is hidden before both copies are written; y0 reads them back under the same
        // keys, and reads the edited copy only when restoring.
        FragmentUtils.hideKeyboard(this, true);
        outState.putByteArray("com.lorribex.anylist.serialized_category_pb", this.mOriginalCategory.toBytes());
        outState.putByteArray("com.lorribex.anylist.serialized_edited_category_pb", this.mEditedCategory.toBytes());
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        recyclerView.setAdapter(this.categoryAdapter);
        view.setFocusableInTouchMode(true);
        Context context = this.U0();
        final CategoryActionHandler categoryActionHandler = new CategoryActionHandler(context);

        // Builds the autocomplete choices keyed by lower-cased name. Stored categories go in first
        // and the first one per key wins, so a stored "Produce" hides a later "PRODUCE". The
        // LinkedHashMap keeps insertion order.
        LinkedHashMap<String, ListCategoryWrapper> categoriesByKey = new LinkedHashMap<>();
        for (Object category: ListCategoryTable.INSTANCE.queryObjects(null, null, false)) {
            ListCategoryWrapper listCategory = (ListCategoryWrapper)category;
            String key = GroceryHelpers.toLowerCaseDefault(listCategory.getDisplayName());
            if (categoriesByKey.get(key) == null) {
                categoriesByKey.put(key, listCategory);
            }
        }
        // Group categories only fill in names that no stored category has. Each gets a new
        // category with a random identifier written without hyphens, its name and icon, and a
        // system category only when the item's is non-empty.
        for (Object groupingItem: UserCategoryGroupStore.getVisibleCategoryGroups()) {
            for (Object userCategoryItem: ((CategoryGroupingItem)groupingItem).getCategories()) {
                UserCategoryItem item = (UserCategoryItem)userCategoryItem;
                String key = GroceryHelpers.toLowerCaseDefault(item.getName());
                if (categoriesByKey.get(key) == null) {
                    Model.PBListCategory.Builder builder = Model.PBListCategory.newBuilder();
                    UUID uuid = UUID.randomUUID();
                    builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                    builder.setName(item.getName());
                    builder.setIcon(item.getIcon());
                    if (item.getSystemCategory().length() > 0) {
                        builder.setSystemCategory(item.getSystemCategory());
                    }
                    ListCategoryWrapper listCategory = new ListCategoryWrapper(builder.build());
                    categoriesByKey.put(key, listCategory);
                }
            }
        }
        categoryActionHandler.categoriesById = categoriesByKey;

        // The storeList value becomes the preselected ids; selections come back through
        // ActionHandler index 12.
        categoryActionHandler.selectedIds = ne.i.T((List)storeList.getValue());
        categoryActionHandler.selectionListener = new ActionHandler(this, 12);

        // Adapter callbacks are references that name fragment methods with their JVM descriptors:
        // name changes go to didChangeCategoryName(String), icon taps to showChooseIconUI() and
        // the browse row to showBrowseExistingCategoriesUI().
        this.categoryAdapter.autocompleteAdapter = categoryActionHandler;
        this.categoryAdapter.onCategoryNameChangedListener = new app.ui.lists.ActionHandler(1, this, CategoryEditFragment.class,
                "didChangeCategoryName", "didChangeCategoryName(Ljava/lang/String;)V", 0, 0, 21);
        this.categoryAdapter.onCategoryIconClickedListener = new app.ui.NavigationAction(0, this, CategoryEditFragment.class,
                "showChooseIconUI", "showChooseIconUI()V", 0, 0, 24);
        this.categoryAdapter.onBrowseExistingCategoriesClickedListener = new app.ui.NavigationAction(0, this,
                CategoryEditFragment.class, "showBrowseExistingCategoriesUI", "showBrowseExistingCategoriesUI()V", 0, 0, 25);
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        // Saved state takes precedence over the arguments bundle; both hold the original category
        // under the same key.
        byte[] bytes = null;
        if (savedInstanceState != null) {
            bytes = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_category_pb");
        }
        else {
            Bundle arguments = this.n0;
            if (arguments != null) bytes = arguments.getByteArray("com.lorribex.anylist.serialized_category_pb");
        }

        if (bytes != null) {
            Model.PBListCategory fromPb;
            try {
                fromPb = Model.PBListCategory.parseFrom(bytes);
            } catch (InvalidProtocolBufferException e) {
                // Bytes that do not parse end in an IllegalStateException wrapping the parse
                // error.
                throw new IllegalStateException(e);
            }
            this.mOriginalCategory = new ListCategoryWrapper(fromPb);
            // A fresh start edits a copy of the original; a restore reuses the saved edited bytes,
            // so unsaved changes survive.
            if (savedInstanceState == null) {
                this.mEditedCategory = new CategoryEditor(this.mOriginalCategory.category);
            }
            else {
                bytes = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_edited_category_pb");
                if (bytes != null) {
                    Model.PBListCategory category;
                    try {
                        category = Model.PBListCategory.parseFrom(bytes);
                    } catch (InvalidProtocolBufferException e) {
                        throw new IllegalStateException(e);
                    }
                    this.mEditedCategory = new CategoryEditor(category);
                }
                else {
                    // Without the edited copy the method returns here, before the title is set and
                    // before the fragment registers on the bus.
                    Logger2.error("SERIALIZED_EDITED_CATEGORY_PB_KEY must not be null");
                    return;
                }
            }

            // The title comes from the creating flag; the registration that follows is undone in
            // C0.
            this.title = this.isCreatingCategory() ? this.l0(R.string.create_category_title) : this.l0(R.string.edit_category_title);
            EventBusHolder.bus.register(this);
        }
        else {
            // With no bytes at all, both category fields stay null and only an error is logged.
            Logger2.error("serializedCategoryPB must not be null");
        }
    }

    @Override
    public final boolean popBackStack() {
        // Returning true always consumes the back action here; confirmDiscardChanges decides
        // whether the fragment closes.
        this.confirmDiscardChanges();
        return true;
    }

    /**
     * Compares only the display name and icon. When both match, the fragment closes at once;
     * otherwise a confirm dialog with the discard label runs BundleValueSupplier index 3. For
     * example, renaming "Dairy" to "Dairy & Eggs" with the same icon takes the dialog path. If
     * f0() gives no context, nothing is shown and the fragment stays open.
     */
    public final void confirmDiscardChanges() {
        FragmentUtils.hideKeyboard(this, true);

        String originalTitle = this.mOriginalCategory.getDisplayName();

        String editedTitle = this.mEditedCategory.getDisplayName();

        if (originalTitle.equals(editedTitle)) {
            String originalIcon = this.mOriginalCategory.getIcon();

            String editedIcon = this.mEditedCategory.builder.getIcon();

            if (originalIcon.equals(editedIcon)) {
                FragmentUtils.closeFragment(this);
                return;
            }
        }

        String confirmMessage = this.l0(R.string.confirm_discard_changes_message);
        Context context = this.f0();
        if (context != null) {
            DialogHelper.showConfirm(
                context,
                null,
                confirmMessage,
                this.l0(R.string.discard),
                new BundleValueSupplier(this, 3),
                16
            );
        }
    }

    /**
     * Runs for bus events while the fragment is registered. When t0() holds and an existing
     * category is being edited, the original is reloaded from ListCategoryTable by identifier. If
     * the row is missing, the old original is kept. The edited copy is never touched, so pending
     * edits survive.
     */
    @dh.j_2
    public final void onListCategoryDidChangeEvent(CollectionSettingsHost event) {
        if (this.t0() && !this.isCreatingCategory()) {
            ListCategoryWrapper wrapper = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(this.mOriginalCategory.getIdentifier());
            if (wrapper != null) this.mOriginalCategory = wrapper;
        }
    }

    /**
     * Two result launchers created during field initialization through Q0; they differ only in the
     * CategoryEditCallbacks index, 0 here and 1 for existingCategoryLauncher.
     */
    public final q2.t_2 iconPickerLauncher = (q2.t_2) this.Q0(
        new CategoryEditCallbacks(this, 0),
        new f.a_2(2)
    );

    public final q2.t_2 existingCategoryLauncher = (q2.t_2) this.Q0(
        new CategoryEditCallbacks(this, 1),
        new f.a_2(2)
    );
}
