package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorribex.anylist.R;

import functions.ActionFunction;

/**
 * Dialog that picks a duration as hours and minutes (a recipe's prep or cook time). Its arguments
 * hold the title and the starting "com.lorribex.anylist.hours" and "com.lorribex.anylist.minutes";
 * Save hands the chosen hours and minutes to callback.
 */
public final class DurationPickerFragment extends BaseDialogFragment {
    public ActionFunction callback;

    @Override
    public Dialog e1(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        NumberPicker hours = new NumberPicker(requireContext());
        hours.setMinValue(0);
        hours.setMaxValue(99);
        hours.setValue(arguments.getInt("com.lorribex.anylist.hours"));
        NumberPicker minutes = new NumberPicker(requireContext());
        minutes.setMinValue(0);
        minutes.setMaxValue(59);
        minutes.setValue(arguments.getInt("com.lorribex.anylist.minutes"));
        LinearLayout pickers = new LinearLayout(requireContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(hours);
        pickers.addView(minutes);
        return new AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString("com.lorribex.anylist.title"))
                .setView(pickers)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    if (callback != null) {
                        callback.invoke(hours.getValue(), minutes.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
