/*
 * Rebuilds one of three types from an Android Parcel, chosen by the int type fixed at
 * construction: 20 gives DeliveryOptionData, 24 gives JsonResponse, and any other value gives
 * TimerAlertItem. createFromParcel and newArray switch on the same value, so each creator instance
 * always yields one consistent type.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;
import app.support.JsonResponse;
import app.sdk.DeliveryOptionData;
import app.timers.editor.TimerAlertItem;
/**
 * Creator shared by several parcelable types; {@code type} selects which one is read or allocated.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }
    @Override 
    public final Object createFromParcel(Parcel obj) {
        switch (this.type) {
            case 20: {
                // Fields are read in a fixed sequence, with booleans taken from a byte where
                // nonzero means true; the sequence must match the writing side exactly, or every
                // later field receives shifted values.
                DeliveryOptionData deliveryOptionData = new DeliveryOptionData();
                deliveryOptionData.name = obj.readString();
                deliveryOptionData.displayName = obj.readString();
                deliveryOptionData.description = obj.readString();
                deliveryOptionData.thingsToKnow = obj.readString();
                deliveryOptionData.isPromoted = obj.readByte() != 0;
                deliveryOptionData.promotedText = obj.readString();
                deliveryOptionData.promotedButton = obj.readString();
                deliveryOptionData.version = obj.readInt();
                deliveryOptionData.priority = obj.readInt();
                deliveryOptionData.integratedShoppingEnabled = obj.readByte() != 0;
                deliveryOptionData.logoUrl = obj.readString();
                deliveryOptionData.fulfilledBy = obj.readString();
                deliveryOptionData.bannerResId = obj.readInt();
                return deliveryOptionData;
            }
            case 24: {
                JsonResponse jsonResponse = new JsonResponse(0);
                // The single string in the parcel is the JSON text writeToParcel wrote; its parsed
                // object or array becomes the data again.
                jsonResponse.data = new JsonResponse(obj.readString()).data;
                return jsonResponse;
            }
            default: {
                // The parcel holds int, string, string, int, string, but the constructor takes
                // both ints first, so the values are reordered when passed on.
                int firstInt = obj.readInt();
                String firstString = obj.readString();
                String secondString = obj.readString();
                int secondInt = obj.readInt();
                String thirdString = obj.readString();
                return new TimerAlertItem(firstInt, secondInt, firstString, secondString, thirdString);
            }
        }
    }
    @Override 
    public final Object[] newArray(int i) {
        // The array element type follows the same type switch, so callers can cast the result to
        // the matching array type.
        switch (this.type) {
            case 20:
                return new DeliveryOptionData[i];
            case 24:
                return new JsonResponse[i];
            default:
                return new TimerAlertItem[i];
        }
    }
}
