/*
 * Supplies values for a ResetPasswordFragment through a(), chosen by kind. Kinds 0 and 1 return
 * the email address or the reset token from the fragment's n0 bundle. Any other kind schedules a
 * delayed follow-up on the monitor executor.
 */
package app.ui;

import android.os.BaseBundle;

import app.list.display.ExecutorHolder;
import a2.DelayedRunnable;
import logging.Logger2;

public final class ValueLoader implements ze.a_2 {
    public final ResetPasswordFragment fragment;
    public final int kind;

    public ValueLoader(ResetPasswordFragment resetPasswordFragment, int i) {
        this.kind = i;
        this.fragment = resetPasswordFragment;
    }

    @Override
    public final Object a() {
        String string;
        int i = this.kind;
        ResetPasswordFragment resetPasswordFragment = this.fragment;
        switch (i) {
            case 0:
                String str = null;
                // A missing bundle and a missing key are treated alike: either leaves the result
                // null, which is reported through Logger2.fail and then returned.
                BaseBundle baseBundle = resetPasswordFragment.n0;
                if (baseBundle != null && (string = baseBundle.getString("com.lorribex.anylist.email_address")) != null) {
                    str = string;
                }
                if (str != null) {
                    return str;
                }
                Logger2.fail("email address must not be null");
                return null;
            case 1:
                String str2 = null;
                BaseBundle baseBundle2 = resetPasswordFragment.n0;
                if (baseBundle2 != null) {
                    str2 = baseBundle2.getString("com.lorribex.anylist.reset_token");
                }
                if (str2 != null) {
                    return str2;
                }
                Logger2.fail("reset token must not be null");
                return null;
            default:
                // Any kind other than 0 or 1 schedules DelayedRunnable(fragment, 6) to run 100 ms
                // later and returns me.l_2.a without waiting.
                ExecutorHolder.monitor.executeDelayed(new DelayedRunnable(resetPasswordFragment, 6), 100L);
                return me.l_2.a;
        }
    }
}
