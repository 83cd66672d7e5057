package app.ui.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.SectionedListAdapter;
import app.layouts.AddItemBarBinding;
import app.rows.SectionedRowHost;
import app.scheduling.UiDispatcher;
import app.recipe.ui.DeferredTask;
import layouts.StarterListBinding;

import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

/**
 * Mode 0 toggles the add-item bar on focus; any other mode records focus and commits edited text
 * for a sectioned list row.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int mode;
    public final Object owner;
    public final Object target;

    public FocusChangeHandler(int mode, Object owner, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                {
                    AddItemBarController controller = (AddItemBarController) this.owner;
                    TextView field = (ALAutocompleteField) this.target;
                    // When t0() is false, focus changes leave the bar untouched.
                    if (controller.t0()) {
                        controller.updateExplanatoryText();
                        StarterListBinding binding = controller.binding;
                        if (hasFocus) {
                            ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).container).setVisibility(8);
                            field.setHintTextColor(controller.placeholderColor);
                            controller.updateAccessoryButtons();
                        } else {
                            ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).container).setVisibility(0);
                            field.setHintTextColor(0);
                            // Losing focus clears the chosen category and hides the explanatory
                            // text.
                            controller.categoryId = null;
                            StarterListBinding currentBinding = controller.binding;
                            ((TextView) currentBinding.explanatoryText).setVisibility(8);
                        }
                    }
                    return;
                }
            default:
                {
                    SectionedListAdapter adapter = (SectionedListAdapter) this.owner;
                    SectionedRowHost host = (SectionedRowHost) this.target;
                    EditText text = (EditText) view;
                    // An adapter not attached to a RecyclerView ignores focus events.
                    if (adapter.recyclerView != null) {
                        if (hasFocus) {
                            adapter.focusedHost = host;
                            adapter.focusedId = text.getId();
                            ze.a_2 action = host.getAction(text.getId());
                            if (action != null) {
                                action.a();
                            }
                        } else {
                            adapter.focusedHost = null;
                            adapter.focusedId = null;
                            // suppressCommit skips the commit, so text is not saved when focus is
                            // lost in that state.
                            if (!adapter.suppressCommit) {
                                String enteredText = text.getText().toString();
                                // The flag is set only while the validator runs, so code called
                                // back from it can tell a commit is in progress.
                                adapter.isCommittingText = true;
                                ze.l_2 validator = host.getValidator(text.getId());
                                if (validator != null) {
                                    validator.f(enteredText);
                                }
                                adapter.isCommittingText = false;
                                // Follow-up work is posted to the main dispatcher with no delay
                                // rather than run inside the focus callback.
                                UiDispatcher.main.schedule(new DeferredTask(adapter, 11), 0L);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
