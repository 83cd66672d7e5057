/*
 * Edits one piece of text full screen and returns the result to the hosting activity. onCreate
 * reads the original text and title from the arguments. onCreateView binds the root, a background
 * view and the text field into one holder, and onViewCreated fills the field from saved state or
 * the original. Leaving goes through a discard check: a changed text first asks for confirmation,
 * while an unchanged text finishes with a cancelled result. Saving returns the edited text, plus
 * any identifier passed in, with an OK result.
 */
package app.ui;

import a2.ToolbarMenuListener;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import bindings.ViewBindingHolder;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import helpers.ViewBinder;

/**
 * Full-screen text editor that hands the edited text back to the calling activity.
 */
public class EditCategoryFragment extends BaseFragment implements ToolbarConfig {

    /**
     * Extra keys. EDITED_TITLE_PARAM serves both as the saved-state key for the text in progress
     * and as the result-intent key for the saved text.
     */
    public static final String EDITED_TITLE_PARAM = "com.lorribex.anylist.edited_text";
    public static final String ORIGINAL_TITLE_PARAM = "com.lorribex.anylist.original_text";
    public static final String IDENTIFIER_PARAM = "com.lorribex.anylist.identifier";
    public static final String TITLE_PARAM = "com.lorribex.anylist.title";
    public static final String SUBTITLE_PARAM = "com.lorribex.anylist.subtitle";

    /**
     * Set in onCreateView and cleared in onDestroyView. first is the root, second the background
     * view and third the text field, so getEditText and getEditedText only work between those two
     * calls.
     */
    public ViewBindingHolder ___binding;
    /**
     * The text as first passed in, compared with the field to decide whether leaving needs a
     * discard confirmation.
     */
    public String originalText;


    // MARK: Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadOriginalText();

        BaseBundle bundle;
        // Without arguments the title stays null.
        this.title = (bundle = this.arguments) != null ? bundle.getString(TITLE_PARAM) : null;
    }

    // MARK: View Lifecycle

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        final EditText editText = this.getEditText();

        ViewBindingHolder binding = this.___binding;
        binding.getClass();
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.first;
        constraintLayout.getClass();

        // This runs before the text is restored so that the root's listener is attached as soon as
        // the view exists.
        com.google.android.gms.internal.play_billing.m1_2.h(constraintLayout, 527,
                new ConstraintListener(constraintLayout, 5));

        String editedText;
        // Saved state wins over the original, so a half-finished edit survives recreation. The
        // original text is used only when there is no state or the state holds no text.
        if (savedInstanceState == null || (editedText = savedInstanceState.getString(EDITED_TITLE_PARAM)) == null) {
            if ((editedText = this.originalText) == null) {
                runtime.Checks.throwUninitialized("originalText");
                throw null;
            }
        }

        editText.setText((CharSequence) editedText);
        this.editText = editText;

        ViewBindingHolder currentBinding = this.___binding;
        currentBinding.getClass();
        View background = (View) currentBinding.second;
        // A touch, click or long click on the empty background is routed to the text field, so
        // tapping below short text still reaches the editor.
        background.setOnTouchListener(new TouchHandler(editText, 0));
        background.setOnClickListener(new ViewActionListener(editText, 3));
        background.setOnLongClickListener(new EditTextLongClickListener(editText));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();

        View view = cloneInflater(inflater).inflate(R.layout.view_full_screen_edit_text_row, container, false);

        int id = R.id.full_screen_edit_text_background;

        // Each missing child leaves id pointing at that child, so the error names the first view
        // that could not be found. The scroll view is checked but not kept in the holder.
        View view2 = ViewBinder.findChildById(view, id);
        if (view2 != null) {

            id = R.id.full_screen_edit_text_field;

            EditText editText = (EditText) ViewBinder.findChildById(view, id);
            if (editText != null) {

                id = R.id.full_screen_edit_text_scroll_view;

                ScrollView scrollview = (ScrollView) ViewBinder.findChildById(view, id);
                if (scrollview != null) {

                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    ___binding = new ViewBindingHolder(constraintLayout, view2, editText, 25);
                    return constraintLayout;
                }
            }
        }
        // Reached only when one of the three required children is missing.
        String str = "Missing required view with ID: ";
        String s1 = str.concat(view.getResources().getResourceName(id));

        com.google.protobuf.a_2.k(s1);
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.___binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the current field text so that onViewCreated can restore it in preference to the
        // original.
        bundle.putString(EDITED_TITLE_PARAM, getEditedText());
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        CharSequence subtitle = null;

        // The cancel button in the navigation slot calls back into this fragment.
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel,
                new ViewActionListener(this, 4));

        BaseBundle bundle = this.arguments;
        if (bundle != null) {
            String bundleString = bundle.getString(SUBTITLE_PARAM);
            subtitle = bundleString;
        }

        if (subtitle != null) {
            CharSequence bundleString = subtitle;
            toolbar.setSubtitle(bundleString);
        }

        // The save menu item is handled by the listener set just below.
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(
                new ToolbarMenuListener(this, 4));
    }

    @Override
    public boolean popBackStack() {
        // Returning true consumes the back action, so every exit goes through the discard check.
        finishWithDiscardCheck();
        return true;
    }

    /**
     * originalText must have been loaded by onCreate, or this throws.
     */
    public final void finishWithDiscardCheck() {
        String originalTitle = this.originalText;

        if (originalTitle == null) {
            runtime.Checks.throwUninitialized("originalText");
            throw null;
        }

        String editedTitle = getEditedText();
        // An unchanged text closes at once with result code 0 (RESULT_CANCELED). A changed text
        // shows a confirmation with a discard button and returns without closing.
        if (!originalTitle.equals(editedTitle)) {
            String s = getString(R.string.confirm_discard_full_screen_edit_text_message);
            s.getClass();

            Context context = f0();

            // With no context, no dialog is shown and the fragment stays open.
            if (context != null) {
                String label = getString(R.string.discard);
                label.getClass();

                DialogHelper.showConfirmation(context,
                        null, s, label, new ValueSupplier(this, 1), 16);
                return;
            } return;

        } requireActivity().setResult(0);
        FragmentUtils.close(this);
    }

    /**
     * Both extras go into a fresh intent. The identifier is copied back unchanged only if the
     * caller supplied one.
     */
    public void saveResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra(EditCategoryFragment.EDITED_TITLE_PARAM, getEditedText());

        String identifier = null;
        BaseBundle bundle = this.arguments;
        if (bundle != null) {
            String bundleString = bundle.getString(IDENTIFIER_PARAM);
            identifier = bundleString;
        }

        if (identifier != null) {
            String id = identifier;
            intent.putExtra(IDENTIFIER_PARAM, id);
        }

        // -1 is RESULT_OK, which tells the caller that the text was saved.
        this.requireActivity().setResult(
                -1, intent);

        FragmentUtils.close(this);
    }

    /**
     * Called from onCreate. Missing arguments or a missing original text reach the failure log
     * instead of setting the field.
     */
    public void loadOriginalText() {
        BaseBundle bundle = this.arguments;
        if (bundle != null) {
            String bundleString = bundle.getString(ORIGINAL_TITLE_PARAM);
            if (bundleString != null) {
                this.originalText = bundleString;
                return;
            }
        } logging.Logger2.fail("originalText must not be null");
    }

    public final EditText getEditText() {
        return (EditText) this.___binding.third;
    }

    public final String getEditedText() {
        return ((EditText) this.___binding.third).getText().toString();
    }
}
