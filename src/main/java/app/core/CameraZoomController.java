package app.core;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import reflect.ClassRef;

/**
 * The provider of a screen's view models, as the app's screens name it: the view models kept in
 * the screen's store, made by its factory with the creation extras. The library roles that the
 * decompiler had merged into this class are in LibraryCameraZoomController (out of the build).
 */
public final class CameraZoomController extends ViewModelProvider {

    public CameraZoomController(ViewModelStore viewModelStore, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(viewModelStore, factory, extras);
    }

    public CameraZoomController(androidx.lifecycle.z0_2 viewModelStore, androidx.lifecycle.x0_2 factory, CreationExtras extras) {
        this(viewModelStore.store, factory.factory, extras);
    }

    /**
     * Returns the view model kept under key when it is of the requested class; otherwise the
     * factory makes one, which replaces (and clears) the one kept under key.
     */
    public final androidx.lifecycle.ViewModel getOrCreateViewModel(ClassRef kClass, String key) {
        return get(key, kClass.jClass);
    }
}
