/*
 * Applies a running-total choice from a dialog to one shopping list. The tapped index maps to a
 * RunningTotalType, and variant 0 sets the list's right-side total while any other variant sets
 * the left side. The update is written in a transaction only when it would change something, and
 * then the dialog closes.
 */
package app.ui.lists;

import android.content.DialogInterface;

import app.core.BaseTable;
import app.core.ListRepository;
import app.core.TagSearchHelper;
import app.list.display.RunningTotalType;
import sync.ItemFilterUpdate;

public final class ItemFilterDialogListener implements DialogInterface.OnClickListener {
    public final RunningTotalSettingsFragment fragment;

    public final int variant;

    public ItemFilterDialogListener(RunningTotalSettingsFragment runningTotalSettingsFragment, int i10) {
        this.variant = i10;
        this.fragment = runningTotalSettingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        RunningTotalType itemFilterMode;
        String listID;
        switch (this.variant) {
            case 0:
                RunningTotalSettingsFragment runningTotalSettingsFragment = this.fragment;
                // Index 0 gives AllItems, 1 CrossedOffItems and 2 RemainingItems. For example,
                // tapping the third row (index 2) gives RemainingItems, while an index of 3 or
                // more, or a negative one, falls to None.
                switch (i10) {
                    case 0:
                        itemFilterMode = RunningTotalType.AllItems;
                        break;
                    case 1:
                        itemFilterMode = RunningTotalType.CrossedOffItems;
                        break;
                    case 2:
                        itemFilterMode = RunningTotalType.RemainingItems;
                        break;
                    default:
                        itemFilterMode = RunningTotalType.None;
                        break;
                }
                ListRepository listSettingsStore = ListRepository.INSTANCE;
                listID = runningTotalSettingsFragment.getListID();
                // A missing list ID fails here with NullPointerException, before any store lookup.
                listID.getClass();
                ListRepository baseListSettingsStore = ListRepository.INSTANCE;
                // The write is skipped when the list exists and its right total already equals the
                // choice; if the list is not found, the update is still queued.
                if (baseListSettingsStore.getShoppingList(listID) == null || baseListSettingsStore.getRightRunningTotalType(listID) != itemFilterMode) {
                    int i11 = BaseTable.initMarker;
                    // Passes 1, which goes with the right-side check above; the other variant
                    // passes 0 along with its left-side check.
                    TagSearchHelper.runInTransaction(true, new ItemFilterUpdate(listID, itemFilterMode, 1));
                }
                dialogInterface.dismiss();
                return;
            default:
                RunningTotalSettingsFragment runningTotalSettingsFragment2 = this.fragment;
                switch (i10) {
                    case 0:
                        itemFilterMode = RunningTotalType.AllItems;
                        break;
                    case 1:
                        itemFilterMode = RunningTotalType.CrossedOffItems;
                        break;
                    case 2:
                        itemFilterMode = RunningTotalType.RemainingItems;
                        break;
                    default:
                        itemFilterMode = RunningTotalType.None;
                        break;
                }
                ListRepository listSettingsStore2 = ListRepository.INSTANCE;
                listID = runningTotalSettingsFragment2.getListID();
                listID.getClass();
                ListRepository listSettingsStore22 = ListRepository.INSTANCE;
                // Same guard as the right side, but compared against the list's left running
                // total.
                if (listSettingsStore22.getShoppingList(listID) == null || listSettingsStore22.getLeftRunningTotalType(listID) != itemFilterMode) {
                    int i12 = BaseTable.initMarker;
                    TagSearchHelper.runInTransaction(true, new ItemFilterUpdate(listID, itemFilterMode, 0));
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
