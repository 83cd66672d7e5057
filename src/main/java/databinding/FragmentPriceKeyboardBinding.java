/*
 * Holds the price keyboard's views, all handed in by the caller: cancel and save buttons, the
 * title, currency symbol, unit and price fields, and one button for each digit, the decimal
 * separator and delete. Nothing is looked up by id here; the constructor only stores its arguments
 * and fills the alias fields from two of them.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * Views of fragment_price_keyboard. The price field is also read as display and priceText, and
 * the delete key as clearButton and deleteButton.
 */
public final class FragmentPriceKeyboardBinding {
  public final Button editPriceCancelButton;
  public final TextView editPriceCurrencySymbolField;
  public final TextView editPriceDialogTitle;
  public final Button editPriceKey0;
  public final Button editPriceKey1;
  public final Button editPriceKey2;
  public final Button editPriceKey3;
  public final Button editPriceKey4;
  public final Button editPriceKey5;
  public final Button editPriceKey6;
  public final Button editPriceKey7;
  public final Button editPriceKey8;
  public final Button editPriceKey9;
  public final Button editPriceKeyDecimalSeparator;
  public final Button editPriceKeyDelete;
  public final Button editPriceSaveButton;
  public final TextView editPriceTextField;
  public final TextView editPriceUnitField;
  public final TextView display;
  public final TextView priceText;
  public final Button clearButton;
  public final Button deleteButton;

  /**
   * Arguments come in the order of the fields above, so swapping two Buttons or two TextViews
   * still compiles but binds the wrong key; editPriceKey0 through editPriceKey9 go to the fields
   * for digits 0 to 9 in that order.
   */
  public FragmentPriceKeyboardBinding(Button editPriceCancelButton,
      TextView editPriceCurrencySymbolField, TextView editPriceDialogTitle, Button editPriceKey0,
      Button editPriceKey1, Button editPriceKey2, Button editPriceKey3, Button editPriceKey4,
      Button editPriceKey5, Button editPriceKey6, Button editPriceKey7, Button editPriceKey8,
      Button editPriceKey9, Button editPriceKeyDecimalSeparator, Button editPriceKeyDelete,
      Button editPriceSaveButton, TextView editPriceTextField, TextView editPriceUnitField) {
    this.editPriceCancelButton = editPriceCancelButton;
    this.editPriceCurrencySymbolField = editPriceCurrencySymbolField;
    this.editPriceDialogTitle = editPriceDialogTitle;
    this.editPriceKey0 = editPriceKey0;
    this.editPriceKey1 = editPriceKey1;
    this.editPriceKey2 = editPriceKey2;
    this.editPriceKey3 = editPriceKey3;
    this.editPriceKey4 = editPriceKey4;
    this.editPriceKey5 = editPriceKey5;
    this.editPriceKey6 = editPriceKey6;
    this.editPriceKey7 = editPriceKey7;
    this.editPriceKey8 = editPriceKey8;
    this.editPriceKey9 = editPriceKey9;
    this.editPriceKeyDecimalSeparator = editPriceKeyDecimalSeparator;
    this.editPriceKeyDelete = editPriceKeyDelete;
    this.editPriceSaveButton = editPriceSaveButton;
    this.editPriceTextField = editPriceTextField;
    this.editPriceUnitField = editPriceUnitField;
    // The four alias fields are the same objects as editPriceTextField and editPriceKeyDelete, so
    // text set through display shows in editPriceTextField too; being final, they can never be
    // repointed apart from them.
    this.display = editPriceTextField;
    this.priceText = editPriceTextField;
    this.clearButton = editPriceKeyDelete;
    this.deleteButton = editPriceKeyDelete;
  }
}
