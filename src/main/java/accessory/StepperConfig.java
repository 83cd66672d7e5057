package accessory;

import math.ItemStyle;

/**
 * A row with a quantity stepper at its trailing end: its value (-1 when the quantity has no
 * number), its lowest value, and what a change calls with the new value.
 */
public final class StepperConfig extends ItemStyle {
    public final double value;
    public final Double minValue;
    public final functions.Callback onValueChanged;

    public StepperConfig(double value, Double minValue, functions.Callback onValueChanged) {
        this.value = value;
        this.minValue = minValue;
        this.onValueChanged = onValueChanged;
    }
}
