/*
 * Gathers unrelated callbacks behind one class, each working on its own arguments. The static
 * factories build ByteString2 values from hex text, UTF-8 text or a byte array. The instance
 * methods delegate module-version lookups, create key pair generators, write GIF data to a file,
 * recycle resources, trim long stack traces, assemble a per-priority JobConfig, start a cleaner
 * thread and name weekdays. Only getFlag reads instance state: it switches on the type field set
 * by the constructor, so each instance reads the one flag chosen when it was built.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.g7;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.v7_2;

import app.tasks.PhantomCleanup;
import app.tasks.ReferenceListener;
import app.tasks.ReferenceRegistry;

import app.shopping.MergedLibraryCleanerTask;
import checks.Preconditions;

import regex.Charsets;

import bytes.Bounds;
import bytes.ByteString2;
import logging.Logger2;

import hex.HexUtil;

import calendar.CalendarDay;
import decoding.Encoder;
import registry.Registry;
import encoding.EncodeOptions;
import encoding.ImageDecoder;
import scope.ScopedResource;
import resources.Resource;
import resources.ResourceListener;
import modules.ModuleLoader;
import modules.VersionSource;
import cleanup.Cleanable;
import lifecycle.Lifecycle;
import bitmap.BitmapPool;
import holders.ResourceHolder;
import gif.GifDrawable;
import gif.GifFrameData;
import writers.GifWriter;
import priority.Priority;
import settings.Settings;
import flags.FlagBuilder;
import jobs.JobConfig;
import jobs.PriorityConfig;
import jobs.NetworkConstraint;

import java.io.File;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.time.DayOfWeek;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * The library callbacks that the decompiler merged into app.util.SourceListAdapter, moved unchanged:
 * Okio's ByteString factories, Play services' module versions, the keystore's key pair generator,
 * Glide's decoder, encoder and resource callbacks, a stack-trace trimmer, Firebase measurement's
 * flags and a cleaner factory. Not served, so it stays out.
 */
public final class LibrarySourceListAdapter implements ButtonClickListener, CalendarDay, Encoder, Registry, ImageDecoder, ScopedResource, ResourceListener, VersionSource, Cleanable, Lifecycle {

    public static final SourceListAdapter FIRST = new SourceListAdapter(0);
    public static final SourceListAdapter SECOND = new SourceListAdapter(1);
    public static final SourceListAdapter THIRD = new SourceListAdapter(2);
    public static final SourceListAdapter FOURTH = new SourceListAdapter(3);
    public static final SourceListAdapter FIFTH = new SourceListAdapter(4);
    public static final SourceListAdapter SIXTH = new SourceListAdapter(5);
    public static final SourceListAdapter SEVENTH = new SourceListAdapter(6);
    public static final SourceListAdapter EIGHTH = new SourceListAdapter(7);

    /**
     * Picks the getFlag case: values 0 through 6 match a case, and any other value falls to the
     * default case.
     */
    public final int type;

    public LibrarySourceListAdapter(int type) {
        this.type = type;
    }

