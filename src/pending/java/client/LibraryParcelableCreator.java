/*
 * Rebuilds objects from a Parcel for 27 type numbers, and writes three of those layouts back out.
 * The type number is fixed when the creator is built and picks one case in createFromParcel and
 * one in newArray. Most cases read a tagged layout: readHeader gives the position where the object
 * ends, and each field starts with an int header whose low 16 bits are its id, so fields may come
 * in any order. Types 3 to 6 and 18 read bare values in a fixed order, and type 19 hands the
 * parcel to ParcelImpl. The static writers produce the tagged layouts that types 2, 11 and 16
 * read, so an id changed on one side must be changed on the other.
 */
package client;

// The kinds of ParcelableCreator that the decompiler merged in from Play services, Firebase
// measurement and AndroidX (their safe-parcelable readers and writers, types 0 to 19, 21 to 23 and
// 25 to 28), moved unchanged; the app creates only types 20 (DeliveryOptionData) and 24
// (JsonResponse), which stay in ParcelableCreator.
import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Scope;

import app.animation.AnimationParcel;
import app.shopping.ParcelReader;
import app.shopping.ParcelWriter;
import app.parcel2.CountFlagResult;
import app.parcel2.PendingIntentResult;
import app.parcel2.StatusFlagsResult;
import app.util.ActionToken;
import app.util.BaseFragment2;
import app.util.BundleInfo;
import app.util.ConditionalProperty;
import app.util.ExtrasInfo;
import app.util.FocusChangeListener;
import app.util.FragmentList;
import app.util.ImportPromoHost;
import app.util.IngredientFilter;
import app.util.SyncRecord;
import app.util.TimeSpan;
import calendar.CalendarMonth;
import calendar.CalendarRange;
import features.ActionInfo;
import features.FeatureInfo;
import targets.AnimationTarget;
import widget.IntValue;
import widget.TimerState;
import results.IntentPayload;
import results.ScheduleResult;
import results.TagList;
import results.TimerPayload;

import java.util.ArrayList;

/**
 * One class serves every type number; only type is stored, so two creators built with the same
 * number behave the same and can be swapped.
 */
public final class LibraryParcelableCreator implements Parcelable.Creator {
    // createFromParcel and newArray cases of the library types follow, as they stood in ParcelableCreator.
    public final int type;

    /**
     * The type is not checked; a number with no case, such as 20 or 24, gives a creator whose
     * createFromParcel and newArray both return null.
     */
    public LibraryParcelableCreator(int type) {
        this.type = type;
    }


    /**
     * Writes the tagged layout that createFromParcel reads back under type 2. Field ids here must
     * match the case labels there, because the reader assigns each value by id, not by position.
     */
    public static void writeSettings(ConstraintListener settings, Parcel parcel, int flags) {
        // Every field must be written between this header and the writeFooter call that receives
        // startPos. The same header constant is used by every writer in this class.
        int startPos = ParcelWriter.writeHeader(parcel, 20293);
        // Each value is read into a local before its field header is written, so nothing is
        // written between one field's header and its data.
        int protocolVersion = settings.protocolVersion;
        
        // A fixed-width int field is a field header declaring 4 bytes, followed by the raw int.
        ParcelWriter.writeShortInt(parcel, 1, 4);
        // Read back by case 1 of type 2 through ParcelReader.readInt, into the first constructor
        // argument.
        parcel.writeInt(protocolVersion);

        int clientVersion = settings.clientVersion;
        
        ParcelWriter.writeShortInt(parcel, 2, 4);
        parcel.writeInt(clientVersion);

        int sessionId = settings.sessionId;
        
        ParcelWriter.writeShortInt(parcel, 3, 4);
        parcel.writeInt(sessionId);

        String packageName = settings.packageName;
        
        // Id 4 lands in packageName in type 2; a reader that never sees id 4 leaves packageName
        // null.
        ParcelWriter.writeString(parcel, 4, packageName);

        IBinder statusCallback = settings.statusCallback;
        
        // Id 5 is read back with readBinder into statusCallback, so the callback binder travels
        // inside the settings object.
        ParcelWriter.writeBinder(parcel, 5, statusCallback);

        Scope[] scopes = settings.scopes;
        
        // The same flags are passed down to the array writer, so each Scope element is written
        // under the caller's write flags.
        ParcelWriter.writeParcelableArray(parcel, 6, scopes, flags);

        Bundle bundle = settings.bundle;
        
        // In type 2 an absent id 7 leaves a fresh empty Bundle, not null, so a missing bundle and
        // an empty one look the same after reading.
        ParcelWriter.writeBundle(parcel, 7, bundle);

        Account account = settings.account;
        
        // Read back in type 2 with Account.CREATOR; the account is nested as a whole Parcelable
        // under id 8.
        ParcelWriter.writeParcelable(parcel, 8, account, flags);

        // Id 9 is neither written here nor read in type 2, so ids 10 and 11 follow 8 directly.
        FeatureInfo[] permittedFeatures = settings.permittedFeatures;
        
        // Ids 10 and 11 are read into separate locals, but both start as the same default array,
        // so writing only one of them leaves the other as that shared default.
        ParcelWriter.writeParcelableArray(parcel, 10, permittedFeatures, flags);

        FeatureInfo[] deniedFeatures = settings.deniedFeatures;
        
        ParcelWriter.writeParcelableArray(parcel, 11, deniedFeatures, flags);

        boolean retainRequested = settings.retainRequested;
        
        // Booleans go out as a 4-byte int of 1 or 0.
        ParcelWriter.writeShortInt(parcel, 12, 4);
        // For example, true writes the header for id 12 and then the int 1; readBoolean in type 2
        // turns it back into true.
        parcel.writeInt(retainRequested ? 1 : 0);

        int timeoutMillis = settings.timeoutMillis;
        
        ParcelWriter.writeShortInt(parcel, 13, 4);
        // Timeout goes out as a plain int under id 13; no unit or range is enforced on either
        // side.
        parcel.writeInt(timeoutMillis);

        boolean enforceNetwork = settings.enforceNetwork;
        
        ParcelWriter.writeShortInt(parcel, 14, 4);
        // Same 1-or-0 encoding as id 12, read back by readBoolean into enforceNetwork.
        parcel.writeInt(enforceNetwork ? 1 : 0);

        String nonce = settings.nonce;
        
        ParcelWriter.writeString(parcel, 15, nonce);

        // startPos is the position writeHeader returned, so it must be the value from this same
        // call; passing another object's start would close the wrong span.
        ParcelWriter.writeFooter(parcel, startPos);
    }

