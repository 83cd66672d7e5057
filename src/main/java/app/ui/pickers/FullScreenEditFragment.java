/*
 * Full-screen editor for one text passed in the arguments. onCreate fixes originalText from the
 * arguments and editedText from saved state or the original; onResume hands editedText to the
 * adapter, whose listener reports edits through textDidChange. Cancel and back both go through
 * confirmDiscardOrClose, which asks before throwing away changes.
 */
package app.ui.pickers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import views.SignatureEncoder;

import checks.Preconditions;

import app.list.display.ExecutorHolder;
import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import app.recipe.ui.DeferredTask;
import app.recipe.ui.DispatchTask;
import app.recipe.ui.SwitchLambda;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.lists.ListTypeSection;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import logging.Logger2;

public final class FullScreenEditFragment extends RecyclerViewFragment implements ToolbarConfig {
    public String originalText;
    public String editedText;
    public final ListTypeSection adapter = new ListTypeSection(1);

    @Override
    public final boolean popBackStack() {
        // Returning true consumes back, leaving closing to confirmDiscardOrClose.
        this.confirmDiscardOrClose();
        return true;
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        String subtitle;
        Bundle bundle = getArguments();
        String string = null;
        if (bundle != null) {
            // The subtitle argument is optional; without it the toolbar keeps its own.
            subtitle = bundle.getString("com.lorribex.anylist.subtitle");
        } else {
            subtitle = string;
        }
        if (subtitle != null) {
            toolbar.setSubtitle(subtitle);
        }
        // Cancel takes the place of the close icon, labelled with the cancel string.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ClickHandler(this, 17));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 18));
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = this.editedText;
        if (string == null) {
            Preconditions.throwUninitialized("editedText");
            throw null;
        }
        ListTypeSection adapter = this.adapter;
        adapter.getClass();
        // The adapter shows editedText, so text restored from saved state appears instead of the
        // original.
        adapter.first = string;
        adapter.updateItems(true);
        // Posted to run 100 ms later on ExecutorHolder.monitor, after the rows are rebuilt.
        ExecutorHolder.monitor.postDelayed(new DeferredTask(this, 18), 100L);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keyboard is hidden as state is saved; the current edit is stored under the key
        // onCreate reads back.
        FragmentUtils.hideKeyboard(this, true);
        String string = this.editedText;
        if (string == null) {
            Preconditions.throwUninitialized("editedText");
            throw null;
        }
        bundle.putString("com.lorribex.anylist.edited_text", string);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);

        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setLinearLayoutManager(1, recyclerView);
        ListTypeSection adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
        SwitchLambda da2 = new SwitchLambda(1, (Object)this, FullScreenEditFragment.class,
                "textDidChange", "textDidChange(Ljava/lang/String;)V", 0, 0, 14);

        adapter.getClass();
        // Edits in the row come back through textDidChange.
        adapter.listener = da2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            String string = bundle2.getString("com.lorribex.anylist.original_text");
            if (string != null) {
                this.originalText = string;
                this.editedText = string;
                // With no saved state the edit starts as the original; with saved state lacking
                // the key, it falls back to originalText.
                if (bundle != null) {
                    string = bundle.getString("com.lorribex.anylist.edited_text");
                    if (string == null) {
                        string = this.originalText;
                        if (string == null) {
                            Preconditions.throwUninitialized("originalText");
                            throw null;
                        }
                    }
                }
                this.editedText = string;
                Bundle bundle3 = getArguments();

                if (bundle3 != null) {
                    String string2 = bundle3.getString("com.lorribex.anylist.title");
                    if (string2 != null) {
                        // The title argument is optional and defaults to an empty string.
                        super.title = string2;
                        return;
                    }
                }
                super.title = "";
                return;
            }
        }
        // Reached when the arguments or the original text are missing; the fields stay null and
        // later methods hit throwUninitialized.
        Logger2.fail("originalText must not be null");
    }

    public final void confirmDiscardOrClose() {
        FragmentUtils.hideKeyboard(this, true);
        String originalText = this.originalText;
        if (originalText == null) {
            Preconditions.throwUninitialized("originalText");
            throw null;
        }
        String editedText = this.editedText;
        if (editedText != null) {
            // Unchanged text closes at once with result code 0; any change, even whitespace, needs
            // confirmation.
            boolean bl = originalText.equals(editedText);
            if (!bl) {
                String message = this.getString(R.string.confirm_discard_full_screen_edit_text_message);
                message.getClass();
                Context context = this.getContext();
                // Without a context no dialog is shown and the fragment stays open.
                if (context != null) {
                    String positiveTitle = this.getString(R.string.discard);
                    positiveTitle.getClass();
                    // The dialog's positive button is labelled Discard and runs the DispatchTask.
                    DialogHelper.showConfirmation(context, null, message, positiveTitle, new DispatchTask(this, 15), 16);
                }
            } else {
                this.requireActivity().setResult(0);
                FragmentUtils.dismiss(this);
            }
            return;
        }
        Preconditions.throwUninitialized("editedText");
        throw null;
    }
}
