package app.crypto;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import app.tasks2.Cleanable;
import components.ComponentFactory;
import filters.FilterBarBinding;
import json.InstanceFactory;
import json.SafeList;
import app.util2.AppLog;
import logging.PushTokens;
import mac.HmacPrimitive;
import primitives.AppLogger;
import proto.AesCmacKeyProto;
import proto.HmacKeyProto;
import proto.OutputPrefixType;
import recipes.FullRecipeBinding;
import secrets.KeyBinding;
import serialization.KeyTypeManager;
import serialization.NoOpAnimation;
import serialization.Settings;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.Task;
import util.Bytes;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.List;

import text.StringJoiner;

/**
 * The kinds of GroceryLogger that the decompiler merged in from libraries (Tink's AES-CMAC and
 * HMAC key parsing and HMAC primitive, Gson's container constructors, Glide's gainmap probe,
 * Firebase's transport registrars), moved unchanged, with two task listeners nothing hands a
 * GroceryLogger to (the push token, geofence registration). The libraries are not served, so it
 * stays out.
 */
public final class LibraryGroceryLogger implements KeyTypeManager, NoOpAnimation, ComponentFactory, InstanceFactory, Cleanable, OnCompleteListener, OnFailureListener {

    public final int kind;

    public LibraryGroceryLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final AppLogger parseKey(final Settings settings) throws GeneralSecurityException {
        // Kind 0 parses AES-CMAC keys. Every other kind falls into the HMAC branch.
        switch (kind) {
            case 0: {
                String str = (String) settings.typeUrl;
                // The message names parseParameters although this method parses a key.
                if (!str.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throwIllegalArgument(
                        "Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    final AesCmacKeyProto cmacKeyProto = AesCmacKeyProto.parseFrom(
                        (com.google.crypto.tink.shaded.protobuf.h_2) settings.value,
                        com.google.crypto.tink.shaded.protobuf.o_2.a());
                    // Only keys with version 0 are accepted, and this check runs before any field
                    // is read.
                    if (cmacKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The builder for kind 15 produces the parameters; kind 14 below produces the
                    // key.
                    final FilterBarBinding builder = new FilterBarBinding(15);
                    // clear the fields before filling them in
                    builder.first = null;
                    builder.second = null;

                    // NO_PREFIX is only a placeholder, replaced after the tag size is checked.
                    builder.third = OutputPrefix.NO_PREFIX;
                    builder.setKeySize(cmacKeyProto.getKeyValue().size());

                    final int x = cmacKeyProto.getParams().getTagSize();
                    // The tag size must be between 10 and 16 inclusive. For example, 10 and 16
                    // pass, while 9 and 17 throw.
                    if (x < 10 || 16 < x) {
                        throw new GeneralSecurityException(
                            StringJoiner.join(x, "Invalid tag size for AesCmacParameters: "));
                    }
                    builder.second = x;

                    OutputPrefixType t = (OutputPrefixType) settings.outputPrefixType;
                    // This throws for an unrecognised prefix type, so no parameters are built.
                    builder.third = AesCmacProtoSerialization.toOutputPrefixType(t);
                    final Errors params = builder.buildParameters();

                    final FilterBarBinding builder2 = new FilterBarBinding(14);
                    // clear the fields before filling them in
                    builder2.second = null;
                    builder2.third = null;
                    builder2.first = params;

                    final byte[] keyValue = cmacKeyProto.getKeyValue().f();
                    // The key bytes are copied, so later changes to the proto's array do not reach
                    // the key.
                    builder2.second = new KeyBinding(Bytes.copyFrom(keyValue), 6);

                    // The id requirement may be null, depending on the prefix type.
                    builder2.third = (Integer) settings.idRequirement;
                    return builder2.buildAesCmacKey();
                } catch (final IllegalArgumentException | InvalidProtocolBufferException e) {
                    // A malformed proto or invalid argument is reported, and the method then
                    // returns null instead of throwing.
                    com.google.protobuf.a_2.t("Parsing AesCmacKey failed");
                }
                return null;
            }
            default: {
                final String str = (String) settings.typeUrl;
                if (!str.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throwIllegalArgument(
                        "Wrong type URL in call to HmacProtoSerialization.parseKey");
                }

                try {
                    final HmacKeyProto hmacKeyProto = HmacKeyProto.parseFrom(
                        (com.google.crypto.tink.shaded.protobuf.h_2) settings.value,
                        com.google.crypto.tink.shaded.protobuf.o_2.a());
                    if (hmacKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    final FullRecipeBinding builder = new FullRecipeBinding();
                    // clear the fields before filling them in
                    builder.keySize = null;
                    builder.tagSize = null;
                    builder.hashType = null;
                    // HMAC_NO_PREFIX is only a placeholder, replaced by the mapped variant below.
                    builder.variant = OutputPrefix.HMAC_NO_PREFIX;

                    builder.keySize = hmacKeyProto.getKeyValue().size();

                    // Here the tag size is not range-checked; it is passed to build() as read.
                    builder.tagSize = hmacKeyProto.getParams().getTagSize();

                    builder.hashType = TimeField.toHashType(hmacKeyProto.getParams().getHash());

                    builder.variant = TimeField.toVariant((OutputPrefixType) settings.outputPrefixType);

                    final CollectionUtils params = builder.build();

                    final FilterBarBinding builder2 = new FilterBarBinding(16);
                    // clear the fields before filling them in
                    builder2.second = null;
                    builder2.third = null;
                    builder2.first = params;

                    final byte[] keyValue = hmacKeyProto.getKeyValue().f();
                    // The key bytes are copied, so the key does not share the proto's array.
                    builder2.second = new KeyBinding(Bytes.copyFrom(keyValue), 6);

                    builder2.third = (Integer) settings.idRequirement;
                    return builder2.buildHmacKey();
                } catch (final IllegalArgumentException | InvalidProtocolBufferException e) {
                    // A parse failure ends in null, the same as in the AES-CMAC branch.
                    com.google.protobuf.a_2.t("Parsing HmacKey failed");
                }
                return null;
            }
        }
    }

    @Override
    public final void onRegistrationFailed(final Exception failure) {
        AppLog.error("failure while registering geofences! " + failure);
    }

    @Override
    public final void onTokenComplete(final Task task) {
        // A failed task is logged, and no token is read from it.
        if (!task.isSuccessful()) {
            AppLog.error("FAILED to get current push token");
            return;
        }

        String token = (String) task.getResult();
        // The token is saved locally before it is sent.
        if (token != null) {
            PushTokens.saveToken(token);
            PushTokens.sendToken(token);
        }
    }

    @Override
    public final Object createPrimitive(final AppLogger keyFormat) {
        final HmacPrimitive primitive = new HmacPrimitive();
        // HMAC is only returned when the check with argument 2 passes. Otherwise the failure is
        // reported and null is returned.
        if (StringJoiner.isCompatible(2)) {
            return primitive;
        }
        com.google.protobuf.a_2.t("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        return null;
    }

    @Override
    public final Object construct() {
        // Kinds 14 to 21 pick a container type. Any other kind, kind 0 included, yields an
        // ArrayDeque.
        switch (kind) {
            case 14: return new SafeList(true);
            case 15: return new LinkedHashMap();
            case 16: return new TreeMap();
            case 17: return new ConcurrentHashMap();
            case 18: return new ConcurrentSkipListMap();
            case 19: return new ArrayList();
            case 20: return new LinkedHashSet();
            case 21: return new TreeSet();
            default: return new ArrayDeque();
        }
    }

    @Override
    public final Object get() {
        // Only API level 34 runs the probe; every other level returns false.
        boolean x = Build.VERSION.SDK_INT == 34;
        // on API 34, checks whether copying to a hardware bitmap fails
        if (x) {
            // A 1x1 ALPHA_8 bitmap keeps the probe's memory cost to a single pixel.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareBitmap = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source bitmap is recycled right away because only the result of the copy
            // matters.
            bitmap.recycle();
            // A null copy means the hardware conversion failed, and the result is then true.
            x = hardwareBitmap == null;
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + x);
            }
            if (hardwareBitmap != null) {
                hardwareBitmap.recycle();
            }
        }
        return x;
    }

    @Override
    public final Object createTransportRegistrar(final Settings settings) {
        // Kinds 24 and 25 choose alternative registrars. Every other kind uses the a variant.
        switch (kind) {
            case 24: return com.google.firebase.datatransport.TransportRegistrar.c(settings);
            case 25: return com.google.firebase.datatransport.TransportRegistrar.b(settings);
            default: return com.google.firebase.datatransport.TransportRegistrar.a(settings);
        }
    }
}
