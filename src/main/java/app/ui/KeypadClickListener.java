/*
 * Handles presses on a price keypad, with one listener per button and the mode choosing which
 * button it is. Digit modes append one fixed digit through the fragment's appendDigit. Modes 0 to
 * 5 give 5, 6, 7, 8, 9 and 0, modes 7 to 9 give 1 to 3, and any other mode gives 4. Mode 6 adds
 * the string from ResourceStrings.getAppLabel(). It uses the fragment's lazily built pattern to
 * replace an existing match instead of adding a second one, and then shows the clear button.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.search.ResourceStrings;

import databinding.FragmentPriceKeyboardBinding;

import lazy.LazyValue;

import regex.Pattern2;
import regex.RegexMatchResult;
import regex.StringUtils;

public final class KeypadClickListener implements View.OnClickListener {
   public final int mode;
   public final PriceKeypadDialogFragment fragment;

   public KeypadClickListener(PriceKeypadDialogFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      PriceKeypadDialogFragment fragment = this.fragment;
      switch(this.mode) {
         case 0:
            fragment.appendDigit("5");
            return;
         case 1:
            fragment.appendDigit("6");
            return;
         case 2:
            fragment.appendDigit("7");
            return;
         case 3:
            fragment.appendDigit("8");
            return;
         case 4:
            fragment.appendDigit("9");
            return;
         case 5:
            fragment.appendDigit("0");
            return;
         case 6: {
            LazyValue priceValidator = fragment.priceValidator;
            String separator = ResourceStrings.getAppLabel();
            FragmentPriceKeyboardBinding binding = fragment.binding;
            // Fails fast with NullPointerException if the fragment's binding is null.
            binding.getClass();
            TextView display = binding.display;
            // On the first press since isFirstKeyPress was set, a pattern match longer than one
            // character in the current text clears the display. The flag is then cleared whether
            // or not anything matched.
            if (fragment.isFirstKeyPress) {
               Pattern2 pattern = (Pattern2) priceValidator.getValue();
               CharSequence current = display.getText();
               current.getClass();
               RegexMatchResult match = Pattern2.find(pattern, current);
               if (match != null && match.value().length() > 1) {
                  display.setText("");
               }

               fragment.isFirstKeyPress = false;
            }

            CharSequence text = display.getText();
            text.getClass();
            // An empty display gets the literal "0." instead of the separator string.
            if (text.length() == 0) {
               display.setText("0.");
            } else {
               // With a match, the matched range is replaced by the separator. Without one, the
               // separator is appended, so "12" becomes "12" followed by it.
               RegexMatchResult match = Pattern2.find((Pattern2) priceValidator.getValue(), text);
               if (match != null) {
                  display.setText(StringUtils.replaceRange(text, match.range(), separator));
               } else {
                  display.setText(text + separator);
               }
            }

            FragmentPriceKeyboardBinding currentBinding = fragment.binding;
            currentBinding.getClass();
            // Visibility 0 is View.VISIBLE, so the clear button appears after any separator press.
            currentBinding.clearButton.setVisibility(0);
            return;
         }
         case 7:
            fragment.appendDigit("1");
            return;
         case 8:
            fragment.appendDigit("2");
            return;
         case 9:
            fragment.appendDigit("3");
            return;
         default:
            fragment.appendDigit("4");
      }
   }
}
