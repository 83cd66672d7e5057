/*
 * Edits a recipe source's name and URL in a list, keeping the values the screen opened with beside
 * the current edits. onCreate takes the originals from the arguments and the edits from saved
 * state when present. onResume pushes the edits into the SourceInfoSection adapter, and
 * onSaveInstanceState writes them back under the same keys. Leaving through back compares edits
 * with originals: unchanged values close the screen with result code 0, while changed ones first
 * show a discard confirmation.
 */
package app.recipe.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import logging.Logger2;
import views.SignatureEncoder;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeSourceEditFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final SourceInfoSection sourceListAdapter = new SourceInfoSection();

    /**
     * The originals are set once in onCreate; the updated pair starts equal to them or to saved
     * values, and it is what gets saved, shown and compared.
     */
    public String originalSourceName;
    public String updatedSourceName;
    public String originalSourceURL;
    public String updatedSourceURL;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 8));

        toolbar.inflateMenu(R.menu.save_menu_item);

        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pushing on every resume shows the current edits in the adapter, including values
        // restored from saved state.
        pushSourceEdits();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Editing is ended before the updated fields are read into the bundle. If onCreate left
        // them unset, the read throws.
        FragmentUtils.endEditing(this, true);
        String key = "com.lorribex.anylist.source_name";

        String key_2 = this.updatedSourceName;
        if (key_2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceName");
            throw null;
        }
        outState.putString(key, key_2);

        String key_3 = "com.lorribex.anylist.source_url";

        String key_4 = this.updatedSourceURL;
        if (key_4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceURL");
            throw null;
        }
        outState.putString(key_3, key_4);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        view.setFocusableInTouchMode(true);

        ALRecyclerView r = this.getRecyclerView();
        SignatureEncoder.setLinearLayoutManager(1, r);

        SourceInfoSection adapter = this.sourceListAdapter;
        r.setAdapter(adapter);

        // The name and URL listeners are bound to this fragment's saveSourceName and
        // saveSourceURL.
        adapter.sourceNameListener = new ActionFunction2(1, this, RecipeSourceEditFragment.class, "saveSourceName", "saveSourceName(Ljava/lang/String;)V", 0, 0, 9);
        adapter.sourceURLListener = new ActionFunction2(1, this, RecipeSourceEditFragment.class, "saveSourceURL", "saveSourceURL(Ljava/lang/String;)V", 0, 0, 10);

        // inputTarget is bound to the adapter's focusSourceNameField.
        inputTarget = new ActionDispatcher(0, this.sourceListAdapter, SourceInfoSection.class, "focusSourceNameField", "focusSourceNameField()V", 0, 0, 24);
    }

    /**
     * Always consumes back; confirmDiscardOrExit decides whether the screen closes or asks first.
     */
    @Override
    public final boolean popBackStack() {
        this.confirmDiscardOrExit();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String sourceName = arguments.getString("com.lorribex.anylist.source_name");
            if (sourceName != null) {
                this.originalSourceName = sourceName;

                Bundle arguments_2 = this.getArguments();
                if (arguments_2 != null) {
                    String sourceURL = arguments_2.getString("com.lorribex.anylist.source_url");
                    if (sourceURL != null) {
                        this.originalSourceURL = sourceURL;

                        String restoredName;
                        // Saved state wins over the arguments. Opened with name Blog and restored
                        // with Blog 2, the edit starts as Blog 2; without saved state or the key,
                        // it starts as the original.
                        if (savedInstanceState == null
                                || (restoredName = savedInstanceState.getString("com.lorribex.anylist.source_name")) == null) {
                            restoredName = this.originalSourceName;
                            if (restoredName == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mOriginalSourceName");
                                throw null;
                            }
                        }
                        this.updatedSourceName = restoredName;

                        String restoredURL;
                        if (savedInstanceState == null
                                || (restoredURL = savedInstanceState.getString("com.lorribex.anylist.source_url")) == null) {
                            restoredURL = this.originalSourceURL;
                            if (restoredURL == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mOriginalSourceURL");
                                throw null;
                            }
                        }
                        this.updatedSourceURL = restoredURL;

                        this.title = this.getString(R.string.edit_recipe_source_title);
                        return;
                    }
                }
                // A missing argument is logged through Logger2.fail, and onCreate returns with the
                // title unset and the updated fields null, so later reads of them throw
                // UninitializedPropertyAccessException.
                Logger2.fail("SOURCE_URL_KEY must not be null");
                return;
            }
        }
        Logger2.fail("SOURCE_NAME_KEY must not be null");
    }

    public final void confirmDiscardOrExit() {
        FragmentUtils.endEditing(this, true);

        String key = this.originalSourceName;
        if (key == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOriginalSourceName");
            throw null;
        }

        String key_2 = this.updatedSourceName;
        if (key_2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceName");
            throw null;
        }
        // Both pairs must match to exit quietly: the same name with the URL changed from a to b
        // still shows the dialog.
        if (key.equals(key_2)) {
            String key_3 = this.originalSourceURL;
            if (key_3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOriginalSourceURL");
                throw null;
            }

            String key_4 = this.updatedSourceURL;
            if (key_4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceURL");
                throw null;
            }
            if (key_3.equals(key_4)) {
                // Result code 0 equals Activity.RESULT_CANCELED.
                this.requireActivity().setResult(0);
                FragmentUtils.dismiss(this);
                return;
            }
        }
        String message = this.getString(R.string.confirm_discard_recipe_ingredient_changes_message);
        message.getClass();
        Context context = this.getContext();
        // Without a context, no dialog appears and the screen stays open.
        if (context != null) {
            String discard = this.getString(R.string.discard);
            discard.getClass();
            DialogHelper.showConfirmDialog(context, null, message, discard, new ValueSupplier(this, 26), 16);
        }
    }

    /**
     * Assigns the updated name and URL to the adapter's fields, then refreshes it. Both values
     * must already be set, or the read throws.
     */
    public final void pushSourceEdits() {
        String sourceName = this.updatedSourceName;
        if (sourceName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceName");
            throw null;
        }

        SourceInfoSection adapter = this.sourceListAdapter;
        adapter.sourceName = sourceName;

        String sourceURL = this.updatedSourceURL;
        if (sourceURL == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUpdatedSourceURL");
            throw null;
        }

        adapter.sourceURL = sourceURL;
        adapter.refresh(true);
    }
}
