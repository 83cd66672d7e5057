/*
 * Handles clicks on the two tabs of a FilterBarBinding in EditPackageSizeFragment, switching the
 * focused field between the fragment's custom keyboard container and the system keyboard. The
 * order of the constructor arguments sets the mode: (fragment, binding) gives type 0 and (binding,
 * fragment) gives type 1. Type 0 selects the first tab, hides the system keyboard, re-anchors the
 * container and posts FocusRunnable2 after 100 ms. The other type selects the second tab, hides
 * the container and shows the system keyboard for the focused field.
 */
package app.ui.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALEditText;

import databinding.FilterBarBinding;
import app.list.display.ExecutorHolder;
import app.recycler.BaseRowAdapter;
import app.util2.KeyboardHelper;

public final class KeyboardToggleListener implements View.OnClickListener {
   public final int type;

   public final EditPackageSizeFragment fragment;

   public final FilterBarBinding binding;

   public KeyboardToggleListener(FilterBarBinding binding, EditPackageSizeFragment fragment) {
      this.type = 1;
      this.binding = binding;
      this.fragment = fragment;
   }

   public KeyboardToggleListener(EditPackageSizeFragment fragment, FilterBarBinding binding) {
      this.type = 0;
      this.fragment = fragment;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0:
            // The focused field is used only if it is an ALEditText; other or missing fields skip
            // the keyboard and focus steps.
            BaseRowAdapter adapter = this.fragment.adapter;
            ALEditText editText = null;
            EditText focusedText = adapter.getFocusedEditText();
            if (focusedText instanceof ALEditText) {
               editText = (ALEditText)focusedText;
            }

            if (editText != null) {
               KeyboardHelper.hideKeyboard(editText);
            }

            if (editText != null) {
               // Turned off here when switching to the custom keyboard, and turned back on in the
               // other branch.
               editText.setClearFocusOnDismissKeyboard(false);
            }

            ((TextView)this.binding.firstTab).setSelected(true);
            ((TextView)this.binding.secondTab).setSelected(false);
            this.fragment.getCustomKeyboardContainer().setVisibility(4);
            // Re-anchor the custom keyboard container to the bottom of the bar
            i1.n_2 constraintSet = new i1.n_2();
            constraintSet.d(this.fragment.getBottomBar());
            constraintSet.e(R.id.custom_keyboard_container, 3, 0, 4);
            constraintSet.c(R.id.custom_keyboard_container, 4);
            constraintSet.a(this.fragment.getBottomBar());
            // The follow-up runs 100 ms later through ExecutorHolder.monitor, after the constraint
            // change has been applied.
            ExecutorHolder.monitor.postDelayed(new FocusRunnable2(this.fragment, 1), 100L);
            break;
         default:
            TextView secondTab = (TextView)this.binding.secondTab;
            boolean clearFocus = true;
            secondTab.setSelected(true);
            ((TextView)this.binding.firstTab).setSelected(false);
            BaseRowAdapter rowAdapter = this.fragment.adapter;
            EditText focused = rowAdapter.getFocusedEditText();
            ALEditText focusedEditText;
            if (focused instanceof ALEditText) {
               focusedEditText = (ALEditText)focused;
            } else {
               focusedEditText = null;
            }

            if (focusedEditText != null) {
               focusedEditText.setClearFocusOnDismissKeyboard(clearFocus);
            }

            this.fragment.getCustomKeyboardContainer().setVisibility(8);
            // Reads the focused field again as a plain EditText, so the system keyboard is shown
            // even when the field is not an ALEditText.
            focused = rowAdapter.getFocusedEditText();
            if (focused != null) {
               KeyboardHelper.showKeyboard(focused);
            }
      }
   }
}