    /**
     * Writes the layout read back under type 11. It uses ids 2 to 5, and no field 1 is ever
     * written.
     */
    public static void writeActionToken(ActionToken token, Parcel parcel, int i) {
        // The action string is taken before the header is written; reading a field does not touch
        // the parcel.
        String action = token.action;
        
        int startPos = ParcelWriter.writeHeader(parcel, 20293);
        // Id 2 is the first id written, matching case 2 of type 11, which has no case for id 1.
        ParcelWriter.writeString(parcel, 2, action);
        ExtrasInfo bundle = token.bundle;
        // The ExtrasInfo is nested whole, with the caller's flags, and type 11 reads it back with
        // ExtrasInfo.CREATOR.
        ParcelWriter.writeParcelable(parcel, 3, bundle, i);
        String trigger = token.trigger;
        // Id 4 holds the trigger string, read back by type 11 into its third constructor argument.
        ParcelWriter.writeString(parcel, 4, trigger);
        long expiryTime = token.expiryTime;
        // A long field declares 8 bytes, not 4.
        ParcelWriter.writeShortInt(parcel, 5, 8);
        // Type 11 reads this with readLong into the last ActionToken argument.
        parcel.writeLong(expiryTime);
        ParcelWriter.writeFooter(parcel, startPos);
    }

    /**
     * Writes the layout read back under type 16. Id 5 is never written here, so that value reads
     * back as null there.
     */
    public static void maybeWriteOptionals(SyncRecord syncRecord, Parcel parcel) {
        int id = syncRecord.id;
        
        int startPos = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeShortInt(parcel, 1, 4);
        // The id goes out as a 4-byte int under field 1, read by type 16 into its first argument.
        parcel.writeInt(id);
        String key = syncRecord.key;
        ParcelWriter.writeString(parcel, 2, key);
        long timestamp = syncRecord.timestamp;
        ParcelWriter.writeShortInt(parcel, 3, 8);
        // The timestamp is a long under id 3, so its field header declares 8 bytes.
        parcel.writeLong(timestamp);
        Long optionalLong = syncRecord.optionalLong;
        // A null Long writes nothing for id 4, not a zero. The reader then sees no such field and
        // keeps its null default, so null survives the round trip.
        if (optionalLong != null) {
            ParcelWriter.writeShortInt(parcel, 4, 8);
            // The boxed Long is unboxed only inside the null check, so a null never reaches
            // longValue.
            parcel.writeLong(optionalLong.longValue());
        }
        String value = syncRecord.value;
        // Id 6 follows id 4 with no id 5, so type 16 leaves its Float for id 5 null on every
        // record written here.
        ParcelWriter.writeString(parcel, 6, value);
        String text = syncRecord.text;
        // Id 7 carries text; type 16 reads it into the seventh constructor argument.
        ParcelWriter.writeString(parcel, 7, text);
        Double optionalDouble = syncRecord.optionalDouble;
        // Same rule as id 4: a null Double omits id 8 entirely.
        if (optionalDouble != null) {
            ParcelWriter.writeShortInt(parcel, 8, 8);
            // The double is 8 bytes, which is the width type 16 checks for id 8 with checkSize
            // before reading it.
            parcel.writeDouble(optionalDouble.doubleValue());
        }
        // Both optional fields sit before this footer, so whether or not they are written, the
        // object still closes at one end position.
        ParcelWriter.writeFooter(parcel, startPos);
    }

