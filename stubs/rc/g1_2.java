// Stands for androidx.lifecycle.ViewModelProvider (shortened name): wraps the real provider.
package rc;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class g1_2 {
    public final ViewModelProvider provider;

    public g1_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.provider = new ViewModelProvider(store, factory, extras);
    }

    public g1_2(androidx.lifecycle.z0_2 store, v2.d_2 factory, v2.c_2 extras) {
        this(store.store, factory, extras.toCreationExtras());
    }

    /** get: the view model of the class under the key, made by the factory the first time. */
    public ViewModel i(KClass modelClass, String key) {
        return provider.get(key, (Class) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
