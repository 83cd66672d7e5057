/*
 * Sends a view click to one of two callbacks on the holder, passing the stored item: kind 0 uses
 * onAccessoryButtonClicked, and every other kind uses onSuggestionSelected. The callback is read
 * at click time, so a change on the holder after construction takes effect. A null callback makes
 * the click do nothing.
 */
package app.core;

import android.view.View;

import functions.Callback;

public final class SwitchingClickListener implements View.OnClickListener {

    public final int kind;

    public final ClickTargets holder;

    public final ClickedItem item;

    public SwitchingClickListener(final ClickTargets holder, final ClickedItem item, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                Callback listener = this.holder.onAccessoryButtonClicked;
                if (listener != null) {
                    ((Callback) listener).invoke(item);
                    break;
                }
                break;
            }
            default: {
                Callback entry = this.holder.onSuggestionSelected;
                if (entry != null) {
                    entry.invoke(item);
                    break;
                }
                break;
            }
        }
    }
}
