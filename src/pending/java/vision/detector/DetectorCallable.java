/*
 * Callable whose result depends on kind. Kind 0 runs a vision detector on a rotated image inside a
 * trace section, and kind 1 fetches from a host database's clock by string key. Kind 2 loads the
 * items for a filter's identifier as a list, and any other kind reads an app instance id subject
 * to analytics storage consent. Two constructors fix kind at 0 or 3, and one takes it as an
 * argument; all of them store payload and context for call to cast back.
 */
package vision.detector;

import checks.Assertions;

import com.google.mlkit.common.MlKitException;

import detection.Detector;

import app.image.RotatedImage;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import util.BaseCollectionFragment;
import util.CategoryCandidate;
import util.CollectionSettingsHost;
import kotlin.collections.CollectionsKt;
import util.EditFolderFragment;
import util.IngredientFilter;
import util.Time;

import views.DisabledTraceSection;
import views.TraceFlags;
import views.TraceInit;
import views.TraceSection;

// Runs one of several deferred tasks, selected by kind.
public final class DetectorCallable implements Callable {
    public final int kind;
    public final Object payload;
    public final Object context;

    /**
     * Takes kind from the caller, and with 1 or 2 the host is used as a CategoryCandidate in call.
     */
    public DetectorCallable(CategoryCandidate host, Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.context = host;
    }

    public DetectorCallable(Detector detector, RotatedImage image) {
        this.kind = 0;
        this.payload = detector;
        this.context = image;
    }

    public DetectorCallable(BaseCollectionFragment fragment, IngredientFilter filterDescriptor) {
        this.kind = 3;
        this.payload = filterDescriptor;
        // A null fragment throws here rather than when call runs.
        Objects.requireNonNull(fragment);
        this.context = fragment;
    }

    @Override
    public final Object call() throws MlKitException {
        int k = this.kind;
        Object ctx = this.context;
        Object data = this.payload;
        switch (k) {
            case 0: {
                // Payload and context are cast back to the types this branch needs, and a wrong
                // pairing throws ClassCastException.
                MobileVisionBase detector = (MobileVisionBase) data;
                RotatedImage image = (RotatedImage) ctx;
                detector.getClass();
                HashMap sections = TraceSection.sections;
                TraceInit.ensureInitialized();
                int level = TraceFlags.level;
                TraceInit.ensureInitialized();
                TraceSection section;
                // tracing is only active when the flag parses as true
                if (!Boolean.parseBoolean("")) {
                    section = DisabledTraceSection.instance;
                } else {
                    HashMap registry = TraceSection.sections;
                    // The section for this name is created once and then reused from the shared
                    // map.
                    if (registry.get("detectorTaskWithResource#run") == null) {
                        registry.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    section = (TraceSection) registry.get("detectorTaskWithResource#run");
                }
                section.begin();
                List list;
                try {
                    list = detector.detector.detect(image);
                } catch (Throwable throwable) {
                    try {
                        section.close();
                    } catch (Throwable th) {
                        try {
                            Object[] args = {th};
                            Class[] types = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", types).invoke(throwable, args);
                        } catch (Exception exception) {
                        }
                    }
                    throw throwable;
                }
                // On success the section is closed before the detections are returned.
                section.close();
                return list;
            }
            case 1: {
                CategoryCandidate host = (CategoryCandidate) ctx;
                // The database is opened before its clock is checked and used.
                host.database.open();
                Time dateProvider = host.database.clock;
                BaseCollectionFragment.checkInitialized(dateProvider);
                return dateProvider.fetch((String) data);
            }
            case 2: {
                CategoryCandidate host = (CategoryCandidate) ctx;
                host.database.open();
                // The loaded items are copied into a list before being returned.
                return CollectionsKt.toList(
                        host.database.load(((IngredientFilter) data).identifier));
            }
            default: {
                IngredientFilter filterDescriptor = (IngredientFilter) data;
                String collectionIdentifier = filterDescriptor.identifier;
                // The filter must carry an identifier.
                Assertions.checkNotNull(collectionIdentifier);
                BaseCollectionFragment fragment = (BaseCollectionFragment) ctx;
                CollectionSettingsHost settings = fragment.settingsFor(collectionIdentifier);
                EditFolderFragment storage = EditFolderFragment.ANALYTICS_STORAGE;
                String iid;
                // Both the collection's stored settings and the consent parsed from the filter's
                // flag must grant analytics storage. Otherwise a message is logged and null is
                // returned.
                if (settings.isGranted(storage)
                        && CollectionSettingsHost.parse(100, filterDescriptor.flag).isGranted(storage)) {
                    iid = fragment.instanceFor(filterDescriptor).getId();
                } else {
                    fragment.getComponent().logger.log("Analytics storage consent denied. Returning null app instance id");
                    iid = null;
                }
                return iid;
            }
        }
    }
}