    @Override
    public final Object createFromParcel(Parcel obj) {
        // Each case builds one type, and any type with no case falls to the default at the end and
        // returns null.
        switch (this.type) {
            // Type 0 collects ids 1 to 4 into locals and then assigns them to fields of a new
            // ServiceRequest, not through a constructor.
            case 0: {
                // readHeader returns the end position of this object's fields, and the loop
                // consumes fields until the parcel reaches it.
                int marker = ParcelReader.readHeader(obj);
                FeatureInfo[] featureInfoArray = null;
                Bundle bundle = null;
                PolicyParcel policyParcel = null;
                int intValue = 0;
                while (obj.dataPosition() < marker) {
                    int intValue2 = obj.readInt();
                    // The cast to char keeps the low 16 bits of the header as the field id, while
                    // the full header is passed on to the read call. Ids with no case are skipped,
                    // so a parcel carrying extra fields still reads.
                    switch ((char) intValue2) {
                        case 1:
                            bundle = ParcelReader.readBundle(obj, intValue2);
                            break;
                        case 2:
                            // Each element of the array is built with FeatureInfo.CREATOR, so the
                            // array's element class is FeatureInfo.
                            featureInfoArray = (FeatureInfo[]) ParcelReader.readTypedArray(obj, intValue2, FeatureInfo.CREATOR);
                            break;
                        case 3:
                            intValue = ParcelReader.readInt(obj, intValue2);
                            break;
                        case 4:
                            // The nested PolicyParcel is read with its own CREATOR, inside this
                            // object's span.
                            policyParcel = (PolicyParcel) ParcelReader.readParcelable(obj, intValue2, PolicyParcel.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue2);
                            break;
                    }
                }
                // finishHeader gets the same marker that the loop ran up to, so it deals with this
                // object's end only.
                ParcelReader.finishHeader(obj, marker);
                // Fields that never appeared in the parcel stay null or 0 on the result.
                ServiceRequest serviceRequest = new ServiceRequest();
                serviceRequest.extras = bundle;
                serviceRequest.features = featureInfoArray;
                serviceRequest.version = intValue;
                serviceRequest.options = policyParcel;
                return serviceRequest;
            }
            // Type 1 reads a PolicyParcel whose int arrays under ids 4 and 6 are decoded inline
            // with Parcel.createIntArray, not through a ParcelReader helper.
            case 1: {
                int marker2 = ParcelReader.readHeader(obj);
                RootPolicy rootPolicy = null;
                int[] firstValues = null;
                int[] secondValues = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int iValue = 0;
                while (obj.dataPosition() < marker2) {
                    int intValue3 = obj.readInt();
                    switch ((char) intValue3) {
                        case 1:
                            rootPolicy = (RootPolicy) ParcelReader.readParcelable(obj, intValue3, RootPolicy.CREATOR);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(obj, intValue3);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(obj, intValue3);
                            break;
                        case 4:
                            // size is the byte length of field 4 and pos is where its data starts,
                            // so pos + size is where the next field header begins; for example pos
                            // 100 and size 16 put the next header at 116.
                            int size = ParcelReader.readSize(obj, intValue3);
                            int pos = obj.dataPosition();
                            // A zero-length field means the array is absent and leaves it null.
                            // Otherwise the position is set to the declared field end, so the next
                            // header is read from the right place whatever createIntArray
                            // consumed.
                            if (size != 0) {
                                firstValues = obj.createIntArray();
                                obj.setDataPosition(pos + size);
                                break;
                            } else {
                                firstValues = null;
                                break;
                            }
                        case 5:
                            // Id 5 sits between the two arrays and becomes the fifth constructor
                            // argument.
                            iValue = ParcelReader.readInt(obj, intValue3);
                            break;
                        case 6:
                            int size2 = ParcelReader.readSize(obj, intValue3);
                            int pos2 = obj.dataPosition();
                            // Same zero-length and end-position rule as id 4.
                            if (size2 != 0) {
                                secondValues = obj.createIntArray();
                                obj.setDataPosition(pos2 + size2);
                                break;
                            } else {
                                secondValues = null;
                                break;
                            }
                        default:
                            ParcelReader.skipUnknownField(obj, intValue3);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker2);
                // Arguments are passed in field-id order, 1 through 6.
                return new PolicyParcel(rootPolicy, firstFlag, secondFlag, firstValues, iValue, secondValues);
            }
            // Type 2 reads the layout that writeSettings writes, with ids 1 to 8 and 10 to 15.
            case 2: {
                int marker3 = ParcelReader.readHeader(obj);
                // Absent fields fall back to a fresh empty Bundle and the shared default arrays
                // rather than to null. Permitted and denied features start out as the same default
                // array instance.
                Bundle bundle = new Bundle();
                // DEFAULT_SCOPES is used as is, not copied, so a settings object read without id 6
                // holds that shared array.
                Scope[] scopes = ConstraintListener.DEFAULT_SCOPES;
                FeatureInfo[] permittedFeatures = ConstraintListener.DEFAULT_FEATURES;
                FeatureInfo[] deniedFeatures = permittedFeatures;
                String packageName = null;
                IBinder statusCallback = null;
                Account account = null;
                String nonce = null;
                int protocolVersion = 0;
                int clientVersion = 0;
                int sessionId = 0;
                boolean retainRequested = false;
                int timeoutMillis = 0;
                boolean enforceNetwork = false;
                // Ids may come in any order, and a repeated id overwrites the value from the
                // earlier one.
                while (obj.dataPosition() < marker3) {
                    int intValue4 = obj.readInt();
                    switch ((char) intValue4) {
                        case 1:
                            protocolVersion = ParcelReader.readInt(obj, intValue4);
                            break;
                        case 2:
                            clientVersion = ParcelReader.readInt(obj, intValue4);
                            break;
                        case 3:
                            sessionId = ParcelReader.readInt(obj, intValue4);
                            break;
                        case 4:
                            packageName = ParcelReader.readString(obj, intValue4);
                            break;
                        case 5:
                            statusCallback = ParcelReader.readBinder(obj, intValue4);
                            break;
                        case 6:
                            scopes = (Scope[]) ParcelReader.readTypedArray(obj, intValue4, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = ParcelReader.readBundle(obj, intValue4);
                            break;
                        case 8:
                            account = (Account) ParcelReader.readParcelable(obj, intValue4, Account.CREATOR);
                            break;
                        // If only id 10 is present, deniedFeatures still points at
                        // DEFAULT_FEATURES, while permittedFeatures holds the array from the
                        // parcel.
                        case 10:
                            permittedFeatures = (FeatureInfo[]) ParcelReader.readTypedArray(obj, intValue4, FeatureInfo.CREATOR);
                            break;
                        case 11:
                            deniedFeatures = (FeatureInfo[]) ParcelReader.readTypedArray(obj, intValue4, FeatureInfo.CREATOR);
                            break;
                        case 12:
                            retainRequested = ParcelReader.readBoolean(obj, intValue4);
                            break;
                        case 13:
                            timeoutMillis = ParcelReader.readInt(obj, intValue4);
                            break;
                        case 14:
                            enforceNetwork = ParcelReader.readBoolean(obj, intValue4);
                            break;
                        case 15:
                            nonce = ParcelReader.readString(obj, intValue4);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue4);
                            break;
                    }
                }
                // Ends the object at marker3 before the constructor runs, so the parcel is past
                // this object even if construction fails.
                ParcelReader.finishHeader(obj, marker3);
                // Argument order follows field ids 1 to 15, the same order in which writeSettings
                // writes them.
                return new ConstraintListener(protocolVersion, clientVersion, sessionId, packageName, statusCallback, scopes, bundle, account, permittedFeatures, deniedFeatures, retainRequested, timeoutMillis, enforceNetwork, nonce);
            }
            // This and types 4 to 6, 18 to 20, 24 and the default use a positional layout with no
            // field headers. Each value must be read in the exact order it was written, and
            // nothing can be skipped.
            case 3: {
                // Type 3 is a single bare int with no header, so the parcel must hold exactly that
                // int at this position.
                IntValue intValue2 = new IntValue();
                intValue2.value = obj.readInt();
                return intValue2;
            }
            case 4: {
                // The TimerState constructor reads from the parcel first; the running byte is read
                // after it, so that constructor's reads must stay ahead of this one.
                TimerState timerState = new TimerState(obj);
                // The running flag is one byte, and any non-zero byte reads as true.
                timerState.running = obj.readByte() != 0;
                return timerState;
            }
            case 5:
                // Java evaluates arguments left to right, so the three ints reach the constructor
                // in the order they sit in the parcel.
                return new CalendarMonth(obj.readInt(), obj.readInt(), obj.readInt());
            // Type 6 reads CalendarRange positionally; each read below must keep the same order as
            // the matching write.
            case 6: {
                // The constructor receives the parcel, but the field reads below start right after
                // whatever it consumes.
                CalendarRange calendarRange = new CalendarRange(obj);
                // Every field set here is overwritten by a read below. These assignments only
                // matter if one of those reads is removed.
                calendarRange.mode = 4;
                calendarRange.hasRange = true;
                calendarRange.startMonth = null;
                calendarRange.endMonth = null;
                calendarRange.extraMonths = new ArrayList();
                calendarRange.showTodayMarker = true;
                calendarRange.firstDayOfWeek = 1;
                calendarRange.showWeekNumbers = false;
                calendarRange.selectedMonth = null;
                calendarRange.mode = obj.readInt();
                calendarRange.hasRange = obj.readByte() != 0;
                // All three CalendarMonth values are read with CalendarMonth's class loader.
                ClassLoader classLoader2 = CalendarMonth.class.getClassLoader();
                // Parcel.readParcelable returns null when null was written, so startMonth and
                // endMonth may come back null.
                calendarRange.startMonth = (CalendarMonth) obj.readParcelable(classLoader2);
                calendarRange.endMonth = (CalendarMonth) obj.readParcelable(classLoader2);
                // readTypedList fills the list it is given, not a new one, so extraMonths must
                // already hold a list here; the empty ArrayList set above supplies it.
                obj.readTypedList(calendarRange.extraMonths, CalendarMonth.CREATOR);
                // This layout mixes two boolean encodings. These ints count as true only when
                // equal to 1, while the byte flags count any non-zero value as true.
                calendarRange.showTodayMarker = obj.readInt() == 1;
                // firstDayOfWeek is taken as a raw int; no range is checked here.
                calendarRange.firstDayOfWeek = obj.readInt();
                calendarRange.showWeekNumbers = obj.readInt() == 1;
                calendarRange.selectedMonth = (CalendarMonth) obj.readParcelable(classLoader2);
                // singleSelection gets no default above; only this last read sets it.
                calendarRange.singleSelection = obj.readByte() != 0;
                return calendarRange;
            }
            // Type 7 reads a TimeSpan made of two longs under ids 1 and 3 and an int under id 2.
            case 7: {
                int marker4 = ParcelReader.readHeader(obj);
                long app2 = 0;
                long bundle2 = 0;
                int shortInt2 = 0;
                while (obj.dataPosition() < marker4) {
                    int intValue5 = obj.readInt();
                    switch ((char) intValue5) {
                        case 1:
                            app2 = ParcelReader.readLong(obj, intValue5);
                            break;
                        case 2:
                            shortInt2 = ParcelReader.readInt(obj, intValue5);
                            break;
                        case 3:
                            bundle2 = ParcelReader.readLong(obj, intValue5);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue5);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker4);
                // TimeSpan takes ids in the order 1, 3, 2, so the int from field 2 is the last
                // argument.
                return new TimeSpan(app2, bundle2, shortInt2);
            }
            // Type 8 reads a ConditionalProperty from ids 2 to 12; absent strings and objects stay
            // null, and absent longs and the flag stay 0 and false.
            case 8: {
                int marker5 = ParcelReader.readHeader(obj);
                long app3 = 0;
                String shortInt3 = null;
                ActionToken bundle3 = null;
                String nonce = null;
                long timeoutMillis2 = 0;
                long clientVersion2 = 0;
                boolean sessionId2 = false;
                ActionToken deniedFeatures = null;
                SyncRecord packageName2 = null;
                String annotationString = null;
                ActionToken account = null;
                while (obj.dataPosition() < marker5) {
                    int intValue6 = obj.readInt();
                    // No case handles id 1, so a field 1 is skipped like any unknown id.
                    switch ((char) intValue6) {
                        case 2:
                            shortInt3 = ParcelReader.readString(obj, intValue6);
                            break;
                        case 3:
                            nonce = ParcelReader.readString(obj, intValue6);
                            break;
                        case 4:
                            // The nested SyncRecord is read with SyncRecord.CREATOR, so its
                            // optional Long and Double keep their own nulls.
                            packageName2 = (SyncRecord) ParcelReader.readParcelable(obj, intValue6, SyncRecord.CREATOR);
                            break;
                        case 5:
                            app3 = ParcelReader.readLong(obj, intValue6);
                            break;
                        case 6:
                            sessionId2 = ParcelReader.readBoolean(obj, intValue6);
                            break;
                        case 7:
                            annotationString = ParcelReader.readString(obj, intValue6);
                            break;
                        case 8:
                            // Ids 8, 10 and 12 each hold a separate ActionToken, all read with
                            // ActionToken.CREATOR into three different arguments.
                            bundle3 = (ActionToken) ParcelReader.readParcelable(obj, intValue6, ActionToken.CREATOR);
                            break;
                        case 9:
                            timeoutMillis2 = ParcelReader.readLong(obj, intValue6);
                            break;
                        case 10:
                            deniedFeatures = (ActionToken) ParcelReader.readParcelable(obj, intValue6, ActionToken.CREATOR);
                            break;
                        case 11:
                            clientVersion2 = ParcelReader.readLong(obj, intValue6);
                            break;
                        case 12:
                            account = (ActionToken) ParcelReader.readParcelable(obj, intValue6, ActionToken.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue6);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker5);
                // Arguments are in field-id order, 2 through 12.
                return new ConditionalProperty(shortInt3, nonce, packageName2, app3, sessionId2, annotationString, bundle3, timeoutMillis2, deniedFeatures, clientVersion2, account);
            }
            // Type 9 wraps one Bundle; with no id 1 in the parcel, the BundleInfo gets a null
            // Bundle.
            case 9: {
                int marker6 = ParcelReader.readHeader(obj);
                Bundle parcelableExtra = null;
                while (obj.dataPosition() < marker6) {
                    int intValue7 = obj.readInt();
                    // Only id 1 carries data here; every other id is skipped.
                    if ((char) intValue7 != 1) {
                        ParcelReader.skipUnknownField(obj, intValue7);
                    } else {
                        parcelableExtra = ParcelReader.readBundle(obj, intValue7);
                    }
                }
                ParcelReader.finishHeader(obj, marker6);
                return new BundleInfo(parcelableExtra);
            }
            // Type 10 wraps one Bundle taken only from id 2; a Bundle sent under id 1 would be
            // skipped and leave null.
            case 10: {
                int marker7 = ParcelReader.readHeader(obj);
                Bundle stringExtra = null;
                while (obj.dataPosition() < marker7) {
                    int intValue8 = obj.readInt();
                    // This type keeps its Bundle under id 2, not 1, and skips id 1.
                    if ((char) intValue8 != 2) {
                        ParcelReader.skipUnknownField(obj, intValue8);
                    } else {
                        stringExtra = ParcelReader.readBundle(obj, intValue8);
                    }
                }
                ParcelReader.finishHeader(obj, marker7);
                return new ExtrasInfo(stringExtra);
            }
            // Type 11 rebuilds an ActionToken; the ExtrasInfo under id 3 is read with
            // ExtrasInfo.CREATOR.
            case 11: {
                // Reads the layout that writeActionToken writes, ids 2 to 5.
                int marker8 = ParcelReader.readHeader(obj);
                long app4 = 0;
                String shortInt4 = null;
                ExtrasInfo shortInt5 = null;
                String integerExtra = null;
                while (obj.dataPosition() < marker8) {
                    int intValue9 = obj.readInt();
                    switch ((char) intValue9) {
                        case 2:
                            shortInt4 = ParcelReader.readString(obj, intValue9);
                            break;
                        case 3:
                            shortInt5 = (ExtrasInfo) ParcelReader.readParcelable(obj, intValue9, ExtrasInfo.CREATOR);
                            break;
                        case 4:
                            integerExtra = ParcelReader.readString(obj, intValue9);
                            break;
                        case 5:
                            app4 = ParcelReader.readLong(obj, intValue9);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue9);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker8);
                // Arguments follow ids 2 to 5, the same order writeActionToken writes them.
                return new ActionToken(shortInt4, shortInt5, integerExtra, app4);
            }
            // Type 12 reads ImportPromoHost from a string, a long and an int under ids 1 to 3,
            // passed in that order.
            case 12: {
                int marker9 = ParcelReader.readHeader(obj);
                long app5 = 0;
                String shortInt6 = null;
                int shortInt7 = 0;
                while (obj.dataPosition() < marker9) {
                    int intValue10 = obj.readInt();
                    switch ((char) intValue10) {
                        case 1:
                            shortInt6 = ParcelReader.readString(obj, intValue10);
                            break;
                        case 2:
                            app5 = ParcelReader.readLong(obj, intValue10);
                            break;
                        case 3:
                            shortInt7 = ParcelReader.readInt(obj, intValue10);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue10);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker9);
                return new ImportPromoHost(shortInt6, app5, shortInt7);
            }
            // Type 13 reads BaseFragment2 from seven ids mixing longs, a byte array, strings, a
            // Bundle and an int.
            case 13: {
                int marker10 = ParcelReader.readHeader(obj);
                int shortInt8 = 0;
                byte[] myBytes = null;
                String bundle4 = null;
                Bundle publicKey = null;
                String data = null;
                long protocolVersion3 = 0;
                long version = 0;
                while (obj.dataPosition() < marker10) {
                    int intValue11 = obj.readInt();
                    switch ((char) intValue11) {
                        case 1:
                            protocolVersion3 = ParcelReader.readLong(obj, intValue11);
                            break;
                        case 2:
                            // An absent id 2 leaves the byte array null rather than empty.
                            myBytes = ParcelReader.readByteArray(obj, intValue11);
                            break;
                        case 3:
                            bundle4 = ParcelReader.readString(obj, intValue11);
                            break;
                        case 4:
                            publicKey = ParcelReader.readBundle(obj, intValue11);
                            break;
                        case 5:
                            shortInt8 = ParcelReader.readInt(obj, intValue11);
                            break;
                        case 6:
                            version = ParcelReader.readLong(obj, intValue11);
                            break;
                        case 7:
                            data = ParcelReader.readString(obj, intValue11);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue11);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker10);
                // Arguments follow field ids 1 to 7.
                return new BaseFragment2(protocolVersion3, myBytes, bundle4, publicKey, shortInt8, version, data);
            }
            // Type 14 reads one list of Integers under id 1, decoded inline.
            case 14: {
                int marker11 = ParcelReader.readHeader(obj);
                ArrayList list = null;
                while (obj.dataPosition() < marker11) {
                    int intValue12 = obj.readInt();
                    if ((char) intValue12 != 1) {
                        ParcelReader.skipUnknownField(obj, intValue12);
                    } else {
                        // Id 1 holds an int count followed by that many ints, which are boxed into
                        // Integers. A count of 0 or less gives an empty list, while a zero-length
                        // field gives null.
                        int size3 = ParcelReader.readSize(obj, intValue12);
                        int pos3 = obj.dataPosition();
                        if (size3 != 0) {
                            ArrayList values = new ArrayList();
                            // The count is read from the field, not from size; for example a count
                            // of 3 reads three ints, so the field holds 16 bytes and the list
                            // holds three Integers.
                            int count = obj.readInt();
                            for (int i = 0; i < count; i++) {
                                values.add(Integer.valueOf(obj.readInt()));
                            }
                            list = values;
                            // Moving to the declared field end keeps any trailing bytes in the
                            // field from shifting the next header.
                            obj.setDataPosition(pos3 + size3);
                        } else {
                            // An empty field means the list is absent.
                            list = null;
                        }
                    }
                }
                ParcelReader.finishHeader(obj, marker11);
                return new FocusChangeListener(list);
            }
            // Type 15 reads a list of BaseFragment2 under id 1; with no id 1 the FragmentList gets
            // null.
            case 15: {
                int marker12 = ParcelReader.readHeader(obj);
                ArrayList parcelable = null;
                while (obj.dataPosition() < marker12) {
                    int intValue13 = obj.readInt();
                    if ((char) intValue13 != 1) {
                        ParcelReader.skipUnknownField(obj, intValue13);
                    } else {
                        // Each element is built with BaseFragment2's CREATOR, the same type that
                        // type 13 produces.
                        parcelable = ParcelReader.readTypedList(obj, intValue13, BaseFragment2.CREATOR);
                    }
                }
                ParcelReader.finishHeader(obj, marker12);
                return new FragmentList(parcelable);
            }
            // Reads the layout that maybeWriteOptionals writes; ids 4 and 8 are the optional ones.
            case 16: {
                int marker13 = ParcelReader.readHeader(obj);
                int intValue14 = 0;
                String data2 = null;
                Long shortInt9 = null;
                // The Float for id 5 is filled only by readFloat; maybeWriteOptionals never writes
                // id 5, so records from that writer keep it null.
                Float charSequence = null;
                String cls = null;
                String schemeString = null;
                Double schemeSpecificPart = null;
                long protocolVersion4 = 0;
                while (obj.dataPosition() < marker13) {
                    int intValue15 = obj.readInt();
                    switch ((char) intValue15) {
                        case 1:
                            intValue14 = ParcelReader.readInt(obj, intValue15);
                            break;
                        case 2:
                            data2 = ParcelReader.readString(obj, intValue15);
                            break;
                        case 3:
                            // Id 3 holds the timestamp, read as an 8-byte long and passed as the
                            // third argument.
                            protocolVersion4 = ParcelReader.readLong(obj, intValue15);
                            break;
                        case 4:
                            int size4 = ParcelReader.readSize(obj, intValue15);
                            // A zero-length field leaves the Long null. Otherwise the field is
                            // checked against an expected width of 8 bytes before the long is
                            // read.
                            if (size4 != 0) {
                                // checkSize is given the field size and the width 8, so a field of
                                // any other non-zero size is handed to it before any long is read.
                                ParcelReader.checkSize(obj, size4, 8);
                                shortInt9 = Long.valueOf(obj.readLong());
                                break;
                            } else {
                                shortInt9 = null;
                                break;
                            }
                        case 5:
                            charSequence = ParcelReader.readFloat(obj, intValue15);
                            break;
                        case 6:
                            cls = ParcelReader.readString(obj, intValue15);
                            break;
                        case 7:
                            schemeString = ParcelReader.readString(obj, intValue15);
                            break;
                        case 8:
                            int size5 = ParcelReader.readSize(obj, intValue15);
                            // Same rule as id 4, applied to the Double.
                            if (size5 != 0) {
                                ParcelReader.checkSize(obj, size5, 8);
                                schemeSpecificPart = Double.valueOf(obj.readDouble());
                                break;
                            } else {
                                schemeSpecificPart = null;
                                break;
                            }
                        default:
                            ParcelReader.skipUnknownField(obj, intValue15);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker13);
                // Arguments follow field ids 1 to 8.
                return new SyncRecord(intValue14, data2, protocolVersion4, shortInt9, charSequence, cls, schemeString, schemeSpecificPart);
            }
            // Type 17 reads an IngredientFilter from up to 31 ids between 2 and 38; many ids start
            // with non-zero or non-null defaults.
            case 17: {
                int marker14 = ParcelReader.readHeader(obj);
                boolean after = false;
                int limit = 0;
                boolean weight7 = false;
                boolean enabled = false;
                int weight = 0;
                int priority = 0;
                long category5 = 0;
                long category8 = 0;
                long version = 0;
                long offset = 0;
                long page = 0;
                long rank = 0;
                long dueAt = 0;
                // These four strings default to an empty string rather than null when their ids
                // are absent.
                String weight6 = "";
                String weight3 = "";
                String weight5 = "";
                String weight4 = "";
                // Unlike the four strings above, these six stay null when their ids are absent.
                String category = null;
                String category2 = null;
                String category3 = null;
                String category4 = null;
                String category6 = null;
                String category7 = null;
                Boolean isDueAt = null;
                ArrayList<String> query = null;
                String unit = null;
                String expiresAt = null;
                // Fields missing from the parcel keep these defaults.
                int pageSize = 100;
                // An absent id 9 reads as true, not false; id 16 works the same way through
                // visible.
                boolean weight2 = true;
                boolean visible = true;
                // The Integer.MIN_VALUE default is widened to long, so an absent id 11 reads as
                // -2147483648.
                long activation = Integer.MIN_VALUE;
                while (obj.dataPosition() < marker14) {
                    int intValue16 = obj.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33 have no case and are skipped.
                    switch ((char) intValue16) {
                        case 2:
                            category = ParcelReader.readString(obj, intValue16);
                            break;
                        case 3:
                            category2 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 4:
                            category3 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 5:
                            category4 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 6:
                            category5 = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 7:
                            category8 = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 8:
                            category6 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 9:
                            // Once id 9 is present, its value replaces the true default, so false
                            // can still be sent explicitly.
                            weight2 = ParcelReader.readBoolean(obj, intValue16);
                            break;
                        case 10:
                            after = ParcelReader.readBoolean(obj, intValue16);
                            break;
                        case 11:
                            // A present id 11 replaces the Integer.MIN_VALUE default with the long
                            // from the parcel.
                            activation = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 12:
                            category7 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 14:
                            version = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 15:
                            limit = ParcelReader.readInt(obj, intValue16);
                            break;
                        case 16:
                            visible = ParcelReader.readBoolean(obj, intValue16);
                            break;
                        case 18:
                            weight7 = ParcelReader.readBoolean(obj, intValue16);
                            break;
                        case 21:
                            int size6 = ParcelReader.readSize(obj, intValue16);
                            // A zero-length id 21 leaves the Boolean null. With a 4-byte field,
                            // any non-zero int reads as true.
                            if (size6 != 0) {
                                ParcelReader.checkSize(obj, size6, 4);
                                // For example a 4-byte field holding 2 gives Boolean.TRUE, and one
                                // holding 0 gives Boolean.FALSE.
                                isDueAt = Boolean.valueOf(obj.readInt() != 0);
                                break;
                            } else {
                                isDueAt = null;
                                break;
                            }
                        case 22:
                            offset = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 23:
                            int size7 = ParcelReader.readSize(obj, intValue16);
                            int pos4 = obj.dataPosition();
                            // A zero-length id 23 leaves the list null. Otherwise the position
                            // moves to the declared field end after the list is read.
                            if (size7 != 0) {
                                ArrayList<String> after2 = obj.createStringArrayList();
                                obj.setDataPosition(pos4 + size7);
                                query = after2;
                                break;
                            } else {
                                query = null;
                                break;
                            }
                        case 25:
                            weight6 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 26:
                            weight3 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 27:
                            unit = ParcelReader.readString(obj, intValue16);
                            break;
                        case 28:
                            enabled = ParcelReader.readBoolean(obj, intValue16);
                            break;
                        case 29:
                            page = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 30:
                            // pageSize stays 100 unless id 30 is present; a sent 0 replaces it
                            // with 0.
                            pageSize = ParcelReader.readInt(obj, intValue16);
                            break;
                        case 31:
                            weight5 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 32:
                            weight = ParcelReader.readInt(obj, intValue16);
                            break;
                        case 34:
                            rank = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 35:
                            expiresAt = ParcelReader.readString(obj, intValue16);
                            break;
                        case 36:
                            weight4 = ParcelReader.readString(obj, intValue16);
                            break;
                        case 37:
                            dueAt = ParcelReader.readLong(obj, intValue16);
                            break;
                        case 38:
                            priority = ParcelReader.readInt(obj, intValue16);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue16);
                            break;
                    }
                }
                // The loop ends only once the position reaches marker14, so every skipped id is
                // still stepped over before this call.
                ParcelReader.finishHeader(obj, marker14);
                // Arguments follow the field ids in ascending order, 2 through 38.
                return new IngredientFilter(category, category2, category3, category4, category5, category8, category6, weight2, after, activation, category7, version, limit, visible, weight7, isDueAt, offset, query, weight6, weight3, unit, enabled, page, pageSize, weight5, weight, rank, expiresAt, weight4, dueAt, priority);
            }
            case 18: {
                // Positional layout: frame first, then target, read with AnimationParcel's class
                // loader.
                AnimationParcel animationParcel = new AnimationParcel();
                animationParcel.frame = obj.readInt();
                // The target is read after frame with AnimationParcel's class loader, so a null
                // target written to the parcel reads back as null.
                animationParcel.target = (AnimationTarget) obj.readParcelable(AnimationParcel.class.getClassLoader());
                return animationParcel;
            }
            case 19:
                // ParcelImpl is given the parcel directly and reads its own contents.
                return new ParcelImpl(obj);
            // Type 21 reads a flag under id 1 and an int under id 2; absent fields leave false and
            // 0.
            case 21: {
                int marker15 = ParcelReader.readHeader(obj);
                boolean schemeSpecificPart2 = false;
                int errorCode = 0;
                while (obj.dataPosition() < marker15) {
                    int intValue17 = obj.readInt();
                    switch ((char) intValue17) {
                        case 1:
                            schemeSpecificPart2 = ParcelReader.readBoolean(obj, intValue17);
                            break;
                        case 2:
                            errorCode = ParcelReader.readInt(obj, intValue17);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue17);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker15);
                // Argument order is reversed from field order: the int from id 2 comes first and
                // the flag from id 1 comes second.
                return new StatusFlagsResult(errorCode, schemeSpecificPart2);
            }
            // Type 22 wraps one PendingIntent read with PendingIntent.CREATOR from id 1; other ids
            // are skipped.
            case 22: {
                int marker16 = ParcelReader.readHeader(obj);
                PendingIntent parcelable2 = null;
                while (obj.dataPosition() < marker16) {
                    int intValue18 = obj.readInt();
                    if ((char) intValue18 != 1) {
                        ParcelReader.skipUnknownField(obj, intValue18);
                    } else {
                        parcelable2 = (PendingIntent) ParcelReader.readParcelable(obj, intValue18, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.finishHeader(obj, marker16);
                return new PendingIntentResult(parcelable2);
            }
            // Type 23 reads an int under id 1 and a flag under id 2, passed to CountFlagResult in
            // that order.
            case 23: {
                int marker17 = ParcelReader.readHeader(obj);
                int shortInt10 = 0;
                boolean success = false;
                while (obj.dataPosition() < marker17) {
                    int intValue19 = obj.readInt();
                    switch ((char) intValue19) {
                        case 1:
                            shortInt10 = ParcelReader.readInt(obj, intValue19);
                            break;
                        case 2:
                            success = ParcelReader.readBoolean(obj, intValue19);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue19);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker17);
                return new CountFlagResult(shortInt10, success);
            }
            case 25: {
                int marker18 = ParcelReader.readHeader(obj);
                Intent parcelable3 = null;
                int code = 0;
                int resultCode = 0;
                while (obj.dataPosition() < marker18) {
                    int intValue20 = obj.readInt();
                    switch ((char) intValue20) {
                        case 1:
                            code = ParcelReader.readInt(obj, intValue20);
                            break;
                        case 2:
                            resultCode = ParcelReader.readInt(obj, intValue20);
                            break;
                        case 3:
                            // The Intent is read with Intent.CREATOR; an absent id 3 leaves it
                            // null while the two codes default to 0.
                            parcelable3 = (Intent) ParcelReader.readParcelable(obj, intValue20, Intent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue20);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker18);
                // Arguments follow field ids 1 to 3.
                return new IntentPayload(code, resultCode, parcelable3);
            }
            case 26: {
                int marker19 = ParcelReader.readHeader(obj);
                String shortInt11 = null;
                ArrayList<String> nonce2 = null;
                while (obj.dataPosition() < marker19) {
                    int intValue21 = obj.readInt();
                    switch ((char) intValue21) {
                        case 1:
                            int size8 = ParcelReader.readSize(obj, intValue21);
                            int pos5 = obj.dataPosition();
                            // A zero-length id 1 leaves the list null. Otherwise the position
                            // moves to the declared field end.
                            if (size8 != 0) {
                                ArrayList<String> stringArrayList = obj.createStringArrayList();
                                obj.setDataPosition(pos5 + size8);
                                nonce2 = stringArrayList;
                                break;
                            } else {
                                nonce2 = null;
                                break;
                            }
                        case 2:
                            shortInt11 = ParcelReader.readString(obj, intValue21);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue21);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker19);
                // TagList takes the string from id 2 first and the list from id 1 second.
                return new TagList(shortInt11, nonce2);
            }
            // Type 27 reads an int under id 1 and a nested PendingTimers under id 2, passed in id
            // order.
            case 27: {
                int marker20 = ParcelReader.readHeader(obj);
                PendingTimers parcelable4 = null;
                int shortInt12 = 0;
                while (obj.dataPosition() < marker20) {
                    int intValue22 = obj.readInt();
                    switch ((char) intValue22) {
                        case 1:
                            shortInt12 = ParcelReader.readInt(obj, intValue22);
                            break;
                        case 2:
                            parcelable4 = (PendingTimers) ParcelReader.readParcelable(obj, intValue22, PendingTimers.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue22);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker20);
                return new TimerPayload(shortInt12, parcelable4);
            }
            // Type 28 reads an int, an ActionInfo and a MealPlanActionsFragment under ids 1 to 3;
            // the constructor takes them in id order.
            case 28: {
                int marker21 = ParcelReader.readHeader(obj);
                MealPlanActionsFragment schemeString2 = null;
                ActionInfo protocolVersion5 = null;
                int shortInt13 = 0;
                while (obj.dataPosition() < marker21) {
                    int intValue23 = obj.readInt();
                    switch ((char) intValue23) {
                        case 1:
                            shortInt13 = ParcelReader.readInt(obj, intValue23);
                            break;
                        case 2:
                            protocolVersion5 = (ActionInfo) ParcelReader.readParcelable(obj, intValue23, ActionInfo.CREATOR);
                            break;
                        case 3:
                            schemeString2 = (MealPlanActionsFragment) ParcelReader.readParcelable(obj, intValue23, MealPlanActionsFragment.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(obj, intValue23);
                            break;
                    }
                }
                ParcelReader.finishHeader(obj, marker21);
                return new ScheduleResult(shortInt13, protocolVersion5, schemeString2);
            }
            // Types 20 and 24, and any number outside those with a case, give null here.
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // For each type with a case, the array's element class matches the class createFromParcel
        // builds for that type, for example CalendarRange for 6.
        switch (this.type) {
            case 0:
                // Like each case, this returns an array of length i whose slots are all null.
                return new ServiceRequest[i];
            case 1:
                return new PolicyParcel[i];
            case 2:
                return new ConstraintListener[i];
            case 3:
                return new IntValue[i];
            case 4:
                return new TimerState[i];
            case 5:
                return new CalendarMonth[i];
            case 6:
                return new CalendarRange[i];
            case 7:
                return new TimeSpan[i];
            case 8:
                return new ConditionalProperty[i];
            case 9:
                return new BundleInfo[i];
            case 10:
                return new ExtrasInfo[i];
            case 11:
                return new ActionToken[i];
            case 12:
                return new ImportPromoHost[i];
            case 13:
                return new BaseFragment2[i];
            case 14:
                return new FocusChangeListener[i];
            case 15:
                return new FragmentList[i];
            case 16:
                return new SyncRecord[i];
            case 17:
                return new IngredientFilter[i];
            case 18:
                return new AnimationParcel[i];
            case 19:
                return new ParcelImpl[i];
            case 21:
                return new StatusFlagsResult[i];
            case 22:
                return new PendingIntentResult[i];
            case 23:
                return new CountFlagResult[i];
            case 25:
                return new IntentPayload[i];
            case 26:
                return new TagList[i];
            case 27:
                return new TimerPayload[i];
            case 28:
                return new ScheduleResult[i];
            // Matches createFromParcel: any type with no case, such as 20 or 24, returns null
            // instead of an array.
            default:
                return null;
        }
    }


}
