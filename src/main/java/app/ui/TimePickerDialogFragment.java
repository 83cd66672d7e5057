/*
 * Dialog for picking a duration with two NumberPickers, one for hours from 0 to 47 and one for
 * minutes from 0 to 59. Each picker shows a localized plural label per value. Typing into a picker
 * brings up a numeric keyboard. The chosen values live in the hours and minutes fields. onCreate
 * seeds them from saved state or from the arguments, onSaveInstanceState writes them back under
 * the same keys, and the Save button's ConfirmDialogListener receives the fragment.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;

import dialogs.AlertParams;
import collections.CollectionUtils2;
import dialogs.ListDialogBuilder;
import runtime.AdaptedFunctionReference;
import ranges.IntRange;
import ranges.IntRangeIterator;

public final class TimePickerDialogFragment extends BaseDialogFragment {
	public int minutes;
	/**
	 * Stored on the fragment instance only, so it is not part of the saved bundle.
	 */
	public AdaptedFunctionReference callback;
	public int hours;

	/**
	 * Depth-first search that returns the first EditText among the descendants, in child order, or
	 * null if there is none; it is used to reach the NumberPicker's internal text field.
	 */
	public static EditText findEditText(ViewGroup viewGroup) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = viewGroup.getChildAt(i);
			if (childAt instanceof ViewGroup) {
				EditText nested = findEditText((ViewGroup) childAt);
				if (nested != null) {
					return nested;
				}
			} else if (childAt instanceof EditText) {
				return (EditText) childAt;
			}
		}
		return null;
	}

	/**
	 * Keeps the current selection across recreation; onCreate reads these keys before falling back
	 * to the arguments.
	 */
	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt("com.lorribex.anylist.hours", hours);
		bundle.putInt("com.lorribex.anylist.minutes", minutes);
	}

	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		Context context = requireContext();
		ListDialogBuilder listDialogBuilder = new ListDialogBuilder(context);
		AlertParams alertParams = (AlertParams) listDialogBuilder.data;
		Bundle args = this.arguments;
		alertParams.title = args != null ? args.getString("com.lorribex.anylist.title") : null;
		View inflate = View.inflate(context, R.layout.picker_hours_minutes, null);
		alertParams.view = inflate;
		View findViewById = inflate.findViewById(R.id.dialog_hour_picker);
		findViewById.getClass();
		NumberPicker numberPicker = (NumberPicker) findViewById;
		// Wrapping is off for hours, so scrolling stops at 0 and 47; the minute picker keeps its
		// default.
		numberPicker.setWrapSelectorWheel(false);
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(47);
		numberPicker.setValue(hours);
		// The label list has one entry per picker value, 48 here from 0 to 47, so displayed index
		// n matches value n. Value 3, for example, shows the plural string for quantity 3.
		IntRange intRange = new IntRange(numberPicker.getMinValue(), numberPicker.getMaxValue(), 1);
		ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(intRange, 10));
		Iterator it = intRange.iterator();
		while (it.hasNext()) {
			int nextInt = ((IntRangeIterator) it).nextInt();
			Resources resources = requireResources();
			arrayList.add(resources.getQuantityString(R.plurals.time_picker_hours, nextInt, Integer.valueOf(nextInt)));
		}
		numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
		// The second argument sets this picker apart from the minute picker, which passes 1.
		numberPicker.setOnValueChangedListener(new TimerPickerListener(this, 0));
		EditText findEditText = findEditText(numberPicker);
		if (findEditText != null) {
			// numeric keyboard for typed values
			findEditText.setRawInputType(2);
		}
		View findViewById2 = inflate.findViewById(R.id.dialog_minute_picker);
		findViewById2.getClass();
		NumberPicker numberPicker2 = (NumberPicker) findViewById2;
		numberPicker2.setMinValue(0);
		numberPicker2.setMaxValue(59);
		numberPicker2.setValue(minutes);
		IntRange intRange2 = new IntRange(numberPicker2.getMinValue(), numberPicker2.getMaxValue(), 1);
		ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(intRange2, 10));
		Iterator it2 = intRange2.iterator();
		while (it2.hasNext()) {
			int nextInt2 = ((IntRangeIterator) it2).nextInt();
			Resources resources2 = requireResources();
			arrayList2.add(resources2.getQuantityString(R.plurals.time_picker_minutes, nextInt2, Integer.valueOf(nextInt2)));
		}
		numberPicker2.setDisplayedValues((String[]) arrayList2.toArray(new String[0]));
		numberPicker2.setOnValueChangedListener(new TimerPickerListener(this, 1));
		EditText findEditText2 = findEditText(numberPicker2);
		if (findEditText2 != null) {
			findEditText2.setRawInputType(2);
		}
		listDialogBuilder.setPositiveButton(R.string.save, new ConfirmDialogListener(this, 0));
		alertParams.negativeButtonText = alertParams.context.getText(R.string.cancel);
		alertParams.negativeButtonListener = null;
		Dialog dialog = listDialogBuilder.create();
		// Stops a stray tap outside the dialog from dropping the edited time.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// Saved state wins over the arguments. When both are absent, each value defaults to 0.
		int i;
		int i2 = 0;
		super.onCreate(bundle);
		if (bundle != null) {
			i = bundle.getInt("com.lorribex.anylist.hours");
		} else {
			Bundle args = this.arguments;
			i = args != null ? args.getInt("com.lorribex.anylist.hours") : 0;
		}
		hours = i;
		// The bundle variable is reused, so minutes come from the same source chosen for hours.
		if (bundle == null) {
			bundle = this.arguments;
		}
		if (bundle != null) {
			i2 = bundle.getInt("com.lorribex.anylist.minutes");
		}
		minutes = i2;
	}
}
