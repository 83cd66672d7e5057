/*
 * Click handler for the two segments of a control in EditQuantityFragment, switching between a
 * custom keyboard panel and the system keyboard. The constructor's argument order sets kind:
 * (owner, segmentControl) gives 0 and (segmentControl, owner) gives 1. Kind 0 hides the system
 * keyboard, selects the first segment, makes the custom container invisible, re-anchors it below
 * the root layout, and runs FocusRunnable 100 ms later. Kind 1 selects the second segment, removes
 * the container from layout and shows the system keyboard for the focused field.
 */
package app.ui.lists;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALEditText;

import app.recycler.BaseRowAdapter;
import androidx.constraintlayout.widget.ConstraintSet;
import databinding.FilterBarBinding;
import app.list.display.ExecutorHolder;
import app.util2.KeyboardHelper;

public final class KeyboardSwitchListener implements View.OnClickListener {
   /**
    * Fixed by which constructor was used, since both take the same two objects in swapped order.
    */
   public final int kind;
   public final EditQuantityFragment owner;
   public final FilterBarBinding segmentControl;

   public KeyboardSwitchListener(FilterBarBinding segmentControl, EditQuantityFragment owner) {
      this.kind = 1;
      this.segmentControl = segmentControl;
      this.owner = owner;
   }

   public KeyboardSwitchListener(EditQuantityFragment owner, FilterBarBinding segmentControl) {
      this.kind = 0;
      this.owner = owner;
      this.segmentControl = segmentControl;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      ALEditText activeEditText = null;
      EditQuantityFragment owner = this.owner;
      FilterBarBinding segmentControl = this.segmentControl;
      switch (kind) {
         case 0: {
            EditText editText = owner.adapter.getFocusedEditText();
            if (editText instanceof ALEditText) {
               activeEditText = (ALEditText) editText;
            }

            if (activeEditText != null) {
               KeyboardHelper.hideKeyboard(activeEditText);
            }

            if (activeEditText != null) {
               // Turns off focus clearing on keyboard dismissal for this field; the other branch
               // turns it back on.
               activeEditText.setClearFocusOnDismissKeyboard(false);
            }

            ((TextView) segmentControl.firstSegment).setSelected(true);
            ((TextView) segmentControl.secondSegment).setSelected(false);
            // 4 is View.INVISIBLE, so the container still takes up layout space, unlike the GONE
            // (8) used in the other branch.
            owner.getCustomKeyboardContainer().setVisibility(4);
            // anchor the keyboard container's top to the parent's bottom and drop its bottom constraint
            ConstraintSet constraints = new ConstraintSet();
            // Cloning the live root layout keeps every other constraint, and applyTo writes the
            // edited set back to it.
            constraints.clone(owner.getRootLayout());
            constraints.connect(R.id.custom_keyboard_container, 3, 0, 4);
            constraints.clear(R.id.custom_keyboard_container, 4);
            constraints.applyTo(owner.getRootLayout());
            // FocusRunnable(owner, 1) runs on ExecutorHolder.monitor 100 ms after the constraint
            // change has been applied.
            ExecutorHolder.monitor.postDelayed(new FocusRunnable(owner, 1), 100L);
            return;
         }
         default: {
            ((TextView) segmentControl.secondSegment).setSelected(true);
            ((TextView) segmentControl.firstSegment).setSelected(false);
            BaseRowAdapter adapter = owner.adapter;
            EditText editText = adapter.getFocusedEditText();
            if (editText instanceof ALEditText) {
               activeEditText = (ALEditText) editText;
            }

            if (activeEditText != null) {
               activeEditText.setClearFocusOnDismissKeyboard(true);
            }

            // 8 is View.GONE, which takes the custom keyboard panel out of the layout entirely.
            owner.getCustomKeyboardContainer().setVisibility(8);
            // The focused field is looked up again; if no field has focus, the system keyboard is
            // not shown.
            EditText currentEditText = adapter.getFocusedEditText();
            if (currentEditText != null) {
               KeyboardHelper.showKeyboard(currentEditText);
            }
            return;
         }
      }
   }
}
