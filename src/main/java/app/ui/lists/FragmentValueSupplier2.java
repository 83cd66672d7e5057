/*
 * Each instance is bound to one FolderEditorFragment and a fixed caseIndex, and every get()
 * recomputes its value. Case 0 maps the folder style code from the arguments to a FolderModalMode,
 * case 1 tells whether that mode creates a folder, and case 2 returns the skipped parent folder
 * ids as a set. Any other index cancels the activity result, dismisses the fragment and returns
 * Unit.
 */
package app.ui.lists;

import android.os.BaseBundle;

import collections.ArrayUtils;
import app.crypto.GroceryLogger;
import app.util.EnumLookup;
import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;
import helpers.FragmentUtils;

/**
 * Supplies values for FolderEditorFragment, where caseIndex selects which value is produced.
 */
public final class FragmentValueSupplier2 implements Supplier {
    public final int caseIndex;
    public final FolderEditorFragment fragment;

    public FragmentValueSupplier2(FolderEditorFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0: {
                EnumLookup companion = FolderModalMode.Companion;
                BaseBundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // Bundle.getInt returns 0 when the key is missing, so an absent style is still
                    // looked up as code 0.
                    int rawValue = bundle.getInt("com.lorribex.anylist.edit_folder_style");
                    companion.getClass();
                    FolderModalMode folderModalMode = (FolderModalMode) FolderModalMode.byCode.get(rawValue);
                    if (folderModalMode != null) {
                        return folderModalMode;
                    }
                    // A code with no matching mode is reported and yields null.
                    Logger2.report("unknown EditListFolderStyle value");
                } else {
                    Logger2.fail("EDIT_FOLDER_STYLE_KEY must not be null");
                }
                return null;
            }

            case 1: {
                // True for either create mode, read from the fragment's mode value that case 0
                // computes.
                boolean isCreate = fragment.mode.getValue() == FolderModalMode.CREATE_FOLDER || fragment.mode.getValue()
                        == FolderModalMode.CREATE_FOLDER_AND_CHOOSE_PARENT;
                return Boolean.valueOf(isCreate);
            }

            case 2: {
                BaseBundle bundle = fragment.getArguments();
                if (bundle != null) {
                    String[] array = bundle.getStringArray("com.lorribex.anylist.skipped_parent_folder_ids");
                    // A missing array yields null, not an empty set.
                    if (array != null) {
                        return ArrayUtils.toSet(array);
                    }
                }
                return null;
            }

            default: {
                // 0 is Activity.RESULT_CANCELED, so the caller sees the folder edit as cancelled.
                fragment.requireActivity().setResult(0);
                FragmentUtils.dismiss(fragment);
                return Unit.INSTANCE;
            }
        }
    }
}
