/*
 * Dialog click handler for a shopping-list screen, with two behaviours chosen by variant. Variant
 * 0 copies the fragment's items to shop into a list and runs an operation on them for the current
 * list inside a transaction. Any other variant opens the retailer zip-code screen through the
 * fragment's shop-online launcher and records an analytics event. Neither variant uses the tapped
 * index.
 */
package app.ui.lists;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import java.util.List;

import collections.ListUtils;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.sync2.OperationTask;
import app.events.AnalyticsTracker;
import runtime.ClassMappings;
import checks.Preconditions;

public final class NavigationDialogListener implements DialogInterface.OnClickListener {

    public final ShoppingListFragment fragment;

    public final int variant;

    public NavigationDialogListener(ShoppingListFragment shoppingListFragment, int i10) {
        this.variant = i10;
        this.fragment = shoppingListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.variant) {
            case 0:
                List allItemsToShop = ListUtils.toList(this.fragment.itemsToShop);
                String listId = this.fragment.getListId();
                // A missing list ID fails with NullPointerException before any work is queued.
                listId.getClass();
                int i11 = BaseTable.initMarker;
                TagSearchHelper.runInTransaction(true, new OperationTask(allItemsToShop, listId, 2));
                return;
            default:
                Context requireContext = this.fragment.requireContext();
                int i12 = BaseNavigationActivity.initMarker;
                Intent b10 = b5_2.b(requireContext, ClassMappings.nameOf(RetailerZipcodeFragment.class), null);
                this.fragment.shopOnlineLauncher.a(b10, null);
                kc.o_2 analytics = AnalyticsTracker.mixpanel;
                // The event is sent only after the launch, so if the analytics tracker was never
                // set, the click fails after the screen has already been launched.
                if (analytics == null) {
                    Preconditions.fail("mMixpanel");
                    throw null;
                }
                analytics.h("shop online - switch service", null);
                return;
        }
    }
}
