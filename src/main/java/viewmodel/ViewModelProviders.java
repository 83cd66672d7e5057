package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import app.core.CameraZoomController;
import text.StringJoiner;

/**
 * The provider of a screen's view models, made from its store, factory and creation extras
 * (checked is the owner that the caller had to have; it is not kept).
 */
public final class ViewModelProviders {
    private ViewModelProviders() {
    }

    public static CameraZoomController create(Object checked, androidx.lifecycle.z0_2 store,
                                              androidx.lifecycle.x0_2 factory, CreationExtras extras) {
        return StringJoiner.createProvider(checked, store, factory, extras);
    }
}
