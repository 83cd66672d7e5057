/*
 * Supplies one of three actions for an edit-filter fragment, picked by kind. Kind 0 submits an
 * OperationTask of kind 7 with the edited filter's identifier and name and then dismisses the
 * fragment. Kind 1 reports the is_new_filter argument, and any other kind sets activity result 0
 * (Activity.RESULT_CANCELED) and dismisses.
 */
package app.ui.lists;

import android.os.BaseBundle;

import math.DateHelper;

import helpers.FragmentUtils;

import java.util.List;

import app.core.BaseTable;
import app.core.StoreFilterBuilder;
import logging.Logger2;
import checks.Preconditions;
import kotlin.Unit;
import app.sync2.OperationTask;

public final class FilterSaveTask implements app.inject.Supplier {
    public final int kind;
    public final EditFilterFragment fragment;

    public FilterSaveTask(EditFilterFragment editFilterFragment, int kind) {
        this.kind = kind;
        this.fragment = editFilterFragment;
    }

	@Override // app.inject.Supplier
	public final Object get() {
		switch (kind) {
		case 0:
			StoreFilterBuilder editedFilter = fragment.editedFilter;
			// Reports an uninitialized editedFilter instead of going on; the field is read and
			// checked twice.
			if (editedFilter == null) {
				Preconditions.throwUninitializedProperty("mEditedFilter");
				throw null;
			}
			String identifier = editedFilter.builder.getIdentifier();
			identifier.getClass();
			StoreFilterBuilder editedFilter2 = fragment.editedFilter;
			if (editedFilter2 == null) {
				Preconditions.throwUninitializedProperty("mEditedFilter");
				throw null;
			}
			String name = editedFilter2.getName();
			// The single identifier is wrapped in a one-element list, the form OperationTask
			// receives here.
			List identifiers = DateHelper.listOf(identifier);
			int revision = BaseTable.revision;
			BaseTable.runOperation(true, new OperationTask(identifiers, name, 7));
			FragmentUtils.dismiss(fragment);
			return Unit.INSTANCE;
		case 1:
			BaseBundle bundle = fragment.getArguments();
			// Without arguments this logs an error and returns null instead of a Boolean, so
			// callers must handle null.
			if (bundle != null) {
				return Boolean.valueOf(bundle.getBoolean("com.lorribex.anylist.is_new_filter"));
			}
			Logger2.logError("mIsNewFilter must not be null");
			return null;
		default:
			fragment.requireActivity().setResult(0);
			FragmentUtils.dismiss(fragment);
			return Unit.INSTANCE;
		}
	}
}
