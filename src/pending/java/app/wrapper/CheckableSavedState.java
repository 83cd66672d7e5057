/*
 * View saved state that adds a single checked flag to the base saved state. The flag is written as
 * an int after the superclass data and read back in that same order, and CREATOR builds instances
 * through ParcelCreator kind 0.
 */
package app.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.BaseSavedState;

public final class CheckableSavedState extends BaseSavedState {
    public boolean checked;

    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public CheckableSavedState(Parcel parcel,ClassLoader classLoader) {
        super(parcel,classLoader);
        if(classLoader == null){
            classLoader = CheckableSavedState.class.getClassLoader();
        }
        // Any stored value other than 1 reads back as false.
        checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i){
        super.writeToParcel(parcel,i);
        parcel.writeInt(checked ? 1 : 0);
    }

    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelCreator(0);

}
