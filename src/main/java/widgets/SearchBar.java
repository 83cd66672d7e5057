/*
 * Text changes go from an inner TextWatcher to the listener stored by
 * setSearchTextDidChangeListener, editor actions go to an EditorActionListener built with this
 * view, and a Back key release clears focus before calling the dismiss listener. Each listener may
 * be set or replaced at any time, and a null one is simply skipped.
 */
package widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.EditorActionListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The search field a navigation screen puts in the middle of its toolbar. It reports each change
 * of its text, the Search key (with the text), and a Back press that dismisses the keyboard.
 */
public class SearchBar extends AppCompatEditText {
    /** Called with the text when the Search key is pressed. */
    public Function1 onSearch;
    private Function1 onSearchTextChanged;
    private Function0 onUserDismissedKeyboard;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single-line mode makes Enter fire the editor action instead of inserting a newline.
        setSingleLine();
        // Without the no-extract flag, the keyboard in landscape could show its full-screen editor
        // in place of the toolbar field.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        setOnEditorActionListener(new EditorActionListener(this, 6));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, programmatic setText included, and passes the live
                // Editable.
                Function1 listener = onSearchTextChanged;
                if (listener != null) {
                    listener.invoke(s);
                }
            }
        });
    }

    public final void setDidClickSearchListener(Function1 listener) {
        this.onSearch = listener;
    }

    public final void setSearchTextDidChangeListener(Function1 listener) {
        this.onSearchTextChanged = listener;
    }

    public final void setUserDidDismissKeyboardListener(Function0 listener) {
        this.onUserDismissedKeyboard = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees Back before the keyboard handles it, and checking ACTION_UP fires this
        // once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            Function0 listener = this.onUserDismissedKeyboard;
            if (listener != null) {
                listener.invoke();
            }
        }
        // The event still reaches super, so the keyboard hides as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
