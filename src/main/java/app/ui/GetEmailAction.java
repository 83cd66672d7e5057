/*
 * Serves the forgot-password fragment in one of two ways, chosen by type. Type 0 returns the email
 * address stored under the key that ActionClickListener2 type 6 writes, or null when the fragment
 * has no arguments.
 */
package app.ui;

import android.os.BaseBundle;

import kotlin.Unit;

import app.inject.Supplier;


import app.list.display.ExecutorHolder;

public final class GetEmailAction implements Supplier {
    public final int type;
    public final ForgotPasswordFragment fragment;

    public GetEmailAction(ForgotPasswordFragment forgotPasswordFragment, int type) {
        this.type = type;
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                {
                    BaseBundle arguments = this.fragment.arguments;
                    return arguments != null ? arguments.getString("com.lorribex.anylist.email_address") : null;
                }
            default:
                // Any type other than 0 schedules FragmentTask code 2 on the fragment after 100
                // ms.
                ExecutorHolder.monitor.runDelayed(new FragmentTask(this.fragment, 2), 100L);
                return Unit.INSTANCE;
        }
    }
}
