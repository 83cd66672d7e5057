package app.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorribex.anylist.R;

import helpers.DialogHelper;
import helpers.FragmentUtils;

/**
 * A screen that edits one text in a single full-screen field. A subclass makes the text to edit
 * in loadOriginalText (setting originalText, and may clear placeholderText, the field's hint) and
 * hands the result back in saveResultAndFinish; finishWithDiscardCheck leaves without saving,
 * asking first when the text was changed.
 */
public abstract class FullScreenEditTextFragment extends BaseFragment implements ToolbarConfig {
    public String originalText;
    public String placeholderText;
    private EditText editText;

    public abstract void loadOriginalText();

    public abstract void saveResultAndFinish();

    public final EditText getEditText() {
        return editText;
    }

    public final String getEditedText() {
        return editText.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadOriginalText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editText = new EditText(inflater.getContext());
        editText.setId(R.id.full_screen_edit_text);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        return editText;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated field keeps the text it had (its own saved state); a new one starts from the
        // original text.
        if (savedInstanceState == null) {
            editText.setText(originalText);
        }
        editText.setHint(placeholderText);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        editText = null;
    }

    /** Leaves without saving: at once when nothing changed, else after the discard is confirmed. */
    public final void finishWithDiscardCheck() {
        FragmentUtils.hideKeyboard(this, true);
        if (editText == null || getEditedText().equals(originalText)) {
            requireActivity().setResult(0);
            FragmentUtils.finish(this);
            return;
        }
        DialogHelper.confirm(requireContext(), null, getString(R.string.confirm_discard_full_screen_edit_text_message), getString(R.string.discard), () -> {
            requireActivity().setResult(0);
            FragmentUtils.finish(this);
            return null;
        }, null, null, 16);
    }
}
