/*
 * Puts one of several actions on a ListFolderContentsSection behind a single Supplier, chosen by
 * caseId when the object is built. Most cases report either a dismissal or an action for a
 * promotion kind, passing a MelnoMexType to the section's dismiss or action listener. Cases 2 and
 * 3 instead re-attach the section's itemTouchHelper. Whenever invoke returns, its result is
 * Unit.INSTANCE.
 */
package app.list.rows;

import app.ui.lists.ListActionHandler;

import touch.Subscription;

import app.recycler.BaseRowAdapter;

import checks.Preconditions;

import kotlin.Unit;

import app.inject.Supplier;

public final class MelnoMexActions implements Supplier {
    /**
     * 0, 4, 6 and 8 dismiss, and 1, 5 and 7 act, for the retailer promo, getting started, upgrade
     * account and online shopping kinds in that order. 2 and 3 re-attach the touch helper. Any
     * other value, such as 9, sends the OnlineShopping action.
     */
    public final int caseId;
    public final ListFolderContentsSection controller;
    public MelnoMexActions(ListFolderContentsSection listFolderContentsController, int i) {
        this.caseId = i;
        this.controller = listFolderContentsController;
    }
    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
            {
                // Listeners are read when invoke runs, not at construction, so they only need to
                // be set by then. A listener that is still unset throws, naming the field.
                ListActionHandler listActionHandler = this.controller.onDismissFeaturePromotionListener;
                if (listActionHandler != null) {
                    listActionHandler.invoke(MelnoMexType.OnlineShoppingRetailerPromo);
                } else {
                    Preconditions.throwUninitializedProperty("onDismissFeaturePromotionListener");
                    throw null;
                }
                break;
            }
            case 1:
            {
                ListActionHandler listActionHandler2 = this.controller.onFeaturePromotionActionListener;
                if (listActionHandler2 != null) {
                    listActionHandler2.invoke(MelnoMexType.OnlineShoppingRetailerPromo);
                } else {
                    Preconditions.throwUninitializedProperty("onFeaturePromotionActionListener");
                    throw null;
                }
                break;
            }
            case 2: {
                // The section is used here only through the fields it has as a BaseRowAdapter.
                BaseRowAdapter baseRowAdapter = controller;
                // Detach first, then attach again to the current list view
                Subscription subscription = baseRowAdapter.itemTouchHelper;
                if (subscription != null) {
                    subscription.attach(null);
                }
                Subscription subscription2 = baseRowAdapter.itemTouchHelper;
                if (subscription2 != null) {
                    // recyclerView is read at this moment, after the call with null. If it is null
                    // too, both calls pass null.
                    subscription2.attach(baseRowAdapter.recyclerView);
                }
                return Unit.INSTANCE;
            }
            // Same steps as case 2.
            case 3: {
                BaseRowAdapter baseRowAdapter = controller;
                // Detach first, then attach again to the current list view
                Subscription subscription = baseRowAdapter.itemTouchHelper;
                if (subscription != null) {
                    subscription.attach(null);
                }
                Subscription subscription2 = baseRowAdapter.itemTouchHelper;
                if (subscription2 != null) {
                    subscription2.attach(baseRowAdapter.recyclerView);
                }
                return Unit.INSTANCE;
            }
            case 4:
            {
                ListActionHandler listActionHandler3 = this.controller.onDismissFeaturePromotionListener;
                if (listActionHandler3 != null) {
                    listActionHandler3.invoke(MelnoMexType.GettingStarted);
                } else {
                    Preconditions.throwUninitializedProperty("onDismissFeaturePromotionListener");
                    throw null;
                }
                break;
            }
            case 5:
            {
                ListActionHandler listActionHandler4 = this.controller.onFeaturePromotionActionListener;
                if (listActionHandler4 != null) {
                    listActionHandler4.invoke(MelnoMexType.GettingStarted);
                } else {
                    Preconditions.throwUninitializedProperty("onFeaturePromotionActionListener");
                    throw null;
                }
                break;
            }
            case 6:
            {
                ListActionHandler listActionHandler5 = this.controller.onDismissFeaturePromotionListener;
                if (listActionHandler5 != null) {
                    listActionHandler5.invoke(MelnoMexType.UpgradeAccount);
                } else {
                    Preconditions.throwUninitializedProperty("onDismissFeaturePromotionListener");
                    throw null;
                }
                break;
            }
            case 7:
            {
                ListActionHandler listActionHandler6 = this.controller.onFeaturePromotionActionListener;
                if (listActionHandler6 != null) {
                    listActionHandler6.invoke(MelnoMexType.UpgradeAccount);
                } else {
                    Preconditions.throwUninitializedProperty("onFeaturePromotionActionListener");
                    throw null;
                }
                break;
            }
            case 8: {
                ListActionHandler listActionHandler7 = this.controller.onDismissFeaturePromotionListener;
                if (listActionHandler7 != null) {
                    listActionHandler7.invoke(MelnoMexType.OnlineShopping);
                } else {
                    Preconditions.throwUninitializedProperty("onDismissFeaturePromotionListener");
                    throw null;
                }
                break;
            }
            // Covers 9 and every value not listed above, so an unexpected caseId sends an
            // OnlineShopping action rather than failing.
            default: {
                ListActionHandler listActionHandler8 = this.controller.onFeaturePromotionActionListener;
                if (listActionHandler8 != null) {
                    listActionHandler8.invoke(MelnoMexType.OnlineShopping);
                } else {
                    Preconditions.throwUninitializedProperty("onFeaturePromotionActionListener");
                    throw null;
                }
            }
        }
        // Cases that end with break reach this shared return.
        return Unit.INSTANCE;
    }
}
