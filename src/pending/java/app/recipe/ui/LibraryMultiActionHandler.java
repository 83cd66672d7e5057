package app.recipe.ui;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import streams.StreamConfig;
import streams.StreamDefaults;
import camera.CameraDefaults;
import camera.CameraParams;
import cameracompat.CharacteristicsAccessor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The kind of MultiActionHandler that the decompiler merged in from CameraX (whether a camera
 * supports every stream use case of a configuration), moved unchanged. No app code creates it
 * and CameraX is not served, so it stays out.
 */
public final class LibraryMultiActionHandler {
    public final int kind;
    public final Object first;
    public final Object second;

    public LibraryMultiActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 20: {
                CameraParams cameraParams = (CameraParams) this.first;
                List list = (List) this.second;
                CharacteristicsAccessor characteristicsAccessor = cameraParams.characteristics;
                StreamDefaults streamDefaults = CameraDefaults.streamDefaults;
                // Stream use cases exist only on API 33 and later; older devices always get FALSE.
                if (Build.VERSION.SDK_INT >= 33) {
                    long[] useCases = (long[]) characteristicsAccessor.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    // A missing or empty use case array gives FALSE.
                    if (useCases != null && useCases.length != 0) {
                        HashSet supportedUseCases = new HashSet<>();
                        for (long useCase : useCases) {
                            supportedUseCases.add(Long.valueOf(useCase));
                        }
                        // TRUE only when every config's use case is supported; an empty config
                        // list gives TRUE once use cases are reported.
                        Iterator configIterator = list.iterator();
                        while (configIterator.hasNext()) {
                            if (!supportedUseCases.contains(Long.valueOf(((StreamConfig) configIterator.next()).config.useCase))) {
                                return Boolean.FALSE;
                            }
                        }
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            default:
                return null;
        }
    }
}
