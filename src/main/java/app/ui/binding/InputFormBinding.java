package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a button and an input field. Both constructors store the same two views, differing only in
 * argument order; the root layout is never kept.
 */
public final class InputFormBinding {
  public final Button button;

  public final TextInputEditText inputField;

  public InputFormBinding(LinearLayout rootView, Button button, TextInputEditText inputField) {
    this.button = button;
    this.inputField = inputField;
  }

  public InputFormBinding(LinearLayout rootView, TextInputEditText inputField, Button button) {
    this.inputField = inputField;
    this.button = button;
  }
}
