/*
 * Broadcast receiver that sets a flag on its target fragment whenever it receives an intent. The
 * mode chosen at construction decides which fragment type the target is cast to and which flag is
 * set.
 */
package app.ui.lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;






public final class EventReceiver extends BroadcastReceiver {
    public final int mode;

    public final Object target;

    public EventReceiver(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // Modes other than 0 and 1 ignore the broadcast. A target of the wrong type for its mode
        // throws ClassCastException.
        switch (mode) {
            case 0:
                // If the context or intent is null, these getClass calls throw
                // NullPointerException.
                context.getClass();
                intent.getClass();
                ((ShoppingListFragment) this.target).isAdapterSet = true;
                return;
            case 1:
                context.getClass();
                intent.getClass();
                ((StarterListFragment) this.target).isLaunched = true;
                return;
        }
    }
}
