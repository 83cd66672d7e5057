package app.support2;

import com.google.android.gms.internal.measurement.s6_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.v6_2;
import app.util2.TaskResults;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import app.util.FlagRegistry;
import app.camera.LastPreparedFragment;
import app.camera.PromoSectionType;
import app.camera.TimerState;
import app.util.ValueSupplier;
import app.logging.AppLogger;
import app.tasks.GeofenceTask;
import app.tasks.FailureCallback;
import app.tasks.ResultContinuation;
import app.inject.ObjectFactory;
import app.hashing.DigestHolder;
import app.util.Resolver;

// The kinds of PhotoViewerIntents that the decompiler merged in from libraries (CameraX's use-case
// capture mode, ML Kit's optional-module install failure, a Play services task continuation, a
// digest-holder factory, and Firebase measurement's flag values, kinds 18 to 29), moved unchanged.
// Those libraries are not served and no app code creates these kinds, so it stays out.
/**
 * One class serves several callback interfaces. The kind passed to the constructor selects which
 * branch of create() and supply() runs.
 */
public final class LibraryPhotoViewerIntents implements FailureCallback, AppLogger, ResultContinuation, ObjectFactory, Resolver, ValueSupplier {
    /**
     * supply() has no case for kinds 18 and 29, so both fall to its default branch and return a
     * Long.
     */
    public static final LibraryPhotoViewerIntents valueProvider18 = new LibraryPhotoViewerIntents(18);
    public static final LibraryPhotoViewerIntents longProvider19 = new LibraryPhotoViewerIntents(19);
    public static final LibraryPhotoViewerIntents booleanProvider20 = new LibraryPhotoViewerIntents(20);
    public static final LibraryPhotoViewerIntents stringProvider21 = new LibraryPhotoViewerIntents(21);
    public static final LibraryPhotoViewerIntents longProvider22 = new LibraryPhotoViewerIntents(22);
    public static final LibraryPhotoViewerIntents longProvider23 = new LibraryPhotoViewerIntents(23);
    public static final LibraryPhotoViewerIntents longProvider24 = new LibraryPhotoViewerIntents(24);
    public static final LibraryPhotoViewerIntents longProvider25 = new LibraryPhotoViewerIntents(25);
    public static final LibraryPhotoViewerIntents longProvider26 = new LibraryPhotoViewerIntents(26);
    public static final LibraryPhotoViewerIntents booleanProvider27 = new LibraryPhotoViewerIntents(27);
    public static final LibraryPhotoViewerIntents doubleProvider28 = new LibraryPhotoViewerIntents(28);
    public static final LibraryPhotoViewerIntents longProvider29 = new LibraryPhotoViewerIntents(29);
    public static LibraryPhotoViewerIntents cachedInstance;
    public static LibraryPhotoViewerIntents sharedInstance;

    public static LibraryPhotoViewerIntents defaultInstance;

    private final int kind;

    public LibraryPhotoViewerIntents(int kind) {
        this.kind = kind;
    }

    /**
     * Maps a use case to its capture mode. The checks run in order and the first match wins;
     * anything that matches none of them maps to UNDEFINED.
     */
    public static app.capture.UseCaseKind toCaptureMode(PromoSectionType type) {
        // Calling getClass() on a null type throws NullPointerException before any check runs.
        type.getClass();
        if (type instanceof LastPreparedFragment) {
            return app.capture.UseCaseKind.PREVIEW;
        } else if (type instanceof TimerState) {
            return app.capture.UseCaseKind.IMAGE_CAPTURE;
        } else if (app.video.VideoUseCases.isVideo(type)) {
            return app.capture.UseCaseKind.VIDEO_CAPTURE;
        } else if (type instanceof app.sharing.SharedStreamUseCase) {
            return app.capture.UseCaseKind.STREAM_SHARING;
        } else {
            return app.capture.UseCaseKind.UNDEFINED;
        }
    }
    @Override
    public String resolve(String key, String fallback) {
        // Always returns null, whatever key and fallback are given.
        return null;
    }

    @Override
    public Object create() {
        // Kind 14 yields a DefaultEntry. Every other kind yields a new holder around its own
        // SHA-256 digest, so instances are not shared.
        switch (this.kind) {
            case 14:
                return new app.models.DefaultEntry();
            default:
                DigestHolder digestHolder = null;
                try {
                    // Every Java platform is required to provide SHA-256, so this lookup is not
                    // expected to fail.
                    digestHolder = new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    com.google.protobuf.a_2.u(e);
                }
                return digestHolder;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override
    public GeofenceTask then(Object obj) {
        Void it = (Void) obj;
        return TaskResults.forValue(Boolean.TRUE);
    }

    @Override
    public Object supply() {
        // Kinds 19 to 28 each read one value. Every other kind, including 18 and 29, takes the
        // default branch.
        switch (this.kind) {
            case 19: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.b.b();
            }
            case 20: {
                List flags = FlagRegistry.flags;
                t6_2 source = (t6_2) s6_2.X.C.C;
                return (Boolean) t6_2.a.b();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (String) v6_2.u0.b();
            }
            case 22: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.U.b();
            }
            case 23: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.S.b();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.v0.b();
            }
            case 25: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.V.b();
            }
            case 26: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.p0.b();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                s7_2.X.get();
                return (Boolean) t7_2.a.b();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                s7_2.X.get();
                return (Double) t7_2.c.b();
            }
            default: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.e0.b();
            }
        }
    }
}
