package listeners;

import android.widget.CompoundButton;

import accessory.ToggleSetting;

/**
 * Hands a switch's new state on, chosen by kind: kind 1 is a row's trailing switch, whose
 * ToggleSetting gets the new state.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ToggleCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            default:
                ((ToggleSetting) target).onCheckedChange.invoke(Boolean.valueOf(isChecked));
                break;
        }
    }
}
