package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import pcov.proto.Model;

/**
 * Reads an AddEntriesDescriptor back in the order writeToParcel wrote it: the type by its enum
 * name, the date as a Serializable, then the template id and the template day id.
 */
public final class AddEntriesDescriptorCreator implements Parcelable.Creator<AddEntriesDescriptor> {
    @Override
    public AddEntriesDescriptor createFromParcel(Parcel parcel) {
        Model.PBCalendarEventType type = Model.PBCalendarEventType.valueOf(parcel.readString());
        Date date = (Date) parcel.readSerializable();
        String templateId = parcel.readString();
        String templateDayId = parcel.readString();
        return new AddEntriesDescriptor(type, date, templateId, templateDayId);
    }

    @Override
    public AddEntriesDescriptor[] newArray(int size) {
        return new AddEntriesDescriptor[size];
    }
}
