/*
 * Packs the settings screen's deferred actions into one Function0 chosen by kind, each returning
 * Unit. Kinds 0, 1, 2 and 4 schedule an EmailFocusRunnable 100 ms later, with variants 1, 2, 3 and
 * 0. Kind 3 posts the account deletion request. Kind 5 signs out. Any other kind opens
 * subscription management for the family and individual products.
 */
package app.ui.settings;

import app.anylist.api.ApiClient;
import billing.purchase.BillingClientHolder;
import app.webview.EventListItemBinding;
import app.util2.SignOutHelper;
import app.list.display.ExecutorHolder;
import app.list.rows.LambdaDispatcher;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SettingsActionRunner implements Function0 {
    public final int kind;
    public final EditableSettingsFragment fragment;

    public SettingsActionRunner(EditableSettingsFragment constraintListener, int kind) {
        this.kind = kind;
        this.fragment = constraintListener;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExecutorHolder.monitor.runDelayed(new EmailFocusRunnable(this.fragment, 1), 100L);
                return Unit.INSTANCE;
            case 1:
                ExecutorHolder.monitor.runDelayed(new EmailFocusRunnable(this.fragment, 2), 100L);
                return Unit.INSTANCE;
            case 2:
                ExecutorHolder.monitor.runDelayed(new EmailFocusRunnable(this.fragment, 3), 100L);
                return Unit.INSTANCE;
            case 3:
                // SettingsMenuClickListener hands a runner of this kind to its delete-account
                // confirmation. The reply goes to an EventListItemBinding on the fragment.
                ApiClient.authenticatedClient.postMultipart("/data/account/request-delete", null, new EventListItemBinding(this.fragment, 9));
                return Unit.INSTANCE;
            case 4:
                // Kind 4 maps to variant 0, so kind numbers and variant numbers don't line up.
                ExecutorHolder.monitor.runDelayed(new EmailFocusRunnable(this.fragment, 0), 100L);
                return Unit.INSTANCE;
            case 5:
                EditableSettingsFragment constraintListener = this.fragment;
                constraintListener.getClass();
                // Passes true and a LambdaDispatcher on this fragment to SignOutHelper.signOut.
                SignOutHelper.signOut(true, new LambdaDispatcher(constraintListener, 9));
                return Unit.INSTANCE;
            default:
                BillingClientHolder billing = BillingClientHolder.INSTANCE;
                BillingClientHolder.openSubscriptionManagement(this.fragment.S0(), "com.lorribex.anylist.subscription.family", "com.lorribex.anylist.subscription.individual");
                return Unit.INSTANCE;
        }
    }
}
