package accessory;

import math.ItemStyle;

/** A row with a slider at its trailing end: its lowest value, its value, and what a change calls. */
public final class SliderSetting extends ItemStyle {
    public final int minValue;
    public final int value;
    public final ze.l_2 onValueSelected;

    public SliderSetting(int minValue, int value, ze.l_2 onValueSelected) {
        this.minValue = minValue;
        this.value = value;
        this.onValueSelected = onValueSelected;
    }
}
