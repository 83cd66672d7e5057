package app.ui.lists;

import app.sdk.SigningConfig;
import runtime.ResultHolder;

/**
 * Reads the online-shopping session into the holder (kinds 1 and 2 for the shopping list screen,
 * 0 for the lists screen's retailer promotion: the retailer the user shops at, or null when none is
 * chosen yet).
 */
public final class ValueLoader implements Runnable {
    public final ResultHolder holder;
    public final int kind;

    public ValueLoader(ResultHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        holder.value = SigningConfig.getCurrentSession();
    }
}
