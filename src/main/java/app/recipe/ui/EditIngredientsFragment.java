/*
 * Lets the user edit a recipe's ingredient list, held as protobuf PBIngredient messages, and hands
 * the edited list back as serialized bytes. y0 loads the list from the saved bundle or the
 * fragment arguments, and K0 writes it back under the same key. N0 attaches the adapter to the
 * recycler view and wires its row callbacks to methods of this fragment. Add and edit actions open
 * full-screen editors through four launchers built in the constructor. Deletions change
 * `ingredients` in place and refreshAdapter pushes the list to the adapter. Going back always ends
 * in finishWithResult, which serializes the list into the result intent.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import views.SignatureEncoder;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import app.mealplan.ClickHandler;
import app.mealplan.ActionFunction2;
import text.StringJoiner;
import app.util.BundleUtil;
import helpers.FragmentUtils;
import swipe.ItemSwipeCallback;
import app.recycler.BaseRowAdapter;
import app.recycler.MultiSelectFragment;
import app.ui.pickers.FullScreenEditFragment;
import logging.Logger2;
import yb.FlagBuilder;

import java.util.ArrayList;
import java.util.Collection;

import pcov.proto.Model;

public final class EditIngredientsFragment
extends RecyclerViewFragment
implements ToolbarConfig,
MultiSelectFragment {
    /**
     * Working copy of the ingredients, in display order; refreshAdapter gives the adapter this
     * same list reference rather than a copy.
     */
    public ArrayList<Model.PBIngredient> ingredients;
    /**
     * Bundle handed in through restoreState and returned unchanged by getSavedState.
     */
    public Bundle savedState;
    public final RecipeIngredientsFragment adapter;
    public final q2.t_2 editIngredientLauncher;
    public final q2.t_2 addIngredientsLauncher;
    public final q2.t_2 addHeadingLauncher;
    public final q2.t_2 editHeadingLauncher;

    /**
     * Each of the four launchers gets its own IngredientResultHandler, tagged 0 to 3; tag 4 is
     * used for the toolbar menu in onToolbarSet.
     */
    public EditIngredientsFragment() {
        RecipeIngredientsFragment recipeIngredientsFragment = new RecipeIngredientsFragment();
        recipeIngredientsFragment.ingredients = ne.r_2.C;
        adapter = recipeIngredientsFragment;
        f.a_2 editIngredientContract = new f.a_2(2);
        editIngredientLauncher = (q2.t_2) Q0(new IngredientResultHandler(this, 0), editIngredientContract);
        f.a_2 addIngredientsContract = new f.a_2(2);
        addIngredientsLauncher = (q2.t_2) Q0(new IngredientResultHandler(this, 1), addIngredientsContract);
        f.a_2 addHeadingContract = new f.a_2(2);
        addHeadingLauncher = (q2.t_2) Q0(new IngredientResultHandler(this, 2), addHeadingContract);
        f.a_2 editHeadingContract = new f.a_2(2);
        editHeadingLauncher = (q2.t_2) Q0(new IngredientResultHandler(this, 3), editHeadingContract);
    }

    /**
     * Linear scan that returns the position of the first ingredient whose identifier matches, or
     * -1 when none does; with identifiers [a, b, c], "b" gives 1 and "z" gives -1.
     */
    public final int indexOfIngredient(String identifier) {
        ArrayList<Model.PBIngredient> ingredients = this.ingredients;
        int size = ingredients.size();
        for (int i = 0; i < size; i++) {
            if (af.k_2.a(ingredients.get(i).getIdentifier(), identifier)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setBackNavigation(toolbar, new ClickHandler(this, 6));
        toolbar.inflateMenu(R.menu.edit_recipe_ingredients_actions);
        toolbar.setOnMenuItemClickListener(new IngredientResultHandler(this, 4));
    }

    /**
     * A null insertionIndex passes null as the third argument; otherwise the index goes as a
     * decimal string, so 3 becomes "3". The result comes back through addHeadingLauncher.
     */
    public final void showAddHeading(Integer insertionIndex) {
        String headingTitle = l0(R.string.add_heading_title);
        Bundle bundle = FlagBuilder.buildArguments("", headingTitle, insertionIndex != null ? String.valueOf(insertionIndex.intValue()) : null);
        Context context = U0();
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(FullScreenEditFragment.class), bundle), addHeadingLauncher, null);
    }

    @Override
    public final Bundle getSavedState() {
        return savedState;
    }

    /**
     * The subtitle key and the identifier key are added only when their values are non-null. The
     * insertion index travels as a string under the identifier key, e.g. 2 becomes "2". The editor
     * starts from empty original text.
     */
    public final void showAddIngredients(Integer insertionIndex) {
        String editTitle = l0(R.string.add_ingredients);
        String subtitle = l0(R.string.add_ingredients_subtitle);
        String identifier;
        if (insertionIndex != null) {
            identifier = String.valueOf(insertionIndex.intValue());
        } else {
            identifier = null;
        }
        Bundle bundle = StringJoiner.bundleOf("com.lorribex.anylist.original_text", "", "com.lorribex.anylist.title", editTitle);
        if (subtitle != null) {
            bundle.putString("com.lorribex.anylist.subtitle", subtitle);
        }
        if (identifier != null) {
            bundle.putString("com.lorribex.anylist.identifier", identifier);
        }
        Context context = U0();
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(FullScreenEditFragment.class), bundle), addIngredientsLauncher, null);
    }

    /**
     * Headings and ordinary ingredients use different editors. A heading opens the full-screen
     * text editor with its name and identifier, and its result returns through
     * editHeadingLauncher. Any other ingredient travels whole as protobuf bytes to
     * IngredientEditFragment, and its result returns through editIngredientLauncher.
     */
    public final void showEditIngredientUI(Model.PBIngredient ingredient) {
        if (ingredient.getIsHeading()) {
            String name = ingredient.getName();
            String headingTitle = l0(R.string.edit_heading_title);
            Bundle bundle = FlagBuilder.buildArguments(name, headingTitle, ingredient.getIdentifier());
            Context context = U0();
            launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(FullScreenEditFragment.class), bundle), editHeadingLauncher, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.serialized_ingredient", ingredient.toByteArray());
        Context context = U0();
        launchActivity(com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(IngredientEditFragment.class), bundle), editIngredientLauncher, null);
    }

    @Override
    public final BaseRowAdapter getItemsAdapter() {
        return adapter;
    }

    /**
     * Shares the current list with the adapter and then asks it to rebuild its rows; every change
     * to `ingredients` needs this call before it shows.
     */
    public final void refreshAdapter() {
        ArrayList<Model.PBIngredient> ingredients = this.ingredients;
        RecipeIngredientsFragment adapter = this.adapter;
        adapter.ingredients = ingredients;
        adapter.updateItems(true);
    }

    @Override
    public final void J0() {
        super.J0();
        // Refreshes after the superclass step so the rows reflect any changes made while away, for
        // example results that came back from an editor.
        refreshAdapter();
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        // Each ingredient is stored as its protobuf byte array, in list order, under the key that
        // y0 reads back.
        ArrayList<Model.PBIngredient> ingredients = this.ingredients;
        ArrayList<byte[]> serialized = new ArrayList<>(ne.k_2.h(ingredients, 10));
        int size = ingredients.size();
        for (int i = 0; i < size; i++) {
            serialized.add(ingredients.get(i).toByteArray());
        }
        bundle.putSerializable("com.lorribex.anylist.serialized_ingredients", new ArrayList<>(serialized));
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        super.N0(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        // The touch helper built on the swipe callback is stored on the adapter as well, so the
        // adapter can reach it for drag and swipe. Each listener below names a method of this
        // fragment together with its JVM descriptor.
        SignatureEncoder.setUpLinearLayout(1, recyclerView);
        RecipeIngredientsFragment adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(adapter, recyclerView);
        g3.z_2 touchHelper = new g3.z_2(swipeCallback);
        touchHelper.i(recyclerView);
        adapter.itemTouchHelper = touchHelper;
        adapter.onDidClickMenuButtonListener = new IngredientRowMenuHandler(2, this, EditIngredientsFragment.class, "showIngredientMenu",
                "showIngredientMenu(Lpcov/proto/Model$PBIngredient;Landroid/view/View;)V", 0, 0);
        adapter.onDeleteIngredientListener = new AddIngredientHandler(1, this, EditIngredientsFragment.class, "deleteIngredient",
                "deleteIngredient(Lpcov/proto/Model$PBIngredient;)V", 0, 0);
        adapter.onEditIngredientListener = new ToggleIngredientHandler(1, this, EditIngredientsFragment.class, "showEditIngredientUI",
                "showEditIngredientUI(Lpcov/proto/Model$PBIngredient;)V", 0, 0);
        adapter.onMoveIngredientListener = new RecipeActionDispatcher(2, this, EditIngredientsFragment.class, "moveIngredientID",
                "moveIngredientID(Ljava/lang/String;I)Z", 0, 0, 3);
        adapter.onConfirmDeleteIngredientIDsListener = new ActionFunction2(1, this, EditIngredientsFragment.class,
                "confirmDeleteIngredientIDs", "confirmDeleteIngredientIDs(Ljava/util/Collection;)V", 0, 0, 8);
    }

    @Override
    public final void restoreState(Bundle savedState) {
        this.savedState = savedState;
    }

    @Override
    public final boolean popBackStack() {
        // Always consumes the back action: the current list is returned as the result before the
        // fragment is dismissed.
        finishWithResult();
        return true;
    }

    @Override
    public final int getBulkMenuResId() {
        return R.menu.edit_ingredients_bulk_actions;
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        ArrayList serializedIngredients;
        // A saved bundle takes precedence over the arguments, so edits survive recreation instead
        // of being reset to the list passed in at launch.
        if (bundle != null) {
            serializedIngredients = (ArrayList) BundleUtil.getSerializable(bundle, "com.lorribex.anylist.serialized_ingredients", ArrayList.class);
        } else {
            // Without saved state the ingredients come from the fragment arguments.
            Bundle arguments = this.n0;
            if (arguments != null) {
                serializedIngredients = (ArrayList) BundleUtil.getSerializable(arguments, "com.lorribex.anylist.serialized_ingredients", ArrayList.class);
            } else {
                serializedIngredients = null;
            }
        }
        // Each entry must be a byte array that parses as a PBIngredient. The title is set only on
        // this path; when no list is found, only an error is logged and `ingredients` is left
        // unassigned.
        if (serializedIngredients != null) {
            ArrayList<Model.PBIngredient> parsed = new ArrayList<>(ne.k_2.h(serializedIngredients, 10));
            int size = serializedIngredients.size();
            for (int i = 0; i < size; i++) {
                parsed.add(parseIngredient((byte[]) serializedIngredients.get(i)));
            }
            ingredients = new ArrayList<>(parsed);
            title = l0(R.string.edit_ingredients_title);
            return;
        }
        Logger2.error("serializedIngredients must not be null");
    }

    // Passes a parse failure on unchanged, without wrapping it.
    private static Model.PBIngredient parseIngredient(byte[] bytes) {
        try {
            return Model.PBIngredient.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw EditIngredientsFragment.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares only
     * a RuntimeException type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Each identifier removes at most its first match, and unknown identifiers are skipped. A
     * duplicate identifier removes a second row only if the list held two rows with that
     * identifier.
     */
    public final void deleteIngredients(Collection<String> collection) {
        for (String identifier : collection) {
            int index = indexOfIngredient(identifier);
            if (index != -1) {
                ingredients.remove(index);
            }
        }
        // When an action mode is open, finishing it is the last step; otherwise refreshAdapter
        // shows the shortened list.
        if (adapter.actionMode != null) {
            finishActionMode();
            return;
        }
        refreshAdapter();
    }

    /**
     * Serializes the list the same way K0 does, under the key y0 reads. The result code -1 is the
     * value of Activity.RESULT_OK.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        ArrayList<Model.PBIngredient> ingredients = this.ingredients;
        ArrayList<byte[]> serialized = new ArrayList<>(ne.k_2.h(ingredients, 10));
        int size = ingredients.size();
        for (int i = 0; i < size; i++) {
            serialized.add(ingredients.get(i).toByteArray());
        }
        intent.putExtra("com.lorribex.anylist.serialized_ingredients", new ArrayList<>(serialized));
        S0().setResult(-1, intent);
        FragmentUtils.dismiss(this);
    }
}
