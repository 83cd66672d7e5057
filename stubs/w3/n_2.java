// Stands for com.google.android.material.dialog.MaterialAlertDialogBuilder (shortened name): collects title, message, view, buttons and choices in Y, and c() makes the real dialog.
package w3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import h.d_2;
import h.h_2;

public class n_2 {
    public final d_2 Y;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;
    private CharSequence[] items;
    private int checkedItem = -1;
    private DialogInterface.OnClickListener itemsListener;

    public n_2(Context context) {
        this.Y = new d_2(context);
    }

    /** setNegativeButton */
    public n_2 g(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** setNeutralButton */
    public n_2 h(CharSequence text, DialogInterface.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
        return this;
    }

    /** setPositiveButton */
    public n_2 k(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** setSingleChoiceItems */
    public n_2 l(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.checkedItem = checkedItem;
        this.itemsListener = listener;
        return this;
    }

    /** create */
    public h_2 c() {
        // Unlike MaterialAlertDialogBuilder.create, nothing here applies the Material background
        // or background insets to the dialog.
        h_2 dialog = new h_2(Y.a);
        if (Y.d != null) {
            dialog.setTitle(Y.d);
        }
        if (Y.f != null) {
            dialog.setMessage(Y.f);
        }
        // A list of choices replaces any view held in Y.t, so only the list is shown. A real
        // AlertDialog can show the list and a custom view together.
        if (items != null) {
            ListView list = new ListView(Y.a);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(Y.a, android.R.layout.simple_list_item_single_choice, items));
            if (checkedItem >= 0) {
                list.setItemChecked(checkedItem, true);
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (itemsListener != null) {
                    itemsListener.onClick(dialog, position);
                }
            });
            dialog.setView(list);
        } else if (Y.t != null) {
            dialog.setView(Y.t);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        if (neutralText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
        }
        if (Y.n != null) {
            dialog.setOnCancelListener(Y.n);
        }
        return dialog;
    }

    /** show */
    public h_2 m() {
        h_2 dialog = c();
        dialog.show();
        return dialog;
    }
}
