/*
 * Implements a three-argument callback whose behavior depends on actionId and target. Id 0
 * publishes a share state on a ShareListViewModel: EmptyPlaceholder.INSTANCE when the first
 * argument is true, otherwise a StringPair of code and url. Id 2 moves a TimerEditorFragment's
 * hour, minute and second pickers to the given values and then notifies the fragment. Any other id
 * does nothing, and every call returns UnitValue.INSTANCE.
 */
package app.ui.lists;

import android.widget.NumberPicker;

import functions.TriFunction;
import checks.Preconditions;
import app.recipe.ui.UnitValue;
import app.timers.editor.TimerEditorFragment;

public final class StoreEditLambda implements TriFunction {
	public final int actionId;
	public final Object target;

	@Override
	public final Object invoke(Object a, Object b, Object c) {
		Object retVal;
		switch (actionId) {
			case 0:
				// ShareListViewModel
				ShareListViewModel viewModel = (ShareListViewModel) target;
				boolean isEditing = (Boolean) a;
				String code = (String) b;
				String url = (String) c;
				androidx.lifecycle.d0_2 liveData = viewModel.shareStatus;
				Object liveDataValue;
				if (isEditing) {
					liveDataValue = EmptyPlaceholder.INSTANCE;
				} else {
					liveDataValue = new StringPair(code, url);
				}

				liveData.j(liveDataValue);
				break;

			case 2:
				// TimerEditorFragment
				TimerEditorFragment editorFragment = (TimerEditorFragment) target;
				boolean hourChanged;
				boolean minuteChanged;
				boolean secondsChanged;
				int newHours = (Integer) a;
				int newMinutes = (Integer) b;
				int newSeconds = (Integer) c;
				// The whole sync is skipped while isUpdatingPickers is true; the block below sets
				// that flag around its own setValue calls and clears it afterwards.
				if (!editorFragment.isUpdatingPickers) {
					NumberPicker hoursPicker = editorFragment.hoursPicker;
					if (hoursPicker != null) {
						if (hoursPicker.getValue() != newHours) {
							hourChanged = true;
						} else {
							hourChanged = false;
						}
					} else {
						// A null picker, here or in the checks below, goes to
						// Preconditions.throwUninitialized with its field name.
						Preconditions.throwUninitialized("hoursPicker");
						throw null;
					}

					NumberPicker minutesPicker = editorFragment.minutesPicker;
					if (minutesPicker != null) {
						if (minutesPicker.getValue() != newMinutes) {
							minuteChanged = true;
						} else {
							minuteChanged = false;
						}
					} else {
						Preconditions.throwUninitialized("minutesPicker");
						throw null;
					}

					NumberPicker secondsPicker = editorFragment.secondsPicker;
					if (secondsPicker != null) {
						if (secondsPicker.getValue() != newSeconds) {
							secondsChanged = true;
						} else {
							secondsChanged = false;
						}
					} else {
						Preconditions.throwUninitialized("secondsPicker");
						throw null;
					}

					// Only differing pickers are written. With pickers at 1:30:00 and new values
					// 1, 45, 0, only minutesPicker is set, to 45.
					if (hourChanged || minuteChanged || secondsChanged) {
						editorFragment.isUpdatingPickers = true;
						NumberPicker hoursPicker2 = editorFragment.hoursPicker;
						if (hoursPicker2 != null) {
							if (hoursPicker2.getValue() != newHours) {
								hoursPicker2.setValue(newHours);
							}
						} else {
							Preconditions.throwUninitialized("hoursPicker");
							throw null;
						}

						NumberPicker minutesPicker2 = editorFragment.minutesPicker;
						if (minutesPicker2 != null) {
							if (minutesPicker2.getValue() != newMinutes) {
								minutesPicker2.setValue(newMinutes);
							}
						} else {
							Preconditions.throwUninitialized("minutesPicker");
							throw null;
						}

						NumberPicker secondsPicker2 = editorFragment.secondsPicker;
						if (secondsPicker2 != null) {
							if (secondsPicker2.getValue() != newSeconds) {
								secondsPicker2.setValue(newSeconds);
							}
						} else {
							Preconditions.throwUninitialized("secondsPicker");
							throw null;
						}

						editorFragment.isUpdatingPickers = false;
					}

					// Runs on every unguarded call, even when no picker changed.
					editorFragment.onPickerValueChanged();
				}
				break;

		}

		retVal = UnitValue.INSTANCE;
		return retVal;
	}

	public StoreEditLambda(Object target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}
}
