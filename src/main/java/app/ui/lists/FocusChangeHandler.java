/*
 * Reacts to focus changes on text fields in one of two ways, chosen by mode. Mode 0 drives the
 * starter list's autocomplete field: gaining focus hides the add-item bar and shows the
 * placeholder hint, and losing focus restores the bar, hides the hint and explanatory text and
 * clears the chosen category. Any other mode tracks which row editor of a recycler adapter has
 * focus. When focus leaves, it hands the typed text to that row's validator and schedules a
 * deferred adapter task.
 */
package app.ui.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseRowAdapter;
import app.layouts.AddItemBarBinding;
import app.melnomex.EditableRowHost;
import app.list.display.ExecutorHolder;
import app.recipe.ui.DeferredTask;
import layouts.StarterListBinding;

import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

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
                    StarterListFragment controller = (StarterListFragment) this.owner;
                    TextView field = (ALAutocompleteField) this.target;
                    if (controller.t0()) {
                        controller.updateExplanatoryText();
                        StarterListBinding binding = controller.binding;
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so gaining focus swaps
                        // the add-item bar out and losing focus swaps it back.
                        if (hasFocus) {
                            ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).container).setVisibility(8);
                            field.setHintTextColor(controller.placeholderColor);
                            controller.updateAccessoryButtons();
                        } else {
                            ((LinearLayout) ((AddItemBarBinding) binding.addItemBar).container).setVisibility(0);
                            // Hint color 0 is a fully transparent color int, so the unfocused
                            // field shows no visible hint.
                            field.setHintTextColor(0);
                            // Losing focus drops any selected category id, so the next focus
                            // starts with none.
                            controller.categoryId = null;
                            StarterListBinding currentBinding = controller.binding;
                            ((TextView) currentBinding.explanatoryText).setVisibility(8);
                        }
                    }
                    return;
                }
            default:
                {
                    BaseRowAdapter adapter = (BaseRowAdapter) this.owner;
                    EditableRowHost host = (EditableRowHost) this.target;
                    EditText text = (EditText) view;
                    // Focus events are ignored while the adapter's recyclerView field is null.
                    if (adapter.recyclerView != null) {
                        if (hasFocus) {
                            adapter.focusedHolder = host;
                            // The EditText's view id is what gets stored as focusedPosition, and
                            // it is also the key for the row's action and validator lookups below.
                            adapter.focusedPosition = text.getId();
                            // A row may register an action per field id; when none is registered,
                            // nothing runs on focus.
                            app.inject.Supplier action = host.getAction(text.getId());
                            if (action != null) {
                                action.get();
                            }
                        } else {
                            adapter.focusedHolder = null;
                            adapter.focusedPosition = null;
                            // ignoreFocusChange skips the commit, so text is not saved when focus is
                            // lost in that state.
                            if (!adapter.ignoreFocusChange) {
                                String enteredText = text.getText().toString();
                                // keepTextOnDiff is set to true only around the validator call and
                                // is set back to false right after it.
                                adapter.keepTextOnDiff = true;
                                functions.Callback validator = host.getValidator(text.getId());
                                if (validator != null) {
                                    validator.invoke(enteredText);
                                }
                                adapter.keepTextOnDiff = false;
                                // Queues DeferredTask with code 11 on the main executor with zero
                                // delay instead of running it inline inside this focus callback.
                                ExecutorHolder.main.schedule(new DeferredTask(adapter, 11), 0L);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
