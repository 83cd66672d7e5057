/*
 * Edits one recipe ingredient inside a recycler view. onViewStateRestored parses the original
 * ingredient from the fragment arguments and starts the editable builder from saved state if there
 * is one, otherwise from the original. onResume and syncIngredientToAdapter push the current build
 * to the adapter, while the toolbar's close action and the back button go through
 * confirmDiscardAndExit. That method compares the build with the original and asks for
 * confirmation before it discards changes.
 */
package app.recipe.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.ui.BaseFragment;
import app.ui.ValueSupplier;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import checks.Preconditions;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.core.IngredientFormatter2;
import logging.Logger2;

import pcov.proto.Model;

public final class IngredientEditFragment extends RecyclerViewFragment implements ToolbarConfig {

    public final EditIngredientFragment adapter = new EditIngredientFragment();
    /**
     * The parsed argument ingredient, used only as the baseline for the discard check.
     */
    public Model.PBIngredient originalIngredient;

    /**
     * The working copy; buildIngredient replaces it with a fresh builder after each build.
     */
    public Model.PBIngredient.Builder ingredientBuilder;



    @Override
    public final void onSaveInstanceState(Bundle bundle) {

        super.onSaveInstanceState(bundle);
        // Pending field edits are committed before serializing, so text still being typed is saved
        // too.
        FragmentUtils.endEditing(this, true);
        Model.PBIngredient pbingredient = buildIngredient();
        // The same key is used for the arguments and for the saved state, and onViewStateRestored
        // reads both.
        bundle.putByteArray("com.lorribex.anylist.serialized_ingredient", pbingredient.toByteArray());
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 5));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 3));
    }

    public final void syncIngredientToAdapter() {
        Model.PBIngredient pbingredient = buildIngredient();
        EditIngredientFragment editIngredient = adapter;
        editIngredient.getClass();
        editIngredient.ingredient = pbingredient;
        // The adapter gets the freshly built message and redraws its items.
        editIngredient.updateItems(true);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            byte[] byteArray = arguments.getByteArray("com.lorribex.anylist.serialized_ingredient");
            if (byteArray != null) {
                Model.PBIngredient ingredient = parseIngredient(byteArray);
                ingredient.getClass();
                originalIngredient = ingredient;
                Model.PBIngredient.Builder builder;
                // Saved state takes priority over the arguments, so edits survive when the
                // fragment is recreated; on first creation the bundle is null and editing starts
                // from the original.
                if (bundle != null) {
                    byte[] savedByteArray = bundle.getByteArray("com.lorribex.anylist.serialized_ingredient");
                    if (savedByteArray == null) {
                        Logger2.error("SERIALIZED_EDITABLE_INGREDIENT_KEY must not be null");
                        // Returns without setting the builder or the title.
                        return;
                    }
                    GeneratedMessageLite.Builder savedBuilder = parseIngredient(savedByteArray).toBuilder();
                    savedBuilder.getClass();
                    builder = (Model.PBIngredient.Builder) savedBuilder;
                } else {
                    GeneratedMessageLite.Builder originalBuilder = ingredient.toBuilder();
                    originalBuilder.getClass();
                    builder = (Model.PBIngredient.Builder) originalBuilder;
                }
                ingredientBuilder = builder;
                title = getString(R.string.edit_ingredient_title);
                return;
            }
        }
        Logger2.error("SERIALIZED_EDITABLE_INGREDIENT_KEY must not be null");
    }

    // The overridden callbacks cannot declare the checked parse exception, so it is rethrown unchecked.
    private static Model.PBIngredient parseIngredient(byte[] bytes) {
        try {
            return Model.PBIngredient.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds the current message, then swaps in a new builder copied from it, so further edits
     * start from the snapshot just returned. Throws if onViewStateRestored never set the builder.
     */
    public final Model.PBIngredient buildIngredient() {
        GeneratedMessageLite.Builder builder = ingredientBuilder;
        if(builder != null) {
            Model.PBIngredient pbingredient = (Model.PBIngredient) builder.build();
            GeneratedMessageLite.Builder generatedmessagelite = pbingredient.toBuilder();
            generatedmessagelite.getClass();
            ingredientBuilder = (Model.PBIngredient.Builder) generatedmessagelite;
            return pbingredient;
        } else {
            Preconditions.throwUninitialized("mIngredientBuilder");
            throw null;
        }
    }

    public final void confirmDiscardAndExit() {
        FragmentUtils.endEditing(this, true);
        Model.PBIngredient pbingredient = originalIngredient;
        if(pbingredient==null){
            Preconditions.throwUninitialized("mOriginalIngredient");
            throw null;
        }

        // If the build equals the original, the fragment exits at once; otherwise a discard
        // confirmation is shown and the fragment stays open.
        if(!IngredientFormatter2.isSameIngredient(pbingredient, buildIngredient(), false)) {
            String s = getString(R.string.confirm_discard_recipe_ingredient_changes_message);
            s.getClass();
            Context context = getContext();
            // Without a context no dialog is shown and the fragment stays open.
            if (context != null) {
                String s1 = getString(R.string.discard);
                s1.getClass();
                DialogHelper.showConfirmation(context, null, s, s1, new ValueSupplier(this, 23), 16);
            }
            return;
        }
        // Result code 0 is Activity.RESULT_CANCELED.
        requireActivity().setResult(0);
        FragmentUtils.dismiss(this);
    }

    @Override
    public final boolean popBackStack() {
        // Back is always consumed here; leaving happens only through confirmDiscardAndExit.
        confirmDiscardAndExit();
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        view.setFocusableInTouchMode(true);
        ALRecyclerView recycler = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recycler);
        EditIngredientFragment editIngredient = adapter;
        recycler.setAdapter(editIngredient);
        editIngredient.nameChangeListener = new ActionFunction2(1, this, IngredientEditFragment.class, "saveIngredientName", "saveIngredientName(Ljava/lang/String;)V", 0, 0, 5);
        adapter.quantityChangeListener = new ActionFunction2(1, this, IngredientEditFragment.class, "saveIngredientQuantity", "saveIngredientQuantity(Ljava/lang/String;)V", 0, 0, 6);
        adapter.noteChangeListener = new ActionFunction2(1, this, IngredientEditFragment.class, "saveIngredientNote", "saveIngredientNote(Ljava/lang/String;)V", 0, 0, 7);
        EditIngredientFragment recyclerfragment_ = adapter;
        // inputTarget is bound to the adapter's focusQuantityField.
        inputTarget = new ActionDispatcher(0, recyclerfragment_, EditIngredientFragment.class, "focusQuantityField", "focusQuantityField()V", 0, 0, 23);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onViewStateRestored runs before onResume, so the builder is already set when the adapter
        // is refreshed here.
        syncIngredientToAdapter();
    }



}
