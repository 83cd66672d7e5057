package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds a form's root, its button and its input field. Both constructors store the same views,
 * differing only in argument order.
 */
public final class InputFormBinding {
  public final LinearLayout root;

  public final Button button;

  public final TextInputEditText inputField;

  public InputFormBinding(LinearLayout rootView, Button button, TextInputEditText inputField) {
    this.root = rootView;
    this.button = button;
    this.inputField = inputField;
  }

  public InputFormBinding(LinearLayout rootView, TextInputEditText inputField, Button button) {
    this.root = rootView;
    this.inputField = inputField;
    this.button = button;
  }
}
