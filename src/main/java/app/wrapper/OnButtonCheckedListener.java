/*
 * Single-method callback that receives a MaterialButtonToggleGroup together with an int and a
 * boolean.
 */
package app.wrapper;

import com.google.android.material.button.MaterialButtonToggleGroup;

public interface OnButtonCheckedListener{
    void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup,int v,boolean z);
}