    public static ByteString2 fromHex(String hex) {
        // Odd-length text cannot split into two-digit pairs, so it is reported through
        // Logger2.invalidArgument and null is returned. An empty string is even and gives a
        // zero-length result.
        if (hex.length() % 2 == 0) {
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // If the pair's digits are 10 and 3, the byte is (10 << 4) + 3 = 163, stored as
                // the signed byte -93.
                bytes[i] = (byte) ((HexUtil.toDigit(hex.charAt(i * 2)) << 4)
                        + HexUtil.toDigit(hex.charAt((i * 2) + 1)));
            }
            return new ByteString2(bytes);
        }
        Logger2.invalidArgument("Unexpected hex string: ".concat(hex));
        return null;
    }

    public static ByteString2 copyFromUtf8(String state) {
        String str = state;
        // getClass throws NullPointerException for null input before any encoding happens.
        str.getClass();
        ByteString2 result = new ByteString2(Objects.requireNonNull(str.getBytes(Charsets.UTF_8)));
        // The original string is kept in the result's stringCache field alongside its UTF-8 bytes.
        result.stringCache = state;
        return result;
    }


    public static ByteString2 copyFrom(byte[] bytes) {
        ByteString2 empty = ByteString2.EMPTY;
        int byteCount = bytes.length;
        // Both checks get offset 0 and a count equal to the array length, so the copy spans the
        // whole array.
        Bounds.checkOffsetAndCount(bytes.length, 0, byteCount);
        Preconditions.checkEndIndex(byteCount, bytes.length);
        // Because of the copy, later writes to the caller's array leave the returned value
        // unchanged.
        byte[] copy = Arrays.copyOfRange(bytes, 0, byteCount);
        return new ByteString2(Objects.requireNonNull(copy));
    }

    @Override
    public int getModuleVersion(Context context, String className, boolean includeBundled) {
        return ModuleLoader.loadModuleVersion(context, className, includeBundled);
    }

    @Override
    public int getLocalVersion(Context context, String className) {
        return ModuleLoader.loadLocalVersion(context, className);
    }

    @Override
    public Object createKeyPairGenerator(String algorithm, Provider keyStore) {
        try {
            // A null provider lets the platform pick the most preferred installed provider;
            // otherwise only the given provider is asked for the algorithm.
            if (keyStore == null) {
                return KeyPairGenerator.getInstance(algorithm);
            } else {
                return KeyPairGenerator.getInstance(algorithm, keyStore);
            }
        } catch (Throwable e2) {
            // Every failure, including the checked NoSuchAlgorithmException, is thrown on
            // unwrapped through rethrow, so the method declares no checked exception.
            throw rethrow(e2);
        }
    }

    @Override
    public void onDecoded(Bitmap decoded, BitmapPool bp) {
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Traces of up to 1024 frames come back as the same array. For 1500 frames, frames 0 to
        // 511 and 988 to 1499 are kept, and the 476 between them are dropped.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        // Keep the first and last 512 frames
        StackTraceElement[] trimmedStackTrace = new StackTraceElement[1024];
        System.arraycopy(stackTrace, 0,
                trimmedStackTrace, 0,
                512);
        // The tail copy starts at length minus 512 and fills slots 512 to 1023 of the new array.
        System.arraycopy(stackTrace, stackTrace.length - 512,
                trimmedStackTrace, 512,
                512);
        return trimmedStackTrace;
    }

    @Override
    public void releaseResource(Resource resource) {
        // Releasing hands the resource straight to recycle; onResourceReleased below does nothing
        // in response.
        resource.recycle();
    }

    @Override
    public void onResourceReleased(Resource resource) {}

    @Override
    public Object get() {
        // Builds a JobConfig from this builder and a map with three entries: DEFAULT and HIGHEST
        // with an empty constraint set, and VERY_LOW limited to DEVICE_IDLE.
        var flagBuilder = new FlagBuilder(4);

        var map = new HashMap<Priority, PriorityConfig>();

        Set<NetworkConstraint> flags = Collections.emptySet();
        if (flags == null) {
            com.google.protobuf.a_2.k("Null flags");
            return null;
        }
        var config = new PriorityConfig(
                30000L,
                86400000L,
                flags);
        // DEFAULT and HIGHEST share the same empty constraint set; only their first number
        // differs.
        map.put(Priority.DEFAULT, config);

        if (flags == null) {
            com.google.protobuf.a_2.k("Null flags");
            return null;
        }
        config = new PriorityConfig(
                1000L,
                86400000L,
                flags);
        map.put(Priority.HIGHEST, config);

        if (flags == null) {
            com.google.protobuf.a_2.k("Null flags");
            return null;
        }
        // Before VERY_LOW is built, the constraint set is replaced by an unmodifiable set holding
        // only DEVICE_IDLE.
        flags = Collections.unmodifiableSet(
                new HashSet<>(Arrays.asList(
                        NetworkConstraint.DEVICE_IDLE
                )));
        if (flags == null) {
            com.google.protobuf.a_2.k("Null flags");
            return null;
        }
        config = new PriorityConfig(
                86400000L,
                86400000L,
                flags);
        map.put(Priority.VERY_LOW, config);

        // With three distinct keys, this passes only when Priority has at most three constants.
        // Otherwise Logger2 reports an invalid state and null is returned.
        if (map.keySet().size() < Priority.values().length) {
            Logger2.invalidState("Not all priorities have been configured");
            return null;
        }

        new HashMap<>();
        return new JobConfig(flagBuilder, map);
    }

    @Override
    public void onStop() {
    }

    @Override
    public Object createCleaner(Settings unused) {
        // The registry's queue and reference set are shared with both the PhantomCleanup and the
        // cleaner task, and the registry is returned as soon as the thread starts.
        var registry = new ReferenceRegistry();

        var disposal = new ReferenceListener(0);
        var queue = registry.queue;

        // Active Phantom Cleanups
        Set<PhantomCleanup> references = registry.references;
        // The cleanup receives the same references set that it is added to.
        references.add(new PhantomCleanup(registry, queue, references, disposal));

        var cleaner = new MergedLibraryCleanerTask(1, queue, references);
        var thread = new Thread(cleaner, "MlKitCleaner");
        // As a daemon, this thread does not keep the JVM alive once other threads end.
        thread.setDaemon(true);
        thread.start();

        return registry;
    }

    @Override
    public CharSequence getShortDayName(DayOfWeek dayOfWeek) {
        // The JVM default locale is read on each call, so the names follow any later locale
        // change.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    @Override
    public boolean encodeGif(Object resource, File file, EncodeOptions options) {
        // The resource must be a ResourceHolder holding a GifDrawable whose state data is
        // GifFrameData; otherwise a cast throws ClassCastException.
        GifDrawable drawable = (GifDrawable) ((ResourceHolder<?>) resource).get();

        try {
            // A read-only view of the header buffer is written, so the write cannot change the
            // drawable's buffer contents or position.
            GifWriter.write(
                    ((GifFrameData) drawable.state.data).header.buffer.asReadOnlyBuffer(), file);

            return true;
        } catch (IOException e) {
            // An IOException yields false, with a warning logged only when the GifEncoder tag
            // allows WARN; other exceptions propagate.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }

        return false;
    }

    @Override
    public int getEncodedType(EncodeOptions unused) {
        // Returns 1 whatever the options.
        return 1;
    }

    @Override
    public Object getFlag() {
        // Case 0 returns a String, case 1 returns an int, and every other case returns a Boolean.
        switch (type) {
            case 0: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                u6_2.X.get();
                return (String) v6_2.a0.b();
            }
            case 1: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                u6_2.X.get();
                // The Long is narrowed to int, so values outside int range lose their high bits;
                // for example, 2^32 + 5 becomes 5.
                return (int) ((Long) v6_2.r0.b()).longValue();
            }
            case 2: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                u6_2.X.get();
                Boolean flag = (Boolean) v6_2.c.b();
                // getClass throws NullPointerException on a null flag value, so null is never
                // returned; cases 3 through 6 do the same.
                flag.getClass();
                return flag;
            }
            case 3: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                h7_2 flagValues = (h7_2) g7.X.C.C;
                Boolean flag = (Boolean) h7_2.c.b();
                flag.getClass();
                return flag;
            }
            case 4: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                f7_2 clientFlagValues = (f7_2) e7_2.X.C.C;
                Boolean flag = (Boolean) f7_2.b.b();
                flag.getClass();
                return flag;
            }
            case 5: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                u7_2.X.get();
                Boolean flag = (Boolean) v7_2.h.b();
                flag.getClass();
                return flag;
            }
            case 6: {
                List registeredFlagDefinitions = FlagRegistry.flags;
                r6_2 legacyFlagValues = (r6_2) q6_2.X.C.C;
                Boolean flag = (Boolean) r6_2.a.b();
                flag.getClass();
                return flag;
            }
            default: {
                p7_2 lastFlagValues = (p7_2) o7_2.X.C.C;
                // Unboxing throws NullPointerException on null, and new Boolean then allocates a
                // fresh object rather than reusing a cached one.
                boolean enabled = (Boolean) p7_2.a.b();
                return new Boolean(enabled);
            }
        }
    }

    /**
     * Throws the given Throwable unchanged. The unchecked cast to T lets checked exceptions pass
     * undeclared, and the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
